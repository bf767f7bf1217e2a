/*
 * Bridge object exposed to a WebView's JavaScript: its annotated methods let page script read a
 * device identifier, close the hosting page, or open the main screen. It extends Activity, but its
 * calls go through the activity passed to the constructor.
 */
package com.zd.wisetrade.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import com.facebook.CallbackManager;
import com.zd.wisetrade.ui.MainActivity;
import com.zd.wisetrade.ui.WebViewActivity;

import java.util.UUID;

public class InterfaceJs extends Activity {
    private static final String TAG = "App_Rouge";

    private static final int RC_SIGN_IN = 9001;
    /**
     * The web page activity this bridge was created for.
     */
    private Context mContext;
    private CallbackManager callbackManager;

    /**
     * The activity must be a WebViewActivity for finishWeb to work, because that method casts it.
     */
    public InterfaceJs(Activity activity) {
        mContext = activity;
    }

    @SuppressLint("MissingPermission")
    @JavascriptInterface
    public String getDeviceId_2() {
        // Any exception from the telephony lookup, such as a missing permission, falls back to a
        // random UUID, so the fallback value differs on each call.
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(
                    TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    @JavascriptInterface
    public void finishWeb() {
        ((WebViewActivity) mContext).finish();
    }

    @JavascriptInterface
    public void jumpPage(String urlPage) {
        // urlPage is not read; the main screen opens with the extra "index" set to 3.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("index", 3);
        mContext.startActivity(intent);
    }
}
