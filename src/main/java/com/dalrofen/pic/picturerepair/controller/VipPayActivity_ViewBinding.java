/*
 * Connects VipPayActivity to its layout. The constructor looks up thirty-six views by id, each one
 * required and checked against its field's type. It also attaches a debouncing click listener to
 * seven views, and all seven forward to the activity's single onViewClicked. Five of the clickable
 * views are also stored in activity fields, while layout_state and layout_bottom_btn are held only
 * here. unbind nulls every activity field and detaches every listener, and it may be called only
 * once.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomeTitleBar;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.view.MyScrollView;
import com.dalrofen.pic.picturerepair.view.ShadowLayout;
import com.dalrofen.pic.picturerepair.view.SnapDownTimer;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null here as a repeated call.
   */
  private VipPayActivity target;

  /**
   * Each view field holds one of the seven clickable views so unbind can clear its listener; the
   * fields pair one-to-one with the listeners attached in the constructor.
   */
  private View view2131363832;

  private View view2131363882;

  private View view2131362502;

  private View view2131363710;

  private View view2131362486;

  private View view2131362746;

  private View view2131362649;

  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view is not of the given class, so a layout change that breaks a binding fails here at
    // bind time rather than later as a null.
    target.weixinGou = Utils.findRequiredViewAsType(source, R.id.weixin_gou, "field 'weixinGou'", ImageView.class);
    target.zhifubaoGou = Utils.findRequiredViewAsType(source, R.id.zhifubao_gou, "field 'zhifubaoGou'", ImageView.class);
    // A view that is both stored and clickable is fetched once untyped, cast into its field, and
    // the same reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.weixin_lay, "field 'weixinLay' and method 'onViewClicked'");
    target.weixinLay = Utils.castView(view, R.id.weixin_lay, "field 'weixinLay'", LinearLayout.class);
    view2131363832 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession and then passes
    // the clicked view on; that view is the only thing that tells the seven sources apart inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_lay, "field 'zhifubaoLay' and method 'onViewClicked'");
    target.zhifubaoLay = Utils.castView(view, R.id.zhifubao_lay, "field 'zhifubaoLay'", LinearLayout.class);
    view2131363882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // snapDownTimer is bound from the id curr_time, so here a field name need not match its id;
    // when editing the layout, follow the id.
    target.snapDownTimer = Utils.findRequiredViewAsType(source, R.id.curr_time, "field 'snapDownTimer'", SnapDownTimer.class);
    target.txt_buy_title = Utils.findRequiredViewAsType(source, R.id.txt_buy_title, "field 'txt_buy_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // shadowlayout1 only has to be some ViewGroup, but shadowlayout must be a ShadowLayout;
    // swapping either in the layout for a class that doesn't fit throws at bind.
    target.shadowlayout1 = Utils.findRequiredViewAsType(source, R.id.shadowlayout1, "field 'shadowlayout1'", ViewGroup.class);
    target.shadowlayout = Utils.findRequiredViewAsType(source, R.id.shadowlayout, "field 'shadowlayout'", ShadowLayout.class);
    // scroll_view must be a MyScrollView, or the typed lookup fails.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.image_to_top, "field 'image_to_top' and method 'onViewClicked'");
    target.image_to_top = Utils.castView(view, R.id.image_to_top, "field 'image_to_top'", ImageView.class);
    view2131362502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to pay_btn and layout_time get no listener; they are only handed to the
    // activity to read or update.
    target.txt_no_time = Utils.findRequiredViewAsType(source, R.id.txt_no_time, "field 'txt_no_time'", TextView.class);
    target.txt_count_price = Utils.findRequiredViewAsType(source, R.id.txt_count_price, "field 'txt_count_price'", TextView.class);
    target.txt_title_money = Utils.findRequiredViewAsType(source, R.id.txt_title_money, "field 'txt_title_money'", TextView.class);
    target.layout_free_show = Utils.findRequiredViewAsType(source, R.id.layout_free_show, "field 'layout_free_show'", ViewGroup.class);
    target.layout_tuijian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layout_tuijian'", ViewGroup.class);
    target.txt_show = Utils.findRequiredViewAsType(source, R.id.txt_show, "field 'txt_show'", TextView.class);
    target.image_no_time = Utils.findRequiredViewAsType(source, R.id.image_no_time, "field 'image_no_time'", ImageView.class);
    target.txt_use_limits = Utils.findRequiredViewAsType(source, R.id.txt_use_limits, "field 'txt_use_limits'", TextView.class);
    target.txt_own_money = Utils.findRequiredViewAsType(source, R.id.txt_own_money, "field 'txt_own_money'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.txt_bottom_content = Utils.findRequiredViewAsType(source, R.id.txt_bottom_content, "field 'txt_bottom_content'", TextView.class);
    target.pay_btn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'pay_btn'", TextView.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", ViewGroup.class);
    // txt_user_info is a TextView, yet it is bound like the clickable images: stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_user_info, "field 'txt_user_info' and method 'onViewClicked'");
    target.txt_user_info = Utils.castView(view, R.id.txt_user_info, "field 'txt_user_info'", TextView.class);
    view2131363710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id txt_vip_title goes to title_vip_title; further down, title_custome goes to
    // customeTitleBar and image_question goes to image_question.
    target.title_vip_title = Utils.findRequiredViewAsType(source, R.id.txt_vip_title, "field 'title_vip_title'", TextView.class);
    target.customeTitleBar = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'customeTitleBar'", CustomeTitleBar.class);
    // post_vip_layout_select, layout_bottom and vip_pay_discount are taken as plain ViewGroups, so
    // any container class in the layout satisfies them.
    target.post_vip_layout_select = Utils.findRequiredViewAsType(source, R.id.post_vip_layout_select, "field 'post_vip_layout_select'", ViewGroup.class);
    target.txt_auto_content = Utils.findRequiredViewAsType(source, R.id.txt_auto_content, "field 'txt_auto_content'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ViewGroup.class);
    target.payImageTx = Utils.findRequiredViewAsType(source, R.id.pay_image_tx, "field 'payImageTx'", ImageView.class);
    target.payTxtId = Utils.findRequiredViewAsType(source, R.id.pay_txt_id, "field 'payTxtId'", TextView.class);
    // checkBox is stored without a click listener from this class, so any reaction to it is set up
    // elsewhere.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.vip_pay_discount = Utils.findRequiredViewAsType(source, R.id.vip_pay_discount, "field 'vip_pay_discount'", ViewGroup.class);
    target.vip_pay_discount_price = Utils.findRequiredViewAsType(source, R.id.vip_pay_discount_price, "field 'vip_pay_discount_price'", TextView.class);
    // image_question is the last view that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.image_question, "field 'image_question' and method 'onViewClicked'");
    target.image_question = Utils.castView(view, R.id.image_question, "field 'image_question'", ImageView.class);
    view2131362486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_state and layout_bottom_btn use the untyped lookup and are never cast, because no
    // activity field receives them; only the listener and the holder reference here exist.
    view = Utils.findRequiredView(source, R.id.layout_state, "method 'onViewClicked'");
    view2131362746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_btn, "method 'onViewClicked'");
    view2131362649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the clears below proceed, while a
    // second call sees null and throws.
    VipPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops referring to the
    // views after unbind; a field added to the constructor needs a matching line in this block.
    target.weixinGou = null;
    target.zhifubaoGou = null;
    target.weixinLay = null;
    target.zhifubaoLay = null;
    target.snapDownTimer = null;
    target.txt_buy_title = null;
    target.mRecyclerView = null;
    target.shadowlayout1 = null;
    target.shadowlayout = null;
    target.scroll_view = null;
    target.image_to_top = null;
    target.txt_no_time = null;
    target.txt_count_price = null;
    target.txt_title_money = null;
    target.layout_free_show = null;
    target.layout_tuijian = null;
    target.txt_show = null;
    target.image_no_time = null;
    target.txt_use_limits = null;
    target.txt_own_money = null;
    target.txt_money = null;
    target.txt_bottom_content = null;
    target.pay_btn = null;
    target.layout_time = null;
    target.txt_user_info = null;
    target.title_vip_title = null;
    target.customeTitleBar = null;
    target.post_vip_layout_select = null;
    target.txt_auto_content = null;
    target.layout_bottom = null;
    target.payImageTx = null;
    target.payTxtId = null;
    target.checkBox = null;
    target.vip_pay_discount = null;
    target.vip_pay_discount_price = null;
    target.image_question = null;

    // Removing each listener cuts the path from the view back to the activity through the captured
    // target, and each holder reference is then dropped as well.
    view2131363832.setOnClickListener(null);
    view2131363832 = null;
    view2131363882.setOnClickListener(null);
    view2131363882 = null;
    view2131362502.setOnClickListener(null);
    view2131362502 = null;
    view2131363710.setOnClickListener(null);
    view2131363710 = null;
    view2131362486.setOnClickListener(null);
    view2131362486 = null;
    view2131362746.setOnClickListener(null);
    view2131362746 = null;
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
  }
}
