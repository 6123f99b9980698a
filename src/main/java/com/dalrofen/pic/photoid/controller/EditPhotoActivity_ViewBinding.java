/*
 * Does ButterKnife view binding for EditPhotoActivity: it looks up tabLayout and viewPager under a
 * root view, the decor view by default, and stores them in the activity's fields. unbind clears
 * them again.
 */
package com.dalrofen.pic.photoid.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalrofen.pic.picturerepair.R;
import com.dalrofen.pic.picturerepair.view.headerScrollHelper.NoScrollViewPager;

public class EditPhotoActivity_ViewBinding implements Unbinder {
  private EditPhotoActivity target;

  public EditPhotoActivity_ViewBinding(EditPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhotoActivity_ViewBinding(EditPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.jess.baselibrary.R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    EditPhotoActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
