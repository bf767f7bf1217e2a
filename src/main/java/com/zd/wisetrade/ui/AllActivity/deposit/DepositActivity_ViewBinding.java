/*
 * Connects DepositActivity to its layout. The constructor finds each required view in the source
 * view, casts it to the expected type and stores it in the activity's field. It hooks four
 * clickable views to the activity's single onViewClicked(View), so the activity must tell the
 * clicks apart by the view passed in. The private view fields keep those four views so that unbind
 * can remove their listeners. unbind runs once and clears every field and listener.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View idTvRightTextView;

  private View tvGetBonusView;

  private View idImageBackView;

  private View tvResetNextNextView;

  public DepositActivity_ViewBinding(DepositActivity target) {
    // With only the activity given, the views are searched under its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // A view that is both stored and clickable is found first and then cast, so the raw view can
    // be kept here for unbind.
    view = Utils.findRequiredView(source, R.id.id_tv_right_text, "field 'idTvRightText' and method 'onViewClicked'");
    target.idTvRightText = Utils.castView(view, R.id.id_tv_right_text, "field 'idTvRightText'", TextView.class);
    idTvRightTextView = view;
    // The debouncing listener filters out clicks that come in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
    target.rvDepositAmount = Utils.findRequiredViewAsType(source, R.id.rv_deposit_amount, "field 'rvDepositAmount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_bonus, "field 'tvGetBonus' and method 'onViewClicked'");
    target.tvGetBonus = Utils.castView(view, R.id.tv_get_bonus, "field 'tvGetBonus'", TextView.class);
    tvGetBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDepositNameLine = Utils.findRequiredViewAsType(source, R.id.rv_deposit_name_line, "field 'rvDepositNameLine'", TextView.class);
    target.rvDepositNameMobile = Utils.findRequiredViewAsType(source, R.id.rv_deposit_name_mobile, "field 'rvDepositNameMobile'", TextView.class);
    target.rvDepositNameEmail = Utils.findRequiredViewAsType(source, R.id.rv_deposit_name_email, "field 'rvDepositNameEmail'", TextView.class);
    target.rvDepositName = Utils.findRequiredViewAsType(source, R.id.rv_deposit_name, "field 'rvDepositName'", EditText.class);
    target.rvDepositMobile = Utils.findRequiredViewAsType(source, R.id.rv_deposit_mobile, "field 'rvDepositMobile'", EditText.class);
    target.rvDepositEmail = Utils.findRequiredViewAsType(source, R.id.rv_deposit_email, "field 'rvDepositEmail'", EditText.class);
    target.rvDepositInr = Utils.findRequiredViewAsType(source, R.id.rv_deposit_inr, "field 'rvDepositInr'", EditText.class);
    target.rvDepositOutRange = Utils.findRequiredViewAsType(source, R.id.rv_deposit_out_range, "field 'rvDepositOutRange'", TextView.class);
    // ll_money is bound like the other fields but gets no click handling here.
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    // The back image and the reset view get listeners only, with no activity field, so they are
    // held only in this class.
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    idImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset view sends its clicks to the same onViewClicked as the three views above.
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
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the null check and does not clear
    // anything twice.
    this.target = null;

    target.idTvTitle = null;
    target.idTvRightText = null;
    target.rvPayType = null;
    target.rvDepositAmount = null;
    target.tvGetBonus = null;
    target.rvDepositNameLine = null;
    target.rvDepositNameMobile = null;
    target.rvDepositNameEmail = null;
    target.rvDepositName = null;
    target.rvDepositMobile = null;
    target.rvDepositEmail = null;
    target.rvDepositInr = null;
    target.rvDepositOutRange = null;
    target.ll_money = null;

    // The listeners are removed through the kept views because the activity has no field for two
    // of them. This stops the clicks from reaching an unbound activity.
    idTvRightTextView.setOnClickListener(null);
    idTvRightTextView = null;
    tvGetBonusView.setOnClickListener(null);
    tvGetBonusView = null;
    idImageBackView.setOnClickListener(null);
    idImageBackView = null;
    tvResetNextNextView.setOnClickListener(null);
    tvResetNextNextView = null;
  }
}
