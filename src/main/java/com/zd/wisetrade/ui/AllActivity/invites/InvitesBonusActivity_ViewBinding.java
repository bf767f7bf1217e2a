/*
 * Binds InvitesBonusActivity's four view fields and its back and invite buttons to the layout. The
 * constructor finds each view by id and wires both buttons through a debouncing listener to
 * onViewClicked, keeping them in fields. unbind nulls the fields, removes both listeners and
 * throws if called a second time.
 */
package com.zd.wisetrade.ui.AllActivity.invites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class InvitesBonusActivity_ViewBinding implements Unbinder {
  private InvitesBonusActivity target;

  private View view7f0901be;

  private View view7f09038a;

  @UiThread
  public InvitesBonusActivity_ViewBinding(InvitesBonusActivity target) {
    // The decor view is the search root, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitesBonusActivity_ViewBinding(final InvitesBonusActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // The list is bound as a RecyclerView, so a view of a different type under this id fails here
    // rather than later.
    target.rvInvitesBonus = Utils.findRequiredViewAsType(source, R.id.rv_invites_bonus, "field 'rvInvitesBonus'", RecyclerView.class);
    target.rv_invites_count = Utils.findRequiredViewAsType(source, R.id.rv_invites_count, "field 'rv_invites_count'", TextView.class);
    target.rv_invites_bonus_count = Utils.findRequiredViewAsType(source, R.id.rv_invites_bonus_count, "field 'rv_invites_bonus_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invites_friend, "method 'onViewClicked'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitesBonusActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.rvInvitesBonus = null;
    target.rv_invites_count = null;
    target.rv_invites_bonus_count = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
  }
}
