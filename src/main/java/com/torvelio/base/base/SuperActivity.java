/*
 * Base activity supplying shared screen behaviour. Subclasses call setLayoutResId instead of
 * setContentView to get view binding, status bar setup, optional fullscreen and optional EventBus
 * registration, driven by class annotations. Every touch is passed to a SwipeBackUtil, which ends
 * the activity through onFinish. Navigation in both directions plays slide animations. Handlers
 * obtained through getHandler and the lazily built loading dialog are tracked so onDestroy can
 * clear them, and the title bar helpers work on views looked up by setTitleBar.
 */
package com.torvelio.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvelio.base.R;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.annotation.WelcomeIdent;
import com.torvelio.base.statusBar.YangStatusBar;
import com.torvelio.base.swipeBack.SwipeBackUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.StatusBarView;
import com.torvelio.base.widgets.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:Activity 基类
 */
public class SuperActivity extends AppCompatActivity implements SwipeBackUtil.OnFinishListener {
	private Unbinder mUnbinder;
	private SwipeBackUtil mSwipeBackUtil;
	/**
	 * Swipe-back stays on unless a subclass calls disableSwipeBack.
	 */
	private boolean isSupportSlideBack = true;
	/**
	 * Handlers created through getHandler, kept so their queued work can be removed in onDestroy.
	 */
	private List<Handler> mHandlerManage;
	private ImageView id_image_back, id_image_right_icon;
	private TextView id_tv_title, id_tv_right_text;
	private StatusBarView id_status_bar_view;
	protected YangStatusBar mYangStatusBar;
	protected Context mContext;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	protected void setLayoutResId(@LayoutRes int layoutResId) {
		if (getClass().isAnnotationPresent(WelcomeIdent.class)) {
			// Window flags are set before setContentView, so activities marked WelcomeIdent open
			// fullscreen.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(layoutResId);
		// Binding must follow setContentView, because ButterKnife looks up views in the content
		// just set.
		mUnbinder = ButterKnife.bind(this);
		mYangStatusBar = YangStatusBar.with(this).setDarkColor(false);
		// Fullscreen activities skip the status bar initialisation; the status bar object is still
		// created and is destroyed in onDestroy.
		if (!getClass().isAnnotationPresent(WelcomeIdent.class)) {
			if (mYangStatusBar != null) {
				mYangStatusBar.init();
			}
		}
		if (getClass().isAnnotationPresent(BindEventBus.class)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loading dialog is closed before the context reference is cleared.
		dismissLoadingDialog();
		mContext = null;
		// mUnbinder is set only in setLayoutResId, so subclasses are expected to have called it.
		mUnbinder.unbind();
		if (mYangStatusBar != null) {
			mYangStatusBar.destroy();
			mYangStatusBar = null;
		}
		if (mHandlerManage != null && mHandlerManage.size() > 0) {
			for (Handler handler : mHandlerManage) {
				// A null token removes every pending callback and message, so none of them runs
				// after the activity is gone.
				handler.removeCallbacksAndMessages(null);
			}
			mHandlerManage.clear();
			mHandlerManage = null;
		}
		if (getClass().isAnnotationPresent(BindEventBus.class)) {
			// Matches the registration in setLayoutResId under the same annotation check.
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isSupportSlideBack) {
			// Created on the first touch. finish clears it, so a later touch builds a new one.
			if (mSwipeBackUtil == null) {
				mSwipeBackUtil = new SwipeBackUtil(this);
			}
			mSwipeBackUtil.handleTouchEvent(ev);
		}
		// The swipe handler only observes the event; normal dispatch always continues.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onFinish() {
		finish();
	}

	protected Handler getHandler(Handler.Callback callback) {
		if (mHandlerManage == null) {
			mHandlerManage = new ArrayList<>();
		}
		Handler handler = new Handler(callback);
		mHandlerManage.add(handler);
		return handler;
	}

	protected void disableSwipeBack() {
		isSupportSlideBack = false;
	}

	protected void gotoActivity(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// A negative requestCode starts the activity without expecting a result; the shorter
		// overloads pass -1 for that.
		if (requestCode < 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
		// Forward navigation slides in from the right, and finish plays the reverse pair.
		overridePendingTransition(R.anim.act_enter_right, R.anim.act_exit_left);
	}

	protected void gotoActivity(Class<?> cls, Bundle bundle) {
		gotoActivity(cls, bundle, -1);
	}

	protected void gotoActivity(Class<?> cls, int requestCode) {
		gotoActivity(cls, null, requestCode);
	}

	protected void gotoActivity(Class<?> cls) {
		gotoActivity(cls, null, -1);
	}

	@Override
	public void finish() {
		if (mSwipeBackUtil != null) {
			// Drops the swipe listener before finishing so the gesture cannot call onFinish again.
			mSwipeBackUtil.removeListener();
			mSwipeBackUtil = null;
		}
		super.finish();
		overridePendingTransition(R.anim.act_enter_left, R.anim.act_exit_right);
	}

	protected void showToast(String msg) {
		ToastUitl.showShort(mContext, msg);
	}

	protected void setTitleBar(String title) {
		// Looks up the shared title bar views; the other title helpers use these fields, so this
		// must run first. The back button is wired only when the title view exists, and an empty
		// title keeps the layout's own text.
		id_status_bar_view = findViewById(R.id.id_status_bar_view);
		id_image_back = findViewById(R.id.id_image_back);
		id_tv_title = findViewById(R.id.id_tv_title);
		id_image_right_icon = findViewById(R.id.id_image_right_icon);
		id_tv_right_text = findViewById(R.id.id_tv_right_text);
		if (id_tv_title != null) {
			if (StringUtil.isNotEmpty(title)) {
				id_tv_title.setText(title);
			}
			id_image_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	protected void setTitleTv(String msg) {
		if (id_tv_title != null) {
			if (StringUtil.isNotEmpty(msg)) {
				id_tv_title.setText(msg);
			}
		}
	}

	/**
	 * Throws if setTitleBar has not run or the layout lacks the right text view.
	 */
	protected void isTitleRightVisible(boolean isShow) {
		if (isShow) {
			id_tv_right_text.setVisibility(View.VISIBLE);
		} else {
			id_tv_right_text.setVisibility(View.GONE);
		}
	}

	protected void isTitleRightIconVisible(boolean isShow) {
		if (isShow) {
			id_image_right_icon.setVisibility(View.VISIBLE);
		} else {
			id_image_right_icon.setVisibility(View.GONE);
		}
	}

	protected void setTitleRightIcon(@DrawableRes int resId) {
		id_image_right_icon.setBackgroundResource(resId);
	}

	protected void setTitleRightText(CharSequence msg) {
		id_tv_right_text.setText(msg);
	}

	protected void setTitleRightTextColor(@ColorRes int resId) {
		id_tv_right_text.setTextColor(ContextCompat.getColor(this, resId));
	}

	/**
	 * 显示信息的等待框
	 */
	public void showLoadingDialog(String content) {
		// mContext is null after onDestroy, so no dialog is shown then. The dialog is made once
		// with the default loading text and reused; this variant replaces its text with content.
		if (mContext != null) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(mContext, getString(R.string.loading));
			}
			mLoadingDialog.setContent(content);
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
	}

	/**
	 * 显示信息的等待框
	 */
	public void showLoadingDialog() {
		if (mContext != null) {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(mContext, getString(R.string.loading));
			}
			// Repeated calls while the dialog is visible do nothing.
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
