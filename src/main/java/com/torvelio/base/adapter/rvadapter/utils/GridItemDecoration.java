/*
 * Spaces grid items evenly and paints the gaps. getItemOffsets insets every item by half the gap
 * on all four sides, so two neighbours together leave one full gap, and onDraw fills exactly those
 * insets around each visible child with the chosen colour.
 */
package com.torvelio.base.adapter.rvadapter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.base.utils.DensityUtil;

/**
 * 网格间距：每个条目四周各留一半间距，间距填充指定颜色
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

	private int mHalfSpace;
	private Paint mPaint;

	/**
	 * @param space 条目之间的间距（dp）
	 */
	public GridItemDecoration(Context context, float space, @ColorRes int colorRes) {
		// Example: 10 dp at density 3 is 30 px, so each side gets 15 px; integer division drops an
		// odd pixel, so 31 px also gives 15. The outer edge of the grid gets only the half gap.
		mHalfSpace = DensityUtil.dp2px(space) / 2;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(ContextCompat.getColor(context, colorRes));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int left = child.getLeft() - mHalfSpace, right = child.getRight() + mHalfSpace;
			// The top and bottom strips span the full padded width and cover the corners; the left
			// and right strips fill only the item's height, so no area is painted twice.
			c.drawRect(left, child.getTop() - mHalfSpace, right, child.getTop(), mPaint);
			c.drawRect(left, child.getBottom(), right, child.getBottom() + mHalfSpace, mPaint);
			c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
			c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), mPaint);
		}
	}
}
