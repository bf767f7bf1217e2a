/*
 * Binds ResetPasswordNextActivity's password field and visibility checkbox, and sends clicks from
 * the return icon and the next button to its onViewClicked through debouncing listeners. unbind
 * clears both fields and both listeners, and it throws if called a second time.
 */
package com.zd.wisetrade.ui.AllActivity.reset;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class ResetPasswordNextActivity_ViewBinding implements Unbinder {
  private ResetPasswordNextActivity target;

  private View ivResetNextReturnView;

  private View tvResetNextNextView;

  public ResetPasswordNextActivity_ViewBinding(ResetPasswordNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordNextActivity_ViewBinding(final ResetPasswordNextActivity target,
      View source) {
    this.target = target;

    View view;
    // Binding fails at once if the layout lacks these ids or if they are not an EditText and a
    // CheckBox.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    // The two clickable views have no activity fields, so they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_reset_next_return, "method 'onViewClicked'");
    ivResetNextReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_next_next, "method 'onViewClicked'");
    tvResetNextNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.cbPassword = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // alive after unbind.
    ivResetNextReturnView.setOnClickListener(null);
    ivResetNextReturnView = null;
    tvResetNextNextView.setOnClickListener(null);
    tvResetNextNextView = null;
  }
}
