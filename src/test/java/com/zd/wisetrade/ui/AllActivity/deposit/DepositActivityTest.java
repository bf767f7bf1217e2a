package com.zd.wisetrade.ui.AllActivity.deposit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.ui.WebViewActivity;
import com.zd.wisetrade.utils.InterfaceJs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zd.wisetrade.ui.AllActivity.MoneyApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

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
        TestApp.waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(method).performClick();
        idle();
        return d;
    }

    @Test
    public void upiWithoutAUpiYetCreatesOneAndShowsTheReceivingAccount() {
        DepositActivity d = deposit(1);
        type(d.findViewById(R.id.rv_deposit_inr), "300");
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
        assertTrue(upi, upi.contains("@"));
    }

    @Test
    public void paytmOrderOpensThePaymentForm() {
        DepositActivity d = deposit(2);
        type(d.findViewById(R.id.rv_deposit_inr), "1000");
        WebViewActivity web = tap(d.findViewById(R.id.tv_reset_next_next), WebViewActivity.class);
        String orderId = web.getIntent().getStringExtra(WebViewActivity.KEY_ORDER_ID);
        assertTrue(web.getIntent().getStringExtra(WebViewActivity.KEY_TXN_TOKEN).length() > 0);
        String form = shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadData().data;
        assertTrue(form, form.contains("name=\"orderId\" value=\"" + orderId + "\""));
    }

    @Test
    public void otherMethodOpensItsPageOnTheServerWithTheAppJsBridge() {
        DepositActivity d = deposit(0);
        type(d.findViewById(R.id.rv_deposit_inr), "250");
        WebViewActivity web = tap(d.findViewById(R.id.tv_reset_next_next), WebViewActivity.class);
        WebView view = web.findViewById(R.id.mWebView);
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
        assertEquals(d.getString(R.string.deposit_text_out_range_min) + "100.0", text(range));

        type(amount, "500");
        assertEquals(View.GONE, range.getVisibility());
        RecyclerView tiles = d.findViewById(R.id.rv_deposit_amount);
        assertEquals("₹500", text(tiles.getChildAt(2).findViewById(R.id.tv_pay_type_amount)));
        assertEquals(R.drawable.shape_select_pay_type, shadowOf(tiles.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.color.login_input_bg, shadowOf(tiles.getChildAt(0).getBackground()).getCreatedFromResId());

        type(amount, "12.345");
        assertEquals("12.34", text(amount));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
