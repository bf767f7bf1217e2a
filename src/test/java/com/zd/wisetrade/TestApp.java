/*
 * Shared setup for the app's Robolectric tests. start runs a StubServer, points the
 * wisetrade.server property at it, and does the start work that providers and the device would
 * otherwise do. stop clears state that would leak into the next test in the same JVM. waitFor and
 * waitTimed poll the main looper while background replies arrive. account and logIn create a user
 * on the server and log in through the real screen. Call start first and stop at the end.
 */
package com.zd.wisetrade;

import android.app.Application;
import android.provider.Settings;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.torvelio.base.swipeBack.ActivityLifecycleManage;
import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.utils.WebSocketManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wisetrade.stub.Account;
import wisetrade.stub.StubServer;
import wisetrade.stub.TradeModule;

import static org.junit.Assert.fail;

/**
 * What the tests share: the backend stand-in, the host's part of the start (the providers Robolectric
 * does not run), waiting for replies that arrive on the Rx io thread, and logging in through the screen.
 */
public final class TestApp {

    /**
     * A fixed ANDROID_ID that start writes into both settings tables and into SPUtil.
     */
    public static final String DEVICE_ID = "9774d56d682e549c";

    /**
     * Set by start and used by stop and account. It is null before the first start.
     */
    public static StubServer server;

    private TestApp() {
    }

    /** Starts the stand-in on 127.0.0.1 and points the app's server setting at it. */
    public static StubServer start() throws Exception {
        server = StubServer.start(0);
        System.setProperty("wisetrade.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // what FirebaseInitProvider and FacebookInitProvider do on a device
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        FacebookSdk.sdkInitialize(app);
        // a device has an ANDROID_ID before the app starts, and MyApplication keeps it as "androidID";
        // Robolectric's is empty. A device's Settings.System hands the same id out under that key
        // (moved to Secure); Robolectric's keeps System apart, so it is given there too.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, DEVICE_ID);
        SPUtil.put(app, "androidID", DEVICE_ID);
        return server;
    }

    public static void stop() throws Exception {
        // runs what is still queued, e.g. ButterKnife's re-enabling of clicks: lost with the looper,
        // it would swallow the next test's first click
        ShadowLooper.idleMainLooper();
        // what ends with the app's process on a device but lives on in the test JVM: the socket
        // manager (bound to this server, its screen taking the socket's failure when the server goes),
        // the bus with the screens still registered (and its main poster stuck "active" when its
        // message went with the looper), the list of open screens and the stand-in's knobs
        Field receiver = WebSocketManager.class.getDeclaredField("receiveMessage");
        // receiveMessage is cleared by reflection before release and before the server closes, so
        // the socket's failure reaches no screen left over from this test.
        receiver.setAccessible(true);
        receiver.set(WebSocketManager.getInstance(), null);
        WebSocketManager.release();
        server.close();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With EventBus's static default instance set to null, the next getDefault builds a fresh
        // bus.
        bus.set(null, null);
        Field open = ActivityLifecycleManage.class.getDeclaredField("mActivities");
        open.setAccessible(true);
        ((List<?>) open.get(ActivityLifecycleManage.getInstance())).clear();
        // Resets TradeModule's static settings to these values and empties CLOSED, so changes made
        // by one test do not carry into the next.
        TradeModule.orderMillis = 60_000L;
        TradeModule.heartbeatSeconds = 30;
        TradeModule.CLOSED.clear();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round runs whatever is due on the main looper, then checks the condition, and the
        // 20 ms sleep gives io-thread replies time to post. The looper's clock is not advanced, so
        // delayed posts do not run here; waitTimed handles those.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Like waitFor, but the main looper's clock moves with real time, so delayed posts and timers run. */
    public static void waitTimed(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each round moves the looper clock 20 ms. For example, a 500 ms postDelayed runs after
        // about 25 rounds.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** An account on the stand-in with this e-mail and password (as the app hashes it). */
    public static Account account(String email, String password) {
        // Only the MD5Util hash is stored, so logIn must be given the plain password.
        Account a = server.state().newAccount();
        a.email = email;
        a.passwordMd5 = MD5Util.getMD5Str(password);
        return a;
    }

    /** Logs in through LoginActivity and waits until the app keeps the login. */
    public static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click sends the login request. waitFor then runs the looper until isLogin is true in
        // preferences, and fails after 10 s.
        login.findViewById(R.id.tv_log_in).performClick();
        waitFor(() -> (Boolean) SPUtil.get(login, "isLogin", false));
        return login;
    }
}
