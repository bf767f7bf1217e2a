/*
 * Wires the reset-password screen's views into ResetPasswordActivity fields and sends clicks from
 * six views to its single onViewClicked method, using Butter Knife helpers. All lookups happen
 * once, in the constructor. unbind reverses them: it nulls the activity's fields and detaches
 * every listener, and it may be called only once per instance. The six private View fields exist
 * so that unbind can still reach the clickable views after the activity's own fields are cleared.
 */
package com.zd.wisetrade.ui.AllActivity.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and it also serves as the flag that the bindings are still live.
   */
  private ResetPasswordActivity target;

  private View tvRegisterTypeEmailView;

  private View tvRegisterTypeMobileView;

  private View tvPhoneCodeView;

  private View tvSendCodeView;

  private View tvResetNextView;

  private View ivResetReturnView;

  /**
   * Searches from the window's decor view, so any id in the activity's whole content hierarchy can
   * be found; the activity's layout must already be set when this runs.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with this description if the id is absent, so a layout
    // missing any of these views breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_register_type_email, "field 'tvRegisterTypeEmail' and method 'onViewClicked'");
    // castView checks the found view against TextView and names the field in the failure if the
    // type differs.
    target.tvRegisterTypeEmail = Utils.castView(view, R.id.tv_register_type_email, "field 'tvRegisterTypeEmail'", TextView.class);
    tvRegisterTypeEmailView = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the six sources
    // apart by id; the debouncing base ignores a second click that arrives before the first has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_type_mobile, "field 'tvRegisterTypeMobile' and method 'onViewClicked'");
    target.tvRegisterTypeMobile = Utils.castView(view, R.id.tv_register_type_mobile, "field 'tvRegisterTypeMobile'", TextView.class);
    tvRegisterTypeMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    tvPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, because no raw reference is
    // needed for unbind; the layout's et_account must be a MailBoxAssociateView.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MailBoxAssociateView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResetCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_reset_captcha, "field 'tvResetCaptcha'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.ivResetCode = Utils.findRequiredViewAsType(source, R.id.iv_reset_code, "field 'ivResetCode'", ImageView.class);
    target.llResetCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_reset_captcha, "field 'llResetCaptcha'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_next, "field 'tvResetNext' and method 'onViewClicked'");
    target.tvResetNext = Utils.castView(view, R.id.tv_reset_next, "field 'tvResetNext'", TextView.class);
    tvResetNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return icon has a click handler but no field in the activity, so only this private
    // reference lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.iv_reset_return, "method 'onViewClicked'");
    ivResetReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Because target is nulled right after this check, a second unbind finds it null and throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegisterTypeEmail = null;
    target.tvRegisterTypeMobile = null;
    target.tvPhoneCode = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvResetCaptcha = null;
    target.etCaptcha = null;
    target.ivResetCode = null;
    target.llResetCaptcha = null;
    target.tvResetNext = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // still hold the activity after unbinding.
    tvRegisterTypeEmailView.setOnClickListener(null);
    tvRegisterTypeEmailView = null;
    tvRegisterTypeMobileView.setOnClickListener(null);
    tvRegisterTypeMobileView = null;
    tvPhoneCodeView.setOnClickListener(null);
    tvPhoneCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvResetNextView.setOnClickListener(null);
    tvResetNextView = null;
    ivResetReturnView.setOnClickListener(null);
    ivResetReturnView = null;
  }
}
