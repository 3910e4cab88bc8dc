/*
 * Checks HistoryActivity against records written straight into the HistoryEntryManager store, one
 * for each kind: a book, a video and an image, each backed by a real file under MyFile/h. Setup
 * wipes that folder and the recycle bin, and show() builds the screen. The helpers edit() and then
 * delete() must run in that order, because the delete choice is taken from the popup that the
 * delete button opens. The first test walks the three tabs and checks which viewer each row starts
 * and which extra carries the path. The second checks the empty-selection toast and the
 * record-and-file choice, which also clears the book's reader marks.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.HistoryAdapter;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.greendao.TxtReaderGreenDaoManager;
import com.quarerio.zxwknight.greendao.TxtReaderModel;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The history, from the drawer, with the rows the viewers and players write. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    /**
     * Set by show(); next(), edit() and delete() all act on the screen and rows built by the most
     * recent show() call.
     */
    private HistoryActivity screen;
    private RecyclerView rows;

    @Before
    public void opened() throws Exception {
        dir = new File(BookmarkUtil.getMyFilePath(app), "h");
        FileUtil.deleteFile(dir);
        // The bin is cleared too, because the second test asserts that book.txt arrives there.
        FileUtil.deleteFile(new File(BookmarkUtil.getRecover(app)));
        // Each pair is a file name and the type string stored with its record; the tests expect
        // each type under its own tab: book on the first tab, video on the video tab, image on the
        // photo tab.
        String[][] files = {{"book.txt", "book"}, {"clip.mp4", "video"}, {"pic.png", "image"}};
        for (String[] f : files) {
            Ui.write(new File(dir, f[0]), "abc");
            // The 40f stored here is the progress that the book's row shows as 40%.
            new HistoryEntryManager().setHistoryEntryDao(new HistoryEntry(null, false, 40f, new File(dir, f[0]).getPath(), System.currentTimeMillis(), f[1], 0L));
        }
    }

    private void show() {
        screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        rows = screen.findViewById(R.id.history_recycler);
    }

    /**
     * Reads the title text of row i as the adapter currently binds it.
     */
    private String name(int i) throws Exception {
        return ((TextView) Ui.row(rows, i).findViewById(R.id.recovery_item_text)).getText().toString();
    }

    /**
     * Peeks first so the wait does not use up the intent, then takes it, which removes it from the
     * queue; the next call therefore sees only later starts.
     */
    private Intent next() throws Exception {
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Edit mode: the rows show their ticks once drawn again. */
    private void edit() throws Exception {
        screen.findViewById(R.id.history_edit_img).performClick();
        // The tick appears only once row 0 is bound again, so the condition checks that holder's
        // checkbox visibility rather than a flag on the activity.
        Ui.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recovery_cbx).getVisibility() == View.VISIBLE);
    }

    /**
     * choice is the view id of the popup entry: history_popupwindow_delete1 drops only the record,
     * and history_popupwindow_delete2 drops the record and moves the file to the bin, as the two
     * tests assert.
     */
    private void delete(int choice) throws Exception {
        screen.findViewById(R.id.history_popupwindow_delete).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        // Each caller removes every row in its tab, so the adapter is expected to end empty.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** Each tab lists its kind and reopens it in its viewer; a deleted record leaves the file. */
    @Test
    public void tabsReopenAndDeleteRecord() throws Exception {
        // Consent is stored before MainActivity starts, using the same preference that LaunchTest
        // shows being written on Agree.
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        show();
        assertEquals("book.txt", name(0));
        // The first tab lists only the book record, along with its stored progress.
        assertEquals("40%", ((TextView) Ui.row(rows, 0).findViewById(R.id.recovery_item_text3)).getText().toString());
        Ui.row(rows, 0).performClick();
        Intent book = next();
        assertEquals(TxtPreviewActivity.class.getName(), book.getComponent().getClassName());
        // Each viewer reads the path from a different place: filePath for text, VideoPath for
        // video, while the image viewer takes a position in the static ImagePreviewActivity.paths
        // list.
        assertEquals(new File(dir, "book.txt").getPath(), book.getStringExtra("filePath"));

        screen.findViewById(R.id.history_videoBtn).performClick();
        assertEquals("clip.mp4", name(0));
        Ui.row(rows, 0).performClick();
        Intent video = next();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(new File(dir, "clip.mp4").getPath(), video.getStringExtra("VideoPath"));
        edit();
        Ui.row(rows, 0).performClick();
        // Record only: the history row is gone, but the video file stays in place.
        delete(R.id.history_popupwindow_delete1);
        assertNull(new HistoryEntryManager().getEntryHistory(new File(dir, "clip.mp4").getPath()));
        assertTrue(new File(dir, "clip.mp4").exists());
        screen.findViewById(R.id.history_cancel).performClick();

        screen.findViewById(R.id.history_photo).performClick();
        assertEquals("pic.png", name(0));
        Ui.row(rows, 0).performClick();
        Intent image = next();
        assertEquals(ImagePreviewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(new File(dir, "pic.png").getPath(), ImagePreviewActivity.paths.get(image.getIntExtra("currentPosition", -1)));
        // Opening an image also finishes the history screen.
        assertTrue(screen.isFinishing());
        main.pause().stop().destroy();
    }

    /** Delete asks for a selection first; "record and file" moves the file to the bin and drops the book's reader marks. */
    @Test
    public void deleteNeedsSelectionAndRecordAndFileGoesToBin() throws Exception {
        // A reader mark stored for book.txt, to check that deleting the record and the file also
        // removes it.
        TxtReaderModel mark = new TxtReaderModel();
        mark.setFilePath(new File(dir, "book.txt").getPath());
        new TxtReaderGreenDaoManager().setTxtReaderModel(mark);
        show();
        edit();
        // Delete with nothing ticked shows history_toast instead of the choice popup.
        screen.findViewById(R.id.history_popupwindow_delete).performClick();
        assertEquals(app.getString(R.string.history_toast), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.history_popupwindow_checkAll).performClick();
        // The first tab holds only book.txt, so check all selects one record.
        Ui.waitFor(() -> ((HistoryAdapter) rows.getAdapter()).getListHist().size() == 1);
        delete(R.id.history_popupwindow_delete2);
        assertFalse(new File(dir, "book.txt").exists());
        // The file is moved to the bin under its own name rather than deleted.
        assertTrue(new File(BookmarkUtil.getRecover(app), "book.txt").exists());
        assertNull(new HistoryEntryManager().getEntryHistory(new File(dir, "book.txt").getPath()));
        assertEquals(0, new TxtReaderGreenDaoManager().queryTxtReaderModelAll(mark.getFilePath()).size());
    }
}
