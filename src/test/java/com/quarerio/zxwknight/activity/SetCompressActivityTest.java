/*
 * Exercises SetCompressActivity by clicking its rows and switches, then checks three things: the
 * stored preference, the text the screen shows, and how the main file list would draw names. rows
 * builds a new VerticalFileListAdapter over a folder on every call, so each listing reflects the
 * settings as they stand at that moment. choose clicks an item in the list dialog it is given and
 * idles the main looper, so the click's handler finishes before the asserts. Each test starts its
 * own screen through open and reads preferences back through SharePreferenceUtil.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static com.quarerio.zxwknight.activity.Ui.edit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.adapter.VerticalFileListAdapter;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.MusicBackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetCompressActivityTest {

    private static SetCompressActivity open() {
        return Robolectric.buildActivity(SetCompressActivity.class).setup().visible().get();
    }

    private static String text(SetCompressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void choose(int item) throws InterruptedException {
        // Position and id are both passed as item, which selects that row of the dialog's list.
        dialog(AlertDialog.class).getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    /** The main screen's list (VerticalFileListAdapter over FileUtil.getAllChildFiles) of the folder. */
    private static List<TextView> rows(SetCompressActivity a, File dir) {
        // Built fresh on each call, so every assertion sees the rows as a new listing would draw
        // them after the last change.
        VerticalFileListAdapter adapter = new VerticalFileListAdapter(a, FileUtil.getAllChildFiles(dir), null);
        List<TextView> names = new ArrayList<>();
        // getView with a null convertView inflates a new row each time, and only the file-name
        // TextView is kept.
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getView(i, null, null).findViewById(R.id.file_name_tv));
        return names;
    }

    private static String names(SetCompressActivity a, File dir) {
        StringBuilder b = new StringBuilder();
        // Each name is followed by one space, so a single hidden file gives ".hidden " and no
        // files give an empty string.
        for (TextView row : rows(a, dir)) b.append(row.getText()).append(' ');
        return b.toString();
    }

    /** Show hidden files makes the listing include dot files; name cutting, recycle days and lock-screen music change what the app uses. */
    @Test
    public void choicesChangeWhatTheAppDoes() throws Exception {
        File dir = Files.createTempDirectory("list").toFile();
        // The only file is a dot file, so the listing stays empty until hidden files are shown.
        new File(dir, ".hidden").createNewFile();
        SetCompressActivity s = open();
        assertEquals("", names(s, dir));
        s.findViewById(R.id.show_hide_file_switch).performClick();
        assertEquals(".hidden ", names(s, dir));
        // The switch both changes the listing and stores show_hide_file as true.
        assertTrue((boolean) SharePreferenceUtil.get(s, "show_hide_file", false));

        assertEquals(TextUtils.TruncateAt.MIDDLE, rows(s, dir).get(0).getEllipsize());
        s.findViewById(R.id.compress_truncation_layout).performClick();
        // Item 2 of the truncation dialog changes the ellipsis from MIDDLE to END and shows the
        // third mode label.
        choose(2);
        assertEquals(TextUtils.TruncateAt.END, rows(s, dir).get(0).getEllipsize());
        assertEquals(s.getString(R.string.compress_truncation_mode3), text(s, R.id.compress_truncation_mode));

        s.findViewById(R.id.compress_truncation_line_number).performClick();
        // Choosing item 1 for line number stores 1, hides the truncation row and lets names take
        // two lines.
        choose(1);
        assertEquals(1, SharePreferenceUtil.get(s, "Line_Number_show", 0));
        assertEquals(View.GONE, s.findViewById(R.id.compress_truncation_layout).getVisibility());
        assertEquals(2, rows(s, dir).get(0).getMaxLines());

        s.findViewById(R.id.compress_recovery_layout).performClick();
        // Item 3 of the recycle dialog stores 60 days; the 30 passed to get here is only the
        // fallback.
        choose(3);
        assertEquals(60, SharePreferenceUtil.get(s, "recovery_day", 30));
        assertEquals("60 days", text(s, R.id.compress_recovery_day));

        // Turning lock-screen music on stores the flag and shows a MusicBackDialog, and its cancel
        // image closes it.
        s.findViewById(R.id.lock_screen_music_switch).performClick();
        assertTrue((boolean) SharePreferenceUtil.get(s, "Music_lock_screen", false));
        MusicBackDialog lock = dialog(MusicBackDialog.class);
        lock.findViewById(R.id.img_cancel).performClick();
        assertFalse(lock.isShowing());
    }

    /** Reset puts every preference back to its default, and the hidden-files flag the listing reads with it. */
    @Test
    public void resetRestoresTheDefaults() throws Exception {
        SharePreferenceUtil.put(MyApplication.getContext(), "show_hide_file", true);
        // Truncation 0 and fast scroll off are set away from what reset restores, so the reset is
        // visible below.
        SharePreferenceUtil.put(MyApplication.getContext(), "Truncation_Mode_Setting", 0);
        SharePreferenceUtil.put(MyApplication.getContext(), "fast_scroll_bar", false);
        // The stored preference and the static MyApplication.showHideFile are both set, since the
        // listing reads the static flag and reset has to clear both.
        MyApplication.showHideFile = true;
        SetCompressActivity s = open();
        assertTrue(((Switch) s.findViewById(R.id.show_hide_file_switch)).isChecked());
        // more_tv opens the reset confirmation; its positive button performs the reset, and the
        // looper is idled so the reset completes.
        s.findViewById(R.id.more_tv).performClick();
        dialog(AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((Switch) s.findViewById(R.id.show_hide_file_switch)).isChecked());
        assertFalse(MyApplication.showHideFile);
        // After reset, fast scroll reads as on.
        assertTrue(((Switch) s.findViewById(R.id.fast_scroll_bar_switch)).isChecked());
        assertEquals(TextUtils.TruncateAt.MIDDLE, FileUtil.setTruncationMode(s));
        assertEquals(s.getString(R.string.compress_truncation_mode2), text(s, R.id.compress_truncation_mode));
    }

    /** VIP gate: the QR password is VIP-only to set (non-VIP goes to BuyActivity), but a stored one stays editable. */
    @Test
    public void qrPasswordGate() throws Exception {
        SetCompressActivity s = open();
        s.findViewById(R.id.compress_password_layout).performClick();
        // Without is_vip the password row starts another screen and passes Setting_qrcode_password
        // under the BayActivity_source extra, and the label stays the placeholder.
        assertEquals("Setting_qrcode_password", shadowOf(s).getNextStartedActivity().getStringExtra("BayActivity_source"));
        assertEquals(s.getString(R.string.default_placeholder), text(s, R.id.compress_password_tv));

        // With is_vip the row opens an input dialog, its positive button stores the text, and the
        // label shows it.
        SharePreferenceUtil.put(s, "is_vip", true);
        s.findViewById(R.id.compress_password_layout).performClick();
        AlertDialog d = dialog(AlertDialog.class);
        edit(d.getWindow().getDecorView()).setText("1234");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1234", text(s, R.id.compress_password_tv));

        // Back to non-VIP with a password stored: no purchase screen starts and the dialog opens
        // prefilled, so the stored password stays editable.
        SharePreferenceUtil.put(s, "is_vip", false);
        s.findViewById(R.id.compress_password_layout).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("1234", edit(dialog(AlertDialog.class).getWindow().getDecorView()).getText().toString());
    }
}
