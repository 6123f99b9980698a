/*
 * Does ButterKnife binding for ExplainActivity. It stores viewPager and imageExchange in the
 * activity's fields and adds a debounced click listener that forwards to onViewClicked. The
 * clicked view is also kept in imageExchangeView, so unbind can remove the listener after it
 * clears the fields.
 */
package com.dalrofen.pic.photoid.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View imageExchangeView;

  public ExplainActivity_ViewBinding(ExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Uses findRequiredView followed by castView, because the same view is both a field and a
    // click source. The description names both uses for the error message.
    view = Utils.findRequiredView(source, com.dalrofen.pic.picturerepair.R.id.image_exchange, "field 'imageExchange' and method 'onViewClicked'");
    target.imageExchange = Utils.castView(view, com.dalrofen.pic.picturerepair.R.id.image_exchange, "field 'imageExchange'", ImageView.class);
    imageExchangeView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come before its reset after an
    // earlier click, so fast repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imageExchange = null;

    // Removing the listener means the view no longer holds a reference to the activity through
    // this binding.
    imageExchangeView.setOnClickListener(null);
    imageExchangeView = null;
  }
}
