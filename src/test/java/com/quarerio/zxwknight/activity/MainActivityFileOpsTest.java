/*
 * Drives MainActivity through Robolectric as a user would, and checks each file operation against
 * the disk, the started intents, the toasts and the dialogs. The setup empties MyFile and the
 * recycle bin and writes the same small tree each time: dest (empty), docs/a.txt, docs/b.dat and
 * note.txt. Each test then calls start with the intent it needs and waits for the expected row
 * count. The helpers find rows on screen, tap them, open a row's popup menu, answer the latest
 * dialog, press a FAB item or use the edit bar. Downloads is a content provider that serves one
 * file for the last test.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.models.MenuPopupWindowBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.UnZipDialog;

import org.junit.After;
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
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** File operations of the main screen, done as a user does them on MyFile's list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFileOpsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File my;
    /**
     * Stays null until start runs, so close skips teardown for a test that never started the
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The activity's file list; rows are compared by name through Ui.rows.
     */
    private ListView list;

    @Before
    public void files() throws Exception {
        // Runs before any file is written, so each test starts from the same bus and storage root
        // whatever the previous test did.
        Ui.freshEventBus();
        Ui.storageAtRoot();
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        // The copied or cut source is static and outlives the activity. Both fields are cleared
        // here so a copy made in an earlier test cannot be pasted in this one; pasteRefusals
        // relies on that to get the nothing-copied toast.
        CopyPasteUtil.setmSourceFile(null);
        CopyPasteUtil.setmSourceFileList(null);
        // The storage root is read once per run, so what a test leaves there is cleared first.
        my = new File(BookmarkUtil.getMyFilePath(app));
        FileUtil.deleteFile(my);
        // The bin is emptied as well, because the delete tests assert that a.txt and b.dat are
        // present there or absent.
        FileUtil.deleteFile(new File(BookmarkUtil.getRecover(app)));
        // With dest, docs and note.txt, MyFile starts with 3 rows, which is the count most tests
        // pass to start.
        new File(my, "dest").mkdirs();
        Ui.write(new File(my, "docs/a.txt"), "abc");
        Ui.write(new File(my, "docs/b.dat"), "12345");
        Ui.write(new File(my, "note.txt"), "hello");
    }

    /**
     * Starts the activity with the given intent and waits until the list holds exactly rows
     * entries; the first listing is read off the main thread, so checking the rows any earlier
     * would see a partial list.
     */
    private void start(Intent intent, int rows) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        list = main.findViewById(R.id.vertical_list_view);
        Ui.waitFor(() -> Ui.rows(list).size() == rows);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits until the named row has a view on screen, then looks it up again, because the view may
     * not exist until the adapter has laid it out.
     */
    private View row(String name) throws Exception {
        Ui.waitFor(() -> shown(name) != null);
        return shown(name);
    }

    /** The row view of the file while it is on screen, else null. */
    private View shown(String name) {
        // Index in the adapter minus the first visible position gives the child index. For rows
        // dest, docs, note.txt with the first visible row at 0, "note.txt" gives child 2. A
        // missing name gives -1 - 0 = -1, so the method returns null; an index past the children
        // also returns null, because getChildAt returns null out of range.
        int i = Ui.rows(list).indexOf(name) - list.getFirstVisiblePosition();
        return i < 0 ? null : list.getChildAt(i);
    }

    private void tap(String name) throws Exception {
        int i = Ui.rows(list).indexOf(name);
        // The position is also passed as the id. The view may be null if the row is not on screen;
        // the list's click listener then receives null.
        list.performItemClick(shown(name), i, i);
        Ui.waitFor(() -> true);
    }

    private void open(String folder, String... names) throws Exception {
        tap(folder);
        // An empty names list matches only an empty folder, since containsAll of nothing holds and
        // the size must be 0; copyAndCutThenPaste relies on that when it opens dest the first
        // time.
        Ui.waitFor(() -> Ui.rows(list).containsAll(Arrays.asList(names)) && Ui.rows(list).size() == names.length);
    }

    /** The row's ⋮ menu, then its item (by its name). */
    private void menu(String name, int item) throws Exception {
        row(name).findViewById(R.id.file_more_img).performClick();
        // The ⋮ menu shows as a popup window, so its list is reached through the application's
        // latest popup rather than through the activity's views.
        ListView pop = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        for (int i = 0; i < pop.getAdapter().getCount(); i++) {
            // Each menu entry stores the string resource id it shows, so the entry is matched by
            // comparing ints and no localized text is involved.
            if (((MenuPopupWindowBean) pop.getAdapter().getItem(i)).name == item) {
                pop.performItemClick(null, i, i);
                Ui.waitFor(() -> true);
                return;
            }
        }
        // Only reached when no entry carries that id; the message shows the expected text so a
        // renamed or missing menu item is easy to spot.
        fail("no menu item " + app.getString(item));
    }

    private void fab(int id) throws Exception {
        main.findViewById(id).performClick();
        Ui.waitFor(() -> true);
    }

    /** Types into the latest dialog's field and presses its button. */
    private void answer(String text, int button) throws Exception {
        // Always acts on the most recently created alert dialog, so each call must come right
        // after the action that opens the dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        // The button constant picks positive or neutral. In the delete dialog these mean move to
        // the bin and delete for good.
        dialog.getButton(button).performClick();
        Ui.waitFor(() -> true);
    }

    /** A text file opens the reader, an image the viewer, an archive offers extraction, an APK the installer. */
    @Test
    public void tapOpensTheViewerOfTheType() throws Exception {
        Ui.write(new File(my, "pic.png"), "png");
        Ui.write(new File(my, "pack.zip"), "zip");
        Ui.write(new File(my, "app.apk"), "apk");
        // Six rows: the three from setup plus pic.png, pack.zip and app.apk.
        start(new Intent(), 6);
        tap("note.txt");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TxtPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(my, "note.txt").getPath(), next.getStringExtra("filePath"));
        tap("pic.png");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The image viewer gets its paths through a static list on ImagePreviewActivity, not
        // through an intent extra, so the list is read directly.
        assertEquals(Arrays.asList(new File(my, "pic.png").getPath()), ImagePreviewActivity.paths);
        tap("pack.zip");
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnZipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap("app.apk");
        // An APK asks for confirmation first; only the positive answer starts the install intent,
        // which is matched by its package-archive MIME type.
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    /** Rename changes the name on disk; an empty or bad name is refused and nothing moves. */
    @Test
    public void renameChangesTheNameOnDisk() throws Exception {
        start(new Intent(), 3);
        menu("note.txt", R.string.rename);
        // An empty name only raises the input-error toast; the dialog is then opened again for the
        // next attempt.
        answer("", DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.string_new_name_input_error), ShadowToast.getTextOfLatestToast());
        menu("note.txt", R.string.rename);
        // A name containing a path separator is refused, and the test checks that note.txt was not
        // moved anywhere.
        answer("a/b.txt", DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(my, "note.txt").exists());
        menu("note.txt", R.string.rename);
        answer("memo.txt", DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(my, "note.txt").exists());
        assertTrue(new File(my, "memo.txt").isFile());
        // Waits until the list shows the new name, which proves the list re-read the folder after
        // the rename.
        row("memo.txt");
    }

    /** Copy then FAB paste in another folder makes a copy; cut then paste moves the file. */
    @Test
    public void copyAndCutThenPaste() throws Exception {
        start(new Intent(), 3);
        menu("note.txt", R.string.copy);
        // dest is still empty here, so open waits for zero rows.
        open("dest");
        fab(R.id.menu_paste);
        Ui.waitFor(() -> Ui.rows(list).contains("note.txt"));
        // A copy leaves the source in place; only the pasted row in dest is new.
        assertTrue(new File(my, "note.txt").exists());
        controller.get().onBackPressed();
        Ui.waitFor(() -> Ui.rows(list).size() == 3);
        open("docs", "a.txt", "b.dat");
        menu("b.dat", R.string.cut);
        controller.get().onBackPressed();
        Ui.waitFor(() -> Ui.rows(list).size() == 3);
        // After the earlier copy, dest now holds note.txt, so one row is expected before the cut
        // file is pasted.
        open("dest", "note.txt");
        fab(R.id.menu_paste);
        Ui.waitFor(() -> Ui.rows(list).contains("b.dat"));
        assertFalse(new File(my, "docs/b.dat").exists());
        assertTrue(new File(my, "dest/b.dat").isFile());
    }

    /** Of files copied together, one is gone by the paste: the others are still pasted and the progress closes. */
    @Test
    public void pasteGoesOnPastAFileGoneSinceTheCopy() throws Exception {
        Ui.write(new File(my, "gone.txt"), "x");
        start(new Intent(), 4);
        // Edit mode lets several rows be picked; gone.txt and note.txt are copied as one
        // selection.
        editBar("gone.txt", "note.txt");
        barItem(R.string.copy);
        // Leaves edit mode so that the next taps open folders instead of selecting rows.
        main.findViewById(R.id.more_cancel).performClick();
        // The source is removed from disk between copy and paste, so the paste meets a missing
        // file in the middle of the list.
        assertTrue(new File(my, "gone.txt").delete());
        open("dest");
        fab(R.id.menu_paste);
        // Passes once note.txt has reached dest and the progress dialog is closed; if the paste
        // stopped at the missing file, this wait would not end.
        Ui.waitFor(() -> new File(my, "dest/note.txt").isFile() && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Paste with nothing copied only says so; a folder cut into itself is left where it is. */
    @Test
    public void pasteRefusals() throws Exception {
        start(new Intent(), 3);
        // No source has been copied (setup cleared it), so the paste only shows the toast.
        fab(R.id.menu_paste);
        assertEquals(app.getString(R.string.paste_no_file), ShadowToast.getTextOfLatestToast());
        menu("docs", R.string.cut);
        open("docs", "a.txt", "b.dat");
        fab(R.id.menu_paste);
        // Pasting docs into itself leaves docs unchanged: still 2 rows on screen and 2 entries on
        // disk.
        Ui.waitFor(() -> Ui.rows(list).size() == 2);
        assertEquals(2, new File(my, "docs").list().length);
        assertTrue(new File(my, "docs/a.txt").isFile());
    }

    /** Delete moves the file into the recycle bin; permanent delete asks again, then removes it. */
    @Test
    public void deleteToTheBinOrForGood() throws Exception {
        start(new Intent(), 3);
        open("docs", "a.txt", "b.dat");
        menu("a.txt", R.string.delete);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(my, "docs/a.txt").exists());
        assertTrue(new File(BookmarkUtil.getRecover(app), "a.txt").isFile());
        menu("b.dat", R.string.delete);
        // The first neutral press only opens a second confirmation, so b.dat must still exist
        // after it.
        answer(null, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(new File(my, "docs/b.dat").exists());
        // The second neutral press deletes for good: b.dat is gone from both docs and the bin.
        answer(null, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(new File(my, "docs/b.dat").exists());
        assertFalse(new File(BookmarkUtil.getRecover(app), "b.dat").exists());
        Ui.waitFor(() -> Ui.rows(list).isEmpty());
    }

    /** Properties of a folder show its item count and real size; of a file, its hashes. */
    @Test
    public void propertiesShowSizeCountAndHashes() throws Exception {
        start(new Intent(), 3);
        menu("docs", R.string.properties);
        View folder = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView size = folder.findViewById(R.id.t7);
        // The size is counted in the background, and the text changes while counting. The wait
        // ends only when the text has the item count and no ">", so the assertion below does not
        // read a value still in progress.
        Ui.waitFor(() -> size.getText().toString().startsWith("2 items; ") && !size.getText().toString().contains(">"));
        // docs holds a.txt ("abc") and b.dat ("12345"), so 2 items and 3 + 5 = 8 bytes.
        assertEquals("2 items; 8 B", size.getText().toString());
        // The hash rows are hidden for a folder; the parent of the md5 title is the whole row.
        assertEquals(View.GONE, ((View) folder.findViewById(R.id.title_md5).getParent()).getVisibility());
        menu("note.txt", R.string.properties);
        View file = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The hash value is the second child of the row that holds the md5 title.
        TextView md5 = (TextView) ((android.view.ViewGroup) file.findViewById(R.id.title_md5).getParent()).getChildAt(1);
        // The hash is computed in the background, so the wait lasts until the value field is no
        // longer empty.
        Ui.waitFor(() -> md5.getText().length() > 0);
        assertEquals("5d41402abc4b2a76b9719d911017c592", md5.getText().toString());
        // note.txt holds "hello", which is 5 bytes.
        assertEquals("5 B", ((TextView) file.findViewById(R.id.t7)).getText().toString());
    }

    /** Share hands the file to the chooser; the edit bar's e-mail hands the selection to the chooser for a mail app. */
    @Test
    public void shareAndEmail() throws Exception {
        start(new Intent(), 3);
        menu("note.txt", R.string.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, which is where type and stream
        // are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        editBar("note.txt");
        barItem(R.string.email);
        Intent mailChooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mailChooser.getAction());
        Intent mail = mailChooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // Even with one file selected, the mail intent uses the multiple-send form, so the stream
        // extra is a list of 1.
        assertEquals(1, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /** An image is copied into the gallery, with the count in the toast. */
    @Test
    public void addImageToGallery() throws Exception {
        Ui.write(new File(my, "pic.png"), "png");
        start(new Intent(), 4);
        menu("pic.png", R.string.add_to_gally);
        // The success text is formatted with a long count of 1, matching the one image added.
        String done = app.getString(R.string.add_to_gally_success, 1L);
        Ui.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void editBar(String... names) throws Exception {
        // Turns on edit mode; each following tap then selects a row instead of opening it.
        main.findViewById(R.id.more_edit_img).performClick();
        Ui.waitFor(() -> true);
        for (String name : names) {
            tap(name);
        }
    }

    private void barItem(int item) throws Exception {
        View bar = shadowOf(app).getLatestPopupWindow().getContentView();
        // Edit-bar entries are found by their visible text, which may appear only after the popup
        // is laid out, hence the wait.
        Ui.waitFor(() -> Ui.withText(bar, app.getString(item)) != null);
        ((View) Ui.withText(bar, app.getString(item)).getParent()).performClick();
        Ui.waitFor(() -> true);
    }

    /** Rows picked in edit mode go to the bin together from the edit bar. */
    @Test
    public void editBarDeletesTheSelection() throws Exception {
        start(new Intent(), 3);
        open("docs", "a.txt", "b.dat");
        editBar("a.txt", "b.dat");
        barItem(R.string.delete);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        // Both selected files left docs in one action, and both are then found in the bin.
        assertEquals(0, new File(my, "docs").list().length);
        assertTrue(new File(BookmarkUtil.getRecover(app), "a.txt").exists());
        assertTrue(new File(BookmarkUtil.getRecover(app), "b.dat").exists());
    }

    /** The FAB makes a folder and a .txt that appear in the list; empty, bad or non-.txt names are refused. */
    @Test
    public void fabNewFolderAndNewText() throws Exception {
        start(new Intent(), 3);
        fab(R.id.menu_new_folder);
        answer("", DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.name_can_not_empty), ShadowToast.getTextOfLatestToast());
        fab(R.id.menu_new_folder);
        // A name with ':' is refused without creating a folder; the final count of 5 rows (3 +
        // made + made.txt) shows that neither this name nor made.doc created anything.
        answer("a:b", DialogInterface.BUTTON_POSITIVE);
        fab(R.id.menu_new_folder);
        answer("made", DialogInterface.BUTTON_POSITIVE);
        fab(R.id.menu_new_file);
        answer("made.doc", DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.only_be_txt), ShadowToast.getTextOfLatestToast());
        fab(R.id.menu_new_file);
        answer("made.txt", DialogInterface.BUTTON_POSITIVE);
        Ui.waitFor(() -> Ui.rows(list).size() == 5);
        assertTrue(Ui.rows(list).containsAll(Arrays.asList("made", "made.txt")));
        assertTrue(new File(my, "made").isDirectory());
        assertTrue(new File(my, "made.txt").isFile());
    }

    /** The highlight's flash leaves its end background on the row (rows have none of their own). */
    private boolean flashed(String name) {
        // Rows have no background of their own, so any background on the row's view shows that the
        // highlight animation ran on it.
        return shown(name) != null && shown(name).getBackground() != null;
    }

    /** A photo picked from the album is copied in (then removing the original is offered); a camera shot lands in the folder. */
    @Test
    public void fabImportAlbumAndCamera() throws Exception {
        // The photo lives outside MyFile, so the import must copy it in and not just list it.
        File photo = new File(Constants.ROOT_FILE_DIR, "DCIM/shot.png");
        Ui.write(photo, "png");
        start(new Intent(), 3);
        fab(R.id.menu_import_album);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The start for result is also recorded as a plain start. Taking it off here means the
        // camera check below reads the camera intent, not this one.
        shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the photo's file URI as the picker's result, as a gallery app would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Ui.waitFor(() -> Ui.rows(list).contains("shot.png"));
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Removing the original is only offered in the dialog; until it is answered the source
        // file stays.
        assertTrue(photo.exists());

        ComponentName camera = new ComponentName("com.camera", "com.camera.Shoot");
        // Registers an activity that answers the image-capture intent in the default category, so
        // the app finds a camera to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        fab(R.id.menu_camera);
        Intent shoot = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // Writes one byte through the output URI the app passed, so a picture file exists when the
        // app comes back.
        try (OutputStream out = app.getContentResolver().openOutputStream(shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(1);
        }
        // Pausing and resuming brings the activity back as it would after the camera closes, which
        // makes it pick up the new shot.
        controller.pause().resume();
        Ui.waitFor(() -> Ui.rows(list).stream().anyMatch(n -> n.startsWith("IMG_") && n.endsWith(".jpg")));
    }

    /** A file that another app opens (VIEW) or sends (SEND) is copied into MyFile and its row flashes. */
    @Test
    public void viewAndSendImportIntoMyFile() throws Exception {
        File outside = new File(Constants.ROOT_FILE_DIR, "Download/got.txt");
        Ui.write(outside, "from outside");
        // A VIEW intent with a file URI starts the activity; the import waits for the in-activity
        // dialog's OK.
        start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(outside), "text/plain"), 3);
        Ui.waitFor(() -> main.findViewById(R.id.activity_main_custom_dialog_ok).isShown());
        main.findViewById(R.id.activity_main_custom_dialog_ok).performClick();
        Ui.waitFor(() -> flashed("got.txt"));
        assertTrue(new File(my, "got.txt").isFile());
        // The import copies, so the file in Download still exists.
        assertTrue(outside.exists());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outside));
        controller.newIntent(send);
        Ui.waitFor(() -> main.findViewById(R.id.activity_main_custom_dialog_ok).isShown());
        main.findViewById(R.id.activity_main_custom_dialog_ok).performClick();
        // got.txt already exists in MyFile, so the second import of the same file is named
        // got(1).txt.
        Ui.waitFor(() -> new File(my, "got(1).txt").isFile());
        Ui.waitFor(() -> flashed("got(1).txt"));

        // Several files come as content URIs of the sending app; a file picked in the system
        // picker comes back as the picker's result.
        File two = new File(Constants.ROOT_FILE_DIR, "Download/two.txt");
        Ui.write(two, "2");
        ArrayList<Uri> uris = new ArrayList<>();
        // The URIs are built from the app's own FileProvider authority, so the app reads them as
        // content URIs and not as file paths.
        uris.add(FileProvider.getUriForFile(app, "com.quarerio.zxwknight.unzip.fileprovider", outside));
        uris.add(FileProvider.getUriForFile(app, "com.quarerio.zxwknight.unzip.fileprovider", two));
        controller.newIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        // No dialog is answered here; the two files are expected to show up as rows after the
        // intent alone. The existing got.txt and got(1).txt push the third copy to got(2).txt.
        Ui.waitFor(() -> Ui.rows(list).containsAll(Arrays.asList("got(2).txt", "two.txt")));
        // Returns two.txt as the picker's result; since two.txt was imported above, the copy is
        // named two(1).txt.
        shadowOf(main).callOnActivityResult(MainActivity.REQUEST_FILE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(two)));
        Ui.waitFor(() -> flashed("two(1).txt"));
    }

    /** The system's Downloads documents provider, serving one file under any document id. */
    public static class Downloads extends ContentProvider {
        /**
         * Set by the test before the provider is queried; every URI is answered with this one
         * file.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the display-name column and one row, whatever projection or
            // selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{file.getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only whatever the mode asked for; the importer only needs to read it.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider accepts no writes: insert returns null and delete and update report 0
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Files shared from the Downloads of a newer system are copied into MyFile. */
    @Test
    public void sendMultipleFromNewerDownloadsImports() throws Exception {
        String authority = "com.android.providers.downloads.documents";
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = app.getPackageName();
        info.name = Downloads.class.getName();
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        // The documents-provider intent filter makes the system treat this authority as a
        // documents provider, so document URIs built for it resolve.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(app, Downloads.class), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Creates and attaches the provider under the Downloads authority, so the app's resolver
        // reaches it.
        Robolectric.setupContentProvider(Downloads.class, authority);
        Downloads.file = Ui.write(new File(Constants.ROOT_FILE_DIR, "Download/dl.txt"), "dl");
        start(new Intent(), 3);
        ArrayList<Uri> uris = new ArrayList<>();
        // The document id is never read by the provider, which serves Downloads.file for any URI.
        uris.add(DocumentsContract.buildDocumentUri(authority, "msf:12"));
        controller.newIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        // The import is finished when dl.txt exists in MyFile, named after the cursor's display
        // name.
        Ui.waitFor(() -> new File(my, "dl.txt").isFile());
    }
}
