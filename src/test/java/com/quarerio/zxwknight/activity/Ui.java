package com.quarerio.zxwknight.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do with a screen: wait for it, find a text or dialog, draw a pattern; and the storage they set up. */
public final class Ui {
    private Ui() {
    }

    /**
     * A new default event bus: screens that earlier tests built and never destroyed stay subscribed
     * to the old one (the host keeps a process's statics from test to test) and would take events.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The storage as on a device: external storage (and its public folders) at the app's storage root,
     * a constant read once per process, so MyFile lies under its Android/data.
     */
    public static void storageAtRoot() {
        File root = new File(Constants.ROOT_FILE_DIR);
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs the main looper, 10 ms of its clock a step, and lets worker threads post, until the
     * condition holds; gives up after 60 s of real time (a loaded machine is slow).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached");
    }

    /** The row at this position of the list, once the list has laid it out. */
    public static View row(RecyclerView rows, int i) throws InterruptedException {
        waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The latest dialog once it is of the given type and showing. */
    public static <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The first text field under v, or null. */
    public static EditText edit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The visible view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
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
    public static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.file_name_tv)).getText().toString());
        }
        return names;
    }

    /** Lays the view out at 400 x 800 (the host draws no frames), so that a list's rows exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 800);
    }

    /** Writes the file (and its folders). */
    public static File write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Writes the text in UTF-8 to the file (and its folders). */
    public static File write(File file, String text) throws Exception {
        return write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Draws the cells (0-8, row by row) with one finger on the 3x3 view. */
    public static void draw(PatternLockerView v, int... cells) {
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
