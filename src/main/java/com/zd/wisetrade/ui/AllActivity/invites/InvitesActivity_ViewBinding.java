/*
 * Connects InvitesActivity's annotated fields and click handler to its layout views. The
 * constructor looks up each view by id and stores it in the activity field. It gives the three
 * clickable views a debouncing listener that forwards to onViewClicked, and keeps those views in
 * fields so unbind can detach the listeners. unbind clears every field it set and refuses to run
 * twice.
 */
package com.zd.wisetrade.ui.AllActivity.invites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class InvitesActivity_ViewBinding implements Unbinder {
  private InvitesActivity target;

  private View view7f0901be;

  private View view7f09038a;

  private View view7f0902be;

  @UiThread
  public InvitesActivity_ViewBinding(InvitesActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitesActivity_ViewBinding(final InvitesActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws at once, and the quoted text names the field
    // in the error.
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.rvInvitesCount = Utils.findRequiredViewAsType(source, R.id.rv_invites_count, "field 'rvInvitesCount'", TextView.class);
    target.rvInvitesBonusCount = Utils.findRequiredViewAsType(source, R.id.rv_invites_bonus_count, "field 'rvInvitesBonusCount'", TextView.class);
    target.rvInvitesin1 = Utils.findRequiredViewAsType(source, R.id.rv_invites_in1, "field 'rvInvitesin1'", TextView.class);
    target.rvInvitesin2 = Utils.findRequiredViewAsType(source, R.id.rv_invites_in2, "field 'rvInvitesin2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    view7f0901be = view;
    // The debouncing listener ignores further clicks until the current one is handled, which
    // limits duplicate requests or screens from a double tap.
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
    view = Utils.findRequiredView(source, R.id.rv_image_bonus, "method 'onViewClicked'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitesActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.rvInvitesCount = null;
    target.rvInvitesBonusCount = null;
    target.rvInvitesin1 = null;
    target.rvInvitesin2 = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
  }
}
