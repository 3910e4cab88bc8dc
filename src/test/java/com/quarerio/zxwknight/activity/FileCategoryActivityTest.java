package com.quarerio.zxwknight.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/** The file types screen, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FileCategoryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Waits until the tab of this type lists just these names. */
    private static void shows(FileCategoryActivity screen, int type, String... expected) throws Exception {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(type);
        Ui.waitFor(() -> new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Ui.rows(page(screen, type)))));
    }

    private static ListView page(FileCategoryActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("fileType") == type) {
                return f.getView().findViewById(R.id.vertical_list_view);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The archives tab lists the archives anywhere under storage, the text tab the texts, and nothing else. */
    @Test
    public void tabsListTheirTypesFromStorage() throws Exception {
        Ui.storageAtRoot();
        // The tabs list the whole storage, so what earlier tests left there is cleared first.
        for (File left : new File(Constants.ROOT_FILE_DIR).listFiles()) {
            FileUtil.deleteFile(left);
        }
        File my = new File(BookmarkUtil.getMyFilePath(app));
        for (File f : new File[]{new File(my, "cat/a.zip"), new File(Constants.ROOT_FILE_DIR, "Music/b.7z"),
                new File(my, "cat/t.txt"), new File(Constants.ROOT_FILE_DIR, "Music/u.txt"), new File(my, "cat/p.png")}) {
            Ui.write(f, "abc");
        }
        FileCategoryActivity screen = Robolectric.buildActivity(FileCategoryActivity.class).setup().get();
        shows(screen, 3, "a.zip", "b.7z");
        shows(screen, 5, "t.txt", "u.txt");

        // A file moved to the recycle bin from the edit bar leaves its tab; the bin's copy is not listed.
        shows(screen, 3, "a.zip", "b.7z");
        screen.findViewById(R.id.more_edit_img).performClick();
        ListView archives = page(screen, 3);
        archives.performItemClick(null, Ui.rows(archives).indexOf("a.zip"), 0);
        View bar = shadowOf(app).getLatestPopupWindow().getContentView();
        Ui.waitFor(() -> Ui.withText(bar, app.getString(R.string.delete)) != null);
        ((View) Ui.withText(bar, app.getString(R.string.delete)).getParent()).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> new File(BookmarkUtil.getRecover(app), "a.zip").isFile());
        shows(screen, 3, "b.7z");
    }
}
