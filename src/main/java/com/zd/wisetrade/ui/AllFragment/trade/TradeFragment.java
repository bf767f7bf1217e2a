/*
 * Runs the trading screen: it loads the tradable varieties through the presenter, makes one
 * current, draws its price history on a line chart and places PUT or CALL orders over the
 * WebSocket. Choosing a variety starts a chain of calls: setTradeCoinType asks for history,
 * getHistorySuccess builds the chart and asks for open positions, and getPositionSuccess draws
 * lines for open orders. Live quote pushes are buffered in wsSubBeans and drawn by a 2-second
 * handler loop in three interpolated steps. Order replies and settlement results arrive through
 * onMessage(String) and are moved to the UI thread through diaHandler or EventBus. Login state,
 * trade type, money limits and cached balances are shared through SPUtil preferences.
 */
package com.zd.wisetrade.ui.AllFragment.trade;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragment;
import com.torvelio.base.glide.GlideUtil;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.dialog.BaseDialog;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.HistoryKBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.PositionOrderBean;
import com.zd.wisetrade.bean.data.SubscriptionOrderBean;
import com.zd.wisetrade.bean.data.SubscriptionOrderContentBean;
import com.zd.wisetrade.bean.data.TradeOrderBean;
import com.zd.wisetrade.bean.data.VarietyBean;
import com.zd.wisetrade.bean.data.WsBean;
import com.zd.wisetrade.bean.data.WsOrderBean;
import com.zd.wisetrade.bean.data.WsSubBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.trade.TradeContract;
import com.zd.wisetrade.presenter.trade.TradePresenter;
import com.zd.wisetrade.ui.AllActivity.bonus.BonusActivity;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.utils.CommonUtil;
import com.zd.wisetrade.utils.DyLineChartUtil;
import com.zd.wisetrade.utils.IReceiveMessage;
import com.zd.wisetrade.utils.SoftKeyboardListener;
import com.zd.wisetrade.utils.StringFormat;
import com.zd.wisetrade.utils.WebSocketManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * <p>
 * 交易首页
 */
@BindEventBus
public class TradeFragment extends BaseFragment<TradePresenter> implements TradeContract.View, IReceiveMessage {

