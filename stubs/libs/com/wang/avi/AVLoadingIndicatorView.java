// Stand-in for AVLoadingIndicatorView (com.wang.avi): a loading indicator View. The app only shows
// and hides it (setVisibility), so the stand-in draws a still row of three dots in its place.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w / 6f, h / 2f) * 0.8f;
        float cy = getPaddingTop() + h / 2f;
        // The dots are always white and still, whereas the library animates its indicator and
        // reads the indicatorName and indicatorColor attributes.
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getPaddingLeft() + w / 6f * (2 * i + 1), cy, radius, mPaint);
        }
    }
}
