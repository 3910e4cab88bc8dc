// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's content area.
package com.github.mikephil.charting.utils;

/** The area a chart draws into, handed to value formatters (the pie chart passes none). */
public class ViewPortHandler {
}
