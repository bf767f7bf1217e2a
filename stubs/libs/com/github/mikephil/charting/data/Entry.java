// Stand-in for MPAndroidChart (com.github.mikephil.charting): one point of a line. This app's
// chart also keeps the point's time (setTime/getTime).
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private long time;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The app never reads the data object back, so the stand-in does not keep it. */
    public Entry(float x, float y, Object data) {
        this(x, y);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
