package com.eltetec.txtreaderlib.bean;

import android.graphics.Path;

/**
 * Handle drawn at one end of a text selection. Top and Right place the handle; getX and getY give
 * a touch point relative to it, getPath its outline at a character.
 */
public abstract class Slider {
    public int Top;
    public int Right;
    public int SliderWidth = 20;

    public abstract float getX(float tw);

    public abstract float getY(float th);

    public abstract Path getPath(TxtChar t, Path p);
}
