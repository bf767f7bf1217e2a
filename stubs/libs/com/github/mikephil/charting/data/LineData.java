// Stand-in for MPAndroidChart (com.github.mikephil.charting): the lines a LineChart shows. The list
// getDataSets returns is the live one.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets = new ArrayList<>();

    public LineData() {
    }

    /**
     * Unlike MPAndroidChart, adding a set here computes no min/max bounds.
     */
    public void addDataSet(ILineDataSet d) {
        if (d != null) {
            mDataSets.add(d);
        }
    }

    public boolean removeDataSet(ILineDataSet d) {
        return mDataSets.remove(d);
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public void clearValues() {
        mDataSets.clear();
    }
}
