/*
 * Helpers the money tests share for driving screens the way a user moves through them. open keeps
 * a stack of activity controllers in a static list and stops the current top before setting up the
 * next; back and closeAll pop it, and tests call closeAll in tearDown so nothing carries over. tap
 * and started find a screen by the intent that started it, and idle and type pump the main looper
 * so replies and text watchers run. call and paid act as a user directly against the server
 * through their own HTTP client.
 */
package com.zd.wisetrade.ui.AllActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.torvelio.base.utils.MD5Util;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the money tests share: screens opened one over another as a user goes (the one below is
 * stopped, all are closed at the end, so no screen of one test lives on into the next), and a
 * user's own calls to the stand-in for what happens outside the app (a paid deposit).
 */
public final class MoneyApp {

    /**
     * Ordered bottom to top; only open adds to it and only back and closeAll remove from it, and
     * because it is static it outlives a test unless closeAll runs.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private MoneyApp() {
    }

    /** Logs in through the login screen and shows the Me tab. */
    public static MainActivity meTab(String email, String password) {
        TestApp.logIn(email, password);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        idle();
        // Drains the started-activity queue so that a later started() sees only screens started
        // from here on.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started before (login) are not followed
        }
        return main;
    }

    /** Clicks the view and opens the screen of that class it starts (after any reply it waits for). */
    public static <T extends Activity> T tap(View view, Class<T> screen) {
        view.performClick();
        return open(screen, started(screen));
    }

    /** The next started screen of that class, waiting for it. */
    public static Intent started(Class<? extends Activity> screen) {
        // A one-element array, because the lambda cannot assign a local variable of this method.
        Intent[] found = new Intent[1];
        TestApp.waitFor(() -> {
            Intent i;
            // Intents of other classes are taken off the queue and dropped while searching.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The screen underneath is paused and stopped, not destroyed, so back can restart it.
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Closes the top screen and shows the one below again. */
    public static void back() {
        // Needs at least two open screens; with only one, the get below asks for index -1 and
        // throws IndexOutOfBoundsException.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).start().resume();
        idle();
    }

    /** Closes every screen, top first, letting replies still on their way arrive while their screen lives. */
    public static void closeAll() {
        while (!screens.isEmpty()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            idle();
        }
    }

    /** Runs the main looper for a moment (for clicks and replies nothing on screen waits for). */
    public static void idle() {
        // Ten rounds of idling with 30 ms sleeps give background replies about 300 ms to post; the
        // last idle runs whatever arrived during the final sleep.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types the text one key at a time, as the keyboard sends it. */
    public static void type(EditText field, String text) {
        // Appending one character at a time fires the text watchers on every prefix, so "500" is
        // seen as "5", then "50", then "500".
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        idle();
    }

    /** Posts to the stand-in as this user, outside the app (a session of its own); returns the reply. */
    public static String call(String email, String password, String path, String... fields) throws Exception {
        // A client with no cookie jar, so the login's cookies have to be copied into the next
        // request by hand.
        OkHttpClient http = new OkHttpClient();
        String url = TestApp.server.url();
        Response login = http.newCall(new Request.Builder().url(url + "me/user/login.aspx").post(new FormBody.Builder()
                .add("userPhone", email).add("userPass", MD5Util.getMD5Str(password)).build()).build()).execute();
        StringBuilder cookie = new StringBuilder();
        for (String c : login.headers("Set-Cookie")) {
            // Keeps the name=value part of each Set-Cookie, up to its first ';', and joins them as
            // "a=1; b=2; ".
            cookie.append(c.split(";")[0]).append("; ");
        }
        FormBody.Builder form = new FormBody.Builder();
        // fields are read as name, value pairs; an odd count makes fields[i + 1] run past the end.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return http.newCall(new Request.Builder().url(url + path).header("Cookie", cookie.toString())
                .post(form.build()).build()).execute().body().string();
    }

    /** A deposit this user made and paid (the gateway's part through stub/complete_deposit.aspx). */
    public static void paid(String email, String password, double money) throws Exception {
        // The order id is read from data.data.orderId of the deposit reply; money is sent through
        // String.valueOf(double), so 1000 goes as "1000.0".
        String order = JsonParser.parseString(call(email, password, "me/finance/deposit_new.aspx",
                "platform", "paytmpay", "money", String.valueOf(money))).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("data").get("orderId").getAsString();
        new OkHttpClient().newCall(new Request.Builder()
                .url(TestApp.server.url() + "stub/complete_deposit.aspx?orderId=" + order).build()).execute().close();
    }
}
