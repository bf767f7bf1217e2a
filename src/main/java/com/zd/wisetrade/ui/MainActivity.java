/*
 * Hosts the app's four bottom tabs (trade, history, explore, me) in a pager, and from initView
 * starts a loop that asks the presenter for queued analytics events every five seconds. The
 * presenter answers through getPushSuccess, which turns each returned entry into a Firebase
 * Analytics event. showErrorMsg reuses one prompt dialog, onNewIntent switches tabs from an
 * "index" extra, and a down touch can clear focus and hide the soft keyboard. onDestroy also
 * closes the shared WebSocketManager connection.
 */
package com.zd.wisetrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.GetPushBean;
import com.zd.wisetrade.bean.data.PurChaseBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.MainContract;
import com.zd.wisetrade.presenter.MainPresenter;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllFragment.explore.ExploreFragment;
import com.zd.wisetrade.ui.AllFragment.history.HistoryFragment;
import com.zd.wisetrade.ui.AllFragment.me.MeFragment;
import com.zd.wisetrade.ui.AllFragment.trade.TradeFragment;
import com.zd.wisetrade.utils.WebSocketManager;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {


    /**
     * Public and package-level so the view binding class can assign it directly.
     */
    @BindView(R.id.act_main_ntb)
    public MainNavTabBar actMainNtb;
    @BindView(R.id.act_main_vp)
    NoScrollViewPager actMainVp;
    View rootView;
    int  keyHeight;
    /**
     * Created on the first non-empty error in showErrorMsg and kept for every later message.
     */
    private PromptDialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        disableSwipeBack();
        actMainNtb.setTextColor(R.color.main_tab_text_unselect, R.color.main_tab_text_select);
        actMainNtb.addTab(new TradeFragment(), new MainNavTabBar.TabParam(getResources().getString(R.string.tab_trade), R.drawable.main_tab_trade_unselect, R.drawable.main_tab_trade_select));
        actMainNtb.addTab(new HistoryFragment() , new MainNavTabBar.TabParam(getResources().getString(R.string.tab_history), R.drawable.main_tab_history_unselect, R.drawable.main_tab_history_select));
        actMainNtb.addTab(new ExploreFragment(), new MainNavTabBar.TabParam(getResources().getString(R.string.tab_explore), R.drawable.main_tab_explore_unselect, R.drawable.main_tab_explore_select));
        actMainNtb.addTab(new MeFragment(), new MainNavTabBar.TabParam(getResources().getString(R.string.tab_me), R.drawable.main_tab_me_unselect, R.drawable.main_tab_me_select));
        // With tabs added in the order above, position 2 is Explore and 3 is Me. Me sends a
        // logged-out user to LoginActivity, Explore posts "ticketStatus" only for a logged-in
        // user, and every selection then posts "mainrefresh". The callback returns true in every
        // case.
        actMainNtb.setViewPager(getSupportFragmentManager(), actMainVp, true, position -> {
            if ( position == 3 ) {
                // "isLogin" defaults to false, so a user with no stored flag counts as logged out.
                if (!(Boolean) SPUtil.get(mContext, "isLogin", false)) {
                    gotoActivity(LoginActivity.class);
                }
            }else if (position==2){
                boolean isLogin = (boolean)SPUtil.get(mContext, "isLogin", false);
                if (isLogin){
                    EventBus.getDefault().post(new MessageEvent("ticketStatus"));
                }
            }
            EventBus.getDefault().post(new MessageEvent("mainrefresh"));
            return true;
        });

        rootView = findViewById(R.id.activityRoot);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new 	ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                    rootView.getRootView().getHeight();
                    rootView.getHeight();
                }

        });

        final Handler TimerHandler;
        TimerHandler = getHandler(null);
        // 每5秒轮询一次待上报给firebase的事件
        TimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("请求发给firebase的");
                // Without a stored "gpsadid" the request is still sent, with an empty string.
                String gpsadid = (String) SPUtil.get(mContext,"gpsadid","");
                mPresenter.getPush(gpsadid);
                TimerHandler.postDelayed(this, 5*1000);
            }
        }, 5*1000);
    }

    /**
     * Only a 200 code with a non-null data list is processed. An entry with event_data is parsed
     * from JSON as a purchase and logged with its revenue and currency; an entry without it is
     * mapped by event_name.
     */
    @Override
    public void getPushSuccess(GetPushBean model) {
        LogUtil.e("收到发给firebase的");
        if (model.getCode()==200){
            if (model.getData()!=null){
                for (GetPushBean.DataBean data : model.getData()){
                    if (!TextUtils.isEmpty(data.getEvent_data())){
                        Bundle event_p = new Bundle();
                        Gson gson = new Gson();
                        PurChaseBean purChaseBean = gson.fromJson(data.getEvent_data(), PurChaseBean.class);
                        // A parse that yields no object logs nothing for this entry.
                        if (purChaseBean!=null){
                            event_p.putDouble(FirebaseAnalytics.Param.VALUE, purChaseBean.getRevenue());
                            event_p.putString(FirebaseAnalytics.Param.CURRENCY, purChaseBean.getCurrency());
                            FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.PURCHASE, event_p);
                        }
                    }else {
                        // Two names map to standard Firebase events: COMPLETE_REGISTRATION to
                        // SIGN_UP and VISITOR_IN to APP_OPEN, each carrying the name as ITEM_NAME.
                        if (data.getEvent_name().equals("COMPLETE_REGISTRATION")) {
                            Bundle param = new Bundle();
                            param.putString(FirebaseAnalytics.Param.ITEM_NAME, data.getEvent_name());
                            FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.SIGN_UP, param);
                        }else if (data.getEvent_name().equals("VISITOR_IN")){
                            Bundle param = new Bundle();
                            param.putString(FirebaseAnalytics.Param.ITEM_NAME, data.getEvent_name());
                            FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.APP_OPEN, param);
                        }else {
                            Bundle param = new Bundle();
                            // Any other name is logged as a custom event under that name, with one
                            // parameter whose key and value are both the name; "X" becomes event
                            // "X" with {X: "X"}.
                            param.putString(data.getEvent_name(), data.getEvent_name());
                            FirebaseAnalytics.getInstance(mContext).logEvent(data.getEvent_name(), param);
                        }
                    }
                }
            }


        }
    }


    @Override
    public void requestData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message shows nothing.
        if (msg.equals("")){
            return;
        }
        // One dialog is created on first use and kept. Later calls show it again with their own
        // message if it is hidden.
        if (dialog==null) {
            dialog = new PromptDialog(mContext, msg);

            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses, so the same instance can be shown again with new content.
            dialog.setOnClickConfirmListener(() -> {
                dialog.dismiss();
            });
            dialog.show();
        }else {
            if (!dialog.isShowing()){
                dialog.setContent(msg);
                dialog.show();
            }
        }

    }

    /**
     * setIntent makes later getIntent calls see this intent. A missing "index" makes getInt return
     * 0, which selects the first tab (Trade).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle data = intent.getExtras();
        if (data != null) {
            actMainNtb.setCurrentItem(data.getInt("index"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebSocketManager.getInstance().close();
    }







    /**
     * Only ACTION_DOWN is checked, and the event always goes on to super so the touch still
     * reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                view.clearFocus();
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
