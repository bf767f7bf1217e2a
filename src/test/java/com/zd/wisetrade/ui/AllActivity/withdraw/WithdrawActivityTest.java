/*
 * Robolectric tests of WithdrawActivity: the limits on the amount, the balance checks on both
 * sides, the empty state for a user without deposits, the payee remembered for each method, and
 * error prompts. withdraw() deposits 1500 for the user, opens Me -> Withdraw and waits until the
 * first method's fields have loaded. Tests then fill the payee, type an amount and click submit.
 * account is the back end's record for the user, so tests read its realBalance and frozen, or
 * change it without the app knowing. dialogSaying waits for a prompt that has content and checks
 * its wording.
 */
package com.zd.wisetrade.ui.AllActivity.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.transation.TransactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import wisetrade.stub.Account;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static final String EMAIL = "rahul@mail.com", PASSWORD = "secret12";
    /**
     * The record TestApp.account returns; a test reads it to see what a submission did on the back
     * end, and writes to it to change the balance behind the app's view.
     */
    private Account account;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        account = TestApp.account(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        TestApp.stop();
    }

    /** Me -> Withdraw for a user who deposited 1500. */
    private WithdrawActivity withdraw() throws Exception {
        paid(EMAIL, PASSWORD, 1500);
        MainActivity main = meTab(EMAIL, PASSWORD);
        WithdrawActivity w = tap(main.findViewById(R.id.ll_me_item_withdraw), WithdrawActivity.class);
        // the first method's payee fields came (empty, with their hints; the layout's own is "IFSC")
        EditText ifsc = w.findViewById(R.id.rv_withdraw_ifsc);
        // The fields stay empty once loaded, so the hint switching away from the layout's value is
        // the sign that loading has finished.
        TestApp.waitFor(() -> "IFSC code".contentEquals(ifsc.getHint()));
        return w;
    }

    private static void payee(WithdrawActivity w) {
        ((EditText) w.findViewById(R.id.rv_withdraw_name)).setText("Rahul Verma");
        ((EditText) w.findViewById(R.id.rv_withdraw_ifsc)).setText("SBIN0001234");
        ((EditText) w.findViewById(R.id.rv_withdraw_bank)).setText("123456789012");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static Dialog dialogSaying(String text) {
        // The wait also requires the prompt content view, so a showing dialog without that view
        // keeps it polling.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.torvelio.base.R.id.tv_prompt_content) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(text, text(d.findViewById(com.torvelio.base.R.id.tv_prompt_content)));
        return d;
    }

    @Test
    public void withdrawalTakesTheMoneyAndLeadsToTransactions() throws Exception {
        WithdrawActivity w = withdraw();
        // The available amount is the 1500 deposited, printed with one decimal.
        assertEquals("₹1500.0", text(w.findViewById(R.id.rv_withdraw_amount)));
        payee(w);
        type(w.findViewById(R.id.rv_withdraw_withdraw), "500");
        w.findViewById(R.id.tv_reset_next_next).performClick();

        Dialog done = dialogSaying("Submission Success. Waiting for audit.");
        // After a 500 submission the shown amount drops to 1000. On the account, 1000 stays real
        // and 500 is frozen, which adds back up to 1500.
        assertEquals("₹1000.0", text(w.findViewById(R.id.rv_withdraw_amount)));
        assertEquals(1000.0, account.realBalance, 0.001);
        assertEquals(500.0, account.frozen, 0.001);

        // picking the method again brings back its payee
        ((RecyclerView) w.findViewById(R.id.rv_withdraw_type)).getChildAt(0).performClick();
        // Selecting method 0 again reloads its stored payee, the one just submitted, so the name
        // field fills in some time later.
        EditText name = w.findViewById(R.id.rv_withdraw_name);
        TestApp.waitFor(() -> "Rahul Verma".contentEquals(name.getText()));
        assertEquals("SBIN0001234", text(w.findViewById(R.id.rv_withdraw_ifsc)));

        done.findViewById(com.torvelio.base.R.id.tv_prompt_confirm).performClick();
        // Confirming the success prompt opens TransactionActivity.
        assertNotNull(started(TransactionActivity.class));
    }

    @Test
    public void userWithoutDepositGetsTheEmptyStateLeadingToDeposit() {
        MainActivity main = meTab(EMAIL, PASSWORD);
        WithdrawActivity w = tap(main.findViewById(R.id.ll_me_item_withdraw), WithdrawActivity.class);
        // Without any deposit the empty layout replaces the list, and its button leads to
        // DepositActivity.
        assertEquals(View.VISIBLE, w.findViewById(R.id.pull_empty_layout).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.rv_withdraw_list).getVisibility());

        w.findViewById(R.id.pull_empty_tv).performClick();
        assertNotNull(started(DepositActivity.class));
    }

    @Test
    public void amountOutsideTheLimitsOrOverTheBalanceIsNotSent() throws Exception {
        WithdrawActivity w = withdraw();
        payee(w);
        // Each case is a typed amount and the toast it must give. "." counts as below the 200
        // minimum. 60000 exceeds the 50000 maximum. 1600 is within the limits but over the 1500
        // shown.
        String[][] cases = {{"150", "Minimum withdrawal amount:200.0"}, {".", "Minimum withdrawal amount:200.0"}, {"60000", "Maximum withdrawal amount:50000.0"},
                {"1600", "The balance is not enough"}};
        for (String[] c : cases) {
            type(w.findViewById(R.id.rv_withdraw_withdraw), c[0]);
            w.findViewById(R.id.tv_reset_next_next).performClick();
            // idle runs the posted work so the click's toast exists before it is read.
            idle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // No case reached the back end, so nothing was frozen.
        assertEquals(0.0, account.frozen, 0.001);
    }

    @Test
    public void serverRefusalShowsInADialog() throws Exception {
        WithdrawActivity w = withdraw();
        // spent meanwhile (e.g. a trade): the app still shows 1500
        account.realBalance = 100;
        payee(w);
        type(w.findViewById(R.id.rv_withdraw_withdraw), "500");
        // The app's own check passes, since 500 is not more than the 1500 shown. The server then
        // refuses against the real 100, and that refusal comes as a dialog rather than a toast.
        w.findViewById(R.id.tv_reset_next_next).performClick();
        dialogSaying("The balance is not enough");
        // The refused request froze nothing.
        assertEquals(0.0, account.frozen, 0.001);
    }

    @Test
    public void aLaterErrorShowsItsOwnMessage() throws Exception {
        WithdrawActivity w = withdraw();
        // From here on, every request for a method's payee info gets HTTP 500.
        TestApp.server.on("me/finance/get_transfer_account_info.aspx", c -> new MockResponse().setResponseCode(500));
        RecyclerView types = w.findViewById(R.id.rv_withdraw_type);
        // Selecting the second method asks for its payee info, which now fails with the
        // server-error prompt; that prompt is confirmed to dismiss it.
        types.getChildAt(1).performClick();
        dialogSaying("Server exception, please try again later").findViewById(com.torvelio.base.R.id.tv_prompt_confirm).performClick();

        // With no active network the next request fails before reaching the server. Selecting
        // method 0 must then show the network message, not the earlier server one.
        shadowOf((ConnectivityManager) w.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        types.getChildAt(0).performClick();
        dialogSaying("The network is not available. Please check your network");
    }
}
