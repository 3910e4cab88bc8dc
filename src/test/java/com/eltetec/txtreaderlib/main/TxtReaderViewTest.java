/*
 * Robolectric tests that write raw bytes to a temporary file, load it into a TxtReaderView given a
 * fixed 320 by 470 size, and wait for the load listener to report back. They then check the
 * decoded paragraphs, the detected chapters and page turning done by simulated taps. The shared
 * field result carries each load's outcome to the test, so loads must run one at a time.
 */
package com.eltetec.txtreaderlib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eltetec.txtreaderlib.bean.TxtMsg;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.quarerio.zxwknight.activity.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TxtReaderViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by the load listener to "ok" on success or to the failure message; it stays null until
     * the load finishes.
     */
    private String result;

    private TxtReaderView load(byte[] bytes) throws Exception {
        File f = File.createTempFile("book", ".txt", activity.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        TxtReaderView view = new TxtReaderView(activity);
        // Measuring and laying out first gives the view its 320 by 470 size before any text is
        // loaded.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
        // Cleared so that the wait below can only end on this load's own outcome, not on one left
        // over from an earlier call.
        result = null;
        view.loadTxtFile(f.getPath(), new ILoadListener() {
            public void onSuccess() { result = "ok"; }
            public void onFail(TxtMsg msg) { result = msg.Msg; }
            public void onMessage(String message) { }
        });
        Ui.waitFor(() -> result != null);
        return view;
    }

    private static String para(TxtReaderView v, int i) {
        return v.getTxtReaderContext().getParagraphData().getParagraphStr(i);
    }

    /** Charsets (byte-order mark, short GBK) and the chapter title forms. */
    @Test
    public void readsCharsetsAndFindsChapters() throws Exception {
        // UTF-16LE with a leading U+FEFF writes a byte-order mark, which must not show up in
        // paragraph 0. Paragraphs 0, 2 and 3 are chapter titles, so chapter 1 starts and ends at
        // paragraph 2. The last line also begins like a chapter, but it is a long sentence and is
        // not counted, which leaves three chapters.
        TxtReaderView v = load("\uFEFFChapter I\none\nCHAPTER 2: Two\n第十二回 回目\n第3章说的是一句很长的正文，不是标题，因为它比五十个字还要长很多很多很多很多很多很多很多很多很多很多。\n".getBytes("UTF-16LE"));
        assertEquals("ok", result);
        assertEquals("Chapter I", para(v, 0));
        assertEquals(3, v.getChapters().size());
        assertEquals("第十二回 回目", v.getChapters().get(2).getTitle());
        assertEquals(2, v.getChapters().get(1).getStartParagraphIndex());
        assertEquals(2, v.getChapters().get(1).getEndParagraphIndex());

        // Short GBK text has no byte-order mark, yet it must still decode to the same characters.
        v = load("你好世界".getBytes("GBK"));
        assertEquals("你好世界", para(v, 0));
    }

    /** Pages turned forward and back again start at the same places; the last page reports progress 1. */
    @Test
    public void pagesWalkBothWays() throws Exception {
        StringBuilder sb = new StringBuilder();
        // Forty paragraphs that each wrap over several lines, so the book spans more than three
        // pages, as asserted below.
        for (int p = 0; p < 40; p++) sb.append("Paragraph ").append(p).append(" has enough words to wrap over a few lines of the page.\n");
        TxtReaderView v = load(sb.toString().getBytes("UTF-8"));
        List<Integer> starts = new ArrayList<>();
        while (!v.isLastPage()) {
            starts.add(start(v));
            // The test turns forward by tapping at x=310, near the right edge of the 320-wide
            // view, and turns back at x=10.
            tap(v, 310);
        }
        assertTrue(starts.size() > 3);
        // Walking back in reverse order, every page must start exactly where it started on the way
        // forward.
        for (int i = starts.size() - 1; i >= 0; i--) {
            tap(v, 10);
            assertEquals((int) starts.get(i), start(v));
        }
        assertTrue(v.isFirstPage());
        float[] progress = new float[1];
        v.setPageChangeListener(p -> progress[0] = p);
        v.loadFromProgress(100);
        assertTrue(v.isLastPage());
        assertFalse(v.isFirstPage());
        assertEquals(1f, progress[0], 0f);
    }

    private static int start(TxtReaderView v) {
        // Packs the page's start into one int as paragraph * 1000 + char; for example, paragraph 3
        // at char 42 gives 3042. Values stay distinct only while the start char is below 1000.
        return v.getTxtReaderContext().getPageData().getStartParagraph() * 1000 + v.getTxtReaderContext().getPageData().getStartChar();
    }

    private static void tap(TxtReaderView v, float x) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 200, 0));
        // Moves the main looper 600 ms forward, so that work the tap posted runs before the next
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
