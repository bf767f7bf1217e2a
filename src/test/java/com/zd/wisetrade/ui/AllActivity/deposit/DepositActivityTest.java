/*
 * Walks the deposit screen as a logged-in user: picking one of the three methods in the grid,
 * typing an amount, and following Next. Next leads to the UPI receiving-account dialog, the Paytm
 * payment form or another method's server page. Other tests check the amount field's minimum, its
 * tile selection and its two-decimal limit, and a saved method list changed or removed beforehand.
 * They also check the messages for a server error and for no network. Screens go through the
 * MoneyApp stack and are closed before the server stops, and dialogs are read from ShadowDialog
 * once they show.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.SPSaveClass;
import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.ui.WebViewActivity;
import com.zd.wisetrade.utils.InterfaceJs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    /**
     * One account, made in setUp and used by every test.
     */
    private static final String EMAIL = "asha@mail.com", PASSWORD = "secret12";

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.account(EMAIL, PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        closeAll();
        TestApp.stop();
    }

    /** Me -> Deposit, with the method at that position of the grid picked. */
    private DepositActivity deposit(int method) {
        MainActivity main = meTab(EMAIL, PASSWORD);
        DepositActivity d = tap(main.findViewById(R.id.ll_me_item_deposit), DepositActivity.class);
        RecyclerView types = d.findViewById(R.id.rv_pay_type);
        // Waits for all three methods: index 0 opens a server page, 1 is UPI and 2 is Paytm, as
        // the tests use them.
        TestApp.waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(method).performClick();
        idle();
        return d;
    }

    /** Me -> Deposit, the saved method list changed first as another server's list would have it. */
    private static DepositActivity depositWith(MainActivity main, Consumer<GetPaymentBean> change) {
        main.findViewById(R.id.ll_me_item_deposit).performClick();
        // The intent is taken before the activity is built, so the list saved in between is the
        // one its creation reads.
        Intent opened = started(DepositActivity.class);
        GetPaymentBean methods = SPSaveClass.getClass(main, GetPaymentBean.class);
        change.accept(methods);
        SPSaveClass.saveClass(main, methods);
        return open(DepositActivity.class, opened);
    }

    /** A tap outside the focused amount field, which hides the keyboard. */
    private static void tapOutside(DepositActivity d) {
        // Focus is set by hand because nothing is focused in the test, and the touch at -1, -1
        // lies outside every view.
        shadowOf(d).setCurrentFocus(d.findViewById(R.id.rv_deposit_inr));
        d.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
        idle();
    }

    /** The message dialog on screen, once it shows. */
    private static Dialog prompt() {
        // Waits for the latest dialog that has a prompt content view, so a dialog just dismissed
        // or one with another layout does not count.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.torvelio.base.R.id.tv_prompt_content) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upiWithoutAUpiYetCreatesOneAndShowsTheReceivingAccount() {
        DepositActivity d = deposit(1);
        type(d.findViewById(R.id.rv_deposit_inr), "300");
        // Name, mobile and e-mail are still empty, so the e-mail error toast comes first.
        d.findViewById(R.id.tv_reset_next_next).performClick();
        idle();
        assertEquals(d.getString(R.string.deposit_text_error_email), ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.rv_deposit_name)).setText("Asha Rao");
        ((EditText) d.findViewById(R.id.rv_deposit_mobile)).setText("9876543210");
        ((EditText) d.findViewById(R.id.rv_deposit_email)).setText("asha@mail.com");
        d.findViewById(R.id.tv_reset_next_next).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.torvelio.base.R.id.tv_prompt_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Platform receiving account", text(dialog.findViewById(com.torvelio.base.R.id.tv_prompt_title)));
        String upi = text(dialog.findViewById(com.torvelio.base.R.id.tv_prompt_content));
        // The receiving account is a UPI id, checked only for its @.
        assertTrue(upi, upi.contains("@"));
    }

    @Test
    public void paytmOrderOpensThePaymentForm() {
        DepositActivity d = deposit(2);
        type(d.findViewById(R.id.rv_deposit_inr), "1000");
        WebViewActivity web = tap(d.findViewById(R.id.tv_reset_next_next), WebViewActivity.class);
        String orderId = web.getIntent().getStringExtra(WebViewActivity.KEY_ORDER_ID);
        // The payment token arrives with the intent and must not be empty.
        assertTrue(web.getIntent().getStringExtra(WebViewActivity.KEY_TXN_TOKEN).length() > 0);
        String form = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadData().data;
        // The loaded form carries the same order id that the intent gives.
        assertTrue(form, form.contains("name=\"orderId\" value=\"" + orderId + "\""));
    }

    @Test
    public void otherMethodOpensItsPageOnTheServerWithTheAppJsBridge() {
        DepositActivity d = deposit(0);
        type(d.findViewById(R.id.rv_deposit_inr), "250");
        WebViewActivity web = tap(d.findViewById(R.id.tv_reset_next_next), WebViewActivity.class);
        WebView view = web.findViewById(R.id.mWebView);
        // The page is the server's base URL plus the method's path, with the typed amount as the
        // query.
        assertEquals(TestApp.server.url() + "pay/h5_deposit.aspx?amount=250", shadowOf(view).getLastLoadedUrl());

        ((InterfaceJs) shadowOf(view).getJavascriptInterface("AppJs")).finishWeb();
        assertTrue(web.isFinishing());
    }

    @Test
    public void typedAmountShowsTheRangeAndPicksItsTileWithTwoDecimalsAtMost() {
        DepositActivity d = deposit(0);
        EditText amount = d.findViewById(R.id.rv_deposit_inr);
        TextView range = d.findViewById(R.id.rv_deposit_out_range);
        type(amount, "50");
        assertEquals(View.VISIBLE, range.getVisibility());
        // 50 is below the minimum, which shows as 100.0 after the resource text.
        assertEquals(d.getString(R.string.deposit_text_out_range_min) + "100.0", text(range));

        type(amount, "500");
        assertEquals(View.GONE, range.getVisibility());
        RecyclerView tiles = d.findViewById(R.id.rv_deposit_amount);
        // Tile 2 holds ₹500 and gets the selected shape, while tile 0 keeps the plain colour.
        assertEquals("₹500", text(tiles.getChildAt(2).findViewById(R.id.tv_pay_type_amount)));
        assertEquals(R.drawable.shape_select_pay_type, shadowOf(tiles.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.color.login_input_bg, shadowOf(tiles.getChildAt(0).getBackground()).getCreatedFromResId());

        type(amount, "12.345");
        // The third decimal is dropped, not rounded: 12.345 stays 12.34.
        assertEquals("12.34", text(amount));

        // "500." matches the 500 tile while "500.5" is typed
        type(amount, "500");
        // Appended without clearing, so the watcher sees "500." and then "500.5" and keeps both.
        amount.append(".");
        idle();
        amount.append("5");
        idle();
        assertEquals("500.5", text(amount));
    }

    @Test
    public void emptyAmountGetsTheMinimumAndTheFirstMethodIsSetUpAsATapWould() throws Exception {
        // an earlier UPI's details, which the first method's last-info reply brings back: typed over once shown
        call(EMAIL, PASSWORD, "me/upi_pay/create_upi.aspx",
                "customerName", "Asha", "customerMobile", "9876500000", "customerEmail", "asha@mail.com");
        MainActivity main = meTab(EMAIL, PASSWORD);
        // Swapping positions 0 and 1 puts UPI first in the saved list, and Deposit then sets it up
        // without a tap.
        DepositActivity d = depositWith(main, methods -> Collections.swap(methods.getData(), 0, 1));
        // Waits for the saved e-mail to be filled in, so the values typed next are not overwritten
        // by it.
        TestApp.waitFor(() -> "asha@mail.com".contentEquals(((EditText) d.findViewById(R.id.rv_deposit_email)).getText()));
        ((EditText) d.findViewById(R.id.rv_deposit_name)).setText("Asha Rao");
        ((EditText) d.findViewById(R.id.rv_deposit_mobile)).setText("9876543210");
        ((EditText) d.findViewById(R.id.rv_deposit_email)).setText("asha@mail.co.in");
        EditText amount = d.findViewById(R.id.rv_deposit_inr);
        type(amount, "");
        tapOutside(d);
        // After an empty field and a tap outside, a lone "." is submitted and gets the minimum
        // toast.
        type(amount, ".");
        d.findViewById(R.id.tv_reset_next_next).performClick();
        assertEquals("Minimum deposit amount:100.0", ShadowToast.getTextOfLatestToast());

        // UPI listed first and submitted untapped, with an e-mail off ".com"
        type(amount, "300");
        d.findViewById(R.id.tv_reset_next_next).performClick();
        assertEquals("Platform receiving account", text(prompt().findViewById(com.torvelio.base.R.id.tv_prompt_title)));
    }

    @Test
    public void withoutASavedMethodListAnAmountCanBeTyped() {
        // Logged in without meTab, so no main screen sits on the stack beneath.
        TestApp.logIn(EMAIL, PASSWORD);
        // as after a sign-up, which unlike the login screen saves no method list; Trade's
        // insufficient-funds dialog opens Deposit without asking for one
        SPSaveClass.removeClass(RuntimeEnvironment.getApplication(), GetPaymentBean.class);
        DepositActivity d = open(DepositActivity.class, new Intent(RuntimeEnvironment.getApplication(), DepositActivity.class));
        type(d.findViewById(R.id.rv_deposit_inr), "300");
        tapOutside(d);
        // The amount stays as typed after the keyboard is hidden.
        assertEquals("300", text(d.findViewById(R.id.rv_deposit_inr)));
    }

    @Test
    public void aLaterErrorShowsItsOwnMessage() {
        DepositActivity d = deposit(0);
        // Every later last-info request gets HTTP 500, so tapping UPI then shows the
        // server-exception message.
        TestApp.server.on("me/finance/get_last_info.aspx", c -> new MockResponse().setResponseCode(500));
        RecyclerView types = d.findViewById(R.id.rv_pay_type);
        types.getChildAt(1).performClick();
        Dialog dialog = prompt();
        assertEquals("Server exception, please try again later", text(dialog.findViewById(com.torvelio.base.R.id.tv_prompt_content)));
        // Dismissing this dialog first lets prompt() wait for the next one instead of returning it
        // again.
        dialog.findViewById(com.torvelio.base.R.id.tv_prompt_confirm).performClick();

        // With no active network, the Paytm tap shows the network message instead of reaching the
        // server.
        shadowOf((ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        types.getChildAt(2).performClick();
        assertEquals("The network is not available. Please check your network",
                text(prompt().findViewById(com.torvelio.base.R.id.tv_prompt_content)));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
