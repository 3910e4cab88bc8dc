/*
 * Opens ImagePreviewActivity the way a tap in a folder list does: FileUtil.openFile runs on a
 * plain Activity, and the intent it starts is passed to the viewer, which then works on the static
 * ImagePreviewActivity.paths list. Setup writes three images into MyFile/pics and empties the bin,
 * and dialogs are answered by finding a button's text in the latest dialog. The tests check the
 * n/m counter, whether a deleted image moves to the bin or is deleted for good depending on where
 * it lives, and saving a mark from the PopupMenu. They also check history written on destroy,
 * subject to the Image_Auto_Save preference, and a start position past the end of the list.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.greendao.ImageMarkEntry;
import com.quarerio.zxwknight.greendao.ImageMarkEntryManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The image viewer, opened as a tap in a folder opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    /**
     * Kept so each test can take the viewer through pause, stop and destroy, after which history
     * is checked.
     */
    private ActivityController<ImagePreviewActivity> controller;

    @Before
    public void images() throws Exception {
        dir = new File(BookmarkUtil.getMyFilePath(app), "pics");
        FileUtil.deleteFile(dir);
        FileUtil.deleteFile(new File(BookmarkUtil.getRecover(app)));
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            Ui.write(new File(dir, name), "abc");
        }
    }

    /** What a tap on the file in its folder's list does. */
    private ImagePreviewActivity open(File folder, String name) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FileUtil.openFile(list, new File(folder, name), FileUtil.getAllChildFiles(folder), null);
        // The viewer is built from the intent that the list activity started, so it gets exactly
        // the extras openFile set.
        controller = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void press(int text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Finds the button by its visible text, resolved in the dialog's own context, so no view
        // id is needed for the dialog's buttons.
        Ui.withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(text)).performClick();
        Ui.waitFor(() -> true);
    }

    /** The folder's three images page by swiping; delete moves one to the bin; a mark is saved; leaving records the history. */
    @Test
    public void swipeDeleteMarkAndHistory() throws Exception {
        ImagePreviewActivity a = open(dir, "b.png");
        // b.png is the second of three images, so the counter reads 2/3.
        assertEquals("2/3", text(a, R.id.mTvImageCount));
        assertEquals("b.png", text(a, R.id.image_filename));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The last path is read from paths rather than named, so the test does not depend on how
        // openFile orders the folder.
        String last = ImagePreviewActivity.paths.get(2);
        assertEquals("3/3", text(a, R.id.mTvImageCount));
        assertEquals(new File(last).getName(), text(a, R.id.image_filename));

        a.findViewById(R.id.mTvImageDelete).performClick();
        // Outside the bin, remove_file_button2 moves the file to the bin; with the last of three
        // removed, the counter reads 2/2.
        press(R.string.remove_file_button2);
        assertFalse(new File(last).exists());
        assertTrue(new File(BookmarkUtil.getRecover(app), new File(last).getName()).exists());
        assertEquals("2/2", text(a, R.id.mTvImageCount));
        // Index 1 is now the last image; both the mark and the history are expected for it.
        String shown = ImagePreviewActivity.paths.get(1);

        a.findViewById(R.id.image_mark).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.image_mark_save));
        List<ImageMarkEntry> marks = new ImageMarkEntryManager().queryDownloadAll();
        assertEquals(1, marks.size());
        assertEquals(shown, marks.get(0).getFilePath());

        controller.pause().stop().destroy();
        // History is recorded once the viewer is destroyed, with the type image.
        assertEquals("image", new HistoryEntryManager().getEntryHistory(shown).getType());
    }

    /** An image in the bin is deleted for good; with image history off nothing is recorded. */
    @Test
    public void binImagesGoForGoodAndHistoryFollowsTheSetting() throws Exception {
        // Image history is off; the final check looks for a record of y.png, the image left
        // showing when the viewer is destroyed.
        SharePreferenceUtil.put(app, "Image_Auto_Save", false);
        File bin = new File(BookmarkUtil.getRecover(app));
        Ui.write(new File(bin, "x.png"), "abc");
        Ui.write(new File(bin, "y.png"), "abc");
        ImagePreviewActivity a = open(bin, "x.png");
        a.findViewById(R.id.mTvImageDelete).performClick();
        // Inside the bin the dialog offers delete instead, and the file is removed rather than
        // moved, leaving one file in the bin.
        press(R.string.delete);
        assertFalse(new File(bin, "x.png").exists());
        assertEquals(1, bin.list().length);
        assertEquals("1/1", text(a, R.id.mTvImageCount));
        controller.pause().stop().destroy();
        assertNull(new HistoryEntryManager().getEntryHistory(new File(bin, "y.png").getPath()));
    }

    /** A start position past the list shows the first image, and a mark saved there is of that image. */
    @Test
    public void startPastTheListMarksTheFirstImage() {
        // Sets paths directly to two images and starts the viewer at position 5, past the last
        // index, 1.
        ImagePreviewActivity.paths = new ArrayList<>(Arrays.asList(new File(dir, "a.png").getPath(), new File(dir, "b.png").getPath()));
        controller = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent(app, ImagePreviewActivity.class).putExtra("currentPosition", 5)).setup();
        ImagePreviewActivity a = controller.get();
        // A counter of 1/2 shows that the out-of-range position fell back to the first image.
        assertEquals("1/2", text(a, R.id.mTvImageCount));
        a.findViewById(R.id.image_mark).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.image_mark_save));
        assertEquals(ImagePreviewActivity.paths.get(0), new ImageMarkEntryManager().queryDownloadAll().get(0).getFilePath());
    }
}
