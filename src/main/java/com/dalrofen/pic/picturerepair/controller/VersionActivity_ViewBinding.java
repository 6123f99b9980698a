/*
 * Looks up VersionActivity's two text views and sends back_btn clicks to onViewClicked; unbind
 * clears both the fields and the listener, and throws if it is called a second time.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrofen.pic.picturerepair.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View view2131362007;

  public VersionActivity_ViewBinding(VersionActivity target) {
    // Defaults the search root to the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    // back_btn gets no activity field, only a listener; view2131362007 keeps it so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled, so the clears below still work while
    // a repeated call sees null and throws.
    VersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_name = null;
    target.txt_version = null;

    // Dropping the listener removes the path from the view back to the activity through the
    // captured target.
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
  }
}
