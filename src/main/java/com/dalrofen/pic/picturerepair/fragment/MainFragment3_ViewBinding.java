/*
 * Connects MainFragment3 to its inflated view. The constructor fills the five view fields the
 * fragment reads and hooks image_gif and the two capacity entries to onViewClicked through
 * debouncing listeners. Those three clickable views are kept for unbind. unbind clears the
 * fragment's fields and the listeners, so the fragment must not touch its bound views afterwards,
 * and a second call throws.
 */
package com.dalrofen.pic.picturerepair.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalrofen.pic.picturerepair.R;

public class MainFragment3_ViewBinding implements Unbinder {
  private MainFragment3 target;

  private View view7f0a029a;

  private View view7f0a0429;

  private View view7f0a042a;

  public MainFragment3_ViewBinding(final MainFragment3 target, View source) {
    this.target = target;

    View view;
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    // image_gif is both a field and a click target, so it is looked up once and then cast. The
    // description text names both uses for the error raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.image_gif, "field 'image_gif' and method 'onViewClicked'");
    target.image_gif = Utils.castView(view, R.id.image_gif, "field 'image_gif'", ImageView.class);
    view7f0a029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three are bound as fields only and get no listener.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'commonTabLayout'", SlidingTabLayout.class);
    target.tab_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tab_viewpager'", ViewPager.class);
    target.image_float = Utils.findRequiredViewAsType(source, R.id.image_float, "field 'image_float'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_fragment_capacity_pic, "method 'onViewClicked'");
    view7f0a0429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_capacity_things, "method 'onViewClicked'");
    view7f0a042a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment3 target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.image_gif = null;
    target.commonTabLayout = null;
    target.tab_viewpager = null;
    target.image_float = null;

    view7f0a029a.setOnClickListener(null);
    view7f0a029a = null;
    view7f0a0429.setOnClickListener(null);
    view7f0a0429 = null;
    view7f0a042a.setOnClickListener(null);
    view7f0a042a = null;
  }
}
