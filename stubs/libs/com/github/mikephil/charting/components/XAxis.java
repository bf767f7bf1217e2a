// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis, with the members the
// app calls (firstPosX is a field the app's chart build writes).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only two positions exist here, while MPAndroidChart also has BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * The x value the first label sits on; labels run from here to the axis maximum. Below the
     * data's own minimum the data minimum is used.
     */
    public float firstPosX = 0;

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping = false;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * When on, the first and last labels are moved inside the chart instead of being cut at its
     * edges.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
