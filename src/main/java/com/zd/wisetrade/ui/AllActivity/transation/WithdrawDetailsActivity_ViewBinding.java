/*
 * Connects WithdrawDetailsActivity to its layout. The constructor finds each view by id, assigns
 * it to the activity's fields, and attaches click listeners that forward to onViewClicked for the
 * five clickable views. Those clickable views are also kept in fields here so unbind can detach
 * them. unbind may run only once; it clears the activity's view fields and removes the listeners.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder{
    /**
     * Activity whose fields are filled in; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private WithdrawDetailsActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View view7f0902e9;
    private View view7f0902df;
    private View view7f0901be;
    private View view7f090226;
    private View view7f0902d8;

    public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawDetailsActivity_ViewBinding(final WithdrawDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the described field if the id is missing
        // or the view has the wrong type.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.rvWithdrawAccountDetails = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_account_details, "field 'rvWithdrawAccountDetails'", RecyclerView.class);
        target.iv_account_arrow = Utils.findRequiredViewAsType(source, R.id.iv_account_arrow, "field 'iv_account_arrow'", ImageView.class);
        target.rv_withdraw_details_amount = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_amount, "field 'rv_withdraw_details_amount'", TextView.class);
        target.rv_withdraw_details_status = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_status, "field 'rv_withdraw_details_status'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast into the field,
        // then given its listener.
        view = Utils.findRequiredView(source, R.id.rv_withdraw_details_status_button, "field 'rv_withdraw_details_status_button' and method 'onViewClicked'");
        target.rv_withdraw_details_status_button = Utils.castView(view, R.id.rv_withdraw_details_status_button, "field 'rv_withdraw_details_status_button'", TextView.class);
        view7f0902e9 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, then passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rv_withdraw_details_detail = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_detail, "field 'rv_withdraw_details_detail'", TextView.class);
        target.rv_withdraw_details_details = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_details, "field 'rv_withdraw_details_details'", TextView.class);
        target.rv_withdraw_details_orderno = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_orderno, "field 'rv_withdraw_details_orderno'", EditText.class);
        target.rv_withdraw_details_account = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_account, "field 'rv_withdraw_details_account'", TextView.class);
        target.rv_withdraw_details_fee = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_fee, "field 'rv_withdraw_details_fee'", TextView.class);
        target.rv_withdraw_details_deduction = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_deduction, "field 'rv_withdraw_details_deduction'", TextView.class);
        target.rv_withdraw_details_request_time = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_request_time, "field 'rv_withdraw_details_request_time'", TextView.class);
        target.rv_withdraw_details_processing_time = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_processing_time, "field 'rv_withdraw_details_processing_time'", TextView.class);
        target.rv_withdraw_details_cancel_time = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_cancel_time, "field 'rv_withdraw_details_cancel_time'", TextView.class);
        target.rv_withdraw_details_processing = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_processing, "field 'rv_withdraw_details_processing'", LinearLayout.class);
        target.rv_withdraw_details_cancel = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_details_cancel, "field 'rv_withdraw_details_cancel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rv_withdraw_details_copy, "field 'rv_withdraw_details_copy' and method 'onViewClicked'");
        target.rv_withdraw_details_copy = Utils.castView(view, R.id.rv_withdraw_details_copy, "field 'rv_withdraw_details_copy'", TextView.class);
        view7f0902df = view;
        // Calling setOnClickListener on this same view later replaces this forwarding listener,
        // because a view holds only one click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, account-row and customer-service views are click targets only and have no
        // field in the activity.
        view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_withdraw_details_account, "method 'onViewClicked'");
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_withdraw_customer_service, "method 'onViewClicked'");
        view7f0902d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawDetailsActivity target = this.target;
        // target is cleared before anything else, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the layout views.
        target.idTvTitle = null;
        target.rvWithdrawAccountDetails = null;
        target.iv_account_arrow = null;
        target.rv_withdraw_details_amount = null;
        target.rv_withdraw_details_status = null;
        target.rv_withdraw_details_status_button = null;
        target.rv_withdraw_details_detail = null;
        target.rv_withdraw_details_details = null;
        target.rv_withdraw_details_orderno = null;
        target.rv_withdraw_details_account = null;
        target.rv_withdraw_details_fee = null;
        target.rv_withdraw_details_deduction = null;
        target.rv_withdraw_details_request_time = null;
        target.rv_withdraw_details_processing_time = null;
        target.rv_withdraw_details_cancel_time = null;
        target.rv_withdraw_details_processing = null;
        target.rv_withdraw_details_cancel = null;
        target.rv_withdraw_details_copy = null;

        // Removing the listeners and releasing the held views means none of the anonymous
        // listeners, which capture target, keep the activity reachable.
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f0902df.setOnClickListener(null);
        view7f0902df = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;
    }
}
