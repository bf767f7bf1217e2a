/*
 * Binds WebViewActivity's title and WebView and routes back-image clicks to onViewClicked, in
 * ButterKnife's binding form. unbind clears the fields and detaches the listener.
 */
package com.zd.wisetrade.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zd.wisetrade.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View idImageBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // Throws if the layout has no back image, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.id_image_back, "method 'onViewClicked'");
    idImageBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the next main-thread frame,
    // so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.mWebView = null;

    // Dropping the listener removes its reference to the activity.
    idImageBackView.setOnClickListener(null);
    idImageBackView = null;
  }
}
