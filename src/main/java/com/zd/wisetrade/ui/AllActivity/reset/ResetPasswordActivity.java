/*
 * Drives the first step of a password reset: the user picks e-mail or mobile mode, requests a code
 * and enters it, and on Next the code is checked before ResetPasswordNextActivity is started with
 * the account, code, mode and calling code. Requests go through ResetPasswordPresenter, and the
 * ResetPasswordContract.View callbacks below receive the answers and update the views or navigate.
 * resetType selects the branch in each click and callback, inputAccount is captured when sending
 * and again on Next, and selectCountry indexes the country list that getCountrySuccess fills.
 * Image-captcha bytes are posted to a Handler that shows the captcha row, and per-mode flags keep
 * that row visible across tab switches.
 */
package com.zd.wisetrade.ui.AllActivity.reset;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.dialog.BasePopupWindow;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.CheckEmailBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.DeleteCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.SendEmailCodeBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.UpdateUserPassBean;
import com.zd.wisetrade.contract.reset.ResetPasswordContract;
import com.zd.wisetrade.presenter.reset.ResetPasswordPresenter;
import com.zd.wisetrade.utils.BitmapUtil;
import com.zd.wisetrade.utils.MailBoxAssociateTokenizer;
import com.zd.wisetrade.utils.ValidatorUtil;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {


    @BindView(R.id.et_account)
    MailBoxAssociateView etAccount;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_reset_next)
    TextView tvResetNext;
    @BindView(R.id.tv_register_type_email)
    TextView tvRegisterTypeEmail;
    @BindView(R.id.tv_register_type_mobile)
    TextView tvRegisterTypeMobile;

    /**
     * Single prompt dialog reused by showErrorMsg. It stays null until the first non-empty error.
     */
    private PromptDialog dialog = null;
    private int resetType = 0; //0= 邮箱 1=手机
    private String inputAccount;//用户输入的手机号或者邮箱
    /**
     * Holds the country list shown in the popup. It is empty until getCountrySuccess adds data,
     * and the mobile paths check for that before indexing it.
     */
    private CommonAdapter<GetCountryBean.DataBean> commonAdapter;
    /**
     * Index into commonAdapter's data. A popup click or the default picked in getCountrySuccess
     * changes it, and it means something only while the list is non-empty.
     */
    private int selectCountry = 0;
    private BasePopupWindow countryPw;
    @BindView(R.id.tv_reset_captcha)
    TextView tvResetCaptcha;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_reset_code)
    ImageView ivResetCode;
    @BindView(R.id.ll_reset_captcha)
    LinearLayout llResetCaptcha;
    /**
     * Set once an image captcha arrives while in e-mail mode (isPhone does the same for mobile).
     * Nothing here resets it, so after that the captcha row reappears each time the user switches
     * back to that mode.
     */
    private boolean isEmail = false;
    private boolean isPhone = false;


    @Override
    public ResetPasswordPresenter initPresenter() {
        // The presenter is given this activity as its view.
        return new ResetPasswordPresenter(this);
    }

    @Override
    public void initView() {
        // initPopupWindow runs first and also asks the presenter for the country list.
        initPopupWindow();
        //填充电子邮箱页面
        String[] mailBox = getResources().getStringArray(R.array.recommend_mail_box);
        // Suggestions for the account field come from the recommend_mail_box string array, used
        // together with the custom tokenizer.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, mailBox);
        etAccount.setAdapter(adapter);
        etAccount.setTokenizer(new MailBoxAssociateTokenizer());
    }

    /**
     * 初始化选择国家卡代码
     */
    private void initPopupWindow() {
        View contentView = View.inflate(mContext, R.layout.pop_country_layout, null);
        RecyclerView rvCountry = contentView.findViewById(R.id.rv_country);
        commonAdapter = new CommonAdapter<GetCountryBean.DataBean>(mContext, R.layout.rv_item_country) {
            @Override
            protected void convert(ViewHolder holder, GetCountryBean.DataBean item, int position) {
                holder.setText(R.id.tv_item_country, "+" + item.getTeleCode());
            }
        };
        // Picking a row shows its calling code, stores the row index for later requests and closes
        // the popup. Example: tapping the third row stores 2.
        commonAdapter.setOnItemClickListener((itemView, holder, pos) -> {
            tvPhoneCode.setText("+" + commonAdapter.getDataByPosition(pos).getTeleCode());
            selectCountry = pos;
            countryPw.dismiss();
        });
        rvCountry.setAdapter(commonAdapter);
        countryPw = new BasePopupWindow.Builder()
                .setContentView(contentView)
                .create();
        // Until getCountrySuccess adds the data, the adapter is empty and the mobile branches skip
        // their requests.
        mPresenter.getCountryCode();
    }

    @Override
    public void requestData() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages are ignored, so nothing is shown for them.
        if (msg.equals("")) return;
        // The dialog is built once with the first message. Later calls set their message on it and
        // show it again.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            //  设置确定按钮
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    /**
     * One handler serves six ids, told apart by view id. resetType decides between the e-mail and
     * mobile branches.
     */
    @OnClick({R.id.iv_reset_return, R.id.tv_phone_code, R.id.tv_register_type_email, R.id.tv_register_type_mobile, R.id.tv_reset_next, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset_return:
                finish();
                break;
            case R.id.tv_phone_code:
                countryPw.showAsDropDown(tvPhoneCode);
                break;
            // Switching to e-mail sets plain-text input, hides the country code and clears what
            // was typed. The captcha row shows only if a captcha was fetched in this mode before.
            case R.id.tv_register_type_email:
                tvRegisterTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                tvRegisterTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.white));
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneCode.setVisibility(View.GONE);
                resetType = 0;
                etAccount.setText("");
                etAccount.setType(0);//设置提示文本类型
                if (isEmail) {
                    //显示获取图片验证码
                    tvResetCaptcha.setVisibility(View.VISIBLE);
                    llResetCaptcha.setVisibility(View.VISIBLE);
                } else {
                    tvResetCaptcha.setVisibility(View.GONE);
                    llResetCaptcha.setVisibility(View.GONE);
                }
                break;
            // Mirrors the e-mail case: numeric input, the country code is shown, and the captcha
            // row follows isPhone.
            case R.id.tv_register_type_mobile:
                tvRegisterTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvRegisterTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
                resetType = 1;
                etAccount.setText("");
                etAccount.setType(1);//设置提示文本类型
                if (isPhone) {
                    //显示获取图片验证码
                    tvResetCaptcha.setVisibility(View.VISIBLE);
                    llResetCaptcha.setVisibility(View.VISIBLE);
                } else {
                    tvResetCaptcha.setVisibility(View.GONE);
                    llResetCaptcha.setVisibility(View.GONE);
                }
                break;
            // nextCheck refreshes inputAccount from the field, so the account checked is the one
            // typed now, even if it changed after sending. In mobile mode nothing happens while
            // the country list is empty.
            case R.id.tv_reset_next:
                if (nextCheck()) {
                    if (resetType == 0) {
                        mPresenter.CheckEmail(etCode.getText().toString(), inputAccount, 4);
                    } else if (!commonAdapter.getDatas().isEmpty()) {
                        mPresenter.CheckPhone(etCode.getText().toString(), inputAccount, 4, commonAdapter.getDataByPosition(selectCountry).getTeleCode());
                    }
                }
                break;
            case R.id.tv_send_code:
                inputAccount = etAccount.getText().toString();
                if (resetType == 0) {
                    if (sendCheck()) {
                        // The captcha text is always passed, and it is empty when the user has not
                        // filled the captcha row.
                        mPresenter.SendEmailCode(inputAccount, 1, 4, etCaptcha.getText().toString());
                    }
                } else {
                    // Mobile numbers are checked against the selected country's formula (and fail
                    // while no country list has loaded); email only has to be non-empty. If a
                    // check fails, no request is sent and no message is shown.
                    if (!commonAdapter.getDatas().isEmpty() && ValidatorUtil.checkMobile(inputAccount, commonAdapter.getDatas().get(selectCountry).getCheckFormula())) {
                        mPresenter.SendMsgCode(inputAccount, 1, 4, commonAdapter.getDataByPosition(selectCountry).getTeleCode(), etCaptcha.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Only checks that the account is non-empty. No e-mail format check is done.
     */
    private boolean sendCheck() {
        if (StringUtil.isEmpty(inputAccount))
            return false;
        else
            return true;
    }

    /**
     * Has a side effect: it stores the current account text in inputAccount, then requires both
     * the account and the code to be non-empty.
     */
    private boolean nextCheck() {
        inputAccount = etAccount.getText().toString();
        if (StringUtil.isEmpty(inputAccount))
            return false;
        else if (StringUtil.isEmpty(etCode.getText().toString()))
            return false;
        return true;
    }


    @Override
    public void UpdateUserPassSuccess(UpdateUserPassBean updateUserPassBean) {

    }

    @Override
    public void CheckEmailSuccess(CheckEmailBean checkEmailBean) {
        // Only code 200 moves on. Any other code shows the server message and keeps the user on
        // this screen.
        if (checkEmailBean.getCode() == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("account", inputAccount);
            bundle.putString("code", etCode.getText().toString());
            bundle.putInt("type", resetType);
            // Sent in both modes; empty while no country list has loaded (e-mail does not use it).
            bundle.putString("phoneCode", commonAdapter.getDatas().isEmpty() ? "" : commonAdapter.getDataByPosition(selectCountry).getTeleCode());
            // This screen is finished after starting the next one, so going back does not return
            // here.
            gotoActivity(ResetPasswordNextActivity.class, bundle);
            finish();
        } else
            showToast(checkEmailBean.getMsg());
    }

    @Override
    public void CheckPhoneSuccess(CheckMsgCodeBean checkMsgCodeBean) {
        if (checkMsgCodeBean.getCode() == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("account", inputAccount);
            bundle.putString("code", etCode.getText().toString());
            bundle.putInt("type", resetType);
            // No empty-list guard is needed here because CheckPhone is sent only from the mobile
            // branch after the country list was found non-empty.
            bundle.putString("phoneCode", commonAdapter.getDataByPosition(selectCountry).getTeleCode());
            gotoActivity(ResetPasswordNextActivity.class, bundle);
            finish();
        } else {
            showToast(checkMsgCodeBean.getMsg());
        }
    }

    @Override
    public void SendEmailCodeSuccess(SendEmailCodeBean sendEmailCodeBean) {
        // The server message is shown for every result, success or not.
        ToastUitl.showShort(mContext, sendEmailCodeBean.getMsg());
        //发送失败如果是需要图片验证码则获取图片验证码
        if (sendEmailCodeBean.getCode() == 60034 || sendEmailCodeBean.getCode() == 60033) {
            mPresenter.GetCodeImg(4);
        }
    }

    @Override
    public void SendMsgCodeSuccess(SendMsgCodeBean sendMsgCodeBean) {
        ToastUitl.showShort(mContext, sendMsgCodeBean.getMsg());
        //发送失败如果是需要图片验证码则获取图片验证码
        if (sendMsgCodeBean.getCode() == 60034 || sendMsgCodeBean.getCode() == 60033) {
            mPresenter.GetCodeImg(4);
        }
    }

    @Override
    public void GetCodeImgSuccess(byte[] img) {
        LogUtil.e("img=" + img.toString());
        // An empty array is ignored: no flag is set and the captcha row keeps its current state.
        if (img.length > 0) {
            //获取图形码后才能发送 手机/邮箱
            if (resetType == 0)
                isEmail = true;
            else
                isPhone = true;
            // The bytes are posted to handler rather than used directly, so the ImageView is
            // updated on the thread that created the activity.
            Message msg = new Message();
            msg.obj = img;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void DeleteCodeImgSuccess(DeleteCodeImgBean deleteCodeImgBean) {

    }

    @Override
    public void getCountrySuccess(GetCountryBean countryBean) {
        // Only a 200 answer fills the list. Otherwise the list stays empty and the mobile paths do
        // nothing.
        if (countryBean.getCode() == 200) {
            commonAdapter.addAllData(countryBean.getData());
            if (commonAdapter.getDatas().size() > 0) {
                boolean flag = false;
                // Looks for calling code 91 as the default. Example: codes [1, 44, 91] give
                // selectCountry 2 and show "+91". Without a 91 entry, the first entry, index 0, is
                // used.
                for (int i = 0; i < commonAdapter.getDatas().size(); i++) {
                    GetCountryBean.DataBean dataBean = commonAdapter.getDatas().get(i);
                    //如果有91，设置默认选中91
                    if (dataBean.getTeleCode().equals("91")) {
                        tvPhoneCode.setText("+" + dataBean.getTeleCode());
                        selectCountry = i;
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    //如果没有则取第一条数据为默认
                    tvPhoneCode.setText("+" + commonAdapter.getDatas().get(0).getTeleCode());
                    selectCountry = 0;
                }
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it delivers to the looper of the thread that
     * created the activity. GetCodeImgSuccess is its only sender, always with a byte array in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //将数据转化为Bitmap在ImageView显示
            Bitmap bitmap = BitmapUtil.getBitmapFromByte((byte[]) msg.obj);
            //显示图片
            ivResetCode.setImageBitmap(bitmap);
            //设置可见
            tvResetCaptcha.setVisibility(View.VISIBLE);
            // The captcha row is made visible here as well as by the tab switches, so it shows as
            // soon as an image arrives.
            llResetCaptcha.setVisibility(View.VISIBLE);
        }
    };
}
