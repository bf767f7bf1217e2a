/*
 * Wires the profile screen's views to MeFragment's fields and sends every tap to one handler. The
 * constructor looks up each id in the inflated source view. A required view that is missing, or
 * one of the wrong class, makes the lookup throw with the field or method named in the message.
 * Five ids are both fields and click targets, three are plain fields, and nine menu rows are
 * click-only. Until unbind, the binding holds the fragment and every clicked view. unbind must run
 * exactly once.
 */
package com.zd.wisetrade.ui.AllFragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.base.widgets.CircleImageView;
import com.zd.wisetrade.R;

/**
 * ButterKnife binding for MeFragment. It assigns the eight view fields and routes fourteen clicks
 * to onViewClicked. unbind reverses all of it.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses its null value to detect a second
   * call.
   */
  private MeFragment target;

  /**
   * Each of these View fields holds one clicked view so that unbind can remove its listener. All
   * are non-null from construction until unbind.
   */
  private View tvMeLoginOutView;

  private View tvMeLinkEmailView;

  private View llUserInfoView;

  private View llMeFrozenView;

  private View civMeHeadView;

  private View llMeItemWithdrawView;

  private View llMeItemTransactionView;

  private View llMeItemInviteFriendsView;

  private View llMeItemAboutUsView;

  private View llMeItemTicketsView;

  private View llMeItemDepositView;

  private View llMeItemChatView;

  private View llMeItemAnnountcementView;

  private View llMeItemPrivacyPolicyView;

  /**
   * source is the fragment's inflated root. If a lookup throws part way through, the fields bound
   * before it stay set and the later ones stay null.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each id in turn; unbind relies on the per-id View fields, not on this local.
    View view;
    // Ids that are both a field and a click target are looked up once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_me_login_out, "field 'tvMeLoginOut' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TextView, and the exception names the field.
    target.tvMeLoginOut = Utils.castView(view, R.id.tv_me_login_out, "field 'tvMeLoginOut'", TextView.class);
    tvMeLoginOutView = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked must tell the fourteen buttons apart by its id,
        // because they all call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_link_email, "field 'tvMeLinkEmail' and method 'onViewClicked'");
    target.tvMeLinkEmail = Utils.castView(view, R.id.tv_me_link_email, "field 'tvMeLinkEmail'", TextView.class);
    tvMeLinkEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields need no listener, so findRequiredViewAsType finds and casts in one call
    // and no View reference is kept.
    target.tvMeBalance = Utils.findRequiredViewAsType(source, R.id.tv_me_balance, "field 'tvMeBalance'", TextView.class);
    target.tvMeFrozen = Utils.findRequiredViewAsType(source, R.id.tv_me_frozen, "field 'tvMeFrozen'", TextView.class);
    target.tvMeUsername = Utils.findRequiredViewAsType(source, R.id.tv_me_username, "field 'tvMeUsername'", TextView.class);
    // The description string is used only in the exception text for a missing id; the field names
    // written here must match the fragment's fields exactly.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info' and method 'onViewClicked'");
    target.ll_user_info = Utils.castView(view, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_frozen, "field 'll_me_frozen' and method 'onViewClicked'");
    target.ll_me_frozen = Utils.castView(view, R.id.ll_me_frozen, "field 'll_me_frozen'", LinearLayout.class);
    llMeFrozenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_me_head, "field 'civMeHead' and method 'onViewClicked'");
    // The layout must declare CircleImageView at this id, or the cast fails.
    target.civMeHead = Utils.castView(view, R.id.civ_me_head, "field 'civMeHead'", CircleImageView.class);
    civMeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu rows have no fields; their views are kept only so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ll_me_item_withdraw, "method 'onViewClicked'");
    // From here on, only the per-id reference is stored, because the fragment has nowhere to hold
    // these rows.
    llMeItemWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_transaction, "method 'onViewClicked'");
    llMeItemTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_invite_friends, "method 'onViewClicked'");
    llMeItemInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_about_us, "method 'onViewClicked'");
    llMeItemAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_tickets, "method 'onViewClicked'");
    llMeItemTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_deposit, "method 'onViewClicked'");
    llMeItemDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_chat, "method 'onViewClicked'");
    llMeItemChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field keep the spelling annountcement, which must match the layout resource and
    // the fragment exactly.
    view = Utils.findRequiredView(source, R.id.ll_me_item_annountcement, "method 'onViewClicked'");
    llMeItemAnnountcementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_item_privacy_policy, "method 'onViewClicked'");
    llMeItemPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled first, while the fields below are still
    // cleared through the local.
    MeFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so even if a later step throws, the guard already blocks another
    // attempt.
    this.target = null;

    // Nulling the fragment's fields releases the old views, and any late use of them fails at once
    // with a NullPointerException.
    target.tvMeLoginOut = null;
    target.tvMeLinkEmail = null;
    target.tvMeBalance = null;
    target.tvMeFrozen = null;
    target.tvMeUsername = null;
    target.ll_user_info = null;
    target.ll_me_frozen = null;
    target.civMeHead = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    tvMeLoginOutView.setOnClickListener(null);
    // Each reference is dropped right after its listener is cleared, so the binding holds no view
    // once unbind returns.
    tvMeLoginOutView = null;
    tvMeLinkEmailView.setOnClickListener(null);
    tvMeLinkEmailView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llMeFrozenView.setOnClickListener(null);
    llMeFrozenView = null;
    civMeHeadView.setOnClickListener(null);
    civMeHeadView = null;
    // The nine menu rows are cleared in the same way, although the fragment never had fields for
    // them.
    llMeItemWithdrawView.setOnClickListener(null);
    llMeItemWithdrawView = null;
    llMeItemTransactionView.setOnClickListener(null);
    llMeItemTransactionView = null;
    llMeItemInviteFriendsView.setOnClickListener(null);
    llMeItemInviteFriendsView = null;
    llMeItemAboutUsView.setOnClickListener(null);
    llMeItemAboutUsView = null;
    llMeItemTicketsView.setOnClickListener(null);
    llMeItemTicketsView = null;
    llMeItemDepositView.setOnClickListener(null);
    llMeItemDepositView = null;
    llMeItemChatView.setOnClickListener(null);
    llMeItemChatView = null;
    llMeItemAnnountcementView.setOnClickListener(null);
    llMeItemAnnountcementView = null;
    llMeItemPrivacyPolicyView.setOnClickListener(null);
    llMeItemPrivacyPolicyView = null;
  }
}
