/*
 * Connects LinkingAccountActivity's annotated fields to views found under a root view, and routes
 * clicks on five views to its onViewClicked method. Every clickable view is kept in a field, so
 * unbind() can remove its listener after setting the activity's fields to null. A binding must be
 * created after the layout is inflated, and it can be unbound only once.
 */
package com.zd.wisetrade.ui.AllActivity.linking;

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

public class LinkingAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() sets it to null. That null is how a second unbind is
   * detected.
   */
  private LinkingAccountActivity target;

  /**
   * Each viewNNN field keeps one clickable view so that unbind() can detach its listener later.
   */
  private View view2131296702;

  private View view2131297171;

  private View view2131297172;

  private View view2131297173;

  private View view2131297174;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public LinkingAccountActivity_ViewBinding(LinkingAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkingAccountActivity_ViewBinding(final LinkingAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted description is used in that error.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_link_account, "field 'etAccount'", MailBoxAssociateView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_link_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click source is looked up once, cast into the field,
    // stored for unbinding and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_link_confirm_in, "field 'tvLogIn' and method 'onViewClicked'");
    target.tvLogIn = Utils.castView(view, R.id.tv_link_confirm_in, "field 'tvLogIn'", TextView.class);
    view2131297171 = view;
    // Debounced listener that forwards the click to onViewClicked, whose switch tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_link_password, "field 'cbPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_link_type_email, "field 'tvLoginTypeEmail' and method 'onViewClicked'");
    target.tvLoginTypeEmail = Utils.castView(view, R.id.tv_link_type_email, "field 'tvLoginTypeEmail'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_type_mobile, "field 'tvLoginTypeMobile' and method 'onViewClicked'");
    target.tvLoginTypeMobile = Utils.castView(view, R.id.tv_link_type_mobile, "field 'tvLoginTypeMobile'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_phone_code, "field 'tvPhoneCode' and method 'onViewClicked'");
    target.tvPhoneCode = Utils.castView(view, R.id.tv_link_phone_code, "field 'tvPhoneCode'", TextView.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.tvResetCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_reset_captcha, "field 'tvResetCaptcha'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.ivResetCode = Utils.findRequiredViewAsType(source, R.id.iv_reset_code, "field 'ivResetCode'", ImageView.class);
    target.llResetCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_reset_captcha, "field 'llResetCaptcha'", LinearLayout.class);
    // The back image has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkingAccountActivity target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds its views.
    target.idTvTitle = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvLogIn = null;
    target.cbPassword = null;
    target.tvLoginTypeEmail = null;
    target.tvLoginTypeMobile = null;
    target.tvPhoneCode = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvResetCaptcha = null;
    target.etCaptcha = null;
    target.ivResetCode = null;
    target.llResetCaptcha = null;

    // Removes the listeners, because each one captures the activity and would otherwise keep it
    // reachable from the views.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
