/*
 * Base for screens that page data into a pull-to-refresh layout. A pull calls startRefresh, which
 * restarts at page 1, and a load-more calls startLoadMore, which moves to the next page. Both then
 * call the subclass's requestData, which reads getPage and getPageSize. When the answer arrives,
 * the subclass must call successAfter or failureAfter with the number of items it now holds. That
 * call closes the header or footer, decides whether more pages exist, and shows or hides the empty
 * layout.
 */
package com.torvelio.base.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torvelio.base.R;
import com.torvelio.base.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 功能描述:RefreshLayout + mvp Activity 基类
 */
public abstract class BaseActivityRefresh<P extends BasePresenter, T> extends SuperActivity {
	protected P mPresenter;
	/**
	 * what is 11 during a refresh and 22 during a load-more; page counts from 1; dataLength holds
	 * the total last passed to successAfter or failureAfter.
	 */
	private int what = 11, pageSize = 10, page = 1, dataLength = 0;
	protected T mRefreshView;
	protected RelativeLayout mDataEmptyLayout;
	protected WiseSmartRefreshLayout mRefreshLayout;

	/**
	 * initRefresh runs before initView, which uses mRefreshView; the first page is then loaded
	 * through autoRefresh, whose onRefresh calls startRefresh and requestData.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutResId(getLayoutId());
		mPresenter = initPresenter();
		initRefresh();
		initView();
		mRefreshLayout.autoRefresh(0);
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
	protected void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
	}

	public String getPageSize() {
		return String.valueOf(pageSize);
	}

	public String getPage() {
		return String.valueOf(page);
	}

	/**
	 * True from the start and after any refresh, so a subclass can tell whether to replace its
	 * list or append to it.
	 */
	protected boolean isRefresh() {
		return what == 11;
	}

	protected void startRefresh() {
		what = 11;
		// Resetting the page makes a refresh always ask for page 1, however far loading had gone.
		page = 1;
		requestData();
	}

	protected void startLoadMore() {
		what = 22;
		// The page advances before the request, so getPage already returns the new page inside
		// requestData.
		page += 1;
		requestData();
	}

	@SuppressWarnings("unchecked")
	protected void initRefresh() {
		mRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
		mRefreshLayout.setBaseActivityRefresh(this);
		// Unchecked cast: T must match the view with id mRefreshView, or its first use as T throws
		// ClassCastException.
		mRefreshView = (T) findViewById(R.id.mRefreshView);
		mDataEmptyLayout = findViewById(R.id.pull_empty_layout);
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

	/**
	 * dataLength is the total now loaded; a load-more that adds fewer than pageSize marks
	 * load-more finished.
	 */
	protected void successAfter(int dataLength) {
		if (mRefreshLayout != null) {
			if (what == 22) {
				mRefreshLayout.finishLoadmore(0, true);
				// Example with pageSize 10: after 20 items, a load-more that brings the total to
				// 25 added 5, so loading stops; a total of 30 added 10 and leaves it on. The
				// second test stops it whenever the total is still under one page.
				if ((dataLength - this.dataLength) < pageSize || dataLength < pageSize) {
					mRefreshLayout.setLoadmoreFinished(true);
				}
			} else {
				mRefreshLayout.finishRefresh(0, true);
				// A refresh always re-enables load-more.
				mRefreshLayout.setLoadmoreFinished(false);
			}
		}
		// Stored after both outcomes as the baseline the next load-more compares against, and for
		// setEmpty.
		this.dataLength = dataLength;
		setEmpty();
	}

	protected void failureAfter(int dataLength) {
		if (mRefreshLayout != null) {
			if (what == 22) {
				mRefreshLayout.finishLoadmore(0, false);
				// Rolls back the increment from startLoadMore so a retry asks for the same page.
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
			// Any positive count hides the empty layout; 0 shows it.
			if (dataLength > 0) {
				mDataEmptyLayout.setVisibility(View.GONE);
			} else {
				mDataEmptyLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows or hides the refresh header, and with it whether the content slides down while the
	 * header is pulled.
	 */
	protected void setStartRefreshing(boolean isStartRefreshing) {
		// The header set on the layout must be a WiseClassicsHeader, or this cast throws.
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
