/*
 * Wires MainFragment2 to its inflated layout. The constructor finds the banner and three clickable
 * layouts in source. It stores the banner on the fragment and sends clicks on each layout to the
 * fragment's onViewClicked through a debouncing listener. The three clickable views are kept in
 * fields so unbind can later detach their listeners. unbind may run only once, after construction.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrofen.pic.picturerepair.R;
import com.youth.banner.Banner;

public class MainFragment2_ViewBinding implements Unbinder {
  private MainFragment2 target;

  /**
   * This field and the two below are kept only so unbind can remove the click listeners from the
   * same views.
   */
  private View view7f0a0425;

  private View view7f0a0426;

  private View view7f0a0427;

  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.main_fragment2_layout_change_bg, "method 'onViewClicked'");
    view7f0a0425 = view;
    // All three layouts pass the clicked view into the one onViewClicked method, so they share a
    // single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment2_layout_crop_pic, "method 'onViewClicked'");
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment2_layout_things_crop_pic, "method 'onViewClicked'");
    view7f0a0427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment2 target = this.target;
    // Because target is nulled just below, a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    view7f0a0425.setOnClickListener(null);
    view7f0a0425 = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
  }
}
