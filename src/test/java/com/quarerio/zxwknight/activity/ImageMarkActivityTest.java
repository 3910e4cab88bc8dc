/*
 * Seeds image marks directly through ImageMarkEntryManager for a folder, pics, that holds two
 * images and a text file. Setup then builds ImageMarkActivity, so every test starts on the list.
 * Row actions go through each row's PopupMenu by calling its click listener with the menu item,
 * and renames go through the latest AlertDialog, whose view is the name field. The tests check
 * both the RecyclerView and the stored marks after each change; the edit-bar tests use the bar
 * popup that mark_edit_img opens and click all their buttons on that one view.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.MarkAdapter;
import com.quarerio.zxwknight.greendao.ImageMarkEntry;
import com.quarerio.zxwknight.greendao.ImageMarkEntryManager;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

/** The image bookmarks screen, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ImageMarkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    private ImageMarkActivity screen;
    private RecyclerView rows;

    @Before
    public void marks() throws Exception {
        dir = new File(BookmarkUtil.getMyFilePath(app), "pics");
        FileUtil.deleteFile(dir);
        // n.txt is written but never marked; the viewer opened from a mark is expected to get only
        // the two image paths.
        for (String name : new String[]{"a.png", "b.png", "n.txt"}) {
            Ui.write(new File(dir, name), "abc");
        }
        // Saved as the viewer's "add to image bookmarks" saves them.
        for (String name : new String[]{"a.png", "b.png"}) {
            ImageMarkEntry mark = new ImageMarkEntry();
            mark.setTitle(name);
            mark.setFilePath(new File(dir, name).getPath());
            // b.png is saved second, and the first test expects it at the top of the newest-first
            // list.
            mark.setLatestDate(System.currentTimeMillis());
            new ImageMarkEntryManager().setDownloadEntryDao(mark);
        }
        screen = Robolectric.buildActivity(ImageMarkActivity.class).setup().get();
        rows = screen.findViewById(R.id.mark_recycler);
    }

    private String title(int i) throws Exception {
        return ((TextView) Ui.row(rows, i).findViewById(R.id.image_mark_recycler_item_title)).getText().toString();
    }

    /**
     * Calls the menu's listener directly with the item found by id, the item a tap on that entry
     * would deliver; i is the adapter position of the row.
     */
    private void rowMenu(int i, int item) throws Exception {
        Ui.row(rows, i).findViewById(R.id.image_mark_recycler_item_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Ui.waitFor(() -> true);
    }

    private static void rename(String name) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> true);
    }

    /** Newest first; a tap opens the viewer on the folder's images; rename and delete change the saved marks. */
    @Test
    public void listOpenRenameDelete() throws Exception {
        assertEquals("b.png", title(0));
        Ui.row(rows, 0).findViewById(R.id.image_mark_recycler_item_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The start position is the tapped image's index in the static paths list that the screen
        // filled, not the row index; that list holds two entries, a.png and b.png.
        assertEquals(ImagePreviewActivity.paths.indexOf(new File(dir, "b.png").getPath()), next.getIntExtra("currentPosition", -1));
        assertEquals(2, ImagePreviewActivity.paths.size());

        // Renaming row 0 changes b.png's mark, which is also first in storage.
        rowMenu(0, R.id.image_mark_rename);
        rename("Blue");
        assertEquals("Blue", title(0));
        assertEquals("Blue", new ImageMarkEntryManager().queryDownloadAll().get(0).getTitle());

        // Row 1 is deleted before row 0 so that the remaining mark is still at position 0 for the
        // second call; in the other order, the second call would ask for a row that no longer
        // exists.
        rowMenu(1, R.id.image_mark_delete);
        rowMenu(0, R.id.image_mark_delete);
        assertEquals(0, new ImageMarkEntryManager().queryDownloadAll().size());
        // With no marks left, mark_layout is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mark_layout).getVisibility());
    }

    /** Edit mode: rename works with exactly one mark ticked; check all then delete removes every mark. */
    @Test
    public void editBarRenamesOneDeletesAll() throws Exception {
        screen.findViewById(R.id.mark_edit_img).performClick();
        View bar = shadowOf(app).getLatestPopupWindow().getContentView();
        Ui.row(rows, 0).performClick();
        // Two rows are ticked and rename needs exactly one, so no dialog opens.
        Ui.row(rows, 1).performClick();
        bar.findViewById(R.id.mark_button_rename).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Unticking row 1 leaves only row 0 ticked, so rename now shows its dialog.
        Ui.row(rows, 1).performClick();
        bar.findViewById(R.id.mark_button_rename).performClick();
        rename("Only");
        // The renamed mark keeps its place at the top.
        assertEquals(Arrays.asList("Only", "a.png"), Arrays.asList(title(0), title(1)));

        bar.findViewById(R.id.mark_button_checkAll).performClick();
        // Check all ticks every mark at once.
        Ui.waitFor(() -> ((MarkAdapter) rows.getAdapter()).getCheckList().size() == 2);
        bar.findViewById(R.id.mark_button_delete).performClick();
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, new ImageMarkEntryManager().queryDownloadAll().size());
        // After the delete, the edit icon is visible again.
        assertTrue(screen.findViewById(R.id.mark_edit_img).getVisibility() == View.VISIBLE);
    }

    /** Check all in a list longer than the screen, then delete: the marks below the screen go too. */
    @Test
    public void checkAllDeletesMarksOffScreen() throws Exception {
        // Twelve more marks, all on a.png; with the two from setup the list has fourteen rows,
        // more than fit on the screen.
        for (int i = 0; i < 12; i++) {
            ImageMarkEntry mark = new ImageMarkEntry();
            mark.setTitle("m" + i);
            mark.setFilePath(new File(dir, "a.png").getPath());
            mark.setLatestDate(System.currentTimeMillis());
            new ImageMarkEntryManager().setDownloadEntryDao(mark);
        }
        // Rebuilt so the screen loads all fourteen marks.
        screen = Robolectric.buildActivity(ImageMarkActivity.class).setup().get();
        rows = screen.findViewById(R.id.mark_recycler);
        screen.findViewById(R.id.mark_edit_img).performClick();
        View bar = shadowOf(app).getLatestPopupWindow().getContentView();
        bar.findViewById(R.id.mark_button_checkAll).performClick();
        Ui.row(rows, 0);
        bar.findViewById(R.id.mark_button_delete).performClick();
        // The store must be empty, including marks whose rows were never bound to a view.
        assertEquals(0, new ImageMarkEntryManager().queryDownloadAll().size());
    }
}
