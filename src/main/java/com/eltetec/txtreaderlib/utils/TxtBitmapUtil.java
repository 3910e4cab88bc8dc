package com.eltetec.txtreaderlib.utils;

import android.graphics.Bitmap;

public class TxtBitmapUtil {
    /** A width x height bitmap filled with the color. */
    public static Bitmap createBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
