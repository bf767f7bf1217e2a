// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line of the chart, its entries
// (kept as the very list given, so changes to it show on the next draw) and its look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    /**
     * Only two modes exist here, while MPAndroidChart also has STEPPED and CUBIC_BEZIER.
     */
    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private List<Entry> mValues;
    private final String mLabel;
    private int mColor = 0xFF8CEAFF;
    /** line width, circle radius and value text size in dp */
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private int mCircleColor = 0xFF8CEAFF;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled = false;
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private int mValueTextColor = 0xFF000000;
    private Mode mMode = Mode.LINEAR;
    private IValueFormatter mValueFormatter;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
    }

    public List<Entry> getEntries() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<>() : values;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Any radius is kept, even one below 1, whereas MPAndroidChart rejects radii under 1 and
     * converts the rest to pixels.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setValueFormatter(IValueFormatter f) {
        mValueFormatter = f;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // This gives null when no formatter was set, where MPAndroidChart falls back to its
        // default formatter.
        return mValueFormatter;
    }

    /** The stand-in chart takes no touches, so nothing is ever highlighted. */
    public void setHighlightEnabled(boolean enabled) {
    }

    /**
     * The colour is ignored here, while MPAndroidChart keeps it for the highlight lines.
     */
    public void setHighLightColor(int color) {
    }
}
