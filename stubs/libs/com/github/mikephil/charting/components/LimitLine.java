// Stand-in for MPAndroidChart (com.github.mikephil.charting): a limit line, a straight line at a
// fixed value of its axis with an optional label. setBlockColor fills a block behind the label.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP, RIGHT_TOP
    }

    private final float mLimit;
    private final String mLabel;
    /** line width in dp */
    private float mLineWidth = 1f;
    private int mLineColor = 0xFFED5B5B;
    private int mBlockColor = 0;
    private DashPathEffect mDashPathEffect;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    /** The colour of the block behind the label; 0 leaves the label without a block. */
    public void setBlockColor(int color) {
        mBlockColor = color;
    }

    public int getBlockColor() {
        return mBlockColor;
    }

    /** A space length of 0 gives a solid line. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Unlike MPAndroidChart, which always builds a DashPathEffect from the two lengths, this
        // stub clears it to null when the space length is zero or less.
        mDashPathEffect = spaceLength > 0 ? new DashPathEffect(new float[]{lineLength, spaceLength}, phase) : null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        mLabelPosition = pos;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }
}
