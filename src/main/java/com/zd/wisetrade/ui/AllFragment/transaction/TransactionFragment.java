/*
 * Shows a paged list of money records. The list holds all records, or only deposits or only
 * withdrawals, as picked by the argument given to newInstance. requestData asks the presenter for
 * ten records at a time. financeListSuccess appends them and keeps the server flag and the last
 * row's creation time, which the next page request sends back. Tapping a row fetches its details,
 * and findInfoByIdSuccess stores them and opens WithdrawDetailsActivity. A "withdrawrefresh" event
 * reloads the list from the first page.
 */
package com.zd.wisetrade.ui.AllFragment.transaction;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragmentRefresh;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.transaction.TransactionContract;
import com.zd.wisetrade.presenter.transaction.TransactionPresenter;
import com.zd.wisetrade.ui.AllActivity.transation.WithdrawDetailsActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 资金记录item
 */
@BindEventBus
public class TransactionFragment extends BaseFragmentRefresh<TransactionContract.Presenter, RecyclerView> implements TransactionContract.View {

    /**
     * Argument key under which newInstance stores the list type and initView reads it back.
     */
    private static final String KEY_TYPE = "keyType";
    public static final String TYPE_DEPOSIT = "deposit";
    public static final String TYPE_WITHDRAW = "withdraw";

