/*
 * Base for presenter-driven fragments that load their data only when first shown. onCreateView
 * builds the view once, binds it with ButterKnife, creates the presenter and runs initView, and it
 * registers with EventBus when the class carries BindEventBus. requestData then runs exactly once:
 * at once if the page is already visible, or later from setUserVisibleHint when the hint turns
 * true. onDestroy releases the presenter and unregisters from EventBus.
 */
package com.torvelio.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:mvp Fragment 基类（懒加载）
 */
public abstract class BaseFragment<P extends BasePresenter> extends SuperFragment {
	/**
	 * isVisible follows the last visibility hint; isFirst stays true until requestData has run
	 * once.
	 */
	protected boolean isVisible = false;
	protected boolean isFirst = true;
	protected P mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused, so later calls skip binding, presenter setup and the
		// first load.
		if (rootView == null) {
			mContext = getActivity();
			rootView = inflater.inflate(getLayoutId(), container, false);
			mUnbinder = ButterKnife.bind(this, rootView);
			mPresenter = initPresenter();
			initView();
			// Placed after initView, so the first load can rely on the views and the presenter.
			isLoad();
			// Inside the once-only block, so the fragment registers once per instance, matching
			// the single unregister in onDestroy.
			if (getClass().isAnnotationPresent(BindEventBus.class)) {
				EventBus.getDefault().register(this);
			}
		}
		// A view can have only one parent, so the cached view is detached before it is returned
		// again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * requestData runs once, the first time the page is visible with its view built.
	 */
	private void isLoad() {
		if (isVisible) {
			// Cleared first, so later true hints skip the load.
			isFirst = false;
			requestData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// The hint can come before the view exists; then isVisible is kept and onCreateView starts
		// the load.
		if (isVisibleToUser && isFirst && rootView != null) {
			isLoad();
		}
	}

	/**
	 * 抽象方法 获取布局 id
	 */
	public abstract int getLayoutId();

	/**
	 * 抽象方法 初始化 Presenter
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
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
		// Uses the same annotation test as registration, so only registered fragments unregister.
		if (getClass().isAnnotationPresent(BindEventBus.class)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
