// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): only the members
// the app calls. The first child implementing RefreshHeader is the header (laid out above the top edge), the
// first other child is the content. Pulling the content down past the header's height and releasing calls
// onRefresh; pulling it up at its end and releasing calls onLoadmore (unless load-more is finished).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected View mHeaderView;
    protected View mContentView;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshLoadmoreListener mListener;
    protected boolean mLoadmoreFinished = false;
    protected boolean mEnableHeaderTranslationContent = true;
    protected int mSpinner = 0;
    private final int mTouchSlop;
    private float mTouchX, mTouchY;
    private boolean mDragging, mDragDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // No header is made when no child is a RefreshHeader, unlike the library, which creates a
        // default one, so getHeaderHeight then falls back to 60 dp.
        if (mHeaderView == null && child instanceof RefreshHeader) {
            mHeaderView = child;
        } else if (mContentView == null) {
            mContentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (mContentView != null) {
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            width = mContentView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContentView != null) {
            int left = getPaddingLeft(), top = getPaddingTop();
            mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), mHeaderView.getMeasuredWidth(), 0);
        }
    }

    private int getHeaderHeight() {
        int height = mHeaderView != null ? mHeaderView.getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (old != state && mHeaderView != null) {
            ((RefreshHeader) mHeaderView).onStateChanged(this, old, state);
        }
    }

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(spinner, 0));
        }
        if (mContentView != null) {
            mContentView.setTranslationY(spinner > 0 && !mEnableHeaderTranslationContent ? 0 : spinner);
        }
    }

    /**
     * The first list inside the content decides whether a drag is a pull; null when it holds none.
     */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - mTouchX, dy = ev.getY() - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx) || mContentView == null) {
            return false;
        }
        View scrollable = findScrollable(mContentView);
        if (scrollable == null) {
            scrollable = mContentView;
        }
        if (dy > 0 && !scrollable.canScrollVertically(-1)) {
            mDragDown = true;
        } else if (dy < 0 && !mLoadmoreFinished && !scrollable.canScrollVertically(1)) {
            mDragDown = false;
        } else {
            return false;
        }
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || startDrag(ev)) {
                    int spinner = (int) ((ev.getY() - mTouchY) / 2);
                    spinner = mDragDown ? Math.max(spinner, 0) : Math.min(spinner, 0);
                    if (mDragDown) {
                        setState(spinner >= getHeaderHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        setState(-spinner >= getHeaderHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                    }
                    moveSpinner(spinner);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefreshing();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoading();
                    } else {
                        setState(RefreshState.None);
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        moveSpinner(getHeaderHeight());
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        // The content springs back at once and no footer shows, whereas the library holds the
        // content up with its footer visible until finishLoadmore.
        moveSpinner(0);
        if (mListener != null) {
            mListener.onLoadmore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(400);
    }

    /**
     * Starts a refresh as if the user had pulled: state Refreshing, then the listener's onRefresh.
     * Does nothing (false) while a refresh or load is running.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefreshing();
                }
            }
        };
        // Once the delay ends the spinner jumps to the header height in one step, where the
        // library animates the header down.
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // success is ignored here, while the library passes it to the header's onFinish, which
        // shows a finished or failed state before closing; in this stub the header only sees the
        // return to None.
        return finish(RefreshState.Refreshing, delayed);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed, boolean success) {
        return finish(RefreshState.Loading, delayed);
    }

    private RefreshLayout finish(final RefreshState running, int delayed) {
        Runnable reset = new Runnable() {
            @Override
            public void run() {
                if (mState == running) {
                    setState(RefreshState.None);
                    // The spinner snaps to 0 here, while the library animates the header and
                    // content back.
                    moveSpinner(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(reset, delayed);
        } else {
            reset.run();
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        moveSpinner(mSpinner);
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return (RefreshHeader) mHeaderView;
    }
}
