/*
 * Robolectric tests of the TXT reader screen, run with native graphics so that text is measured
 * and pages are split as they would be drawn. A plain host activity opens each book through
 * FileUtil.openFile, and the test builds the reader from the intent that this call started. The
 * open helper then waits until the reader's context has finished its setup or the screen is
 * finishing. Small helpers tap the reader's sides to turn pages, pack the current page start into
 * one number, open the contents popup and read or click its rows, and add a named bookmark through
 * its dialog.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetec.txtreaderlib.main.TxtReaderContext;
import com.google.android.material.tabs.TabLayout;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.MyTxtReaderView;
import com.quarerio.zxwknight.widgets.MyTxtRecycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TxtPreviewActivityTest {
    /**
     * Plays the file list's part: it launches the reader, owns the files folder the books go into,
     * and holds the shared preferences the tests set.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // the first-read tip has been seen
        SharePreferenceUtil.put(host, "is_open_txt_read", true);
    }

    /**
     * Builds three chapters, each a heading line followed by 30 body lines, so there are 93
     * paragraphs. Chapter c's heading is paragraph 31 × (c − 1), so the third heading is paragraph
     * 62.
     */
    private File book(String charset) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            // Picks the Chinese numeral for c, so that c = 3 gives the heading "第三章 标题3".
            sb.append("第").append("一二三".charAt(c - 1)).append("章 标题").append(c).append('\n');
            for (int p = 1; p <= 30; p++) sb.append("这是第").append(c).append("章第").append(p).append("段，用来填满页面的文字。\n");
        }
        // The charset is part of the name, so the GBK and UTF-8 books never overwrite each other.
        File f = new File(host.getFilesDir(), "book-" + charset + ".txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(charset));
        }
        return f;
    }

    /** Opens the file as a tap in the file list does (FileUtil.openFile) and waits until the reader has settled. */
    private ActivityController<TxtPreviewActivity> open(File f) throws Exception {
        FileUtil.openFile(host, f, new ArrayList<>(), null);
        // The host does not really start the reader. The intent it asked for is taken back from
        // the shadow and used to build the reader here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<TxtPreviewActivity> c = Robolectric.buildActivity(TxtPreviewActivity.class, intent).setup().visible();
        MyTxtReaderView v = c.get().findViewById(R.id.activity_txtplay_readerView);
        // The isFinishing branch lets a file that fails to load return here at once, instead of
        // running waitFor to its 60 s failure.
        Ui.waitFor(() -> v.getTxtReaderContext().InitDone() || c.get().isFinishing());
        // Gives posted work, such as restoring the saved place, time to run before the test reads
        // the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return c;
    }

    private static void tap(View v, float fx) {
        long t = SystemClock.uptimeMillis();
        // Presses at fraction fx of the width, halfway down. In these tests 0.9 turns a page
        // forward and 0.1 turns it back.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fx * v.getWidth(), v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, fx * v.getWidth(), v.getHeight() / 2f, 0));
        // Advances the clock 600 ms so the page-turn touch handling and redraw finish before the
        // place is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int place(MyTxtReaderView v) {
        // Packs the page start into one int as paragraph × 1000 + char: paragraph 62 at char 5
        // gives 62005. Places compare in reading order as long as a start char stays below 1000,
        // which the short lines of these books keep.
        return v.getTxtReaderContext().getPageData().getStartParagraph() * 1000 + v.getTxtReaderContext().getPageData().getStartChar();
    }

    private static ListView catalog(Activity a) {
        a.findViewById(R.id.activity_txt_reader_radiogroup_catalog).performClick();
        // The contents open in a popup window, so its list is found through the latest popup and
        // not under the activity.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return content.findViewById(R.id.txt_reader_catalog_layout_listview);
    }

    private static String text(ListView list, int row, int id) {
        // Asks the adapter for a fresh row, with no view to reuse, so a row can be read without
        // the list being laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void click(ListView list, int row) {
        // Uses the row index both as position and as id, then runs the main looper so the jump it
        // causes has happened on return.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addBookmark(Activity a, String name) {
        a.findViewById(R.id.activity_txt_reader_title_bookmark).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.txt_reader_bookmark_dialoge_editext)).setText(name);
        // The OK button is found by its shown text under the dialog's decor view, since it is not
        // looked up by id here.
        Ui.withText(d.getWindow().getDecorView(), a.getString(R.string.ok)).performClick();
    }

    /** A GBK book of chapters opens from the file list; pages turn, the contents jump, a bookmark and the place survive a reopen. */
    @Test
    public void readsPagesChaptersBookmarksAndPlace() throws Exception {
        File f = book("GBK");
        ActivityController<TxtPreviewActivity> c = open(f);
        MyTxtReaderView v = c.get().findViewById(R.id.activity_txtplay_readerView);
        TxtReaderContext rc = v.getTxtReaderContext();
        // Index 0 is the chapter heading, so index 1 is the first body line and shows that the GBK
        // bytes were decoded.
        assertEquals("这是第1章第1段，用来填满页面的文字。", rc.getParagraphData().getParagraphStr(1));
        int first = place(v);
        tap(v, 0.9f);
        int second = place(v);
        assertTrue(second > first);
        tap(v, 0.1f);
        // One page back after one page forward must land on exactly the first page start.
        assertEquals(first, place(v));

        ListView list = catalog(c.get());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("第三章 标题3", text(list, 2, R.id.txt_reader_catalog_layout_listview_item));
        // Row 2 is the third chapter, and the reader's chapter index counts from 0.
        click(list, 2);
        assertEquals(2, v.getCurrentChapter().getIndex());
        addBookmark(c.get(), "Third");
        // The page is turned once after the bookmark, so the saved place differs from the bookmark
        // and the two checks after the reopen test different things.
        tap(v, 0.9f);
        int saved = place(v);
        // Destroying the screen is what stores the reading place that the reopen restores.
        c.pause().stop().destroy();

        c = open(f);
        v = c.get().findViewById(R.id.activity_txtplay_readerView);
        assertEquals(saved, place(v));
        // another page-turn style keeps the place
        c.get().findViewById(R.id.activity_txt_reader_radiogroup_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_reader_setting_textSize_switch2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved, place(v));
        list = catalog(c.get());
        TabLayout tabs = ((View) list.getParent()).findViewById(R.id.txt_reader_catalog_layout_tablayout);
        // The tabs are a sibling of the list in the popup; tab 1 swaps the same list over to
        // bookmarks.
        tabs.getTabAt(1).select();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Third", text(list, 0, R.id.txt_reader_bookmark_layout_listview_catalog));
        assertEquals("第三章 标题3", text(list, 0, R.id.txt_reader_bookmark_layout_listview_text));
        // a tap on the bookmark goes back to its page
        click(list, 0);
        // 62 is the third chapter's heading paragraph (two chapters of 31 paragraphs), where the
        // bookmark was added.
        assertEquals(62, v.getTxtReaderContext().getPageData().getStartParagraph());
    }

    /** Scroll mode (settings "Scroll"): chapter steps, a bookmark at the paragraph, and the place kept on reopen. */
    @Test
    public void scrollModeKeepsItsPlace() throws Exception {
        File f = book("UTF-8");
        ActivityController<TxtPreviewActivity> c = open(f);
        c.get().findViewById(R.id.activity_txt_reader_radiogroup_setting).performClick();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // switch3 is the scroll mode, which shows the book in a recycler view instead of the page
        // view.
        panel.findViewById(R.id.txt_reader_setting_textSize_switch3).performClick();
        MyTxtRecycleView list = c.get().findViewById(R.id.txt_recyclerView);
        // The adapter is set only after the scroll view has built its pages, so the test polls for
        // it.
        Ui.waitFor(() -> list.getAdapter() != null);
        panel.findViewById(R.id.txt_reader_setting_textSize_out).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Three items for three chapters: in scroll mode a book with chapters gets one item per
        // chapter.
        assertEquals(3, list.getAdapter().getItemCount());
        c.get().findViewById(R.id.activity_txt_reader_seekbar_next).performClick();
        // Two "next" steps move from the first chapter to the third, which the title label then
        // shows.
        c.get().findViewById(R.id.activity_txt_reader_seekbar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第三章 标题3", ((TextView) c.get().findViewById(R.id.activity_txt_reader_textview)).getText().toString());
        addBookmark(c.get(), "Scrolled");
        c.pause().stop().destroy();

        c = open(f);
        // The extra wait lets the scroll view restore its saved place before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("第三章 标题3", ((TextView) c.get().findViewById(R.id.activity_txt_reader_textview)).getText().toString());
        ListView marks = catalog(c.get());
        ((TabLayout) ((View) marks.getParent()).findViewById(R.id.txt_reader_catalog_layout_tablayout)).getTabAt(1).select();
        // In scroll mode the bookmark's text row shows the paragraph number, 62, the third
        // chapter's heading.
        assertEquals("62", text(marks, 0, R.id.txt_reader_catalog_layout_listview_text));
    }

    /** Scroll mode pages a book without chapters by 100 paragraphs; 399 of them make 4 pages, the last up to the end. */
    @Test
    public void scrollModeKeepsTheLastParagraphs() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int p = 1; p <= 399; p++) sb.append("Line ").append(p).append(" of a book without chapters.\n");
        File f = new File(host.getFilesDir(), "plain.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
        ActivityController<TxtPreviewActivity> c = open(f);
        c.get().findViewById(R.id.activity_txt_reader_radiogroup_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_reader_setting_textSize_switch3).performClick();
        MyTxtRecycleView list = c.get().findViewById(R.id.txt_recyclerView);
        Ui.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** An empty or missing file ends in the reader's own error: a toast and the screen closes. */
    @Test
    public void emptyOrMissingFileCloses() throws Exception {
        File empty = new File(host.getFilesDir(), "empty.txt");
        // A zero-length file, so this case fails on empty content and the next one on a missing
        // file.
        empty.createNewFile();
        for (File f : new File[]{empty, new File(host.getFilesDir(), "gone.txt")}) {
            ActivityController<TxtPreviewActivity> c = open(f);
            assertTrue(c.get().isFinishing());
            // The reader's own error string (txt_reader_erro), not the editor's word_reader_erro.
            assertEquals(host.getString(R.string.txt_reader_erro), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Gate: a non-VIP reader is asked after 15 forward page turns, and "keep reading" loads the video; a VIP reader never is. */
    @Test
    public void fifteenPageTurnsAskNonVipOnly() throws Exception {
        File f = book("UTF-8");
        ActivityController<TxtPreviewActivity> c = open(f);
        MyTxtReaderView v = c.get().findViewById(R.id.activity_txtplay_readerView);
        for (int i = 0; i < 14; i++) tap(v, 0.9f);
        // No dialog at all yet: this also shows that opening showed none, since setUp marked the
        // first-read tip as seen.
        assertNull(ShadowDialog.getLatestDialog());
        tap(v, 0.9f);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The second button is "keep reading"; it closes the prompt and starts loading the video,
        // which shows a progress dialog.
        prompt.findViewById(R.id.show_dialog_button2).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        c.pause().stop().destroy();

        // Clears the dialogs the shadow remembers, so the prompt from the first half cannot be
        // taken for a new one.
        ShadowDialog.reset();
        SharePreferenceUtil.put(host, "is_vip", true);
        c = open(f);
        v = c.get().findViewById(R.id.activity_txtplay_readerView);
        // Sixteen taps, one more than the fifteen that ask a non-VIP reader.
        for (int i = 0; i < 16; i++) tap(v, 0.9f);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == null || !d.isShowing());
    }
}
