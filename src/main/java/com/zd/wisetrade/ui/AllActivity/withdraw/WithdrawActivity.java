/*
 * Lets the user request a withdrawal. It shows the cached usable balance, lists the cached payment
 * channels as icons, and checks an amount with account details before sending it through the
 * presenter. initView builds the channel list only when the cached user's isRecharge is 1.
 * Otherwise it shows an empty layout whose button fetches channels and then opens the deposit
 * screen. Choosing a channel sets minAmount, maxAmount and platform and requests that channel's
 * saved account info, which getTransferAccountInfoSuccess uses to fill or hint the detail fields.
 * On a successful submit, withdrawSuccess lowers the cached balance, saves it and posts an event.
 */
package com.zd.wisetrade.ui.AllActivity.withdraw;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.GridItemDecoration;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.glide.GlideUtil;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.data.WithdrawBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.withdraw.WithdrawContract;
import com.zd.wisetrade.presenter.withdraw.WithdrawPresenter;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.transation.TransactionActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.View {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_right_text)
    TextView idTvRightText;
    @BindView(R.id.rv_withdraw_type)
    RecyclerView rvWithdrawType;
    @BindView(R.id.rv_withdraw_mobile)
    EditText rv_withdraw_mobile;
    @BindView(R.id.rv_withdraw_email)
    EditText rv_withdraw_email;
    @BindView(R.id.rv_withdraw_name)
    EditText rv_withdraw_name;
    @BindView(R.id.rv_withdraw_ifsc)
    EditText rv_withdraw_ifsc;
    @BindView(R.id.rv_withdraw_bank)
    EditText rv_withdraw_bank;
    @BindView(R.id.rv_withdraw_range)
    TextView rv_withdraw_range;
    @BindView(R.id.rv_withdraw_withdraw)
    EditText rv_withdraw_withdraw;
    @BindView(R.id.rv_withdraw_list)
    NestedScrollView rv_withdraw_list;
    @BindView(R.id.pull_empty_layout)
    RelativeLayout pull_empty_layout;
    @BindView(R.id.rv_withdraw_amount)
    TextView rv_withdraw_amount;
    /**
     * Holds one icon string per non-null channel; a click position from it is used as an index
     * into the cached channel list.
     */
    private CommonAdapter<String> mWithdrawTypeAdapter;
    /**
     * Limits of the selected channel, parsed from its "min,max" moneyLimit string. Both stay 0
     * until a channel is chosen, so any positive amount then fails the maximum check on submit.
     */
    private double minAmount;
    private double maxAmount;
    /**
     * Usable balance, read in requestData and lowered by each withdrawal in withdrawSuccess. The
     * submit balance check compares against this value.
     */
    private double amountnum;
    /**
     * Amount of the last submitted request. withdrawSuccess subtracts it from the cached balance,
     * so it is set just before presenter.withdraw is called.
     */
    private double money;
    /**
     * Platform of the selected channel; it is sent with the withdrawal and with the account info
     * request.
     */
    private String platform;

    @Override
    public WithdrawPresenter initPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Position of the highlighted channel. convert compares each row to it, and
     * getTransferAccountInfoSuccess uses it to pick that channel's extra inputs.
     */
    private int selectPayType = 0;

    @Override
    public void initView() {
        // Sets the title and shows the right-hand text, which opens the transaction list when
        // clicked.
        idTvTitle.setText(getResources().getText(R.string.withdraw_title_));
        idTvRightText.setText(getResources().getText(R.string.withdraw_title_right));
        idTvRightText.setVisibility(View.VISIBLE);
        // Caps the amount at two decimals. The check reads the existing text without the replaced
        // selection, and only inserts after the dot. With "12.3" the fraction has 1 digit, diff is
        // 0 and the input passes. With "12.34" diff is 1, so a one-character insert after the dot
        // is trimmed to nothing.
        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as an empty source; returning null keeps the edit as typed.
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = new StringBuilder(dest).delete(dstart, dend).toString();
                String[] splitArray = dValue.split("\\.");
                // Only inserts after an existing dot are trimmed, so digits added to the
                // whole-number part are never cut.
                if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 - 2;
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
                return null;
            }
        };
        // The withdraw form is shown only when cached user data exists and isRecharge is 1; any
        // other case shows the empty layout.
        UserInfoBean userInfoBean = SPSaveClass.getClass(mContext,UserInfoBean.class);
        if (userInfoBean!=null&&userInfoBean.getData().getIsRecharge()==1){
            pull_empty_layout.setVisibility(View.GONE);
            rv_withdraw_list.setVisibility(View.VISIBLE);

            // Reads the channel list from the same cache that GetPaymentSuccess writes.
            GetPaymentBean getPaymentBean = SPSaveClass.getClass(mContext, GetPaymentBean.class);
            List<GetPaymentBean.DataBean> data = getPaymentBean.getData();
            if (data != null && data.size() > 0) {
                // Each row loads the channel icon with Glide. The row at selectPayType gets the
                // selected background and its marker view, and every other row gets the plain
                // background with the marker hidden.
                mWithdrawTypeAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_deposit_pay_type) {
                    @Override
                    protected void convert(ViewHolder holder, String item, int position) {


                        if (selectPayType == position) {
                            holder.getConvertView().setBackgroundResource(R.drawable.shape_select_pay_type);
                            holder.getView(R.id.tv_pay_type_ig).setVisibility(View.VISIBLE);
                        } else {
                            holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                            holder.getView(R.id.tv_pay_type_ig).setVisibility(View.GONE);
                        }
                        ImageView teView = holder.getView(R.id.tv_pay_type_te);

                        GlideUtil.loadImg(mContext, item, teView);
                    }
                };
                rvWithdrawType.setAdapter(mWithdrawTypeAdapter);
                rvWithdrawType.addItemDecoration(new GridItemDecoration(mContext, 6.0f, R.color.transparent));


                // Adds the icon of each non-null channel and selects the first entry by default.
                // For example, a limit of "100,50000" gives minAmount 100.0, maxAmount 50000.0 and
                // the label "(100.0-50000.0)", and then that channel's account info is requested.
                for (int i = 0; i < data.size(); i++) {
                    GetPaymentBean.DataBean listBean = data.get(i);
                    if (listBean != null) {
                        mWithdrawTypeAdapter.addData(listBean.getIcon());
                        if (i == 0) {
                            String payinLimit = listBean.getMoneyLimit();
                            // The limit needs at least two comma-separated numbers; fewer parts or
                            // a non-numeric part throws here.
                            String[] paylist = payinLimit.split(",");
                            minAmount = Double.parseDouble(paylist[0]);
                            maxAmount = Double.parseDouble(paylist[1]);

                            rv_withdraw_range.setText("(" + minAmount + "-" + maxAmount + ")");
                            selectPayType = i;
                            platform=listBean.getPlatform();
                            mPresenter.gettransferaccountinfo(listBean.getPlatform());
                        }

                    }
                }
                // A tap makes the clicked position the selection and redraws every row so the
                // highlight moves. It then reloads the limits, the range label and the platform
                // from that channel before fetching its account info.
                mWithdrawTypeAdapter.setOnItemClickListener((view, holder, position) -> {
                    selectPayType = position;
                    mWithdrawTypeAdapter.notifyDataSetChanged();
                    if (selectPayType>=0){
                        GetPaymentBean.DataBean listBean = data.get(selectPayType);
                        String payinLimit = listBean.getMoneyLimit();
                        String[] paylist = payinLimit.split(",");
                        minAmount = Double.parseDouble(paylist[0]);
                        maxAmount = Double.parseDouble(paylist[1]);
                        rv_withdraw_range.setText("(" + minAmount + "-" + maxAmount + ")");
                        platform=listBean.getPlatform();
                        mPresenter.gettransferaccountinfo(listBean.getPlatform());
                    }

                });
            }
        }else {
            pull_empty_layout.setVisibility(View.VISIBLE);
            rv_withdraw_list.setVisibility(View.GONE);
        }


        // The two-decimal filter is attached in both branches, so the amount field is limited even
        // when the channel list is hidden.
        rv_withdraw_withdraw.setFilters(new InputFilter[]{lengthfilter});

        rv_withdraw_withdraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().equals("")) {
                    return;
                }

                // Counts every dot in the new text; with two or more dots, the characters just
                // inserted are removed.
                int dotCount = 0;

                for (int i = 0; i < charSequence.length(); i++) {
                    char c = charSequence.charAt(i);

                    //判断每个字符是否为"."
                    if (c == '.') {
                        dotCount++;
                    }
                }

                if (dotCount >= 2) {
                    //如果"."数量达到2个，删除最后输入的字符
                    rv_withdraw_withdraw.setText(new StringBuilder(charSequence).delete(start, start + count));
                    rv_withdraw_withdraw.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void requestData() {
        // Shows the usable balance after the currency sign saved under "moneySign", which defaults
        // to ₹. A balance of 250.5 shows as "₹250.5".
        MainUserInfoBean mainUserInfoBean = SPSaveClass.getClass(mContext, MainUserInfoBean.class);
        amountnum = mainUserInfoBean.getData().getMoneyUsable();
        String currency=(String) SPUtil.get(mContext,"moneySign","₹");
        rv_withdraw_amount.setText(currency+amountnum);
    }

    /**
     * Reused by showErrorMsg for every error message.
     */
    private PromptDialog dialog = null;


    /**
     * Empty messages are ignored. The dialog is built once with the first message. Later calls
     * put the new message in it and show it again if it is hidden.
     */
    @Override
    public void showErrorMsg(String msg) {
        if (msg.equals("")) {
            return;
        }
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses, so the same instance is ready for the next message.
            dialog.setOnClickConfirmListener(() -> {
                dialog.dismiss();
            });
            dialog.show();
        }else {
            dialog.setContent(msg);
            if (!dialog.isShowing()){
                dialog.show();
            }
        }


    }


    @OnClick({R.id.id_image_back, R.id.id_tv_right_text, R.id.tv_reset_next_next,R.id.pull_empty_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.id_tv_right_text:
                // The right-hand title text opens the transaction list.
                gotoActivity(TransactionActivity.class);
                break;
            case R.id.pull_empty_tv:
                // The empty-layout button requests payment channels; GetPaymentSuccess then caches
                // them and opens the deposit screen.
                mPresenter.getpayment(0, 0);
                break;
            case R.id.tv_reset_next_next:
                // Checks run in a fixed order: empty, minimum, maximum, then balance. With min
                // 100, max 50000 and a balance of 300, an entry of "500" passes both limits but
                // fails the balance check.
                String amountText = rv_withdraw_withdraw.getText().toString();
                if (StringUtil.isEmpty(amountText)) {
                    ToastUitl.showShort(mContext, "Incomplete information submitted.");
                    return;
                }
                // A lone "." reads as 0, below the minimum.
                double withdrawnum = Double.parseDouble("0" + amountText);
                if (withdrawnum < minAmount) {
                    ToastUitl.showShort(mContext, "Minimum withdrawal amount:" + minAmount);
                    return;
                }

                if (withdrawnum > maxAmount) {
                    ToastUitl.showShort(mContext, "Maximum withdrawal amount:" + maxAmount);
                    return;
                }

                if (withdrawnum>amountnum){
                    ToastUitl.showShort(mContext, "The balance is not enough");
                    return;
                }

                // money is kept so withdrawSuccess can deduct it. The detail fields are sent with
                // whatever text they hold, including fields that are hidden.
                money=withdrawnum;
                mPresenter.withdraw(money,platform,rv_withdraw_name.getText().toString(),rv_withdraw_ifsc.getText().toString(),rv_withdraw_bank.getText().toString(),rv_withdraw_mobile.getText().toString(),rv_withdraw_email.getText().toString());
                break;
        }
    }


    @Override
    public void getTransferAccountInfoSuccess(GetTransferAccountInfoBean getTransferAccountInfoBean) {
        // Code 200 means success; for any other code the server message is toasted.
        if (getTransferAccountInfoBean.getCode()==200){



            // All five detail fields are emptied and hidden first, so nothing from the previously
            // chosen channel stays visible.
            rv_withdraw_bank.setText("");
            rv_withdraw_bank.setVisibility(View.GONE);
            rv_withdraw_email.setText("");
            rv_withdraw_email.setVisibility(View.GONE);
            rv_withdraw_ifsc.setText("");
            rv_withdraw_ifsc.setVisibility(View.GONE);
            rv_withdraw_name.setText("");
            rv_withdraw_name.setVisibility(View.GONE);
            rv_withdraw_mobile.setText("");
            rv_withdraw_mobile.setVisibility(View.GONE);

            GetTransferAccountInfoBean.DataBean infoBean = getTransferAccountInfoBean.getData();
            // With saved account data, each non-empty value is filled in and shown; null or empty
            // values leave their field hidden.
            if (infoBean!=null){
                if (infoBean.getAccountNumber()!=null&&!infoBean.getAccountNumber().equals("")){
                    rv_withdraw_bank.setText(infoBean.getAccountNumber());
                    rv_withdraw_bank.setVisibility(View.VISIBLE);
                }else {
                    rv_withdraw_bank.setVisibility(View.GONE);
                }
                if (infoBean.getEmail()!=null&&!infoBean.getEmail().equals("")){
                    rv_withdraw_email.setText(infoBean.getEmail());
                    rv_withdraw_email.setVisibility(View.VISIBLE);
                }else {
                    rv_withdraw_email.setVisibility(View.GONE);
                }
                if (infoBean.getIfsc()!=null&&!infoBean.getIfsc().equals("")){
                    rv_withdraw_ifsc.setText(infoBean.getIfsc());
                    rv_withdraw_ifsc.setVisibility(View.VISIBLE);
                }else {
                    rv_withdraw_ifsc.setVisibility(View.GONE);
                }
                if (infoBean.getName()!=null&&!infoBean.getName().equals("")){
                    rv_withdraw_name.setText(infoBean.getName());
                    rv_withdraw_name.setVisibility(View.VISIBLE);
                }else {
                    rv_withdraw_name.setVisibility(View.GONE);
                }
                if (infoBean.getContact()!=null&&!infoBean.getContact().equals("")){
                    rv_withdraw_mobile.setText(infoBean.getContact());
                    rv_withdraw_mobile.setVisibility(View.VISIBLE);
                }else {
                    rv_withdraw_mobile.setVisibility(View.GONE);
                }
            }else {
                // Without saved data, the selected channel's extendInput list decides which fields
                // appear, each with the hint sent by the server. Field keys other than the five
                // handled here show nothing.
                GetPaymentBean getPaymentBean = SPSaveClass.getClass(mContext, GetPaymentBean.class);
                List<GetPaymentBean.DataBean> data = getPaymentBean.getData();
                GetPaymentBean.DataBean listBean = data.get(selectPayType);
                if (listBean!=null){
                    List<GetPaymentBean.InputData> extendInput = listBean.getExtendInput();
                    if (extendInput!=null){
                        for (int i = 0; i < extendInput.size(); i++) {
                            GetPaymentBean.InputData input = extendInput.get(i);
                            if (input!=null){

                                switch (input.getField()){
                                    case "name":
                                        rv_withdraw_name.setHint(input.getText());
                                        rv_withdraw_name.setVisibility(View.VISIBLE);
                                        break;
                                    case "ifsc":
                                        rv_withdraw_ifsc.setHint(input.getText());
                                        rv_withdraw_ifsc.setVisibility(View.VISIBLE);
                                        break;
                                    case "accountNumber":
                                        rv_withdraw_bank.setHint(input.getText());
                                        rv_withdraw_bank.setVisibility(View.VISIBLE);
                                        break;
                                    case "email":
                                        rv_withdraw_email.setHint(input.getText());
                                        rv_withdraw_email.setVisibility(View.VISIBLE);
                                        break;
                                    case "phone":
                                        rv_withdraw_mobile.setHint(input.getText());
                                        rv_withdraw_mobile.setVisibility(View.VISIBLE);
                                        break;

                                }
                            }
                        }
                    }
                }

            }
        }else {
            ToastUitl.showShort(mContext,getTransferAccountInfoBean.getMsg());
        }
    }

    @Override
    public void withdrawSuccess(WithdrawBean withdrawBean) {
        // On 200 a dialog offers to open the transaction list. The cached usable balance is
        // lowered by money, shown, saved back and copied to amountnum for later checks. For
        // example, a balance of 300 and money of 120 give "₹180.0".
        if (withdrawBean.getCode()==200){
            PromptDialog dialog = new PromptDialog(mContext, "Submission Success. Waiting for audit.");
            dialog.setBtnText("", "Check now");
            dialog.setTitle("Tip");

            dialog.setOnClickConfirmListener(() -> {
                gotoActivity(TransactionActivity.class);
            });

            dialog.show();

            MainUserInfoBean mainUserInfoBean = SPSaveClass.getClass(mContext, MainUserInfoBean.class);
            mainUserInfoBean.getData().setMoneyUsable(mainUserInfoBean.getData().getMoneyUsable()-money);
            amountnum = mainUserInfoBean.getData().getMoneyUsable();
            String currency=(String) SPUtil.get(mContext,"moneySign","₹");
            rv_withdraw_amount.setText(currency+mainUserInfoBean.getData().getMoneyUsable());
            SPSaveClass.saveClass(mContext,mainUserInfoBean);

            // Tells subscribers on the default EventBus that a withdrawal went through.
            EventBus.getDefault().post(new MessageEvent("withdrawSuccess"));
        }else if (withdrawBean.getCode()==20140){
            PromptDialog dialog = new PromptDialog(mContext,withdrawBean.getMsg());
            dialog.setBtnText(getResources().getText(R.string.invites_friend_cancel).toString(), getResources().getText(R.string.logout_text_logout).toString());
            dialog.setOnClickCancelListener(dialog::dismiss);
            dialog.setOnClickConfirmListener(dialog::dismiss);
            dialog.show();
        }else if (withdrawBean.getCode()==21033||withdrawBean.getCode()==21034){
            PromptDialog dialog = new PromptDialog(mContext,withdrawBean.getMsg());
            dialog.setBtnText(getResources().getText(R.string.invites_friend_cancel).toString(), getResources().getText(R.string.logout_text_logout).toString());
            dialog.setOnClickCancelListener(dialog::dismiss);
            dialog.setOnClickConfirmListener(dialog::dismiss);
            dialog.show();
        }else {
            ToastUitl.showShort(mContext,withdrawBean.getMsg());
        }

    }

    @Override
    public void GetPaymentSuccess(GetPaymentBean getPaymentBean) {
        // On 200 the channel list is cached for the deposit screen, which is then opened;
        // otherwise the server message is toasted.
        if (getPaymentBean.getCode() == 200) {
            SPSaveClass.saveClass(mContext, getPaymentBean);
            gotoActivity(DepositActivity.class);
        } else {
            ToastUitl.showShort(mContext, getPaymentBean.getMsg());
        }
    }
}
