/*
 * Drives the deposit screens end to end under Robolectric. A test account with a paid amount opens
 * the Me tab, taps through to the deposit screen and then to its right-hand title action, and
 * checks the two lists on the status screen. The level list must colour exactly one cell with
 * status_select: the cell whose threshold the paid sum reaches. Tapping a threshold row must start
 * the deposit screen again.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        TestApp.stop();
    }

    @Test
    public void levelsTableHighlightsTheUsersLevelAndAThresholdOpensDeposit() throws Exception {
        TestApp.account("vikram@mail.com", "secret12");
        paid("vikram@mail.com", "secret12", 1500);
        MainActivity main = meTab("vikram@mail.com", "secret12");
        DepositActivity deposit = tap(main.findViewById(R.id.ll_me_item_deposit), DepositActivity.class);
        StatusActivity status = tap(deposit.findViewById(R.id.id_tv_right_text), StatusActivity.class);

        RecyclerView levels = status.findViewById(R.id.rv_level_count);
        RecyclerView thresholds = status.findViewById(R.id.rv_max_withdrawal_money);
        assertEquals(4, levels.getChildCount());
        // A null theme reads the raw colour resource, which is then compared against each cell's
        // ColorDrawable. A cell background of any other drawable type fails the cast.
        int selected = status.getResources().getColor(R.color.status_select, null);
        for (int i = 0; i < 4; i++) {
            View cell = levels.getChildAt(i);
            // Labels are one-based, so child 0 must read Level1 and child 3 must read Level4.
            assertEquals("Level" + (i + 1), ((TextView) cell.findViewById(R.id.tv_status_num)).getText().toString());
            // 1500 deposited lies in the second level (from 1000)
            assertEquals(i == 1, ((ColorDrawable) cell.getBackground()).getColor() == selected);
        }
        // Index 1 of the threshold list is the lower bound of the highlighted second level.
        assertEquals("₹1000", ((TextView) thresholds.getChildAt(1).findViewById(R.id.tv_status_num)).getText().toString());

        // started comes from the MoneyApp import; the check only needs the deposit screen to have
        // been launched again.
        thresholds.getChildAt(2).performClick();
        assertNotNull(started(DepositActivity.class));
    }
}
