/*
 * Connects ExploreFragment to its inflated layout. The constructor looks up each required view by
 * id and stores five of them in the fragment's fields. It also attaches a debouncing click
 * listener that forwards to onViewClicked on six clickable views. The views that carry listeners
 * are kept in fields here so that unbind can detach their listeners. unbind clears the fragment's
 * fields and these references, and it may run only once.
 */
package com.zd.wisetrade.ui.AllFragment.explore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks it for null to detect a second call.
   */
  private ExploreFragment target;

  private View llExploreChatView;

  private View tvExploreMoreView;

  private View rlExploreMyTicketsView;

  private View tvExploreEmailCopyView;

  private View llExploreBonusView;

  private View ivAboutsView;

  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that names the quoted field or method when the layout
    // lacks the id, so every id listed here must exist in the layout.
    target.rvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rvAnnouncement'", RecyclerView.class);
    target.viewTicketStatus = Utils.findRequiredView(source, R.id.view_ticket_status, "field 'viewTicketStatus'");
    target.tvExploreEmail = Utils.findRequiredViewAsType(source, R.id.tv_explore_email, "field 'tvExploreEmail'", TextView.class);
    // ll_explore_chat is both a field and a click target. It is found once as a plain View, cast
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_explore_chat, "field 'll_explore_chat' and method 'onViewClicked'");
    target.ll_explore_chat = Utils.castView(view, R.id.ll_explore_chat, "field 'll_explore_chat'", LinearLayout.class);
    llExploreChatView = view;
    // The debouncing listener suppresses a click that comes too soon after the previous one, and
    // otherwise calls doClick, which forwards the clicked view so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_explore_chat = Utils.findRequiredViewAsType(source, R.id.tv_explore_chat, "field 'tv_explore_chat'", TextView.class);
    // tv_explore_more and the four ids that follow are click-only. Their views are kept only so
    // that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_explore_more, "method 'onViewClicked'");
    tvExploreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_explore_my_tickets, "method 'onViewClicked'");
    rlExploreMyTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explore_email_copy, "method 'onViewClicked'");
    tvExploreEmailCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_explore_bonus, "method 'onViewClicked'");
    llExploreBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_abouts, "method 'onViewClicked'");
    ivAboutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's bound view fields are null, so the fragment must not use them
    // once it has been unbound.
    target.rvAnnouncement = null;
    target.viewTicketStatus = null;
    target.tvExploreEmail = null;
    target.ll_explore_chat = null;
    target.tv_explore_chat = null;

    // Removing each listener breaks the link from the view back to the fragment, and then the
    // stored reference is dropped.
    llExploreChatView.setOnClickListener(null);
    llExploreChatView = null;
    tvExploreMoreView.setOnClickListener(null);
    tvExploreMoreView = null;
    rlExploreMyTicketsView.setOnClickListener(null);
    rlExploreMyTicketsView = null;
    tvExploreEmailCopyView.setOnClickListener(null);
    tvExploreEmailCopyView = null;
    llExploreBonusView.setOnClickListener(null);
    llExploreBonusView = null;
    ivAboutsView.setOnClickListener(null);
    ivAboutsView = null;
  }
}
