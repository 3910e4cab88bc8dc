/*
 * Places a selection handle relative to the inherited Right and Top edges and traces its
 * drop-shaped outline above a character.
 */
package com.eltetec.txtreaderlib.bean;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class MuiLetSlider extends Slider {

    @Override
    public float getX(float tw) {
        return Right + tw - 5;
    }

    @Override
    public float getY(float th) {
        return Top + th - 5;
    }

    @Override
    public Path getPath(TxtChar t, Path p) {
        // Null yields null, and p is left untouched.
        if (t == null)
            return null;
        // Drop-shaped handle: a line from the char's top-left corner to the start of an arc drawn above it
        int len = SliderWidth;
        double angle = 30 * Math.PI / 180.0;
        int a = (int) (len * Math.cos(angle));
        int hh = 3 * len / 2;
        p.reset();
        p.moveTo(t.Left, t.Top);
        p.lineTo(t.Left - a, t.Top - hh);
        // This is a circle of radius len centred at Top-2len, and its 150° point is (Left-a,
        // Top-hh). For example, len 20 gives a 17 and hh 30, so the arc starts where the earlier
        // line ends.
        Rect rect = new Rect(t.Left - len, t.Top - 3 * len, t.Left + len, t.Top - len);
        RectF rectf = new RectF(rect);
        p.addArc(rectf, 150, 240);
        p.lineTo(t.Left, t.Top);
        return p;
    }
}
