package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The main screen's folder list and the drawer's quick places, on a later start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBrowseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File my;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ListView list;

    @Before
    public void start() throws Exception {
        Ui.freshEventBus();
        Ui.storageAtRoot();
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        // The storage root is read once per run, so what earlier tests left there is cleared first.
        my = new File(BookmarkUtil.getMyFilePath(app));
        for (File dir : new File[]{my, new File(Constants.ROOT_FILE_DIR, "Download"), new File(Constants.ROOT_FILE_DIR, "DCIM")}) {
            FileUtil.deleteFile(dir);
        }
        new File(my, "docs/inner").mkdirs();
        Ui.write(new File(my, "docs/note.txt"), new byte[2]);
        Ui.write(new File(my, "a.txt"), new byte[5000]);
        Ui.write(new File(my, "b.bin"), new byte[6]);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.vertical_list_view);
        Ui.waitFor(() -> Ui.rows(list).size() == 3);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void showsRows(String... names) throws Exception {
        Ui.waitFor(() -> Ui.rows(list).equals(Arrays.asList(names)));
    }

    private String lastCrumb() throws Exception {
        RecyclerView crumbs = main.findViewById(R.id.horizontal_list_view);
        int last = crumbs.getAdapter().getItemCount() - 1;
        crumbs.scrollToPosition(last);
        return ((TextView) Ui.row(crumbs, last).findViewById(R.id.name_tv)).getText().toString();
    }

    /**
     * MyFile is listed first, folders first; a folder row opens it, a crumb or back returns;
     * sort by name and size (a second tap turns the order); a pull re-reads the folder; a long
     * list gets the fast-scroll bar.
     */
    @Test
    public void browseFolders() throws Exception {
        showsRows("docs", "b.bin", "a.txt");
        assertEquals("UnzipHelper", lastCrumb());
        list.performItemClick(null, 0, 0);
        showsRows("inner", "note.txt");
        assertEquals("docs", lastCrumb());
        list.performItemClick(null, 0, 0);
        Ui.waitFor(() -> main.findViewById(R.id.main_layout_filelist_null).getVisibility() == View.VISIBLE);
        RecyclerView crumbs = main.findViewById(R.id.horizontal_list_view);
        int myCrumb = crumbs.getAdapter().getItemCount() - 3;
        crumbs.scrollToPosition(myCrumb);
        Ui.row(crumbs, myCrumb).performClick();
        showsRows("docs", "b.bin", "a.txt");
        list.performItemClick(null, 0, 0);
        showsRows("inner", "note.txt");
        main.onBackPressed();
        showsRows("docs", "b.bin", "a.txt");

        // Each tap lists the folder on a thread of its own and the last listing to arrive is shown:
        // the second tap waits for the first one's listing.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        main.findViewById(R.id.radioButton_name).performClick();
        Ui.waitFor(() -> !swipe.isRefreshing());
        main.findViewById(R.id.radioButton_name).performClick();
        showsRows("docs", "a.txt", "b.bin");
        main.findViewById(R.id.radioButton_size).performClick();
        showsRows("docs", "b.bin", "a.txt");
        assertEquals(4, SharePreferenceUtil.get(app, "sort_type", 0));
        assertEquals(false, SharePreferenceUtil.get(app, "sort_down", true));

        Ui.write(new File(my, "c.txt"), new byte[100]);
        // The host draws no frames, so the pull's end animation never tells the layout's listener.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        showsRows("docs", "b.bin", "c.txt", "a.txt");

        File many = new File(my, "many");
        many.mkdir();
        for (int i = 0; i < 60; i++) {
            Ui.write(new File(many, "f" + i), new byte[1]);
        }
        main.findViewById(R.id.radioButton_default).performClick();
        showsRows("docs", "many", "a.txt", "b.bin", "c.txt");
        list.performItemClick(null, 1, 1);
        Ui.waitFor(() -> main.findViewById(R.id.fastScrollBar_icon).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fastScrollBar_icon).performClick();
        assertEquals("DOWN", shadowOf(main).getNextStartedActivity().getStringExtra("FOCUS_DOWN"));
    }

    /** The default sort lists a folder and the files of its numbered stem once each, in number order. */
    @Test
    public void defaultSortKeepsSeriesBesideFolders() throws Exception {
        File series = new File(my, "docs/inner");
        for (String name : new String[]{"m1", "m2"}) {
            new File(series, name).mkdirs();
        }
        for (String name : new String[]{"m1.zip", "m2.tar", "a10.txt", "a2.txt", "readme.txt"}) {
            Ui.write(new File(series, name), new byte[1]);
        }
        list.performItemClick(null, 0, 0);
        showsRows("inner", "note.txt");
        list.performItemClick(null, 0, 0);
        showsRows("m2", "m1", "readme.txt", "m2.tar", "m1.zip", "a10.txt", "a2.txt");
        main.findViewById(R.id.radioButton_default).performClick();
        showsRows("m1", "m2", "a2.txt", "a10.txt", "m1.zip", "m2.tar", "readme.txt");
    }

    /**
     * The drawer's places open their folders once storage may be read (else it is asked
     * for); a missing album folder is explained.
     */
    @Test
    public void drawerQuickPlaces() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        Ui.write(new File(root, "Download/dl.txt"), new byte[1]);
        main.findViewById(R.id.menu_img).performClick();
        main.findViewById(R.id.sideslip_download).performClick();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        showsRows("docs", "b.bin", "a.txt");

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.sideslip_download).performClick();
        showsRows("dl.txt");
        assertEquals("Download", lastCrumb());
        main.findViewById(R.id.sideslip_album).performClick();
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dcim_null), shadowOf(missing).getMessage().toString());
        main.findViewById(R.id.sideslip_myphone).performClick();
        Ui.waitFor(() -> Ui.rows(list).contains("Download"));
        assertEquals(app.getString(R.string.root_dir_name), lastCrumb());
        main.findViewById(R.id.sideslip_myfolder).performClick();
        showsRows("docs", "b.bin", "a.txt");
    }
}
