/*
 * Binds AgeChangeActivity's view fields to views found by id in a source view, and sends clicks on
 * layout_save, layout_choose_photo and to_open_vip to target.onViewClicked, in the Butter Knife
 * style. unbind clears every bound field and all three click listeners; calling it a second time
 * throws.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.view.MattingPageLayout2;

public class AgeChangeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AgeChangeActivity target;

  /**
   * The clickable views are also kept in their own fields, so unbind can still remove their
   * listeners after the target's fields are cleared.
   */
  private View layoutSaveView;

  private View layoutChoosePhotoView;

  private View toOpenVipView;

  public AgeChangeActivity_ViewBinding(AgeChangeActivity target) {
    // With only the activity given, the whole window decor view is searched, so ids anywhere in
    // the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  public AgeChangeActivity_ViewBinding(final AgeChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error message.
    target.iv_bg_img2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img2, "field 'iv_bg_img2'", ImageView.class);
    target.iv_bg_img1 = Utils.findRequiredViewAsType(source, R.id.iv_bg_img1, "field 'iv_bg_img1'", ImageView.class);
    target.layout_is_not_vip = Utils.findRequiredViewAsType(source, R.id.layout_is_not_vip, "field 'layout_is_not_vip'", ViewGroup.class);
    target.image_show = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'image_show'", ImageView.class);
    target.image_cartoon_show = Utils.findRequiredViewAsType(source, R.id.image_cartoon_show, "field 'image_cartoon_show'", ImageView.class);
    // The description names both the field and the method, because this view receives a field
    // binding and a click handler.
    view = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save' and method 'onViewClicked'");
    target.layout_save = Utils.castView(view, R.id.layout_save, "field 'layout_save'", ViewGroup.class);
    layoutSaveView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_photo, "field 'layout_choose_photo' and method 'onViewClicked'");
    target.layout_choose_photo = Utils.castView(view, R.id.layout_choose_photo, "field 'layout_choose_photo'", ViewGroup.class);
    layoutChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.age_change_txt = Utils.findRequiredViewAsType(source, R.id.age_change_txt, "field 'age_change_txt'", TextView.class);
    target.flMattingLayout = Utils.findRequiredViewAsType(source, R.id.fl_matting_layout, "field 'flMattingLayout'", FrameLayout.class);
    target.mattingPageLayout = Utils.findRequiredViewAsType(source, R.id.layout_matting_page, "field 'mattingPageLayout'", MattingPageLayout2.class);
    target.txt_cancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txt_cancle'", TextView.class);
    // to_open_vip is bound without a field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.to_open_vip, "method 'onViewClicked'");
    toOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgeChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the null check above.
    this.target = null;

    target.iv_bg_img2 = null;
    target.iv_bg_img1 = null;
    target.layout_is_not_vip = null;
    target.image_show = null;
    target.image_cartoon_show = null;
    target.layout_save = null;
    target.layout_choose_photo = null;
    target.recyclerView = null;
    target.age_change_txt = null;
    target.flMattingLayout = null;
    target.mattingPageLayout = null;
    target.txt_cancle = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    layoutSaveView.setOnClickListener(null);
    layoutSaveView = null;
    layoutChoosePhotoView.setOnClickListener(null);
    layoutChoosePhotoView = null;
    toOpenVipView.setOnClickListener(null);
    toOpenVipView = null;
  }
}
