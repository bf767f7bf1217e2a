/*
 * Base fragment that drives a pull-to-refresh list with paging on top of an MVP presenter. The
 * layout is inflated once and cached in rootView. initRefresh binds the refresh layout, list view
 * and empty view, and wires pull-down to startRefresh and pull-up to startLoadMore. Both of those
 * set the mode in what, adjust page and call the subclass's requestData. The subclass reports
 * results through successAfter or failureAfter, which close the header or footer, decide whether
 * more pages remain and toggle the empty view. The first automatic refresh runs once, when the
 * fragment is both visible and created.
 */
package com.torvelio.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torvelio.base.R;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:RefreshLayout + mvp 基类
 */
public abstract class BaseFragmentRefresh<P extends BasePresenter, T> extends SuperFragment {
	protected boolean isVisible = false;
	protected boolean isFirst = true;
	protected P mPresenter;
	/**
	 * what is 11 for a refresh and 22 for a load-more, and page starts at 1. dataLength holds the
	 * count last passed to successAfter or failureAfter.
	 */
	private int what = 11, pageSize = 10, page = 1, dataLength = 0;
	protected T mRefreshView;
	protected RelativeLayout mDataEmptyLayout;
	protected WiseSmartRefreshLayout mRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built only on the first call; later calls reuse the cached rootView and its
		// bindings.
		if (rootView == null) {
			mContext = getActivity();
			rootView = inflater.inflate(getLayoutId(), container, false);
			mUnbinder = ButterKnife.bind(this, rootView);
			mPresenter = initPresenter();
			initRefresh();
			initView();
			// Covers the case where setUserVisibleHint(true) arrived before the view existed.
			isLoad();
			if (getClass().isAnnotationPresent(BindEventBus.class)) {
				EventBus.getDefault().register(this);
			}
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached view still attached to its previous container must be detached, since a View
		// can have only one parent.
		if (null != parent) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * autoRefresh(0) starts the refresh without delay, and the listener set in initRefresh then
	 * calls startRefresh. isFirst is cleared so this happens only once.
	 */
	private void isLoad() {
		if (isVisible) {
			isFirst = false;
			mRefreshLayout.autoRefresh(0);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		// The rootView check keeps this from running before initRefresh has found the refresh
		// layout.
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
		if (getClass().isAnnotationPresent(BindEventBus.class)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public P getPresenter() {
		if (mPresenter == null) {
			throw new NullPointerException("抽象方法(initPresenter)的实现中，未初始化 Presenter");
		} else {
			return mPresenter;
		}
	}

	public String getPageSize() {
		return String.valueOf(pageSize);
	}

	public String getPage() {
		return String.valueOf(page);
	}

	protected boolean isRefresh() {
		return what == 11;
	}

	protected boolean isRefreshing() {
		return mRefreshLayout.isRefreshing();
	}

	protected boolean isLoading() {
		return mRefreshLayout.isLoading();
	}

	protected void startRefresh() {
		what = 11;
		page = 1;
		requestData();
	}

	protected void startLoadMore() {
		what = 22;
		// page is advanced before the request so getPage reports the next page; failureAfter steps
		// it back.
		page += 1;
		requestData();
	}

	@SuppressWarnings("unchecked")
	protected void initRefresh() {
		// The inflated layout must contain views with ids mSmartRefreshLayout (a
		// WiseSmartRefreshLayout), mRefreshView and pull_empty_layout; mRefreshView is cast
		// unchecked to T.
		mRefreshLayout = (WiseSmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
		mRefreshLayout.setBaseFragmentRefresh(this);
		mRefreshView = (T) findViewById(R.id.mRefreshView);
		mDataEmptyLayout = (RelativeLayout) findViewById(R.id.pull_empty_layout);
		mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshLayout) {
				startLoadMore();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				startRefresh();
			}
		});
	}

	protected void successAfter(int dataLength) {
		if (mRefreshLayout != null) {
			if (what == 22) {
				mRefreshLayout.finishLoadmore(0, true);
				// Paging ends when fewer than pageSize items were added or the total is below
				// pageSize. For example, with pageSize 10, going from 10 to 17 adds 7, so
				// load-more is switched off.
				if ((dataLength - this.dataLength) < pageSize || dataLength < pageSize) {
					mRefreshLayout.setLoadmoreFinished(true);
				}
			} else {
				mRefreshLayout.finishRefresh(0, true);
				// A refresh starts again from page 1, so load-more is re-enabled.
				mRefreshLayout.setLoadmoreFinished(false);
			}
		}
		this.dataLength = dataLength;
		setEmpty();
	}

	protected void failureAfter(int dataLength) {
		if (mRefreshLayout != null) {
			if (what == 22) {
				mRefreshLayout.finishLoadmore(0, false);
				// Undoes the increment from startLoadMore. For example, page 2 becomes 3 for the
				// request and goes back to 2 on failure, so the next pull-up asks for page 3
				// again.
				page -= 1;
			} else {
				mRefreshLayout.finishRefresh(0, false);
			}
		}
		this.dataLength = dataLength;
		setEmpty();
	}

	private void setEmpty() {
		if (mDataEmptyLayout != null) {
			// The empty view shows for a count of zero or less.
			if (dataLength > 0) {
				mDataEmptyLayout.setVisibility(View.GONE);
			} else {
				mDataEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void setStartRefreshing(boolean isStartRefreshing) {
		// Assumes the refresh header is a WiseClassicsHeader. Hiding it also stops the content
		// from moving down with the header.
		WiseClassicsHeader wiseClassicsHeader = (WiseClassicsHeader) mRefreshLayout.getRefreshHeader();
		if (isStartRefreshing) {
			mRefreshLayout.setEnableHeaderTranslationContent(true);
			wiseClassicsHeader.setVisibility(View.VISIBLE);
		} else {
			mRefreshLayout.setEnableHeaderTranslationContent(false);
			wiseClassicsHeader.setVisibility(View.GONE);
		}
	}
}
