/*
 * Drives the sign-up screen under Robolectric against the stub server that TestApp starts before
 * each test and stops after it. Each test reaches RegisterActivity the way a user would, through
 * the sign-up link on the login screen, then types and taps through helpers shared from
 * LoginActivityTest. Results are checked in three places: the toast or error dialog the app shows,
 * the login flag and user bean the app saves to preferences, and the accounts the stub server
 * holds. Verification codes are read back from the stub over HTTP, so no real message is needed.
 */
package com.zd.wisetrade.ui.AllActivity.register;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import wisetrade.stub.Account;

import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.countriesFail;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.pickCountry;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.shownError;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.tap;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Taken after TestApp.start, so preference reads and started-activity checks use the same
     * context the activities run in.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    /**
     * Waits until more toasts have been shown than the count taken before an action, then returns
     * the newest text. Comparing counts stops an older toast with the same text from passing, so
     * callers must read the count before they tap.
     */
    private static String toastAfter(int shown) {
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last code the stand-in sent to this e-mail or phone (no SMS leaves this machine). */
    static String lastCode(String to) throws IOException {
        // Phone codes are looked up under the country code followed by the number, for example
        // "62" plus "81234567890".
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(TestApp.server.url() + "stub/codes.aspx?to=" + to).build()).execute().body().string();
        // Keeps only the digit run of the "data" field; a reply without that field comes back
        // whole, and the code check that uses it then fails.
        return reply.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    /**
     * Builds the register screen from the Intent the login screen actually started, so any extras
     * the login screen adds reach it.
     */
    private RegisterActivity fromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_sign_up);
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signUpByEmailLogsIn() {
        RegisterActivity register = fromLogin();
        type(register, R.id.et_account, "nia@mail.test");
        type(register, R.id.et_password, "nia2024");
        // With the agreement unticked the tap is refused at once, so the toast is read without
        // waiting for any reply.
        tap(register, R.id.tv_sign_up);
        assertEquals("Please tick the service agreement.", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        tap(register, R.id.tv_sign_up);
        // The network reply arrives on another thread, so the test waits for the saved isLogin
        // flag before checking anything.
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));

        Account nia = TestApp.server.state().findByEmail("nia@mail.test");
        // The server must hold the MD5 of the typed password, which shows the app hashes it before
        // sending.
        assertEquals(MD5Util.getMD5Str("nia2024"), nia.passwordMd5);
        // The nickname the server gave the account must be the user name cached in the saved
        // UserInfoBean.
        assertEquals(nia.nickName, SPSaveClass.getClass(app, UserInfoBean.class).getData().getUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void existingAccountGetsServersMessage() {
        TestApp.account("nia@mail.test", "nia2024");
        RegisterActivity register = fromLogin();
        type(register, R.id.et_account, "nia@mail.test");
        type(register, R.id.et_password, "other99");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        int shown = ShadowToast.shownToastCount();
        tap(register, R.id.tv_sign_up);
        assertEquals("This e-mail address is already registered", toastAfter(shown));
        // A refused sign-up leaves the login flag at its false default.
        assertFalse((Boolean) SPUtil.get(app, "isLogin", false));
    }

    @Test
    public void plus62SignUpNeedsTheSmsCode() throws IOException {
        RegisterActivity register = fromLogin();
        tap(register, R.id.tv_register_type_mobile);
        // Mobile sign-up starts with the code field hidden; only picking +62 shows it.
        assertEquals(View.GONE, register.findViewById(R.id.verification_code).getVisibility());
        pickCountry(register, R.id.tv_phone_code, "+62");
        assertEquals(View.VISIBLE, register.findViewById(R.id.verification_code).getVisibility());
        // Switching to e-mail and back keeps the field visible, so its state follows the picked
        // country rather than the tab.
        tap(register, R.id.tv_register_type_email);
        tap(register, R.id.tv_register_type_mobile);
        assertEquals(View.VISIBLE, register.findViewById(R.id.verification_code).getVisibility());
        type(register, R.id.et_account, "81234567890");
        type(register, R.id.et_password, "sari2024");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        int shown = ShadowToast.shownToastCount();
        tap(register, R.id.tv_send_code);
        assertEquals("Verification code sent", toastAfter(shown));

        // A wrong code must be rejected before the real one is tried.
        type(register, R.id.et_code, "000000");
        shown = ShadowToast.shownToastCount();
        tap(register, R.id.tv_sign_up);
        assertEquals("Verification code error", toastAfter(shown));

        // Looking the code up under 62 plus the number confirms the app sends the number with its
        // country prefix.
        type(register, R.id.et_code, lastCode("6281234567890"));
        tap(register, R.id.tv_sign_up);
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));
        assertNotNull(TestApp.server.state().findByPhone("62", "81234567890"));
    }

    @Test
    public void plus91AfterPlus62SignsUpWithoutTheSmsCode() {
        RegisterActivity register = fromLogin();
        tap(register, R.id.tv_register_type_mobile);
        pickCountry(register, R.id.tv_phone_code, "+62");
        // Picking +91 after +62 must hide the code field again, and the sign-up then goes through
        // without any code.
        pickCountry(register, R.id.tv_phone_code, "+91");
        assertEquals(View.GONE, register.findViewById(R.id.verification_code).getVisibility());
        type(register, R.id.et_account, "9876543210");
        type(register, R.id.et_password, "ravi2024");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        tap(register, R.id.tv_sign_up);
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));
        assertNotNull(TestApp.server.state().findByPhone("91", "9876543210"));
    }

    @Test
    public void noCountryListStopsMobileSignUpAndEachErrorShowsItsText() throws IOException {
        // countriesFail makes the country list request fail; the first error dialog must carry the
        // server error text.
        RegisterActivity register = countriesFail(RegisterActivity.class);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Server exception, please try again later", shownError(error));
        // The same Dialog object is checked again at the end, so it must show the new error's text
        // rather than the old one.
        error.findViewById(R.id.tv_prompt_confirm).performClick();
        tap(register, R.id.tv_register_type_mobile);
        type(register, R.id.et_account, "9876543210");
        type(register, R.id.et_password, "ravi2024");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        // Without a country list neither sending a code nor signing up by phone gets through; the
        // number is refused as a bad format.
        tap(register, R.id.tv_send_code);
        tap(register, R.id.tv_sign_up);
        assertEquals("Incorrect account format", ShadowToast.getTextOfLatestToast());

        // With the server closed the e-mail sign-up times out, and the timeout text must replace
        // the earlier text in the reused dialog.
        TestApp.server.close();
        tap(register, R.id.tv_register_type_email);
        type(register, R.id.et_account, "nia@mail.test");
        type(register, R.id.et_password, "nia2024");
        tap(register, R.id.tv_sign_up);
        assertEquals("The request timed out. Please try again later", shownError(error));
    }
}
