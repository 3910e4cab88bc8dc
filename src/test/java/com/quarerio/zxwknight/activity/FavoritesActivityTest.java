/*
 * Drives the bookmark feature through Robolectric. Setup resets MyFile so each test starts with
 * one subfolder, fav, that holds one text file, and saved() reads back whatever BookmarkUtil
 * currently stores. The first test walks the whole screen path: agreeing to the consent dialog on
 * MainActivity seeds the common bookmarks, and the row's popup adds fav. FavoritesActivity then
 * lists it, a tap hands an intent back to MainActivity, and rename and delete are checked against
 * both the stored list and the RecyclerView. The second test calls BookmarkUtil directly with the
 * book_marks_json preference to check the seeding precondition and the handling of duplicates.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.models.MenuPopupWindowBean;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Bookmarks: a folder's ⋮ "add to bookmarks", then the drawer's bookmarks screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Resolved in setup from BookmarkUtil.getMyFilePath; both tests build paths under it and
     * compare stored bookmark paths against it.
     */
    private File my;

    @Before
    public void files() throws Exception {
        Ui.storageAtRoot();
        my = new File(BookmarkUtil.getMyFilePath(app));
        // Deleting the folder first removes what earlier tests left there, so the main list later
        // holds exactly one row, the fav folder.
        FileUtil.deleteFile(my);
        // Writing inside.txt also creates the fav folder; the first test later waits for this name
        // to appear once the bookmark is opened.
        Ui.write(new File(my, "fav/inside.txt"), "abc");
    }

    /**
     * Called again after each action, so each assertion reads the list as BookmarkUtil returns it
     * at that moment.
     */
    private static List<BookMarkBean> saved() {
        return BookmarkUtil.getBookMark(RuntimeEnvironment.getApplication());
    }

    /** The first start seeds the common folders; a folder added from its row shows up, opens in the main screen, is renamed and deleted. */
    @Test
    public void addOpenRenameDelete() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Agreeing in the privacy dialog seeds the common bookmarks, and the next assertion
        // expects MyFile itself as the first seeded entry.
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.privacy_dialog_sure)).performClick();
        assertEquals(my.getPath(), saved().get(0).getPath());
        ListView list = main.get().findViewById(R.id.vertical_list_view);
        // Both the adapter rows and the drawn children must reach one before the row's views can
        // be clicked; fav is the only entry under MyFile.
        Ui.waitFor(() -> Ui.rows(list).size() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.file_more_img).performClick();
        ListView pop = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        // Finds the entry by its string resource rather than its position, so a reordered menu
        // does not break the test; every matching entry is clicked.
        for (int i = 0; i < pop.getAdapter().getCount(); i++) {
            if (((MenuPopupWindowBean) pop.getAdapter().getItem(i)).name == R.string.add_to_bookmarks) {
                pop.performItemClick(null, i, i);
            }
        }
        // A new bookmark goes to the end of the stored list, so count - 1 is fav's index both in
        // storage and in the favorites RecyclerView below. With, for example, five seeded entries
        // plus fav, count is 6 and row 5 is checked.
        int count = saved().size();
        assertEquals(new File(my, "fav").getPath(), saved().get(count - 1).getPath());

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.favorites_recycler);
        View row = Ui.row(rows, count - 1);
        assertEquals("fav", ((TextView) row.findViewById(R.id.favorites_item_text)).getText().toString());
        row.performClick();
        // The tap starts MainActivity instead of showing the folder itself, and delivering that
        // intent through newIntent on the existing controller is what moves the main list into
        // fav.
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        main.newIntent(open);
        Ui.waitFor(() -> Ui.rows(list).contains("inside.txt"));

        row.findViewById(R.id.favorites_more_img).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.favorites_menu_rename).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name_edt)).setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> true);
        assertEquals("Work", saved().get(count - 1).getName());
        // The view holder is looked up again inside the condition because the adapter may rebind
        // the row after the rename, which would leave the earlier row view stale.
        Ui.waitFor(() -> rows.findViewHolderForAdapterPosition(count - 1) != null && "Work".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.favorites_item_text)).getText().toString()));

        // Uses the holder's current itemView rather than the row captured earlier, for the same
        // reason.
        rows.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.favorites_more_img).performClick();
        // The entry with the id favorites_menu_camcel removes the bookmark: after it, the stored
        // list is one entry shorter.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.favorites_menu_camcel).performClick();
        assertEquals(count - 1, saved().size());
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == count - 1);
        // Takes MainActivity through its full lifecycle so it does not outlive the test.
        main.pause().stop().destroy();
    }

    /** Before the first start's seeding, adding stores nothing; a folder already kept is not added twice. */
    @Test
    public void addNeedsSeedingAndSkipsDuplicates() {
        String fav = new File(my, "fav").getPath();
        // Nothing has been seeded yet, so this add writes nothing and the key still reads back as
        // the default.
        BookmarkUtil.addBookmark(app, fav);
        assertEquals("", SharePreferenceUtil.get(app, "book_marks_json", ""));
        // Seeds the list by hand with makeCommonBookmarks, which meets the precondition the first
        // add lacked.
        SharePreferenceUtil.put(app, "book_marks_json", BookmarkUtil.makeCommonBookmarks(app));
        int common = saved().size();
        // Two identical adds: the first appends and the second is refused with the bookmark_exists
        // toast, so the size grows by one only. With common = 5, the list ends at 6.
        BookmarkUtil.addBookmark(app, fav);
        BookmarkUtil.addBookmark(app, fav);
        assertEquals(common + 1, saved().size());
        assertEquals(app.getString(R.string.bookmark_exists), ShadowToast.getTextOfLatestToast());
        // The stored name is the folder's last path segment.
        assertTrue(saved().stream().anyMatch(b -> b.getPath().equals(fav) && b.getName().equals("fav")));
    }
}
