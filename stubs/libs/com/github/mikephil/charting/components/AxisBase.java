// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the x and y axes share. Only
// the members the app calls; the stand-in LineChart reads them when it draws.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    /**
     * This grey differs slightly from the real default grid colour, Color.GRAY.
     */
    protected int mGridColor = 0xFF808080;
    protected int mLabelCount = 6;
    protected DashPathEffect mGridDashPathEffect;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /**
     * The number of labels. The stand-in always spreads them evenly from the first label value to
     * the axis maximum, as the real chart does with force on.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    /** Evenly spread labels need no granularity, so the stand-in keeps none. */
    public void setGranularity(float granularity) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter == null) {
            // Without a formatter, a label always has at most two decimals; the real default
            // formatter picks the number of decimals from the axis range.
            return new DecimalFormat("#.##").format(value);
        }
        return mAxisValueFormatter.getFormattedValue(value, this);
    }

    /**
     * The values that get a label (and a grid line) on an axis running from first to max.
     */
    public float[] labelValues(float first, float max) {
        float[] values = new float[mLabelCount];
        float step = (max - first) / (mLabelCount - 1);
        for (int i = 0; i < mLabelCount; i++) {
            values[i] = first + step * i;
        }
        return values;
    }
}
