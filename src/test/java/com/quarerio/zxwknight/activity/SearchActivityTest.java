package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/** Search in the current folder, as the toolbar's search opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A search for "rep" finds the file and the folder (any case, any depth), an empty query lists nothing, a folder row lists its files, a file row opens. */
    @Test
    public void findsNamesAndOpensThem() throws Exception {
        File dir = new File(BookmarkUtil.getMyFilePath(app), "s");
        FileUtil.deleteFile(dir);
        for (String name : new String[]{"report.txt", "notes.txt", "reports/q1.txt", "docs/Old-REP.md"}) {
            Ui.write(new File(dir, name), "abc");
        }
        // Not drawn: the search refills the list's rows off the main thread, which a drawn list
        // would catch between two frames.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("filePath", dir.getPath())).create().start().resume().get();
        EditText query = screen.findViewById(R.id.search_edt);
        ListView list = screen.findViewById(R.id.vertical_list_view);

        query.setText("rep");
        Ui.waitFor(() -> Ui.rows(list).size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("report.txt", "reports", "Old-REP.md")), new HashSet<>(Ui.rows(list)));
        query.setText("");
        Ui.waitFor(() -> Ui.rows(list).isEmpty());

        query.setText("reports");
        Ui.waitFor(() -> Ui.rows(list).size() == 1);
        list.performItemClick(null, 0, 0);
        Ui.waitFor(() -> Ui.rows(list).equals(Arrays.asList("q1.txt")));
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TxtPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(dir, "reports/q1.txt").getPath(), next.getStringExtra("filePath"));
    }
}
