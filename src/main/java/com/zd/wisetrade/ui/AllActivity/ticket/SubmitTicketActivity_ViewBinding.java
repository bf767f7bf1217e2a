/*
 * Connects SubmitTicketActivity to its layout by finding each bound view in the source view and
 * assigning it to the activity's field. Clicks on the submit, back and add-image views are routed
 * to onViewClicked. The one-argument constructor uses the window's decor view as the source. Each
 * click view is kept in a field so unbind can remove its listener; unbind clears every field and
 * throws if called a second time.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class SubmitTicketActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private SubmitTicketActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view7f0903c2;
    private View view7f0901be;
    private View view7f090377;

    public SubmitTicketActivity_ViewBinding(SubmitTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitTicketActivity_ViewBinding(final SubmitTicketActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is of another type; the
        // quoted string names the field in that error.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.evSubmitContent = Utils.findRequiredViewAsType(source, R.id.ev_submit_content, "field 'evSubmitContent'", EditText.class);
        target.tvSubmitContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_submit_content_number, "field 'tvSubmitContentNumber'", TextView.class);
        target.rvSubmitTicketImg = Utils.findRequiredViewAsType(source, R.id.rv_submit_ticket_img, "field 'rvSubmitTicketImg'", RecyclerView.class);
        target.etOptional = Utils.findRequiredViewAsType(source, R.id.et_optional, "field 'etOptional'", EditText.class);
        target.llOptional = Utils.findRequiredViewAsType(source, R.id.ll_optional, "field 'llOptional'", LinearLayout.class);
        // The submit view is both a field and a click target, so it is found once, cast for the
        // field and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_submit_ticket, "field 'tv_submit_ticket' and method 'onViewClicked'");
        target.tv_submit_ticket = Utils.castView(view, R.id.tv_submit_ticket, "field 'tv_submit_ticket'", TextView.class);
        view7f0903c2 = view;
        // The debouncing listener ignores a second click that arrives before it re-enables, which
        // limits duplicate commits from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and add-image views are click targets only, with no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onViewClicked'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.evSubmitContent = null;
        target.tvSubmitContentNumber = null;
        target.rvSubmitTicketImg = null;
        target.etOptional = null;
        target.llOptional = null;
        target.tv_submit_ticket = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
    }
}
