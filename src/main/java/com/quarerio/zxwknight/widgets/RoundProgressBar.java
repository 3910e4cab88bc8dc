package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a ring in the circle colour, the done part as an arc in the progress colour, and
 * the percentage in the middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cricleColor = Color.GRAY;
    private int cricleProgressColor = Color.WHITE;
    private float roundWidth = 6;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        postInvalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        postInvalidate();
    }

    public void setRoundWidth(int width) {
        roundWidth = width;
        postInvalidate();
    }

    public synchronized void setMax(int max) {
        this.max = Math.max(1, max);
        this.progress = Math.min(this.progress, this.max);
        postInvalidate();
    }

    /** Clamped to 0..max; may be called from any thread. */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - roundWidth / 2;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(cricleProgressColor);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 2.5f);
        canvas.drawText(progress * 100 / max + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
