/*
 * Binds HistoryFragment's tab bar and pager from the inflated layout by id, and unbind sets both
 * fields back to null.
 */
package com.zd.wisetrade.ui.AllFragment.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.zd.wisetrade.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabNoSv = Utils.findRequiredViewAsType(source, R.id.tab_no_sv, "field 'tabNoSv'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabNoSv = null;
  }
}
