package com.quarerio.zxwknight.widgets.videowindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * One window floating over all apps, holding a view (the floating video player). It is built with
 * {@link #with(Context)}, shown with {@link #show()} and moved by dragging.
 */
public class FloatWindow {
    private static FloatWindow sFloatWindow;
    private final Builder mBuilder;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final DragLayout mLayout;
    private boolean mShowing;

    private FloatWindow(Builder builder) {
        mBuilder = builder;
        mWindowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = builder.width;
        mParams.height = builder.height;
        mParams.x = builder.x;
        mParams.y = builder.y;
        mLayout = new DragLayout(builder.context);
        mLayout.addView(builder.view);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window, or null when there is none. */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    /** The player in the window, or null when there is none. */
    public static FloatPlayerView getView() {
        return sFloatWindow == null ? null : (FloatPlayerView) sFloatWindow.mBuilder.view;
    }

    /** Closes the window and stops its video. */
    public static void destroy() {
        FloatWindow window = sFloatWindow;
        sFloatWindow = null;
        if (window != null) {
            if (window.mShowing) {
                window.mShowing = false;
                window.mWindowManager.removeView(window.mLayout);
            }
            if (window.mBuilder.view instanceof FloatPlayerView) {
                ((FloatPlayerView) window.mBuilder.view).getVideoPlayer().release();
            }
        }
    }

    public void show() {
        if (!mShowing) {
            mWindowManager.addView(mLayout, mParams);
            mShowing = true;
        }
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mShowing) {
            mWindowManager.updateViewLayout(mLayout, mParams);
        }
    }

    /** After a drag: slide to the nearer side (move type 3) or back to the start (4). */
    private void settle() {
        int width = mBuilder.context.getResources().getDisplayMetrics().widthPixels;
        int toX = mBuilder.moveType == 3 ? (mParams.x + mLayout.getWidth() / 2 < width / 2 ? 0 : width - mLayout.getWidth())
                : mBuilder.moveType == 4 ? mBuilder.x : mParams.x;
        int toY = mBuilder.moveType == 4 ? mBuilder.y : mParams.y;
        final int fromX = mParams.x, fromY = mParams.y;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(mBuilder.duration);
        if (mBuilder.interpolator != null) {
            animator.setInterpolator(mBuilder.interpolator);
        }
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            moveTo(fromX + (int) ((toX - fromX) * f), fromY + (int) ((toY - fromY) * f));
        });
        animator.start();
    }

    /** Takes the touches over from the player once the finger moves, and drags the window. */
    private class DragLayout extends FrameLayout {
        private final int touchSlop;
        private float downX, downY, lastX, lastY;

        DragLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mBuilder.moveType != 1) {
                return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                moveTo(mParams.x + (int) (ev.getRawX() - lastX), mParams.y + (int) (ev.getRawY() - lastY));
                lastX = ev.getRawX();
                lastY = ev.getRawY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                settle();
            }
            return true;
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y;
        private int moveType = 2;
        private long duration = 300;
        private TimeInterpolator interpolator;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Start x as a share of the screen's width (screenType 0) or height (1). */
        public Builder setX(int screenType, float ratio) {
            x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** Start y as a share of the screen's width (screenType 0) or height (1). */
        public Builder setY(int screenType, float ratio) {
            y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return screenType == 0 ? metrics.widthPixels : metrics.heightPixels;
        }

        /** 1 fixed, 2 dragged freely, 3 dragged then slides to the nearer side, 4 dragged then back. */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * Whether to show the window only over some pages of this app. The window is shown over
         * every app, which is what false asks for.
         */
        public Builder setFilter(boolean filter) {
            return this;
        }

        /** Duration and interpolator of the slide after a drag. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Makes this the floating window, in place of any other. */
        public void build() {
            destroy();
            sFloatWindow = new FloatWindow(this);
        }
    }
}
