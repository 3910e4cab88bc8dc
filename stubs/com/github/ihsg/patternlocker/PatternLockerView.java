// Stand-in for PatternLocker (com.github.ihsg:PatternLocker, not served): a 3x3 pattern view. Cells
// are hit by touches, the listener is told, and a finished pattern stays shown (red when
// updateStatus(true)) for a second before it is cleared.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours, cell size and one-second clear delay are fixed in this stub. The PatternLocker
 * library reads its colours and delay from the view's XML attributes; this stub passes those
 * attributes to View but never reads them.
 */
public class PatternLockerView extends View {
    private static final int NORMAL = 0xFFBDBDBD, HIT = 0xFF1E88E5, ERROR = 0xFFE53935;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> hitList = new ArrayList<>();
    private final float[] cx = new float[9], cy = new float[9];
    private float radius, touchX, touchY;
    private boolean isError, touching;
    private OnPatternChangeListener listener;
    private final Runnable clearRunnable = this::clearHitState;

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the shown pattern as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    private void clearHitState() {
        removeCallbacks(clearRunnable);
        hitList.clear();
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float size = Math.min(w, h), cell = size / 3f;
        radius = cell / 6f;
        for (int i = 0; i < 9; i++) {
            cx[i] = (w - size) / 2 + cell * (i % 3 + 0.5f);
            cy[i] = (h - size) / 2 + cell * (i / 3 + 0.5f);
        }
    }

    /** Index of the cell under (x, y), or -1. */
    private int hitCell(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - cx[i], dy = y - cy[i];
            if (dx * dx + dy * dy <= radius * radius * 4) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!hitList.isEmpty()) {
                    clearHitState();
                }
                touching = true;
                if (listener != null) {
                    listener.onStart(this);
                }
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!hitList.isEmpty()) {
                    if (listener != null) {
                        listener.onComplete(this, new ArrayList<>(hitList));
                    }
                    postDelayed(clearRunnable, 1000);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void hit() {
        int index = hitCell(touchX, touchY);
        if (index >= 0 && !hitList.contains(index)) {
            hitList.add(index);
            if (listener != null) {
                listener.onChange(this, new ArrayList<>(hitList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = isError ? ERROR : HIT;
        paint.setStrokeWidth(radius / 4);
        paint.setColor(color);
        for (int i = 1; i < hitList.size(); i++) {
            int a = hitList.get(i - 1), b = hitList.get(i);
            canvas.drawLine(cx[a], cy[a], cx[b], cy[b], paint);
        }
        if (touching && !hitList.isEmpty()) {
            int last = hitList.get(hitList.size() - 1);
            canvas.drawLine(cx[last], cy[last], touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? color : NORMAL);
            canvas.drawCircle(cx[i], cy[i], radius, paint);
        }
    }
}
