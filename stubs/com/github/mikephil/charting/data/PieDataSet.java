// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the slices and their look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours, gap and where the value labels go. */
public class PieDataSet {
    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private final List<PieEntry> entries;
    private final List<Integer> colors = new ArrayList<>();
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float sliceSpace;
    private boolean autoDisableSliceSpacing;
    private float valueLinePart2Length = 0.4f;

    /** The set's label is not drawn: the legend shows the slices' labels. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Where a slice's label goes: beside its value here, so only the value position counts. */
    public void setXValuePosition(ValuePosition position) {
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    /** Gap between slices in pixels. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Drop the gap where a slice is too thin to show it. */
    public void setAutomaticallyDisableSliceSpacing(boolean disable) {
        autoDisableSliceSpacing = disable;
    }

    public boolean isAutomaticallyDisableSliceSpacingEnabled() {
        return autoDisableSliceSpacing;
    }

    /** Length of the outer part of a value line, as a part of the radius. */
    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    /** How far a selected slice moves out; slices are not selectable here (no touch). */
    public void setSelectionShift(float shift) {
    }
}
