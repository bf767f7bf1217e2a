/*
 * Connects the trade screen's layout to TradeFragment. It binds the line chart, the title banner,
 * the balance and coin labels, and the order amount input with its add and subtract buttons. It
 * also binds the rg_trade_type group with rbTypeReal and rbTypeDemo, and the tradeTimeTl group
 * with its four buttons. Four ids are both fields and click targets, the CALL and PUT rows are
 * click-only, and the rest are plain fields. Every tap lands in onViewClicked with the tapped
 * view. The constructor must run before the fragment reads any field, and unbind must run once
 * afterwards.
 */
package com.zd.wisetrade.ui.AllFragment.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zd.wisetrade.R;

/**
 * ButterKnife binding for TradeFragment. It assigns the view fields from the inflated layout and
 * routes six clicks to onViewClicked. unbind reverses all of it.
 */
public class TradeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a second unbind sees null and throws.
   */
  private TradeFragment target;

  /**
   * These six references exist only for unbind; all are non-null from construction until unbind.
   */
  private View llTradeTypeView;

  private View tvOrderAmountAddView;

  private View tvOrderAmountSubView;

  private View tvTradeTitleRightView;

  private View llTradeCallView;

  private View llTradePutView;

  /**
   * source is the inflated root. A missing id or a wrong class makes a lookup throw, and then the
   * fields bound before it stay set while the later ones stay null.
   */
  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    this.target = target;

    View view;
    // ll_trade_type is both a field and a click target. It is looked up once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_trade_type, "field 'llTradeType' and method 'onViewClicked'");
    target.llTradeType = Utils.castView(view, R.id.ll_trade_type, "field 'llTradeType'", LinearLayout.class);
    llTradeTypeView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // on CALL or PUT does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the tapped view, so onViewClicked has to tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields get no listener, so findRequiredViewAsType finds and casts in one step
    // and no View reference is kept.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tradeTitleBanner = Utils.findRequiredViewAsType(source, R.id.trade_title_banner, "field 'tradeTitleBanner'", TextBannerView.class);
    // The layout must declare MPAndroidChart's LineChart at this id and TextBannerView at
    // trade_title_banner, or the cast throws.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.tvTradePut = Utils.findRequiredViewAsType(source, R.id.tv_trade_put, "field 'tvTradePut'", TextView.class);
    target.tvTradeCall = Utils.findRequiredViewAsType(source, R.id.tv_trade_call, "field 'tvTradeCall'", TextView.class);
    target.ivTradeCoinIcon = Utils.findRequiredViewAsType(source, R.id.iv_trade_coin_icon, "field 'ivTradeCoinIcon'", ImageView.class);
    target.tvTradeCoinName = Utils.findRequiredViewAsType(source, R.id.tv_trade_coin_name, "field 'tvTradeCoinName'", TextView.class);
    target.tvTradeCoinRatio = Utils.findRequiredViewAsType(source, R.id.tv_trade_coin_ratio, "field 'tvTradeCoinRatio'", TextView.class);
    target.tv_trade_symbol = Utils.findRequiredViewAsType(source, R.id.tv_trade_symbol, "field 'tv_trade_symbol'", TextView.class);
    // Bound as EditText, so the view at this id must be editable; a plain TextView would fail the
    // cast.
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_order_amount_add, "field 'tvOrderAmountAdd' and method 'onViewClicked'");
    target.tvOrderAmountAdd = Utils.castView(view, R.id.tv_order_amount_add, "field 'tvOrderAmountAdd'", TextView.class);
    // Add and subtract each keep their own reference and listener, even though both call the same
    // handler.
    tvOrderAmountAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_amount_sub, "field 'tvOrderAmountSub' and method 'onViewClicked'");
    target.tvOrderAmountSub = Utils.castView(view, R.id.tv_order_amount_sub, "field 'tvOrderAmountSub'", TextView.class);
    tvOrderAmountSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field keeps the snake_case name tv_trade_title_right, which must match the fragment's
    // field as written.
    view = Utils.findRequiredView(source, R.id.tv_trade_title_right, "field 'tv_trade_title_right' and method 'onViewClicked'");
    target.tv_trade_title_right = Utils.castView(view, R.id.tv_trade_title_right, "field 'tv_trade_title_right'", TextView.class);
    tvTradeTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to the radio groups or buttons here, so a change of selection
    // reaches the fragment only through listeners it sets itself.
    target.rg_trade_type = Utils.findRequiredViewAsType(source, R.id.rg_trade_type, "field 'rg_trade_type'", RadioGroup.class);
    target.rbTypeReal = Utils.findRequiredViewAsType(source, R.id.rb_type_real, "field 'rbTypeReal'", RadioButton.class);
    target.rbTypeDemo = Utils.findRequiredViewAsType(source, R.id.rb_type_demo, "field 'rbTypeDemo'", RadioButton.class);
    // tradeTimeTl is the group, and tradeTime5 through tradeTime60 are the four buttons inside it.
    target.tradeTimeTl = Utils.findRequiredViewAsType(source, R.id.trade_time_tl, "field 'tradeTimeTl'", RadioGroup.class);
    target.tradeTime5 = Utils.findRequiredViewAsType(source, R.id.trade_time_tl_5, "field 'tradeTime5'", RadioButton.class);
    target.tradeTime15 = Utils.findRequiredViewAsType(source, R.id.trade_time_tl_15, "field 'tradeTime15'", RadioButton.class);
    target.tradeTime30 = Utils.findRequiredViewAsType(source, R.id.trade_time_tl_30, "field 'tradeTime30'", RadioButton.class);
    target.tradeTime60 = Utils.findRequiredViewAsType(source, R.id.trade_time_tl_60, "field 'tradeTime60'", RadioButton.class);
    target.rlTradeTitle = Utils.findRequiredViewAsType(source, R.id.rl_trade_title, "field 'rlTradeTitle'", RelativeLayout.class);
    // The CALL and PUT buttons have no fields; their views are kept only so that unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_trade_call, "method 'onViewClicked'");
    // Like the other click targets, CALL and PUT go through DebouncingOnClickListener, so a second
    // tap that comes right after the first is dropped.
    llTradeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_put, "method 'onViewClicked'");
    llTradePutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled before the fragment's fields are cleared
    // through the local.
    TradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another unbind is still rejected.
    this.target = null;

    // Every bound field is nulled, so no view outlives the fragment's view through these
    // references, and any late use fails fast.
    target.llTradeType = null;
    target.tvBalance = null;
    target.tradeTitleBanner = null;
    target.mLineChart = null;
    target.tvTradePut = null;
    target.tvTradeCall = null;
    target.ivTradeCoinIcon = null;
    target.tvTradeCoinName = null;
    target.tvTradeCoinRatio = null;
    target.tv_trade_symbol = null;
    target.tvOrderAmount = null;
    target.tvOrderAmountAdd = null;
    target.tvOrderAmountSub = null;
    target.tv_trade_title_right = null;
    target.rg_trade_type = null;
    target.rbTypeReal = null;
    target.rbTypeDemo = null;
    target.tradeTimeTl = null;
    target.tradeTime5 = null;
    target.tradeTime15 = null;
    target.tradeTime30 = null;
    target.tradeTime60 = null;
    target.rlTradeTitle = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    llTradeTypeView.setOnClickListener(null);
    // The reference is dropped right after its listener, so the binding holds no view once unbind
    // returns.
    llTradeTypeView = null;
    tvOrderAmountAddView.setOnClickListener(null);
    tvOrderAmountAddView = null;
    tvOrderAmountSubView.setOnClickListener(null);
    tvOrderAmountSubView = null;
    tvTradeTitleRightView.setOnClickListener(null);
    tvTradeTitleRightView = null;
    // CALL and PUT are cleared last; after this, no tap can reach the fragment through this
    // binding.
    llTradeCallView.setOnClickListener(null);
    llTradeCallView = null;
    llTradePutView.setOnClickListener(null);
    llTradePutView = null;
  }
}
