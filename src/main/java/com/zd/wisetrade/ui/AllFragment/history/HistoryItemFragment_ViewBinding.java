/*
 * Wires the fragment's empty-list view: the constructor finds the required pull_empty_tv view and
 * sends its clicks to onViewClicked through a debouncing listener. unbind removes that listener
 * and drops the references.
 */
package com.zd.wisetrade.ui.AllFragment.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class HistoryItemFragment_ViewBinding implements Unbinder {
  private HistoryItemFragment target;

  private View pullEmptyView;

  public HistoryItemFragment_ViewBinding(final HistoryItemFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pull_empty_tv, "method 'onViewClicked'");
    pullEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    pullEmptyView.setOnClickListener(null);
    pullEmptyView = null;
  }
}
