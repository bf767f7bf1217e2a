/*
 * Image view that clips all its drawing to a circle centred in the view, with radius half the
 * shorter side.
 */
package com.torvelio.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按宽高较小的一边裁成圆形
 */
public class CircleImageView extends AppCompatImageView {

	/**
	 * Kept as a field and reset on every draw, so onDraw allocates no new Path.
	 */
	private final Path mPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		// Example: a 200×100 view gives centre (100, 50) and radius 50.
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The save here and the restore after super.onDraw keep the circular clip from affecting
		// later drawing on the same canvas.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