    @BindView(R.id.ll_trade_type)
    LinearLayout llTradeType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.trade_title_banner)
    TextBannerView tradeTitleBanner;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;

    @BindView(R.id.tv_trade_put)
    TextView tvTradePut;
    @BindView(R.id.tv_trade_call)
    TextView tvTradeCall;
    // 交易类型
    private BaseDialog mTypeSelectDialog;
    /**
     * Tabs of the variety dialog. "All" is always added; "Crypto" and "Currencies" are added only
     * when getVarietyList found items of that kind, so a tab's position decides which list fills
     * commonAdapter.
     */
    private TabLayout tl_dialog_trade_type;

    /**
     * Rows of the variety dialog; its data is allList, cryptoList or currenciesList after
     * splitList has reordered that list in place.
     */
    private CommonAdapter<VarietyBean.DataBean> commonAdapter;
    // 币种Icon
    @BindView(R.id.iv_trade_coin_icon)
    ImageView ivTradeCoinIcon;
    // 币种名称
    @BindView(R.id.tv_trade_coin_name)
    TextView tvTradeCoinName;
    // 币种收益率
    @BindView(R.id.tv_trade_coin_ratio)
    TextView tvTradeCoinRatio;
    // 货币符号
    @BindView(R.id.tv_trade_symbol)
    TextView tv_trade_symbol;
    // 下单金额
    @BindView(R.id.tv_order_amount)
    EditText tvOrderAmount;
    private MainUserInfoBean mainUserInfoBean;
    // 加减
    @BindView(R.id.tv_order_amount_add)
    TextView tvOrderAmountAdd;
    @BindView(R.id.tv_order_amount_sub)
    TextView tvOrderAmountSub;

    // 充值
    @BindView(R.id.tv_trade_title_right)
    TextView tv_trade_title_right;
    /**
     * Rows of the real-money result dialog, filled by diaHandler cases 0 and 1 with the newest
     * result first.
     */
    private CommonAdapter<SubscriptionOrderContentBean> settlementAdapter;
    private BaseDialog settlementDialog;
    private PromptDialog balanceDialog;
    private PromptDialog bonusDialog;//领取Dialog
    private PromptDialog noLoginDialog;
    private PromptDialog checkDialog;
    /**
     * Rows of the demo result dialog, filled by diaHandler cases 2 and 3.
     */
    private CommonAdapter<SubscriptionOrderContentBean> settlementDemoAdapter;
    private BaseDialog settlementDemoDialog;
    /**
     * Banner lines built by getTradeOrderListSuccess; each reply appends its lines to those
     * already held.
     */
    private List<String> titleBanners;
    /**
     * Stays null until a history reply holds exactly pointNumber + 1 points, and is replaced by
     * each such reply; the draw loop and the settlement handler test it for null before use.
     */
    private DyLineChartUtil mDyLineChartUtil;

    /**
     * Limits and default amount come from the variety's money string in setTradeCoinType; the +/-
     * buttons step curMoney by 10 inside them and the amount watcher overwrites it with the typed
     * value.
     */
    private int minMoney = 0;
    private int maxMoney = 0;
    private int curMoney = 0;
    /**
     * Payout ratio of the current variety, used for the tip texts and for the expected profit of
     * orders.
     */
    private double curRatio = 0;

    /**
     * Set when the soft keyboard hides; the next +/- tap only clears it and writes curMoney back
     * to the box without stepping by 10.
     */
    private boolean bHide = false;
    /**
     * Read from Settings.Secure in initView and sent with each getMainUserInfo request.
     */
    private String androidId;

    @BindView(R.id.rg_trade_type)
    RadioGroup rg_trade_type;
    @BindView(R.id.rb_type_real)
    RadioButton rbTypeReal;
    @BindView(R.id.rb_type_demo)
    RadioButton rbTypeDemo;
    /**
     * Persisted under "selectTradeType" whenever it changes, so checkTradeType can read it back.
     */
    private int tradeType = 2;//2 demo 1 real
    /**
     * Currency sign from the user info reply; placeOrder strips it from the balance label before
     * parsing and uses "₹" while it is still empty.
     */
    private String Symbol = "";

    /**
     * Period sent with every history request and order line; the time buttons set "0.03", "0.25",
     * "0.5" or "1" for the 5, 15, 30 and 60 buttons.
     */
    private String getTime = "0.03";
    /**
     * Number of history points requested; getHistorySuccess builds the chart only when exactly 150
     * entries (this value + 1) come back.
     */
    private String pointNumber = "149";

    @BindView(R.id.trade_time_tl)
    RadioGroup tradeTimeTl;
    @BindView(R.id.trade_time_tl_5)
    RadioButton tradeTime5;
    @BindView(R.id.trade_time_tl_15)
    RadioButton tradeTime15;
    @BindView(R.id.trade_time_tl_30)
    RadioButton tradeTime30;
    @BindView(R.id.trade_time_tl_60)
    RadioButton tradeTime60;

    /**
     * Quote pushes for curType collected by onMessage(String); heartBeatDrawRunnable reads only
     * the last one and clears the list after its third step.
     */
    private List<WsSubBean> wsSubBeans;
    /**
     * Empty until a variety has been set; Subscribe101 sends nothing while it is empty.
     */
    private String curType = "";
    private int curTypeId;
    /**
     * Drives the chart timer; onDestroy removes everything posted on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Times of the last timer beat and the last draw step, used to space them at least 2000 ms and
     * 50 ms apart.
     */
    private long sendTime = 0L;
    private long drawTime = 0L;
    /**
     * Step counter of one interpolated draw, from 1 to totalIndex.
     */
    private int nowIndex = 0;
    private int totalIndex = 3;

    /**
     * Details of the last accepted order, taken from the 80001 reply and drawn by the traderefresh
     * event; batchno holds "line" until an order is accepted.
     */
    private double profitMoney = 0;
    private double payMoney = 0;
    private String batchno = "line";
    private int direct = 0;
    /**
     * Last price fully drawn; each new quote is interpolated from it.
     */
    private double lastPoint = 0.0f;

    @BindView(R.id.rl_trade_title)
    RelativeLayout rlTradeTitle;
    /**
     * Marks the next position reply as the one requested after a history load, so
     * getPositionSuccess draws order lines instead of running the variety-switch check.
     */
    private boolean isVsOrder = false;

    /**
     * Subscription maps; the 101 map is rewritten on each call, while the 103 map is filled only
     * once.
     */
    private Map<String, String> getSubscribePr101;
    private Map<String, String> getSubscribePr103;

    /**
     * Variety tapped in the dialog and waiting for the position check, or the one getVarietyList
     * made current.
     */
    private VarietyBean.DataBean selectVarietyBean;
    /**
     * Position in allList of the variety on screen; -1 makes getVarietyList pick the first entry.
     * It starts at 0.
     */
    private int clickIndex;
    /**
     * allList position of a variety a logged-out user tried to open; loginSuccess applies it and
     * sets it back to -1.
     */
    private int selectIndex = -1;//非法的

    /**
     * Error dialog built on the first non-empty message and reused afterwards.
     */
    private PromptDialog dialog = null;
    /**
     * Set in initView; setUserVisibleHint ignores calls that come before it.
     */
    protected boolean isCreated = false;

    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment;
     * onMessage(String) uses it to move settlement results there. Cases 0 to 3 come from 80007
     * pushes, case 4 from an accepted order.
     */
    private Handler diaHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For case 4 the message is sent empty, so bean is null and that case does not read
            // it.
            SubscriptionOrderContentBean bean = (SubscriptionOrderContentBean) msg.obj;
            switch (msg.what) {
                case 0://实盘 Dialog已经弹出 该数据顶部插入
                    LogUtil.e("下单推送80007实盘已弹出");
                    List<SubscriptionOrderContentBean> realDatas = settlementAdapter.getDatas();
                    List<SubscriptionOrderContentBean> newSettlementList = new ArrayList<SubscriptionOrderContentBean>();
                    newSettlementList.add(bean);//把最新的放第一个
                    newSettlementList.addAll(realDatas);
                    // The list is cleared and refilled so the new result sits first, above the
                    // rows already shown.
                    settlementAdapter.clearData();
                    settlementAdapter.addAllData(newSettlementList);
                    //清除对应批次号的线
                    if (mDyLineChartUtil != null)
                        mDyLineChartUtil.removeEntry(bean.getBatchNo());
                    //支付方式 1实盘 2模拟
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                    break;
                case 1://实盘 Dialog未弹出 直接展示
                    LogUtil.e("下单推送80007实盘未弹出");
                    // The dialog is hidden, so the earlier results are dropped and only this one
                    // is listed.
                    settlementAdapter.clearData();
                    settlementAdapter.addData(bean);
                    if (mDyLineChartUtil != null)
                        mDyLineChartUtil.removeEntry(bean.getBatchNo());
                    // Shown after the data is set so the dialog opens with its row.
                    settlementDialog.show();
                    //支付方式 1实盘 2模拟
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                    break;
                case 2://模拟 Dialog已经弹出 该数据插入到顶部
                    LogUtil.e("下单推送80007模拟已弹出");
                    List<SubscriptionOrderContentBean> demoDatas = settlementDemoAdapter.getDatas();
                    List<SubscriptionOrderContentBean> demoListTemp = new ArrayList<SubscriptionOrderContentBean>();
                    demoListTemp.add(bean);
                    demoListTemp.addAll(demoDatas);
                    settlementDemoAdapter.clearData();
                    settlementDemoAdapter.addAllData(demoListTemp);
                    if (mDyLineChartUtil != null)
                        mDyLineChartUtil.removeEntry(bean.getBatchNo());
                    //支付方式 1实盘 2模拟
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                    break;
                case 3://模拟 Dialog未弹出 直接展示
                    LogUtil.e("下单推送80007模拟已弹出");
                    settlementDemoAdapter.clearData();
                    settlementDemoAdapter.addData(bean);
                    if (mDyLineChartUtil != null)
                        mDyLineChartUtil.removeEntry(bean.getBatchNo());
                    settlementDemoDialog.show();
                    //支付方式 1实盘 2模拟
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                    break;
                // After an accepted order, the typed amount is saved as "danMoney" so
                // setTradeCoinType restores it for the next variety, and the balance is requested
                // again.
                case 4:
                    SPUtil.put(mContext, "danMoney", tvOrderAmount.getText().toString());
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                    break;
            }
        }
    };

    /**
     * Makes dataBean the variety on screen: subscribes to its quotes, asks for its history (whose
     * reply builds the chart and then requests positions), fills the header and recomputes the
     * amount limits and tips.
     */
    private void setTradeCoinType(VarietyBean.DataBean dataBean) {
        curType = dataBean.getVarietyType();//当前的交易对
        curTypeId = dataBean.getVarietyId();//当前的交易ID
        //订阅当前品种的101行情
        Subscribe101(curType);

        //获取历史数据
        mPresenter.getHistory(dataBean.getVarietyType(), getTime, pointNumber);
        GlideUtil.loadImg(mContext, dataBean.getVarietyIcon(), ivTradeCoinIcon);
        tvTradeCoinName.setText(dataBean.getVarietyName());
        tvTradeCoinRatio.setText((int) (dataBean.getCurRatio() * 100) + "%");

        // The money string holds "min,max,default": "100,10000,200" gives min 100, max 10000 and
        // default 200. Any other number of parts leaves the previous limits and amount as they
        // were.
        String[] moneys = dataBean.getMoney().split(",");
        if (moneys.length == 3) {
            minMoney = Integer.parseInt(moneys[0]);
            maxMoney = Integer.parseInt(moneys[1]);
            curMoney = Integer.parseInt(moneys[2]);

            // Stored in preferences as well because the keyboard listener reads the limits from
            // there.
            SPUtil.put(mContext, "minMoney", String.valueOf(minMoney));
            SPUtil.put(mContext, "maxMoney", String.valueOf(maxMoney));

            // An amount saved after an accepted order wins over the variety's default; "0" stands
            // for no saved amount.
            String danMoney = (String) SPUtil.get(mContext, "danMoney", "0");
            if (null != danMoney && !danMoney.equals("0")) {
                tvOrderAmount.setText(danMoney);
            } else {
                tvOrderAmount.setText("" + curMoney);
            }
        }

        curRatio = dataBean.getCurRatio();
        // The tip shows the ratio as a whole percent and curMoney + ratio × amount: ratio 0.5,
        // curMoney 200 and an amount of 200 give 50 and 300.0.
        String putTip = String.format(getResources().getString(R.string.trade_info_falling),
                (int) (curRatio * 100), "%", curMoney + (curRatio * Integer.parseInt(tvOrderAmount.getText().toString())));
        tvTradePut.setText(putTip);

        String callTip = String.format(getResources().getString(R.string.trade_info_rising),
                (int) (curRatio * 100), "%", curMoney + (curRatio * Integer.parseInt(tvOrderAmount.getText().toString())));
        tvTradeCall.setText(callTip);
    }

    @Override
    public TradePresenter initPresenter() {
        return new TradePresenter(this);
    }

    /**
     * Last visibility passed to setUserVisibleHint; checkTradeType reloads the trade type only
     * while it is false.
     */
    private boolean isV = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        this.isV = isVisibleToUser;
    }

    /**
     * Sets up the screen in order: registers this fragment with the WebSocket manager, creates the
     * lists and dialogs, chooses the trade type from login state and attaches listeners.
     * initDialog also starts the chart timer and the variety request, so the lists must exist
     * before it runs.
     */
    @Override
    public void initView() {
        isCreated = true;
        // From here on, connection events and pushes of the WebSocket manager are delivered to
        // this fragment.
        WebSocketManager.getInstance().init(this);
        wsSubBeans = new ArrayList<>();

        androidId = Settings.Secure
                .getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        titleBanners = new ArrayList<>();
        // Created before initDialog because its tab listener and the variety reply fill these
        // lists.
        cryptoList = new ArrayList<>();
        allList = new ArrayList<>();
        currenciesList = new ArrayList<>();

        // Shown when a logged-out user picks a variety whose tradeFlag is 0; confirming opens the
        // login page.
        noLoginDialog = new PromptDialog(mContext, "Log in to trade with this asset?");
        noLoginDialog.setTitle("Tips");
        noLoginDialog.setBtnText("Cancel", "Log in");
        noLoginDialog.setOnClickConfirmListener(() -> {
            //点击了登录，去登录页面
            gotoActivity(LoginActivity.class);
            noLoginDialog.dismiss();
        });

        noLoginDialog.setOnClickCancelListener(() -> {
            noLoginDialog.dismiss();
        });

        // Shown by getPositionSuccess when the variety on screen still has open orders; confirming
        // applies selectVarietyBean just as the no-position path does.
        checkDialog = new PromptDialog(mContext, "The Deal is not complete, are you sure to change?");
        checkDialog.setTitle("Tips");
        checkDialog.setBtnText("Cancel", "Yes");
        checkDialog.setOnClickConfirmListener(() -> {
            checkDialog.dismiss();
            // Logged-out users may not open a variety with tradeFlag 0, so its index is kept for
            // loginSuccess and the login prompt is shown instead.
            if (!(boolean) SPUtil.get(mContext, "isLogin", false)
                    && selectVarietyBean.getTradeFlag() == 0) {
                selectIndex = allList.indexOf(selectVarietyBean);
                noLoginDialog.show();
                mTypeSelectDialog.dismiss();
                return;
            }
            // Switching the variety also resubscribes quotes and reloads the chart through
            // setTradeCoinType.
            setTradeCoinType(selectVarietyBean);
            // The tabs show part of allList; clickIndex is read back as a position in allList.
            clickIndex = allList.indexOf(selectVarietyBean);
            mTypeSelectDialog.dismiss();
        });
        checkDialog.setOnClickCancelListener(() -> {
            checkDialog.dismiss();
        });

        // Its reply fills the title banner.
        mPresenter.getTradeOrderList();

        // Login decides the type: logged in gives real (1), logged out gives demo (2). The value
        // is stored first, so the read below returns the value just written.
        if ((boolean) SPUtil.get(mContext, "isLogin", false)) {
            tv_trade_title_right.setText("Deposit");
            tradeType = 1;
            SPUtil.put(mContext, "selectTradeType", tradeType);
        } else {
            tv_trade_title_right.setText("Login");
            tradeType = 2;
            SPUtil.put(mContext, "selectTradeType", tradeType);
        }

        tradeType = (int) SPUtil.get(mContext, "selectTradeType", 2);
        if (tradeType == 1) {
            rbTypeReal.setChecked(true);
        } else {
            rbTypeDemo.setChecked(true);
        }
        //支付方式 1实盘 2模拟
        mPresenter.getMainUserInfo(tradeType + "", "1", androidId);

        // The listener also sets the buttons' checked states itself, then reloads history for the
        // same variety with the new period.
        tradeTimeTl.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.trade_time_tl_5) {
                getTime = "0.03";
                tradeTime5.setChecked(true);
                tradeTime15.setChecked(false);
                tradeTime30.setChecked(false);
                tradeTime60.setChecked(false);
            } else if (checkedId == R.id.trade_time_tl_15) {
                getTime = "0.25";
                tradeTime5.setChecked(false);
                tradeTime15.setChecked(true);
                tradeTime30.setChecked(false);
                tradeTime60.setChecked(false);
            } else if (checkedId == R.id.trade_time_tl_30) {
                getTime = "0.5";
                tradeTime5.setChecked(false);
                tradeTime15.setChecked(false);
                tradeTime30.setChecked(true);
                tradeTime60.setChecked(false);
            } else if (checkedId == R.id.trade_time_tl_60) {
                getTime = "1";
                tradeTime5.setChecked(false);
                tradeTime15.setChecked(false);
                tradeTime30.setChecked(false);
                tradeTime60.setChecked(true);
            }
            //获取历史数据
            mPresenter.getHistory(curType, getTime, pointNumber);
        });

        initDialog();
        initSettlementDialog();

        // A logged-out user choosing real is sent to login and the group is put back on demo; that
        // setChecked fires this listener again with the demo id, which sets tradeType to 2.
        rg_trade_type.setOnCheckedChangeListener((group, checkedId) -> {
            if (!(boolean) SPUtil.get(mContext, "isLogin", false)
                    && checkedId == R.id.rb_type_real) {
                rbTypeDemo.setChecked(true);
                gotoActivity(LoginActivity.class);
                return;
            }
            if (checkedId == R.id.rb_type_demo)
                tradeType = 2;
            else tradeType = 1;
            SPUtil.put(mContext, "selectTradeType", tradeType);
            //支付方式 1实盘 2模拟
            mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
            mPresenter.getHistory(curType, getTime, pointNumber);
            // Other screens that subscribe to checkTradeType reload their own type; this fragment
            // handles it too, but only while isV is false.
            EventBus.getDefault().post(new MessageEvent("checkTradeType"));
        });

        // Keeps the amount at most six characters and updates both tips on each edit.
        tvOrderAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 6) {

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than six characters is not parsed here; afterTextChanged puts the
                // last accepted amount back.
                if (s.length() > 6) {
                    return;
                }
                if (s.length() >= 0) {
                    if (s != null) {
                        // An empty box counts as an amount of 0.
                        if (s.toString().equals(""))
                            curMoney = 0;
                        else curMoney = Integer.parseInt(s.toString());
                    }

                    // Reads the box again; both values give the tip text curMoney + ratio ×
                    // amount.
                    int curOrderMoney = 0;
                    if (!tvOrderAmount.getText().toString().equals("")) {
                        curOrderMoney = Integer.parseInt(tvOrderAmount.getText().toString());
                    }
                    String putTip = String.format(getResources().getString(R.string.trade_info_falling),
                            (int) (curRatio * 100), "%", curMoney + (curRatio * curOrderMoney));
                    tvTradePut.setText(putTip);
                    String callTip = String.format(getResources().getString(R.string.trade_info_rising),
                            (int) (curRatio * 100), "%", curMoney + (curRatio * curOrderMoney));
                    tvTradeCall.setText(callTip);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // curMoney still holds the last value of six characters or fewer, so the box
                // reverts to it and the cursor moves to the end.
                if (s.length() > 6) {
                    tvOrderAmount.setText("" + curMoney);
                    tvOrderAmount.setSelection(tvOrderAmount.length());
                }
            }
        });
        // Returning false lets every key event reach the EditText unchanged.
        tvOrderAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        //软键盘收起时把下单金额限制在最小和最大金额之间
        SoftKeyboardListener.setListener(getActivity(), new SoftKeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Clamps the typed amount to the stored limits: with min 100 and max 10000, typing 50
            // sets the box to "100". A limit of "0" counts as unset and is not applied.
            @Override
            public void keyBoardHide(int height) {
                // Makes the next +/- tap write curMoney without stepping by 10.
                bHide = true;
                String text = tvOrderAmount.getText().toString();
                // An empty box is read as 0, which falls below any positive minimum.
                Double amount = text.equals("") ? 0 : Double.valueOf(text);
                Double min = Double.valueOf((String) SPUtil.get(mContext, "minMoney", "0"));
                Double max = Double.valueOf((String) SPUtil.get(mContext, "maxMoney", "0"));

                if (amount < min) {
                    String minMoney = (String) SPUtil.get(mContext, "minMoney", "0");
                    if (null != minMoney && !minMoney.equals("0")) {
                        tvOrderAmount.setText(minMoney);
                    }
                } else if (amount > max) {
                    String maxMoney = (String) SPUtil.get(mContext, "maxMoney", "0");
                    if (null != maxMoney && !maxMoney.equals("0")) {
                        tvOrderAmount.setText(maxMoney);
                    }
                }
            }
        });
    }

    private List<VarietyBean.DataBean> cryptoList;//数字货币
    private List<VarietyBean.DataBean> currenciesList;//法定货币
    private List<VarietyBean.DataBean> allList;//所有

    //按收益率从高到低排序
    Comparator<VarietyBean.DataBean> comparator = new Comparator<VarietyBean.DataBean>() {
        // Sorts by curRatio from high to low: ratios 0.9 and 0.8 put the 0.9 variety first.
        @Override
        public int compare(VarietyBean.DataBean o1, VarietyBean.DataBean o2) {
            return Double.valueOf(o2.getCurRatio()).compareTo(Double.valueOf(o1.getCurRatio()));
        }
    };

    /**
     * 处理下架的币种，放到最后展示
     *
     * @param list
     */
    private void splitList(List<VarietyBean.DataBean> list) {
        // Rewrites list in place: varieties with exchangeStatus 0 go last in their received order,
        // the others are sorted by ratio. For a logged-out user, open varieties with tradeFlag 1
        // come before the rest, each group sorted on its own.
        List<VarietyBean.DataBean> openList = new ArrayList<>();
        List<VarietyBean.DataBean> closeList = new ArrayList<>();
        boolean isLogin = (boolean) SPUtil.get(mContext, "isLogin", false);
        for (int i = 0; i < list.size(); i++) {
            VarietyBean.DataBean bean = list.get(i);
            if (bean.getExchangeStatus() == 0) {//休市关闭
                closeList.add(bean);
            } else {
                openList.add(bean);
            }
        }
        // isLogin was read once above, so the whole pass uses the same login state.
        if (!isLogin) {
            List<VarietyBean.DataBean> openList_Open = new ArrayList<>();
            List<VarietyBean.DataBean> openList_Close = new ArrayList<>();
            for (int i = 0; i < openList.size(); i++) {
                VarietyBean.DataBean bean = openList.get(i);
                // Only tradeFlag 1 puts a variety in the first group; every other value falls into
                // the second.
                if (bean.getTradeFlag() == 1) {//开放交易
                    openList_Open.add(bean);
                } else {
                    openList_Close.add(bean);
                }
            }
            //排序 开放的和没开放的  各自排序
            Collections.sort(openList_Open, comparator);
            Collections.sort(openList_Close, comparator);
            openList.clear();
            openList.addAll(openList_Open);
            openList.addAll(openList_Close);
        } else {
            // Logged-in users get one ratio-sorted list without the tradeFlag split.
            Collections.sort(openList, comparator);
        }
        // The same list object is refilled, so references held by the adapter and fields stay
        // valid.
        list.clear();
        list.addAll(openList);
        list.addAll(closeList);
    }

    /**
     * Builds two result dialogs on the same layout, one for real and one for demo results, each
     * with its own adapter and OK button.
     */
    private void initSettlementDialog() {
        settlementDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_settlement;
            }
        };
        // The dialog width is 80% of the screen.
        settlementDialog.setWidthPercent(0.8f);
        RecyclerView rvSettlement = settlementDialog.findViewById(R.id.rv_settlement);
        settlementAdapter = new CommonAdapter<SubscriptionOrderContentBean>(mContext, R.layout.rv_item_settlement) {
            @Override
            protected void convert(ViewHolder holder, SubscriptionOrderContentBean item, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                // Direction 0 is a PUT and shows the down icon; any other value shows the up icon.
                if (item.getDirection() == 0) {
                    //PUT
                    ivIcon.setImageResource(R.drawable.ic_settlement_down);
                } else {
                    //CALL
                    ivIcon.setImageResource(R.drawable.ic_settlement_up);
                }

                // A name with a space is shown on two lines from its first two words: "EUR USD"
                // becomes "EUR" and "USD".
                if (item.getVarietyName().contains(" ")) {
                    String[] varietyName = item.getVarietyName().split(" ");
                    holder.setText(R.id.tv_settlement_name, varietyName[0] + "\n" + varietyName[1]);
                } else {
                    holder.setText(R.id.tv_settlement_name, item.getVarietyName());
                }

                // The pattern gets one "0" per decimal of marketPoint: 3 gives "#.000", so 1.23456
                // is shown as 1.235.
                int mp = item.getMarketPoint();
                String pointStr = "#.";
                for (int i = 1; i <= mp; i++) {
                    pointStr = pointStr + "0";
                }
                DecimalFormat df = new DecimalFormat(pointStr);
                holder.setText(R.id.tv_settlement_pay_price, df.format(item.getOpenPrice()));
                holder.setText(R.id.tv_settlement_settlement_price, df.format(item.getClosePrice()));

                // couponId -1 shows only winOrLoss, couponId 0 shows winOrLoss plus the stake; any
                // other value writes nothing to this view.
                if (item.getCouponId() == -1) {
                    holder.setText(R.id.tv_money, "₹" + item.getWinOrLoss());
                } else if (item.getCouponId() == 0) {
                    holder.setText(R.id.tv_money, "₹" + (item.getWinOrLoss() + item.getMoney()));
                }
            }
        };
        // Rows are spaced 10 apart with a transparent divider.
        rvSettlement.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.transparent, false));
        rvSettlement.setAdapter(settlementAdapter);
        // OK only closes the dialog; its rows stay until the next result replaces or extends them.
        settlementDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> settlementDialog.dismiss());

        // Same layout as the real dialog; only its adapter, its amount rounding and its title
        // differ.
        settlementDemoDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_settlement;
            }
        };
        settlementDemoDialog.setWidthPercent(0.8f);
        RecyclerView rvDemoSettlement = settlementDemoDialog.findViewById(R.id.rv_settlement);
        settlementDemoAdapter = new CommonAdapter<SubscriptionOrderContentBean>(mContext, R.layout.rv_item_settlement) {
            @Override
            protected void convert(ViewHolder holder, SubscriptionOrderContentBean item, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                if (item.getDirection() == 0) {
                    //PUT
                    ivIcon.setImageResource(R.drawable.ic_settlement_down);
                } else {
                    //CALL
                    ivIcon.setImageResource(R.drawable.ic_settlement_up);
                }

                if (item.getVarietyName().contains(" ")) {
                    String[] varietyName = item.getVarietyName().split(" ");
                    holder.setText(R.id.tv_settlement_name, varietyName[0] + "\n" + varietyName[1]);
                } else {
                    holder.setText(R.id.tv_settlement_name, item.getVarietyName());
                }

                int mp = item.getMarketPoint();
                String pointStr = "#.";
                for (int i = 1; i <= mp; i++) {
                    pointStr = pointStr + "0";
                }
                DecimalFormat df = new DecimalFormat(pointStr);

                holder.setText(R.id.tv_settlement_pay_price, "" + df.format(item.getOpenPrice()));
                holder.setText(R.id.tv_settlement_settlement_price, "" + df.format(item.getClosePrice()));

                // Demo amounts go through a one-decimal format and back: 28.71 becomes "28.7" and
                // is shown as ₹28.7; 30 is shown as ₹30.0.
                if (item.getCouponId() == -1) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");//小数不足1位时以0补足
                    String p = decimalFormat.format(item.getWinOrLoss());//format 返回的是字符串
                    holder.setText(R.id.tv_money, "₹" + Double.parseDouble(p));
                } else if (item.getCouponId() == 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");//小数不足1位时以0补足
                    String p = decimalFormat.format(item.getWinOrLoss() + item.getMoney());//format 返回的是字符串
                    holder.setText(R.id.tv_money, "₹" + Double.parseDouble(p));
                }
            }
        };
        rvDemoSettlement.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.transparent, false));
        rvDemoSettlement.setAdapter(settlementDemoAdapter);
        // Only the demo dialog gets its own title; the real dialog keeps the layout's title.
        TextView tv_title = (TextView) settlementDemoDialog.findViewById(R.id.tv_title);
        tv_title.setText("Trade result(Demo)");
        settlementDemoDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> settlementDemoDialog.dismiss());
    }

    /**
     * Builds the deposit and bonus prompts and the variety dialog with its adapter and tabs, then
     * starts the chart timer and requests the variety list. initView calls it once, so the timer
     * is posted once.
     */
    private void initDialog() {
        balanceDialog = new PromptDialog(mContext, "Insufficient fund, Go Deposit");
        balanceDialog.setTitle("Tips");
        balanceDialog.setBtnText("Cancel", "Deposit");
        balanceDialog.setOnClickCancelListener(() -> {
            balanceDialog.dismiss();
        });
        balanceDialog.setOnClickConfirmListener(() -> {
            gotoActivity(DepositActivity.class);
            balanceDialog.dismiss();
        });

        bonusDialog = new PromptDialog(mContext, "Insufficient bonus, Go to get more");
        bonusDialog.setTitle("Tips");
        bonusDialog.setBtnText("Cancel", "Get more");
        bonusDialog.setOnClickCancelListener(() -> {
            balanceDialog.dismiss();
        });
        bonusDialog.setOnClickConfirmListener(() -> {
            gotoActivity(BonusActivity.class);
            bonusDialog.dismiss();
        });


        // Opened from ll_trade_type; it is closed by its cancel icon or once a variety has been
        // applied.
        mTypeSelectDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_trade_type_select;
            }
        };

        mTypeSelectDialog.setWidthPercent(0.89f);
        tl_dialog_trade_type = mTypeSelectDialog.findViewById(R.id.tl_dialog_trade_type);
        ImageView ivTradeTypeCancel = mTypeSelectDialog.findViewById(R.id.iv_dialog_trade_type_cancel);
        ivTradeTypeCancel.setOnClickListener(v -> mTypeSelectDialog.dismiss());
        RecyclerView rvTradeType = mTypeSelectDialog.findViewById(R.id.rv__dialog_trade_type);

        // Binds one variety row; closed markets are greyed out and show their next opening time,
        // open ones show their ratio.
        commonAdapter = new CommonAdapter<VarietyBean.DataBean>(mContext, R.layout.rv_item_trade_type_item) {
            @Override
            protected void convert(ViewHolder holder, VarietyBean.DataBean item, int position) {
                ImageView ivTradeTypeIcon = holder.getView(R.id.tv_trade_type_icon);
                TextView tvTradeTypeItemName = holder.getView(R.id.tv_trade_type_item_name);
                TextView tvProfit = holder.getView(R.id.tv_profit);
                TextView tvHot = holder.getView(R.id.tv_hot);

                // exchangeStatus 0 means closed; nextTime is formatted as "MM.dd HH:mm", with "-"
                // when DateUtil returns an empty string.
                if (item.getExchangeStatus() == 0) {//休市关闭
                    String dateStr = DateUtil.timeStamp2Strtime(item.getNextTime(), "MM.dd HH:mm");
                    dateStr = (dateStr.equals("") ? "-" : dateStr);
                    tvProfit.setText("Opening at:" + dateStr);

                    // Saturation 0 turns the icon grey.
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);//饱和度 0 为灰色
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    ivTradeTypeIcon.setColorFilter(filter);//过滤icon 本来是彩色 这里设置过滤器

                    tvTradeTypeItemName.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    tvProfit.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                    tvHot.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    tvHot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {//开市
                    String format = new DecimalFormat("0").format(item.getCurRatio() * 100);
                    tvProfit.setText(format + "%");
                    // Rows are recycled, so an open row must remove a grey filter left over from a
                    // closed one.
                    ColorMatrixColorFilter matrixFilter = (ColorMatrixColorFilter) ivTradeTypeIcon.getColorFilter();
                    if (matrixFilter != null) {
                        ivTradeTypeIcon.setColorFilter(null);
                    }

                    tvTradeTypeItemName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvProfit.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    tvHot.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvHot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red));
                }

                // The hot badge is hidden only when isHot is 0.
                if (item.getIsHot() == 0) {
                    tvHot.setVisibility(View.GONE);
                } else {
                    tvHot.setVisibility(View.VISIBLE);
                }

                tvTradeTypeItemName.setText(item.getVarietyName());
                GlideUtil.loadImg(mContext, item.getVarietyIcon(), ivTradeTypeIcon);
            }
        };

        rvTradeType.setAdapter(commonAdapter);
        // Taps on closed varieties are ignored. Otherwise the tapped variety is remembered,
        // isCheck is set and positions are requested; getPositionSuccess decides whether to
        // switch, warn or ask for login.
        commonAdapter.setOnItemClickListener((view, holder, i) -> {
            // 点击事件
            if (commonAdapter.getDataByPosition(i).getExchangeStatus() == 0)
                return;//休市关闭的
            //查询持仓订单，判断当前是否有下单
            String payType = rbTypeDemo.isChecked() ? "2" : "1";
            String httpAndroidId = (boolean) SPUtil.get(mContext, "isLogin", false) ? "" :
                    (String) SPUtil.get(mContext, "androidID", "");
            // marketPoint is stored at tap time, before the switch itself happens.
            SPUtil.put(mContext, "marketPoint", commonAdapter.getDataByPosition(i).getMarketPoint());
            selectVarietyBean = commonAdapter.getDataByPosition(i);
            // Tells getPositionSuccess that the coming reply answers this tap.
            isCheck = true;
            mPresenter.getPositionOrders(payType, httpAndroidId);
        });

        // Position 0 is always All. Position 1 is Crypto only when crypto items exist; with no
        // crypto the tabs are All and Currencies, so position 1 means currencies.
        tl_dialog_trade_type.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选择币种类型tab切换 刷新RecyclerView
                commonAdapter.clearData();
                // The chosen list is reordered by splitList each time its tab is selected.
                if (tab.getPosition() == 0) {
                    //所有的币种
                    if (allList.size() > 0) {
                        splitList(allList);
                        commonAdapter.addAllData(allList);
                    }
                } else {
                    // With crypto present, position 1 is Crypto and any later position is
                    // Currencies.
                    if (cryptoList.size() > 0) {
                        if (tab.getPosition() == 1) {//数字货币
                            splitList(cryptoList);
                            commonAdapter.addAllData(cryptoList);
                        } else {
                            splitList(currenciesList);
                            commonAdapter.addAllData(currenciesList);//法定货币
                        }
                    } else {
                        splitList(currenciesList);
                        commonAdapter.addAllData(currenciesList);//法定货币
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //开启2秒一次的定时器 用于画行情线
        mHandler.postDelayed(heartBeatRunnable, 2 * 1000);
        //请求接口
        mPresenter.getVarietyList();
    }

    @Override
    public void showErrorMsg(String msg) {
        if (msg.equals(""))
            return;
        // The dialog is built once. Later calls put the new text in it and show it again if it is
        // hidden. An empty message is ignored.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> {
                dialog.dismiss();
            });
            dialog.show();
        } else {
            dialog.setContent(msg);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * One handler for six views: deposit or login, the variety dialog, the +/- amount buttons and
     * the CALL and PUT buttons.
     */
    @OnClick({R.id.tv_trade_title_right,
            R.id.ll_trade_type, R.id.tv_order_amount_add,
            R.id.tv_order_amount_sub, R.id.ll_trade_call,
            R.id.ll_trade_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logged in posts goToDeposit for another screen to handle; logged out opens login.
            case R.id.tv_trade_title_right://充值
                boolean isLogin = (boolean) SPUtil.get(mContext, "isLogin", false);//登录 充值
                if (isLogin) {
                    EventBus.getDefault().post(new MessageEvent("goToDeposit"));
                } else {//没有登录则进入登录页面
                    gotoActivity(LoginActivity.class);
                }
                break;
            // The list is requested again on each open, so statuses and ratios are fresh; the
            // dialog also scrolls back to the top.
            case R.id.ll_trade_type:
                // 展示类别选择dialog
                mPresenter.getVarietyList();
                // The view is looked up again inside the dialog and skipped if it is not found.
                RecyclerView rvTradeType = mTypeSelectDialog.findViewById(R.id.rv__dialog_trade_type);
                if (null != rvTradeType) {
                    rvTradeType.smoothScrollToPosition(0);
                }
                mTypeSelectDialog.show();
                break;
            // Adds 10 but never exceeds maxMoney: curMoney 9995 with max 10000 becomes 10000.
            case R.id.tv_order_amount_add://增加金额
                if (bHide)
                    bHide = false;
                else
                    curMoney += 10;

                // The clamp applies even when bHide skipped the step, so a typed amount above max
                // is cut to max.
                if (curMoney > maxMoney)
                    curMoney = maxMoney;
                tvOrderAmount.setText("" + curMoney);
                break;
            // Subtracts 10 but never goes below minMoney.
            case R.id.tv_order_amount_sub://减少金额
                if (bHide)
                    bHide = false;
                else
                    curMoney -= 10;

                if (curMoney < minMoney)
                    curMoney = minMoney;
                tvOrderAmount.setText("" + curMoney);
                break;
            // touch_order blocks both order buttons for one second after a tap, while the tapped
            // button is shown grey.
            case R.id.ll_trade_call://启动CALL(看涨or涨倍)
                if (!touch_order) {
                    touch_order = true;
                    placeOrder(1);//CALL
                    findViewById(R.id.ll_trade_call).setBackgroundResource(
                            R.drawable.shape_trade_put_gray
                    );
                    // After one second the button's own background returns and taps are accepted
                    // again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ll_trade_call).setBackgroundResource(
                                    R.drawable.shape_trade_put_up
                            );
                            touch_order = false;
                        }
                    }, 1000);
                }
                break;
            case R.id.ll_trade_put://Put(看跌or跌倍)
                if (!touch_order) {
                    touch_order = true;
                    placeOrder(0);//PUT
                    findViewById(R.id.ll_trade_put).setBackgroundResource(
                            R.drawable.shape_trade_put_gray
                    );
                    //点击交易 防止重复点击 1秒可以再点击
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.ll_trade_put).setBackgroundResource(
                                    R.drawable.shape_trade_put_down
                            );
                            touch_order = false;
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Checks the amount against the limits and the shown balance, then sends an order with code
     * 80001 over the WebSocket. The result is not returned here; it comes back in
     * onMessage(String) under code 80001.
     */
    private void placeOrder(int direction) {
        if (StringUtil.isEmpty(tvOrderAmount.getText().toString())) {
            showToastSafe("Minimum trading amount for one order is Rs."+ minMoney);
            return;
        }

        //判断是不是属于最大金额和最小金额
        float betMoney = Float.parseFloat(tvOrderAmount.getText().toString());
        if (betMoney > maxMoney) {
            showToastSafe("Maximun trading amount for one order is Rs."+ maxMoney);
            return;
        }
        if (betMoney < minMoney) {
            showToastSafe("Minimum trading amount for one order is Rs."+ minMoney);
            return;
        }

        //判断下单金额和余额的比较
        try {
            // Without a sign yet, "₹" is assumed so that it can be stripped from the label.
            if (Symbol.equals(""))
                Symbol = "₹";
            // The balance is read back from its label, formatted as Symbol + "0.00" by
            // getMainUserInfo. If the text cannot be parsed, the catch below ends the method with a
            // toast and no order is sent.
            float balance = Float.parseFloat(tvBalance.getText().toString().replace(Symbol, ""));
            // Demo mode only shows a toast; real mode offers the deposit prompt.
            if (betMoney > balance) {
                if (rbTypeDemo.isChecked()){
                    showToastSafe("Insufficient fund");
                }else {
                    balanceDialog.show();
                }
                return;
            }

            //下单

            Map<String, Object> subscribe80001 = new HashMap<>();
            // The message holds the command code, the order data, both tokens, payType and fixed
            // request fields, all serialised to one JSON object.
            subscribe80001.put("code", "80001");

            HashMap<String, Object> params = new HashMap<String, Object>();
            //varietyId 品种ID
            params.put("varietyId", curTypeId);
            //方向 0:PUT 1:CALL
            params.put("direction", direction);
            // timeLevel and couponId are always sent as 0 from this screen.
            params.put("timeLevel", 0);
            //下单金额
            params.put("money", betMoney);
            //使用的卡券ID
            params.put("couponId", 0);

            subscribe80001.put("data", params);

            // The stored cookie string must have exactly two ";" parts; each part minus its first
            // seven characters becomes a token, otherwise both tokens are sent empty.
            String cookies = (String) SPUtil.get(mContext, "cookies", "");
            String[] split = cookies.split(";");
            if (split.length == 2) {
                subscribe80001.put("token1", split[0].substring(7));
                subscribe80001.put("token2", split[1].substring(7));
            } else {
                subscribe80001.put("token1", "");
                subscribe80001.put("token2", "");
            }
            // payType follows the checked button: 1 for real, 2 for demo.
            if (rbTypeReal.isChecked())
                subscribe80001.put("payType", 1);//1实盘，2模拟
            else
                subscribe80001.put("payType", 2);// 1实盘 2模拟
            subscribe80001.put("host", "api.broker.example");
            subscribe80001.put("language", "en_US");
            subscribe80001.put("coinType", "INR");
            subscribe80001.put("buyType", 0);
            subscribe80001.put("countryCode", "IN");
            subscribe80001.put("deviceId", (String) SPUtil.get(mContext, "androidID", ""));

            // JSONObject turns the nested params map into a nested JSON object.
            String subscribePush = new JSONObject(subscribe80001).toString();
            // A failure before this point is caught below and ends with a toast; nothing is sent.
            WebSocketManager.getInstance().sendMessage(subscribePush);
            LogUtil.e("WebSocket下单");
        } catch (Exception e) {
            e.printStackTrace();
            showToastSafe("Order failed, please try again later");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_trade;
    }

    @Override
    public void requestData() {
    }

    /**
     * Runs every 2 s until onDestroy clears the handler. It starts one draw sequence 100 ms
     * after each beat, and re-posts itself every time whether or not drawing happened.
     */
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            //触发画线
            if (currentTimeMillis - sendTime >= 2000) {
                sendTime = currentTimeMillis;
                mHandler.postDelayed(heartBeatDrawRunnable, 100);
            }
            mHandler.postDelayed(this, 2 * 1000);
        }
    };

    /**
     * Draws the latest buffered quote in three steps 50 ms apart, moving from lastPoint to the new
     * price. With lastPoint 100 and a quote of 103 it adds 101, 102 and then 103.
     */
    private Runnable heartBeatDrawRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps closer than 50 ms to the last one are dropped.
            long drawTimeCur = System.currentTimeMillis();
            if (drawTimeCur - drawTime >= 50) {
                drawTime = drawTimeCur;
                //集合不为空的时候 执行画线
                if (wsSubBeans.size() > 0) {
                    // Only the newest push is drawn; older ones still in the list are skipped.
                    WsSubBean wsSubBean = wsSubBeans.get(wsSubBeans.size() - 1);
                    String dataStr = wsSubBean.getData().getData();
                    String[] split = dataStr.split(",");
                    if (split.length == 4)//币种不一样，就不消费
                        if (split[0].equals(curType)) {
                            if (mDyLineChartUtil == null)
                                return;
                            // The second comma field is the price; the third field is passed to
                            // addEntry unchanged.
                            double dCurPoint = Double.parseDouble(split[1]);
                            double pointDis = dCurPoint - lastPoint;
                            nowIndex++;
                            // Only the first step passes true to addEntry.
                            if (nowIndex == 1) {
                                mDyLineChartUtil.addEntry(split[2], lastPoint + pointDis * nowIndex / totalIndex, dCurPoint,true);
                                mHandler.postDelayed(this, 50);
                            } else if (nowIndex >= totalIndex) {
                                // The last step resets the counter, clears the buffer and makes
                                // the new price the base for the next quote.
                                nowIndex = 0;
                                wsSubBeans.clear();
                                lastPoint = Double.parseDouble(split[1]);
                                mDyLineChartUtil.addEntry(split[2], dCurPoint, dCurPoint,false);
                            } else {
                                // Middle steps keep lastPoint as their base, so step 2 of 3 lands
                                // two thirds of the way.
                                mDyLineChartUtil.addEntry(split[2], lastPoint + pointDis * nowIndex / totalIndex, dCurPoint,false);
                                mHandler.postDelayed(this, 50);
                            }
                        }
                }

            }
        }
    };

    // 获取交易对对应的行情
    @Override
    public void getVarietyList(VarietyBean bean) {

        // An empty reply changes nothing, so the lists, tabs and variety on screen stay as they
        // were.
        if (bean.getData().size() <= 0)
            return;

        // The offset between server time and device time is stored; every presenter reply below
        // stores it again.
        SPUtil.put(mContext, "SystemTime", bean.getDts() - System.currentTimeMillis());

        cryptoList.clear();
        currenciesList.clear();
        for (VarietyBean.DataBean item : bean.getData()) {
            // Type 3 goes to the crypto list; every other type goes to currencies.
            if (item.getType() == 3) {
                cryptoList.add(item);
            } else {
                currenciesList.add(item);
            }
        }
        // The tabs are rebuilt on each reply so they match the lists just filled.
        tl_dialog_trade_type.removeAllTabs();
        tl_dialog_trade_type.addTab(tl_dialog_trade_type.newTab().setText("All"));

        if (cryptoList.size() > 0)
            tl_dialog_trade_type.addTab(tl_dialog_trade_type.newTab().setText("Crypto"));

        if (currenciesList.size() > 0)
            tl_dialog_trade_type.addTab(tl_dialog_trade_type.newTab().setText("Currencies"));

        // allList is rebuilt from the reply and reordered before the variety on screen is looked
        // up.
        allList.clear();
        allList.addAll(bean.getData());
        splitList(allList);
        // The new list may be sorted otherwise (logged in or out): the variety on screen is found
        // again by its id, so clickIndex stays its position in allList.
        for (int i = 0; clickIndex != -1 && i < allList.size(); i++) {
            if (allList.get(i).getVarietyId() == curTypeId)
                clickIndex = i;
        }
        // The adapter is refilled with the full list, whichever tab was selected before.
        commonAdapter.clearData();
        commonAdapter.addAllData(allList);
        // 选中第一个或上次点击的品种
        if (clickIndex == -1) {
            // With clickIndex -1 the first entry after sorting becomes current; an index at or
            // past the list size leaves the variety on screen unchanged.
            bean.getData().get(0).setSelect(true);
            //更新UI
            setTradeCoinType(allList.get(0));
            selectVarietyBean = allList.get(0);
        } else if (clickIndex < bean.getData().size()) {
            bean.getData().get(clickIndex).setSelect(true);
            //更新UI
            setTradeCoinType(allList.get(clickIndex));
            selectVarietyBean = allList.get(clickIndex);
        }
        // Stores the marketPoint of the variety chosen above.
        SPUtil.put(mContext, "marketPoint", selectVarietyBean.getMarketPoint());
    }

    @Override
    public void getTradeOrderListSuccess(TradeOrderBean tradeOrderBean) {
        // 获取指定交易对最近交易订单列表
        if (tradeOrderBean.getCode() == 200
                && null != tradeOrderBean.getData()
                && tradeOrderBean.getData().size() > 0) {
            SPUtil.put(mContext, "SystemTime", tradeOrderBean.getDts() - System.currentTimeMillis());

            // Each order becomes one banner line such as "<user> PUT <variety>"; direction 0 gives
            // PUT and any other value gives CALL.
            for (TradeOrderBean.DataBean bean : tradeOrderBean.getData()) {
                String direction = (bean.getDirection() == 0) ? "PUT" : "CALL";

                titleBanners.add(bean.getUserName() + " "
                        + direction + " " + bean.getVarietyName());
            }
        }
        // The banner is set even when the reply holds no orders.
        tradeTitleBanner.setDatas(titleBanners);
    }

    // 更新当前登录用户的入金和收益情况
    @Override
    public void getMainUserInfo(MainUserInfoBean bean) {

        // Keeps the reply and replaces the one stored with SPSaveClass, whatever its code.
        SPUtil.put(mContext, "SystemTime", bean.getDts() - System.currentTimeMillis());

        mainUserInfoBean = bean;
        SPSaveClass.removeClass(mContext, MainUserInfoBean.class);
        SPSaveClass.saveClass(mContext, bean);
        // A 200 reply refreshes the label and caches all three balances; any other code shows the
        // cached balance for the checked mode.
        if (bean.getCode() == 200) {
            Symbol = bean.getData().getSign();
            tv_trade_symbol.setText(Symbol);

            // Balances get two decimals: 1234.5 becomes "1234.50", which is the form placeOrder
            // parses back.
            DecimalFormat df = new DecimalFormat("0.00");
            String realBalance = df.format(bean.getData().getMoneyUsable());
            String realLock = df.format(bean.getData().getMoneyFrozen());
            String demoBalance = df.format(bean.getData().getScoreUsable());

            if (rbTypeDemo.isChecked())
                tvBalance.setText(Symbol + demoBalance);
            else tvBalance.setText(Symbol + realBalance);
            SPUtil.put(mContext, "realMoney", realBalance);
            SPUtil.put(mContext, "demoMoney", demoBalance);
            SPUtil.put(mContext, "realFrozenMoney", realLock);
            // The same fragment handles this event and rewrites the real-balance label from the
            // cache.
            EventBus.getDefault().post(new MessageEvent("settlementSuccess"));
        } else {
            // Falls back to "0" when no balance has been cached yet.
            String realMoney = (String) SPUtil.get(mContext, "realMoney", "0");
            String demoMoney = (String) SPUtil.get(mContext, "demoMoney", "0");
            if (rbTypeDemo.isChecked())
                tvBalance.setText(Symbol + demoMoney);
            else tvBalance.setText(Symbol + realMoney);
        }
    }

    /**
     * Runs on the main thread for events posted by this fragment or other screens; each title has
     * its own case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.getTitle()) {
            // After login the screen switches to real trading, applies a variety the user picked
            // while logged out, subscribes to order results again and reloads the variety list.
            case "loginSuccess":
                tv_trade_title_right.setText("Deposit");
                mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                rbTypeReal.setChecked(true);//登陆后强制到实盘交易
                tradeType = 1;
                // selectIndex is set only when a logged-out user was refused a variety; it is
                // reset so it is used once.
                if (selectIndex >= 0) {
                    allList.get(selectIndex).setSelect(true);
                    setTradeCoinType(allList.get(selectIndex));
                    clickIndex = selectIndex;
                    selectIndex = -1;
                }
                // Subscribed again after the real button is checked, so the request carries
                // payType 1.
                SubscriptionOrderResult(1);
                mPresenter.getVarietyList();
                break;
            // After logout the screen goes back to demo, and clickIndex -1 makes the reloaded list
            // start from its first variety.
            case "loginExitSuccess":
                tv_trade_title_right.setText("Login");
                rbTypeDemo.setChecked(true);
                mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                clickIndex = -1;
                SubscriptionOrderResult(2);
                mPresenter.getVarietyList();
                break;
            // Demo mode keeps its label; real mode shows the cached real balance.
            case "settlementSuccess":
                if (rbTypeDemo.isChecked()) {

                } else
                    tvBalance.setText(Symbol + (String) SPUtil.get(mContext, "realMoney", "0"));
                break;
            // Posted by onConnectFailed; tries to reconnect and shows the loading dialog that
            // onConnectSuccess dismisses.
            case "showErrorDialog":
                //弹窗
                WebSocketManager.getInstance().connect();
                showLoadingDialog();
                break;
            // Draws the line of the order just accepted from the fields set by the 80001 reply;
            // direction 0 uses the call colour, any other value the put colour.
            case "traderefresh":
                if (direct == 0) {
                    mDyLineChartUtil.initStraightLineDataSet(batchno,getTime,
                            ContextCompat.getColor(mContext,R.color.home_call),""+payMoney,""+profitMoney
                            );
                } else {
                    mDyLineChartUtil.initStraightLineDataSet(batchno,getTime,
                            ContextCompat.getColor(mContext,R.color.home_put),""+payMoney,""+profitMoney
                            );
                }
                break;
            // Reloads the saved trade type only while this fragment is not visible.
            case "checkTradeType":
                if (!isV) {//在首页tab切换的时候 如果是在首页，就不需要了
                    tradeType = (int) SPUtil.get(mContext, "selectTradeType", 2);
                    if (tradeType == 1) {
                        rbTypeReal.setChecked(true);
                    } else {
                        rbTypeDemo.setChecked(true);
                    }
                    //支付方式 1实盘 2模拟
                    mPresenter.getMainUserInfo(tradeType + "", "1", androidId);
                }
                break;
        }
    }

    /**
     * Restarts the banner animation and reconnects the WebSocket if it is down.
     */
    @Override
    public void onResume() {
        super.onResume();

        tradeTitleBanner.startViewAnimator();

        // Reconnecting leads to onConnectSuccess, which renews both subscriptions.
        if (!WebSocketManager.getInstance().isConnect()) {
            WebSocketManager.getInstance().connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tradeTitleBanner.stopViewAnimator();
    }

    /**
     * Removes every callback posted on mHandler, which stops both chart runnables.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止画行情线的定时器
        mHandler.removeCallbacksAndMessages(null);
    }

    // 处理接收的历史数据
    @Override
    public void getHistorySuccess(HistoryKBean bean) {
        // 历史数据,画分时线
        if (bean.getCode() == 200) {
            // Only a 200 reply with data updates the chart; any other reply leaves the chart and
            // positions untouched.
            SPUtil.put(mContext, "SystemTime", bean.getDts() - System.currentTimeMillis());

            if (bean.getData() != null) {
                // Entries are reversed after parsing, so the entry at index pointNumber ends the
                // series.
                List<String> list = StringFormat.getList(bean.getData());
                Collections.reverse(list);
                // The chart is rebuilt only when exactly 150 entries arrive; the first field of
                // the last one becomes lastPoint.
                if (list.size() == (Integer.parseInt(pointNumber) + 1)) {
                    mDyLineChartUtil = new DyLineChartUtil(mLineChart, "Time sharing",
                            ContextCompat.getColor(mContext, R.color.home_line_color), mContext, 180, list);
                    lastPoint = Double.parseDouble(list.get(Integer.parseInt(pointNumber)).split(",")[0]);
                }

                // 再获取已下单的订单
                String payType = rbTypeDemo.isChecked() ? "2" : "1";
                String httpAndroidId = (boolean) SPUtil.get(mContext, "isLogin", false) ? "" :
                        (String) SPUtil.get(mContext, "androidID", "");

                // The coming position reply is marked as a chart request, so getPositionSuccess
                // draws order lines.
                isVsOrder = true;
                mPresenter.getPositionOrders(payType, httpAndroidId);
            }
        }
    }

    // 查询到仓位后的处理，此处效果为加载历史的线
    @Override
    public void getPositionSuccess(PositionOrderBean positionOrderBean) {//查询订单
        // 当前品种有持仓时画出订单线
        SPUtil.put(mContext, "SystemTime", positionOrderBean.getDts() - System.currentTimeMillis());
        // Two requests share this callback. isVsOrder is checked first, so a chart request is
        // served even if isCheck is also set, and isCheck then waits for the next reply.
        if (isVsOrder) {
            isVsOrder = false;
            // Lines are drawn only when the variety on screen has open orders.
            if (isCurPositionOrder(positionOrderBean.getData())) {
                for (int j = 0; j < positionOrderBean.getData().size(); j++) {
                    PositionOrderBean.DataBean dataBean = positionOrderBean.getData().get(j);

                    // The profit label uses the order's own stake. With a stake of 100 and a ratio
                    // of 0.85 it shows 85.0. When couponId is not -1, the stake is added on top:
                    // 100 + 85.0 = 185.0.
                    double money = 0;
                    if (dataBean.getCouponId() == -1) {
                        money = dataBean.getMoney()
                                * curRatio;//盈利
                    } else {
                        money = dataBean.getMoney() + (dataBean.getMoney()
                                * curRatio);//盈利
                    }

                    // Orders of other varieties in the same reply are skipped.
                    if (dataBean.getVarietyType().equals(curType)) {
                        // Direction 0 uses the call colour, any other value the put colour,
                        // matching the traderefresh event.
                        if (dataBean.getDirection() == 0) {
                            mDyLineChartUtil.initStraightLineDataSet(dataBean.getBatchNo(),
                                    getTime,
                                    ContextCompat.getColor(mContext, R.color.home_call),
                                    dataBean.getBuyTime(),
                                    dataBean.getDendline(),
                                    (float) dataBean.getOpenPrice(),
                                    "" + dataBean.getMoney(), "" + money);
                        } else {
                            mDyLineChartUtil.initStraightLineDataSet(dataBean.getBatchNo(),
                                    getTime,
                                    ContextCompat.getColor(mContext, R.color.home_put),
                                    dataBean.getBuyTime(),
                                    dataBean.getDendline(),
                                    (float) dataBean.getOpenPrice(),
                                    "" + dataBean.getMoney(), "" + money);
                        }
                    }
                }
            }
            return;
        }

        // Answers a tap in the variety dialog; the flag is cleared so later replies do not repeat
        // the check.
        if (isCheck) {
            isCheck = false;
            // Open orders on the variety on screen lead to a warning before switching.
            if (isCurPositionOrder(positionOrderBean.getData())) {
                checkDialog.show();
            } else {
                //没有持仓单子的时候，没登录 禁止查看币种详情
                if (!(boolean) SPUtil.get(mContext, "isLogin", false)
                        && selectVarietyBean.getTradeFlag() == 0) {
                    // The tapped variety's index is kept so loginSuccess can open it after login.
                    selectIndex = allList.indexOf(selectVarietyBean);
                    noLoginDialog.show();
                    mTypeSelectDialog.dismiss();
                    return;
                }
                // Same switch as the confirm button of checkDialog.
                setTradeCoinType(selectVarietyBean);
                clickIndex = allList.indexOf(selectVarietyBean);
                mTypeSelectDialog.dismiss();
            }
        }
    }

    /**
     * Returns true when any order belongs to curType, the variety on screen, not the one just
     * tapped; a null list gives false.
     */
    private boolean isCurPositionOrder(List<PositionOrderBean.DataBean> list) {
        if (null == list)
            return false;
        // Stops at the first match.
        for (PositionOrderBean.DataBean bean : list) {
            if (bean.getVarietyType().equals(curType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * On each connection, quotes for the current variety and order results are subscribed again,
     * and the loading dialog is dismissed.
     */
    @Override
    public void onConnectSuccess() {
        // The argument is not read; Subscribe101 always uses curType.
        Subscribe101("connect");
        dismissLoadingDialog();
        //订阅下单监听
        SubscriptionOrderResult(0);
    }

    // 订阅101 行情，参数未使用，订阅的是当前品种 curType
    private void Subscribe101(String from) {
        //还没选中品种时不订阅
        if (curType.equals(""))
            return;
        // The map is created once and rewritten on each call, so it always carries the current
        // variety and tokens.
        if (null == getSubscribePr101)
            getSubscribePr101 = new HashMap<>();
        // Tokens are the text after "=" in each of two ";" parts: "a=1;b=2" gives "1" and "2". Any
        // other number of parts sends empty tokens.
        String cookies = (String) SPUtil.get(mContext, "cookies", "");
        String[] split = cookies.split(";");
        getSubscribePr101.put("code", "101");
        getSubscribePr101.put("data", curType);
        if (split.length == 2) {
            getSubscribePr101.put("token1", split[0].split("=")[1]);
            getSubscribePr101.put("token2", split[1].split("=")[1]);
        } else {
            getSubscribePr101.put("token1", "");
            getSubscribePr101.put("token2", "");
        }
        getSubscribePr101.put("device-ios", "");
        getSubscribePr101.put("device-android", "");
        getSubscribePr101.put("device-h5", "");
        getSubscribePr101.put("countryCode", "IN");
        getSubscribePr101.put("host", "api.broker.example");
        getSubscribePr101.put("language", "en_US");
        getSubscribePr101.put("deviceId", (String) SPUtil.get(mContext, "androidID", ""));
        String subscribePush = new JSONObject(getSubscribePr101).toString();
        WebSocketManager.getInstance().sendMessage(subscribePush);
    }

    private boolean isCheck = false;
    private boolean touch_order = false;

    /**
     * 订阅指定交易对最近交易订单列表（ws_command: 103）
     */
    private void Subscribe103() {
        // Built on the first call only; later calls send the cached content again, tokens
        // included.
        if (getSubscribePr103 == null) {
            String cookies = (String) SPUtil.get(mContext, "cookies", "");
            String[] split = cookies.split(";");
            getSubscribePr103 = new HashMap<>();
            getSubscribePr103.put("code", "103");
            if (split.length == 2) {
                getSubscribePr103.put("token1", split[0].split("=")[1]);
                getSubscribePr103.put("token2", split[1].split("=")[1]);
            } else {
                getSubscribePr103.put("token1", "");
                getSubscribePr103.put("token2", "");
            }
            getSubscribePr103.put("host", "api.broker.example");
            getSubscribePr103.put("language", "en_US");
            getSubscribePr103.put("deviceId", (String) SPUtil.get(mContext, "androidID", ""));
        }
        // The JSON is built again from the cached map on every call.
        String subscribePush = new JSONObject(getSubscribePr103).toString();
        WebSocketManager.getInstance().sendMessage(subscribePush);
    }

    /**
     * 订阅下单成功推送 （ws_command: 80007）
     */
    private void SubscriptionOrderResult(int order) {
        //订阅下单
        Map<String, Object> subscribe80007 = new HashMap<>();
        // Built fresh on each call, so payType always follows the button checked at that moment.
        subscribe80007.put("code", "80007");

        // The tokens come from the same cookie split as placeOrder, by dropping the first seven
        // characters of each part.
        String cookies = (String) SPUtil.get(mContext, "cookies", "");
        String[] split = cookies.split(";");
        if (split.length == 2) {
            subscribe80007.put("token1", split[0].substring(7));
            subscribe80007.put("token2", split[1].substring(7));
        } else {
            subscribe80007.put("token1", "");
            subscribe80007.put("token2", "");
        }
        // Called from loginSuccess after real is checked, from loginExitSuccess after demo is
        // checked, and on connect.
        if (rbTypeReal.isChecked())
            subscribe80007.put("payType", 1);//1实盘，2模拟
        else
            subscribe80007.put("payType", 2);// 1实盘 2模拟
        subscribe80007.put("host", "api.broker.example");
        subscribe80007.put("language", "en_US");
        subscribe80007.put("coinType", "INR");
        subscribe80007.put("buyType", 0);
        subscribe80007.put("deviceId", (String) SPUtil.get(mContext, "androidID", ""));
        String subscribePush = new JSONObject(subscribe80007).toString();
        WebSocketManager.getInstance().sendMessage(subscribePush);
    }

    /**
     * Posting the event moves the handling to the main thread through EventBus.
     */
    @Override
    public void onConnectFailed() {
        EventBus.getDefault().post(new MessageEvent("showErrorDialog"));
    }

    @Override
    public void onClose() {

    }

    /**
     * Handles WebSocket pushes on the socket's thread: it reads the code first, then parses the
     * message again into the bean for that code. UI work is passed on through diaHandler or
     * EventBus.
     */
    @Override
    public void onMessage(String msg) {
        // Codes other than 101, 103, 80001 and 80007 are ignored.
        int code = new Gson().fromJson(msg, WsBean.class).getCode();
        switch (code) {
            case 101:
                // Quote pushes with inner code 200 are buffered only for curType; the chart timer
                // draws them later.
                WsSubBean subBean = new Gson().fromJson(msg, WsSubBean.class);
                // 处理推送的交易行情,成功码为200
                if (subBean.getData().getCode() == 200) {
                    if (subBean.getData().getData().split(",")[0].equals(curType)) {
                        wsSubBeans.add(subBean);
                    }
                }
                break;
            case 103:
                // Pushes with code 103 are buffered for curType without checking the inner code.
                WsSubBean wsSubBean = new Gson().fromJson(msg, WsSubBean.class);
                if (wsSubBean.getData().getData().split(",")[0].equals(curType)) {
                    wsSubBeans.add(wsSubBean);
                }
                break;
            // Reply to an order sent by placeOrder.
            case 80001://下单
                LogUtil.e("订阅101Message" + msg);
                WsOrderBean wsOrderBean = new Gson().fromJson(msg, WsOrderBean.class);
                if (wsOrderBean.getData().getCode() == 200) {//下单成功
                    if (wsOrderBean.getData().getData().getCouponId() == -1) {
                        // Expected payout rounded to one decimal: a stake of 33 at ratio 0.87 gives
                        // 28.71, stored as 28.7. This value, direct, payMoney and batchno feed the
                        // order line drawn by the traderefresh event.
                        profitMoney = wsOrderBean.getData().getData().getMoney()
                                * curRatio;//盈利
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");//小数不足1位时以0补足
                        String p = decimalFormat.format(profitMoney);//format 返回的是字符串
                        profitMoney = Double.parseDouble(p);
                    } else {
                        profitMoney = wsOrderBean.getData().getData().getMoney() + (wsOrderBean.getData().getData().getMoney()
                                * curRatio);//盈利
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");//小数不足1位时以0补足
                        String p = decimalFormat.format(profitMoney);//format 返回的是字符串
                        profitMoney = Double.parseDouble(p);
                    }
                    // Direction, stake and batch number are kept for the order line drawn by the
                    // traderefresh event.
                    direct = wsOrderBean.getData().getData().getDirection();
                    payMoney = wsOrderBean.getData().getData().getMoney();
                    batchno = wsOrderBean.getData().getData().getBatchNo();
                    // Saves the amount and refreshes the balance on the main thread.
                    diaHandler.sendEmptyMessage(4);
                    //刷新列表数据
                    EventBus.getDefault().post(new MessageEvent("traderefresh"));
                    EventBus.getDefault().post(new MessageEvent("orderSuccess"));
                } else if (wsOrderBean.getData().getCode() == 40108) {
                    gotoActivity(LoginActivity.class);
                } else if (wsOrderBean.getData().getCode() == 40052) {
                    // This runs on the WebSocket thread; the dialog is shown on the main thread.
                    diaHandler.post(() -> balanceDialog.show());
                }
                break;
            // Settlement result of an order; orderSuccess is posted even when the screen is not in
            // front.
            case 80007://订阅时返回的数据
                LogUtil.e("订阅101下单80007 = " + msg);
                EventBus.getDefault().post(new MessageEvent("orderSuccess"));
                // The result is shown only while the main activity is in front; otherwise the push
                // ends here.
                if (CommonUtil.isForeground(mContext, "com.zd.wisetrade.ui.MainActivity")) {//是否在前台
                    // The inner data is itself a JSON string, parsed a second time into the result
                    // bean.
                    SubscriptionOrderBean subscriptionOrderBean = new Gson().fromJson(msg, SubscriptionOrderBean.class);
                    SubscriptionOrderContentBean bean = new Gson()
                            .fromJson(subscriptionOrderBean.getData().getData(), SubscriptionOrderContentBean.class);
                    SPSaveClass.saveClass(mContext, bean);
                    // Only a 200 result is listed; the bean is stored with SPSaveClass before this
                    // check.
                    if (subscriptionOrderBean.getData().getCode() == 200) {
                        // payType 1 goes to the real dialog and any other value to the demo
                        // dialog; whether the dialog is showing picks insert-on-top or
                        // replace-and-show.
                        if (subscriptionOrderBean.getPayType() == 1) {//实盘
                            //如果dialog在显示，就将数据插入到 首部，不在显示 就单个展示对应的数据
                            if (settlementDialog.isShowing()) {//addAllData  addData
                                // The message carries the result to diaHandler, whose case does
                                // the adapter and dialog work on the main thread.
                                Message message = new Message();
                                message.what = 0;
                                message.obj = bean;
                                diaHandler.sendMessage(message);
                            } else {//清空所有数据 插入最新数据 并弹出Dialog
                                Message message = new Message();
                                message.what = 1;
                                message.obj = bean;
                                diaHandler.sendMessage(message);
                            }
                        } else {//模拟
                            // Cases 2 and 3 do the same for the demo dialog.
                            if (settlementDemoDialog.isShowing()) {//addAllData  addData
                                Message message = new Message();
                                message.what = 2;
                                message.obj = bean;
                                diaHandler.sendMessage(message);
                            } else {//清空所有数据 插入最新数据 并弹出Dialog
                                Message message = new Message();
                                message.what = 3;
                                message.obj = bean;
                                diaHandler.sendMessage(message);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 延迟100毫秒显示toast
     */
    private void showToastSafe(final String msg) {
        // The Handler takes the looper of the calling thread and shows the toast 100 ms later on
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        },100);
    }
}
