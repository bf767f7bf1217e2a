/*
 * Connects LoginActivity's annotated fields to views in its layout, sends clicks on nine views to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required view,
 * casts it to the field's type, and keeps every clickable view in a field of its own so unbind can
 * later detach its listener. unbind can run only once: it clears the activity's view fields and
 * every listener, and a second call throws.
 */
package com.zd.wisetrade.ui.AllActivity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; nothing else
   * reads them.
   */
  private View view7f090397;

  private View view7f090398;

  private View view7f090399;

  private View view7f0903ad;

  private View view7f090212;

  private View view7f090213;

  private View view7f0901ed;

  private View view7f0903be;

  private View view7f0903b2;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or has another type, so a mismatched layout shows up at bind time.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MailBoxAssociateView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_log_in, "field 'tvLogIn' and method 'onViewClicked'");
    target.tvLogIn = Utils.castView(view, R.id.tv_log_in, "field 'tvLogIn'", TextView.class);
    view7f090397 = view;
    // Every clickable view forwards to the same onViewClicked, which switches on the view id. The
    // debouncing listener ignores a quick repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type_email, "field 'tvLoginTypeEmail' and method 'onViewClicked'");
    target.tvLoginTypeEmail = Utils.castView(view, R.id.tv_login_type_email, "field 'tvLoginTypeEmail'", TextView.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type_mobile, "field 'tvLoginTypeMobile' and method 'onViewClicked'");
    target.tvLoginTypeMobile = Utils.castView(view, R.id.tv_login_type_mobile, "field 'tvLoginTypeMobile'", TextView.class);
    view7f090399 = view;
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
    // The return, sign-up and reset views are bound only for clicks; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_login_return, "method 'onViewClicked'");
    view7f0901ed = view;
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
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0903b2 = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in LoginActivity
    // throws NullPointerException.
    target.etAccount = null;
    target.etPassword = null;
    target.tvLogIn = null;
    target.cbPassword = null;
    target.tvLoginTypeEmail = null;
    target.tvLoginTypeMobile = null;
    target.tvPhoneCode = null;
    target.llLoginFacebook = null;
    target.llLoginGoogle = null;

    // Removing each listener stops clicks from reaching an activity whose bindings are gone.
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
