/*
 * Robolectric tests of the Explore tab of MainActivity, nav index 2. They cover the latest
 * notices, the unread ticket dot, the chat row set by the support config, the email copy row and
 * the links to other screens. Each test first shapes the back end through call, then builds
 * MainActivity, switches tab and polls until views that load separately have all settled. click
 * idles the main looper before each tap, and next reads which activity the tap started. Started
 * activities are cleared before the taps so only the taps' own intents are read.
 */
package com.zd.wisetrade.ui.AllFragment.explore;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.about.AboutActivity;
import com.zd.wisetrade.ui.AllActivity.announcement.AnnouncementActivity;
import com.zd.wisetrade.ui.AllActivity.bonus.BonusActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllActivity.ticket.TicketsActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreFragmentTest {

    /**
     * The Robolectric application, used for shared preferences, the started-activity queue and the
     * clipboard.
     */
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

    /** A call as the logged-in app user (its cookies), or as the back office when form is null. */
    private String call(String path, FormBody form) throws Exception {
        Request.Builder b = new Request.Builder().url(TestApp.server.url() + path);
        // With a form, the request is a POST carrying the cookie string that login saved in
        // preferences under "cookies", so it acts as the logged-in user. Without a form, it is a
        // GET with no Cookie header.
        if (form != null) {
            b.post(form).header("Cookie", SPUtil.get(app, "cookies", "").toString());
        }
        // The call runs synchronously on the test thread and returns the whole reply body.
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    private MainActivity explore() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(2).performClick();
        return main;
    }

    private static void click(View v) {
        // The looper is idled before the tap rather than after it, so each tap in a row of clicks
        // is accepted.
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper ran
        v.performClick();
    }

    private String next() {
        // Reads and removes the next started intent; with none queued, the null intent makes
        // getComponent throw.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsLatestNoticesUnreadTicketDotChatHoursAndLinks() throws Exception {
        // The notice is added through a GET with URL-encoded topic and content; the topic becomes
        // the first row's title.
        call("stub/add_notice.aspx?topic=Maintenance%20tonight&content=%3Cp%3E22:00%3C/p%3E", null);
        // The chat setting is a flag and the hours text, separated by a comma. Flag 1 shows the
        // row, whose text is "Online service: " followed by the hours.
        call("stub/support_config.aspx?chat=1,10:00%20-%2018:00%20daily", null);
        TestApp.account("explore@mail.test", "secret12");
        TestApp.logIn("explore@mail.test", "secret12");
        call("me/user_feedback/add_feedback.aspx", new FormBody.Builder().add("content", "Where is my deposit?").build());
        // A regex cuts the ticket id out of the list reply. Its greedy leading .* keeps the digits
        // after the last "id": in the reply, and with one ticket that is the one just added. The
        // staff reply sent to that id is what this test expects to light the unread dot.
        call("stub/reply_ticket.aspx?id=" + call("me/user_feedback/query_feedback_list.aspx?page=1&pageSize=10", new FormBody.Builder().build())
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1") + "&content=Checking", null);

        MainActivity main = explore();
        RecyclerView rows = main.findViewById(R.id.rv_announcement);
        // Notices, ticket state and chat config load separately, so all three are awaited
        // together. The three rows are the new notice on top and two notices the back end already
        // holds.
        TestApp.waitFor(() -> rows.getChildCount() == 3
                && main.findViewById(R.id.view_ticket_status).getVisibility() == View.VISIBLE
                && ((TextView) main.findViewById(R.id.tv_explore_chat)).getText().toString().contains("daily"));
        assertEquals("Maintenance tonight", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_announcement_title)).getText());
        assertEquals("Welcome", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_announcement_title)).getText());
        // The new notice is unread, so its read marker is visible.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.view_is_read).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_explore_chat).getVisibility());
        assertEquals("Online service: 10:00 - 18:00 daily", ((TextView) main.findViewById(R.id.tv_explore_chat)).getText().toString());

        shadowOf(app).clearNextStartedActivities();
        // Each link is tapped and checked in turn, so every next() reads exactly the intent of the
        // tap just before it.
        click(main.findViewById(R.id.tv_explore_more));
        assertEquals(AnnouncementActivity.class.getName(), next());
        click(main.findViewById(R.id.rl_explore_my_tickets));
        assertEquals(TicketsActivity.class.getName(), next());
        click(main.findViewById(R.id.ll_explore_bonus));
        assertEquals(BonusActivity.class.getName(), next());
        click(main.findViewById(R.id.iv_abouts));
        assertEquals(AboutActivity.class.getName(), next());
    }

    @Test
    public void loggedOutMyTicketsAsksForLoginAndChatOffHidesTheRow() throws Exception {
        // Flag 0 hides the chat row whatever text follows it.
        call("stub/support_config.aspx?chat=0,closed", null);
        MainActivity main = explore();
        RecyclerView rows = main.findViewById(R.id.rv_announcement);
        // Notices still load when logged out.
        TestApp.waitFor(() -> rows.getChildCount() == 3 && main.findViewById(R.id.ll_explore_chat).getVisibility() == View.GONE);
        // With no logged-in user there are no tickets, so the dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.view_ticket_status).getVisibility());

        shadowOf(app).clearNextStartedActivities();
        click(main.findViewById(R.id.rl_explore_my_tickets));
        // Logged out, My tickets opens login instead of the tickets list.
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void chatRowAndMeChatItemOpenTheSupportChat() throws Exception {
        TestApp.account("chat@mail.test", "secret12");
        TestApp.logIn("chat@mail.test", "secret12");
        MainActivity main = explore();
        TestApp.waitFor(() -> main.findViewById(R.id.ll_explore_chat).getVisibility() == View.VISIBLE);
        // Logs and started intents are cleared so only the two taps below count.
        ShadowLog.clear();
        shadowOf(app).clearNextStartedActivities();
        click(main.findViewById(R.id.ll_explore_chat));
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        // Nav index 3 is the Me tab; its chat item must open the same chat as the Explore row.
        click(main.findViewById(R.id.ll_me_item_chat));

        // Each tap writes one log entry under the Freshchat tag, and neither starts an app
        // activity.
        assertEquals(2, ShadowLog.getLogsForTag("Freshchat").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emailRowShowsTheSupportAddressAndCopiesIt() {
        MainActivity main = explore();
        // The shown address needs no back-end setup. Copying puts the same text on the clipboard
        // as its first item and shows a Copied toast.
        assertEquals("support@trade.example", ((TextView) main.findViewById(R.id.tv_explore_email)).getText().toString());
        click(main.findViewById(R.id.tv_explore_email_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@trade.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
