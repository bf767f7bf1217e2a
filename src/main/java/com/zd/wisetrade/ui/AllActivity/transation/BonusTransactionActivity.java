/*
 * Shows the user's bonus transactions page by page in a refreshable RecyclerView. initView builds
 * a row adapter. requestData asks the presenter for the current page and page size. The presenter
 * answers through preferFollowsSuccess or showErrorMsg. On success, a refresh first empties the
 * list, then the page's rows are appended and the total row count is passed to successAfter. A
 * response code other than 200 reports failure with zero and shows the server's message as a
 * toast.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.base.BaseActivityRefresh;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.PreferFollowsBean;
import com.zd.wisetrade.contract.transaction.BonusTransactionContract;
import com.zd.wisetrade.presenter.transaction.BonusTransactionPresenter;

import java.text.SimpleDateFormat;

/**
 * @explain 红利交易
 */
public class BonusTransactionActivity extends BaseActivityRefresh<BonusTransactionPresenter, RecyclerView> implements BonusTransactionContract.View {

    /**
     * Assigned by the generated view binding, not by this class.
     */
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    /**
     * Created on the first error and reused for every later one.
     */
    private PromptDialog dialog = null;
    private CommonAdapter<PreferFollowsBean.DataBean.DataListBean> mBonusTransactionAdapter;


    @Override
    public BonusTransactionPresenter initPresenter() {
        return new BonusTransactionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_transaction;
    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.me_bottom_item_bonus_transaction));
        // Each row shows the remark, the creation time and a signed amount.
        mBonusTransactionAdapter = new CommonAdapter<PreferFollowsBean.DataBean.DataListBean>(mContext, R.layout.rv_item_transaction) {
            @Override
            protected void convert(ViewHolder viewHolder, PreferFollowsBean.DataBean.DataListBean dataBean, int i) {
                ((TextView) viewHolder.getView(R.id.rv_bonus_transaction1)).setText(dataBean.getRemark());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                // The creation time is read as epoch milliseconds and formatted in the device's
                // default time zone.
                String times = formatter.format(Long.valueOf(dataBean.getCreateTime()));
                ((TextView) viewHolder.getView(R.id.rv_bonus_transaction2)).setText(times);
                TextView tv_money = viewHolder.getView(R.id.rv_bonus_transaction3);
                // The currency sign comes from stored preferences and falls back to "₹" when none
                // has been saved.
                String sign = (String) SPUtil.get(mContext, "moneySign", "₹");
                // Only the sign of type chooses the prefix. For example, type 1 with money 50
                // gives "+₹50", and type -1 gives "-₹50". Type 0 matches neither branch, so the
                // amount text is not set.
                if (dataBean.getType() > 0) {
                    tv_money.setText("+" + sign + dataBean.getMoney());
                } else if (dataBean.getType() < 0) {
                    tv_money.setText("-" + sign + dataBean.getMoney());
                }
            }
        };
        // The decoration adds 6 units of transparent spacing between rows.
        mRefreshView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 6, R.color.transparent));
        mRefreshView.setAdapter(mBonusTransactionAdapter);
    }

    @Override
    public void requestData() {
        // Page and page size come from the refresh base class, which advances them between
        // refreshes and load-more.
        mPresenter.preferFollows(getPage(), getPageSize());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages produce no dialog.
        if (msg.equals("")) return;
        // One dialog is reused: later calls put the new message in it and show it again if it is
        // hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses the dialog; the instance stays for reuse.
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(msg);
            dialog.show();
        }
    }

    @Override
    public void preferFollowsSuccess(PreferFollowsBean bean) {
        // 200 is the only code treated as success.
        if (bean.getCode() == 200) {
            // A refresh replaces the list; loading more appends to it.
            if (isRefresh()) {
                mBonusTransactionAdapter.clearData();
            }
            for (int i = 0; i < bean.getData().getData().size(); i++) {
                mBonusTransactionAdapter.addData(bean.getData().getData().get(i));
            }
            // Receives the total number of rows held by the adapter, not the size of this page.
            successAfter(mBonusTransactionAdapter.getDatas().size());
        } else {
            failureAfter(0);
            ToastUitl.showShort(mContext, bean.getMsg());
        }
    }

    /**
     * Wired to the back button by the generated binding.
     */
    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
