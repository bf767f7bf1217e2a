/*
 * Drives the Me tab of a launched MainActivity under Robolectric against TestApp's server. It
 * checks the account figures shown, which activity each menu item starts, the login gate for a
 * logged-out user, and the error dialogs of a failed logout. setUp seeds one account with a
 * nickname, balance and frozen amount, and most tests log in before meTab builds the activity, so
 * the tab's first load already sees a session. The helpers share the ShadowApplication's queue of
 * started intents and ShadowDialog's list of shown dialogs. meTab drains that queue first, so each
 * opens call reads only the launch caused by its own click.
 */
package com.zd.wisetrade.ui.AllFragment.me;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.about.AboutActivity;
import com.zd.wisetrade.ui.AllActivity.agreement.AgreementActivity;
import com.zd.wisetrade.ui.AllActivity.announcement.AnnouncementActivity;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.invites.InvitesActivity;
import com.zd.wisetrade.ui.AllActivity.linking.LinkingAccountActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllActivity.ticket.TicketsActivity;
import com.zd.wisetrade.ui.AllActivity.transation.TransactionActivity;
import com.zd.wisetrade.ui.AllActivity.withdraw.WithdrawActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import wisetrade.stub.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: the account's name and money, a screen per menu item, the login gates, "Link email" or "Account". */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Shadow of the application; its queue of started activities is what opens reads and meTab
     * drains.
     */
    private ShadowApplication app;
    /**
     * The seeded account; tests change its fields before logging in (isSetLogin at the linking
     * test) and read them back from the tab.
     */
    private Account account;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // The figures set below come back on screen formatted to two decimals, e.g. 1234.5 is
        // shown as "1234.50" and 200 as "200.00".
        account = TestApp.account("asha@example.com", "secret12");
        account.nickName = "Asha";
        account.realBalance = 1234.5;
        account.frozen = 200;
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void showsTheAccountAndOpensEachScreen() {
        // Logging in before meTab means the tab is created with a session rather than switching to
        // one later.
        TestApp.logIn("asha@example.com", "secret12");
        View me = meTab();
        // The balance reply arrives asynchronously, so the text is polled until it holds the
        // two-decimal figure instead of being read at once.
        TestApp.waitTimed(() -> text(me, R.id.tv_me_balance).contains("1234.50"));
        assertEquals("Asha", text(me, R.id.tv_me_username));
        assertTrue(text(me, R.id.tv_me_frozen).contains("200.00"));
        // Runs pending main-looper work so the frozen item accepts the click, for the reason given
        // in opens.
        ShadowLooper.idleMainLooper();
        me.findViewById(R.id.ll_me_frozen).performClick();
        // The frozen item opens a prompt dialog rather than a screen, and its content is the
        // frozen tip string resource.
        assertEquals(me.getResources().getString(R.string.me_top_item_frozen_tip),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_prompt_content));
        // The logout entry shows only with a session; the logged-out test expects it GONE.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_me_login_out).getVisibility());

        // Each opens call consumes exactly one started intent, so these checks do not see each
        // other's launches.
        assertEquals(DepositActivity.class.getName(), opens(me, R.id.ll_me_item_deposit));
        assertEquals(WithdrawActivity.class.getName(), opens(me, R.id.ll_me_item_withdraw));
        assertEquals(TransactionActivity.class.getName(), opens(me, R.id.ll_me_item_transaction));
        assertEquals(AboutActivity.class.getName(), opens(me, R.id.ll_me_item_about_us));
        assertEquals(AnnouncementActivity.class.getName(), opens(me, R.id.ll_me_item_annountcement));
        assertEquals(AgreementActivity.class.getName(), opens(me, R.id.ll_me_item_privacy_policy));
        assertEquals(TicketsActivity.class.getName(), opens(me, R.id.ll_me_item_tickets));

        // isSetLogin 1: the item reads "Account" and shows the e-mail
        assertEquals("Account", text(me, R.id.tv_me_link_email));
        ShadowLooper.idleMainLooper();
        me.findViewById(R.id.tv_me_link_email).performClick();
        // With a login set, tapping the item shows a prompt holding the account's e-mail instead
        // of starting an activity.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("asha@example.com", text(shown.getWindow().getDecorView(), R.id.tv_prompt_content));
    }

    @Test
    public void linkEmailOpensLinkingWhenNoLoginIsSet() {
        // Set before logIn so the login reply already carries 0 and the item reads "Link email".
        account.isSetLogin = 0;
        TestApp.logIn("asha@example.com", "secret12");
        View me = meTab();
        assertEquals("Link email", text(me, R.id.tv_me_link_email));
        assertEquals(LinkingAccountActivity.class.getName(), opens(me, R.id.tv_me_link_email));
    }

    @Test
    public void loggedOutItemsAskForLoginExceptInvites() {
        // No logIn here, so the tab is built logged out.
        View me = meTab();
        assertEquals(View.GONE, me.findViewById(R.id.tv_me_login_out).getVisibility());
        // Gated items start LoginActivity in place of their own screen; invite friends is the one
        // item that opens its screen regardless.
        assertEquals(LoginActivity.class.getName(), opens(me, R.id.ll_me_item_transaction));
        assertEquals(LoginActivity.class.getName(), opens(me, R.id.ll_me_item_tickets));
        assertEquals(LoginActivity.class.getName(), opens(me, R.id.ll_me_item_deposit));
        assertEquals(LoginActivity.class.getName(), opens(me, R.id.ll_me_item_withdraw));
        assertEquals(InvitesActivity.class.getName(), opens(me, R.id.ll_me_item_invite_friends));
    }

    @Test
    public void aLaterErrorShowsItsOwnText() {
        // Every logout request gets HTTP 500, so any attempt that reaches the server fails with
        // the server-exception text.
        TestApp.server.on("me/user/logout.aspx", c -> new MockResponse().setResponseCode(500));
        TestApp.logIn("asha@example.com", "secret12");
        View me = meTab();
        ConnectivityManager cm = (ConnectivityManager) me.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored for the second attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first logout fails before any request, giving the network
        // message.
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog error = logOutError(me);
        assertEquals("The network is not available. Please check your network", text(error.getWindow().getDecorView(), R.id.tv_prompt_content));
        // Confirming closes this error; if it stayed showing, the next logOutError could return it
        // again, since it accepts any showing prompt other than its own confirm.
        error.findViewById(R.id.tv_prompt_confirm).performClick();
        // Back online, the second attempt reaches the server and meets the 500.
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals("Server exception, please try again later", text(logOutError(me).getWindow().getDecorView(), R.id.tv_prompt_content));
    }

    /** Log out, confirmed; the error dialog that follows. */
    private static Dialog logOutError(View me) {
        ShadowLooper.idleMainLooper();
        me.findViewById(R.id.tv_me_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_prompt_confirm).performClick();
        // the last message shown (a late reply's loading dialog may come and go after it)
        Dialog[] error = new Dialog[1];
        TestApp.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Later dialogs in the shown order overwrite earlier ones, so the result is the
                // last showing prompt other than the confirm dialog.
                error[0] = d != confirm && d.isShowing() && d.findViewById(R.id.tv_prompt_content) != null ? d : error[0];
            }
            return error[0] != null;
        });
        return error[0];
    }

    /** The Me tab of a launched MainActivity, with the screens started so far forgotten. */
    private View meTab() {
        // setup() runs the activity through create, start and resume, so the tab bar and fragments
        // exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        // Draining the queue keeps launches from MainActivity's start from being read as the
        // result of a later click.
        while (app.getNextStartedActivity() != null) {
            // forget the launches so far
        }
        // Throws AssertionError when no MeFragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private String opens(View me, int item) {
        // ButterKnife takes the next click only once the main looper has run
        ShadowLooper.idleMainLooper();
        me.findViewById(item).performClick();
        Intent[] next = new Intent[1];
        // The launch may come after asynchronous work, so the queue is polled until an intent
        // appears.
        TestApp.waitTimed(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
