/*
 * Tests the support-ticket screens under Robolectric: the ticket list, the submit and reply form
 * with pictures, and the details screen with its records, close button and error dialogs. setUp
 * creates and logs in a fresh account, so the app's saved cookies let call() act as that user,
 * while cookie-less calls reach stub endpoints that act for the support side. Tickets are made and
 * changed either through the UI or directly over HTTP, and results are checked both in the views
 * and in the server's own ticket list. Each screen is reached by following the Intent the previous
 * one started.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.widgets.photopicker.ShowLargerActivity;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketsActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        app = RuntimeEnvironment.getApplication();
        // Logging in here is what saves the cookies that call() sends.
        TestApp.account("tickets@mail.test", "secret12");
        TestApp.logIn("tickets@mail.test", "secret12");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    /** A call as the logged-in app user (its cookies), or as the back office when form is null. */
    private String call(String path, FormBody form) throws Exception {
        Request.Builder b = new Request.Builder().url(TestApp.server.url() + path);
        if (form != null) {
            b.post(form).header("Cookie", SPUtil.get(app, "cookies", "").toString());
        }
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    /**
     * The lazy (?s).*? takes the first "id" number in the first page, which is the new ticket
     * since each test adds only one through this helper.
     */
    private String newTicket(String content) throws Exception {
        call("me/user_feedback/add_feedback.aspx", new FormBody.Builder().add("content", content).build());
        return call("me/user_feedback/query_feedback_list.aspx?page=1", new FormBody.Builder().build())
                .replaceFirst("(?s).*?\"id\":(\\d+).*", "$1");
    }

    /**
     * Checks the target class first, then builds the activity from the real Intent so its extras,
     * such as the ticket id, arrive.
     */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Rows and dialog buttons in these tests are clicked directly; this helper serves the screens'
     * own buttons.
     */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper ran
        a.findViewById(id).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns only once the first row shows the expected status, so callers can rely on the list
     * having loaded.
     */
    private TicketsActivity tickets(String firstStatus) {
        TicketsActivity list = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        waitForStatus(list, firstStatus);
        return list;
    }

    /**
     * Looks only at the first visible row's right-hand label; a row still showing an older status
     * keeps the wait going until a reload brings the new one.
     */
    private static void waitForStatus(TicketsActivity list, String status) {
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        TestApp.waitTimed(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0), R.id.tv_item_ticket_btn_right).equals(status));
    }

    /**
     * Opens the picker, writes one 30 by 20 PNG per colour into the cache folder with its top-left
     * pixel in that colour, then returns them to the form as the picker's result. The name comes
     * from the colour's int value, so 0xff0000 gives pic16711680.png.
     */
    private void pick(SubmitTicketActivity form, int... colours) throws Exception {
        click(form, R.id.tv_add_img);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int c : colours) {
            BufferedImage img = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, c);
            File f = new File(app.getCacheDir(), "pic" + c + ".png");
            ImageIO.write(img, "png", f);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        // what PictureSelector's own screen hands back
        shadowOf(form).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void submitsATicketWithThreePicturesUploadedToTheServer() throws Exception {
        TicketsActivity list = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        // A new account has no tickets, so the empty layout shows first.
        TestApp.waitTimed(() -> list.findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_sub_ticket);
        SubmitTicketActivity form = follow(SubmitTicketActivity.class);
        ((EditText) form.findViewById(R.id.ev_submit_content)).setText("Deposit of 500 missing");
        pick(form, 0xff0000, 0x00ff00, 0x0000ff);
        click(form, R.id.tv_submit_ticket);
        TestApp.waitTimed(form::isFinishing);

        // The new ticket must head the list, waiting for a reply.
        waitForStatus(list, "Reply awaiting");
        assertEquals("Deposit of 500 missing", text(((RecyclerView) list.findViewById(R.id.mRefreshView)).getChildAt(0), R.id.tv_item_ticket_title));
        String pics = call("me/user_feedback/query_feedback_list.aspx?page=1", new FormBody.Builder().build())
                .replaceFirst("(?s).*\"feedbackPic\":\"([^\"]*)\".*", "$1").replace("\\u003d", "=");
        // Three pictures give three URLs, and each must be served back as a PNG image.
        assertEquals(3, pics.split(",").length);
        for (String url : pics.split(",")) {
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("image/png", r.header("Content-Type"));
            }
        }
    }

    @Test
    public void blankTextGetsTheServersMessageAndAThumbnailOpensLarge() throws Exception {
        SubmitTicketActivity form = Robolectric.buildActivity(SubmitTicketActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.ev_submit_content)).setText("   ");
        click(form, R.id.tv_submit_ticket);
        // Whitespace-only text still reaches the server, whose refusal text is shown; the form
        // stays open.
        TestApp.waitTimed(() -> "Please describe your problem".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());

        pick(form, 0xff0000, 0x00ff00);
        RecyclerView thumbs = form.findViewById(R.id.rv_submit_ticket_img);
        TestApp.waitTimed(() -> thumbs.getChildCount() == 2);
        // Tapping the second of two thumbnails must open the large viewer at page index 1,
        // labelled "2/2".
        thumbs.getChildAt(1).performClick();
        ShowLargerActivity large = follow(ShowLargerActivity.class);
        assertEquals("2/2", ((TextView) large.findViewById(com.torvelio.base.R.id.tv_show_larger_index)).getText().toString());
        androidx.viewpager.widget.ViewPager pager = large.findViewById(com.torvelio.base.R.id.vp_show_larger);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void detailsShowBothSidesMarkReadAndTakeAReplyThenClose() throws Exception {
        String id = newTicket("Withdrawal pending");
        // Sent as a cookie-less GET, so the stub adds the reply on the support side; the list then
        // shows Processed with a "New reply" label.
        call("stub/reply_ticket.aspx?id=" + id + "&content=Please%20wait%20a%20day", null);
        TicketsActivity list = tickets("Processed");
        RecyclerView rows = list.findViewById(R.id.mRefreshView);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_item_ticket_btn_left).getVisibility());
        assertEquals("New reply", text(rows.getChildAt(0), R.id.tv_item_ticket_btn_left));

        rows.getChildAt(0).performClick();
        TicketDetailsActivity details = follow(TicketDetailsActivity.class);
        RecyclerView records = details.findViewById(R.id.rv_ticket_records);
        RecyclerView content = details.findViewById(R.id.rv_ticket_content);
        // the ticket and its records come in two replies
        TestApp.waitTimed(() -> records.getChildCount() == 1 && content.getChildCount() == 1);
        // Support-side records carry a "Service" prefix followed by two spaces; the user's own
        // records carry "Me".
        assertTrue(text(records.getChildAt(0), R.id.tv_ticket_details_time).startsWith("Service  "));
        assertEquals("Please wait a day", text(records.getChildAt(0), R.id.tv_ticket_details_content));
        // a reload binds the record row again, onto the same inner image list
        records.getAdapter().notifyDataSetChanged();
        // Waits for the layout pass after the rebind before counting decorations.
        TestApp.waitTimed(() -> !records.isLayoutRequested());
        // Rebinding the row must not add a second decoration to its inner image list, so the count
        // stays at one.
        assertEquals(1, ((RecyclerView) records.getChildAt(0).findViewById(R.id.rv_ticket_details_item_img)).getItemDecorationCount());
        View ticket = content.getChildAt(0);
        assertEquals("Withdrawal pending", text(ticket, R.id.tv_ticket_details_content));
        assertEquals("Processed", text(ticket, R.id.tv_ticket_details_status));
        // read: the list's unread label goes
        TestApp.waitTimed(() -> rows.getChildAt(0).findViewById(R.id.tv_item_ticket_btn_left).getVisibility() == View.GONE);

        // The reply button opens the same form in reply mode, shown by its button text.
        click(details, R.id.tv_ticket_details_reply);
        SubmitTicketActivity reply = follow(SubmitTicketActivity.class);
        assertEquals("Reply", ((TextView) reply.findViewById(R.id.tv_submit_ticket)).getText().toString());
        ((EditText) reply.findViewById(R.id.ev_submit_content)).setText("Thanks");
        click(reply, R.id.tv_submit_ticket);
        // Sending a reply finishes both the form and the details screen.
        TestApp.waitTimed(() -> reply.isFinishing() && details.isFinishing());
        waitForStatus(list, "Reply awaiting");

        rows.getChildAt(0).performClick();
        // Opening again shows both records in order, the user's reply second.
        TicketDetailsActivity again = follow(TicketDetailsActivity.class);
        RecyclerView records2 = again.findViewById(R.id.rv_ticket_records);
        TestApp.waitTimed(() -> records2.getChildCount() == 2);
        assertTrue(text(records2.getChildAt(1), R.id.tv_ticket_details_time).startsWith("Me  "));
        assertEquals("Thanks", text(records2.getChildAt(1), R.id.tv_ticket_details_content));
        // Closing asks for confirmation; after confirming, the details screen finishes and the
        // list shows Closed.
        click(again, R.id.tv_ticket_details_close);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Confirm to close?", ((TextView) confirm.findViewById(R.id.tv_prompt_content)).getText().toString());
        confirm.findViewById(R.id.tv_prompt_confirm).performClick();
        TestApp.waitTimed(again::isFinishing);
        waitForStatus(list, "Closed");

        rows.getChildAt(0).performClick();
        TicketDetailsActivity closed = follow(TicketDetailsActivity.class);
        // A closed ticket hides both the reply and close buttons.
        TestApp.waitTimed(() -> closed.findViewById(R.id.tv_ticket_details_reply).getVisibility() == View.GONE);
        assertEquals(View.GONE, closed.findViewById(R.id.tv_ticket_details_close).getVisibility());
    }

    @Test
    public void aLaterErrorOnTheDetailsShowsItsOwnMessage() throws Exception {
        // Opens details directly with the ticket id parsed from newTicket, skipping the list.
        Intent open = new Intent(app, TicketDetailsActivity.class).putExtra(TicketDetailsActivity.KEY_TICKET_ID, Integer.parseInt(newTicket("Card declined")));
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, open).setup().get();
        RecyclerView content = details.findViewById(R.id.rv_ticket_content);
        TestApp.waitTimed(() -> content.getChildCount() == 1);
        // Closed only after the ticket has loaded, so the close request is the one that fails.
        TestApp.server.close();
        click(details, R.id.tv_ticket_details_close);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_prompt_confirm).performClick();
        // Waits for a new dialog, other than the confirm dialog, that has the prompt text view.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("The request timed out. Please try again later", text(error.getWindow().getDecorView(), R.id.tv_prompt_content));
        error.findViewById(R.id.tv_prompt_confirm).performClick();

        // With no active network the repeated close must show the no-network text in the same
        // error dialog, which proves the message is set anew each time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm.findViewById(R.id.tv_prompt_confirm).performClick();
        TestApp.waitFor(error::isShowing);
        assertEquals("The network is not available. Please check your network", text(error.getWindow().getDecorView(), R.id.tv_prompt_content));
    }

    @Test
    public void anOpenTicketIsRepliedToInsteadOfANewOne() throws Exception {
        // A ticket still awaiting a reply blocks a new one: the submit button shows a prompt whose
        // confirm opens that ticket's details with its id.
        String id = newTicket("First question");
        TicketsActivity list = tickets("Reply awaiting");
        click(list, R.id.tv_sub_ticket);
        Dialog ongoing = ShadowDialog.getLatestDialog();
        assertTrue(ongoing.isShowing());
        assertEquals("You still have a ongoing ticket, please reply there.", ((TextView) ongoing.findViewById(R.id.tv_prompt_content)).getText().toString());
        ongoing.findViewById(R.id.tv_prompt_confirm).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.parseInt(id), next.getIntExtra(TicketDetailsActivity.KEY_TICKET_ID, -1));

        // Closes the ticket over HTTP; the focus callback below is what makes the list reload to
        // show Closed.
        call("me/user_feedback/done_feedback.aspx", new FormBody.Builder().add("id", id).build());
        list.onWindowFocusChanged(true);
        waitForStatus(list, "Closed");
        // With no open ticket left, the submit button opens the form directly.
        click(list, R.id.tv_sub_ticket);
        assertEquals(SubmitTicketActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
