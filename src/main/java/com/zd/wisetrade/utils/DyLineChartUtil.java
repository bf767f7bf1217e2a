/*
 * Draws a scrolling single-series price line on an MPAndroidChart LineChart, with marker data sets
 * layered over it. The constructor styles the chart, then loads the series from "value,timestamp"
 * strings: the left part up to maxSize - maxRight holds real points, and about the right quarter
 * is padding beyond a dashed vertical split line. initStraightLineDataSet adds a marker and
 * records the duration key that addEntry reads later. addEntry then either replaces the newest
 * real value or shifts the series and markers left, rebuilds the chart data with the main line
 * first, and redraws. entries, xList, maxSize and maxRight are shared by all these methods.
 */
package com.zd.wisetrade.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.zd.wisetrade.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图表
 */
public class DyLineChartUtil {
    LineChart lineChart;
    private XAxis xAxis;
    /**
     * Duration key set only by the initStraightLineDataSet overloads; addEntry with getDataType
     * true reads it to pick the marker step, so one of them must run before that call.
     */
    private String getTime;
    /**
     * Main series: indices below maxSize - maxRight are real points, and the rest copy the first
     * input item as padding.
     */
    private List<Entry> entries;
    /**
     * Timestamp strings of the real points only, index-aligned with entries; padding slots never
     * get an entry here.
     */
    private List<String> xList;
    private YAxis yAxis;
    private LineData lineData;
    private LineDataSet lineDataSet;
    private Context context;
    private int maxSize;
    /**
     * Padding width, maxSize * 0.25 truncated: maxSize 180 gives 45, so real points fill x 0..134
     * and the split line sits at 135.
     */
    private int maxRight;

    public DyLineChartUtil(LineChart lineChart, String lineName, int lineColor, Context context, int maxSize, List<String> dataList) {
        this.context = context;
        this.lineChart = lineChart;
        this.entries = new ArrayList<>();
        this.xList = new ArrayList<>();
        initLineChart();
        initLineDataSet(lineName, lineColor, maxSize, dataList);//设置数据
    }

    /**
     * 设置图表
     */
    public void initLineChart() {
        lineChart.setDrawBorders(true);//显示边框
        lineChart.setTouchEnabled(false);//不设置图表的一切触摸事件
        lineChart.setBorderWidth(0.5f);
        lineChart.setExtraLeftOffset(10);
        lineChart.getDescription().setEnabled(false);//禁止描述
        lineChart.setPinchZoom(false);//缩放
        lineChart.setDrawGridBackground(false);//禁止网格背景


        Legend l = lineChart.getLegend();
        l.setEnabled(false);


        // Only the right Y axis is shown, and this field is later used for its labels and the
        // current-value limit line.
        yAxis = lineChart.getAxisRight();
        YAxis yAxis_left = lineChart.getAxisLeft();
        yAxis_left.setEnabled(false);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setTextSize(10f);//字体
        xAxis.setTextColor(context.getResources().getColor(R.color.line_text_color));//字体颜色
        xAxis.setDrawLabels(true);//绘制标签
        xAxis.setDrawAxisLine(false);//是否绘制坐标轴的线，即含有坐标的那条线
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setGranularity(1f);//设置间隔
        xAxis.setDrawGridLines(false);//设置是否绘制x轴上坐标（线）对应的垂线。

        xAxis.setLabelCount(5, true);//设置X轴的刻度数量
        xAxis.enableGridDashedLine(10f, 10f, 10f);//开启绘制网格——虚线形式

        yAxis.setDrawGridLines(true);//设置y轴上横线（坐标对应的那个）
        yAxis.setDrawZeroLine(false);//设置如果是0的话画不画线
        yAxis.setTextColor(context.getResources().getColor(R.color.line_text_color));//设置y轴的字体颜色
        yAxis.setDrawLabels(true);
        yAxis.setGridColor(context.getResources().getColor(R.color.gray4));//设置横线的颜色
        yAxis.setLabelCount(8, true);//右侧的Y轴刻度数量
        yAxis.setDrawAxisLine(true);
    }

    /**
     * Rebuilds the main series from list. The list must hold at least maxSize - maxRight items,
     * because the last that many are read by index.
     */
    private void initLineDataSet(String name, int color, int maxSize, List<String> list) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.clear();
        xList.clear();

