package com.zd.wisetrade.ui;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvelio.base.utils.MD5Util;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.TestApp;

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

import static org.junit.Assert.assertEquals;

/** MainActivity's 5 s poll of user/webhook/events.aspx and what it hands to FirebaseAnalytics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityEventsTest.LoggedEvents.class)
public class MainActivityEventsTest {

    private static final String DEVICE = TestApp.DEVICE_ID;

    /** Keeps what reaches FirebaseAnalytics.logEvent. */
    @Implements(FirebaseAnalytics.class)
    public static class LoggedEvents {
        static final List<String> names = new ArrayList<>();
        static final List<Bundle> params = new ArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle param) {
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
        TestApp.stop();
    }

    @Test
    public void signUpAndCompletedDepositReachFirebase() throws Exception {
        // the sign-up and the payment happen on the server's side; the app is then logged in on this device
        get("me/user/email_register.aspx?email=new@example.com&userPass=" + MD5Util.getMD5Str("secret12")
                + "&deviceId=" + DEVICE, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.logIn("new@example.com", "secret12");
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 1);
        assertEquals(FirebaseAnalytics.Event.SIGN_UP, LoggedEvents.names.get(0));

        String cookies = (String) SPUtil.get(RuntimeEnvironment.getApplication(), "cookies", "");
        String order = get("me/finance/deposit_new.aspx?platform=paytmpay&money=500&name=A&phone=9876543210&email=new@example.com", cookies)
                .replaceAll(".*\"orderId\":\"([^\"]+)\".*", "$1");
        get("stub/complete_deposit.aspx?orderId=" + order, null);
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 2);
        assertEquals(FirebaseAnalytics.Event.PURCHASE, LoggedEvents.names.get(1));
        assertEquals(500.0, LoggedEvents.params.get(1).getDouble(FirebaseAnalytics.Param.VALUE), 0);
        assertEquals("INR", LoggedEvents.params.get(1).getString(FirebaseAnalytics.Param.CURRENCY));
    }

    @Test
    public void eventNamesMapToFirebaseEvents() {
        TestApp.account("known@example.com", "secret12").deviceId = DEVICE;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.logIn("known@example.com", "secret12");
        List<Map<String, Object>> queue = TestApp.server.state().deviceEvents.computeIfAbsent(DEVICE, k -> new CopyOnWriteArrayList<>());
        queue.add(event("COMPLETE_REGISTRATION"));
        queue.add(event("VISITOR_IN"));
        queue.add(event("first_trade"));
        TestApp.waitTimed(() -> LoggedEvents.names.size() == 3);
        assertEquals(FirebaseAnalytics.Event.SIGN_UP, LoggedEvents.names.get(0));
        assertEquals("COMPLETE_REGISTRATION", LoggedEvents.params.get(0).getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals(FirebaseAnalytics.Event.APP_OPEN, LoggedEvents.names.get(1));
        assertEquals("first_trade", LoggedEvents.names.get(2));
        assertEquals("first_trade", LoggedEvents.params.get(2).getString("first_trade"));
    }

    private static Map<String, Object> event(String name) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event_name", name);
        e.put("event_data", "");
        return e;
    }

    private static String get(String path, String cookie) throws Exception {
        Request.Builder request = new Request.Builder().url(TestApp.server.url() + path);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
