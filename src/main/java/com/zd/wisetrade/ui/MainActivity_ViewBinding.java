/*
 * Wires MainActivity's two @BindView fields to views in its layout in ButterKnife's binding form.
 * The constructor looks up each id, and unbind clears the fields.
 */
package com.zd.wisetrade.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.base.widgets.NoScrollViewPager;
import com.zd.wisetrade.R;
import com.zd.wisetrade.widgets.MainNavTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, so the layout must contain both
    // views.
    target.actMainNtb = Utils.findRequiredViewAsType(source, R.id.act_main_ntb, "field 'actMainNtb'", MainNavTabBar.class);
    target.actMainVp = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'actMainVp'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMainNtb = null;
    target.actMainVp = null;
  }
}
