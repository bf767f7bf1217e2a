/*
 * Checks the invite flow from the Me tab. Tapping the invite item makes the logged-in account a
 * promoter, both in server state and in the saved UserInfoBean, and opens the invites screen. That
 * screen shows the invite count and bonus, and its share dialog copies the promoter link to the
 * clipboard on confirm. It also opens the bonus list of invited friends. Accounts are seeded
 * through TestApp with invitedBy pointing at the user, and each started intent is taken from
 * ShadowApplication and built by hand with Robolectric.
 */
package com.zd.wisetrade.ui.AllActivity.invites;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.SPSaveClass;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.ui.AllFragment.me.MeFragment;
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

import wisetrade.stub.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void meItemMakesAPromoterThenSharesTheLinkAndListsTheInvites() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(context);
        Account me = TestApp.account("promo@example.com", "secret12");
        Account paid = TestApp.account("friend1@example.com", "x12345");
        // Two invitees are seeded and only friend1 has recharged. Both count toward the total of 2
        // checked on each screen.
        paid.invitedBy = me.id;
        paid.isRecharge = 1;
        TestApp.account("friend2@example.com", "x12345").invitedBy = me.id;
        TestApp.logIn("promo@example.com", "secret12");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(3).performClick();
        // Drains every intent queued so far, so the next getNextStartedActivity returns only what
        // the invite tap starts.
        while (app.getNextStartedActivity() != null) {
            // forget the launches so far
        }
        View meTab = null;
        // If no MeFragment is attached, meTab stays null and the click below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                meTab = f.getView();
            }
        }
        meTab.findViewById(R.id.ll_me_item_invite_friends).performClick();
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // may only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestApp.waitTimed(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertEquals(InvitesActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, me.isPromoter);
        assertEquals(1, SPSaveClass.getClass(context, UserInfoBean.class).getData().getIsPromoter());

        InvitesActivity invites = Robolectric.buildActivity(InvitesActivity.class, next[0]).setup().get();
        // Waits until the count has loaded as the text 2, one for each seeded invitee.
        TestApp.waitTimed(() -> "2".equals(text(invites.findViewById(R.id.rv_invites_count))));
        assertEquals("₹50", text(invites.findViewById(R.id.rv_invites_bonus_count)));

        invites.findViewById(R.id.tv_invites_friend).performClick();
        TestApp.waitTimed(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_confirm) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // The expected link ends with the promoterCode that server state holds for the account
        // after it became a promoter.
        String link = "https://promo.example/operate/promote/index.html?proCode=" + me.promoterCode;
        assertEquals(link, text(share.findViewById(R.id.tv_prompt_content)));
        share.findViewById(R.id.tv_prompt_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invites.findViewById(R.id.rv_image_bonus).performClick();
        TestApp.waitTimed(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertEquals(InvitesBonusActivity.class.getName(), next[0].getComponent().getClassName());
        InvitesBonusActivity list = Robolectric.buildActivity(InvitesBonusActivity.class, next[0]).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_invites_bonus);
        // The adapter counts every row, while find looks only at attached children.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(find(rows, "friend1@example.com"));
        assertEquals("2", text(list.findViewById(R.id.rv_invites_count)));
    }

    /**
     * Scans the attached rows in order and returns the first rv_bonus_friend view whose text
     * equals the target, or null when none matches.
     */
    private static View find(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView friend = rows.getChildAt(i).findViewById(R.id.rv_bonus_friend);
            if (text.equals(text(friend))) {
                return friend;
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so a view that is not a TextView throws ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
