// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): one pie slice.
package com.github.mikephil.charting.data;

/** A slice: its value and its label (shown in the legend). */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
