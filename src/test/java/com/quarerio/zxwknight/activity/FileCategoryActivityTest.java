package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.fragment.CategoryFileFragment;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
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
        assertEquals(new HashSet<>(Arrays.asList("a.zip", "b.7z")), new HashSet<>(tab(screen, 3)));
        assertEquals(new HashSet<>(Arrays.asList("t.txt", "u.txt")), new HashSet<>(tab(screen, 5)));
    }
}
