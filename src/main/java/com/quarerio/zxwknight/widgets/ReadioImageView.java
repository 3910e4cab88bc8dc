/*
 * An ImageView whose content is clipped to a rectangle with rounded corners of radius 10 pixels,
 * rebuilt from the current size on each draw.
 */
package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReadioImageView extends ImageView {
    private float radius = 10.0F;

    private RectF rect;
    private Path path;

    public ReadioImageView(Context context) {
        super(context);
        init();
    }

    public ReadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect = new RectF(0, 0, getWidth(), getHeight());
        // The path is reset so it holds only this frame's shape instead of adding one more
        // rectangle on every draw.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw confines the image drawing to the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
