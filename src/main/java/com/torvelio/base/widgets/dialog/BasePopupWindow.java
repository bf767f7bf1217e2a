/*
 * Popup window that can only be made through Builder. The popup wraps its content, takes focus,
 * has a transparent background and accepts outside touches, so tapping outside closes it.
 */
package com.torvelio.base.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow 基类：Builder 设置内容后 create；点外部关闭
 */
public class BasePopupWindow extends PopupWindow {

	private BasePopupWindow(View contentView) {
		// The final true makes the popup focusable.
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	public static class Builder {
		private View mContentView;

		public Builder setContentView(View contentView) {
			this.mContentView = contentView;
			return this;
		}

		public BasePopupWindow create() {
			// If setContentView was never called, the popup is created with a null content view.
			return new BasePopupWindow(mContentView);
		}
	}
}
