/*
 * Tests linking an e-mail login to an account first created by third-party sign-in. After a Google
 * sign-in, the Me tab's link label reads Link email. Tapping it opens the linking screen prefilled
 * with the Google address in a disabled field. Confirming a password returns to MainActivity with
 * isSetLogin set, after which that address and password log in to the same account. A second test
 * makes the country list request fail and checks that a mobile link is refused for its format.
 */
package com.zd.wisetrade.ui.AllActivity.linking;

import android.app.Application;
import android.widget.TextView;

import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.ui.AllActivity.login.ThirdPartySignInTest;
import com.zd.wisetrade.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.countriesFail;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.tap;
import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkingAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void linkEmailThenItLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThirdPartySignInTest.googleSignIn("g-2002", "lin@gmail.test", "Lin Wu");
        // Clears the activities queued by the sign-in, so the next started intent is the one the
        // link tap launches.
        shadowOf(app).clearNextStartedActivities();
        TextView link = main.findViewById(R.id.tv_me_link_email);
        TestApp.waitFor(() -> link.getText().toString().equals("Link email"));

        // Idles the main looper before clicking, as the shared tap helper does, so the click is
        // not dropped.
        ShadowLooper.idleMainLooper();
        link.performClick();
        LinkingAccountActivity linking = Robolectric.buildActivity(LinkingAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView account = linking.findViewById(R.id.et_link_account);
        assertEquals("lin@gmail.test", account.getText().toString());
        assertFalse(account.isEnabled());
        type(linking, R.id.et_link_password, "lin2024");
        tap(linking, R.id.tv_link_confirm_in);
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A value of 1 means the account now has a login of its own. A Facebook-only sign-in
        // leaves it at 0, as ThirdPartySignInTest checks.
        assertEquals(1, SPSaveClass.getClass(app, UserInfoBean.class).getData().getIsSetLogin());
        ShadowLooper.idleMainLooper();
        assertEquals("Account", link.getText().toString());

        // signed out, the linked e-mail and password log in to the same account
        SPUtil.put(app, "isLogin", false);
        // Setting isLogin and cookies by hand ends the local session without any logout request,
        // so the login below starts from nothing saved.
        SPUtil.put(app, "cookies", "");
        TestApp.logIn("lin@gmail.test", "lin2024");
        assertEquals("Lin Wu", SPSaveClass.getClass(app, UserInfoBean.class).getData().getUserName());
    }

    @Test
    public void noCountryListStopsMobileLinking() throws Exception {
        ThirdPartySignInTest.facebookSignIn("fb-3003");
        // The country request has already failed here, so no dial-code list exists. Even a
        // ten-digit number then fails the format check.
        LinkingAccountActivity linking = countriesFail(LinkingAccountActivity.class);
        tap(linking, R.id.tv_link_type_mobile);
        type(linking, R.id.et_link_account, "9876543210");
        type(linking, R.id.et_link_password, "abc123");
        tap(linking, R.id.tv_link_confirm_in);
        assertEquals("Incorrect account format", ShadowToast.getTextOfLatestToast());
    }
}
