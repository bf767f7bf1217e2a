/*
 * Attaches StatusActivity's @BindView fields to the views with matching ids and routes clicks on
 * the back image to onViewClicked, and unbind reverses both. The fields stay null until a
 * constructor runs, so binding must happen before initView touches them. unbind may be called only
 * once.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View idImageBackView;

  public StatusActivity_ViewBinding(StatusActivity target) {
    // With no explicit root given, views are looked up in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public StatusActivity_ViewBinding(final StatusActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another type,
    // so a layout mismatch shows up at bind time.
    target.rvLevelCount = Utils.findRequiredViewAsType(source, R.id.rv_level_count, "field 'rvLevelCount'", RecyclerView.class);
    target.rvMaxAmount = Utils.findRequiredViewAsType(source, R.id.rv_max_amount, "field 'rvMaxAmount'", RecyclerView.class);
    target.rvMaxOpenPositions = Utils.findRequiredViewAsType(source, R.id.rv_max_open_positions, "field 'rvMaxOpenPositions'", RecyclerView.class);
    target.rvMaxWithdrawal = Utils.findRequiredViewAsType(source, R.id.rv_max_withdrawal, "field 'rvMaxWithdrawal'", RecyclerView.class);
    target.rvMaxWithdrawalDay = Utils.findRequiredViewAsType(source, R.id.rv_max_withdrawal_day, "field 'rvMaxWithdrawalDay'", RecyclerView.class);
    target.rvMaxWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.rv_max_withdrawal_money, "field 'rvMaxWithdrawalMoney'", RecyclerView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.rvTextMaxAmount = Utils.findRequiredViewAsType(source, R.id.rv_text_max_amount, "field 'rvTextMaxAmount'", TextView.class);
    target.rvTextMaxOpenPositions = Utils.findRequiredViewAsType(source, R.id.rv_text_max_open_positions, "field 'rvTextMaxOpenPositions'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    idImageBackView = view;
    // The debouncing listener drops a second click that arrives before the next frame, so a quick
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLevelCount = null;
    target.rvMaxAmount = null;
    target.rvMaxOpenPositions = null;
    target.rvMaxWithdrawal = null;
    target.rvMaxWithdrawalDay = null;
    target.rvMaxWithdrawalMoney = null;
    target.idTvTitle = null;
    target.rvTextMaxAmount = null;
    target.rvTextMaxOpenPositions = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    idImageBackView.setOnClickListener(null);
    idImageBackView = null;
  }
}
