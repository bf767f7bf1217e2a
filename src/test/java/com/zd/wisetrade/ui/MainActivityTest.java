/*
 * Robolectric tests of the app's launcher screen, each run between TestApp.start and TestApp.stop.
 * The first test starts whichever activity the manifest names as launcher, checks that its tab bar
 * holds four tabs, and clicks the fourth to see that the login screen is started. The second runs
 * MainActivity through its whole lifecycle to destroy, then moves the main looper's clock on.
 */
package com.zd.wisetrade.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void launcherShowsFourTabsAndMeAsksForLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is resolved through the package manager rather than naming MainActivity, so
        // the test follows whichever activity the manifest marks as launcher; setup() takes it
        // through create, start and resume and makes it visible.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        MainNavTabBar tabs = main.findViewById(R.id.act_main_ntb);
        assertEquals(4, tabs.getChildCount());

        // Index 3 is the fourth tab. With no login in place, this click must start LoginActivity;
        // getNextStartedActivity gives null if nothing was started, which the assertNotNull
        // catches.
        tabs.getChildAt(3).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eventPollEndsWithTheScreen() {
        // The test asserts nothing: it passes as long as running the main looper six seconds past
        // destroy throws nothing.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // a poll still posted would run on the destroyed screen, whose context is gone
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }
}
