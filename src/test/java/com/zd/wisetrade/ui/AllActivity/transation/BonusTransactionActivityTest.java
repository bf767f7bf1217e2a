/*
 * Tests that the bonus transaction list loads in pages, using MoneyApp helpers to set up payments
 * and open the screen. Eleven payments are made for one account, the first page must hold ten
 * rows, and an upward drag at the list's end must load the eleventh.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BonusTransactionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        // Screens opened through MoneyApp are closed before the server stops.
        closeAll();
        TestApp.stop();
    }

    @Test
    public void bonusRowsComeInPages() throws Exception {
        TestApp.account("kiran@mail.com", "secret12");
        // Ten small payments and one large one give eleven rows, one more than the first page
        // holds.
        for (int i = 0; i < 10; i++) {
            paid("kiran@mail.com", "secret12", 100);
        }
        paid("kiran@mail.com", "secret12", 1000);
        meTab("kiran@mail.com", "secret12");
        // nothing in the app opens it: its Intent does
        BonusTransactionActivity b = open(BonusTransactionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BonusTransactionActivity.class));
        RecyclerView rows = b.findViewById(R.id.mRefreshView);
        // The first page fills the adapter with ten rows before any scrolling.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        TestApp.waitFor(() -> rows.getChildCount() > 0);
        // Rows show a signed amount with a rupee prefix.
        assertEquals("+₹80.0", ((TextView) rows.getChildAt(0).findViewById(R.id.rv_bonus_transaction3)).getText().toString());

        // pulls up at the list's end for the next page
        rows.scrollToPosition(9);
        // Lets the scroll settle so the last row is laid out before the drag starts.
        idle();
        View layout = b.findViewById(R.id.mSmartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // The drag starts at the layout's horizontal centre, 10 pixels above its bottom, moves up
        // 100 pixels per step over ten steps, and is released 1000 pixels higher.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 1000, 0));
        // The load-more request must append the eleventh row.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }
}
