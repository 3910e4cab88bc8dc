// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): one chart value.
package com.github.mikephil.charting.data;

/** A value; the project's entries carry no data object. */
public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return null;
    }
}
