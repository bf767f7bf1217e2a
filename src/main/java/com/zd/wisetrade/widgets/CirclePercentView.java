/*
 * Draws a progress ring. onDraw fits one oval inside the padding, strokes it in full with the
 * background paint, then strokes an arc of 360 * percentage / 100 degrees over it, clockwise from
 * the top. setPercentage stores the value and invalidates the view, so the ring is redrawn on the
 * next frame.
 */
package com.zd.wisetrade.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown ring: a grey circle with an arc over it that covers percentage/100 of the circle,
 * clockwise from the top.
 */
public class CirclePercentView extends View {

    private Paint mBgPaint;
    private Paint mArcPaint;
    private RectF mRect = new RectF();
    // 0..100
    private float mPercentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints use a 3 dp stroke, converted to pixels with the display density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#FFB300"));
    }

    public void setPercentage(float percentage) {
        mPercentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting the oval by half the stroke width keeps
        // the whole stroke inside the view instead of clipped at its edges.
        float half = mArcPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(mRect, mBgPaint);
        // A start angle of -90 degrees is the top of the circle. For example, a percentage of 25
        // gives a 90 degree sweep. The value is used exactly as it was set.
        canvas.drawArc(mRect, -90, 360 * mPercentage / 100, false, mArcPaint);
    }
}
