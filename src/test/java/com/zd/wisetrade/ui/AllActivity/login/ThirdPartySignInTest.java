/*
 * Exercises the Google and Facebook buttons on the login screen. Each SDK is fed the Activity
 * result its sign-in screen would return, and the helper then waits for the app to finish logging
 * in with the server. googleSignIn and facebookSignIn are public static so other tests, such as
 * the linking tests, can start from a third-party account. The Facebook test also wraps the
 * server's third-party login route to record which ids reach it.
 */
package com.zd.wisetrade.ui.AllActivity.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import wisetrade.stub.Account;
import wisetrade.stub.Route;
import wisetrade.stub.StubServer;

import static com.zd.wisetrade.ui.AllActivity.login.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Google and Facebook sign-in through the real SDKs. Their sign-in screens need Google Play services
 * or the Facebook app, so each test hands back the result those screens give (an Activity result).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    /** Signs in on the Login screen with a Google account, as SignInHubActivity would hand it back. */
    public static UserInfoBean googleSignIn(String id, String email, String name) {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the Google button is shown before tapping it.
        TestApp.waitFor(() -> login.findViewById(R.id.ll_login_google).isShown());
        tap(login, R.id.ll_login_google);
        // The tap only queues the SDK's SignInHubActivity intent. Nothing runs that activity, so
        // the test answers the intent itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInHubActivity.class.getName(), started.getComponent().getClassName());

        // Built with the given id, e-mail and name and an empty scope set. googleSignInLogsIn
        // checks that the name and e-mail reach the saved UserInfoBean.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, name, null, null, null, 0L, id, new HashSet<>());
        // receiveResult passes the result to the login screen for the very intent it started,
        // under the extra key googleSignInAccount.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // Returns the saved bean only after the app has stored isLogin as true.
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));
        return SPSaveClass.getClass(app, UserInfoBean.class);
    }

    @Test
    public void googleSignInLogsIn() {
        UserInfoBean user = googleSignIn("g-1001", "lin@gmail.test", "Lin Wu");
        assertEquals("Lin Wu", user.getData().getUserName());
        assertEquals("lin@gmail.test", user.getData().getUserEmail());
        // Server state must record the Google id on the account found by its e-mail.
        assertEquals("g-1001", TestApp.server.state().findByEmail("lin@gmail.test").googleId);
    }

    /** Signs in on the Login screen with Facebook user id, as FacebookActivity would hand it back. */
    public static UserInfoBean facebookSignIn(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestApp.waitFor(() -> login.findViewById(R.id.ll_login_facebook).isShown());
        tap(login, R.id.ll_login_facebook);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());

        // what FacebookActivity hands back: a token result for the request it was started with
        Object request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is valid for one hour (3,600,000 ms) from now, grants only public_profile, and
        // uses the application id the SDK was set up with.
        AccessToken token = new AccessToken("fbtoken77", FacebookSdk.getApplicationId(), id,
                Collections.singletonList("public_profile"), null, null, null,
                new Date(System.currentTimeMillis() + 3600_000L), null, null);
        // createTokenResult on LoginClient$Result is not public, so it is looked up and made
        // accessible by reflection. Being static, it is invoked with a null receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Parcelable result = (Parcelable) tokenResult.invoke(null, request, token);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        // (the SDK's own profile fetch, a Graph call, can't reach Facebook here)
        TestApp.waitFor(() -> (Boolean) SPUtil.get(app, "isLogin", false));
        return SPSaveClass.getClass(app, UserInfoBean.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void facebookSignInLogsIn() throws Exception {
        // the ids the stand-in's third-party sign-in is asked for: none before Facebook answers
        List<String> ids = new CopyOnWriteArrayList<>();
        // routes is a private field of StubServer, read by reflection to keep the existing handler
        // for the third-party login path.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Route signIn = ((Map<String, Route>) routes.get(TestApp.server)).get("me/google/do_login2.aspx");
        // Replaces the route with a wrapper that records each id parameter and then delegates, so
        // the server still answers as before.
        TestApp.server.on("me/google/do_login2.aspx", c -> {
            ids.add(String.valueOf(c.param("id")));
            return signIn.handle(c);
        });
        UserInfoBean user = facebookSignIn("fb-77");
        // getShowUserId is parsed as a long and used as the key into the server's accounts map.
        Account account = TestApp.server.state().accounts.get(Long.parseLong(user.getData().getShowUserId()));
        assertEquals("fb-77", account.facebookId);
        // An account made by Facebook sign-in alone has no login of its own, so isSetLogin is 0.
        assertEquals(0, user.getData().getIsSetLogin());
        // Exactly one call reached the route, and it carried the Facebook user id.
        assertEquals(Collections.singletonList("fb-77"), ids);
    }
}
