// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the data of a pie chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

/** One data set plus how its values are written. */
public class PieData {
    private final PieDataSet dataSet;
    private IValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        float sum = 0;
        for (PieEntry e : dataSet.getEntries()) {
            sum += Math.max(0, e.getValue());
        }
        return sum;
    }
}
