/*
 * Shows a web page inside the app: either an app page on the server or a payment form. initView
 * configures the WebView and reads the launch extras. When an order id is present, it builds an
 * auto-submitting HTML form that posts mid, orderId and txnToken to a payment page; otherwise it
 * copies stored cookies to the server domain and loads server + url + query string. setBridge,
 * called from the WebViewClient, exposes "AppJs" only on pages under the server address. Every
 * destroy posts "orderSuccess" on the EventBus.
 */
package com.zd.wisetrade.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.mvp.BasePresenter;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.zd.wisetrade.R;
import com.zd.wisetrade.application.MyApplication;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.utils.InterfaceJs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Extra keys the launching intent may set; KEY_URL is a path appended to the server address.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME = "name";
    public static final String KEY_MID = "mid";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_TXN_TOKEN  = "txnToken";
    private String orderId,txnToken,mid,url;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.deposit_text_title));
        //添加JavaScript代码
        mWebView.addJavascriptInterface(new InterfaceJs(this), "AppJs");
        WebSettings settings = mWebView.getSettings();
        // Needed both by app pages that call AppJs and by the script that submits the payment
        // form.
        settings.setJavaScriptEnabled(true);	//支持js
        // With overview mode below, pages that use a wide viewport are zoomed out to fit the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);	//设置是否支持变焦

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setStandardFontFamily("");

        settings.setDefaultFontSize(20);
        //设置 WebView 支持的最小字体大小，默认为 8
        settings.setMinimumFontSize(12);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http resources; the setting exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Uses cached resources even when expired and goes to the network only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置是否允许WebView使用File协议
        settings.setAllowFileAccess(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置load时是否自动加
        settings.setLoadsImagesAutomatically(true);
        // 设置默认的文本编码名称,以便在解码html页面时使用
        settings.setDefaultTextEncodingName("utf-8");
        //开启定位功能
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        //设置是否允许JavaScript访问在WebView中通过file scheme URL 加载的内容。
        settings.setAllowFileAccessFromFileURLs(false);
        //设置是否允许通过file协议加载的JavaScript可以访问其他源，包括其他的文件或http,https等其他的源
        settings.setAllowUniversalAccessFromFileURLs(false);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, which keeps navigation
                // inside this screen. The bridge is set for the page about to load first.
                setBridge(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Also for loads that skip shouldOverrideUrlLoading, such as form posts.
                setBridge(url);
            }

        });
        LogUtil.e("ua = "+mWebView.getSettings().getUserAgentString());

        // The launch intent must carry extras; getExtras returns null when there are none.
        Bundle extras = this.getIntent().getExtras();
        String url = extras.getString(KEY_URL);
        String amount = extras.getString(KEY_AMOUNT);
        String platform = extras.getString(KEY_PLATFORM);
        String phone = extras.getString(KEY_PHONE);
        String email = extras.getString(KEY_EMAIL);
        String name = extras.getString(KEY_NAME);
        orderId = extras.getString(KEY_ORDER_ID);
        txnToken = extras.getString(KEY_TXN_TOKEN);
        mid = extras.getString(KEY_MID);

        // Each present value is percent-encoded, so amount "1 0" with platform "p" gives
        // "?amount=1%200&platform=p".
        String arg = "?";
        if (amount != null) {
            arg += "amount=" + Uri.encode(amount);
        }
        if (platform != null) {
            arg += "&platform=" + Uri.encode(platform);
        }
        if (phone != null) {
            arg += "&mobile=" + Uri.encode(phone);
        }
        if (email != null) {
            arg += "&email=" + Uri.encode(email);
        }
        if (name != null) {
            arg += "&name=" + Uri.encode(name);
        }
        // A non-empty order id takes the payment-form path, and the query string built above is
        // then not used.
        if (StringUtil.isNotEmpty(orderId)){

            Map formData = new HashMap<>();
            formData.put("mid", mid);
            formData.put("orderId", orderId);
            formData.put("txnToken", txnToken);
            JSONObject jsonObject = new JSONObject(formData);

            // 值经过HTML转义后再写入表单
            String safeMid = mid == null ? null : TextUtils.htmlEncode(mid);
            // orderId is non-empty here. A null mid or txnToken stays null, and String.format
            // writes it as the text "null".
            String safeOrderId = TextUtils.htmlEncode(orderId);
            String safeTxnToken = txnToken == null ? null : TextUtils.htmlEncode(txnToken);
            // The five %s fill in order: mid and orderId in the form action's query, then mid,
            // orderId and txnToken as hidden inputs. The inline script submits the form as soon as
            // it is parsed.
            String html = String.format("<html>\n" +
                    "   <head>\n" +
                    "      <title>Show Payment Page</title>\n" +
                    "   </head>\n" +
                    "   <body>\n" +
                    "      <center>\n" +
                    "         <h1>Please do not refresh this page...</h1>\n" +
                    "      </center>\n" +
                    "      <form method=\"post\" action=\"https://securegw.paytm.in/theia/api/v1/showPaymentPage?mid=%s&orderId=%s\" name=\"paytm\">\n" +
                    "         <table border=\"1\">\n" +
                    "            <tbody>\n" +
                    "               <input type=\"hidden\" name=\"mid\" value=\"%s\">\n" +
                    "               <input type=\"hidden\" name=\"orderId\" value=\"%s\">\n" +
                    "               <input type=\"hidden\" name=\"txnToken\" value=\"%s\">\n" +
                    "            </tbody>\n" +
                    "         </table>\n" +
                    "         <script type=\"text/javascript\"> document.paytm.submit(); </script>\n" +
                    "      </form>\n" +
                    "   </body>\n" +
                    "</html>",safeMid,safeOrderId,safeMid,safeOrderId,safeTxnToken);
            // Loaded as data rather than from the server, so its URL does not start with the
            // server address.
            mWebView.loadData(html,"text/html;charset=utf-8","utf-8");
        }else {
            // Older platform versions need createInstance before CookieSyncManager.getInstance is
            // called below.
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //内容是cookie.
            final String cookies = SPUtil.get(MyApplication.getAppContext(), "cookies", "").toString();
            // The stored string is split on ";" and each piece is set for the server domain;
            // "a=1;b=2" sets "a=1" and "b=2".
            String[] spCookie = cookies.split(";");
            //域名
            final String domain = com.zd.wisetrade.api.Api.server();
            //遍历cookie数组，设置每一条
            for (String aSpCookie : spCookie) {
                cookieManager.setCookie(domain, aSpCookie);
            }
            CookieSyncManager.getInstance().sync();
            cookieManager.getCookie(domain);
            // flush writes cookies to storage on API 21 and later; older versions rely on sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
            // A url of "pay" with amount 100 loads the server address + "pay?amount=100".
            mWebView.loadUrl(domain + url + arg);
        }

    }

    /**
     * Only the app's own pages (under the server address) may call AppJs; any other site loads
     * without it.
     */
    private void setBridge(String url) {
        // A plain prefix test on the server address; a null url removes the bridge.
        if (url != null && url.startsWith(com.zd.wisetrade.api.Api.server())) {
            mWebView.addJavascriptInterface(new InterfaceJs(this), "AppJs");
        } else {
            mWebView.removeJavascriptInterface("AppJs");
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, including a back press before payment finishes.
        EventBus.getDefault().post(new MessageEvent("orderSuccess"));
    }

    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
