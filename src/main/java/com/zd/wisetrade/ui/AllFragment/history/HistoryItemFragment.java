/*
 * Shows one account's order history as a paged list, where the type argument decides whether the
 * presenter is asked for kind 1 (TYPE_REAL) or kind 2 orders. requestData asks the presenter for
 * ten orders at a time and passes flag and buyTimeEnd as the paging cursor. GetOrderListSuccess
 * appends the rows, marks in timeList where each new day starts, and stores the cursor for the
 * next page. The adapter's convert draws status-2 orders with a live countdown, whose timer is
 * kept on the view holder and in countDownMap; when the countdown ends, it polls for saved
 * settlement data and redraws the row in the settled layout. Becoming visible, refresh() and the
 * orderSuccess, login and logout events all reload from the first page and scroll to the top, and
 * onDestroy cancels the stored timers.
 */
package com.zd.wisetrade.ui.AllFragment.history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragmentRefresh;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.wang.avi.AVLoadingIndicatorView;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.GetOrderListBean;
import com.zd.wisetrade.bean.data.SubscriptionOrderContentBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.history.HistoryContract;
import com.zd.wisetrade.presenter.history.HistoryPresenter;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.CirclePercentView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 订单记录item
 */
@BindEventBus
public class HistoryItemFragment extends BaseFragmentRefresh<HistoryContract.Presenter, RecyclerView> implements HistoryContract.View {

    /**
     * Bundle key under which newInstance stores the type and initView reads it back.
     */
    private static final String KEY_TYPE = "keyType";
    /**
     * TYPE_REAL makes requestData pass 1 to the presenter; TYPE_DEMO, like any other value, makes
     * it pass 2.
     */
    public static final String TYPE_REAL = "real";
    public static final String TYPE_DEMO = "demo";

    /**
     * Holds the loaded orders; GetOrderListSuccess appends to it and convert draws each one.
     */
    private CommonAdapter<GetOrderListBean.DataBean.DataListBean> commonAdapter;
    private String type;
    /**
     * Paging value sent with every request: "0" for the first page, then the flag returned by the
     * last successful response.
     */
    private String flag = "0";
    /**
     * Show-order number of the last row loaded, sent as the starting point of the next page; empty
     * means the first page.
     */
    private String buyTimeEnd = "";
    /**
     * Deadline of the last row appended, carried across pages so that the first row of a new page
     * gets a date header only when its day differs from the previous page's last row; reset to 0
     * on refresh.
     */
    private long historyTime;
    private boolean isRefreshing;
    /**
     * Set at the start of initView; setUserVisibleHint returns early while it is false, so
     * visibility changes before the view is built start no refresh.
     */
    protected boolean isCreated = false;
    /**
     * One error dialog, created on the first non-empty error and reused by showErrorMsg after
     * that.
     */
    private PromptDialog dialog = null;

    /**
     * Adapter positions of rows that start a new day; convert shows the date header only at these
     * positions.
     */
    private List<Integer> timeList;

    @Override
    public int getLayoutId() {
        return R.layout.frg_history_item;
    }

