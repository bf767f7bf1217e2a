/*
 * Robolectric tests of the Transactions screen and its withdrawal details, run for a user who
 * holds one deposit and one pending withdrawal. setUp builds that user's history directly against
 * the back end, then opens the Me tab as that user. Each test enters TransactionActivity from its
 * Me item. It reads rows through tab, which selects a page and waits for rows to be bound, so
 * assertions never see a list that is still loading.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvelio.base.adapter.BaseFragmentPagerAdapter;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest {

    private static final String EMAIL = "priya@mail.com", PASSWORD = "secret12";
    private MainActivity main;

    /** A user who deposited 1500 and asked to withdraw 500, on the Transactions screen. */
    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.account(EMAIL, PASSWORD);
        paid(EMAIL, PASSWORD, 1500);
        // The withdrawal is posted straight to the withdraw endpoint as name/value pairs, with
        // phone and email left empty, so the withdraw screen is not needed; the 500 stays pending,
        // which gives the Processing row and the cancel button the tests use.
        call(EMAIL, PASSWORD, "me/finance/withdraw.aspx", "money", "500", "platform", "bank", "name", "Priya Nair",
                "ifsc", "HDFC0000123", "accountNumber", "501002003004", "phone", "", "email", "");
        main = meTab(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        TestApp.stop();
    }

    /** The list of that tab (0 all, 1 deposit, 2 withdraw), once its rows came. */
    private static RecyclerView tab(TransactionActivity t, int tab) {
        ((ViewPager) t.findViewById(R.id.tab_no_sv)).setCurrentItem(tab);
        // The page view comes from the adapter's fragment for that index rather than from the
        // ViewPager's children, whose order need not follow the tab index.
        View page = ((BaseFragmentPagerAdapter) ((ViewPager) t.findViewById(R.id.tab_no_sv)).getAdapter()).getItem(tab).getView();
        RecyclerView rows = page.findViewById(R.id.mRefreshView);
        // Rows are bound some time after the page is selected, and this wait only ends once at
        // least one is there, so this helper suits tabs that are expected to hold rows.
        TestApp.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheRowsAndATapShowsTheDetails() {
        TransactionActivity t = tap(main.findViewById(R.id.ll_me_item_transaction), TransactionActivity.class);
        RecyclerView all = tab(t, 0);
        // The withdrawal, the later of the two, is listed first; the sign on each amount gives its
        // direction, minus for money out and plus for money in.
        assertEquals(2, all.getChildCount());
        assertEquals("-₹500.00", text(all.getChildAt(0), R.id.tv_transaction_money));
        assertEquals("Processing", text(all.getChildAt(0), R.id.tv_transaction_status));
        assertEquals("+₹1500.00", text(all.getChildAt(1), R.id.tv_transaction_money));
        RecyclerView deposits = tab(t, 1);
        assertEquals(1, deposits.getChildCount());
        assertEquals("Deposit", text(deposits.getChildAt(0), R.id.tv_transaction_type));

        // The withdraw tab holds only the withdrawal, so its first row opens
        // WithdrawDetailsActivity.
        WithdrawDetailsActivity d = tap(tab(t, 2).getChildAt(0), WithdrawDetailsActivity.class);
        View s = d.getWindow().getDecorView();
        assertEquals("Processing", text(s, R.id.rv_withdraw_details_status));
        assertEquals("- 500.00", text(s, R.id.rv_withdraw_details_amount));
        assertEquals("10.00", text(s, R.id.rv_withdraw_details_fee));
        // The deduction shown is the amount less the fee: 500 - 10 = 490.
        assertEquals("490.00", text(s, R.id.rv_withdraw_details_deduction));
        // The status button is shown while the withdrawal is still Processing; the cancel test
        // clicks it.
        assertEquals(View.VISIBLE, d.findViewById(R.id.rv_withdraw_details_status_button).getVisibility());
    }

    @Test
    public void cancelRefundsThePendingWithdrawal() {
        TextView balance = main.findViewById(R.id.tv_me_balance);
        // The pending 500 is held back from the 1500 deposit, so the Me balance first reads 1500 -
        // 500 = 1000 once it has loaded.
        TestApp.waitFor(() -> balance.getText().toString().endsWith(" 1000.00"));
        TransactionActivity t = tap(main.findViewById(R.id.ll_me_item_transaction), TransactionActivity.class);
        WithdrawDetailsActivity d = tap(tab(t, 2).getChildAt(0), WithdrawDetailsActivity.class);
        d.findViewById(R.id.rv_withdraw_details_status_button).performClick();
        // The confirm prompt is built from the base library's layout, hence that library's R
        // class.
        ShadowDialog.getLatestDialog().findViewById(com.torvelio.base.R.id.tv_prompt_confirm).performClick();
        TestApp.waitFor(d::isFinishing);

        back();
        // After cancelling and going back, the Me balance regains the refunded 500: 1000 + 500 =
        // 1500.
        TestApp.waitFor(() -> balance.getText().toString().endsWith(" 1500.00"));
        RecyclerView withdrawals = tab(t, 2);
        // The withdraw tab must reload before its row changes status, so this check polls with
        // waitTimed rather than reading the list once.
        TestApp.waitTimed(() -> "Canceled".equals(text(withdrawals.getChildAt(0), R.id.tv_transaction_status)));
    }
}
