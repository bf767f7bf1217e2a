// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart View with the members
// the app calls. It keeps its LineData and draws it plainly: each data set as a line through its
// entries mapped onto the view's area, the axes' labels and grid lines, and the limit lines.
// There are no gestures, animations or highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private boolean mDrawBorders = false;
    /** border width and extra left offset in dp */
    private float mBorderWidth = 1f;
    private float mExtraLeftOffset = 0f;
    private boolean mDrawGridBackground = false;
    private boolean mTouchEnabled = true;

    /** The value range of all entries, found by notifyDataSetChanged; empty while there are none. */
    private boolean mHasValues;
    private float mXMin, mXMax, mYMin, mYMax;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** When off, touches pass through the chart to its parent. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The stand-in has no zoom gestures, so there is nothing to pinch. */
    public void setPinchZoom(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouchEnabled && super.onTouchEvent(event);
    }

    /**
     * Finds the value range again after the data changed; the next draw uses it. The y range gets
     * a tenth of its span as room above and below, as the real chart does.
     */
    public void notifyDataSetChanged() {
        mHasValues = false;
        if (mData == null) {
            return;
        }
        // One y range is taken over every data set, and both y axes use it; the real chart keeps a
        // separate range for each axis, built from the sets that depend on it.
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!mHasValues) {
                    mXMin = mXMax = e.getX();
                    mYMin = mYMax = e.getY();
                    mHasValues = true;
                } else {
                    mXMin = Math.min(mXMin, e.getX());
                    mXMax = Math.max(mXMax, e.getX());
                    mYMin = Math.min(mYMin, e.getY());
                    mYMax = Math.max(mYMax, e.getY());
                }
            }
        }
        if (!mHasValues) {
            return;
        }
        if (mXMax == mXMin) {
            mXMax += 1f;
            mXMin -= 1f;
        }
        if (mYMax == mYMin) {
            mYMax += 1f;
            mYMin -= 1f;
        }
        float space = (mYMax - mYMin) * 0.1f;
        mYMax += space;
        mYMin -= space;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        RectF r = mViewPortHandler.getContentRect();
        return r.left + (x - mXMin) / (mXMax - mXMin) * r.width();
    }

    private float py(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (y - mYMin) / (mYMax - mYMin) * r.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !mHasValues) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLinePaint);
        }
        drawYAxis(canvas, mAxisLeft, false);
        drawYAxis(canvas, mAxisRight, true);
        drawXAxis(canvas);

        canvas.save();
        canvas.clipRect(content);
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        canvas.restore();

        for (LimitLine l : mXAxis.getLimitLines()) {
            drawLimitLine(canvas, l, true);
        }
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            drawLimitLine(canvas, l, false);
        }
        for (LimitLine l : mAxisRight.getLimitLines()) {
            drawLimitLine(canvas, l, false);
        }
        for (int i = 0; i < sets.size(); i++) {
            drawValues(canvas, sets.get(i), i);
        }

        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(Color.BLACK);
            mLinePaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(content, mLinePaint);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, sets);
        }
    }

    /** Leaves room around the drawing area for the labels that are on. */
    private void calculateOffsets() {
        float min = dp(15f);
        float left = dp(mExtraLeftOffset);
        float right = 0;
        float top = 0;
        float bottom = 0;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += labelWidth(mAxisLeft) + dp(10f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += labelWidth(mAxisRight) + dp(10f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = dp(mXAxis.getTextSize()) + dp(8f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (mLegend.isEnabled()) {
            bottom += dp(mLegend.getTextSize()) + dp(8f);
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(Math.max(min, left) + getPaddingLeft(), Math.max(min, top) + getPaddingTop(),
                Math.max(min, right) + getPaddingRight(), Math.max(min, bottom) + getPaddingBottom());
    }

    private float labelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float v : axis.labelValues(mYMin, mYMax)) {
            width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width;
    }

    private void prepareGridPaint(AxisBase axis) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean right) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float[] values = axis.labelValues(mYMin, mYMax);
        if (axis.isDrawGridLinesEnabled()) {
            prepareGridPaint(axis);
            for (float v : values) {
                canvas.drawLine(content.left, py(v), content.right, py(v), mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
        // The zero line and the axis line are drawn in the grid colour here, while the real axis
        // keeps its own colour for each.
        if (axis.isDrawZeroLineEnabled() && mYMin <= 0 && mYMax >= 0) {
            mLinePaint.setColor(axis.getGridColor());
            canvas.drawLine(content.left, py(0), content.right, py(0), mLinePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getGridColor());
            float x = right ? content.right : content.left;
            canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = right ? content.right + dp(5f) : content.left - dp(5f);
            for (float v : values) {
                canvas.drawText(axis.getFormattedLabel(v), x, py(v) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float[] values = mXAxis.labelValues(Math.max(mXAxis.firstPosX, mXMin), mXMax);
        if (mXAxis.isDrawGridLinesEnabled()) {
            prepareGridPaint(mXAxis);
            for (float v : values) {
                canvas.drawLine(px(v), content.top, px(v), content.bottom, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = bottom ? content.bottom + dp(4f) + mTextPaint.getTextSize() : content.top - dp(4f);
            for (float v : values) {
                String label = mXAxis.getFormattedLabel(v);
                float x = px(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        mPath.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (prevX + x) / 2f;
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            // The fill always runs down to the bottom of the content area; the real chart's
            // default fill formatter stops at zero when a set has values on both sides of it.
            fill.lineTo(prevX, mViewPortHandler.contentBottom());
            fill.lineTo(px(set.getEntryForIndex(0).getX()), mViewPortHandler.contentBottom());
            fill.close();
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setAlpha(85);
            canvas.drawPath(fill, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            // Circles are solid here, while the real data set draws a hole in each circle by
            // default.
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), mLinePaint);
            }
        }
    }

    private void drawValues(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float offset = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) * 1.75f : dp(5f);
        IValueFormatter formatter = set.getValueFormatter();
        DecimalFormat plain = new DecimalFormat("#.##");
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            String text = formatter == null ? plain.format(e.getY())
                    : formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler);
            canvas.drawText(text, px(e.getX()), py(e.getY()) - offset, mTextPaint);
        }
    }

    /** A vertical line for an x limit, a horizontal one for a y limit, each with its label. */
    private void drawLimitLine(Canvas canvas, LimitLine l, boolean vertical) {
        RectF content = mViewPortHandler.getContentRect();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(l.getLineColor());
        mLinePaint.setStrokeWidth(dp(l.getLineWidth()));
        mLinePaint.setPathEffect(l.getDashPathEffect());
        mPath.reset();
        float pos;
        if (vertical) {
            pos = px(l.getLimit());
            mPath.moveTo(pos, content.top);
            mPath.lineTo(pos, content.bottom);
        } else {
            pos = py(l.getLimit());
            mPath.moveTo(content.left, pos);
            mPath.lineTo(content.right, pos);
        }
        canvas.drawPath(mPath, mLinePaint);
        mLinePaint.setPathEffect(null);

        String label = l.getLabel();
        if (label == null || label.isEmpty()) {
            return;
        }
        mTextPaint.setTextSize(dp(l.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float width = mTextPaint.measureText(label);
        float height = mTextPaint.getTextSize();
        float pad = dp(2f);
        float x;
        float y;
        if (vertical) {
            x = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP ? pos + pad * 2 : pos - pad * 2 - width;
            y = content.top + height + pad;
        } else {
            x = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                    ? content.right - width - pad * 2 : content.left + pad * 2;
            y = pos - pad * 2;
        }
        if (l.getBlockColor() != 0) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(l.getBlockColor());
            canvas.drawRect(x - pad, y - height - pad, x + width + pad, y + pad, mLinePaint);
        }
        mTextPaint.setColor(l.getTextColor());
        canvas.drawText(label, x, y, mTextPaint);
    }

    /** Each data set's label in its colour, left to right under the chart. */
    private void drawLegend(Canvas canvas, List<ILineDataSet> sets) {
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - getPaddingBottom() - dp(4f);
        for (ILineDataSet set : sets) {
            String label = set.getLabel();
            if (label == null || label.isEmpty()) {
                continue;
            }
            // The real legend draws a coloured form before each label and keeps the text in the
            // legend's own text colour; here no form is drawn and the label text itself takes the
            // set's colour.
            mTextPaint.setColor(set.getColor());
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10f);
        }
    }
}
