/*
 * Extends SmartRefreshLayout so that any touch event it dispatches first calls
 * setStartRefreshing(true) on the attached fragment and activity refresh owners, then hands the
 * event on unchanged. Owners are attached through the two setters; either, both or neither may be
 * set, and a null owner is simply skipped.
 */
package com.torvelio.base.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 触摸时通知关联的页面已开始刷新
 */
public class WiseSmartRefreshLayout extends SmartRefreshLayout {

    protected BaseFragmentRefresh baseFragmentRefresh;
    protected BaseActivityRefresh baseActivityRefresh;


    public WiseSmartRefreshLayout(Context context) {
        super(context);
    }

    public WiseSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WiseSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WiseSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This runs for every event in a gesture (down, each move, up), so the owners are flagged as
     * soon as the layout is touched, not only when a pull completes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (baseFragmentRefresh != null) {
            baseFragmentRefresh.setStartRefreshing(true);
        }
        if (baseActivityRefresh != null){
            baseActivityRefresh.setStartRefreshing(true);
        }
        // The return value still comes from the parent layout, so flagging the owners never
        // changes whether the event is consumed.
        return super.dispatchTouchEvent(ev);
    }

    public void setBaseFragmentRefresh(BaseFragmentRefresh baseFragmentRefresh) {
        this.baseFragmentRefresh = baseFragmentRefresh;
    }

    public void setBaseActivityRefresh(BaseActivityRefresh baseActivityRefresh) {
        this.baseActivityRefresh = baseActivityRefresh;
    }
}
