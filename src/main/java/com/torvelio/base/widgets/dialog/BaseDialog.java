/*
 * Abstract dialog that installs the subclass layout in its constructor, without a title bar.
 * setWidthPercent later resizes the window relative to the screen.
 */
package com.torvelio.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局 Dialog 基类：构造时即设置 getLayoutResId() 的布局，随后可直接 findViewById
 */
public abstract class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getLayoutResId runs inside the superclass constructor, before subclass fields are
		// initialised, so it must not depend on them.
		setContentView(getLayoutResId());
	}

	public abstract int getLayoutResId();

	/**
	 * 宽度占屏幕宽度的比例，例如 0.8f
	 */
	public void setWidthPercent(float percent) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Example: a 1080 px wide screen with 0.8f gives 864 px.
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percent);
		window.setAttributes(lp);
	}
}
