/*
 * Second step of a password reset: reads the account, verification code, account type and phone
 * country code from the launching intent's extras. It lets the user enter a new password with a
 * show/hide toggle, validates it and asks ResetPasswordPresenter to update it. The presenter
 * answers through the ResetPasswordContract.View callbacks. Only UpdateUserPassSuccess and
 * showErrorMsg act; the other callbacks belong to the shared contract and do nothing here. Fields
 * and clicks are wired by ResetPasswordNextActivity_ViewBinding.
 */
package com.zd.wisetrade.ui.AllActivity.reset;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordNextActivity  extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {
    /**
     * Keys the launching intent must use; type is read with getInt, so it has to be stored as an
     * int.
     */
    public static final String KEY_ACCOUNT="account";
    public static final String KEY_TYPE="type";
    public static final String KEY_CODE="code";
    public static final String KEY_PHONE_CODE="phoneCode";
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    private String account;
    private String code;
    private int type;//0:邮箱 1：手机号
    private String phoneCode;
    private String inputPassword;
    /**
     * Created on the first non-empty error and reused afterwards, so repeated errors update one
     * dialog instead of stacking new ones.
     */
    private PromptDialog dialog=null;

    @Override
    public ResetPasswordPresenter initPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password_next;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its default: the strings stay null and type stays 0, so
        // the email branch is taken.
        if (extras!=null){
            account=extras.getString(KEY_ACCOUNT);
            code=extras.getString(KEY_CODE);
            type=extras.getInt(KEY_TYPE);
            phoneCode=extras.getString(KEY_PHONE_CODE);
        }

        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //设置光标显示在最后面
            etPassword.setSelection(etPassword.getText().length());
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    public void showErrorMsg(String s) {
        // An empty message is ignored, and any dialog already shown is left as it is.
        if (s.equals("")){
            return;
        }
        if (dialog==null){
            dialog=new PromptDialog(mContext,s);
            dialog.setBtnText(null,"Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        }else{
            // Reusing the dialog only swaps its text; show is skipped if it is already visible.
            dialog.setContent(s);
            if (!dialog.isShowing()){
                dialog.show();
            }
        }
    }
    @OnClick({R.id.iv_reset_next_return, R.id.tv_reset_next_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset_next_return:
                finish();
                break;
            case R.id.tv_reset_next_next:
                // Invalid input only shows a toast, and no request is sent.
                if (check()){
                    // Type 0 sends an empty phone code; any other type sends the country code from
                    // the extras. In both branches the password goes through MD5Util.getMD5Str
                    // rather than being sent as typed.
                    if (type==0){
                        mPresenter.UpdateUserPass(account,code, MD5Util.getMD5Str(etPassword.getText().toString()),"");
                    }else{
                        mPresenter.UpdateUserPass(account,code, MD5Util.getMD5Str(etPassword.getText().toString()),phoneCode);
                    }

                }
                break;
        }
    }
    /**
     * 验证
     */
    private boolean check() {
        inputPassword = etPassword.getText().toString();
        // The length test repeats the regex's lower bound but rejects empty input before the
        // pattern runs; both failures show the same message.
        if (StringUtil.isEmpty(inputPassword) || inputPassword.length() < 6) {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        if (!getPatternSyntax(inputPassword)) {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        return true;
    }

    /**
     * Accepts 6 to 15 ASCII letters and digits that are neither all digits nor all letters. For
     * example, "abc123" passes; "123456" and "abcdef" fail the lookaheads; "abc_123" fails the
     * character class; a 16-character mix fails the length. The anchors make find behave as a full
     * match.
     */
    public static boolean getPatternSyntax(String password) {
        // The pattern is compiled on every call; the method is static, so it needs no activity
        // instance.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$");
        Matcher m = p.matcher(password);
        return m.find();
    }

    @Override
    public void getCountrySuccess(GetCountryBean bean) {

    }

    @Override
    public void SendMsgCodeSuccess(SendMsgCodeBean bean) {

    }

    @Override
    public void CheckPhoneSuccess(CheckMsgCodeBean bean) {

    }

    @Override
    public void SendEmailCodeSuccess(SendEmailCodeBean bean) {

    }

    @Override
    public void CheckEmailSuccess(CheckEmailBean bean) {

    }

    @Override
    public void UpdateUserPassSuccess(UpdateUserPassBean data) {
        // The server message is shown whatever the code. The screen closes only when the code is
        // 200; otherwise the user stays on the form and can retry.
        showToast(data.getMsg());
        if (data.getCode()==200){
           finish();
        }
    }

    @Override
    public void GetCodeImgSuccess(byte[] bytes) {

    }

    @Override
    public void DeleteCodeImgSuccess(DeleteCodeImgBean bean) {

    }
}
