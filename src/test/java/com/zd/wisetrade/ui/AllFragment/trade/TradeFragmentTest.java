/*
 * Exercises the Trade tab of MainActivity under Robolectric: chart loading, live ticks and
 * heartbeats, the variety picker, login gates, placing and settling orders, and amount and balance
 * rules. openTrade builds the activity and waits until the chart has data, the WebSocketManager is
 * connected and a balance is shown. Later waits read TradeFragment's private fields by reflection
 * (allList, mDyLineChartUtil, isVsOrder, curRatio) to tell when a reply has landed. Time moves
 * both by idling the main looper and by real sleeps, because replies come from other threads while
 * the chart redraws on the looper clock. tearDown restores TradeModule's static settings and
 * releases the socket singleton, since those outlive a test.
 */
package com.zd.wisetrade.ui.AllFragment.trade;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.ui.TestActivity;
import com.zd.wisetrade.utils.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wisetrade.stub.Account;
import wisetrade.stub.Reply;
import wisetrade.stub.TradeModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Trade tab (tab 0 of the launcher's MainActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {

    /**
     * Read when the test instance is built; Robolectric has created the application by then.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openTrade runs; tearDown uses it to decide whether an activity needs tearing
     * down. openTrade overwrites it, so a test that opens twice destroys the first activity
     * itself.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started before the device id is written so the app's first requests can
        // use it.
        TestApp.start();
        // a device has an ANDROID_ID, which MyApplication keeps as "androidID" (Robolectric's is null)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "trade-device");
        // The same value goes under the "androidID" preference, so both places the id can be read
        // from agree.
        SPUtil.put(app, "androidID", "trade-device");
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Lets replies already in flight post to the looper before the activity is destroyed
            // beneath them.
            pause(300); // replies still on their way
            controller.pause().stop().destroy();
        }
        // Releases the shared socket so the next test connects afresh rather than reusing this
        // one.
        WebSocketManager.release();
        // Clears the handler that recentOrdersErrorLeavesTheTabWorking installs on this thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // The next three lines undo the order time, heartbeat interval and closed set that single
        // tests change.
        TradeModule.orderMillis = 60_000L;
        TradeModule.heartbeatSeconds = 30;
        TradeModule.CLOSED.clear();
        TestApp.stop();
    }

    private MainActivity openTrade() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        LineChart chart = main.findViewById(R.id.mLineChart);
        // All three must hold: chart data, a connected socket and a non-empty balance, which shows
        // the account reply has been written.
        TestApp.waitFor(() -> chart.getLineData() != null && WebSocketManager.getInstance().isConnect()
                && text(R.id.tv_balance).length() > 0);
        return main;
    }

    /** A field of the Trade tab, for waiting on its replies. */
    private Object tradeField(String name) {
        try {
            Field field = TradeFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof TradeFragment) {
                    return field.get(f);
                }
            }
            throw new AssertionError("no Trade tab");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Waits while the main looper's clock runs along with the real one (the chart draws every 2 s). */
    private static void waitRunning(BooleanSupplier condition) {
        TestApp.waitFor(() -> {
            // Advancing 20 ms per poll runs delayed posts such as chart redraws, which a plain
            // idle would leave queued.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static void pause(long millis) throws InterruptedException {
        // Sleeps in real 20 ms steps and idles the looper each time so replies posted from other
        // threads run; the looper clock itself is not advanced.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // CALL/PUT take one tap a second
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    /**
     * Finds a data set by its label; null when the chart has none with that label.
     */
    private LineDataSet line(String label) {
        for (ILineDataSet d : ((LineChart) main.findViewById(R.id.mLineChart)).getLineData().getDataSets()) {
            if (((LineDataSet) d).getLabel().equals(label)) {
                return (LineDataSet) d;
            }
        }
        return null;
    }

    /**
     * Returns the first showing dialog in shown order that contains the view, or null, so it can
     * serve directly as a wait condition.
     */
    private static Dialog shownDialog(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    private static RecyclerView laidOut(Dialog d, int id) {
        RecyclerView rv = d.findViewById(id);
        // A dialog's RecyclerView has no child rows until it is measured and laid out; the tall
        // fixed size lets rows down the list, such as the last picker row, get views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private static String rowText(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void opensInDemoLoggedOutAndInRealLoggedIn() throws Exception {
        openTrade();
        // Logged out, the tab shows the demo balance.
        assertEquals("₹10000.00", text(R.id.tv_balance));
        assertEquals("Login", text(R.id.tv_trade_title_right));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_type_demo)).isChecked());
        String variety = text(R.id.tv_trade_coin_name);
        assertFalse(variety.isEmpty());
        // the chart is built only from a 150-point history
        assertEquals(180, line("Time sharing").getEntryCount());
        // A call order takes the stake, so a changed balance shows the order went through.
        click(R.id.ll_trade_call);
        TestApp.waitFor(() -> !text(R.id.tv_balance).equals("₹10000.00"));

        // Created after the first activity opened; the test logs in and reopens to see the real
        // account.
        Account a = TestApp.account("real@example.com", "secret1");
        a.realBalance = 500;
        TestApp.logIn("real@example.com", "secret1");
        // Replies from the login settle first, then the activity is destroyed and rebuilt so the
        // tab starts logged in.
        pause(300);
        controller.pause().stop().destroy();
        openTrade();
        assertEquals("₹500.00", text(R.id.tv_balance));
        assertEquals("Deposit", text(R.id.tv_trade_title_right));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_type_real)).isChecked());
        // the banner shows the recent order
        assertTrue(text(R.id.trade_title_banner), text(R.id.trade_title_banner).endsWith(" CALL " + variety));
    }

    @Test
    public void liveTicksExtendTheChartAndHeartbeatsAreAnswered() {
        // Set before openTrade so the socket is opened with one-second heartbeats.
        TradeModule.heartbeatSeconds = 1;
        openTrade();
        // Entry 134's time rises once a live tick shifts the points along, which is what the next
        // wait looks for.
        long first = line("Time sharing").getEntries().get(134).getTime();
        int answers = TradeModule.heartbeatAnswers.get();
        // waitRunning is needed because the chart takes in ticks only as the looper clock moves.
        waitRunning(() -> line("Time sharing").getEntries().get(134).getTime() > first);
        // The heartbeat counter rising shows the app answered a heartbeat.
        TestApp.waitFor(() -> TradeModule.heartbeatAnswers.get() > answers);
    }

    @Test
    public void picksVarietyFromDialogThenPeriodAndMode() throws Exception {
        // Marked closed before the first list reply, so that reply already reports it as closed.
        TradeModule.CLOSED.add("BTCUSDT");
        openTrade();
        openPicker();
        Dialog picker = shownDialog(R.id.rv__dialog_trade_type);
        assertNotNull(picker);
        TabLayout tabs = picker.findViewById(R.id.tl_dialog_trade_type);
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Crypto", tabs.getTabAt(1).getText());
        assertEquals("Currencies", tabs.getTabAt(2).getText());
        // The Crypto tab narrows the rows to crypto varieties before they are laid out.
        tabs.getTabAt(1).select();
        RecyclerView rows = laidOut(picker, R.id.rv__dialog_trade_type);
        // open ones first by payout, the closed BTC/USDT last, greyed, with its hot tag and opening time
        int last = rows.getChildCount() - 1;
        assertEquals("BTC/USDT", rowText(rows, last, R.id.tv_trade_type_item_name));
        assertTrue(rowText(rows, last, R.id.tv_profit).startsWith("Opening at:"));
        assertEquals(View.VISIBLE, rows.getChildAt(last).findViewById(R.id.tv_hot).getVisibility());
        assertEquals(app.getColor(R.color.gray),
                ((TextView) rows.getChildAt(last).findViewById(R.id.tv_trade_type_item_name)).getCurrentTextColor());
        assertEquals("ETH/USDT", rowText(rows, 0, R.id.tv_trade_type_item_name));
        // Tapping the first row switches the tab's variety and closes the picker.
        rows.getChildAt(0).performClick();
        TestApp.waitFor(() -> text(R.id.tv_trade_coin_name).equals("ETH/USDT") && !picker.isShowing());
        assertEquals("83%", text(R.id.tv_trade_coin_ratio));
        // opening the picker again reloads the list and keeps the pick
        openPicker();
        assertEquals("ETH/USDT", text(R.id.tv_trade_coin_name));
        // Dismisses the dialog so the period and mode checks below run with no picker showing.
        picker.dismiss();

        // 60 minutes: 150 points 24 s apart
        LineChart chart = main.findViewById(R.id.mLineChart);
        click(R.id.trade_time_tl_60);
        TestApp.waitFor(() -> {
            LineDataSet l = (LineDataSet) chart.getLineData().getDataSets().get(0);
            // Entry 134 minus entry 0 must be 134 intervals of 24 s, i.e. 3,216,000 ms, which
            // proves the 60-minute history replaced the earlier one.
            return l.getEntries().get(134).getTime() - l.getEntries().get(0).getTime() == 134 * 24_000L;
        });

        // real needs a login; the screen stays in demo
        click(R.id.rb_type_real);
        // Real mode without a session starts LoginActivity rather than switching.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_type_demo)).isChecked());
    }

    @Test
    public void changingVarietyWithAnOpenOrderAsksFirst() {
        openTrade();
        String name = text(R.id.tv_trade_coin_name);
        // An open call order is what makes the later variety change ask first.
        click(R.id.ll_trade_call);
        TestApp.waitFor(() -> !text(R.id.tv_balance).equals("₹10000.00"));
        // the open positions that a history load asks for are in (their reply would take the pick's turn)
        TestApp.waitFor(() -> !(Boolean) tradeField("isVsOrder"));
        // the picker asks for the list again; its reply selects the last picked row
        openPicker();
        Dialog picker = shownDialog(R.id.rv__dialog_trade_type);
        // Row 1 is a different variety from the one selected, so tapping it requests a change.
        laidOut(picker, R.id.rv__dialog_trade_type).getChildAt(1).performClick();
        // the prompt is the top dialog still showing (a reply's loading dialog may come and go after it)
        TestApp.waitFor(() -> {
            Dialog top = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                top = d.isShowing() ? d : top;
            }
            return top != null && top.findViewById(R.id.tv_prompt_content) != null;
        });
        // The prompt's text is asked about and the variety name is unchanged, since nothing was
        // confirmed.
        assertEquals("The Deal is not complete, are you sure to change?",
                ((TextView) shownDialog(R.id.tv_prompt_content).findViewById(R.id.tv_prompt_content)).getText().toString());
        assertEquals(name, text(R.id.tv_trade_coin_name));
    }

    /**
     * Opens the picker and waits for the list reply it asks for (a row tapped before it is set back), the
     * chart that reply reloads and the open positions drawn on it (a later reply would redraw over a new period).
     */
    private void openPicker() {
        Object listBefore = ((List<?>) tradeField("allList")).get(0);
        Object chartBefore = tradeField("mDyLineChartUtil");
        click(R.id.ll_trade_type);
        // The checks compare identity, so a reply with equal content still counts as a new list or
        // chart.
        TestApp.waitFor(() -> ((List<?>) tradeField("allList")).get(0) != listBefore
                && tradeField("mDyLineChartUtil") != chartBefore && !(Boolean) tradeField("isVsOrder"));
    }

    /** Opens the picker and taps the row of this variety. */
    private void pick(String name) {
        openPicker();
        RecyclerView rows = laidOut(shownDialog(R.id.rv__dialog_trade_type), R.id.rv__dialog_trade_type);
        // Taps every row whose name matches; if none matches nothing is tapped and the caller's
        // next wait times out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rowText(rows, i, R.id.tv_trade_type_item_name).equals(name)) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    /** Logs in through the login screen and waits for the variety list that the Trade tab asks for then. */
    private void logInAndReload(String email) {
        // The list's first element is kept so the reload after login can be recognised by
        // identity.
        Object listBefore = ((List<?>) tradeField("allList")).get(0);
        TestApp.logIn(email, "secret1");
        TestApp.waitFor(() -> ((List<?>) tradeField("allList")).get(0) != listBefore);
    }

    @Test
    public void pickedVarietyStaysAfterLoggingIn() {
        // logged out the varieties open to all come first; logged in the list is sorted another way
        TestApp.account("pick@example.com", "secret1");
        openTrade();
        // Picked while logged out, before the login that reorders the list.
        pick("ETH/USDT");
        TestApp.waitFor(() -> text(R.id.tv_trade_coin_name).equals("ETH/USDT"));
        logInAndReload("pick@example.com");
        // The logged-in list reply keeps the earlier pick.
        assertEquals("ETH/USDT", text(R.id.tv_trade_coin_name));
    }

    @Test
    public void membersOnlyVarietyTakenAtTheLoginPromptIsShownAfterLoggingIn() {
        TestApp.account("member@example.com", "secret1");
        openTrade();
        // This variety needs a login, so picking it raises a login prompt instead of switching.
        pick("USD/JPY");
        TestApp.waitFor(() -> shownDialog(R.id.tv_prompt_confirm) != null);
        // Confirming the prompt starts LoginActivity; after login the chosen variety is shown.
        shownDialog(R.id.tv_prompt_confirm).findViewById(R.id.tv_prompt_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        logInAndReload("member@example.com");
        assertEquals("USD/JPY", text(R.id.tv_trade_coin_name));
    }

    @Test
    public void membersOnlyVarietyRefusedAtTheLoginPromptIsNotTakenLater() {
        openTrade();
        String name = text(R.id.tv_trade_coin_name);
        // Also needs a login; the prompt is refused this time.
        pick("LTC/USDT");
        TestApp.waitFor(() -> shownDialog(R.id.tv_prompt_cancel) != null);
        Dialog prompt = shownDialog(R.id.tv_prompt_cancel);
        assertEquals("Log in to trade with this asset?", ((TextView) prompt.findViewById(R.id.tv_prompt_content)).getText().toString());
        prompt.findViewById(R.id.tv_prompt_cancel).performClick();
        // the picker opened again: its list reply selects the last variety switched to, not the refused one
        Object listAfter = ((List<?>) tradeField("allList")).get(0);
        // Opened with a plain click and a wait on the list only, then checked against the variety
        // shown before the refused pick.
        click(R.id.ll_trade_type);
        TestApp.waitFor(() -> ((List<?>) tradeField("allList")).get(0) != listAfter);
        assertEquals(name, text(R.id.tv_trade_coin_name));
    }

    @Test
    public void demoCallIsSettledAndTheResultShown() {
        // A 3 s order time lets settlement happen within the test.
        TradeModule.orderMillis = 3000;
        openTrade();
        String amount = text(R.id.tv_order_amount);
        click(R.id.ll_trade_call);
        // the stake is taken and the order line drawn
        DecimalFormat money = new DecimalFormat("0.00");
        // With an amount of 100 the balance becomes "₹9900.00".
        TestApp.waitFor(() -> text(R.id.tv_balance).equals("₹" + money.format(10000 - Integer.parseInt(amount))));
        // Two data sets means the order line has been added beside the price line.
        TestApp.waitFor(() -> ((LineChart) main.findViewById(R.id.mLineChart)).getLineData().getDataSets().size() == 2);

        TestApp.waitFor(() -> shownDialog(R.id.rv_settlement) != null);
        Dialog result = shownDialog(R.id.rv_settlement);
        assertEquals("Trade result(Demo)", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = laidOut(result, R.id.rv_settlement);
        // The settlement row's first line starts with the same variety name as the tab's title.
        assertEquals(text(R.id.tv_trade_coin_name).split(" ")[0], rowText(rows, 0, R.id.tv_settlement_name).split("\n")[0]);
        // paid out: nothing, the stake back (a tie) or stake × (1 + ratio); the balance is refreshed with it
        double paid = Double.parseDouble(rowText(rows, 0, R.id.tv_money).substring(1));
        // E.g. amount 100 and paid 0 give "₹9900.00"; any payout is added on top of the stake
        // already taken.
        TestApp.waitFor(() -> text(R.id.tv_balance).equals(
                "₹" + money.format(10000 - Integer.parseInt(amount) + paid)));
    }

    @Test
    public void openOrderLineKeepsItsOwnPayoutWhenTheChartReloads() {
        openTrade();
        Object util = tradeField("mDyLineChartUtil");
        click(R.id.trade_time_tl_15);
        // Switching to 15 minutes and waiting for the reload means the order is placed on a
        // settled chart.
        TestApp.waitFor(() -> tradeField("mDyLineChartUtil") != util && !(Boolean) tradeField("isVsOrder"));
        int stake = Integer.parseInt(text(R.id.tv_order_amount));
        click(R.id.ll_trade_call);
        TestApp.waitFor(() -> !text(R.id.tv_balance).equals("₹10000.00"));
        // the box is cleared; back on 5 minutes the open order's line is drawn again from its own stake
        ((TextView) main.findViewById(R.id.tv_order_amount)).setText("");
        Object util15 = tradeField("mDyLineChartUtil");
        click(R.id.trade_time_tl_5);
        LineChart chart = main.findViewById(R.id.mLineChart);
        TestApp.waitFor(() -> tradeField("mDyLineChartUtil") != util15 && !(Boolean) tradeField("isVsOrder")
                && chart.getLineData().getDataSets().size() == 2);
        LineDataSet order = (LineDataSet) chart.getLineData().getDataSets().get(0);
        // Whichever data set is not the price line is the order's line.
        order = order.getLabel().equals("Time sharing") ? (LineDataSet) chart.getLineData().getDataSets().get(1) : order;
        double ratio = (Double) tradeField("curRatio");
        // The formatter on the order line's second entry must give stake plus stake times the
        // ratio; e.g. stake 100 with ratio 0.8 gives "₹180.00".
        assertEquals("₹" + new DecimalFormat("0.00").format(stake + stake * ratio),
                order.getValueFormatter().getFormattedValue(0, order.getEntries().get(1), 1, null));
    }

    @Test
    public void chartTestScreenShowsItsChartAndButton() {
        // Builds the chart test screen by itself, without MainActivity.
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.mLineChart).isShown());
        assertEquals("Add point", ((Button) screen.findViewById(R.id.mButton)).getText().toString());
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void amountStaysWithinTheVarietyLimits() {
        openTrade();
        // the varieties open to a logged-out user all have "100,max,default"
        TextView amount = main.findViewById(R.id.tv_order_amount);
        amount.setText("105");
        // Subtracting from 105 stops at 100, the lower limit.
        click(R.id.tv_order_amount_sub);
        assertEquals("100", text(R.id.tv_order_amount));
        // An amount beyond the limit is replaced at once; the box reads 100 with no click.
        amount.setText("1234567");
        assertEquals("100", text(R.id.tv_order_amount));
        amount.setText("60");
        // An amount under 100 is refused at order time with a toast.
        click(R.id.ll_trade_call);
        assertEquals("Minimum trading amount for one order is Rs.100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void insufficientFundsAreRefused() {
        openTrade();
        // the screen's own check, in demo
        ((TextView) main.findViewById(R.id.tv_order_amount)).setText("20000");
        click(R.id.ll_trade_call);
        assertEquals("Insufficient fund", ShadowToast.getTextOfLatestToast());
        // The refused order leaves the balance as it was.
        assertEquals("₹10000.00", text(R.id.tv_balance));
    }

    @Test
    public void serverRefusesARealOrderBeyondTheBalance() throws Exception {
        Account a = TestApp.account("short@example.com", "secret1");
        a.realBalance = 5000;
        TestApp.logIn("short@example.com", "secret1");
        openTrade();
        // The server balance drops after the screen has read 5000, so the screen's own check
        // passes and the server refuses the order.
        a.realBalance = 5;
        click(R.id.ll_trade_put);
        TestApp.waitFor(() -> shownDialog(R.id.tv_prompt_content) != null);
        // shown on the main thread, the socket lives on: no reconnect with its loading dialog after it
        pause(500);
        // Had a reconnect shown its loading dialog, that would now be the latest dialog and the
        // check below would fail.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest.isShowing());
        assertEquals("Insufficient fund, Go Deposit",
                ((TextView) latest.findViewById(R.id.tv_prompt_content)).getText().toString());
    }

    @Test
    public void realOrderOfAnEndedSessionAsksForLogin() {
        TestApp.account("gone@example.com", "secret1").realBalance = 5000;
        TestApp.logIn("gone@example.com", "secret1");
        openTrade();
        String cookies = (String) SPUtil.get(app, "cookies", "");
        // Takes the value of the first cookie pair (between its "=" and the first ";") and ends
        // that session on the server.
        TestApp.server.state().logout(cookies.split(";")[0].split("=")[1]);
        // Clears earlier launches so only the one the order causes is seen.
        shadowOf(app).clearNextStartedActivities();
        click(R.id.ll_trade_put);
        // Peeks without consuming, so the intent is still there to be read on the next line.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recentOrdersErrorLeavesTheTabWorking() {
        // a device's main thread dies of an error handed to it by Rx
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError(e);
        });
        // The recent-orders request fails with 500, an error that would reach the handler above if
        // it went unhandled.
        TestApp.server.on("bk/options/get_option_order_list.aspx", c -> Reply.err(500, "busy"));
        openTrade();
        // The tab still loads and shows the demo balance.
        assertEquals("₹10000.00", text(R.id.tv_balance));
    }
}
