/*
 * Detects a rightward swipe that starts at the left screen edge and reports it to the activity.
 * The activity passes its touch events to handleTouchEvent. A down records the start point and
 * whether it lies in the edge zone. An up measures the swipe and calls onFinish if it qualifies.
 * Move events are ignored, so only the start and end points count.
 */
package com.torvelio.base.swipeBack;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * 侧滑返回：从屏幕左边缘向右滑过屏幕宽度的三分之一后松手，通知页面关闭
 */
public class SwipeBackUtil {

	public interface OnFinishListener {
		void onFinish();
	}

	private OnFinishListener mListener;
	private final int mScreenWidth;
	private final float mEdgeSize;
	private float mDownX, mDownY;
	private boolean isEdgeDown = false;

	public SwipeBackUtil(Activity activity) {
		// Only an activity that implements OnFinishListener is notified; otherwise mListener stays
		// null and no swipe reports anything.
		if (activity instanceof OnFinishListener) {
			mListener = (OnFinishListener) activity;
		}
		mScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Example: density 3 gives a 60 px edge zone, and a screen 1080 px wide needs more than
		// 360 px of travel.
		mEdgeSize = 20 * activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * @return true when the gesture finished the page
	 */
	public boolean handleTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getRawX();
				mDownY = ev.getRawY();
				isEdgeDown = mDownX <= mEdgeSize;
				break;
			case MotionEvent.ACTION_UP:
				if (isEdgeDown) {
					isEdgeDown = false;
					float dx = ev.getRawX() - mDownX;
					float dy = Math.abs(ev.getRawY() - mDownY);
					// The travel must exceed a third of the width and also the vertical distance,
					// so a diagonal drag counts only when it is mostly horizontal.
					if (dx > mScreenWidth / 3f && dx > dy && mListener != null) {
						mListener.onFinish();
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				isEdgeDown = false;
				break;
			default:
				break;
		}
		return false;
	}

	public void removeListener() {
		mListener = null;
	}
}
