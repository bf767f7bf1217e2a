// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the header interface. The layout
// takes its first child implementing it as the header and tells it every state change.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
