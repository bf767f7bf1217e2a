/*
 * Screen that links an email or mobile account to the saved user. It pre-fills a stored email,
 * lets the user switch between email and mobile mode, and offers a popup list of country tele
 * codes. It checks the input and sends the account, with an MD5 of the password, to the presenter.
 * The presenter answers through the View callbacks: country codes fill the popup adapter, a
 * successful bind starts a user-info fetch, and a successful fetch saves the user, sets the login
 * flag, posts "loginSuccess" and opens the main screen. The fields loginType and selectCountry are
 * shared by the click handler, check() and the callbacks, and they must agree with the adapter's
 * data.
 */
package com.zd.wisetrade.ui.AllActivity.linking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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
import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.utils.log.LogUtil;
import com.torvelio.base.widgets.dialog.BasePopupWindow;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.BindAccountBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.linking.LinkingAccountContract;
import com.zd.wisetrade.presenter.linking.LinkingAccountPresenter;
import com.zd.wisetrade.ui.AllActivity.reset.ResetPasswordNextActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.utils.BitmapUtil;
import com.zd.wisetrade.utils.MailBoxAssociateTokenizer;
import com.zd.wisetrade.utils.ValidatorUtil;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 账户关联
 */
public class LinkingAccountActivity extends BaseActivity<LinkingAccountPresenter> implements LinkingAccountContract.View {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.et_link_account)
    MailBoxAssociateView etAccount;
    @BindView(R.id.et_link_password)
    EditText etPassword;
    @BindView(R.id.tv_link_confirm_in)
    TextView tvLogIn;
    @BindView(R.id.cb_link_password)
    CheckBox cbPassword;
    @BindView(R.id.tv_link_type_email)
    TextView tvLoginTypeEmail;
    @BindView(R.id.tv_link_type_mobile)
    TextView tvLoginTypeMobile;
    @BindView(R.id.tv_link_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_reset_captcha)
    TextView tvResetCaptcha;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_reset_code)
    ImageView ivResetCode;
    @BindView(R.id.ll_reset_captcha)
    LinearLayout llResetCaptcha;
    /**
     * Popup that holds the country list. It is built once in initPopupWindow and shown as a
     * drop-down under tvPhoneCode.
     */
    private BasePopupWindow countryPw;
    /**
     * This adapter is the only store of the loaded country list. check(), the confirm click and
     * CheckPhoneSuccess read it at index selectCountry, so it stays empty until getCountrySuccess
     * fills it.
     */
    private CommonAdapter<GetCountryBean.DataBean> commonAdapter;
    /**
     * Created on the first call to showErrorMsg and reused afterwards, so only one error dialog
     * ever exists.
     */
    private PromptDialog dialog = null;
    /**
     * Set by check() on every confirm attempt. CheckPhoneSuccess forwards inputAccount to the next
     * screen.
     */
    private String inputAccount;
    private String inputPassword;
    /**
     * The mode buttons change this value. It decides which account check runs and whether a tele
     * code is sent with the bind.
     */
    private int loginType = 0; //0邮箱，1手机
    private boolean showCode = false;
    /**
     * Index into commonAdapter's data. It is set by a popup row click or by the default chosen in
     * getCountrySuccess.
     */
    private int selectCountry = 0;
    private PromptDialog promptDialog;
    private UserInfoBean userInfoBean;

    @Override
    public LinkingAccountPresenter initPresenter() {
        return new LinkingAccountPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linking_account;
    }

    @Override
    public void initView() {
        // Expects a saved UserInfoBean that has data. When its email is non-empty, the field is
        // filled and locked and the mobile toggle is hidden, so only that email can be linked.
        userInfoBean = SPSaveClass.getClass(mContext,UserInfoBean.class);
        if(StringUtil.isNotEmpty(userInfoBean.getData().getUserEmail())){
            etAccount.setText(userInfoBean.getData().getUserEmail());
            etAccount.setEnabled(false);
            tvLoginTypeMobile.setVisibility(View.GONE);
        }
        idTvTitle.setText(getResources().getText(R.string.linking_title));

        // Suggestion list comes from a resource array. The tokenizer decides which part of the
        // typed text is matched against it.
        String[] mails = getResources().getStringArray(R.array.recommend_mail_box);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, mails);
        etAccount.setAdapter(adapter);
        /* 自定义MailBoxAssociateTokenizer实例将其传递给MailBoxAssociateView进行分割截取*/
        etAccount.setTokenizer(new MailBoxAssociateTokenizer());
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
//显示密码
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
            }
            // Puts the cursor back at the end of the password after the transformation method is
            // swapped.
            etPassword.setSelection(etPassword.getText().length());
        });
        initPopupWindow();
    }

    /**
     * 初始化弹出窗口
     */
    private void initPopupWindow() {
        View countryView = View.inflate(mContext, R.layout.pop_country_layout, null);
        RecyclerView rvCountry = countryView.findViewById(R.id.rv_country);
        // Each row shows "+" followed by the tele code; for example, teleCode "44" is shown as
        // "+44".
        commonAdapter = new CommonAdapter<GetCountryBean.DataBean>(mContext, R.layout.rv_item_country) {
            @Override
            protected void convert(ViewHolder holder, GetCountryBean.DataBean getCountryBean, int position) {
                holder.setText(R.id.tv_item_country, "+" + getCountryBean.getTeleCode());
            }
        };
        // Choosing a row updates the code label, records the index used for validation and
        // sending, and closes the popup.
        commonAdapter.setOnItemClickListener((itemView, holder, position) -> {
            tvPhoneCode.setText("+" + commonAdapter.getDataByPosition(position).getTeleCode());
            selectCountry = position;
            countryPw.dismiss();
        });
        rvCountry.setAdapter(commonAdapter);
        countryPw = new BasePopupWindow.Builder().setContentView(countryView).create();

        // The request is made only after commonAdapter exists, because getCountrySuccess writes
        // into it.
        mPresenter.getCountryCode();
    }

    /**
     * 错误提示
     *
     * @param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        // An empty message is ignored. If the dialog is already showing, only its text is
        // replaced.
        if (msg.equals("")) {
            return;
        }
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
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
     * 校验密码格式
     *
     * @param word 要检验的密码：数字字母混合，6-15位区分大小写
     * @return true:成功 ; false:失败
     */
    public static boolean getPatternSyntax(String word) {
        // Needs 6 to 15 letters or digits that are not all digits and not all letters. "abc123"
        // passes, "123456" fails, and "abcdef" fails.
        String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$";//6-15位密码：数字字母混合
        return Pattern.compile(pattern).matcher(word).find();
    }

    /**
     * 验证用户名和密码
     *
     * @return
     */
    private boolean check() {
        inputAccount = etAccount.getText().toString();
        inputPassword = etPassword.getText().toString();

        // In email mode, only emptiness is checked, and it returns false without a toast.
        if (loginType == 0) {
            if (StringUtil.isEmpty(inputAccount)) {
                return false;
            }
        }else{
            // In mobile mode, it fails when no countries are loaded or when the number does not
            // match the check formula of the selected country.
            if(commonAdapter.getDatas().isEmpty() || !ValidatorUtil.checkMobile(etAccount.getText().toString(),commonAdapter.getDatas().get(selectCountry).getCheckFormula())){
                ToastUitl.showShort(mContext,"Incorrect account format");
                return false;
            }
        }
        // The empty check and the format check below show the same toast.
        if (StringUtil.isEmpty(inputPassword)) {
            ToastUitl.showShort(mContext,"Incorrect password format");
            return false;
        }
        if (!getPatternSyntax(inputPassword)) {
            ToastUitl.showShort(mContext,"Incorrect password format");
            return false;
        }
        return true;
    }

    /**
     * 接口返回
     *
     * @param bindAccountBean
     */
    @Override
    public void bindAccountSuccess(BindAccountBean bindAccountBean) {
        // Only code 200 moves on to fetching user info. Any other code shows the server message
        // and leaves the screen open.
        if (bindAccountBean.getCode() == 200) {
            mPresenter.getUserInfo();
        } else {
            ToastUitl.showShort(mContext, bindAccountBean.getMsg());
        }
    }

    /**
     * 接口返回
     *
     * @param getCountryBean
     */
    @Override
    public void getCountrySuccess(GetCountryBean getCountryBean) {
        if (getCountryBean.getCode() == 200) {
            commonAdapter.addAllData(getCountryBean.getData());
            // Chooses a default country: the first entry whose tele code equals "91", or else
            // entry 0. For example, codes ["1","91"] give selectCountry 1 and the label "+91".
            if (commonAdapter.getDatas().size() > 0) {
                boolean hasSelect = false;
                for (int i = 0; i < commonAdapter.getDatas().size(); i++) {
                    if (commonAdapter.getDatas().get(i).getTeleCode().equals("91")) {
                        tvPhoneCode.setText("+" + commonAdapter.getDatas().get(i).getTeleCode());
                        hasSelect = true;
                        selectCountry = i;
                        break;
                    }
                }
                if (!hasSelect) {
                    tvPhoneCode.setText("+" + commonAdapter.getDatas().get(0).getTeleCode());
                    selectCountry = 0;
                }
            }
        }
    }

    /**
     * 接口返回
     *
     * @param getUserInfoBean
     */
    @Override
    public void getUserInfoSuccess(UserInfoBean getUserInfoBean) {
        // On code 200, it saves the user, sets isLogin, broadcasts "loginSuccess" to EventBus
        // subscribers and goes to MainActivity.
        if (getUserInfoBean.getCode() == 200) {
            SPSaveClass.saveClass(mContext, getUserInfoBean);
            SPUtil.put(mContext, "isLogin", true);
            EventBus.getDefault().post(new MessageEvent("loginSuccess"));
            gotoActivity(MainActivity.class);
        } else {
            ToastUitl.showShort(mContext, getUserInfoBean.getMsg());
        }
    }

    /**
     * 接口返回图片信息
     *
     * @param bytes
     */
    @Override
    public void GetCodeImgSuccess(byte[] bytes) {
        LogUtil.e("img=" + bytes.toString());


        // A non-empty image builds a Message that carries the raw bytes in obj, which is the form
        // the handler below expects.
        if (bytes.length > 0) {
            Message message = new Message();
            message.obj = bytes;
        }
    }

    /**
     * 接口返回，修改密码
     *
     * @param checkMsgCodeBean
     */
    @Override
    public void CheckPhoneSuccess(CheckMsgCodeBean checkMsgCodeBean) {
        // Passes the account, the typed code, the mode and the selected tele code to the reset
        // screen, then closes this one.
        if (checkMsgCodeBean.getCode() == 200) {
            Bundle bundle = new Bundle();
            bundle.putString("account", inputAccount);
            bundle.putString("code", etCode.getText().toString());
            bundle.putInt("type", loginType);
            bundle.putString("phoneCode", commonAdapter.getDataByPosition(selectCountry).getTeleCode());
            gotoActivity(ResetPasswordNextActivity.class, bundle);
            finish();
        } else {
            showToast(checkMsgCodeBean.getMsg());
        }
    }

    /**
     * Expects msg.obj to be a byte[] image. It decodes the image into the captcha view and makes
     * the captcha label and row visible.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ivResetCode.setImageBitmap(BitmapUtil.getBitmapFromByte((byte[]) msg.obj));
            tvResetCaptcha.setVisibility(View.VISIBLE);
            llResetCaptcha.setVisibility(View.VISIBLE);
        }
    };

    @OnClick({R.id.tv_link_confirm_in, R.id.tv_link_phone_code, R.id.id_image_back, R.id.tv_link_type_email, R.id.tv_link_type_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back://返回
                finish();
                break;
            case R.id.tv_link_type_email://邮箱类型
                // Switching mode recolours the tabs, changes the keyboard type, shows or hides the
                // code picker and clears the field, so text typed in one mode is not checked by
                // the other mode's rules.
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.white));
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneCode.setVisibility(View.GONE);
                loginType = 0;
                etAccount.setText("");
                etAccount.setType(0);
                break;
            case R.id.tv_link_type_mobile://手机号类型
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
                loginType = 1;
                etAccount.setText("");
                etAccount.setType(1);
                break;
            case R.id.tv_link_phone_code://选择地区码
                countryPw.showAsDropDown(tvPhoneCode);
                break;
            case R.id.tv_link_confirm_in://登录
                // The password is sent as an MD5 string. Email mode passes an empty tele code, and
                // mobile mode passes the code of the selected country.
                if (check()) {
                    if (loginType == 0) {
                        mPresenter.bindaccount(etAccount.getText().toString(), MD5Util.getMD5Str(etPassword.getText().toString()), "");
                    } else {
                        mPresenter.bindaccount(etAccount.getText().toString(), MD5Util.getMD5Str(etPassword.getText().toString()), commonAdapter.getDataByPosition(selectCountry).getTeleCode());
                    }
                }
                break;
        }
    }
}
