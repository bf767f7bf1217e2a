/*
 * Tests logging out from the Me tab after a login made through TestApp. The saved cookie string is
 * split into its two tokens so the test can ask server state which account owns that session,
 * before and after logout. A Titles subscriber on the default EventBus records posted MessageEvent
 * titles. The test waits for loginExitSuccess before checking that local login data, the server
 * session and the Me tab's logged-out view are all reset.
 */
package com.zd.wisetrade.ui.AllActivity.login;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import wisetrade.stub.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Hears the titles the app posts. */
    public static class Titles {
        /**
         * Filled by onMessage for every MessageEvent posted while registered; the test waits on it
         * with TestApp.waitFor.
         */
        public final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onMessage(MessageEvent event) {
            seen.add(event.getTitle());
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void logOutFromMe() {
        Application app = RuntimeEnvironment.getApplication();
        Account ivo = TestApp.account("ivo@mail.test", "ivo2024");
        TestApp.logIn("ivo@mail.test", "ivo2024");
        // For example, token1=ab;token2=cd becomes ab;token2=cd once the prefix is removed, and
        // then splits into ab and cd.
        String[] tokens = SPUtil.get(app, "cookies", "").toString().replace("token1=", "").split(";token2=");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_me_username);
        assertEquals(ivo, TestApp.server.state().bySession(tokens[0], tokens[1]));
        assertEquals(ivo.nickName, name.getText().toString());
        Titles titles = new Titles();
        // Registered after the login, so only titles posted from the logout onward are seen. It is
        // unregistered once the exit title arrives.
        EventBus.getDefault().register(titles);

        // Idles the main looper before clicking, as the tap helper does, so the click is not
        // dropped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_me_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_prompt_confirm).performClick();
        TestApp.waitFor(() -> titles.seen.contains("loginExitSuccess"));
        EventBus.getDefault().unregister(titles);

        // Each read defaults to the opposite of the expected value, so a missing key fails the
        // check instead of passing it.
        assertEquals(false, SPUtil.get(app, "isLogin", true));
        assertEquals("", SPUtil.get(app, "cookies", "x"));
        assertNull(SPSaveClass.getClass(app, UserInfoBean.class));
        // The old tokens must no longer map to any account in server state.
        assertNull(TestApp.server.state().bySession(tokens[0], tokens[1]));
        assertEquals(app.getString(R.string.me_no_login_username), name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_login_out).getVisibility());
        assertTrue(main.findViewById(R.id.ll_user_info).isEnabled());
    }
}
