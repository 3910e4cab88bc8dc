/*
 * Checks that a .docx file in the main listing opens in WordPreviewActivity. The test writes the
 * file, taps it, and chooses Preview in the popup that appears. It then builds the reader from the
 * intent the main screen asked to start, and waits until the reader shows its edit image in place
 * of its layout.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WordPreviewActivityTest {

    /** Tapping a .docx in the file list offers WordOpenPopupWindow; Preview opens the document reader. */
    @Test
    public void docxOpensThroughThePopupInTheReader() throws Exception {
        // This flag is stored before MainActivity is built, so the screen starts as it would once
        // the privacy policy has been agreed.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "agree_privacypolicy", true);
        File docx = new File(BookmarkUtil.getMyFilePath(RuntimeEnvironment.getApplication()), "letter.docx");
        // Only the two bytes "PK" are written. The test checks which of the reader's views are
        // visible, not what the document contains.
        Files.write(docx.toPath(), "PK".getBytes());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView list = main.findViewById(R.id.vertical_list_view);
        // The listing fills in asynchronously, so the count is polled before it is asserted.
        waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.word_open_textPreview).performClick();
        // Robolectric only records the started intent. The reader is built from that intent by
        // hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WordPreviewActivity word = Robolectric.buildActivity(WordPreviewActivity.class, intent).setup().visible().get();
        waitFor(() -> word.findViewById(R.id.word_edit_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, word.findViewById(R.id.word_layout).getVisibility());
    }
}
