/*
 * Robolectric test that WebViewActivity offers its AppJs JavaScript bridge only while its WebView
 * shows the app's own pages. It opens the deposit page and follows a link to another site, then
 * checks that the bridge is gone. It then reloads the first URL and calls finishWeb through the
 * bridge, which must finish the activity.
 */
package com.zd.wisetrade.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.zd.wisetrade.R;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.utils.InterfaceJs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void onlyTheServersOwnPagesGetTheAppJsBridge() {
        // KEY_URL carries a relative path, so the URL that was really loaded is read back from the
        // WebView below rather than built here.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, "pay/h5_deposit.aspx").putExtra(WebViewActivity.KEY_AMOUNT, "250");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView view = web.findViewById(R.id.mWebView);
        String own = shadowOf(view).getLastLoadedUrl();

        // a link on the deposit page to another site
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pay.other.example/checkout");
        // getJavascriptInterface gives null when no object is registered under that name, so this
        // checks that the bridge was taken away.
        assertNull(shadowOf(view).getJavascriptInterface("AppJs"));

        // back on the deposit page
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        // Reloading the remembered URL must register AppJs again; idling the main looper lets
        // posted work run before the bridge is looked up.
        view.loadUrl(own);
        ShadowLooper.idleMainLooper();
        ((InterfaceJs) shadowOf(view).getJavascriptInterface("AppJs")).finishWeb();
        assertTrue(web.isFinishing());
    }
}
