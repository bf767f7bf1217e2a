/*
 * Tests the two-screen password reset under Robolectric against the stub server TestApp runs for
 * each test. The main path sends an e-mail code until the stub demands an image captcha, solves it
 * with text fetched from the stub, then sets a new password on the next screen and proves through
 * the login screen that only the new one works. The second test checks that a failed country list
 * still leaves the e-mail reset usable, and that a reused error dialog shows each new error's own
 * text.
 */
package com.zd.wisetrade.ui.AllActivity.reset;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.base.utils.MD5Util;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;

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
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.shownError;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.tap;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    /**
     * Compares toast counts so an earlier toast with the same text cannot pass; read the count
     * before tapping.
     */
    private static String toastAfter(int shown) {
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the stand-in hands a test: the last code sent, or the text of the last captcha image. */
    private static String stub(String call) throws IOException {
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(TestApp.server.url() + call).build()).execute().body().string();
        return reply.replaceAll(".*\"data\":\"(\\w+)\".*", "$1");
    }

    @Test
    public void resetByEmailCodeWithCaptcha() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The server's Account object is kept so its stored password hash can be checked directly
        // at the end.
        Account omar = TestApp.account("omar@mail.test", "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_reset);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_account, "omar@mail.test");
        // after a few sends the stand-in asks for the image captcha
        String reply = "";
        // Taps send at most five times, stopping at the first toast that mentions "image"; if none
        // does, the assertion below fails showing the last toast.
        for (int i = 0; i < 5 && !reply.contains("image"); i++) {
            int shown = ShadowToast.shownToastCount();
            tap(reset, R.id.tv_send_code);
            reply = toastAfter(shown);
        }
        assertEquals("Please enter the image verification code", reply);
        // The captcha row appears after the toast, so the test waits for it, and the image view
        // must hold a loaded picture.
        TestApp.waitFor(() -> reset.findViewById(R.id.ll_reset_captcha).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) reset.findViewById(R.id.iv_reset_code)).getDrawable());

        // Types the captcha text the stub issued, after which the next send is accepted.
        type(reset, R.id.et_captcha, stub("stub/captcha.aspx?msgType=4"));
        int shown = ShadowToast.shownToastCount();
        tap(reset, R.id.tv_send_code);
        assertEquals("Verification code sent", toastAfter(shown));
        type(reset, R.id.et_code, stub("stub/codes.aspx?to=omar@mail.test"));
        tap(reset, R.id.tv_reset_next);
        // Passing the code step finishes this screen; the Intent it started leads to the
        // new-password screen.
        TestApp.waitFor(reset::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        ResetPasswordNextActivity newPassword = Robolectric.buildActivity(ResetPasswordNextActivity.class, next).setup().get();
        type(newPassword, R.id.et_password, "new456");
        shown = ShadowToast.shownToastCount();
        tap(newPassword, R.id.tv_reset_next_next);
        assertEquals("Password changed", toastAfter(shown));
        // A successful change closes the new-password screen by itself.
        assertTrue(newPassword.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_account, "omar@mail.test");
        type(again, R.id.et_password, "old123");
        shown = ShadowToast.shownToastCount();
        tap(again, R.id.tv_log_in);
        // The old password is refused and the stored hash is now the MD5 of the new one.
        assertEquals("Incorrect password", toastAfter(shown));
        assertEquals(MD5Util.getMD5Str("new456"), omar.passwordMd5);
        TestApp.logIn("omar@mail.test", "new456");
    }

    @Test
    public void noCountryListStillResetsByEmailAndEachErrorShowsItsText() throws IOException {
        TestApp.account("omar@mail.test", "old123");
        ResetPasswordActivity reset = countriesFail(ResetPasswordActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_confirm).performClick();
        // Phone attempts with no country list come first; the e-mail reset that follows must still
        // work after them.
        tap(reset, R.id.tv_register_type_mobile);
        type(reset, R.id.et_account, "9876543210");
        type(reset, R.id.et_code, "123456");
        tap(reset, R.id.tv_send_code);
        tap(reset, R.id.tv_reset_next);
        tap(reset, R.id.tv_register_type_email);
        type(reset, R.id.et_account, "omar@mail.test");
        int shown = ShadowToast.shownToastCount();
        tap(reset, R.id.tv_send_code);
        assertEquals("Verification code sent", toastAfter(shown));
        type(reset, R.id.et_code, stub("stub/codes.aspx?to=omar@mail.test"));
        tap(reset, R.id.tv_reset_next);
        TestApp.waitFor(reset::isFinishing);
        // The screen must have moved on to the new-password step.
        assertEquals(ResetPasswordNextActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // back on the screen another time: each error shows its own text
        ResetPasswordActivity again = countriesFail(ResetPasswordActivity.class);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Server exception, please try again later", shownError(error));
        error.findViewById(R.id.tv_prompt_confirm).performClick();
        // With the server closed, sending a code times out, and the same dialog must now show the
        // timeout text.
        TestApp.server.close();
        type(again, R.id.et_account, "omar@mail.test");
        tap(again, R.id.tv_send_code);
        assertEquals("The request timed out. Please try again later", shownError(error));
    }
}
