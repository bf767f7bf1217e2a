/*
 * Robolectric tests of the History tab's two pages: real at index 0 and demo at index 1, each a
 * HistoryItemFragment found by its ViewPager tag. Orders reach a page in two ways: through place,
 * over a WebSocket to the test server as the Trade tab sends them, or as a GetOrderListBean fed
 * straight into GetOrderListSuccess. Settlements are written to SPSaveClass storage by settle,
 * where the rows pick them up. Tests that feed rows call waitForFirstLoad before anything else
 * reaches the demo page. The static TradeModule.orderMillis is changed by one test and restored in
 * tearDown, so later tests get 60 s orders again.
 */
package com.zd.wisetrade.ui.AllFragment.history;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.GetOrderListBean;
import com.zd.wisetrade.bean.data.SubscriptionOrderContentBean;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.widgets.MainNavTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import wisetrade.stub.Account;
import wisetrade.stub.TradeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The History tab: orders of each mode, paging, date headers, countdown to settled, the real tab's login gate. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * The same device id the app sends, so orders placed here without tokens belong to this
     * device's demo list.
     */
    private static final String DEVICE = TestApp.DEVICE_ID;
    /**
     * The controller is kept so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
    }

    @After
    public void tearDown() throws Exception {
        // orderMillis is static state shared across tests, so it is reset here even if a test
        // fails.
        TradeModule.orderMillis = 60_000L;
        TestApp.stop();
    }

    @Test
    public void demoOrderCountsDownThenTurnsIntoSettledRow() throws Exception {
        // An 8 s order lets the countdown end well within the wait.
        TradeModule.orderMillis = 8000;
        waitForFirstLoad();
        // One demo order (payType 2) with empty tokens, tied to DEVICE only.
        place(1, 2, "", "");
        showHistory();
        RecyclerView list = list(1);
        TestApp.waitTimed(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.epv_history_item).getVisibility());
        // The countdown prints mm:ss and can be at most 00:08 for an 8 s order.
        assertTrue(text(row, R.id.epv_history_text).matches("00:0[0-8]"));
        assertEquals("BTC/USDT", text(row, R.id.history_variety_wei));

        // the 80007 settlement reaches the app's socket and the row becomes a settled one
        TestApp.waitTimed(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.linear_yi1).getVisibility() == View.VISIBLE);
        View settled = list.getChildAt(0);
        assertEquals(View.GONE, settled.findViewById(R.id.linear_wei).getVisibility());
        // The 100 staked, shown in rupees with two decimals.
        assertEquals("₹100.00", text(settled, R.id.history_amount_yi));
        assertTrue(text(settled, R.id.history_closing_price_yi).matches("\\d+\\.\\d\\d"));
        assertTrue(text(settled, R.id.history_earning_yi).startsWith("₹"));

        // the real page is empty; its button goes to the Trade tab
        page(0).getView().findViewById(R.id.pull_empty_tv).performClick();
        // The empty real page's button moves the main pager to index 0, the Trade tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
    }

    @Test
    public void realPageListsOnlyRealOrdersPagedByLastShowOrderNo() throws Exception {
        Account a = TestApp.account("trader@example.com", "secret12");
        // Enough for the 13 orders placed below: 13 x 100 = 1300, within 5000.
        a.realBalance = 5000;
        TestApp.logIn("trader@example.com", "secret12");
        // The saved cookie string is split on ";". substring(7) drops the first seven characters
        // of each part, and the remainders are passed to place as token1 and token2.
        String[] cookies = ((String) SPUtil.get(main, "cookies", "")).split(";");
        // Twelve real orders (payType 1), then one demo order that the real page must leave out.
        place(12, 1, cookies[0].substring(7), cookies[1].substring(7));
        place(1, 2, cookies[0].substring(7), cookies[1].substring(7));
        showHistory();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Selecting tab 0 while logged in shows the real page with no login gate.
        RecyclerView list = list(0);
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.mSmartRefreshLayout);
        // the login and the tab each ask for a refresh (400 ms later), a late one scrolls back to the top:
        // the first page stands once no refresh has run for 500 ms
        long[] since = {Long.MAX_VALUE};
        // Each poll restarts the clock when the list lacks ten rows or a refresh is running, and
        // passes once both have held for 500 ms. Example: ten rows first seen at t=1000 pass at
        // t=1500, but a refresh at t=1200 restarts the count from when it ends.
        TestApp.waitTimed(() -> {
            if (list.getAdapter().getItemCount() != 10 || refresh.isRefreshing()) {
                since[0] = Long.MAX_VALUE;
            } else if (since[0] == Long.MAX_VALUE) {
                since[0] = SystemClock.uptimeMillis();
            }
            return SystemClock.uptimeMillis() - since[0] >= 500;
        });

        // pulling up at the end of the list loads the rest
        list.scrollToPosition(9);
        TestApp.waitTimed(() -> !list.canScrollVertically(1));
        // A 400 px upward pull, the load-more gesture.
        drag(refresh, -400);
        TestApp.waitTimed(() -> list.getAdapter().getItemCount() >= 12);
        // Exactly 12: the second page adds the two left over, and twelve distinct order numbers
        // show that no row from the first page was repeated.
        assertEquals(12, list.getAdapter().getItemCount());
        Set<String> orderNos = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            orderNos.add(row(list, i).getShowOrderNo());
        }
        assertEquals(12, orderNos.size());
    }

    @Test
    public void dateHeaderOnTheFirstRowOfEachDay() {
        HistoryItemFragment demo = page(1);
        RecyclerView list = list(1);
        waitForFirstLoad();
        // day is a day in milliseconds. Rows 3 and 2 are an hour apart, and row 1 is a day before
        // row 3, so the feed lists them newest first.
        long day = 24L * 3600 * 1000, noon = 1_765_000_000_000L;
        demo.GetOrderListSuccess(new Gson().fromJson("{code:200,data:{flag:0,data:["
                + settledRow(3, noon) + "," + settledRow(2, noon - 3600_000) + "," + settledRow(1, noon - day) + "]}}",
                GetOrderListBean.class));
        // Rows fed this way skip the network and are counted straight from the adapter.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 opens a day and shows the header. Row 1 falls on the same day and hides it. Row 2,
        // a day earlier, shows it again.
        assertEquals(View.VISIBLE, bound(list, 0).findViewById(R.id.history_time).getVisibility());
        assertEquals(View.GONE, bound(list, 1).findViewById(R.id.history_time).getVisibility());
        assertEquals(View.VISIBLE, bound(list, 2).findViewById(R.id.history_time).getVisibility());
    }

    @Test
    public void finishedRowsWaitForTheirOwnResultUntilRedrawn() {
        HistoryItemFragment demo = page(1);
        RecyclerView list = list(1);
        waitForFirstLoad();
        SPUtil.put(main, "SystemTime", 0L);
        long now = System.currentTimeMillis();
        // A ends 450 ms from now and C ends 800 ms from now, so A finishes first.
        demo.GetOrderListSuccess(orders(openRow("A", "EUR/USD", now + 450) + "," + openRow("C", "GBP/USD", now + 800)));
        // Only C's result is stored; A's row has nothing to pick up yet.
        settle("C", "GBP/USD");
        // 1200 ms of looper time passes both deadlines.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // C's result goes to C's row, though A's finished first; A's row waits on
        assertEquals("GBP/USD", text(list.getChildAt(1), R.id.history_variety_yi));
        // A's row still has its settled part hidden while it waits for its own result.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.linear_yi1).getVisibility());

        // the list's next reply draws both settled, which ends A's wait: a late result stays unused
        demo.GetOrderListSuccess(orders(settledRow(2, now) + "," + settledRow(1, now)));
        ShadowLooper.idleMainLooper();
        settle("A", "EUR/USD");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Row 0 shows the reply's BTC/USDT, not the late EUR/USD result.
        assertEquals("BTC/USDT", text(list.getChildAt(0), R.id.history_variety_yi));
        // A's late result stays in storage, unread by any row.
        assertNotNull(SPSaveClass.getClass(main, SubscriptionOrderContentBean.class));
    }

    @Test
    public void settlementWaitEndsWithTheScreen() {
        waitForFirstLoad();
        SPUtil.put(main, "SystemTime", 0L);
        // A single open row that ends 300 ms from now.
        page(1).GetOrderListSuccess(orders(openRow("A", "EUR/USD", System.currentTimeMillis() + 300)));
        // 600 ms passes the deadline, so the row is waiting for its result when the screen goes.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The screen is destroyed while that wait is running.
        screen.pause().stop().destroy();
        settle("A", "EUR/USD");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The result stored after destroy is left in storage, untouched.
        assertNotNull(SPSaveClass.getClass(main, SubscriptionOrderContentBean.class));
    }

    @Test
    public void realTabOpensLoginWhileLoggedOut() {
        showHistory();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // While logged out, the demo tab is the one selected.
        assertEquals(1, tabs.getSelectedTabPosition());
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; that single event is enough to start login.
        tabs.getTabAt(0).view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The selection stays on the demo tab.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    private static String settledRow(int no, long dendline) {
        // A settled row has orderStatus 1, close price and winOrLoss; buyTime is a minute before
        // dendline.
        return "{showOrderNo:'" + no + "',orderStatus:1,varietyName:'BTC/USDT',direction:1,couponId:0,money:100,marketPoint:2,"
                + "openPrice:1.5,closePrice:2.5,winOrLoss:85,buyTime:" + (dendline - 60_000) + ",dendline:" + dendline + ",durationTime:1}";
    }

    private static String openRow(String batchNo, String name, long dendline) {
        // An open row has orderStatus 2 and no close price. batchNo equals showOrderNo so that
        // settle can name the row.
        return "{showOrderNo:'" + batchNo + "',batchNo:'" + batchNo + "',orderStatus:2,varietyName:'" + name + "',direction:1,couponId:0,"
                + "money:100,marketPoint:2,openPrice:1.5,buyTime:" + (dendline - 60_000) + ",dendline:" + dendline + ",durationTime:1}";
    }

    private static GetOrderListBean orders(String rows) {
        // Gson's fromJson(String) reads leniently, which accepts the unquoted keys and
        // single-quoted strings used in these rows.
        return new Gson().fromJson("{code:200,data:{flag:0,data:[" + rows + "]}}", GetOrderListBean.class);
    }

    /** The settled order as the 80007 push leaves it for the History rows. */
    private void settle(String batchNo, String name) {
        // The result is stored under its bean class, where the History rows read it and where the
        // tests check it stays.
        SPSaveClass.saveClass(main, new Gson().fromJson("{batchNo:'" + batchNo + "',varietyName:'" + name + "',direction:1,marketPoint:2,"
                + "openPrice:1.5,closePrice:2.5,money:100,winOrLoss:85,couponId:0}", SubscriptionOrderContentBean.class));
    }

    /** Orders of this device (or of the session) on BTC/USDT, sent over the stand-in's WebSocket as the Trade tab sends them. */
    private static void place(int count, int payType, String token1, String token2) throws Exception {
        LinkedBlockingQueue<String> acks = new LinkedBlockingQueue<>();
        // The WebSocket URL comes from the HTTP one by replacing "http" with "ws".
        WebSocket ws = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(TestApp.server.url().replace("http", "ws") + "ws.aspx").build(), new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        // Only replies with code 80001 are queued, so other messages on the socket
                        // are not taken for acks.
                        if (text.contains("\"code\":80001")) {
                            acks.add(text);
                        }
                    }
                });
        for (int i = 0; i < count; i++) {
            ws.send("{\"code\":\"80001\",\"payType\":" + payType + ",\"token1\":\"" + token1 + "\",\"token2\":\"" + token2
                    + "\",\"deviceId\":\"" + DEVICE + "\",\"data\":{\"varietyId\":1,\"direction\":1,\"money\":100,\"couponId\":0}}");
            // Each order waits up to 5 s for its ack carrying code 200 before the next is sent. A
            // timeout makes poll return null, and the test then fails with an exception.
            assertTrue(acks.poll(5, TimeUnit.SECONDS).contains("\"code\":200"));
        }
        // 1000 is the WebSocket normal-closure code.
        ws.close(1000, null);
    }

    /** The demo page's first (empty) list has arrived, so the next refresh is not swallowed by a running one. */
    private void waitForFirstLoad() {
        // The empty layout shows once the first reply has come back with no rows.
        TestApp.waitTimed(() -> page(1).getView().findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);
    }

    private void showHistory() {
        ((MainNavTabBar) main.findViewById(R.id.act_main_ntb)).getChildAt(1).performClick();
    }

    private HistoryItemFragment page(int i) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment) {
                // FragmentPagerAdapter tags its fragments "android:switcher:<pager
                // id>:<position>", so a page is found without the adapter. Before HistoryFragment
                // is attached, this returns null.
                return (HistoryItemFragment) f.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.tab_no_sv + ":" + i);
            }
        }
        return null;
    }

    private RecyclerView list(int i) {
        return page(i).getView().findViewById(R.id.mRefreshView);
    }

    @SuppressWarnings("unchecked")
    private static GetOrderListBean.DataBean.DataListBean row(RecyclerView list, int i) {
        // The base library's CommonAdapter holds the row data, so rows off screen can be read too.
        return ((com.torvelio.base.adapter.rvadapter.CommonAdapter<GetOrderListBean.DataBean.DataListBean>) list.getAdapter())
                .getDatas().get(i);
    }

    /** The row the list's adapter draws for position i. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created and bound for position i, so a row can be checked without being
        // laid out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag on the refresh layout (negative dy = up, the load-more gesture at the list's end). */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts from the centre of the view.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each one tenth of dy further; at -400, y drops 40 px per
            // step.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts at 200 ms, at the full distance.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
