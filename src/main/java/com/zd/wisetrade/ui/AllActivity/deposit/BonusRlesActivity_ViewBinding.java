/*
 * Binds BonusRlesActivity's views. The constructor finds the title, table and tip views in the
 * source view and stores them in the activity's fields. It also wires the back image to
 * onViewClicked through a debouncing click listener. unbind clears those fields and the listener,
 * and it can run only once.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class BonusRlesActivity_ViewBinding implements Unbinder {
  private BonusRlesActivity target;

  private View idImageBackView;

  public BonusRlesActivity_ViewBinding(BonusRlesActivity target) {
    // With only the activity given, the views are looked up under its window's decor view, so its
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BonusRlesActivity_ViewBinding(final BonusRlesActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.rvBonusTable = Utils.findRequiredViewAsType(source, R.id.rv_bonus_table, "field 'rvBonusTable'", RecyclerView.class);
    target.tvBonusRlesTxt = Utils.findRequiredViewAsType(source, R.id.tv_bonus_rles_txt, "field 'tvBonusRlesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    idImageBackView = view;
    // DebouncingOnClickListener filters out clicks that come in quick succession, so a double tap
    // does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BonusRlesActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here and does not clear
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.rvBonusTable = null;
    target.tvBonusRlesTxt = null;

    idImageBackView.setOnClickListener(null);
    idImageBackView = null;
  }
}