    private CommonAdapter<FinanceListBean.DataBean.DataListBean> commonAdapter;
    /**
     * Stays null when no arguments were given, and requestData then takes the branch that lists
     * every record.
     */
    private String type;
    /**
     * Paging cursor taken from the server. It is reset to "0" on refresh, and with an empty
     * endTime that asks for the first page.
     */
    private String flag = "0";
    /**
     * Empty for the first page; otherwise it is the creation time of the last row shown.
     */
    private String endTime = "";
    /**
     * Created on the first error and reused afterwards, so repeated errors update one dialog
     * instead of stacking several.
     */
    private PromptDialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.frg_transaction;
    }

    @Override
    public TransactionContract.Presenter initPresenter() {
        return new TransactionPresenter(this);
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString(KEY_TYPE);
        }
        commonAdapter = new CommonAdapter<FinanceListBean.DataBean.DataListBean>(mContext, R.layout.rv_transaction_item) {
            @Override
            protected void convert(ViewHolder mHolder, FinanceListBean.DataBean.DataListBean mItemData, int position) {
                // Read on every bind, so a changed currency sign shows on rows bound after the
                // change; "₹" is used when none is saved.
                String moneySign = (String) SPUtil.get(mContext, "moneySign", "₹");
                // Type 1 is a deposit; the negative types are withdrawals.
                DecimalFormat format = new DecimalFormat("0.00");
                // Any positive type counts as a deposit, e.g. type 1 with money 12.5 shows
                // "+₹12.50", while a type of 0 or below shows a minus sign.
                if (mItemData.getType() > 0) {
                    ((TextView) mHolder.getView(R.id.tv_transaction_type)).setText("Deposit");
                    ((TextView) mHolder.getView(R.id.tv_transaction_money)).setText("+" + moneySign + format.format(mItemData.getMoney()));
                } else {
                    ((TextView) mHolder.getView(R.id.tv_transaction_type)).setText("Withdraw");
                    ((TextView) mHolder.getView(R.id.tv_transaction_money)).setText("-" + moneySign + format.format(mItemData.getMoney()));
                }
                ((TextView) mHolder.getView(R.id.tv_transaction_time)).setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(mItemData.getCreateTime()));
                // Same status texts as WithdrawDetailsActivity; any other status shows none.
                String status = "";
                switch (mItemData.getStatus()) {
                    case 0:
                        status = "Processing";
                        break;
                    case 3:
                        status = "Success";
                        break;
                    case 4:
                        status = "Reject";
                        break;
                    case 5:
                        status = "Failed";
                        break;
                    case 7:
                        status = "Canceled";
                        break;
                }
                ((TextView) mHolder.getView(R.id.tv_transaction_status)).setText(status);
            }
        };
        // A vertical list with a transparent spacing decoration between rows.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 4, R.color.transparent));
        mRefreshView.setAdapter(commonAdapter);
        // 查询详情，成功后保存并打开详情页
        commonAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            // position indexes the adapter's own data list, which financeListSuccess fills, so the
            // tapped row and the record match.
            FinanceListBean.DataBean.DataListBean dataBean = commonAdapter.getDatas().get(position);
            mPresenter.findinfobyid(dataBean.getId());
        });
    }

    /**
     * The type travels in the arguments bundle rather than a constructor parameter, so it survives
     * when the fragment is re-created.
     */
    public static TransactionFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, arg);
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void requestData() {
        // A refresh starts again from the first page; a load-more sends the flag and end time
        // of the last response.
        if (isRefresh()) {
            // Both cursors are cleared before the request is made, so the first page ignores
            // whatever the last load-more left behind.
            flag = "0";
            endTime = "";
        }
        // The "all" tab passes "keyType", so anything but deposit or withdraw lists every
        // record. Ten records per page.
        if (TYPE_DEPOSIT.equals(type)) {
            // The last argument narrows the list to deposits (1) or withdrawals (-1); the
            // three-argument call leaves it out.
            mPresenter.financelist(10, flag, endTime, 1);
        } else if (TYPE_WITHDRAW.equals(type)) {
            mPresenter.financelist(10, flag, endTime, -1);
        } else {
            mPresenter.financelist(10, flag, endTime);
        }
    }

    /**
     * Skipped while mRefreshLayout is null, such as before the view is set up. Otherwise it starts
     * the layout's automatic refresh and scrolls the list back to the top.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            setStartRefreshing(false);
            mRefreshLayout.autoRefresh();
            mRefreshView.smoothScrollToPosition(0);
        }
    }

    /**
     * Both branches end in successAfter with the current row count, so the base class is told the
     * load finished with the rows already shown.
     */
    @Override
    public void showErrorMsg(String msg) {
        // 消息为空时不弹窗提示
        if (msg.equals("")) {
            successAfter(commonAdapter.getDatas().size());
            return;
        }

        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses; the dialog object is kept for the next error.
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            // On reuse the text is swapped, and the dialog is shown again only if it had been
            // closed.
            dialog.setContent(msg);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        successAfter(commonAdapter.getDatas().size());
    }

    //资金记录列表
    @Override
    public void financeListSuccess(FinanceListBean bean) {
        // Any other code leaves flag, endTime and the rows untouched and reports failure with 0.
        if (bean.getCode() == 200) {
            // The server's flag is sent back with the next page request.
            flag = String.valueOf(bean.getData().getFlag());
            if (isRefresh()) {
                // The list is cleared only when the reply arrives, so the old rows stay visible
                // while a refresh is in flight.
                commonAdapter.clearData();
            }
            // Rows are added one at a time in server order. An empty page adds nothing and leaves
            // endTime as it was.
            for (int i = 0; i < bean.getData().getData().size(); i++) {
                commonAdapter.addData(bean.getData().getData().get(i));
            }
            successAfter(commonAdapter.getDatas().size());
            // Guards the empty list, which has no last row to take a time from; with 25 rows
            // loaded, row 24's createTime becomes endTime.
            if (commonAdapter.getDatas().size() > 0) {
                // 记录最后一条的时间，作为下一页请求的终点
                endTime = String.valueOf(commonAdapter.getDataByPosition(commonAdapter.getDatas().size() - 1).getCreateTime());
            }
        } else {
            failureAfter(0);
            ToastUitl.showShort(mContext, bean.getMsg());
        }
    }

    // WithdrawDetailsActivity shows the record saved here.
    @Override
    public void findInfoByIdSuccess(FindInfoByIdBean bean) {
        if (bean.getCode() == 200) {
            // Saving comes before gotoActivity, so the record is already stored when the new
            // screen starts.
            SPSaveClass.saveClass(mContext, bean);
            gotoActivity(WithdrawDetailsActivity.class);
        } else {
            ToastUitl.showShort(mContext, bean.getMsg());
        }
    }

    // Cancelling is done on WithdrawDetailsActivity.
    @Override
    public void cancelTransferSuccess(CancelTransferBean bean) {

    }

    /**
     * ThreadMode.MAIN runs this on the UI thread, which refresh needs because it touches the
     * refresh layout and the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Titles other than "withdrawrefresh" are ignored by this fragment.
        switch (messageEvent.getTitle()) {
            case "withdrawrefresh":
                // 作废/退款后，刷新页面
                refresh();
                break;
        }
    }
}
