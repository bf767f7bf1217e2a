/*
 * Base for screens driven by a presenter. onCreate runs a fixed sequence of subclass hooks, and
 * onDestroy passes the destroy on to the presenter when there is one. Two helpers let a subclass
 * hide the soft keyboard when a touch lands outside an EditText: isShouldHideKeyboard tests the
 * touch and hideKeyboard takes the window token.
 */
package com.torvelio.base.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.torvelio.base.mvp.BasePresenter;

/**
 * 功能描述:mvp Activity 基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends SuperActivity {
	/**
	 * Set once in onCreate from initPresenter and may be null.
	 */
	protected P mPresenter;

	/**
	 * Content view and bindings first, then the presenter (initView may use it), then initView,
	 * then the one requestData.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutResId(getLayoutId());
		mPresenter = initPresenter();
		initView();
		requestData();
	}

	/**
	 * 抽象方法 获取布局 id
	 */
	public abstract int getLayoutId();

	/**
	 * 抽象方法 初始化 Presenter，可返回 null
	 */
	public abstract P initPresenter();

	/**
	 * 抽象方法 初始化 View
	 */
	public abstract void initView();

	/**
	 * 抽象方法 请求数据
	 */
	public abstract void requestData();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
	}

	/**
	 * True when v is an EditText and the touch falls outside it; false for null or any other view.
	 */
	protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = {0, 0};
			v.getLocationInWindow(location);
			int left = location[0], top = location[1];
			int right = left + v.getWidth(), bottom = top + v.getHeight();
			// The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
			// EditText at left 100 with width 200 contains x only from just above 100 to just
			// below 300.
			return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	protected void hideKeyboard(IBinder token) {
		// A null token is ignored and never reaches the input method manager.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// With HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays open.
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