        this.maxSize = maxSize;
        this.maxRight = (int) (this.maxSize * 0.25);
        xAxis.removeAllLimitLines();
        // Dashed vertical line at the split between real points and the padding area.
        LimitLine lastItem = new LimitLine(this.maxSize - this.maxRight, "");
        lastItem.enableDashedLine(10f, 10f, 10f);//虚线
        lastItem.setLineColor(context.getResources().getColor(R.color.home_line_color));
        xAxis.addLimitLine(lastItem);
        xAxis.firstPosX = 0;
        // Chooses the start so the loop reads the last maxSize - maxRight items: with a list of
        // 200 and maxSize 180 it reads items 65..199 into x 0..134.
        int startPoint = list.size() - this.maxSize + this.maxRight;
        for (int i = 0; i < this.maxSize - maxRight; i++) {
            String data = list.get(startPoint + i);
            String[] datas = data.split(",");
            Entry entry = new Entry(i, Float.valueOf(datas[0]));
            entry.setTime(Long.valueOf(datas[1]));
            xList.add(datas[1]);
            entries.add(i, entry);
        }
        // Padding slots reuse list.get(0) so the series spans the full maxSize width; they add
        // nothing to xList.
        for (int j = this.maxSize - maxRight; j < this.maxSize; j++) {
            String[] datas = list.get(0).split(",");
            Entry entry = new Entry(j, Float.parseFloat(datas[0]), Long.valueOf(datas[1]));
            entry.setTime(Long.valueOf(datas[1]));
            entries.add(j, entry);
        }


        // Stored decimal count, default 4, builds a pattern such as "#.0000" for the current-value
        // label and the Y axis labels.
        int decimalPlaces = (int) SPUtil.get(context, "marketPoint", 4);
        String pattern = "#.";
        for (int i = 1; i <= decimalPlaces; i++) {
            pattern += "0";
        }
        DecimalFormat dfPoint = new DecimalFormat(pattern);
        // The label and height of the current-value line come from the newest real point, at index
        // maxSize - maxRight - 1.
        String point = dfPoint.format(entries.get(this.maxSize - this.maxRight - 1).getY());
        LimitLine ll = new LimitLine(entries.get(this.maxSize - this.maxRight - 1).getY(), point);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.enableDashedLine(10f, 0f, 10f);//虚线
        ll.setTextColor(Color.WHITE);
        ll.setBlockColor(context.getResources().getColor(R.color.home_line_color));
        ll.setLineColor(context.getResources().getColor(R.color.home_line_color));
        yAxis.setValueFormatter((value, axis) -> {
            String pattern1 = "#.";
            for (int i = 1; i <= decimalPlaces; i++) {
                pattern1 += "0";
            }
            DecimalFormat df = new DecimalFormat(pattern1);
            return df.format(value);
        });
        yAxis.removeAllLimitLines();//清楚
        yAxis.addLimitLine(ll);
        xAxis.setValueFormatter((value, axis) -> {
            // Only x strictly between 0 and the split gets a label; x is truncated to an xList
            // index, and x 0 and the padding area stay blank.
            if (value < this.maxSize - maxRight && value > 0) {
                return DateUtil.timeStamp2Strtime(xList.get((int) value), "HH:mm:ss");
            } else {
                return "";
            }
        });

        lineDataSet = new LineDataSet(entries, name);
        lineDataSet.setLineWidth(1.5f);//线宽（粗细）
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setColor(color);//设置折线颜色
        lineDataSet.setDrawCircles(false);//折点的空心效果
        lineDataSet.setCircleColor(color);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawFilled(false);//如果为true，下方显示阴影
        lineDataSet.setDrawValues(false);//设置是否带数值
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        lineChart.setData(lineData);//设置数据

