// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): chart description.
package com.github.mikephil.charting.components;

/** A chart description; the project sets none, so nothing of it is drawn. */
public class Description {
}
