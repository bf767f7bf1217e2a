/*
 * Finds the title text view of BonusTransactionActivity and wires its back button to
 * onViewClicked(). unbind clears the field and the listener, and may run only once.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

/**
 * @explain 红利交易
 * 
 */
public class BonusTransactionActivity_ViewBinding implements Unbinder{
  private BonusTransactionActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view7f0901be;

  @UiThread
  public BonusTransactionActivity_ViewBinding(BonusTransactionActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusTransactionActivity_ViewBinding(final BonusTransactionActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no arguments, so the clicked view is ignored.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusTransactionActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;

    // Detaching the listener releases the listener's reference to the activity.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
