/*
 * Binds the ticket screen's views into the activity's fields and sends clicks on two of them to
 * the activity's onViewClicked(View). It then undoes all of this in unbind. Each lookup is a
 * required one, so a missing view makes construction throw instead of leaving a null field. The
 * clickable views are kept in fields so that unbind can detach their listeners afterwards. unbind
 * may run only once.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class TicketsActivity_ViewBinding implements Unbinder{
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private TicketsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0901be;
  private View view7f0903c0;

  @UiThread
  public TicketsActivity_ViewBinding(TicketsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketsActivity_ViewBinding(final TicketsActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        target.pullEmptyTv = Utils.findRequiredViewAsType(source, R.id.pull_empty_tv, "field 'pullEmptyTv'", TextView.class);
        target.pullEmptyImg = Utils.findRequiredViewAsType(source, R.id.pull_empty_img, "field 'pullEmptyImg'", ImageView.class);
        target.pullEmptyLayout = Utils.findRequiredViewAsType(source, R.id.pull_empty_layout, "field 'pullEmptyLayout'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sub_ticket, "field 'tvSubTicket' and method 'onViewClicked'");
    target.tvSubTicket = Utils.castView(view, R.id.tv_sub_ticket, "field 'tvSubTicket'", TextView.class);
    view7f0903c0 = view;
    // The debouncing listener filters repeated rapid clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the single handler can tell the sub-ticket view from
        // the back button by its id.
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    TicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind call fails at the check
    // above.
    this.target = null;

    target.idTvTitle = null;
        target.pullEmptyTv = null;
        target.pullEmptyImg = null;
        target.pullEmptyLayout = null;
    target.tvSubTicket = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // anonymous listeners.
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
