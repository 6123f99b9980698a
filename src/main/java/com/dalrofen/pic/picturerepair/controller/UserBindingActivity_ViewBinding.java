/*
 * Connects UserBindingActivity to its layout: the constructor looks up the two text fields and the
 * code button by id and routes clicks on the code button and the submit button to onViewClicked,
 * and unbind reverses all of this. The two view fields keep the clicked views so unbind can detach
 * their listeners.
 */
package com.dalrofen.pic.picturerepair.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrofen.pic.picturerepair.R;

public class UserBindingActivity_ViewBinding implements Unbinder {
  private UserBindingActivity target;

  private View view2131362137;

  private View view2131363759;

  public UserBindingActivity_ViewBinding(UserBindingActivity target) {
    // With no root given, lookups search the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserBindingActivity_ViewBinding(final UserBindingActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.editCodeText = Utils.findRequiredViewAsType(source, R.id.edit_code_text, "field 'editCodeText'", EditText.class);
    // The code button is both stored and clickable, so it is fetched once untyped, cast into
    // codeBtn, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    view2131362137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_binding_button, "method 'onViewClicked'");
    view2131363759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBindingActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editCodeText = null;
    target.codeBtn = null;

    view2131362137.setOnClickListener(null);
    view2131362137 = null;
    view2131363759.setOnClickListener(null);
    view2131363759 = null;
  }
}
