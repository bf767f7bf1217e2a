/*
 * Exercises the notice list in Explore and on its own screen, and the details screen. Notices are
 * added through the server's stub/add_notice.aspx before a list is built, and replies are awaited
 * with TestApp.waitFor or waitTimed. Each next screen is taken from the started-activity queue and
 * built by hand. The helpers read a row's title and unread dot and decode the HTML the details
 * screen loaded. The tests cover the read flag, HTML passing through whole, and paging on pull-up.
 */
package com.zd.wisetrade.ui.AllActivity.announcement;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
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
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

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

    /**
     * Finds the row by child index, which covers only the rows currently laid out.
     */
    private static String title(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_rv_item_announcement_title)).getText().toString();
    }

    private static int dot(RecyclerView rows, int i) {
        return rows.getChildAt(i).findViewById(R.id.v_rv_item_announcement_flag).getVisibility();
    }

    /** The HTML the details screen handed its WebView. */
    private static String page(AnnouncementDetailsActivity details) {
        // Only base64 loads are accepted; the decoded bytes are read as UTF-8 so that multi-byte
        // characters such as ₹ come back whole.
        ShadowWebView.LoadData data = shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadData();
        assertEquals("base64", data.encoding);
        return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private AnnouncementActivity openList() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), next.getComponent().getClassName());
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        // Three rows is the count of notices present when a test adds none.
        TestApp.waitTimed(() -> rows.getChildCount() == 3);
        return list;
    }

    @Test
    public void exploreRowOpensTheDetailsWhichMarkItReadOnTheServer() {
        TestApp.account("reader@mail.test", "secret12");
        TestApp.logIn("reader@mail.test", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(2).performClick();
        RecyclerView explore = main.findViewById(R.id.rv_announcement);
        TestApp.waitFor(() -> explore.getChildCount() == 3);
        // Cleared so that the row click's intent is the next one read.
        shadowOf(app).clearNextStartedActivities();
        explore.getChildAt(1).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        AnnouncementDetailsActivity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, next).setup().get();
        assertEquals("Trading hours", ((TextView) details.findViewById(R.id.tv_announcement_details_title)).getText());
        // The content view shows a timestamp, matched only by its shape: two-digit day and month,
        // a four-digit year, then hh:mm:ss.
        assertTrue(((TextView) details.findViewById(R.id.tv_announcement_details_content)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(page(details).contains("Markets are open"));
        details.findViewById(R.id.id_image_back).performClick();
        assertTrue(details.isFinishing());

        // a fresh list from the server: only the opened notice has lost its dot
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper ran
        // Explore's more link starts the full list, which fetches again, so the missing dot
        // reflects the read state kept on the server.
        main.findViewById(R.id.tv_explore_more).performClick();
        AnnouncementActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        assertEquals("Trading hours", title(rows, 1));
        assertEquals(View.GONE, dot(rows, 1));
        assertEquals(View.VISIBLE, dot(rows, 0));
        assertEquals(View.VISIBLE, dot(rows, 2));
        // The tapped Explore row hides its view_is_read marker too.
        assertEquals(View.GONE, explore.getChildAt(1).findViewById(R.id.view_is_read).getVisibility());
    }

    @Test
    public void aNoticeWithHashPercentAndRupeeSignsReachesThePageWhole() throws Exception {
        // Holds %, # and the non-ASCII ₹, so any escaping left in place or any wrong charset on
        // the way makes the page differ.
        String html = "<p>Fee 5% off #1 deposit of \u20b9100</p>";
        // URL-encoded so that the query carries the HTML unchanged.
        new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.url() + "stub/add_notice.aspx?topic=Fees&content="
                + URLEncoder.encode(html, "UTF-8")).build()).execute().close();
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class, new Intent(app, AnnouncementActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        TestApp.waitTimed(() -> rows.getChildCount() == 4);
        // The added notice is row 0, ahead of the three already there.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(html, page(Robolectric.buildActivity(AnnouncementDetailsActivity.class, next).setup().get()));
    }

    @Test
    public void listLoadsTheNextPageWhenPulledUpAtTheEnd() throws Exception {
        // Nine added plus the three present make 12 notices; the first load shows 10, leaving 2
        // for the next page.
        for (int i = 1; i <= 9; i++) {
            new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.url() + "stub/add_notice.aspx?topic=Notice" + i).build()).execute().close();
        }
        Intent start = new Intent(app, AnnouncementActivity.class);
        AnnouncementActivity list = Robolectric.buildActivity(AnnouncementActivity.class, start).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        TestApp.waitTimed(() -> rows.getAdapter().getItemCount() == 10);

        rows.scrollToPosition(9);
        // Waits until the list is at its end, where a pull-up asks for more instead of scrolling.
        TestApp.waitTimed(() -> !rows.canScrollVertically(1));
        View refresh = list.findViewById(R.id.mSmartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A drag upward from y 600 to 0 in 40-pixel steps (560, 520 and so on down to 0), all with
        // the same timestamp, which the refresh layout treats as a pull-up at the end.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 0; y -= 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        // A count of 12 shows the second page was appended, not that the first was reloaded.
        TestApp.waitTimed(() -> rows.getAdapter().getItemCount() == 12);
    }
}
