/*
 * Connects TicketDetailsActivity's @BindView fields and its onViewClicked handler to the views of
 * its layout, in the form ButterKnife's Unbinder expects. The constructor looks up each required
 * view and assigns it to the activity. For the three clickable views it also keeps a reference and
 * installs a debouncing listener that forwards to onViewClicked. unbind may run once: it clears
 * the activity's fields, removes the listeners and drops the stored views.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class TicketDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private TicketDetailsActivity target;

    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    private View view7f0903c5;
    private View view7f0903c3;
    private View view7f0901be;

    public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target) {
        // Binds against the window's decor view, so every lookup covers the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public TicketDetailsActivity_ViewBinding(final TicketDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.rvTicketContent = Utils.findRequiredViewAsType(source, R.id.rv_ticket_content, "field 'rvTicketContent'", RecyclerView.class);
        target.rvTicketRecords = Utils.findRequiredViewAsType(source, R.id.rv_ticket_records, "field 'rvTicketRecords'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_ticket_details_reply, "field 'tvTicketDetailsReply' and method 'onViewClicked'");
        target.tvTicketDetailsReply = Utils.castView(view, R.id.tv_ticket_details_reply, "field 'tvTicketDetailsReply'", TextView.class);
        view7f0903c5 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ticket_details_close, "field 'tvTicketDetailsClose' and method 'onViewClicked'");
        target.tvTicketDetailsClose = Utils.castView(view, R.id.tv_ticket_details_close, "field 'tvTicketDetailsClose'", TextView.class);
        view7f0903c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_record_empty = Utils.findRequiredViewAsType(source,R.id.tv_record_empty, "field 'tv_record_empty'", TextView.class);
        // The back image is bound only for its click, so the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketDetailsActivity target = this.target;
        // A second call to unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvTitle = null;
        target.rvTicketContent = null;
        target.rvTicketRecords = null;
        target.tvTicketDetailsReply = null;
        target.tvTicketDetailsClose = null;
        target.tv_record_empty = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
    }
}
