/*
 * Opens the logged-in main screen and follows the About and Bonus links on tab 2 and the privacy
 * policy item on tab 3. For each screen it checks the title, some of the text and that the back
 * action finishes it. The open helper takes each screen from the application's started-activity
 * queue and builds it itself, since Robolectric does not launch activities from an intent.
 */
package com.zd.wisetrade.ui.AllActivity.about;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.agreement.AgreementActivity;
import com.zd.wisetrade.ui.AllActivity.bonus.BonusActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About (Explore), bonus rules (Explore) and the agreement (Me's privacy policy item). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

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

    private Activity open(MainActivity main, int link, Class<? extends Activity> cls) {
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper ran
        main.findViewById(link).performClick();
        // Reads the oldest queued start, so anything started earlier has to be cleared first, as
        // the test does.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String texts(View v) {
        // Any TextView, buttons included, gives its text and a newline; a group gives its
        // children's texts in order; any other view gives nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.id_tv_title)).getText().toString();
    }

    @Test
    public void aboutBonusAndAgreementOpenFromTheirLinksAndBackClosesThem() {
        TestApp.account("pages@mail.test", "secret12");
        TestApp.logIn("pages@mail.test", "secret12");
        // Built directly rather than through a stack helper, so main stays resumed while the
        // opened screens run over it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNavTabBar tabs = main.findViewById(R.id.act_main_ntb);
        tabs.getChildAt(2).performClick();
        // Drops the screens started by login and by main's setup, so the first link's intent is
        // the next one queued.
        shadowOf(app).clearNextStartedActivities();

        Activity about = open(main, R.id.iv_abouts, AboutActivity.class);
        assertEquals("About Us", title(about));
        assertTrue(texts(about.getWindow().getDecorView()).contains("A trading app for short-term price movements"));
        about.findViewById(R.id.id_image_back).performClick();
        // Checked as finishing rather than destroyed: finish() has been called, but no controller
        // moves the lifecycle on.
        assertTrue(about.isFinishing());

        Activity bonus = open(main, R.id.ll_explore_bonus, BonusActivity.class);
        assertEquals("Bonus Rules", title(bonus));
        assertTrue(texts(bonus.getWindow().getDecorView()).contains("A bonus is added to your account"));
        bonus.onBackPressed();
        assertTrue(bonus.isFinishing());

        // The open helper then expects the agreement screen to be the next start in the queue.
        tabs.getChildAt(3).performClick();
        Activity agreement = open(main, R.id.ll_me_item_privacy_policy, AgreementActivity.class);
        assertEquals("Service Agreement and Privacy Policy", title(agreement));
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("By creating an account you agree"));
        agreement.findViewById(R.id.id_image_back).performClick();
        assertTrue(agreement.isFinishing());
    }
}
