package com.quarerio.zxwknight.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quarerio.zxwknight.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests of the start screens do with a screen: wait for it, find a text, draw a pattern. */
final class Ui {
    private Ui() {
    }

    /**
     * A new default event bus: screens that earlier tests built and never destroyed stay subscribed
     * to the old one (the host keeps a process's statics from test to test) and would take events.
     */
    static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper, 10 ms of its clock a step, and lets worker threads post, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** The visible view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The file names of the list's rows, as its adapter draws them. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.file_name_tv)).getText().toString());
        }
        return names;
    }

    /** Draws the cells (0-8, row by row) with one finger on the 3x3 view. */
    static void draw(PatternLockerView v, int... cells) {
        if (v.getWidth() == 0) {
            v.layout(0, 0, 300, 300);
        }
        float size = Math.min(v.getWidth(), v.getHeight()), cell = size / 3f;
        for (int i = 0; i < cells.length; i++) {
            float x = (v.getWidth() - size) / 2 + cell * (cells[i] % 3 + 0.5f);
            float y = (v.getHeight() - size) / 2 + cell * (cells[i] / 3 + 0.5f);
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
