// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the stand-in LineChart reads
// from a line's data set when it draws it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    float getValueTextSize();

    int getValueTextColor();
}
