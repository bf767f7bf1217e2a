/*
 * Shows a table of deposit levels read from a saved TransferLevelConfigBean, with one grid row per
 * value (level label, order amount max, order count max, draw max, draw count, deposit threshold)
 * and one column per level. initView loads the saved config and works out which level the current
 * deposit amount falls into. Each row's adapter then paints that column's cell with the highlight
 * colour. requestData sends nothing and the DepositContract.View callbacks in this class have
 * empty bodies, so the screen shows only the cached config. Tapping a cell in the
 * deposit-threshold row opens DepositActivity, and the back image closes the screen.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.GridItemDecoration;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;
import com.zd.wisetrade.contract.deposit.DepositContract;
import com.zd.wisetrade.presenter.deposit.DepositPresenter;

import java.util.List;

public class StatusActivity extends BaseActivity<DepositPresenter> implements DepositContract.View {
    @BindView(R.id.rv_level_count)
    RecyclerView rvLevelCount;
    @BindView(R.id.rv_max_amount)
    RecyclerView rvMaxAmount;
    @BindView(R.id.rv_max_open_positions)
    RecyclerView rvMaxOpenPositions;
    @BindView(R.id.rv_max_withdrawal)
    RecyclerView rvMaxWithdrawal;
    @BindView(R.id.rv_max_withdrawal_day)
    RecyclerView rvMaxWithdrawalDay;
    @BindView(R.id.rv_max_withdrawal_money)
    RecyclerView rvMaxWithdrawalMoney;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_text_max_amount)
    TextView rvTextMaxAmount;
    @BindView(R.id.rv_text_max_open_positions)
    TextView rvTextMaxOpenPositions;

    private PromptDialog dialog = null;
    private CommonAdapter<String> maxLevelCount;
    private CommonAdapter<String> maxAmountAdapter;
    private CommonAdapter<String> maxOpenPositionAdapter;
    private CommonAdapter<String> maxWithdrawalAdapter;
    private CommonAdapter<String> maxWithdrawalDayAdapter;
    private CommonAdapter<String> maxWithdrawalMoney;
    /**
     * Column of the level that holds the current deposit. It stays -1 when no level matches, and
     * since no adapter position is -1, no cell is highlighted.
     */
    private int curIndex = -1;
    /**
     * Deposit amount taken from the saved config and compared against each level's
     * getDepositLevel() threshold.
     */
    private int depistMoney;
    /**
     * Currency prefix for money cells, read from SPUtil under "moneySign", with "₹" used when
     * nothing is stored.
     */
    private String moneySign;

    @Override
    public int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    public DepositPresenter initPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.deposit_status_title));
        moneySign = (String) SPUtil.get(mContext, "moneySign", "₹");
        TransferLevelConfigBean configBean = SPSaveClass.getClass(mContext, TransferLevelConfigBean.class);
        // With nothing saved, the method returns before any adapter is created, so every grid
        // stays empty and the adapter fields stay null.
        if (configBean==null){
            return;
        }
        depistMoney = configBean.getData().getDepistMoney();
        // Find the level whose deposit range contains the current deposit amount
        for (int i = 0; i < configBean.getData().getConfigs().size(); i++) {
            TransferLevelConfigBean.DataBean.Configs config = configBean.getData().getConfigs().get(i);
            // If the deposit is below the first level's threshold, the search stops at once and
            // curIndex stays -1.
            if (i==0&&config.getDepositLevel()>depistMoney){
                break;
            }
            // Each level except the last covers the range from its own threshold up to, but not
            // including, the next threshold. The last level is reached only when no earlier range
            // matched, and it takes every larger deposit. With thresholds 0, 1000 and 5000, a
            // deposit of 2500 matches i=1 and a deposit of 7000 falls through to i=2. The ranges
            // join up only when the thresholds ascend.
            if (i<configBean.getData().getConfigs().size()-1){
                TransferLevelConfigBean.DataBean.Configs nextConfig = configBean.getData().getConfigs().get(i + 1);
                if (depistMoney>=config.getDepositLevel()&& depistMoney<nextConfig.getDepositLevel()){
                    curIndex = i;
                    break;
                }
            }else {
                curIndex = i;
            }
        }
        List<TransferLevelConfigBean.DataBean.Configs> configs = configBean.getData().getConfigs();
        if (configs.size()>0){
            // The first level's isSwitch alone decides whether the max-amount and
            // max-open-positions labels are shown. An empty level list hides both labels.
            if (configs.get(0).getIsSwitch()==0){
                rvTextMaxAmount.setVisibility(View.GONE);
                rvTextMaxOpenPositions.setVisibility(View.GONE);
            }else {
                rvTextMaxAmount.setVisibility(View.VISIBLE);
                rvTextMaxOpenPositions.setVisibility(View.VISIBLE);
            }
        }else {
            rvTextMaxAmount.setVisibility(View.GONE);
            rvTextMaxOpenPositions.setVisibility(View.GONE);
        }
        maxLevelCount = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                // Positions line up with level columns, so the cell at curIndex gets the highlight
                // colour and the rest get the normal background. Both branches set a colour
                // because a recycled holder would otherwise keep its old background.
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                holder.setText(R.id.tv_status_num, bean);
            }
        };
        rvLevelCount.setAdapter(maxLevelCount);
        // One span per level puts every cell of a row on a single line. Math.max keeps the span at
        // least 1, because GridLayoutManager rejects a span count below 1 when the level list is
        // empty.
        rvLevelCount.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        // Turned off so the grid does not take part in nested scrolling on its own.
        rvLevelCount.setNestedScrollingEnabled(false);
        rvLevelCount.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        maxAmountAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                // Money rows prefix the value with moneySign, so "₹" and "5000" give "₹5000".
                holder.setText(R.id.tv_status_num, moneySign + bean);
            }
        };
        rvMaxAmount.setAdapter(maxAmountAdapter);
        rvMaxAmount.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        rvMaxAmount.setNestedScrollingEnabled(false);
        rvMaxAmount.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        maxOpenPositionAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                holder.setText(R.id.tv_status_num, bean);

            }
        };
        rvMaxOpenPositions.setAdapter(maxOpenPositionAdapter);
        rvMaxOpenPositions.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        rvMaxOpenPositions.setNestedScrollingEnabled(false);
        rvMaxOpenPositions.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        maxWithdrawalAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                holder.setText(R.id.tv_status_num, moneySign + bean);
            }
        };
        rvMaxWithdrawal.setAdapter(maxWithdrawalAdapter);
        rvMaxWithdrawal.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        rvMaxWithdrawal.setNestedScrollingEnabled(false);
        rvMaxWithdrawal.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        maxWithdrawalDayAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                holder.setText(R.id.tv_status_num, bean);
            }
        };
        rvMaxWithdrawalDay.setAdapter(maxWithdrawalDayAdapter);
        rvMaxWithdrawalDay.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        rvMaxWithdrawalDay.setNestedScrollingEnabled(false);
        rvMaxWithdrawalDay.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        maxWithdrawalMoney = new CommonAdapter<String>(mContext, R.layout.rv_item_status_table) {
            @Override
            protected void convert(ViewHolder holder, String bean, int pos) {
                if (pos == curIndex) {
                    holder.getConvertView().setBackgroundResource(R.color.status_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                }
                // Only this row shows the extra rv_item_status_deposit and statusfrom views of the
                // shared cell layout. They are made visible on every bind.
                holder.getView(R.id.rv_item_status_deposit).setVisibility(View.VISIBLE);
                holder.getView(R.id.statusfrom).setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_status_num, moneySign + bean);
            }
        };
        // Any cell in the deposit-threshold row leads to DepositActivity, and the clicked position
        // is not used.
        maxWithdrawalMoney.setOnItemClickListener((view, holder, position) -> {
            maxWithdrawalMoney.notifyDataSetChanged();
            gotoActivity(DepositActivity.class);
        });
        rvMaxWithdrawalMoney.setAdapter(maxWithdrawalMoney);
        rvMaxWithdrawalMoney.setLayoutManager(new GridLayoutManager(this, Math.max(1, configs.size())));
        rvMaxWithdrawalMoney.setNestedScrollingEnabled(false);
        rvMaxWithdrawalMoney.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.transparent));

        // Cells are added only after every adapter is attached. Labels run "Level1", "Level2" and
        // onward in list order, so three configs give Level1 to Level3.
        for (int i = 0; i < configs.size(); i++) {
            TransferLevelConfigBean.DataBean.Configs config = configs.get(i);
            maxLevelCount.addData("Level" + (i + 1));
            // Max amount and max open positions get a cell only for levels with isSwitch > 0.
            // These two rows can therefore hold fewer cells than there are levels, and their
            // positions then count only the switched-on levels.
            if (config.getIsSwitch()>0) {
                maxAmountAdapter.addData(String.valueOf(config.getOrderAmountMax()));
                maxOpenPositionAdapter.addData(String.valueOf(config.getOrderNumMax()));
            }
            maxWithdrawalAdapter.addData(String.valueOf(config.getDrawMax()));
            maxWithdrawalDayAdapter.addData(String.valueOf(config.getDrawCount()));
            maxWithdrawalMoney.addData(String.valueOf(config.getDepositLevel()));
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages are ignored. msg must not be null, because equals is called on it.
        if (msg.equals("")) {
            return;
        }
        // The dialog is built once with the first message. Later calls show it again with the new
        // message if hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(msg);
            dialog.show();
        }
    }


    /**
     * Sends no request, because the table is built from the cached config in initView.
     */
    @Override
    public void requestData() {

    }

    @OnClick(R.id.id_image_back)
    public void onViewClicked(View view) {
        // The back image is the only id bound to this handler, so a click on it closes the screen.
        if (view.getId() == R.id.id_image_back) {
            finish();
        }
    }

    /**
     * Results the presenter delivers to this view change nothing on screen, since these callbacks
     * have empty bodies.
     */
    @Override
    public void MindRechargeSuccess(MindRechargeBean mindRechargeBean){

    }

    @Override
    public void DepositSuccess(DepositBean depositBean) {

    }

    @Override
    public void TransferLevelConfigSuccess(TransferLevelConfigBean bean) {

    }

    @Override
    public void GetUpiSuccess(GetUPIBean bean) {

    }

    @Override
    public void CreateUpiSuccess(CreateUpiBean bean) {

    }

    @Override
    public void CreateUpiOrderSuccess(CreateUpiOrderBean bean) {

    }

    @Override
    public void GetLastInfoSuccess(GetLastInfoBean getLastInfoBean) {

    }
}
