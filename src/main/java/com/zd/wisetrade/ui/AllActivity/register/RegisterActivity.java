/*
 * Runs the sign-up screen. The user chooses email or mobile, can pick a dial code from a popup
 * country list, and enters an account and password; the activity checks these locally before
 * passing the request to the presenter, which answers through the RegisterContract.View callbacks
 * below. A mobile sign-up under the "62" dial code first checks an SMS code through CheckPhone,
 * and only then registers. Facebook and Google sign-in fill the t* fields, then call getLoginSign,
 * then thridlogin. Every successful path ends in getUserInfo, whose success saves the user and
 * opens MainActivity.
 */
package com.zd.wisetrade.ui.AllActivity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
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
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.RegisterBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.register.RegisterContract;
import com.zd.wisetrade.presenter.register.RegisterPresenter;
import com.zd.wisetrade.ui.AllActivity.agreement.AgreementActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.utils.BitmapUtil;
import com.zd.wisetrade.utils.MailBoxAssociateTokenizer;
import com.zd.wisetrade.utils.ValidatorUtil;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.verification_code)
    LinearLayout verification_code;
    @BindView(R.id.tv_verification_code)
    TextView tv_verification_code;
    @BindView(R.id.ll_login_google)
    LinearLayout llLoginGoogle;
    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter(this);
    }

    @BindView(R.id.tv_register_type_mobile)
    TextView tvRegisterTypeMobile;
    @BindView(R.id.tv_register_type_email)
    TextView tvRegisterTypeEmail;
    @BindView(R.id.et_account)
    MailBoxAssociateView etAccount;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;

    /**
     * Account mode: 0 means email, and any other value means mobile (a tab click sets it to 1, or
     * the caller's extras set it). check() and the sign-up branch use this to choose which
     * validation and which presenter call to make.
     */
    private int loginType = 0;
    /**
     * True while the selected dial code is 62. In that case the mobile sign-up shows the SMS code
     * row and registers only after CheckPhone succeeds; otherwise it calls register directly.
     */
    private boolean showCode = false;
    @BindView(R.id.cb_register_agreement)
    CheckBox cbRegisterAgreement;
    private CallbackManager callbackManager;
    @BindView(R.id.ll_login_facebook)
    LinearLayout llLoginFacebook;
    private BasePopupWindow countryPw;
    private CommonAdapter<GetCountryBean.DataBean> commonAdapter;
    private String inputPassword;
    private String inputAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_reset_code)
    ImageView ivResetCode;
    @BindView(R.id.tv_reset_captcha)
    TextView tvResetCaptcha;
    @BindView(R.id.ll_reset_captcha)
    LinearLayout llResetCaptcha;
    /**
     * Index into commonAdapter's country list, used to read the tele code and check formula. The
     * value 0 also tells getCountrySuccess that no country has been chosen yet, so it may pick a
     * default.
     */
    private int selectCountry = 0;
    /**
     * A Handler built with no Looper is bound to the looper of the thread that creates it. For
     * this field that is the thread constructing the activity, so GetCodeImgSuccess can hand
     * captcha bytes here and the image and captcha rows are updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is always the byte array sent by GetCodeImgSuccess; that is the only place
            // that posts to this handler.
            ivResetCode.setImageBitmap(BitmapUtil.getBitmapFromByte((byte[]) msg.obj));
            tvResetCaptcha.setVisibility(View.VISIBLE);
            llResetCaptcha.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Third-party sign-in state: 0 is Facebook and 1 is Google. These fields are filled by the
     * provider callbacks and read later in getLoginSign, after the presenter returns a sign. The
     * Facebook path sets only tId.
     */
    private int tLoginType;
    private String tId;
    private String tEmail;
    private String tName;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code used to pick out the Google sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    private String deviceId;

    @Override
    public void initView() {
        // Asks Google sign-in for an ID token and the email address, so handleSignInResult can
        // read the email, display name and id.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext,gso);
        callbackManager = CallbackManager.Factory.create();

        // The reply arrives in getAgencySuccess, which shows or hides the Google and Facebook
        // buttons.
        mPresenter.getAgency();

        /*
         *如果是短信登录，切换为短信登录
         */
        Bundle extras = getIntent().getExtras();

        // The caller may preselect the mode, a country index, a dial code string that includes the
        // plus sign, and an account. A "+62" dial code turns on the SMS code rows, just as picking
        // 62 in the popup does.
        if (extras != null) {
            loginType = extras.getInt("loginType");
            if (loginType != 0) {
                tvRegisterTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvRegisterTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
            }
            selectCountry = extras.getInt("country");
            tvPhoneCode.setText(extras.getString("phone"));
            if(extras.getString("phone").equals("+62")){
                showCode = true;
                verification_code.setVisibility(View.VISIBLE);
                tv_verification_code.setVisibility(View.VISIBLE);
            }else{
                verification_code.setVisibility(View.GONE);
                tv_verification_code.setVisibility(View.GONE);
            }
            etAccount.setText(extras.getString("account"));

        }
        // This id is stored under "deviceId" and sent with every register call.
        deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        SPUtil.put(mContext, "deviceId", deviceId);


        // Must run before any click handler or callback reads commonAdapter. It builds the adapter
        // and also starts the request for the country list.
        initPopupWindow();
        String[] mailBox = getResources().getStringArray(R.array.recommend_mail_box);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mailBox);
        etAccount.setAdapter(adapter);
        // Suggests mail domains from the recommend_mail_box array while an email is typed; setType
        // in the tab handlers switches this behaviour by mode.
        etAccount.setTokenizer(new MailBoxAssociateTokenizer());

        /*
        查看密码
         */
        cbPassword.setChecked(true);
        // The password starts visible to match the checkbox being checked; each toggle swaps
        // between plain and masked display.
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the display method is swapped.
            etPassword.setSelection(etPassword.getText().length());
        });
        // On Facebook success only the user id is kept before asking for a login sign; cancel and
        // error are ignored, so the user stays on this screen.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        tId = loginResult.getAccessToken().getUserId();

                        // Each stored id falls back to "" when it was never saved; the reply comes
                        // back in getLoginSign.
                        mPresenter.getLoginSign("0", (String) SPUtil.get(mContext,"gpsadid", ""), (String) SPUtil.get(mContext,"androidID", ""), (String) SPUtil.get(mContext,"firebaseid", ""));



                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }


                });

    }

    /**
     * Each list row shows "+" followed by the tele code. Tapping a row sets the dial code label,
     * recomputes showCode, remembers the position and closes the popup. The list stays empty until
     * getCountrySuccess fills it.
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
        commonAdapter.setOnItemClickListener((itemView, holder, position) -> {
            tvPhoneCode.setText("+" + commonAdapter.getDataByPosition(position).getTeleCode());
            // This compares the bare code "62", because tele codes in the list have no plus sign.
            if(commonAdapter.getDataByPosition(position).getTeleCode().equals("62")){
                showCode = true;
                verification_code.setVisibility(View.VISIBLE);
                tv_verification_code.setVisibility(View.VISIBLE);
            }else{
                showCode = false;
                verification_code.setVisibility(View.GONE);
                tv_verification_code.setVisibility(View.GONE);
            }
            selectCountry = position;
            countryPw.dismiss();
        });

        rvCountry.setAdapter(commonAdapter);
        countryPw = new BasePopupWindow.Builder()
                .setContentView(contentView)
                .create();
        // Called last so that commonAdapter already exists when the country list arrives.
        mPresenter.getCountryCode();
    }
    /**
     * One dialog is reused for all error messages, so repeated errors do not stack windows.
     */
    private PromptDialog dialog = null;
    @Override
    public void showErrorMsg(String msg) {

        // An empty message shows nothing.
        if(msg.equals("")){
            return;
        }
        // The first error builds the dialog with a single "Ok" button that dismisses it; later
        // errors replace its text and show it again only if it is hidden.
        if(dialog == null){

            dialog = new PromptDialog(mContext,msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        }else{
            dialog.setContent(msg);
            if(dialog.isShowing() == false) {
                dialog.show();
            }
        }

    }
    /**
     * A password passes only if it has 6 to 15 ASCII letters or digits and is neither all digits
     * nor all letters. For example, "abc123" passes, "123456" and "abcdef" fail, and "abc12!"
     * fails on the symbol. The ^ and $ anchors make find() match the whole string.
     */
    public static boolean getPatternSyntax(String pwd) {
        String patternCharNum = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$";
        Pattern pattern = Pattern.compile(patternCharNum);
        Matcher matcher = pattern.matcher(pwd);

        return matcher.find();
    }
    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.iv_register_return, R.id.tv_register_type_mobile, R.id.tv_register_type_email, R.id.tv_reset,  R.id.tv_send_code,R.id.tv_sign_up, R.id.ll_login_facebook,R.id.ll_login_google,R.id.tv_phone_code,R.id.tv_log_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_register_type_mobile:
                tvRegisterTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvRegisterTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
                loginType = 1;
                etAccount.setText("");
                etAccount.setType(1);
                // Switching to mobile shows the SMS code row only for the 62 dial code; otherwise
                // it hides the captcha rows.
                if(showCode){
                    verification_code.setVisibility(View.VISIBLE);
                }else{

                    tvResetCaptcha.setVisibility(View.GONE);
                    llResetCaptcha.setVisibility(View.GONE);
                }



                break;
            // Switching to email hides the code and captcha rows but leaves showCode unchanged, so
            // returning to mobile shows them again.
            case R.id.tv_register_type_email:
                verification_code.setVisibility(View.GONE);
                tvRegisterTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                tvRegisterTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.white));
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneCode.setVisibility(View.GONE);
                loginType = 0;
                etAccount.setText("");
                etAccount.setType(0);
                tvResetCaptcha.setVisibility(View.GONE);
                llResetCaptcha.setVisibility(View.GONE);
                break;
            case R.id.tv_reset:


                gotoActivity(AgreementActivity.class);


                break;
            // Codes are sent only in mobile mode. If the country list is empty, or the number
            // fails the selected country's check formula, nothing happens and no message is shown.
            case R.id.tv_send_code:
                inputAccount = etAccount.getText().toString();
                if (loginType != 0) {
                    if (commonAdapter.getDatas().isEmpty() || ValidatorUtil.checkMobile(inputAccount,commonAdapter.getDatas().get(selectCountry).getCheckFormula()) == false) {
                        return;
                    }
                    mPresenter.SendMsgCode(inputAccount, 1, 0, commonAdapter.getDataByPosition(selectCountry).getTeleCode(), "");

                }
                break;

            case R.id.iv_register_return:
            case R.id.tv_log_in:
                finish();
                break;
            // check() also loads inputAccount and inputPassword, which the calls below need. The
            // password is sent as an MD5 string and never as entered.
            case R.id.tv_sign_up:

                if (check()) {
                    if (loginType == 0) {
                        mPresenter.register_email(inputAccount, MD5Util.getMD5Str(inputPassword), deviceId, "0", (String) SPUtil.get(mContext,"androidID", ""), (String) SPUtil.get(mContext,"gpsadid", ""), (String) SPUtil.get(mContext,"firebaseid", ""));

                    } else {if(showCode == false){
                            mPresenter.register(inputAccount, MD5Util.getMD5Str(inputPassword), deviceId, "0", (String) SPUtil.get(mContext, "androidID", ""), (String) SPUtil.get(mContext, "gpsadid", ""), (String) SPUtil.get(mContext, "firebaseid", ""), commonAdapter.getDataByPosition(selectCountry).getTeleCode(), "");
                    }else{
                            // On the 62 path, registration continues in CheckPhoneSuccess once the
                            // server accepts the typed SMS code.
                            mPresenter.CheckPhone(etCode.getText().toString(),inputAccount,0,commonAdapter.getDataByPosition(selectCountry).getTeleCode());
                        }
                    }
                }

                break;

            case R.id.ll_login_facebook:
                tLoginType = 0;
                LoginManager.getInstance().logInWithReadPermissions(this,
                        Arrays.asList("public_profile"));
                break;

            case R.id.ll_login_google:
                signIn();
                // tLoginType can be set after the launch because the result arrives later, through
                // onActivityResult.
                tLoginType = 1;
                break;
            case R.id.tv_phone_code:
                countryPw.showAsDropDown(tvPhoneCode);

                break;

        }
    }
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * The checks run in a fixed order (agreement box, phone format in mobile mode, minimum length,
     * then pattern), and the first failure stops with a toast. The length test comes before
     * getPatternSyntax and also catches an empty password.
     */
    private boolean check() {
        inputPassword = etPassword.getText().toString();
        inputAccount = etAccount.getText().toString();
        if (!cbRegisterAgreement.isChecked()) {

            ToastUitl.showShort(mContext, "Please tick the service agreement.");
            return false;
        }
        if (loginType != 0) {
            // The account must match the check formula of the country at selectCountry; an empty
            // list counts as a failure.
            if (commonAdapter.getDatas().isEmpty() || ValidatorUtil.checkMobile(etAccount.getText().toString(),commonAdapter.getDatas().get(selectCountry).getCheckFormula()) == false) {
                ToastUitl.showShort(mContext, "Incorrect account format");
                return false;
            }

        }
        if (StringUtil.isEmpty(inputPassword) || inputPassword.length() < 6) {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        if (getPatternSyntax(inputPassword) == false) {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        return true;
    }

    @Override
    public void RegisterSuccess(RegisterBean registerBean) {
        // A code of 200 moves on to fetching the user; any other code shows the server's message.
        if (registerBean.getCode() == 200) {
            mPresenter.getUserInfo();
        } else {
            ToastUitl.showShort(mContext, registerBean.getMsg());
        }
    }

    @Override
    public void getCountrySuccess(GetCountryBean bean) {
        // addAllData adds the countries to the list. If no country was chosen, "91" is picked when
        // present; otherwise the first entry is used and the 62 rule is applied to it. For
        // example, with the list [62, 91], index 1 is chosen and showCode is not changed.
        if (bean.getCode() == 200) {
            commonAdapter.addAllData(bean.getData());
            if (commonAdapter.getDatas().size() > 0) {
                if (selectCountry == 0) {
                    boolean status91 = false;
                    for (int m = 0; m < commonAdapter.getDatas().size(); m++) {
                        GetCountryBean.DataBean dataBean = commonAdapter.getDatas().get(m);
                        if (dataBean.getTeleCode().equals("91")) {
                            tvPhoneCode.setText("+" + dataBean.getTeleCode());
                            selectCountry = m;
                            status91 = true;
                            break;

                        }
                    }
                    if (status91 == false) {
                        tvPhoneCode.setText("+" + commonAdapter.getDatas().get(0).getTeleCode());

                        selectCountry = 0;
                        if(commonAdapter.getDatas().get(0).getTeleCode().equals("62")){
                            showCode = true;
                            verification_code.setVisibility(View.VISIBLE);
                        }else{
                            verification_code.setVisibility(View.GONE);
                        }


                    }

                }

            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {

        // Success saves the user object, sets the isLogin flag, posts a "loginSuccess" event for
        // other subscribers and opens MainActivity.
        if (userInfoBean.getCode() == 200) {
            SPSaveClass.saveClass(mContext, userInfoBean);
            SPUtil.put(mContext, "isLogin", true);
            EventBus.getDefault().post(new MessageEvent("loginSuccess"));
            gotoActivity(MainActivity.class);
        } else {
            ToastUitl.showShort(mContext, userInfoBean.getMsg());
        }

    }

    @Override
    public void getAgencySuccess(GetAgencyBean agencyBean) {
        if (agencyBean.getCode() == 200) {
            // A flag of 0 hides that provider's button, and any other value shows it.
            if (agencyBean.getData().getIsSpGoogle() == 0) {
                llLoginGoogle.setVisibility(View.GONE);
            } else {
                llLoginGoogle.setVisibility(View.VISIBLE);
            }
            if (agencyBean.getData().getIsSpFacebook() == 0) {
                llLoginFacebook.setVisibility(View.GONE);
            } else {
                llLoginFacebook.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getLoginSign(EmptyBean emptyBean) {
        // The returned data is the sign, passed to thridlogin with the provider id, type, email
        // and name taken from the fields.
        if (emptyBean.getCode() == 200) {


            mPresenter.thridlogin(tId, tLoginType, emptyBean.getData(), tEmail, tName);

        }
    }

    @Override
    public void thridlogin(ThirdLoginBean userInfoBean) {

        if (userInfoBean.getCode() == 200) {
            // The user is fetched only when both tokens are non-empty; any other reply leaves the
            // screen unchanged without a message.
            if(StringUtil.isNotEmpty(userInfoBean.getData().getToken1()) && StringUtil.isNotEmpty(userInfoBean.getData().getToken2())){
                mPresenter.getUserInfo();

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to Facebook's callbackManager first, so that its registered
        // callback can fire. The Google result is handled only for RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException if sign-in failed. That case is only logged with its
            // status code, and the user sees nothing.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            tEmail = account.getEmail();

            tName = account.getDisplayName();
            tId = account.getId();
            mPresenter.getLoginSign("0", (String) SPUtil.get(mContext,"gpsadid", ""), (String) SPUtil.get(mContext,"androidID", ""), (String) SPUtil.get(mContext,"firebaseid", ""));

        } catch (ApiException e) {
            LogUtil.e("LoginsignInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void SendMsgCodeSuccess(SendMsgCodeBean bean) {
        // The server's message is shown for every outcome, including success.
        ToastUitl.showShort(mContext, bean.getMsg());
        // these codes ask for an image captcha before another code can be sent
        if (bean.getCode() == 60034 || bean.getCode() == 60033) {
            mPresenter.GetCodeImg(4);
        }

    }

    @Override
    public void GetCodeImgSuccess(byte[] bytes) {
        LogUtil.e("img=" + bytes.toString());
        // An empty array is ignored. Otherwise the bytes go through the handler, which decodes
        // them into the captcha image.
        if (bytes.length > 0) {
            Message message = new Message();
            message.obj = bytes;
            handler.sendMessage(message);
        }
    }

    @Override
    public void CheckPhoneSuccess(CheckMsgCodeBean bean) {
        // On 200, registration goes ahead with the verified SMS code. This callback is reached
        // only on the showCode path, so the dial code argument is fixed at "62".
        if (bean.getCode() == 200) {

            Bundle bundle = new Bundle();


            bundle.putString("account", inputAccount);
            bundle.putString("code", etCode.getText().toString());
            bundle.putInt("type", loginType);
            bundle.putString("phoneCode", commonAdapter.getDataByPosition(selectCountry).getTeleCode());
            mPresenter.register(inputAccount, MD5Util.getMD5Str(inputPassword), deviceId, "0", "", "", "", "62",etCode.getText().toString());

        }else{
            showToast(bean.getMsg());
        }
    }
}
