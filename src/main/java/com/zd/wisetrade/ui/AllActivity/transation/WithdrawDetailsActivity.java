/*
 * Shows the details of one withdrawal record, read from saved preferences as a FindInfoByIdBean
 * rather than fetched through the presenter. initView fills in the signed amount, the status text
 * and button, the order number, the fee, the net amount, the times and the transfer fields in a
 * collapsible RecyclerView. It also stores the record's status and id in fields. onViewClicked
 * uses those fields to ask for confirmation and call the presenter's canceltransfer.
 * cancelTransferSuccess then posts a refresh event and closes the screen, and presenter errors
 * appear in one reused prompt dialog.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.application.MyApplication;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.transaction.TransactionContract;
import com.zd.wisetrade.presenter.transaction.TransactionPresenter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 提现详情
 */
public class WithdrawDetailsActivity extends BaseActivity<TransactionPresenter> implements TransactionContract.View {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_withdraw_account_details)
    RecyclerView rvWithdrawAccountDetails;
    @BindView(R.id.iv_account_arrow)
    ImageView iv_account_arrow;
    @BindView(R.id.rv_withdraw_details_amount)
    TextView rv_withdraw_details_amount;
    @BindView(R.id.rv_withdraw_details_status)
    TextView rv_withdraw_details_status;
    @BindView(R.id.rv_withdraw_details_status_button)
    TextView rv_withdraw_details_status_button;
    @BindView(R.id.rv_withdraw_details_detail)
    TextView rv_withdraw_details_detail;
    @BindView(R.id.rv_withdraw_details_details)
    TextView rv_withdraw_details_details;
    @BindView(R.id.rv_withdraw_details_orderno)
    EditText rv_withdraw_details_orderno;
    @BindView(R.id.rv_withdraw_details_account)
    TextView rv_withdraw_details_account;
    @BindView(R.id.rv_withdraw_details_fee)
    TextView rv_withdraw_details_fee;
    @BindView(R.id.rv_withdraw_details_deduction)
    TextView rv_withdraw_details_deduction;
    @BindView(R.id.rv_withdraw_details_request_time)
    TextView rv_withdraw_details_request_time;
    @BindView(R.id.rv_withdraw_details_processing_time)
    TextView rv_withdraw_details_processing_time;
    @BindView(R.id.rv_withdraw_details_cancel_time)
    TextView rv_withdraw_details_cancel_time;
    @BindView(R.id.rv_withdraw_details_processing)
    LinearLayout rv_withdraw_details_processing;
    @BindView(R.id.rv_withdraw_details_cancel)
    LinearLayout rv_withdraw_details_cancel;
    @BindView(R.id.rv_withdraw_details_copy)
    TextView rv_withdraw_details_copy;
    /**
     * Adapter for the transfer fields; each row shows a DataListBean's text as the label and its
     * value beside it.
     */
    private CommonAdapter<FindInfoByIdBean.DataBean.DataListBean> commonAdapter;
    /**
     * Error dialog reused by showErrorMsg; the confirmation dialogs built in onViewClicked are
     * separate local objects that shadow this name.
     */
    private PromptDialog dialog = null;
    /**
     * True while the transfer-field list is expanded; it starts false and flips on each tap of the
     * account row.
     */
    private boolean isShow = false;
    /**
     * Record status saved by initView; onViewClicked shows the cancel prompt for 0 and the refund
     * prompt for any other value.
     */
    private int status = 0;
    /**
     * Record id saved by initView and passed to canceltransfer when either prompt is confirmed.
     */
    private int id = 0;

    @Override
    public TransactionPresenter initPresenter() {
        return new TransactionPresenter(this);
    }

    /**
     * Nothing is requested here, because initView reads the record from saved preferences.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText("Withdraw Details");
        // The code below assumes both the saved bean and its getData() are non-null.
        FindInfoByIdBean findInfoByIdBean = SPSaveClass.getClass(mContext, FindInfoByIdBean.class);
        String sign = "";
        // Branch order decides the sign, and type 1 is tested first, so a type 1 record with
        // status 7 still gets "+ ". Examples: type -1 status 4 gives "± ", type -1 status 3 gives
        // "- ", type -4 status 0 gives "± ", and type -4 status 5 with isManualFinished 0 falls
        // through to "+ ".
        if (findInfoByIdBean.getData().getType() == 1) {
            sign = "+ ";
        } else if ((findInfoByIdBean.getData().getType() == -1 && findInfoByIdBean.getData().getStatus() == 4) || findInfoByIdBean.getData().getStatus() == 7 || (findInfoByIdBean.getData().getStatus() == 5 && findInfoByIdBean.getData().getIsManualFinished() == 1)) {
            sign = "± ";
        } else if (findInfoByIdBean.getData().getType() == -1 || findInfoByIdBean.getData().getType() == -2) {
            sign = "- ";
        } else if (findInfoByIdBean.getData().getType() == -4 && (findInfoByIdBean.getData().getStatus() == 0 || findInfoByIdBean.getData().getStatus() == 3)) {
            sign = "± ";
        } else {
            sign = "+ ";
        }
        // The detail label and its text appear only when the record carries a non-empty
        // showComtent.
        if (StringUtil.isNotEmpty(findInfoByIdBean.getData().getShowComtent())) {
            rv_withdraw_details_detail.setVisibility(View.VISIBLE);
            rv_withdraw_details_details.setVisibility(View.VISIBLE);
        } else {
            rv_withdraw_details_detail.setVisibility(View.GONE);
            rv_withdraw_details_details.setVisibility(View.GONE);
        }
        // The status button is shown only for records that are not manually finished and are in
        // status 5 or 0; any other record hides it, whatever label the status branches set later.
        if (findInfoByIdBean.getData().getStatus() == 5 && findInfoByIdBean.getData().getIsManualFinished() == 0) {
            rv_withdraw_details_status_button.setVisibility(View.VISIBLE);
        } else if (findInfoByIdBean.getData().getStatus() == 0 && findInfoByIdBean.getData().getIsManualFinished() == 0) {
            rv_withdraw_details_status_button.setVisibility(View.VISIBLE);
        } else {
            rv_withdraw_details_status_button.setVisibility(View.GONE);
        }
        // Uses two fixed decimals, so money 5 becomes "5.00" and a type -1 status 3 record reads
        // "- 5.00".
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        String amountText=sign+decimalFormat.format(findInfoByIdBean.getData().getMoney());
        rv_withdraw_details_amount.setText(amountText);
        // Both time rows start hidden; the status branches below reveal the one that applies.
        rv_withdraw_details_processing.setVisibility(View.GONE);
        rv_withdraw_details_cancel.setVisibility(View.GONE);
        id = findInfoByIdBean.getData().getId();
        // Formats times as two-digit month/day, four-digit year and a 24-hour clock with seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // Saved for onViewClicked, which uses it to choose which confirmation prompt to show.
        status = findInfoByIdBean.getData().getStatus();
        int isManualFinished = findInfoByIdBean.getData().getIsManualFinished();
        // Maps status codes to labels: 0 Processing, 3 Success, 4 Reject, 5 Failed, 7 Canceled;
        // any other status leaves the status text unset here.
        if (status == 0) {
            rv_withdraw_details_status.setText("Processing");
            if (isManualFinished == 0) {
                rv_withdraw_details_status_button.setText("Cancel");
            }
        } else if (status == 3) {
            rv_withdraw_details_status.setText("Success");
            rv_withdraw_details_processing.setVisibility(View.VISIBLE);
            rv_withdraw_details_processing_time.setText(simpleDateFormat.format(findInfoByIdBean.getData().getUpdateTime()));
        } else if (status == 4) {
            rv_withdraw_details_status.setText("Reject");
            rv_withdraw_details_status_button.setText("Refund");
            rv_withdraw_details_details.setText(findInfoByIdBean.getData().getShowComtent());
            rv_withdraw_details_processing_time.setText(simpleDateFormat.format(findInfoByIdBean.getData().getUpdateTime()));
        } else if (status == 5) {
            rv_withdraw_details_status.setText("Failed");
            if (isManualFinished == 0) {
                rv_withdraw_details_status_button.setText("Refund");
            }
            rv_withdraw_details_details.setText(findInfoByIdBean.getData().getShowComtent());
            rv_withdraw_details_processing.setVisibility(View.VISIBLE);
            rv_withdraw_details_processing_time.setText(simpleDateFormat.format(findInfoByIdBean.getData().getUpdateTime()));
        } else if (status == 7) {
            rv_withdraw_details_status.setText("Canceled");
            rv_withdraw_details_cancel.setVisibility(View.VISIBLE);
            rv_withdraw_details_cancel_time.setText(simpleDateFormat.format(findInfoByIdBean.getData().getUpdateTime()));
        }
        rv_withdraw_details_orderno.setText(findInfoByIdBean.getData().getSelfOrderId());
        rv_withdraw_details_account.setText(findInfoByIdBean.getData().getName());
        DecimalFormat decimalFormatFee=new DecimalFormat("0.00");
        String feeText = decimalFormatFee.format(findInfoByIdBean.getData().getCommission());
        rv_withdraw_details_fee.setText(feeText);
        // The net amount is money minus commission, shown with the same two-decimal pattern: money
        // 100 and commission 2.5 give "97.50".
        double money = findInfoByIdBean.getData().getMoney();
        double commission = findInfoByIdBean.getData().getCommission();
        String deductionText = decimalFormat.format(money - commission);
        rv_withdraw_details_deduction.setText(deductionText);
        rv_withdraw_details_request_time.setText(simpleDateFormat.format(findInfoByIdBean.getData().getCreateTime()));
        // Copies the order number as plain text, shows a toast, then focuses the field and selects
        // the whole number.
        rv_withdraw_details_copy.setOnClickListener(v -> {
            ClipboardManager cmb;
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", rv_withdraw_details_orderno.getText()));
            ToastUitl.showShort(mContext, getResources().getText(R.string.invites_friend_copied).toString());
            rv_withdraw_details_orderno.requestFocus();
            //setSelectAllOnFocus该方法为true时则但EdittView获取焦点时，自动全选中内容。
            rv_withdraw_details_orderno.setSelectAllOnFocus(true);
            //selectAll()选择输出框中的全部内容
            rv_withdraw_details_orderno.selectAll();
        });
        // Each row binds a transfer field's text to the label view and its value to the value
        // view.
        commonAdapter = new CommonAdapter<FindInfoByIdBean.DataBean.DataListBean>(mContext, R.layout.item_withdraw_detail_account) {
            @Override
            protected void convert(ViewHolder holder, FindInfoByIdBean.DataBean.DataListBean dataBean, int position) {
                ((TextView) holder.getView(R.id.rv_withdraw_detail_ifsc)).setText(dataBean.getText());
                ((TextView) holder.getView(R.id.rv_withdraw_detail_ifsc_text)).setText(dataBean.getValue());
            }
        };
        rvWithdrawAccountDetails.setAdapter(commonAdapter);
        // Rows are added one by one from getTransferMsg(); the list must be non-null, and an empty
        // list leaves the RecyclerView with no rows.
        List<FindInfoByIdBean.DataBean.DataListBean> list = findInfoByIdBean.getData().getTransferMsg();
        for (int i = 0; i < list.size(); i++) {
            commonAdapter.addData(list.get(i));
        }
    }

    /**
     * Required by the view contract; this screen issues no finance-list request, so the callback
     * does nothing.
     */
    @Override
    public void financeListSuccess(FinanceListBean financeListBean) {

    }

    /**
     * Left empty because initView takes the record from preferences instead of this callback.
     */
    @Override
    public void findInfoByIdSuccess(FindInfoByIdBean findInfoByIdBean) {

    }

    /**
     * An empty message shows nothing. The dialog is built once, with the first message; later
     * calls put the new message in it and show it again.
     */
    @Override
    public void showErrorMsg(String message) {
        // Only the empty string is filtered out; the message must be non-null, since equals is
        // called on it.
        if (message.equals("")) {
            return;
        }
        if (dialog == null) {
            dialog = new PromptDialog(mContext, message);
            dialog.setBtnText(null, "Ok");
            // Dismissing only hides the dialog, so it stays in the field and is reused by the next
            // message.
            dialog.setOnClickConfirmListener(() -> {
                dialog.dismiss();
            });
            dialog.show();
        } else {
            dialog.setContent(message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * The copy view is listed, but the switch has no case for it, so a click routed here does
     * nothing.
     */
    @OnClick({R.id.id_image_back, R.id.ll_withdraw_details_account, R.id.rv_withdraw_details_status_button, R.id.rv_withdraw_customer_service, R.id.rv_withdraw_details_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.ll_withdraw_details_account:
                // isShow starts false, so the first tap rotates the arrow by 90 degrees and shows
                // the list, and the next tap rotates it back and hides the list.
                if (isShow) {
                    iv_account_arrow.animate().rotationBy(-90);
                    rvWithdrawAccountDetails.setVisibility(View.GONE);
                } else {
                    iv_account_arrow.animate().rotationBy(90);
                    rvWithdrawAccountDetails.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                break;
            case R.id.rv_withdraw_customer_service:
                // Opens the chat conversations screen with the application context rather than
                // this activity.
                Freshchat.showConversations(MyApplication.getAppContext());
                break;
            case R.id.rv_withdraw_details_status_button:
                // Status 0 (Processing) gets the cancel prompt; every other status, including 5
                // (Failed), gets the refund prompt.
                if (status == 0) {
                    PromptDialog dialog = new PromptDialog(mContext, getResources().getText(R.string.withdraw_text_cancel).toString());
                    dialog.setTitle(getResources().getText(R.string.logout_text_title).toString());
                    dialog.setBtnText(getResources().getText(R.string.logout_text_cancel).toString(), getResources().getText(R.string.withdraw_text_comfirm).toString());
                    dialog.setOnClickCancelListener(() -> {
                        dialog.dismiss();
                    });
                    dialog.setOnClickConfirmListener(() -> {
                        // Confirming sends the saved record id to the presenter before the dialog
                        // closes.
                        mPresenter.canceltransfer(id);
                        dialog.dismiss();
                    });
                    dialog.show();
                } else {
                    PromptDialog dialog = new PromptDialog(mContext, getResources().getText(R.string.withdraw_text_refund).toString());
                    dialog.setTitle(getResources().getText(R.string.logout_text_title).toString());
                    dialog.setBtnText(getResources().getText(R.string.logout_text_cancel).toString(), getResources().getText(R.string.withdraw_text_comfirm).toString());
                    dialog.setOnClickCancelListener(() -> {
                        dialog.dismiss();
                    });
                    dialog.setOnClickConfirmListener(() -> {
                        // This prompt differs from the cancel prompt only in its message;
                        // confirming also calls canceltransfer with the saved id.
                        mPresenter.canceltransfer(id);
                        dialog.dismiss();
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void cancelTransferSuccess(CancelTransferBean cancelTransferBean) {
        LogUtil.e("cancelTransferBean send");
        // Posts "withdrawrefresh" on the default EventBus before closing, so any subscriber for
        // MessageEvent receives it.
        EventBus.getDefault().post(new MessageEvent("withdrawrefresh"));
        finish();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every id bound to this activity's fields and click handler.
        return R.layout.activity_withdraw_details;
    }
}
