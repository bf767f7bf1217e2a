/*
 * Reaches the bonus rules screen through Me, Deposit and its bonus link using the MoneyApp
 * helpers. It checks the tier table and the tip built from the saved payment-method list, and that
 * an offer with no tiers leaves the table empty. Screens are closed before the server stops.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.SPSaveClass;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BonusRlesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs before stop, so replies still on their way reach live screens rather than a stopped
        // server.
        closeAll();
        TestApp.stop();
    }

    @Test
    public void bonusLinkShowsTheRangesWithTheirBonusAndTheTip() {
        TestApp.account("meera@mail.com", "secret12");
        MainActivity main = meTab("meera@mail.com", "secret12");
        DepositActivity deposit = tap(main.findViewById(R.id.ll_me_item_deposit), DepositActivity.class);
        BonusRlesActivity rules = tap(deposit.findViewById(R.id.tv_get_bonus), BonusRlesActivity.class);

        RecyclerView table = rules.findViewById(R.id.rv_bonus_table);
        // Four tiers: the first is a closed range with its bonus, and the last is open-ended.
        assertEquals(4, table.getChildCount());
        assertEquals("100≤d<500", ((TextView) table.getChildAt(0).findViewById(R.id.tv_item_range)).getText().toString());
        assertEquals("5", ((TextView) table.getChildAt(0).findViewById(R.id.tv_item_price)).getText().toString());
        assertEquals("5000≤d", ((TextView) table.getChildAt(3).findViewById(R.id.tv_item_range)).getText().toString());
        // The tip is the string resource formatted with 3, compared with what the screen shows.
        assertEquals(String.format(rules.getString(R.string.deposit_bonus_table_title_tip), 3),
                ((TextView) rules.findViewById(R.id.tv_bonus_rles_txt)).getText().toString());
    }

    @Test
    public void withoutBonusTiersTheTableIsEmpty() {
        TestApp.account("meera@mail.com", "secret12");
        MainActivity main = meTab("meera@mail.com", "secret12");
        DepositActivity deposit = tap(main.findViewById(R.id.ll_me_item_deposit), DepositActivity.class);
        // a method list whose bonus offer has no tiers
        GetPaymentBean methods = SPSaveClass.getClass(main, GetPaymentBean.class);
        methods.getExtraData().getCouponGoldInfo().clear();
        SPSaveClass.saveClass(main, methods);
        BonusRlesActivity rules = tap(deposit.findViewById(R.id.tv_get_bonus), BonusRlesActivity.class);
        // An empty tier list gives zero laid-out rows rather than an error.
        assertEquals(0, ((RecyclerView) rules.findViewById(R.id.rv_bonus_table)).getChildCount());
    }
}