        lineChart.notifyDataSetChanged();
        lineChart.invalidate();//绘制图表
    }

    /**
     * Adds a marker starting at the newest real point. With getTime "0.03" a second point maxRight
     * to the right, at x maxSize - 1, turns it into a horizontal segment reaching the last slot;
     * otherwise it is a single circle.
     */
    public void initStraightLineDataSet(String name, String getTime, int color, String successPrice, String falsePrice) {
        List<Entry> list = new ArrayList<>();
        Entry first = entries.get(maxSize - maxRight - 1);
        Entry entry = new Entry(first.getX(), first.getY());
        entry.setTime(first.getTime());
        list.add(entry);
        this.getTime = getTime;
        if (getTime.equals("0.03")) {
            Entry end = new Entry(first.getX() + maxRight, first.getY());
            end.setTime(first.getTime());
            list.add(end);
        }
        LineDataSet markerDataSet = new LineDataSet(list, name);
        markerDataSet.setLineWidth(1.5f);//线宽（粗细）
        markerDataSet.setCircleRadius(6f);
        markerDataSet.setColor(color);//设置折线颜色
        markerDataSet.setDrawCircles(true);//折点的空心效果
        markerDataSet.setCircleColor(color);
        markerDataSet.setHighlightEnabled(false);
        markerDataSet.setDrawValues(true);
        markerDataSet.setDrawFilled(false);//如果为true，下方显示阴影
        markerDataSet.setValueTextSize(10f);
        markerDataSet.setValueTextColor(color);
        // Labels show successPrice for points left of x 135 and falsePrice otherwise, prefixed
        // with ₹ and with two decimals; a price that is not a number throws NumberFormatException
        // when the label is formatted.
        markerDataSet.setValueFormatter((value, markerEntry, dataSetIndex, viewPortHandler) -> {
            if (markerEntry.getX() < 135) {
                return "₹" + new DecimalFormat("0.00").format(Float.valueOf(successPrice));
            } else {
                return "₹" + new DecimalFormat("0.00").format(Float.valueOf(falsePrice));
            }
        });
        markerDataSet.setMode(LineDataSet.Mode.LINEAR);

        lineChart.getLineData().addDataSet(markerDataSet);
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();//绘制图表
    }

    /**
     * Like the other overload, but the marker sits at height y and at the xList slot matching
     * startTime. It does not redraw, so the marker shows once the chart is next invalidated, as
     * addEntry does.
     */
    public void initStraightLineDataSet(String name, String getTime, int color, long startTime, long endTime, float y, String successPrice, String falsePrice) {
        if ((long) SPUtil.get(context, "SystemTime", System.currentTimeMillis()) + System.currentTimeMillis() > endTime) {
            return;
        }
        List<Entry> list = new ArrayList<>();
        int beginPoint = this.maxSize - maxRight;
        // Takes the first slot whose time equals startTime, or is below it while the next time is
        // above it: times 1000, 2000, 3000 and startTime 2500 give slot 1. If nothing matches, the
        // marker starts at the split.
        for (int i = 0; i < xList.size(); i++) {
            if (i < xList.size() - 1) {
                if (Long.parseLong(xList.get(i)) < startTime && Long.parseLong(xList.get(i + 1)) > startTime) {
                    beginPoint = i;
                    break;
                } else if (xList.get(i).equals(String.valueOf(startTime))) {
                    beginPoint = i;
                    break;
                }
            } else if (xList.get(i).equals(String.valueOf(startTime))) {
                beginPoint = i;
                break;
            }
        }
        Entry entry = new Entry(beginPoint, y);
        entry.setTime(startTime);
        list.add(entry);

        this.getTime = getTime;
        if (getTime.equals("0.03")) {
            Entry end = new Entry(beginPoint + maxRight, y);
            end.setTime(startTime);
            list.add(end);
        }
        LineDataSet markerDataSet = new LineDataSet(list, name);
        markerDataSet.setLineWidth(1.5f);//线宽（粗细）
        markerDataSet.setCircleRadius(6f);
        markerDataSet.setColor(color);//设置折线颜色
        markerDataSet.setHighlightEnabled(false);
        markerDataSet.setCircleColor(color);
        markerDataSet.setDrawFilled(false);//如果为true，下方显示阴影
        markerDataSet.setValueTextSize(10f);
        markerDataSet.setMode(LineDataSet.Mode.LINEAR);
        markerDataSet.setValueTextColor(color);
        markerDataSet.setValueFormatter((value, markerEntry, dataSetIndex, viewPortHandler) -> {
            // The label here switches to falsePrice at the split.
            if (markerEntry.getX() < this.maxSize - maxRight) {
                return "₹" + new DecimalFormat("0.00").format(Float.valueOf(successPrice));
            } else {
                return "₹" + new DecimalFormat("0.00").format(Float.valueOf(falsePrice));
            }
        });
        lineChart.getLineData().addDataSet(markerDataSet);
    }

    /**
     * Applies one new tick. With getDataType true the markers slide left and, once the series
     * holds at least maxSize - 1 points, it shifts one slot left and takes y as its newest real
     * point. With false only the newest real point's value is overwritten. time is the new point's
     * timestamp string, and lastData is the label of the current-value line.
     */
    public void addEntry(String time, Double y, Double lastData, boolean getDataType) {
        // Removing the main set first leaves only marker sets in listDataSets, so the loop below
        // moves only markers.
        lineChart.getLineData().removeDataSet(lineDataSet);
        List<ILineDataSet> listDataSets = lineChart.getLineData().getDataSets();
        if (getDataType) {
            for (int i = 0; i < listDataSets.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) listDataSets.get(i);
                List<Entry> entries = lineDataSet.getEntries();
                // Step per tick by duration key: 1.48 for "0.03" or any unlisted key, and 1.48
                // divided by 3, 6 and 12 for "0.25", "0.5" and "1".
                double speed = 1.48;//0.03
                if (getTime.equals("0.25")) {
                    speed = 0.49333333333333335;
                } else if (getTime.equals("0.5")) {
                    speed = 0.24666666666666667;
                } else if (getTime.equals("1")) {
                    speed = 0.12333333333333334;
                }
                entries.get(0).setX((float) (entries.get(0).getX() - speed));
                if (entries.size() > 1) {
                    entries.get(1).setX((float) (entries.get(1).getX() - speed));
                    float x = entries.get(1).getX();
                    // A two-point marker is dropped once its right end slides left of the split.
                    if (x < maxSize - maxRight) {
                        this.lineChart.getLineData().removeDataSet(lineDataSet);
                        // The next marker has moved into this index.
                        i--;
                    }
                }
            }
            int size = entries.size();
            if (size >= maxSize - 1) {
                // Each real point moves into the slot before it, with x reduced by 1.47 and
                // floored at 0, and its time moves along in xList: a point at x 5 lands in slot 4
                // with x 3.53. Slot 0 is overwritten and padding slots are skipped.
                for (int i = 1; i < size; i++) {
                    Entry entry = entries.get(i);
                    if (i > maxSize - maxRight - 1) {
                        continue;
                    }
                    String timeX = xList.get(i);
                    float x = (float) (entry.getX() - 1.47);
                    if (x < 0) {
                        x = 0;
                    }
                    entry.setX(x);
                    entries.set(i - 1, entry);
                    xList.set(i - 1, timeX);

                    // At the newest real slot the moved point is replaced by a fresh entry at x
                    // equal to that slot, carrying y and time, and the current-value line is
                    // rebuilt at y.
                    if (i == maxSize - maxRight - 1) {
                        Entry entryLast = new Entry(i, y.floatValue());
                        entryLast.setTime(Long.valueOf(time));
                        entries.set(i, entryLast);
                        xList.set(i, time);
                        yAxis.removeAllLimitLines();
                        int decimalPlaces = (int) SPUtil.get(context, "marketPoint", 4);
                        String pattern = "#.";
                        for (int j = 1; j <= decimalPlaces; j++) {
                            pattern += "0";
                        }
                        DecimalFormat df = new DecimalFormat(pattern);
                        String point = df.format(lastData);
                        LimitLine ll = new LimitLine(entries.get(maxSize - maxRight - 1).getY(), point);
                        ll.enableDashedLine(10f, 0f, 10f);//虚线
                        ll.setTextColor(Color.WHITE);
                        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                        ll.setBlockColor(context.getResources().getColor(R.color.home_line_color));
                        ll.setLineColor(context.getResources().getColor(R.color.home_line_color));
                        yAxis.addLimitLine(ll);
                    }
                }
            }
        } else {
            // Overwrites the newest real value in place; x positions, xList and markers are left
            // unchanged.
            entries.get(maxSize - maxRight - 1).setY(y.floatValue());
            yAxis.removeAllLimitLines();//清楚
            int decimalPlaces = (int) SPUtil.get(context, "marketPoint", 4);
            String pattern = "#.";
            for (int i = 1; i <= decimalPlaces; i++) {
                pattern += "0";
            }
            DecimalFormat dfPoint = new DecimalFormat(pattern);
            String point = dfPoint.format(lastData);
            LimitLine ll = new LimitLine(y.floatValue(), point);
            ll.enableDashedLine(10f, 0f, 10f);//虚线
            ll.setTextColor(Color.WHITE);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll.setBlockColor(context.getResources().getColor(R.color.home_line_color));
            ll.setLineColor(context.getResources().getColor(R.color.home_line_color));
            yAxis.addLimitLine(ll);
        }
        // clearValues empties the data sets, then the main set is added back before the saved
        // marker sets, so the main line keeps index 0.
        lineDataSet.setValues(entries);
        lineDataSet.setDrawValues(false);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < lineChart.getLineData().getDataSets().size(); i++) {
            lineDataSets.add(lineChart.getLineData().getDataSets().get(i));
        }
        this.lineChart.getLineData().clearValues();
        this.lineChart.getLineData().addDataSet(lineDataSet);
        for (int i = 0; i < lineDataSets.size(); i++) {
            this.lineChart.getLineData().addDataSet(lineDataSets.get(i));
        }
        lineChart.setData(lineChart.getLineData());
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * 移除当前的LineDataSet
     */
    public void removeEntry(String lineName) {
        //选择具体的一条线
        LogUtil.e("time111" + lineName);
        // Removes the data sets whose label equals lineName. Nothing is redrawn here, so the
        // change shows on the next addEntry or invalidate.
        List<ILineDataSet> listDataSets = lineChart.getLineData().getDataSets();
        for (int i = 0; i < listDataSets.size(); i++) {
            LineDataSet dataSet = (LineDataSet) listDataSets.get(i);
            dataSet.getEntries();
            LogUtil.e("time112" + dataSet.getLabel());
            if (dataSet.getLabel().equals(lineName)) {
                LogUtil.e("time113" + " remove");
                lineChart.getLineData().removeDataSet(dataSet);
            }
        }
    }

}
