/*
 * Finds the title, the tab layout and the non-swipeable pager of TransactionActivity and wires its
 * back button to onViewClicked(). unbind nulls these fields and detaches the listener, and a
 * second call throws.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.zd.wisetrade.R;

/**
 * @explain 交易记录
 * 
 */
public class TransactionActivity_ViewBinding implements Unbinder
  
{
  /**
   * Null after unbind; that is what the guard in unbind checks.
   */
  private TransactionActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view7f0901be;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // Uses the decor view so that views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Each required lookup throws if the view is absent or has a different type.
    target.tabNoSv = Utils.findRequiredViewAsType(source, R.id.tab_no_sv, "field 'tabNoSv'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // Prevents a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.tabLayout = null;
    target.tabNoSv = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
