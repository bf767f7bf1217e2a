// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the refresh layout interface,
// only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadmore(int delayed, boolean success);

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    RefreshHeader getRefreshHeader();
}
