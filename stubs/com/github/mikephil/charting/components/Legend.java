// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** How the legend (a colour mark and the label of each slice) is drawn under the chart. */
public class Legend {
    /**
     * This stub has only two forms. MPAndroidChart's LegendForm also has NONE, EMPTY, DEFAULT and
     * LINE.
     */
    public enum LegendForm {SQUARE, CIRCLE}

    public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private Typeface typeface;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
