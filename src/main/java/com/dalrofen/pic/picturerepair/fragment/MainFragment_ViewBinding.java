/*
 * Connects MainFragment to its inflated view. The constructor looks up nine views and stores each
 * in a fragment field, checking its type. Only image_to_vip also gets a debouncing click listener
 * that calls the fragment's onViewClicked. unbind, allowed once, sets all nine fields back to null
 * and removes that single listener.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.view.AutoPollRecyclerView;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.CoordinatorScrollview;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Held only so unbind can detach the click listener from image_to_vip.
   */
  private View view7f0a02c7;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_to_vip, "field 'image_to_vip' and method 'onViewClicked'");
    target.image_to_vip = Utils.castView(view, R.id.image_to_vip, "field 'image_to_vip'", ImageView.class);
    view7f0a02c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image_mine = Utils.findRequiredViewAsType(source, R.id.image_mine, "field 'image_mine'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // The field mainFragmentLayoutFirst is bound to the view with id titleLinerLayout, not to an
    // id of the same name.
    target.mainFragmentLayoutFirst = Utils.findRequiredViewAsType(source, R.id.titleLinerLayout, "field 'mainFragmentLayoutFirst'", RelativeLayout.class);
    // head_layout is typed only as ViewGroup, so any layout class in the XML passes the type
    // check.
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_frg_recyclerView, "field 'mRecyclerView'", AutoPollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CoordinatorScrollview.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_to_vip = null;
    target.image_mine = null;
    target.layoutTitle = null;
    target.mainFragmentLayoutFirst = null;
    target.head_layout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mRecyclerView = null;
    target.scrollView = null;

    view7f0a02c7.setOnClickListener(null);
    view7f0a02c7 = null;
  }
}
