/*
 * Shows the deposit bonus table. initView reads a GetPaymentBean from SPSaveClass, turns its
 * coupon-gold tiers into range and amount rows for a RecyclerView, and fills the tip text from the
 * first tier's trade times. The DepositContract result callbacks do nothing on this screen.
 * showErrorMsg reuses one PromptDialog for every message, and the back image closes the activity.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.BonusRlesBean;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;
import com.zd.wisetrade.contract.deposit.DepositContract;
import com.zd.wisetrade.presenter.deposit.DepositPresenter;

import java.util.ArrayList;
import java.util.List;

public class BonusRlesActivity extends BaseActivity<DepositPresenter> implements DepositContract.View {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_bonus_table)
    RecyclerView rvBonusTable;
    @BindView(R.id.tv_bonus_rles_txt)
    TextView tvBonusRlesTxt;
    private CommonAdapter<BonusRlesBean> mBonusTableAdapter;
    private PromptDialog dialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus_rles;
    }

    @Override
    public DepositPresenter initPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    public void initView() {
        // The tiers come from the GetPaymentBean that SPSaveClass returns, not from a request made
        // by this screen.
        GetPaymentBean paymentBean = SPSaveClass.getClass(mContext, GetPaymentBean.class);
        List<GetPaymentBean.ExtraDataBean.ExtraData> couponGoldInfo = paymentBean.getExtraData().getCouponGoldInfo();
        List<BonusRlesBean> data = new ArrayList<>();
        // Each tier becomes one row. For example, deposits 100, 500 and 1000 with coupons 10, 60
        // and 150 give the rows "100≤d<500"/"10", "500≤d<1000"/"60" and "1000≤d"/"150". An empty
        // list gives no rows.
        for (int i = 0; i < couponGoldInfo.size(); i++) {
            // The list order sets the ranges, because each row's upper bound is the next tier's
            // deposit money.
            if (i != couponGoldInfo.size() - 1) {
                data.add(new BonusRlesBean(couponGoldInfo.get(i).getDepositeMoney() + "≤d<" +
                        couponGoldInfo.get(i + 1).getDepositeMoney(), couponGoldInfo.get(i).getCouponAmount() + ""));
            } else {
                // The last tier has no next tier, so its range has no upper bound.
                data.add(new BonusRlesBean(couponGoldInfo.get(couponGoldInfo.size() - 1).getDepositeMoney() + "≤d",
                        couponGoldInfo.get(couponGoldInfo.size() - 1).getCouponAmount() + ""));
            }
        }

        idTvTitle.setText(getResources().getText(R.string.deposit_bonus_table_title));
        // convert fills each row's two text views from the BonusRlesBean strings built above.
        mBonusTableAdapter = new CommonAdapter<BonusRlesBean>(mContext, R.layout.rv_bonus_table_item) {
            @Override
            protected void convert(ViewHolder holder, BonusRlesBean data, int position) {
                holder.setText(R.id.tv_item_range, data.getRange());
                holder.setText(R.id.tv_item_price, data.getPrice());
            }
        };
        rvBonusTable.setAdapter(mBonusTableAdapter);
        // The rows are handed over after the adapter is attached, so the table shows them at once.
        mBonusTableAdapter.addAllData(data);
        // The tip shows the first tier's trade times only, so it stays empty without a tier.
        if (couponGoldInfo.size() > 0) {
            tvBonusRlesTxt.setText(String.format(getResources().getText(R.string.deposit_bonus_table_title_tip).toString(), couponGoldInfo.get(0).getTradeTimes()));
        }
    }

    @Override
    public void requestData() {
    }

    /**
     * Each DepositContract result callback below is empty, so any result delivered to this view is
     * ignored.
     */
    @Override
    public void TransferLevelConfigSuccess(TransferLevelConfigBean data) {

    }

    @Override
    public void MindRechargeSuccess(MindRechargeBean data) {

    }

    @Override
    public void CreateUpiSuccess(CreateUpiBean data) {

    }

    @Override
    public void CreateUpiOrderSuccess(CreateUpiOrderBean data) {

    }

    @Override
    public void GetUpiSuccess(GetUPIBean data) {

    }

    @Override
    public void GetLastInfoSuccess(GetLastInfoBean data) {

    }

    @Override
    public void DepositSuccess(DepositBean data) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message returns before any dialog is made, so a blank prompt never appears.
        if (msg.equals("")) {
            return;
        }
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses the dialog. The instance stays in the field for the next
            // message.
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            dialog.setContent(msg);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }


    /**
     * The back image only finishes the activity, with no result set.
     */
    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
