/*
 * Drives the recycle-bin screen under Robolectric against real files on disk. binWith builds the
 * bin for each test by writing files into an emptied MyFile folder and deleting each one to the
 * trash. Each test then builds RecoveryActivity and acts through its rows, popup menus and
 * confirmation dialogs, and rowMenu finds a row by its shown name and clicks one entry of that
 * row's popup. The first test carries state across screens: a cut made in the bin is pasted later
 * in MainActivity, after the bin screen has been torn down. Assertions check both the adapter's
 * item count and the files on disk.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The recycle bin, from the drawer, with files deleted to it. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {
    /**
     * Application context used for the preference writes and for the BookmarkUtil path lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A later start whose bin holds just these files, deleted to it from an emptied MyFile. */
    private void binWith(String... names) throws Exception {
        Ui.freshEventBus();
        Ui.storageAtRoot();
        // Stored as accepted before any screen is built.
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        File my = new File(BookmarkUtil.getMyFilePath(app));
        // Both the MyFile folder and the bin folder are removed first, so the counts asserted
        // later (2, 1, 12 and 11 files) cover only the files named here and nothing left over from
        // an earlier test.
        FileUtil.deleteFile(my);
        FileUtil.deleteFile(new File(BookmarkUtil.getRecover(app)));
        for (String name : names) {
            // Each file gets content before it is sent to the bin, so the bin receives a real
            // non-empty file rather than a missing path.
            Ui.write(new File(my, name), "abc");
            FileUtil.deleteFileToTrash(new File(my, name), app);
        }
    }

    /** The ⋮ menu of the bin's row that shows this name. */
    private void rowMenu(RecyclerView rows, String name, int item) throws Exception {
        // Rows only exist as children once the RecyclerView has laid some out, and only laid-out
        // rows are searched, so the name must be among the visible ones.
        Ui.waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.recovery_item_text)).getText().toString())) {
                row.findViewById(R.id.recovery_more_img).performClick();
                // The row's ⋮ click shows a popup window, and the menu entry is looked up in the
                // newest popup the application recorded, which is the one just opened.
                shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
                return;
            }
        }
        // Reached when no laid-out row shows the name; the failure message names the row that was
        // sought.
        throw new AssertionError("no row " + name);
    }

    /** Files deleted to the bin are listed; cut then paste in the main screen brings one back; delete removes the other for good. */
    @Test
    public void listCutBackAndDeleteForGood() throws Exception {
        binWith("a.txt", "b.txt");
        File my = new File(BookmarkUtil.getMyFilePath(app));
        File bin = new File(BookmarkUtil.getRecover(app));

        // setup() runs create, start, resume and makes the screen visible, so the bin list starts
        // loading straight away.
        ActivityController<RecoveryActivity> screen = Robolectric.buildActivity(RecoveryActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recovery_recycler);
        // Two items confirm that both files from binWith reached the bin before any menu is used.
        Ui.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Cut leaves a.txt in the bin for now; it is moved out only by the paste in MainActivity
        // below.
        rowMenu(rows, "a.txt", R.id.recovery_menu_cut);
        rowMenu(rows, "b.txt", R.id.recovery_menu_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog is what deletes b.txt for good, so the check after it needs both
        // the file gone and one row left (a.txt).
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> !new File(bin, "b.txt").exists() && rows.getAdapter().getItemCount() == 1);
        screen.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = main.get().findViewById(R.id.vertical_list_view);
        // The list is expected empty at first, because binWith emptied MyFile.
        Ui.waitFor(() -> Ui.rows(list).isEmpty());
        main.get().findViewById(R.id.menu_paste).performClick();
        Ui.waitFor(() -> Ui.rows(list).contains("a.txt"));
        assertTrue(new File(my, "a.txt").isFile());
        assertFalse(new File(bin, "a.txt").exists());
        // Zero entries shows that the paste moved a.txt out of the bin and that nothing else
        // remained there.
        assertEquals(0, bin.list().length);
        main.pause().stop().destroy();
    }

    /** Theme following the system: on a device in night mode, edit mode shows the dark icons. */
    @Test
    public void systemThemeAtNightShowsDarkIcons() throws Exception {
        binWith("a.txt");
        SharePreferenceUtil.put(app, "night_theme", "system");
        // "system" makes the app follow the device theme, and the +night qualifier puts the
        // Robolectric device into night mode, so the dark icon set is expected.
        RuntimeEnvironment.setQualifiers("+night");
        ActivityController<RecoveryActivity> screen = Robolectric.buildActivity(RecoveryActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recovery_recycler);
        Ui.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The edit button opens a popup of bulk actions, and its first image button is the one
        // compared.
        screen.get().findViewById(R.id.recovery_edit_img).performClick();
        ImageView delete = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recovery_button_image1);
        // getCreatedFromResId reports which resource the drawable was loaded from, so this checks
        // that the dark variant was picked rather than just any image.
        assertEquals(R.mipmap.delete_menu_dark, shadowOf(delete.getDrawable()).getCreatedFromResId());
        screen.pause().stop().destroy();
    }

    /** Edit mode in a bin longer than the screen: a ticked file stays chosen while the list scrolls, and Delete removes it. */
    @Test
    public void aTickedFileOutlastsScrolling() throws Exception {
        // Twelve files give more rows than fit on the screen, so scrolling takes the first row out
        // of view.
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            names[i] = i + ".txt";
        }
        binWith(names);
        File bin = new File(BookmarkUtil.getRecover(app));

        ActivityController<RecoveryActivity> screen = Robolectric.buildActivity(RecoveryActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recovery_recycler);
        Ui.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 12);
        screen.get().findViewById(R.id.recovery_edit_img).performClick();
        View first = Ui.row(rows, 0);
        // The name is read from the row rather than assumed, since the screen decides the list
        // order.
        String name = ((TextView) first.findViewById(R.id.recovery_item_text)).getText().toString();
        // In edit mode a row click ticks the file.
        first.performClick();
        // Scrolling to the last position takes the ticked first row off screen, which is what the
        // tick has to survive.
        rows.scrollToPosition(11);
        Ui.row(rows, 11);
        // This popup entry, confirmed through its dialog, acts on the ticked file.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recovery_button_rename).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> !new File(bin, name).exists());
        // 11 of 12 files left shows that only the ticked file went, and not another file whose row
        // view took its place.
        assertEquals(11, bin.list().length);
        screen.pause().stop().destroy();
    }
}
