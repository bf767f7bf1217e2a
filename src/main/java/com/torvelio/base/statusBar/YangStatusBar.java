/*
 * Colours the status bar of one activity and sets the tone of its icons. with wraps an activity,
 * setDarkColor picks the tone, and init applies colour and tone to the window; nothing changes
 * until init runs. destroy drops the activity, so a later init does nothing.
 */
package com.torvelio.base.statusBar;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvelio.base.R;

/**
 * 状态栏：颜色取主题的 colorPrimaryDark，文字、图标按 setDarkColor 取深色或浅色。
 * The content stays below the status bar, so layouts need no StatusBarView for it.
 */
public class YangStatusBar {

	private Activity mActivity;
	private boolean isDarkColor = false;

	private YangStatusBar(Activity activity) {
		this.mActivity = activity;
	}

	public static YangStatusBar with(Activity activity) {
		return new YangStatusBar(activity);
	}

	/**
	 * true: 状态栏文字、图标为深色；false: 浅色
	 */
	public YangStatusBar setDarkColor(boolean isDarkColor) {
		this.isDarkColor = isDarkColor;
		return this;
	}

	public void init() {
		if (mActivity == null) {
			return;
		}
		Window window = mActivity.getWindow();
		// A status bar colour takes effect only with translucent status off and the window drawing
		// system bar backgrounds.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		TypedValue color = new TypedValue();
		// When the theme lacks colorPrimaryDark, the bar keeps its current colour.
		if (mActivity.getTheme().resolveAttribute(R.attr.colorPrimaryDark, color, true)) {
			window.setStatusBarColor(color.data);
		}
		// The light-status-bar flag, which gives dark icons, exists only from API 23; on older
		// versions the tone is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decorView = window.getDecorView();
			int flags = decorView.getSystemUiVisibility();
			// Only that one bit is set or cleared; the other UI flags already on the decor view
			// are kept.
			flags = isDarkColor ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(flags);
		}
	}

	public void destroy() {
		mActivity = null;
	}
}
