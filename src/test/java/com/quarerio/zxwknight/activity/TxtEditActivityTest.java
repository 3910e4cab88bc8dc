/*
 * Robolectric tests of the text editor screen, which is started with the file path extra as the
 * row menu starts it. Each test writes a file into the app's files folder, opens it through the
 * edit helper, and checks what the field shows, the bytes that are saved and what a second open
 * shows.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quarerio.zxwknight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TxtEditActivityTest {

    /** As the row menu's "edit" starts it (MenuListPopupWindow). */
    private TxtEditActivity edit(File f) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxtEditActivity.class).putExtra("TxtEditFilePath", f.getAbsolutePath());
        TxtEditActivity a = Robolectric.buildActivity(TxtEditActivity.class, intent).setup().get();
        EditText text = a.findViewById(R.id.textEdit_edittext);
        // Polls until the field has any text. This also holds after a failed read, because the
        // error string is put into the field, so the missing-file tests return from here too.
        Ui.waitFor(() -> text.length() > 0);
        return a;
    }

    /** A short GBK file is shown right, saved in GBK, and the change shows on the next open. */
    @Test
    public void savesAChangeTheNextOpenShows() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        // The file holds GBK bytes, so the first assertion passes only if the screen reads the
        // file as GBK.
        Files.write(f.toPath(), "你好世界".getBytes("GBK"));
        TxtEditActivity a = edit(f);
        EditText text = a.findViewById(R.id.textEdit_edittext);
        assertEquals("你好世界", text.getText().toString());
        text.setText("你好，世界");
        a.findViewById(R.id.txtEdit_save).performClick();
        assertTrue(a.isFinishing());
        // Compares raw bytes, so the changed text must be written back in GBK and not in another
        // charset.
        assertArrayEquals("你好，世界".getBytes("GBK"), Files.readAllBytes(f.toPath()));
        assertEquals("你好，世界", ((EditText) edit(f).findViewById(R.id.textEdit_edittext)).getText().toString());
    }

    @Test
    public void missingFileShowsTheError() throws Exception {
        TxtEditActivity a = edit(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.txt"));
        assertEquals(a.getString(R.string.word_reader_erro), ((EditText) a.findViewById(R.id.textEdit_edittext)).getText().toString());
    }

    /** Save on a file that could not be read leaves it alone instead of writing the error text. */
    @Test
    public void saveAfterAFailedReadWritesNothing() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.txt");
        TxtEditActivity a = edit(f);
        a.findViewById(R.id.txtEdit_save).performClick();
        assertTrue(a.isFinishing());
        // The file must still not exist, so save wrote neither the error text nor an empty file.
        assertFalse(f.exists());
    }
}
