/*
 * Draws a coloured divider of fixed height below each row of a vertical list. getItemOffsets
 * reserves the height under a row and onDraw paints the same strip, and both ask hasSpace, so the
 * reserved and painted areas match. The last row can be left without a divider.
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
 * 竖直列表分割线：条目下方留出间距并填充指定颜色
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

	private int mSpace;
	private Paint mPaint;
	private boolean mIsLastSpace;

	/**
	 * @param space 分割线高度（dp），最后一条下方也留出
	 */
	public ListItemDecoration(Context context, float space, @ColorRes int colorRes) {
		this(context, space, colorRes, true);
	}

	/**
	 * @param isLastSpace false 时最后一条下方不留间距
	 */
	public ListItemDecoration(Context context, float space, @ColorRes int colorRes, boolean isLastSpace) {
		mSpace = DensityUtil.dp2px(space);
		mIsLastSpace = isLastSpace;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(ContextCompat.getColor(context, colorRes));
	}

	/**
	 * With the flag off and five items, position 4 gives 4 < 4, which is false, so the last row
	 * gets no divider. A view with no adapter position yields -1, which passes, and a missing
	 * adapter also counts as having a space.
	 */
	private boolean hasSpace(View view, RecyclerView parent) {
		if (mIsLastSpace) {
			return true;
		}
		RecyclerView.Adapter adapter = parent.getAdapter();
		return adapter == null || parent.getChildAdapterPosition(view) < adapter.getItemCount() - 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, hasSpace(view, parent) ? mSpace : 0);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (hasSpace(child, parent)) {
				// The strip starts at the child's bottom edge and spans its width, filling the
				// offset reserved below it.
				c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
			}
		}
	}
}
