/*
 * Covers the two ways into the app: the launcher activity forwarding its intent, and
 * MainActivity's first start, which waits on the consent dialog. The second test keeps a reference
 * to the first dialog so it can check that the later prompt is a new one, and it reads the
 * agree_privacypolicy preference after each choice.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher's activity hands its own intent on to MainActivity and leaves. */
    @Test
    public void launchHandsTheIntentToMainActivity() {
        // A share intent rather than a plain launch, so the forwarded action can be told apart
        // from a default one.
        Intent launch = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "x");
        UHLaunchActivity activity = Robolectric.buildActivity(UHLaunchActivity.class, launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, next.getAction());
        // CLEAR_TOP is checked by masking its bit in the forwarded intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * The first start asks for consent before anything else; Disagree stores nothing and the
     * next main action asks again; Agree stores the consent and lists MyFile.
     */
    @Test
    public void firstStartAsksForConsentThenListsMyFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File my = new File(BookmarkUtil.getMyFilePath(app));
        // One folder and one file under MyFile; the list stays empty until consent is given and
        // then shows both, folder first.
        new File(my, "docs").mkdirs();
        new File(my, "a.txt").createNewFile();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Dialog consent = ShadowDialog.getLatestDialog();
        Ui.withText(consent.getWindow().getDecorView(), app.getString(R.string.privacy_dialog_cancel)).performClick();
        assertFalse(consent.isShowing());
        assertFalse((boolean) SharePreferenceUtil.get(app, "agree_privacypolicy", false));
        ListView list = main.findViewById(R.id.vertical_list_view);
        // After Disagree, nothing is listed.
        assertEquals(0, Ui.rows(list).size());

        // menu_img is the action this test uses to bring up the second consent prompt.
        main.findViewById(R.id.menu_img).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(consent, again);
        Ui.withText(again.getWindow().getDecorView(), app.getString(R.string.privacy_dialog_sure)).performClick();
        assertTrue((boolean) SharePreferenceUtil.get(app, "agree_privacypolicy", false));
        Ui.waitFor(() -> Ui.rows(list).size() == 2);
        // The folder is listed before the file.
        assertEquals(Arrays.asList("docs", "a.txt"), Ui.rows(list));
        controller.pause().stop().destroy();
    }
}
