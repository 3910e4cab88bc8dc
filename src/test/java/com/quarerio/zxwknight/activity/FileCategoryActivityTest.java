package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.fragment.CategoryFileFragment;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file types screen (J32), from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FileCategoryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The names the tab of this type lists once its scan is done. */
    private static List<String> tab(FileCategoryActivity screen, int type) throws Exception {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(type);
        List<String> names = new ArrayList<>();
        Ui.waitFor(() -> {
            names.clear();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getArguments().getInt("fileType") == type) {
                    for (FileBean bean : ((CategoryFileFragment) f).getVertiListDatas()) {
                        names.add(bean.getFile().getName());
                    }
                }
            }
            return !names.isEmpty();
        });
        return names;
    }

    /** J32: the archives tab lists the archives anywhere under storage, the text tab the texts, and nothing else. */
    @Test
    public void tabsListTheirTypesFromStorage() throws Exception {
        // As on a device, MyFile lies under the storage root.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.ROOT_FILE_DIR).toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(Constants.ROOT_FILE_DIR).toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File my = new File(BookmarkUtil.getMyFilePath(app));
        for (File f : new File[]{new File(my, "cat/a.zip"), new File(Constants.ROOT_FILE_DIR, "Music/b.7z"),
                new File(my, "cat/t.txt"), new File(Constants.ROOT_FILE_DIR, "Music/u.txt"), new File(my, "cat/p.png")}) {
            ImagePreviewActivityTest.write(f);
        }
        FileCategoryActivity screen = Robolectric.buildActivity(FileCategoryActivity.class).setup().get();
        List<String> zips = tab(screen, 3);
        assertTrue(zips.containsAll(Arrays.asList("a.zip", "b.7z")));
        assertTrue(zips.toString(), zips.stream().allMatch(n -> n.endsWith(".zip") || n.endsWith(".7z") || n.endsWith(".rar") || n.endsWith(".tar")));
        List<String> texts = tab(screen, 5);
        assertTrue(texts.containsAll(Arrays.asList("t.txt", "u.txt")));
        assertTrue(texts.toString(), texts.stream().allMatch(n -> n.endsWith(".txt")));
    }
}