    @Override
    public HistoryContract.Presenter initPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void initView() {
        isCreated = true;
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString(KEY_TYPE);
        }
        // A rebuilt view starts with no previous deadline, no day markers and no stored timers.
        historyTime = 0;
        isRefreshing = false;
        timeList = new ArrayList<>();
        countDownMap = new SparseArray<>();
        commonAdapter = new CommonAdapter<GetOrderListBean.DataBean.DataListBean>(mContext, R.layout.rv_history_item) {
            @Override
            protected void convert(ViewHolder mHolder, GetOrderListBean.DataBean.DataListBean mItemData, int position) {
                TextView history_time = (TextView) mHolder.getView(R.id.history_time);
                // The header shows this row's deadline as MM/dd/yyyy; unmarked rows hide it, which
                // also clears a header that a recycled holder was showing.
                if (timeList.contains(position)) {
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    history_time.setText(format1.format(mItemData.getDendline()));
                    history_time.setVisibility(View.VISIBLE);
                } else {
                    history_time.setVisibility(View.GONE);
                }

                AVLoadingIndicatorView avi = (AVLoadingIndicatorView) mHolder.getView(R.id.avi);
                // Currency prefix for every amount in the row, read from preferences, with a
                // default when none is stored.
                String moneySign = (String) SPUtil.get(mContext, "moneySign", "₹");

                // Status 2 rows use the linear_wei group with open price, buy time and a
                // countdown; every other status uses the linear_yi1 group with closing price,
                // closing time and earnings.
                if (mItemData.getOrderStatus() == 2) {
                    ((LinearLayout) mHolder.getView(R.id.linear_wei)).setVisibility(View.VISIBLE);
                    ((TextView) mHolder.getView(R.id.history_variety_yi)).setVisibility(View.GONE);
                    ((LinearLayout) mHolder.getView(R.id.linear_yi1)).setVisibility(View.GONE);
                    mHolder.getView(R.id.history_line).setVisibility(View.GONE);
                    // Only the first row hides the upper divider.
                    if (position > 0) {
                        mHolder.getView(R.id.history_line1).setVisibility(View.VISIBLE);
                    } else {
                        mHolder.getView(R.id.history_line1).setVisibility(View.GONE);
                    }
                    TextView history_variety_wei = (TextView) mHolder.getView(R.id.history_variety_wei);
                    history_variety_wei.setVisibility(View.VISIBLE);
                    history_variety_wei.setText(mItemData.getVarietyName());
                    // Direction 0 gets the down icon; any other value gets the up icon.
                    if (mItemData.getDirection() == 0) {
                        Drawable down = getResources().getDrawable(R.mipmap.history_type_put_down);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its natural size first.
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        history_variety_wei.setCompoundDrawables(null, null, down, null);
                    } else {
                        Drawable up = getResources().getDrawable(R.mipmap.history_type_put_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        history_variety_wei.setCompoundDrawables(null, null, up, null);
                    }
                    TextView history_amount_wei = (TextView) mHolder.getView(R.id.history_amount_wei);
                    // Only couponId -1 and 0 show the amount; any other value clears what a
                    // recycled row showed.
                    if (mItemData.getCouponId() == -1) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        history_amount_wei.setText(moneySign + format.format(mItemData.getMoney()));
                    } else if (mItemData.getCouponId() == 0) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        history_amount_wei.setText(moneySign + format.format(mItemData.getMoney()));
                    } else {
                        history_amount_wei.setText("");
                    }

                    // Adds one zero per decimal place: marketPoint 3 gives "#.000", so 1.5 prints
                    // as "1.500". With "#" as the integer part, a value below 1 prints without a
                    // leading zero, e.g. ".500".
                    String pattern = "#.";
                    int marketPoint = mItemData.getMarketPoint();
                    for (int i = 1; i <= marketPoint; i++) {
                        pattern = pattern + "0";
                    }

                    DecimalFormat df1 = new DecimalFormat(pattern);
                    ((TextView) mHolder.getView(R.id.history_peice_wei)).setText(df1.format(mItemData.getOpenPrice()));
                    ((TextView) mHolder.getView(R.id.history_time_wei)).setText(new SimpleDateFormat("HH:mm:ss").format(mItemData.getBuyTime()));

                    CirclePercentView circlePercentView = (CirclePercentView) mHolder.getView(R.id.epv_history_item);
                    final TextView epv_history_text = (TextView) mHolder.getView(R.id.epv_history_text);
                    // Milliseconds left: deadline minus the stored SystemTime value minus the
                    // current clock. For example, deadline 1,000,000, SystemTime 0 and clock
                    // 940,000 leave 60,000 ms.
                    long time = mItemData.getDendline() - (long) SPUtil.get(mContext, "SystemTime", System.currentTimeMillis() + 0L) - System.currentTimeMillis();
                    // A recycled holder may still own the previous row's timer; cancelling it
                    // first keeps one holder from driving two countdowns into the same views, and
                    // dropping it ends that timer's settlement poll.
                    if (mHolder.countDownTimer != null) {
                        mHolder.countDownTimer.cancel();
                        mHolder.countDownTimer = null;
                    }
                    // Only a positive remainder starts a countdown; at zero or below, both
                    // countdown views are hidden and no timer is made.
                    if (time > 0) {
                        avi.setVisibility(View.GONE);
                        circlePercentView.setVisibility(View.VISIBLE);
                        epv_history_text.setVisibility(View.VISIBLE);
                        // Full order length in milliseconds as a float (1 minute gives 60000), so
                        // the division in onTick is floating point.
                        float countTime = mItemData.getDurationTime() * 60 * 1000;
                        mHolder.countDownTimer = new CountDownTimer(time,
                                1000) {

                            public void onTick(long millisUntilFinished) {
                                // Share of the whole order time still left; for example, 30000 ms
                                // left of 60000 gives 50.
                                float percentage = millisUntilFinished / countTime * 100;
                                circlePercentView.setPercentage(percentage);
                                // Minutes and seconds left, shown as "00:07" for 7 or "02:00" for 120.
                                long texttime = millisUntilFinished / 1000L;
                                epv_history_text.setText(String.format("%02d:%02d", texttime / 60, texttime % 60));
                            }

                            // When time runs out, the countdown views give way to the loading
                            // indicator until the settled data for this order arrives.
                            public void onFinish() {
                                circlePercentView.setVisibility(View.GONE);
                                epv_history_text.setVisibility(View.GONE);
                                avi.setVisibility(View.VISIBLE);
                                // 轮询等待已平仓订单数据写入后再刷新该条目
                                // The screen's handler drops the poll when the screen is destroyed.
                                CountDownTimer timer = this;
                                Handler mHandler = getHandler(null);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The holder now shows another row, which its own bind drew.
                                        if (mHolder.countDownTimer != timer) {
                                            return;
                                        }
                                        // Saved settlement data, read again on each poll, since it
                                        // may be written after the countdown ends.
                                        SubscriptionOrderContentBean subscriptionOrderContentBean = SPSaveClass.getClass(mContext, SubscriptionOrderContentBean.class);
                                        if (subscriptionOrderContentBean == null || !TextUtils.equals(subscriptionOrderContentBean.getBatchNo(), mItemData.getBatchNo())) {
                                            // Polls every 100 ms until this order's
                                            // SubscriptionOrderContentBean has been saved; another
                                            // order's is left for that order's row. The row keeps
                                            // showing the loading indicator until then.
                                            mHandler.postDelayed(this, 100);
                                            return;
                                        }
                                        setStartRefreshing(false);
                                        avi.setVisibility(View.GONE);
                                        // Switches this holder in place to the same settled layout
                                        // that convert uses for rows with a status other than 2.
                                        TextView history_variety_wei = (TextView) mHolder.getView(R.id.history_variety_wei);
                                        history_variety_wei.setVisibility(View.GONE);
                                        ((LinearLayout) mHolder.getView(R.id.linear_wei)).setVisibility(View.GONE);
                                        mHolder.getView(R.id.history_line1).setVisibility(View.GONE);

                                        mHolder.getView(R.id.history_line).setVisibility(View.VISIBLE);
                                        ((LinearLayout) mHolder.getView(R.id.linear_yi1)).setVisibility(View.VISIBLE);
                                        TextView history_variety_yi = (TextView) mHolder.getView(R.id.history_variety_yi);
                                        history_variety_yi.setVisibility(View.VISIBLE);
                                        // From here the row is drawn from the saved data, not from
                                        // mItemData, with the same amount, price and time rules as
                                        // the settled branch.
                                        history_variety_yi.setText(subscriptionOrderContentBean.getVarietyName());
                                        if (subscriptionOrderContentBean.getDirection() == 0) {
                                            Drawable down = getResources().getDrawable(R.mipmap.history_type_put_down);
                                            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                                            history_variety_yi.setCompoundDrawables(null, null, down, null);
                                        } else {
                                            Drawable up = getResources().getDrawable(R.mipmap.history_type_put_up);
                                            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                                            history_variety_yi.setCompoundDrawables(null, null, up, null);
                                        }
                                        TextView history_amount_yi = (TextView) mHolder.getView(R.id.history_amount_yi);
                                        if (subscriptionOrderContentBean.getCouponId() == -1) {
                                            DecimalFormat format = new DecimalFormat("0.00");
                                            history_amount_yi.setText(moneySign + format.format(subscriptionOrderContentBean.getMoney()));
                                        } else if (subscriptionOrderContentBean.getCouponId() == 0) {
                                            DecimalFormat format = new DecimalFormat("0.00");
                                            history_amount_yi.setText(moneySign + format.format(subscriptionOrderContentBean.getMoney()));
                                        } else {
                                            history_amount_yi.setText("");
                                        }

                                        String pattern = "#.";
                                        int marketPoint = subscriptionOrderContentBean.getMarketPoint();
                                        for (int i = 1; i <= marketPoint; i++) {
                                            pattern = pattern + "0";
                                        }

                                        DecimalFormat df1 = new DecimalFormat(pattern);
                                        ((TextView) mHolder.getView(R.id.history_price_yi)).setText(df1.format(subscriptionOrderContentBean.getOpenPrice()));
                                        ((TextView) mHolder.getView(R.id.history_time_yi)).setText(new SimpleDateFormat("HH:mm:ss").format(subscriptionOrderContentBean.getBuyTime()));
                                        TextView history_earning_yi = (TextView) mHolder.getView(R.id.history_earning_yi);
                                        if (subscriptionOrderContentBean.getCouponId() == -1) {
                                            DecimalFormat format1 = new DecimalFormat("0.00");
                                            history_earning_yi.setText(moneySign + format1.format(subscriptionOrderContentBean.getWinOrLoss()));
                                        } else if (subscriptionOrderContentBean.getCouponId() == 0) {
                                            DecimalFormat format1 = new DecimalFormat("0.00");
                                            // For couponId 0 the earnings add the stake back, e.g.
                                            // money 100 and winOrLoss 80 show 180; couponId -1
                                            // shows winOrLoss alone, and other ids show nothing.
                                            history_earning_yi.setText(moneySign + format1.format((subscriptionOrderContentBean.getWinOrLoss() + subscriptionOrderContentBean.getMoney())));
                                        } else {
                                            history_earning_yi.setText("");
                                        }
                                        ((TextView) mHolder.getView(R.id.history_closing_price_yi)).setText(df1.format(subscriptionOrderContentBean.getClosePrice()));
                                        ((TextView) mHolder.getView(R.id.history_closing_time_yi)).setText(new SimpleDateFormat("HH:mm:ss").format(subscriptionOrderContentBean.getDendline()));
                                        // Removing the saved data after use means it is drawn
                                        // once; any later poll waits for newly saved data.
                                        SPSaveClass.removeClass(mContext, SubscriptionOrderContentBean.class);
                                        mRefreshView.smoothScrollToPosition(0);
                                        cancel();
                                    }
                                }, 100);


                            }
                        }.start();
                        // Keyed by adapter position, so binding the same position again replaces
                        // the entry; cancelAllTimers stops only the timers still stored here.
                        countDownMap.put(position, mHolder.countDownTimer);

                    } else {
                        circlePercentView.setVisibility(View.GONE);
                        epv_history_text.setVisibility(View.GONE);
                    }

                } else {
                    // A settled row also ends the countdown and the poll a recycled holder still runs.
                    if (mHolder.countDownTimer != null) {
                        mHolder.countDownTimer.cancel();
                        mHolder.countDownTimer = null;
                    }
                    TextView history_variety_wei = (TextView) mHolder.getView(R.id.history_variety_wei);
                    history_variety_wei.setVisibility(View.GONE);
                    ((LinearLayout) mHolder.getView(R.id.linear_wei)).setVisibility(View.GONE);
                    mHolder.getView(R.id.history_line1).setVisibility(View.GONE);

                    mHolder.getView(R.id.history_line).setVisibility(View.VISIBLE);
                    ((LinearLayout) mHolder.getView(R.id.linear_yi1)).setVisibility(View.VISIBLE);
                    TextView history_variety_yi = (TextView) mHolder.getView(R.id.history_variety_yi);
                    history_variety_yi.setVisibility(View.VISIBLE);
                    // Settled rows draw everything from mItemData as the list loaded it.
                    history_variety_yi.setText(mItemData.getVarietyName());
                    if (mItemData.getDirection() == 0) {
                        Drawable down = getResources().getDrawable(R.mipmap.history_type_put_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        history_variety_yi.setCompoundDrawables(null, null, down, null);
                    } else {
                        Drawable up = getResources().getDrawable(R.mipmap.history_type_put_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        history_variety_yi.setCompoundDrawables(null, null, up, null);
                    }
                    TextView history_amount_yi = (TextView) mHolder.getView(R.id.history_amount_yi);
                    if (mItemData.getCouponId() == -1) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        history_amount_yi.setText(moneySign + format.format(mItemData.getMoney()));
                    } else if (mItemData.getCouponId() == 0) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        history_amount_yi.setText(moneySign + format.format(mItemData.getMoney()));
                    } else {
                        history_amount_yi.setText("");
                    }

                    String pattern = "#.";
                    int marketPoint = mItemData.getMarketPoint();
                    for (int i = 1; i <= marketPoint; i++) {
                        pattern = pattern + "0";
                    }

                    DecimalFormat df1 = new DecimalFormat(pattern);
                    ((TextView) mHolder.getView(R.id.history_price_yi)).setText(df1.format(mItemData.getOpenPrice()));
                    ((TextView) mHolder.getView(R.id.history_time_yi)).setText(new SimpleDateFormat("HH:mm:ss").format(mItemData.getBuyTime()));
                    TextView history_earning_yi = (TextView) mHolder.getView(R.id.history_earning_yi);
                    // Same earnings rule as for a finished countdown: couponId -1 shows winOrLoss,
                    // 0 shows winOrLoss plus money, and other ids show nothing.
                    if (mItemData.getCouponId() == -1) {
                        DecimalFormat format1 = new DecimalFormat("0.00");
                        history_earning_yi.setText(moneySign + format1.format(mItemData.getWinOrLoss()));
                    } else if (mItemData.getCouponId() == 0) {
                        DecimalFormat format = new DecimalFormat("0.00");
                        history_earning_yi.setText(moneySign + format.format((mItemData.getWinOrLoss() + mItemData.getMoney())));
                    } else {
                        history_earning_yi.setText("");
                    }
                    ((TextView) mHolder.getView(R.id.history_closing_price_yi)).setText(df1.format(mItemData.getClosePrice()));
                    ((TextView) mHolder.getView(R.id.history_closing_time_yi)).setText(new SimpleDateFormat("HH:mm:ss").format(mItemData.getDendline()));

                }
            }
        };
        // Vertical list with a transparent spacing decoration between items.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 4, R.color.transparent));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            GetOrderListBean.DataBean.DataListBean dataBean = commonAdapter.getDatas().get(position);
        });
    }

    /**
     * Stores the type in the arguments that initView reads, so a fragment built here has its type
     * set before requestData runs.
     */
    public static HistoryItemFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, arg);
        HistoryItemFragment fragment = new HistoryItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lifecycle hooks here only log; loading is driven by requestData, visibility changes and
     * events.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("onStart");
    }

    /**
     * On a pull refresh the cursor goes back to the first page; every call asks for ten orders,
     * passing 1 for TYPE_REAL and 2 for any other type.
     */
    @Override
    public void requestData() {
        if (isRefresh()) {
            isRefreshing = true;
            flag = "0";
            buyTimeEnd = "";
        }
        // Device ID saved under "androidID", or empty when none is stored, passed with every
        // request.
        String androiID = (String) SPUtil.get(mContext, "androidID", "");
        if (type.equals(TYPE_REAL)) {
            mPresenter.getorderlist(1, androiID, 10, flag, buyTimeEnd);
        } else {
            mPresenter.getorderlist(2, androiID, 10, flag, buyTimeEnd);
        }
    }

    /**
     * Requests the first page the same way requestData does on refresh, but leaves isRefreshing
     * untouched and does not itself put the base class into refresh mode.
     */
    private void Refreshis() {
        flag = "0";
        buyTimeEnd = "";
        String androiID = (String) SPUtil.get(mContext, "androidID", "");
        if (type.equals(TYPE_REAL)) {
            mPresenter.getorderlist(1, androiID, 10, flag, buyTimeEnd);
        } else {
            mPresenter.getorderlist(2, androiID, 10, flag, buyTimeEnd);
        }
    }


    /**
     * Does nothing until initView has run; each time the page becomes visible, it reloads from the
     * first page and scrolls to the top.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }

        if (isVisibleToUser) {
            setStartRefreshing(false);
            // 切换和登录之后，刷新后跳转至 0
            mRefreshLayout.autoRefresh();
            mRefreshView.smoothScrollToPosition(0);
        }
    }

    /**
     * Does nothing while the refresh layout is null, so events that arrive before the view is
     * built start no reload.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            setStartRefreshing(false);
            mRefreshLayout.autoRefresh();
            mRefreshView.smoothScrollToPosition(0);
        }
    }


    /**
     * Every path ends with successAfter and the current row count, so a failed request leaves the
     * rows already loaded in place.
     */
    @Override
    public void showErrorMsg(String msg) {
        // 消息为空时不弹窗提示
        if (msg.equals("")) {
            successAfter(commonAdapter.getDatas().size());
            return;
        }

        // The dialog is built once with the first message; later errors show it again, when
        // hidden, with their own text.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // The confirm button only dismisses; the dialog object is kept for later errors.
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            // An error that arrives while the dialog is still showing is dropped, and its text is
            // never shown.
            if (!dialog.isShowing()) {
                dialog.setContent(msg);
                dialog.show();
            }
        }

        successAfter(commonAdapter.getDatas().size());
    }

    //查询投注列表
    @Override
    public void GetOrderListSuccess(GetOrderListBean bean) {

        // Only code 200 counts as success; any other code ends with failureAfter(0) and a short
        // toast of the server's message.
        if (bean.getCode() == 200) {

            flag = String.valueOf(bean.getData().getFlag());
            int size = bean.getData().getData().size();
            // A refresh replaces the list: rows, day markers and the last deadline are cleared
            // before the new page is appended.
            if (isRefresh()) {
                isRefreshing = false;
                historyTime = 0;
                timeList.clear();
                commonAdapter.clearData();
            }
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    commonAdapter.addData(bean.getData().getData().get(i));
                    // Marks the new row when its deadline falls on a different day than the
                    // previous row's. For example, on a first page with two rows on one day and
                    // then one on an earlier day, positions 0 and 2 are marked; position 0 is
                    // compared against the reset value 0.
                    if (!isSameData(historyTime, bean.getData().getData().get(i).getDendline())) {
                        timeList.add(commonAdapter.getDatas().size() - 1);
                    }
                    historyTime = (bean.getData().getData().get(i).getDendline());
                }
            }
            successAfter(commonAdapter.getDatas().size());
            if (commonAdapter.getDatas().size() > 0) {
                // 记录最后一条订单号，作为下一页请求的起点
                buyTimeEnd = commonAdapter.getDataByPosition(commonAdapter.getDatas().size() - 1).getShowOrderNo();
            }
        } else {
            // failureAfter gets 0, whatever number of rows is already loaded.
            failureAfter(0);
            ToastUitl.showShort(mContext, bean.getMsg());
        }
    }

    /**
     * Tapping the empty-list view switches the main activity's tab bar to its first page; the
     * parent fragment's activity must be a MainActivity for the cast to hold.
     */
    @OnClick(R.id.pull_empty_tv)
    public void onViewClicked(View view) {
        MainActivity activity = (MainActivity) getParentFragment().getActivity();
        activity.actMainNtb.setCurrentItem(0);
    }

    /**
     * Timers started by convert, keyed by adapter position; it is created in initView, so it is
     * null before then.
     */
    private SparseArray<CountDownTimer> countDownMap;

    /**
     * 取消所有 item {@link CountDownTimer } 标识
     */
    public void cancelAllTimers() {
        // Null when the fragment is destroyed before initView has run.
        SparseArray<CountDownTimer> timerSparseArray = countDownMap;
        if (timerSparseArray == null) {
            return;
        }
        final int size = timerSparseArray.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = timerSparseArray.get(timerSparseArray.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消计时，防止内存泄漏
        cancelAllTimers();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // The three titles fall through to a single refresh(); any other title is ignored.
        switch (messageEvent.getTitle()) {
            case "orderSuccess":
                // 交易成功后，刷新页面，跳转至 0
            case "loginSuccess":
                // 登录成功后，刷新页面，跳转至 0
            case "loginExitSuccess":
                // 退出登录后，刷新页面，跳转至 0
                refresh();
                break;
        }
    }

    /**
     * Both times are formatted to whole seconds and parsed back, which drops milliseconds, then
     * compared as calendar days in the default time zone; any failure returns false. For example,
     * 10:00 and 23:59 on one local day give true, while 23:59 and 00:00 of the next day give
     * false.
     */
    public static boolean isSameData(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            Long longlt = new Long(date1);
            Long longApy = new Long(date2);

            String date1Str = dateFormat.format(longlt);
            String date2Str = dateFormat1.format(longApy);

            Date date1T = dateFormat.parse(date1Str);
            Date date2T = dateFormat1.parse(date2Str);

            cal1.setTime(date1T);
            cal2.setTime(date2T);
            return isSameDay(cal1, cal2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Equal era, year and day of year mean the same calendar day; if either calendar is null, the
     * result is false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }


}
