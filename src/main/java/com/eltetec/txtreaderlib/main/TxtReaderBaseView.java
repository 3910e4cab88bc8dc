package com.eltetec.txtreaderlib.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Reader view base: holds the reader context and turns touches into a drag (onPageMove, then
 * onActionUp) or a tap (onSingleTapUp). mDown is where the touch began, mTouch where it is now.
 */
public abstract class TxtReaderBaseView extends View {
    public enum Mode {
        Normal, PressSelectText, SelectMoveForward, SelectMoveBack
    }

    /** Direction of a page move: none, to the next page, to the previous page. */
    protected static final int NONE = 0;
    protected static final int NEXT = 1;
    protected static final int PRE = -1;

    protected TxtReaderContext readerContext;
    protected PointF mDown = new PointF();
    protected PointF mTouch = new PointF();
    protected Scroller mScroller;
    protected Mode CurrentMode = Mode.Normal;
    private final int touchSlop;
    private boolean touching;
    private boolean dragging;

    public TxtReaderBaseView(Context context) {
        this(context, null);
    }

    public TxtReaderBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readerContext = new TxtReaderContext(context);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until the text is shown and while a page is turning.
        if (!readerContext.InitDone() || isPageAnimating()) {
            touching = dragging = false;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                mDown.set(event.getX(), event.getY());
                mTouch.set(mDown.x, mDown.y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching && !dragging && Math.abs(event.getX() - mDown.x) > touchSlop) {
                    dragging = true;
                }
                if (dragging) onPageMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onActionUp(event);
                } else if (touching && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onSingleTapUp(event);
                }
                touching = dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    protected abstract boolean isPageAnimating();

    public abstract boolean onSingleTapUp(MotionEvent e);

    protected abstract void onPageMove(MotionEvent event);

    protected abstract void onActionUp(MotionEvent event);
}
