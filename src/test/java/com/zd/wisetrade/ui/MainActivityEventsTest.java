/*
 * Checks that MainActivity's 5 s poll of the events endpoint turns server events into
 * FirebaseAnalytics.logEvent calls. It does this both through a full sign-up and deposit flow and
 * by queuing raw events for a device. LoggedEvents takes the place of logEvent through
 * Robolectric's shadow mechanism and records each name and bundle in static lists. Those lists are
 * cleared in setUp so indexes start from 0 in each test. The screen helpers open, started, tap,
 * type, back and closeAll come from the static MoneyApp import, and closeAll runs before
 * TestApp.stop.
 */
package com.zd.wisetrade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllActivity.register.RegisterActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;

/** MainActivity's 5 s poll of user/webhook/events.aspx and what it hands to FirebaseAnalytics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityEventsTest.LoggedEvents.class)
public class MainActivityEventsTest {

    /**
     * Device id the raw events are filed under; it is the same id TestApp uses for the app.
     */
    private static final String DEVICE = TestApp.DEVICE_ID;

    /** Keeps what reaches FirebaseAnalytics.logEvent. */
    @Implements(FirebaseAnalytics.class)
    public static class LoggedEvents {
        /**
         * Static, so calls made on any FirebaseAnalytics instance, each with its own shadow, land
         * in one list.
         */
        static final List<String> names = new ArrayList<>();
        static final List<Bundle> params = new ArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle param) {
            // Name and bundle are appended together, so index i of both lists describes the same
            // call.
            names.add(name);
            params.add(param);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        LoggedEvents.names.clear();
        LoggedEvents.params.clear();
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        TestApp.stop();
    }

    @Test
    public void signUpAndCompletedDepositReachFirebase() throws Exception {
        // from the launcher: Me -> Log in -> Sign up
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        // Picks up the LoginActivity intent the Me tab started and opens it.
        LoginActivity login = open(LoginActivity.class, started(LoginActivity.class));
        RegisterActivity register = tap(login.findViewById(R.id.tv_sign_up), RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_account)).setText("new@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret12");
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        register.findViewById(R.id.tv_sign_up).performClick();
        // Registration succeeds once the app stores isLogin as true.
        TestApp.waitFor(() -> (Boolean) SPUtil.get(register, "isLogin", false));
        // The sign-up event arrives through the poll, so the wait is timed.
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 1);
        assertEquals(FirebaseAnalytics.Event.SIGN_UP, LoggedEvents.names.get(0));

        // back on the Me tab: Deposit by Paytm, paid at the gateway
        back();
        back();
        DepositActivity deposit = tap(main.findViewById(R.id.ll_me_item_deposit), DepositActivity.class);
        RecyclerView types = deposit.findViewById(R.id.rv_pay_type);
        // Pay types load asynchronously; three rows mark the list as ready.
        TestApp.waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(2).performClick();
        type(deposit.findViewById(R.id.rv_deposit_inr), "500");
        WebViewActivity web = tap(deposit.findViewById(R.id.tv_reset_next_next), WebViewActivity.class);
        // Marks the gateway order paid at the server by the order id the web screen was given; the
        // purchase event then comes through the poll.
        new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.url() + "stub/complete_deposit.aspx?orderId="
                + web.getIntent().getStringExtra(WebViewActivity.KEY_ORDER_ID)).build()).execute().close();
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 2);
        assertEquals(FirebaseAnalytics.Event.PURCHASE, LoggedEvents.names.get(1));
        // The value matches the 500 typed into the amount box.
        assertEquals(500.0, LoggedEvents.params.get(1).getDouble(FirebaseAnalytics.Param.VALUE), 0);
        assertEquals("INR", LoggedEvents.params.get(1).getString(FirebaseAnalytics.Param.CURRENCY));
    }

    @Test
    public void eventNamesMapToFirebaseEvents() {
        // Tying the account to this device lets events queued under the device reach the app after
        // login.
        TestApp.account("known@example.com", "secret12").deviceId = DEVICE;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.logIn("known@example.com", "secret12");
        // A thread-safe list, so the server can read the queue while the test adds to it.
        List<Map<String, Object>> queue = TestApp.server.state().deviceEvents.computeIfAbsent(DEVICE, k -> new CopyOnWriteArrayList<>());
        queue.add(event("COMPLETE_REGISTRATION"));
        queue.add(event("VISITOR_IN"));
        queue.add(event("first_trade"));
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 3);
        // COMPLETE_REGISTRATION maps to SIGN_UP and keeps its own name as ITEM_NAME; VISITOR_IN
        // maps to APP_OPEN.
        assertEquals(FirebaseAnalytics.Event.SIGN_UP, LoggedEvents.names.get(0));
        assertEquals("COMPLETE_REGISTRATION", LoggedEvents.params.get(0).getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals(FirebaseAnalytics.Event.APP_OPEN, LoggedEvents.names.get(1));
        // A name with no mapping is logged under itself, with a parameter of the same name holding
        // it.
        assertEquals("first_trade", LoggedEvents.names.get(2));
        assertEquals("first_trade", LoggedEvents.params.get(2).getString("first_trade"));
    }

    private static Map<String, Object> event(String name) {
        // Each event carries an event_name and an empty event_data.
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event_name", name);
        e.put("event_data", "");
        return e;
    }
}
