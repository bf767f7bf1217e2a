/*
 * Confirm/cancel dialog. The constructor inflates the layout, finds the four text views and wires
 * both buttons to listener fields that are read at click time. The setters change the title,
 * content, button texts and whether the content can be selected, and may be called before or after
 * show.
 */
package com.torvelio.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torvelio.base.R;
import com.torvelio.base.utils.StringUtil;

/**
 * 提示框：标题（可选）、内容、取消和确认按钮。
 * A button without a listener dismisses the dialog; with a listener, the listener decides.
 */
public class PromptDialog extends Dialog {

	private TextView tv_prompt_title, tv_prompt_content, tv_prompt_cancel, tv_prompt_confirm;
	/**
	 * Both are null until set. A listener that is set must call dismiss itself if the dialog
	 * should close.
	 */
	private OnPromptClickListener mConfirmListener, mCancelListener;

	public interface OnPromptClickListener {
		void onClick();
	}

	public PromptDialog(Context context, String content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_dialog_prompt);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tv_prompt_title = findViewById(R.id.tv_prompt_title);
		tv_prompt_content = findViewById(R.id.tv_prompt_content);
		tv_prompt_cancel = findViewById(R.id.tv_prompt_cancel);
		tv_prompt_confirm = findViewById(R.id.tv_prompt_confirm);
		tv_prompt_content.setText(content);
		// The handler reads mCancelListener on each click, so a listener set after construction
		// still takes effect.
		tv_prompt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClick();
				} else {
					dismiss();
				}
			}
		});
		// Same pattern as cancel, through mConfirmListener.
		tv_prompt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mConfirmListener != null) {
					mConfirmListener.onClick();
				} else {
					dismiss();
				}
			}
		});
	}

	/**
	 * The title line is hidden until a title is set.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// Overrides Dialog.setTitle, whose title bar was removed by FEATURE_NO_TITLE, so the title
		// goes into the layout's own text view instead.
		tv_prompt_title.setText(title);
		tv_prompt_title.setVisibility(View.VISIBLE);
	}

	public void setContent(String content) {
		// Unlike LoadingDialog.setContent, a null or empty value is applied as given.
		tv_prompt_content.setText(content);
	}

	/**
	 * A null or empty cancel text hides the cancel button, leaving the confirm button alone.
	 */
	public void setBtnText(String cancel, String confirm) {
		if (StringUtil.isEmpty(cancel)) {
			hiddenCancel();
		} else {
			tv_prompt_cancel.setText(cancel);
			// Made visible again explicitly, so a cancel button hidden by an earlier call comes
			// back.
			tv_prompt_cancel.setVisibility(View.VISIBLE);
		}
		// Set every time, so a null confirm leaves the button blank.
		tv_prompt_confirm.setText(confirm);
	}

	public void hiddenCancel() {
		// GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
		tv_prompt_cancel.setVisibility(View.GONE);
	}

	/**
	 * true: 内容文字可选中、复制（例如分享链接）
	 */
	public void setOnFocus(boolean focus) {
		tv_prompt_content.setTextIsSelectable(focus);
	}

	public void setOnClickConfirmListener(OnPromptClickListener listener) {
		this.mConfirmListener = listener;
	}

	public void setOnClickCancelListener(OnPromptClickListener listener) {
		this.mCancelListener = listener;
	}
}
