// Stand-in for MPAndroidChart (com.github.mikephil.charting): the legend. When enabled, the
// stand-in LineChart writes each data set's label in the set's colour under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
