/*
 * Robolectric tests that compress files through the zip settings sheet and extract the results
 * through FileUtil.openFile, comparing each extracted file with its source byte for byte. Each
 * test gets its own temp directory holding two random files; archives and extracted folders appear
 * next to them and are found by name. Preferences (is_vip, compress_type, Zip_Setting_Password,
 * compress_7z_size) are written before the sheet is opened to choose the options. Results arrive
 * later, so the tests poll with waitFor for the success toast or a result dialog.
 */
package com.quarerio.zxwknight.widgets;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static com.quarerio.zxwknight.activity.Ui.edit;
import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipFile;

/** Compress from the zip sheet, extract by opening the archive (UnZipDialog). */
@RunWith(RobolectricTestRunner.class)
public class ZipSettingPopupWindowTest {
    private Activity activity;
    private File dir, a, b;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        activity.setTheme(R.style.AppTheme);
        // A fresh directory per test keeps made() and dir.list() counting only this test's files.
        dir = Files.createTempDirectory("zip").toFile();
        // 40000 bytes in a.bin and 10 bytes in b.txt, so the two-file archive holds one large
        // entry and one tiny one.
        a = file("a.bin", 40000);
        b = file("b.txt", 10);
    }

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // The size seeds the generator, so the content is repeatable: any two files of the same
        // size get identical bytes.
        new Random(size).nextBytes(bytes);
        return Files.write(new File(dir, name).toPath(), bytes).toFile();
    }

    /** Opens the sheet for the files as the ⋮ menu does and returns its view. */
    private View sheet(File... files) {
        // Passes a mutable list of the given files; with no arguments the list is empty, which
        // refusalsAndDamagedArchive relies on.
        ZipSettingPopupWindow popup = new ZipSettingPopupWindow(activity, new ArrayList<>(Arrays.asList(files)));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popup.getContentView();
    }

    private File[] made(String regex) {
        // Matches on the bare file name only; for example, "\\d{8}-\\d{6}\\.zip" picks out the
        // timestamp-named archive and ignores a.bin and b.txt.
        return dir.listFiles((d, n) -> n.matches(regex));
    }

    /** Extracts through FileUtil.openFile → UnZipDialog; returns the result dialog (UZPopupDialog or failure). */
    private Dialog extract(File archive, String password) throws Exception {
        Dialog progress = null;
        FileUtil.openFile(activity, archive, null, null);
        // Confirms extraction in UnZipDialog; the password dialog, if one comes, appears only
        // after this click.
        dialog(UnZipDialog.class).findViewById(R.id.unzip_dialog_button).performClick();
        // Only archives made with a password are extracted with one; otherwise no
        // ZipPasswordDialog is looked for.
        if (password != null) {
            ZipPasswordDialog ask = dialog(ZipPasswordDialog.class);
            ((EditText) ask.findViewById(R.id.zippassword_dialog_editText)).setText(password);
            ask.findViewById(R.id.zippassword_dialog_button1).performClick();
        }
        // An AlertDialog means extraction failed and a UZPopupDialog means it succeeded; polling
        // stops at whichever appears first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog || ShadowDialog.getLatestDialog() instanceof UZPopupDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        // Dismissed before returning, so it does not stay open over the next step; callers still
        // read its type and message.
        result.dismiss();
        return result;
    }

    private void same(File expected, File actual) throws Exception {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    /** Two files make yyyyMMdd-HHmmss.zip; extracting gives "<name>", then "<name>(1)". */
    @Test
    public void compressTwoFilesAndExtractTwice() throws Exception {
        // Default settings, so two files give one archive named by the current time.
        sheet(a, b).findViewById(R.id.zip_setting_popupwindow_button).performClick();
        // Waits for both the file and the toast, so the archive is complete before it is opened.
        waitFor(() -> made("\\d{8}-\\d{6}\\.zip").length == 1 && ShadowToast.showedToast(activity.getString(R.string.compress_success)));
        File zip = made("\\d{8}-\\d{6}\\.zip")[0];
        try (ZipFile z = new ZipFile(zip)) {
            // One entry for each selected file.
            assertEquals(2, z.size());
        }
        // The output folder is named after the archive without ".zip".
        String name = zip.getName().replace(".zip", "");
        assertTrue(extract(zip, null) instanceof UZPopupDialog);
        same(a, new File(dir, name + "/a.bin"));
        same(b, new File(dir, name + "/b.txt"));
        // The first folder already exists, so the second extraction goes to "<name>(1)".
        assertTrue(extract(zip, null) instanceof UZPopupDialog);
        same(a, new File(dir, name + "(1)/a.bin"));
    }

    /** Password compression is for VIP (here set by the test); a wrong password fails cleanly, the right one extracts. */
    @Test
    public void passwordArchiveNeedsVipAndTheRightPassword() throws Exception {
        // No VIP flag has been set yet at this point.
        Switch pass = sheet(a, b).findViewById(R.id.zip_setting_2_switch);
        pass.setChecked(true);
        // Turning the switch on without VIP brings up a UZPopupDialog whose button opens
        // BuyActivity, and the password preference stays false.
        dialog(UZPopupDialog.class).findViewById(R.id.ziputil_dialog_button).performClick();
        assertEquals(BuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse((boolean) SharePreferenceUtil.get(activity, "Zip_Setting_Password", false));

        // Opens a new sheet, so the switch is read again with VIP now set.
        SharePreferenceUtil.put(activity, "is_vip", true);
        View view = sheet(a, b);
        ((Switch) view.findViewById(R.id.zip_setting_2_switch)).setChecked(true);
        view.findViewById(R.id.zip_setting_popupwindow_button).performClick();
        AlertDialog ask = dialog(AlertDialog.class);
        // edit(...) finds the EditText in the password prompt's views.
        edit(ask.getWindow().getDecorView()).setText("s3cret");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> made("\\d{8}-\\d{6}\\.zip").length == 1 && ShadowToast.showedToast(activity.getString(R.string.compress_success)));
        File zip = made("\\d{8}-\\d{6}\\.zip")[0];
        String name = zip.getName().replace(".zip", "");

        // The wrong password gives an AlertDialog carrying password_error and leaves no
        // half-extracted folder.
        AlertDialog failed = (AlertDialog) extract(zip, "wrong");
        assertTrue(shadowOf(failed).getMessage().toString().contains(activity.getString(R.string.password_error)));
        assertFalse(new File(dir, name).exists());
        assertTrue(extract(zip, "s3cret") instanceof UZPopupDialog);
        same(a, new File(dir, name + "/a.bin"));
    }

    /** An apostrophe in a file name or a password stays inside its argument of the command. */
    @Test
    public void apostropheInNameAndPassword() throws Exception {
        // A single file gives an archive named after the file without its extension ("it's.zip"),
        // not the timestamp name used for two files.
        File quoted = file("it's.txt", 10);
        SharePreferenceUtil.put(activity, "is_vip", true);
        View view = sheet(quoted);
        ((Switch) view.findViewById(R.id.zip_setting_2_switch)).setChecked(true);
        view.findViewById(R.id.zip_setting_popupwindow_button).performClick();
        AlertDialog ask = dialog(AlertDialog.class);
        edit(ask.getWindow().getDecorView()).setText("pa'ss");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.compress_success)));
        assertTrue(extract(new File(dir, "it's.zip"), "pa'ss") instanceof UZPopupDialog);
        same(quoted, new File(dir, "it's/it's.txt"));
    }

    /** tar with a password is refused, an empty selection makes nothing, a damaged archive fails and leaves no folder. */
    @Test
    public void refusalsAndDamagedArchive() throws Exception {
        // An empty selection produces only the select_no_file toast.
        sheet().findViewById(R.id.zip_setting_popupwindow_button).performClick();
        assertEquals(activity.getString(R.string.select_no_file), ShadowToast.getTextOfLatestToast());
        SharePreferenceUtil.put(activity, "is_vip", true);
        SharePreferenceUtil.put(activity, "Zip_Setting_Password", true);
        // Asking for tar with the password option on is refused with tar_password_error.
        SharePreferenceUtil.put(activity, "compress_type", "tar");
        sheet(a, b).findViewById(R.id.zip_setting_popupwindow_button).performClick();
        assertEquals(activity.getString(R.string.tar_password_error), ShadowToast.getTextOfLatestToast());
        // Only a and b remain, so the refused run wrote nothing.
        assertEquals(2, dir.list().length);

        // 3000 random bytes with a .zip name; the failure dialog's message is just the file name,
        // and no "bad" folder is created.
        File bad = file("bad.zip", 3000);
        AlertDialog failed = (AlertDialog) extract(bad, null);
        assertEquals("bad.zip", shadowOf(failed).getMessage().toString());
        assertFalse(new File(dir, "bad").exists());
    }

    /** Split volumes (sizes from the settings) make .001, .002 … that extract back from the first part. */
    @Test
    public void splitVolumesExtractBack() throws Exception {
        // Random bytes barely compress, so 2,500,000 of them with the size setting at 1 are
        // expected to make three volumes.
        File big = file("big.bin", 2_500_000);
        SharePreferenceUtil.put(activity, "compress_7z_size", 1);
        View view = sheet(big);
        ((Switch) view.findViewById(R.id.zip_setting_3_switch)).setChecked(true);
        view.findViewById(R.id.zip_setting_popupwindow_button).performClick();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.compress_success)));
        List<String> parts = Arrays.asList(dir.list((d, n) -> n.startsWith("big.7z.")));
        // dir.list() gives no fixed order, so the names are sorted before comparing.
        parts.sort(null);
        assertEquals(Arrays.asList("big.7z.001", "big.7z.002", "big.7z.003"), parts);
        // Extraction starts from the .001 part, and the output folder is named "big.7z", the part
        // name without ".001".
        assertTrue(extract(new File(dir, "big.7z.001"), null) instanceof UZPopupDialog);
        same(big, new File(dir, "big.7z/big.bin"));
    }
}
