package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarerio.zxwknight.models.FileBean;

/**
 * Fast-scroll bar beside a long file list: a thumb that follows the list and can be dragged to
 * jump through it, with a bubble showing the first letter of the row reached. It hides itself 2 s
 * after the last scroll.
 */
public class FastScrollBar extends View {
    /** Gives the bar the rows of the list it is bound to. */
    public interface FastScrollBarAdapter {
        FileBean getKeyword(int pos);

        int getKeywordLength();

        int getPosition(FileBean fileBean);
    }

    /** Told the bar's new visibility (View.VISIBLE / View.GONE). */
    public interface OnShowListener {
        void onShow(int visibility);
    }

    private static final long HIDE_DELAY = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hide = () -> isShow(false);
    private ListView listView;
    private OnShowListener onShowListener;
    private int mLastIndex;
    private float thumbTop;
    private float thumbHeight;
    private boolean dragging;
    private String bubble;

    public FastScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView(ListView listView) {
        this.listView = listView;
        calDrawArgs();
    }

    public void setOnShowListener(OnShowListener listener) {
        onShowListener = listener;
    }

    /** First visible row (or the row count once the end is reached). */
    public void setmLastIndex(int index) {
        if (!dragging) {
            mLastIndex = index;
            calDrawArgs();
        }
    }

    public void isShow(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (onShowListener != null) {
                onShowListener.onShow(visibility);
            }
        }
    }

    /** (Re)starts the count-down that hides the bar. */
    public void thread() {
        removeCallbacks(hide);
        if (!dragging) {
            postDelayed(hide, HIDE_DELAY);
        }
    }

    private FastScrollBarAdapter adapter() {
        ListAdapter a = listView == null ? null : listView.getAdapter();
        return a instanceof FastScrollBarAdapter ? (FastScrollBarAdapter) a : null;
    }

    /** Thumb size and place from the row count, the view height and mLastIndex. */
    public void calDrawArgs() {
        FastScrollBarAdapter a = adapter();
        int count = a == null ? 0 : a.getKeywordLength();
        float height = getHeight();
        thumbHeight = Math.min(height, dp(48));
        thumbTop = count <= 0 ? 0 : (height - thumbHeight) * Math.min(mLastIndex, count) / count;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calDrawArgs();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float barWidth = dp(6);
        paint.setColor(dragging ? 0xFF1E88E5 : 0x99888888);
        canvas.drawRoundRect(new RectF(w - barWidth - dp(2), thumbTop, w - dp(2), thumbTop + thumbHeight), barWidth / 2, barWidth / 2, paint);
        if (dragging && bubble != null) {
            float size = dp(44);
            float top = Math.max(0, Math.min(thumbTop + thumbHeight / 2 - size / 2, getHeight() - size));
            paint.setColor(0xCC1E88E5);
            canvas.drawRoundRect(new RectF(w - size - dp(16), top, w - dp(16), top + size), dp(8), dp(8), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(dp(22));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(bubble, w - size / 2 - dp(16), top + size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FastScrollBarAdapter a = adapter();
        if (a == null || a.getKeywordLength() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on (or near) the thumb starts a drag.
                if (event.getY() < thumbTop - dp(16) || event.getY() > thumbTop + thumbHeight + dp(16)) {
                    return false;
                }
                dragging = true;
                removeCallbacks(hide);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                int count = a.getKeywordLength();
                float range = Math.max(1, getHeight() - thumbHeight);
                float part = Math.max(0, Math.min(1, (event.getY() - thumbHeight / 2) / range));
                FileBean bean = a.getKeyword(Math.min(count - 1, (int) (part * count)));
                int position = a.getPosition(bean);
                String name = bean.getFileName();
                bubble = name == null || name.isEmpty() ? null : name.substring(0, 1).toUpperCase();
                listView.setSelection(position);
                thumbTop = part * range;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble = null;
                invalidate();
                thread();
                return true;
        }
        return false;
    }
}
