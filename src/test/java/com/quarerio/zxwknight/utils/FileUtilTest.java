/*
 * Tests FileUtil's file rules on real files under the app's MyFile path. Before each test,
 * folder() recreates an empty "t" folder, empties the recycle bin and turns off the static
 * showHideFile flag. The flag needs resetting because one test turns it on and its value outlives
 * that test. make writes a file of a given size and creates any folders on its path, so nested
 * names work.
 */
package com.quarerio.zxwknight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The rules under the file operations: free names, name checks, the recycle bin, sizes, sharing. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void folder() {
        dir = new File(BookmarkUtil.getMyFilePath(app), "t");
        FileUtil.deleteFile(dir);
        FileUtil.deleteFile(new File(BookmarkUtil.getRecover(app)));
        dir.mkdirs();
        // This flag is static, so a value set by an earlier test would otherwise leak into the
        // next one.
        MyApplication.showHideFile = false;
    }

    private File make(String name, int size) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is only zero bytes; the size is what the tests compare.
            out.write(new byte[size]);
        }
        return f;
    }

    /** A taken name gets the first free "(n)" before the extension; a folder's dot is part of its name. */
    @Test
    public void freeNamesAndNameChecks() throws Exception {
        File a = make("a.txt", 1);
        String b = new File(dir, "b.txt").getPath();
        // A free target name is returned unchanged.
        assertEquals(b, FileUtil.renameTo(a.getPath(), b));
        // Renaming to its own name counts as taken, so a.txt becomes a(1).txt. Once a(1).txt
        // exists, the next free name is a(2).txt.
        assertEquals(new File(dir, "a(1).txt").getPath(), FileUtil.renameTo(a.getPath(), a.getPath()));
        make("a(1).txt", 1);
        assertEquals(new File(dir, "a(2).txt").getPath(), FileUtil.renameTo(a.getPath(), a.getPath()));
        File d = new File(dir, "my.dir");
        d.mkdir();
        // For a folder, the suffix goes after the whole name: my.dir(1), not my(1).dir.
        assertEquals(new File(dir, "my.dir(1)").getPath(), FileUtil.renameTo(d.getPath(), d.getPath()));

        // inputJudge returns true for a rejected name. Empty, blank, ".", "..", path separators,
        // reserved characters and a newline are all refused.
        for (String bad : Arrays.asList("", "  ", ".", "..", "a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b", "a\nb")) {
            assertTrue(bad, FileUtil.inputJudge(bad));
        }
        // These cases bracket 255 bytes of UTF-8: 256 x characters are 256 bytes, 86 copies of 文
        // (3 bytes each) are 258 and are refused, while 85 are 255 and pass.
        assertTrue(FileUtil.inputJudge(new String(new char[256]).replace('\0', 'x')));
        assertTrue(FileUtil.inputJudge(new String(new char[86]).replace('\0', '文')));
        // Spaces, parentheses and several dots are allowed.
        assertFalse(FileUtil.inputJudge("notes 2 (final).tar.gz"));
        assertFalse(FileUtil.inputJudge(new String(new char[85]).replace('\0', '文')));
    }

    /** The bin keeps both files of one name; sizes count nested files, item counts hide dot files. */
    @Test
    public void binKeepsSameNamesAndSizesCountAll() throws Exception {
        File bin = new File(BookmarkUtil.getRecover(app));
        FileUtil.deleteFileToTrash(make("x.txt", 3), app);
        // The second x.txt does not overwrite the first: it becomes x(1).txt. The lengths 3 and 4
        // tell the two files apart.
        FileUtil.deleteFileToTrash(make("x.txt", 4), app);
        assertEquals(3, new File(bin, "x.txt").length());
        assertEquals(4, new File(bin, "x(1).txt").length());
        File sub = new File(dir, "sub");
        make("sub/in/deep.bin", 10);
        make("sub/.hidden", 5);
        FileUtil.deleteFileToTrash(sub, app);
        assertFalse(sub.exists());
        // The folder's size counts both the nested file and the hidden one: 10 + 5 = 15.
        assertEquals(15, FileUtil.folderSize(new File(bin, "sub"), null));
        // With hidden files off, .hidden is left out of the count (1). With them on, it is counted
        // (2).
        assertEquals(1, FileUtil.getFileNumber(new File(bin, "sub")));
        MyApplication.showHideFile = true;
        assertEquals(2, FileUtil.getFileNumber(new File(bin, "sub")));
    }

    /** Folders are not sent; several files go as one SEND_MULTIPLE; an unknown type opens with any app. */
    @Test
    public void shareAndOpenWithOtherApps() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list's only entry is not a file. Nothing is started, and the select_no_file toast is
        // shown.
        FileUtil.shareFiles(Arrays.asList(new File(dir, "sub")), activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.select_no_file), ShadowToast.getTextOfLatestToast());
        new File(dir, "sub").mkdir();
        // The folder in the list is skipped. The two files go in one SEND_MULTIPLE intent
        // addressed to the given package.
        FileUtil.shareFiles(Arrays.asList(make("p.png", 1), make("q.mp4", 1), new File(dir, "sub")), activity, "com.other.app");
        Intent multi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multi.getAction());
        assertEquals("com.other.app", multi.getPackage());
        assertEquals(2, multi.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        FileUtil.openFile(activity, make("odd.qqq", 1), null, null);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("*/*", view.getType());
        assertEquals("content", view.getData().getScheme());
    }
}
