/*
 * Robolectric tests of the archive settings screen. The first test makes choices in the screen's
 * list dialogs, checks its labels, and then checks that compressing from the settings sheet and
 * extracting through the archive dialog both follow those choices. The second checks that
 * confirming the ratio picker without scrolling keeps the shown value.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.NumberPickerDialog;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.UnZipDialog;
import com.quarerio.zxwknight.widgets.ZipSettingPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnZipSetActivityTest {

    private static void choose(int item) throws InterruptedException {
        // Waits for a showing AlertDialog and clicks its list entry by 0-based position, so
        // choose(1) takes the second entry.
        AlertDialog d = dialog(AlertDialog.class);
        d.getListView().performItemClick(null, item, 0);
    }

    /** Type 7z, one archive per item and "my folder" as extract path change what compress and extract make. */
    @Test
    public void choicesChangeWhatCompressAndExtractMake() throws Exception {
        // The host is made visible because the settings sheet is later shown at its window's decor
        // view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        UnZipSetActivity set = Robolectric.buildActivity(UnZipSetActivity.class, new Intent(host, UnZipSetActivity.class)).setup().visible().get();
        set.findViewById(R.id.compress_type_layout).performClick();
        choose(1);
        set.findViewById(R.id.compress_zip_layout).performClick();
        choose(1);
        set.findViewById(R.id.filepath_zip_layout).performClick();
        choose(1);
        // The MyFile folder is expected both as the shown extract path and as the place the
        // archive is extracted to.
        String myFile = BookmarkUtil.getMyFilePath(set);
        assertEquals("7z", ((TextView) set.findViewById(R.id.compress_type_tv)).getText().toString());
        assertEquals(set.getString(R.string.unzip_only_text2), ((TextView) set.findViewById(R.id.compress_zip_tv)).getText().toString());
        assertEquals(myFile, ((TextView) set.findViewById(R.id.file_path_zip_tv)).getText().toString());

        File dir = Files.createTempDirectory("set").toFile();
        File a = Files.write(new File(dir, "a.txt").toPath(), "alpha".getBytes()).toFile();
        File b = Files.write(new File(dir, "b.txt").toPath(), "beta".getBytes()).toFile();
        // A sheet over both files; with one archive per item chosen, each file gets its own 7z
        // named after it next to it.
        ZipSettingPopupWindow sheet = new ZipSettingPopupWindow(host, Arrays.asList(a, b));
        sheet.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sheet.getContentView().findViewById(R.id.zip_setting_popupwindow_button).performClick();
        // Compression runs in the background, so the test polls until both archives exist.
        waitFor(() -> new File(dir, "a.7z").isFile() && new File(dir, "b.7z").isFile());

        FileUtil.openFile(host, new File(dir, "a.7z"), null, null);
        // Opening a 7z shows the extract dialog. Its button starts extraction, and the next dialog
        // appears only once extraction is done.
        dialog(UnZipDialog.class).findViewById(R.id.unzip_dialog_button).performClick();
        dialog(UZPopupDialog.class);
        // The archive a.7z is extracted into a folder named a under MyFile, so its file is at
        // a/a.txt.
        assertArrayEquals("alpha".getBytes(), Files.readAllBytes(new File(myFile, "a/a.txt").toPath()));
    }

    /** OK on the ratio picker without scrolling keeps the ratio it shows. */
    @Test
    public void ratioPickerOkKeepsShownRatio() throws Exception {
        UnZipSetActivity set = Robolectric.buildActivity(UnZipSetActivity.class).setup().visible().get();
        set.findViewById(R.id.compress_ratio_layout).performClick();
        dialog(NumberPickerDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 5 is the value the picker shows when it opens, so OK without scrolling must keep it.
        assertEquals("5", ((TextView) set.findViewById(R.id.compress_ratio_tv)).getText().toString());
    }
}
