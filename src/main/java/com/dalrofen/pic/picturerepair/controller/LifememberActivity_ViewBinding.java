/*
 * Binds LifememberActivity's annotated fields to views found under a root view and connects the
 * two tab TextViews to the activity's onClick through debouncing listeners. Each lookup is
 * required, so construction must come after the content view exists. unbind() can run only once;
 * it clears the fields and detaches the two click listeners it kept.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.view.CustomeTitleBar;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.view.MyScrollView;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.CoordinatorScrollview;
import com.youth.banner.Banner;

public class LifememberActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() call is detected.
   */
  private LifememberActivity target;

  /**
   * Kept only so unbind() can remove the click listeners set in the constructor.
   */
  private View lifememberTxtFirstView;
  private View lifememberTxtSecondView;

  /**
   * Searches from the window's decor view, so views anywhere in the activity's layout are found.
   */
  public LifememberActivity_ViewBinding(LifememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the field in its message, when the id is missing or the
   * view has the wrong type, so a layout mismatch fails at bind time rather than as a later null.
   */
  public LifememberActivity_ViewBinding(final LifememberActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CoordinatorScrollview.class);
    target.scaleScrollWheel = Utils.findRequiredViewAsType(source, R.id.scale_scroll_wheel, "field 'scaleScrollWheel'", MyScrollView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    target.titleLinerLayout = Utils.findRequiredViewAsType(source, R.id.titleLinerLayout, "field 'titleLinerLayout'", RelativeLayout.class);
    target.headLayoutLifemember = Utils.findRequiredViewAsType(source, R.id.head_layout_lifemember, "field 'headLayoutLifemember'", LinearLayout.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
    // The tab view is fetched untyped first so the same View can be cast into the field and also
    // given the listener; DebouncingOnClickListener drops repeat clicks that arrive before it
    // re-enables itself, so a fast double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.lifemember_txt_first, "field 'lifememberTxtFirst' and method 'onClick'");
    target.lifememberTxtFirst = Utils.castView(view, R.id.lifemember_txt_first, "field 'lifememberTxtFirst'", TextView.class);
    lifememberTxtFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lifemember_txt_second, "field 'lifememberTxtSecond' and method 'onClick'");
    target.lifememberTxtSecond = Utils.castView(view, R.id.lifemember_txt_second, "field 'lifememberTxtSecond'", TextView.class);
    lifememberTxtSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underlines are stored as plain Views, so no type cast is needed.
    target.lineFirst = Utils.findRequiredView(source, R.id.line_first, "field 'lineFirst'");
    target.lineSecond = Utils.findRequiredView(source, R.id.line_second, "field 'lineSecond'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layout_scroller = Utils.findRequiredViewAsType(source, R.id.layout_scroller, "field 'layout_scroller'", ViewGroup.class);
    target.titleCustome = Utils.findRequiredViewAsType(source, R.id.title_custome, "field 'titleCustome'", CustomeTitleBar.class);
  }

  /**
   * Throws when called twice because target is already null. The fields are nulled so the activity
   * no longer holds views, and the listeners are removed so the views no longer call into the
   * activity.
   */
  @Override
  public void unbind() {
    LifememberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.scaleScrollWheel = null;
    target.layoutTab = null;
    target.recyclerview1 = null;
    target.payView = null;
    target.titleLinerLayout = null;
    target.headLayoutLifemember = null;
    target.recyclerview2 = null;
    target.lifememberTxtFirst = null;
    target.lifememberTxtSecond = null;
    target.lineFirst = null;
    target.lineSecond = null;
    target.banner = null;
    target.layout_scroller = null;
    target.titleCustome = null;

    lifememberTxtFirstView.setOnClickListener(null);
    lifememberTxtFirstView = null;
    lifememberTxtSecondView.setOnClickListener(null);
    lifememberTxtSecondView = null;
  }
}
