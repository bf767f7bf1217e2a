/*
 * Wait dialog: the constructor inflates the layout, makes the window background transparent, stops
 * outside taps from cancelling, and applies the initial text through setContent.
 */
package com.torvelio.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.torvelio.base.R;
import com.torvelio.base.utils.StringUtil;

/**
 * 加载等待框：转圈 + 一行文字，点外部不关闭
 */
public class LoadingDialog extends Dialog {

	private TextView tv_loading_content;

	public LoadingDialog(Context context, String content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_dialog_loading);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		// Must be looked up before setContent, which dereferences it.
		tv_loading_content = findViewById(R.id.tv_loading_content);
		// A null or empty initial content leaves the layout's default text.
		setContent(content);
	}

	/**
	 * An empty content keeps the current text.
	 */
	public void setContent(String content) {
		if (StringUtil.isNotEmpty(content)) {
			tv_loading_content.setText(content);
		}
	}
}
