/*
 * Connects PayResultDialog's three buttons to its onViewClicked method and undoes that on unbind.
 * The constructor finds each required view under the given root and installs a debouncing
 * listener. unbind clears the listeners and references and may be called only once.
 */
package com.dalrofen.pic.restoration.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jess.baselibrary.R;

public class PayResultDialog_ViewBinding implements Unbinder {
  private PayResultDialog target;

  private View cancelBtnView;
  private View okBtnView;
  private View customBtnView;

  @UiThread
  public PayResultDialog_ViewBinding(PayResultDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultDialog_ViewBinding(final PayResultDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the method when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    // The debouncing listener drops further clicks until a posted reset runs on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jess.picture.lib.R.id.ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn, "method 'onViewClicked'");
    customBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultDialog target = this.target;
    // A second unbind throws. The target is cleared first so this binding no longer references the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    customBtnView.setOnClickListener(null);
    customBtnView = null;
  }
}
