/*
 * Looks up every view RegisterActivity needs in a given root view, stores them in the activity's
 * fields, and routes clicks on ten of them to the activity's single onViewClicked(View) through
 * ButterKnife's DebouncingOnClickListener. The constructor does all the binding in one pass. The
 * clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners later. unbind() may run only once: it clears the activity's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.zd.wisetrade.ui.AllActivity.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null, which is how a repeated unbind()
   * is detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views are held here and not only on the target because four of them (the return,
   * log-in, reset and sign-up views) have no field on the activity, and unbind() needs every one
   * of them to remove its listener.
   */
  private View view7f0903b0;

  private View view7f0903b1;

  private View view7f0903ad;

  private View view7f090212;

  private View view7f090213;

  private View view7f0901f0;

  private View view7f090397;

  private View view7f0903b2;

  private View view7f0903be;

  private View view7f0903b9;

  /**
   * Binds against the activity's window decor view, so the layout must already be set or the
   * required lookups below throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Every lookup here is required, so a missing id or a
   * view of the wrong class throws at once, and the quoted description names the field or method
   * in the error message.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same three steps: find it and cast it into the activity
    // field, remember it for unbind(), and attach a debounced listener that hands the clicked view
    // to onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_register_type_email, "field 'tvRegisterTypeEmail' and method 'onViewClicked'");
    target.tvRegisterTypeEmail = Utils.castView(view, R.id.tv_register_type_email, "field 'tvRegisterTypeEmail'", TextView.class);
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_type_mobile, "field 'tvRegisterTypeMobile' and method 'onViewClicked'");
    target.tvRegisterTypeMobile = Utils.castView(view, R.id.tv_register_type_mobile, "field 'tvRegisterTypeMobile'", TextView.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast. Nothing of theirs is stored here
    // because unbind() has no listener to detach from them.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MailBoxAssociateView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    target.cbRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.cb_register_agreement, "field 'cbRegisterAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_login_facebook, "field 'llLoginFacebook' and method 'onViewClicked'");
    target.llLoginFacebook = Utils.castView(view, R.id.ll_login_facebook, "field 'llLoginFacebook'", LinearLayout.class);
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_google, "field 'llLoginGoogle' and method 'onViewClicked'");
    target.llLoginGoogle = Utils.castView(view, R.id.ll_login_google, "field 'llLoginGoogle'", LinearLayout.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tv_verification_code'", TextView.class);
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view7f0903b9 = view;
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
    // From here on the views are bound only for their click handler, so only this object's copy is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_register_return, "method 'onViewClicked'");
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_in, "method 'onViewClicked'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // null the activity's views while this object already counts as unbound.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields means the activity no longer holds references to the bound view
    // tree.
    target.tvRegisterTypeEmail = null;
    target.tvRegisterTypeMobile = null;
    target.tvPhoneCode = null;
    target.etAccount = null;
    target.etPassword = null;
    target.cbPassword = null;
    target.cbRegisterAgreement = null;
    target.llLoginFacebook = null;
    target.llLoginGoogle = null;
    target.tv_verification_code = null;
    target.verification_code = null;
    target.etCode = null;
    target.tv_send_code = null;
    target.tvResetCaptcha = null;
    target.etCaptcha = null;
    target.ivResetCode = null;
    target.llResetCaptcha = null;

    // Each listener is an anonymous class that captures target, so removing it from the view
    // breaks the view-to-activity reference. The stored field is then cleared too.
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0903b9.setOnClickListener(null);
    view7f0903b9 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
  }
}
