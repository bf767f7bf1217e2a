/*
 * Hosts two HistoryItemFragment pages, real and demo, behind a tab bar on a pager with swiping
 * turned off. The starting page follows the stored login state and trade-type preferences. Picking
 * a tab while the fragment is visible saves the choice and posts a checkTradeType event, which
 * onMessage answers by moving the pager to match the saved value. A touch guard on the real tab
 * sends logged-out users to login at most once per resume. Becoming visible refreshes the selected
 * page.
 */
package com.zd.wisetrade.ui.AllFragment.history;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torvelio.base.adapter.BaseFragmentPagerAdapter;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragment;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.GetOrderListBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.history.HistoryContract;
import com.zd.wisetrade.presenter.history.HistoryPresenter;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class HistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryContract.View {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_no_sv)
    NoScrollViewPager tabNoSv;

    private List<Fragment> fragments;
    private String[] titles;
    private BaseFragmentPagerAdapter adapter;
    /**
     * Set in initView. It lets setUserVisibleHint ignore calls that arrive before the adapter and
     * tabs exist.
     */
    protected boolean isCreated = false;
    /**
     * Holds the last visibility hint received after initView. Tab selections save preferences and
     * post events only while it is true.
     */
    private boolean isV = false;
    /**
     * Allows a single login redirect from the real tab, and onResume resets it.
     */
    private boolean flag = true;

    private PromptDialog dialog = null;

    @Override
    public HistoryPresenter initPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_history;
    }

    @Override
    public void requestData() {


    }

    @Override
    public void initView() {
        isCreated = true;

        titles = new String[]{
                getResources().getText(R.string.history_real).toString(),
                getResources().getText(R.string.history_demo).toString(),};

        fragments = new ArrayList<>();
        // Index 0 is real and index 1 is demo. The titles array and the tab-position checks below
        // depend on this order.
        fragments.add(HistoryItemFragment.newInstance("real"));
        fragments.add(HistoryItemFragment.newInstance("demo"));

        adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);

        tabNoSv.setAdapter(adapter);
        tabLayout.setupWithViewPager(tabNoSv);
        tabNoSv.setNoScroll(true);

        // Logged-out users start on demo. Logged-in users start on real only when selectTradeType
        // is 1, and on demo for 2 (the default) or any other value.
        if (!(Boolean) SPUtil.get(mContext, "isLogin", false)) {
            tabNoSv.setCurrentItem(1);
        } else {
            if ((int) SPUtil.get(mContext, "selectTradeType", 2) == 1) {
                tabNoSv.setCurrentItem(0);
            } else {
                tabNoSv.setCurrentItem(1);
            }
        }

        // Returning true consumes the touch, so a logged-out user never selects the real tab. flag
        // keeps the several touch events of one gesture from opening login more than once.
        tabLayout.getTabAt(0).view.setOnTouchListener((view, event) -> {
            LogUtil.e("OnTouchListener");
            if (!(Boolean) SPUtil.get(mContext, "isLogin", false) && flag) {
                flag = false;
                gotoActivity(LoginActivity.class);
                return true;
            }
            return false;
        });
        //切换真实/模拟记录
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While isV is false, the initial setCurrentItem call in initView, or any change
                // made while hidden, saves nothing and posts no event.
                if (isV) {
                    //记录你选中的tab栏的值
                    if (tab.getPosition() == 0) {
                        // Both keys get the same value: 1 for the real tab and 2 for demo.
                        SPUtil.put(mContext, "checkTradeType", 1);
                        SPUtil.put(mContext, "selectTradeType", 1);
                    } else {
                        SPUtil.put(mContext, "checkTradeType", 2);
                        SPUtil.put(mContext, "selectTradeType", 2);
                    }
                    // onMessage in this class also receives this event and moves the pager to the
                    // page that was just saved.
                    EventBus.getDefault().post(new MessageEvent("checkTradeType"));
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {
        //允许再次跳转登录
        flag = true;
        super.onResume();
    }

    @Override
    public void GetOrderListSuccess(GetOrderListBean bean) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initView the adapter and tabs are missing, so the hint is ignored and isV stays
        // false.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            ((HistoryItemFragment) adapter.getItem(tabLayout.getSelectedTabPosition())).refresh();
        }
        isV = isVisibleToUser;

    }

    // 事件总线消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {

        switch (event.getTitle()) {
            case "loginSuccess": //登录成功

                break;
            case "loginExitSuccess":
                //退出了显示演示
                tabNoSv.setCurrentItem(1);
                break;

            case "checkTradeType":
                // Uses the same preference mapping as initView: 1 selects real, and any other
                // value selects demo.
                if ((int) SPUtil.get(mContext, "selectTradeType", 2) == 1) {
                    tabNoSv.setCurrentItem(0);
                } else {
                    tabNoSv.setCurrentItem(1);
                }
                break;
        }

    }

    @Override
    public void showErrorMsg(String error) {

        // One dialog is reused for every error. An empty message is ignored, and a message that
        // arrives while the dialog is already showing is dropped.
        if (error.equals("")) {
            return;
        }

        if (dialog == null) {
            dialog = new PromptDialog(mContext, error);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(error);
            dialog.show();
        }

    }
}
