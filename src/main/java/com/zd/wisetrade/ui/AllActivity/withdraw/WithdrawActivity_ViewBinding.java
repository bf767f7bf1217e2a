/*
 * Connects the activity's views and click handlers, and disconnects them again in unbind. The
 * constructor finds each required view under the source view and assigns it to the matching
 * activity field. For four clickable views it sets a debouncing listener that forwards to
 * onViewClicked, and the right-hand title text is both a field and a clickable view. unbind works
 * once: it clears the target, sets every field to null and removes the four listeners, and a
 * second call throws IllegalStateException.
 */
package com.zd.wisetrade.ui.AllActivity.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View idTvRightTextView;

  private View idImageBackView;

  private View tvResetNextNextView;

  private View pullEmptyTvView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_tv_right_text, "field 'idTvRightText' and method 'onViewClicked'");
    target.idTvRightText = Utils.castView(view, R.id.id_tv_right_text, "field 'idTvRightText'", TextView.class);
    idTvRightTextView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWithdrawType = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_type, "field 'rvWithdrawType'", RecyclerView.class);
    target.rv_withdraw_mobile = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_mobile, "field 'rv_withdraw_mobile'", EditText.class);
    target.rv_withdraw_email = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_email, "field 'rv_withdraw_email'", EditText.class);
    target.rv_withdraw_name = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_name, "field 'rv_withdraw_name'", EditText.class);
    target.rv_withdraw_ifsc = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_ifsc, "field 'rv_withdraw_ifsc'", EditText.class);
    target.rv_withdraw_bank = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_bank, "field 'rv_withdraw_bank'", EditText.class);
    target.rv_withdraw_range = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_range, "field 'rv_withdraw_range'", TextView.class);
    target.rv_withdraw_withdraw = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_withdraw, "field 'rv_withdraw_withdraw'", EditText.class);
    target.rv_withdraw_list = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_list, "field 'rv_withdraw_list'", NestedScrollView.class);
    target.pull_empty_layout = Utils.findRequiredViewAsType(source, R.id.pull_empty_layout, "field 'pull_empty_layout'", RelativeLayout.class);
    target.rv_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_amount, "field 'rv_withdraw_amount'", TextView.class);
    // The back, submit and empty-layout buttons have no field in the activity; only their
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    idImageBackView = view;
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
    view = Utils.findRequiredView(source, R.id.pull_empty_tv, "method 'onViewClicked'");
    pullEmptyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idTvRightText = null;
    target.rvWithdrawType = null;
    target.rv_withdraw_mobile = null;
    target.rv_withdraw_email = null;
    target.rv_withdraw_name = null;
    target.rv_withdraw_ifsc = null;
    target.rv_withdraw_bank = null;
    target.rv_withdraw_range = null;
    target.rv_withdraw_withdraw = null;
    target.rv_withdraw_list = null;
    target.pull_empty_layout = null;
    target.rv_withdraw_amount = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    idTvRightTextView.setOnClickListener(null);
    idTvRightTextView = null;
    idImageBackView.setOnClickListener(null);
    idImageBackView = null;
    tvResetNextNextView.setOnClickListener(null);
    tvResetNextNextView = null;
    pullEmptyTvView.setOnClickListener(null);
    pullEmptyTvView = null;
  }
}
