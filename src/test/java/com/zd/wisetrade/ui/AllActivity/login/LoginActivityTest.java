/*
 * Tests the login screen against the server run by TestApp, and provides helpers that other screen
 * tests import statically. tap, type, pickCountry, countriesFail and shownError drive a screen as
 * a user would, using TestApp.waitFor to wait for asynchronous results. Each test seeds server
 * state before it builds the activity. The tests cover mobile login from the Me tab with saved
 * cookies and recall of the last account, server messages for a wrong password and an unknown
 * account, local format rules that stop the request, errors when the country list or the whole
 * server fails, and a locked account field.
 */
package com.zd.wisetrade.ui.AllActivity.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.ui.AllActivity.register.RegisterActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MailBoxAssociateView;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import wisetrade.stub.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set in setUp after TestApp.start, so it always refers to the application of the running
     * test.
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

    /** A tap as the user makes it (ButterKnife lets one through per main-looper turn). */
    public static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, so text watchers run but no key or IME events happen. The view must
     * be an EditText or the cast throws.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the dial-code list under the view codeId and picks the entry showing code (e.g. "+62"). */
    public static void pickCountry(Activity a, int codeId, String code) {
        // The code view shows a + prefix once the country list has loaded, so the list exists
        // before the tap opens the popup.
        TestApp.waitFor(() -> ((TextView) a.findViewById(codeId)).getText().toString().startsWith("+"));
        tap(a, codeId);
        // The list is read from the most recent PopupWindow, which Robolectric records on the
        // shadow application.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_country);
        // The popup content is measured and laid out by hand at 400 by 2000 px so the RecyclerView
        // creates its rows. An entry beyond that height gets no row, cannot be clicked, and fails
        // the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        // Every row showing the code is clicked, not only the first. The final check expects the
        // code view to read the picked code, for example +62.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_item_country)).getText().toString().equals(code)) {
                row.performClick();
            }
        }
        assertEquals(code, ((TextView) a.findViewById(codeId)).getText().toString());
    }

    /** Opens the screen with the country list request failing; the screen's error dialog is then the latest. */
    public static <T extends Activity> T countriesFail(Class<T> screen) {
        // Registers a 500 response for the country list path before the activity is built, so the
        // screen's very first request fails.
        TestApp.server.on("me/country/get_country.aspx", c -> new MockResponse().setResponseCode(500));
        T opened = Robolectric.buildActivity(screen).setup().get();
        // Waits until the latest dialog contains the prompt content view, not merely until some
        // dialog exists.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null);
        return opened;
    }

    /** The error dialog's text once it shows. */
    public static String shownError(Dialog error) {
        // Waits for the dialog to be showing. The last test reuses one Dialog instance for two
        // different errors through this helper.
        TestApp.waitFor(error::isShowing);
        return ((TextView) error.findViewById(R.id.tv_prompt_content)).getText().toString();
    }

    /**
     * Takes the toast count from before the action, so the wait ends only on a new toast and not
     * on one left from earlier.
     */
    private static String toastAfter(int shown) {
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logInByMobileFromMeTab() {
        // The account is placed directly in server state with dial code 62, a local number, and
        // the MD5 string of the password.
        Account a = TestApp.server.state().newAccount();
        a.teleCode = "62";
        a.phone = "812345678";
        a.passwordMd5 = MD5Util.getMD5Str("pass777");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        // With nobody logged in, the Me tab tap queues a LoginActivity intent, which is built here
        // by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        tap(login, R.id.tv_login_type_mobile);
        pickCountry(login, R.id.tv_phone_code, "+62");
        type(login, R.id.et_account, "812345678");
        type(login, R.id.et_password, "pass777");
        tap(login, R.id.tv_log_in);
        // SPUtil.get returns Object, hence the cast. The wait ends once the app stores isLogin as
        // true.
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));

        // The saved cookie must have the form token1=X;token2=Y with word characters only.
        // LogoutTest splits it on the same markers.
        assertTrue(SPUtil.get(app, "cookies", "").toString().matches("token1=\\w+;token2=\\w+"));
        assertNotNull(SPSaveClass.getClass(app, GetPaymentBean.class));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestApp.waitFor(() -> ((TextView) main.findViewById(R.id.tv_me_username)).getText().toString().equals(a.nickName));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_login_out).getVisibility());

        // the next visit starts from the last account
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("812345678", ((TextView) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_phone_code).getVisibility());
    }

    @Test
    public void wrongPasswordShowsServersMessage() {
        TestApp.account("mira@mail.test", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "mira@mail.test");
        type(login, R.id.et_password, "abc999");
        // The count is taken before the tap so toastAfter waits for the toast this tap causes.
        int shown = ShadowToast.shownToastCount();
        tap(login, R.id.tv_log_in);
        assertEquals("Incorrect password", toastAfter(shown));
        // Reading with a default of false checks that no session was stored.
        assertFalse((Boolean) SPUtil.get(app, "isLogin", false));
    }

    @Test
    public void unknownAccountOffersSignUpWithTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "nobody@mail.test");
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.tv_log_in);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_prompt_content)).getText().toString().contains("Sign up now?"));

        // Confirming the dialog starts RegisterActivity, which must show the account typed on the
        // login screen.
        ask.findViewById(R.id.tv_prompt_confirm).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("nobody@mail.test", ((TextView) register.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void passwordAndMobileRulesStopTheRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "mira@mail.test");
        // With no password typed at all, the empty password is refused locally first.
        tap(login, R.id.tv_log_in);
        assertEquals("Incorrect password format", ShadowToast.getTextOfLatestToast());
        // Refused passwords: letters only, digits only, 3 characters, 16 characters, and one with
        // a space. The six-character abc123 is accepted by the same check later in this test.
        for (String bad : new String[]{"abcdef", "123456", "ab1", "abc123abc123abc1", "abc 123"}) {
            ShadowToast.reset();
            type(login, R.id.et_password, bad);
            tap(login, R.id.tv_log_in);
            assertEquals(bad, "Incorrect password format", ShadowToast.getTextOfLatestToast());
        }

        tap(login, R.id.tv_login_type_mobile);
        // Switching to mobile fills in +91 once the country list loads. The bad numbers below are
        // judged against that code.
        TestApp.waitFor(() -> ((TextView) login.findViewById(R.id.tv_phone_code)).getText().toString().equals("+91"));
        type(login, R.id.et_password, "abc123");
        // Refused with +91: 5 digits, 10 digits starting with 5, and 11 digits.
        for (String bad : new String[]{"12345", "5123456789", "98765432101"}) {
            ShadowToast.reset();
            type(login, R.id.et_account, bad);
            tap(login, R.id.tv_log_in);
            assertEquals(bad, "Incorrect account format", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noCountryListStopsMobileLogInAndEachErrorShowsItsText() throws Exception {
        LoginActivity login = countriesFail(LoginActivity.class);
        Dialog error = ShadowDialog.getLatestDialog();
        // The failed country request shows the server-exception text, and confirming closes that
        // dialog before the mobile attempt.
        assertEquals("Server exception, please try again later", shownError(error));
        error.findViewById(R.id.tv_prompt_confirm).performClick();
        tap(login, R.id.tv_login_type_mobile);
        type(login, R.id.et_account, "9876543210");
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.tv_log_in);
        assertEquals("Incorrect account format", ShadowToast.getTextOfLatestToast());

        // With the server closed, the e-mail login request cannot complete and shows the timeout
        // text in the same dialog instance.
        TestApp.server.close();
        tap(login, R.id.tv_login_type_email);
        type(login, R.id.et_account, "mira@mail.test");
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.tv_log_in);
        assertEquals("The request timed out. Please try again later", shownError(error));
    }

    @Test
    public void lockedAccountFieldKeepsItsText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MailBoxAssociateView account = login.findViewById(R.id.et_account);
        account.setText("mira@mail.test");
        account.lock();
        account.getText().replace(0, 4, "x");
        assertEquals("mira@mail.test", account.getText().toString());
    }
}
