/*
 * Shows one announcement passed in under KEY_DATA: its topic, its creation time and its HTML body
 * in a WebView. On opening, it asks AnnouncementPresenter to mark the notice read. When that
 * succeeds, an EventBus MessageEvent carrying "exploreUpdateNotice" is posted for any subscriber.
 * initWebView runs before the body is loaded, so its settings are in place for it. Presenter
 * errors appear in one reused prompt dialog.
 */
package com.zd.wisetrade.ui.AllActivity.announcement;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.announcement.AnnouncementContract;
import com.zd.wisetrade.presenter.announcement.AnnouncementPresenter;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

public class AnnouncementDetailsActivity extends BaseActivity<AnnouncementPresenter> implements AnnouncementContract.View {

    /**
     * Bundle key under which the list screen puts the Parcelable notice.
     */
    public static final String KEY_DATA = "keyData";
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.tv_announcement_details_title)
    TextView tvAnnouncementDetailsTitle;
    @BindView(R.id.tv_announcement_details_content)
    TextView tvAnnouncementDetailsContent;
    @BindView(R.id.wv_content)
    WebView wvContent;

    private NoticeListBean.DataBeanX.DataBean bean;
    private PromptDialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement_details;
    }

    @Override
    public AnnouncementPresenter initPresenter() {
        return new AnnouncementPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText("Announcement");
        initWebView();

        Bundle extras = getIntent().getExtras();
        // Without extras, or without a notice under KEY_DATA, bean stays null. The screen then
        // shows only its title and sends no read request.
        if (extras != null) {
            bean = extras.getParcelable(KEY_DATA);
        }

        if (bean != null) {
            // The read is reported as soon as the screen opens, and readNoticeSuccess follows when
            // it succeeds.
            mPresenter.readNotice(bean.getId());
            tvAnnouncementDetailsTitle.setText(bean.getNoticeTopic());
            tvAnnouncementDetailsContent.setText(DateUtil.timeStamp2Strtime(bean.getCreateTime() + "", ""));//时间
            // The notice body is loaded as an HTML string, not as a URL. It goes base64-encoded, so
            // a "#", "%" or non-ASCII text in it reaches the page as written.
            wvContent.loadData(Base64.encodeToString(bean.getNoticeContent().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }

    private void initWebView() {
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);    //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        //是否放大缩小
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件。若为false,则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setStandardFontFamily("");
        // Body text defaults to size 32, and the minimum of 20 stops smaller text from shrinking
        // further.
        webSettings.setDefaultFontSize(32);
        webSettings.setMinimumFontSize(20);
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Cached copies are used when present, even if expired, before the network is tried.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // File access is switched off again further down, and the last setAllowFileAccess call is
        // the one that holds.
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setGeolocationEnabled(true); // 启用定位
        // This fixed desktop user agent replaces the WebView default for every request this view
        // makes.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:50.0) Gecko/20100101 Firefox/50.0");
        //禁用文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void getNoticeListSuccess(NoticeListBean bean) {

    }

    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages are dropped without a dialog.
        if (msg.equals("")) return;
        // The dialog is built once; a later error puts in its own message and reopens it if it is
        // hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.setContent(msg);
                dialog.show();
            }
        }
    }

    @Override
    public void readNoticeSuccess(EmptyBean bean) {
        // Posted only after the presenter reports the read as successful, and the reply body
        // itself is not used.
        EventBus.getDefault().post(new MessageEvent("exploreUpdateNotice"));

    }
}
