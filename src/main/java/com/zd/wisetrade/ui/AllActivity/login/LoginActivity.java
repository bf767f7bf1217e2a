/*
 * Runs the login screen, which signs a user in either with an account and password (email, or a
 * mobile number with a country tele code) or through Google or Facebook. Presenter calls and view
 * callbacks take turns: password login goes Login, LoginSuccess, getpayment, getPaymentSuccess,
 * getUserInfo, getUserInfoSuccess. Third-party login goes getLoginSign, the getLoginSign callback,
 * thridlogin, the thridlogin callback, then getUserInfo. Fields carry state between these steps:
 * the mode (loginType), the country index (selectCountry), and the third-party id, name, email and
 * provider type.
 */
package com.zd.wisetrade.ui.AllActivity.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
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
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.login.LoginContract;
import com.zd.wisetrade.presenter.login.LoginPresenter;
import com.zd.wisetrade.ui.AllActivity.register.RegisterActivity;
import com.zd.wisetrade.ui.AllActivity.reset.ResetPasswordActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.utils.MailBoxAssociateTokenizer;
import com.zd.wisetrade.utils.ValidatorUtil;
import com.zd.wisetrade.widgets.MailBoxAssociateView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.et_account)
    MailBoxAssociateView etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_log_in)
    TextView tvLogIn;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.tv_login_type_email)
    TextView tvLoginTypeEmail;
    @BindView(R.id.tv_login_type_mobile)
    TextView tvLoginTypeMobile;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.ll_login_google)
    LinearLayout llLoginGoogle;
    @BindView(R.id.ll_login_facebook)
    LinearLayout llLoginFacebook;
    /**
     * 0 is email mode (text input, tele code hidden) and 1 is mobile mode (numeric input, tele
     * code shown). It is restored from preferences in initView and switched by the two mode tabs.
     */
    private int loginType = 0;
    private String inputAccount;
    private String inputPassword;
    private BasePopupWindow countryPw;
    private CommonAdapter<GetCountryBean.DataBean> commonAdapter;
    private String deviceId;
    /**
     * Index into the country adapter's data; it only points at a real entry once getCountrySuccess
     * has filled the adapter, and is changed by that callback or by picking a row in the dropdown.
     */
    private int selectCountry = 0;
    /**
     * Created by the first non-empty error and reused after that, so repeated errors update one
     * dialog instead of stacking new ones.
     */
    private PromptDialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);
        callbackManager = CallbackManager.Factory.create();
        // The agency reply decides whether the Google and Facebook buttons are shown; see
        // getAgencySuccess.
        mPresenter.getAgency();
        // The text given here is replaced in LoginSuccess before the dialog is shown, because
        // inputAccount is only filled by check(). Confirming passes the typed account, mode,
        // country index and shown tele code to registration so its form starts prefilled.
        promptDialog = new PromptDialog(mContext, inputAccount + "This account does not exist, Sign up now?");
        promptDialog.setBtnText("Cancel", "Sign up");
        promptDialog.setTitle("Tip");
        promptDialog.setOnClickCancelListener(() -> promptDialog.dismiss());
        promptDialog.setOnClickConfirmListener(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("account", inputAccount);
            bundle.putInt("loginType", loginType);
            bundle.putInt("country", selectCountry);
            bundle.putString("phone", tvPhoneCode.getText().toString());
            gotoActivity(RegisterActivity.class, bundle);
        });
        deviceId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        String[] arr = getResources().getStringArray(R.array.recommend_mail_box);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, arr);
        etAccount.setAdapter(arrayAdapter);
        //添加邮箱推荐
        etAccount.setTokenizer(new MailBoxAssociateTokenizer());

        // An account saved by the last successful login restores both the mode and the text; an
        // empty value keeps the default email mode.
        String LoginAccount = (String) SPUtil.get(mContext, "LoginAccount", "");
        if (!LoginAccount.equals("")) {
            loginType = (int) SPUtil.get(mContext, "LoginAccountType", 0);
            if (loginType == 0) {
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.white));
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneCode.setVisibility(View.GONE);
                etAccount.setType(0);
                etAccount.setText(LoginAccount);
            } else {
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
                etAccount.setType(1);
                etAccount.setText(LoginAccount);
            }
        }

        // The checkbox swaps between plain and masked password text; moving the cursor to the end
        // keeps it from jumping to the start after the swap.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPassword.setSelection(etPassword.getText().length());
        });
        initPopupWindow();
        // Keeps tName and tId in step with the current Facebook profile whenever it changes.
        new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                tName = currentProfile.getName();
                tId = currentProfile.getId();
            }
        };
        // A successful Facebook login starts the same sign request as the Google path, passing the
        // values stored under gpsadid, androidID and firebaseid (empty strings when absent); the
        // reply arrives in getLoginSign. Cancel and error do nothing.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // the id is the token's: the ProfileTracker hears of the profile only after its own fetch
                tId = loginResult.getAccessToken().getUserId();
                mPresenter.getLoginSign("0", (String) SPUtil.get(mContext, "gpsadid", ""), ((String) SPUtil.get(mContext, "androidID", "")), ((String) SPUtil.get(mContext, "firebaseid", "")));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from other
     * results.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;
    private PromptDialog promptDialog;
    /**
     * Third-party login data, filled by the Google result or the Facebook callbacks and read when
     * the sign reply arrives. tLoginType is 1 for Google and 0 for Facebook, set at click time;
     * tEmail is set only by the Google path.
     */
    private String tId;
    private String tName;
    private String tEmail;
    private int tLoginType;

    /**
     * The result comes back through onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Builds the tele code dropdown: each row shows "+" and a country's tele code. Picking a row
     * updates tvPhoneCode and selectCountry together, so the code on screen and the index used at
     * login agree.
     */
    private void initPopupWindow() {
        View mPopView = View.inflate(mContext, R.layout.pop_country_layout, null);
        RecyclerView rv_country = mPopView.findViewById(R.id.rv_country);
        commonAdapter = new CommonAdapter<GetCountryBean.DataBean>(mContext, R.layout.rv_item_country) {
            @Override
            protected void convert(ViewHolder holder, GetCountryBean.DataBean dto, int position) {
                holder.setText(R.id.tv_item_country, "+" + dto.getTeleCode());
            }
        };
        commonAdapter.setOnItemClickListener((itemView, holder, position) -> {
            tvPhoneCode.setText("+" + commonAdapter.getDataByPosition(position).getTeleCode());
            selectCountry = position;
            countryPw.dismiss();
        });
        rv_country.setAdapter(commonAdapter);
        countryPw = new BasePopupWindow.Builder()
                .setContentView(mPopView)
                .create();
        // Requested only after the adapter exists, because getCountrySuccess writes straight into
        // it.
        mPresenter.getCountryCode();
    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message is ignored and no dialog appears.
        if (msg.equals("")) {
            return;
        }
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            // The open dialog's text is updated in place; it is shown again only if it was
            // dismissed.
            dialog.setContent(msg);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @OnClick({R.id.iv_login_return, R.id.tv_sign_up, R.id.tv_log_in, R.id.tv_login_type_email,
            R.id.tv_login_type_mobile, R.id.tv_reset, R.id.tv_phone_code, R.id.ll_login_google, R.id.ll_login_facebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_return:
                finish();
                break;
            case R.id.tv_sign_up:
                gotoActivity(RegisterActivity.class);
                break;
            case R.id.tv_log_in:
                // Both modes send the MD5 hash of the password. Mobile mode also sends the
                // selected country's tele code, and check() has already made sure the country list
                // is not empty. The reply lands in LoginSuccess.
                if (check()) {
                    if (loginType == 0) {
                        mPresenter.Login(inputAccount, MD5Util.getMD5Str(inputPassword), deviceId, "0", "", "", "");
                    } else {
                        mPresenter.Login(inputAccount, MD5Util.getMD5Str(inputPassword), deviceId, "0", commonAdapter.getDataByPosition(selectCountry).getTeleCode(), "", "");
                    }
                }
                break;
            // Switching mode clears the typed account and tells the account view its new type, so
            // text from one mode is not left in the other mode's field.
            case R.id.tv_login_type_email:
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.white));
                etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                tvPhoneCode.setVisibility(View.GONE);
                loginType = 0;
                etAccount.setText("");
                etAccount.setType(0);
                break;
            case R.id.tv_login_type_mobile:
                tvLoginTypeEmail.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvLoginTypeMobile.setTextColor(ContextCompat.getColor(this, R.color.main_tab_text_select));
                etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvPhoneCode.setVisibility(View.VISIBLE);
                loginType = 1;
                etAccount.setText("");
                etAccount.setType(1);
                break;
            case R.id.tv_reset:
                gotoActivity(ResetPasswordActivity.class);
                break;
            case R.id.tv_phone_code:
                countryPw.showAsDropDown(tvPhoneCode);
                break;
            case R.id.ll_login_google:
                // tLoginType is assigned after the intent starts, but it is still set before use,
                // because it is read only when the asynchronous result comes back.
                signIn();
                tLoginType = 1;
                break;
            case R.id.ll_login_facebook:
                tLoginType = 0;
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            default:
                break;
        }
    }

    /**
     * 只能包含数字和字母，6 到 15 个字符，且须同时含数字和字母
     */
    public static boolean getPatternSyntax(String password) {
        // The two lookaheads reject a string of only digits or only letters; the class then allows
        // 6 to 15 ASCII letters and digits. With both anchors, find() must match the whole string.
        // "abc123" passes, "123456" and "abcdef" each fail a lookahead, "ab12" is too short and
        // "abc_12" fails on the underscore.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        return m.find();
    }

    /**
     * Stores both fields in inputAccount and inputPassword, which the click handler and the
     * sign-up prompt then use. Returns true only when the account fits the mode and the password
     * fits getPatternSyntax. An empty email account fails without a toast.
     */
    private boolean check() {
        inputAccount = etAccount.getText().toString();
        inputPassword = etPassword.getText().toString();
        if (loginType == 0) {
            if (StringUtil.isEmpty(inputAccount)) {
                return false;
            }
        } else {
            // A mobile number is checked against the selected country's check formula; if no
            // countries are loaded the check fails instead of reading from an empty list.
            if (commonAdapter.getDatas().isEmpty() || !ValidatorUtil.checkMobile(etAccount.getText().toString(),
                    commonAdapter.getDatas().get(selectCountry).getCheckFormula())) {
                ToastUitl.showShort(mContext, "Incorrect account format");
                return false;
            }
        }
        if (StringUtil.isEmpty(inputPassword)) {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        if (getPatternSyntax(inputPassword)) {
        } else {
            ToastUitl.showShort(mContext, "Incorrect password format");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's callback manager sees every result first so its login callback can fire; the
        // Google result is picked out by its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; that case is only
            // logged, and no sign request is sent.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            tEmail = account.getEmail();
            tName = account.getDisplayName();
            tId = account.getId();
            mPresenter.getLoginSign("0", (String) SPUtil.get(mContext, "gpsadid", ""), ((String) SPUtil.get(mContext, "androidID", "")), ((String) SPUtil.get(mContext, "firebaseid", "")));
        } catch (ApiException e) {
            LogUtil.e("LoginsignInResult:failed code=" + e.getStatusCode() + e.getMessage());
        }
    }

    @Override
    public void LoginSuccess(LoginBean data) {
        // On 200, payment data is fetched next, and the account and its type are saved so initView
        // can restore them next time. On 703 the user is offered registration for the typed
        // account. Any other code only shows the server message.
        if (data.getCode() == 200) {
            mPresenter.getpayment(0, 0);
            SPUtil.put(mContext, "LoginAccount", etAccount.getText());
            SPUtil.put(mContext, "LoginAccountType", etAccount.getType());
        } else if (data.getCode() == 703) {
            promptDialog.setContent(inputAccount + "\n" + "This account does not exist, Sign up now?");
            promptDialog.show();
            ToastUitl.showShort(mContext, data.getMsg());
        } else {
            ToastUitl.showShort(mContext, data.getMsg());
        }
    }

    @Override
    public void getCountrySuccess(GetCountryBean data) {
        if (data.getCode() == 200) {
            // After the list is added, the first entry with tele code "91" becomes the default,
            // otherwise the first entry. An empty list leaves tvPhoneCode and selectCountry
            // unchanged.
            commonAdapter.addAllData(data.getData());
            if (commonAdapter.getDatas().size() > 0) {
                boolean isset = false;
                for (int i = 0; i < commonAdapter.getDatas().size(); i++) {
                    GetCountryBean.DataBean dataBean = commonAdapter.getDatas().get(i);
                    if (dataBean.getTeleCode().equals("91")) {
                        tvPhoneCode.setText("+" + dataBean.getTeleCode());
                        selectCountry = i;
                        isset = true;
                        break;
                    }
                }
                if (!isset) {
                    tvPhoneCode.setText("+" + commonAdapter.getDatas().get(0).getTeleCode());
                    selectCountry = 0;
                }
            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        // This is the last step of both login paths. It saves the user info, sets the isLogin
        // flag, posts "loginSuccess" through EventBus, then opens the main screen.
        if (data.getCode() == 200) {
            SPSaveClass.saveClass(mContext, data);
            SPUtil.put(mContext, "isLogin", true);
            EventBus.getDefault().post(new MessageEvent("loginSuccess"));
            gotoActivity(MainActivity.class);
        } else {
            ToastUitl.showShort(mContext, data.getMsg());
        }
    }

    @Override
    public void getAgencySuccess(GetAgencyBean data) {
        if (data.getCode() == 200) {
            // A flag of 0 hides the matching button and any other value shows it; on a non-200
            // reply both keep their layout visibility.
            if (data.getData().getIsSpGoogle() == 0) {
                llLoginGoogle.setVisibility(View.GONE);
            } else {
                llLoginGoogle.setVisibility(View.VISIBLE);
            }
            if (data.getData().getIsSpFacebook() == 0) {
                llLoginFacebook.setVisibility(View.GONE);
            } else {
                llLoginFacebook.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getLoginSign(EmptyBean data) {
        if (data.getCode() == 200) {
            // The server's sign is sent together with the third-party id, provider type, email and
            // name; a non-200 reply ends the flow without a message.
            mPresenter.thridlogin(tId, tLoginType, data.getData(), tEmail, tName);
        }
    }

    @Override
    public void thridlogin(ThirdLoginBean data) {
        if (data.getCode() == 200) {
            // User info is fetched only when the reply carries both tokens; otherwise the flow
            // stops without a message.
            if (StringUtil.isNotEmpty(data.getData().getToken1()) && StringUtil.isNotEmpty(data.getData().getToken2())) {
                mPresenter.getUserInfo();
            }
        }
    }

    @Override
    public void getPaymentSuccess(GetPaymentBean data) {
        if (data.getCode() == 200) {
            // Payment data is saved before user info is requested, so it is already stored by the
            // time getUserInfoSuccess opens the main screen.
            SPSaveClass.saveClass(mContext, data);
            mPresenter.getUserInfo();
        } else {
            ToastUitl.showShort(mContext, data.getMsg());
        }
    }
}
