/*
 * Checks the main settings screen: clearing the cache on disk, the theme choice that recreates the
 * activity, the tap counter on the version row, and the links that start WebActivity,
 * PrivacySettingActivity or the share chooser. open returns the controller rather than the
 * activity, so the theme test can read the recreated instance from the same controller. background
 * reads the colour of the content view's first child to tell a light page from a dark one.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static ActivityController<SettingActivity> open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().visible();
    }

    private static int background(android.app.Activity a) {
        // Expects the layout root's background to be a ColorDrawable; any other drawable makes the
        // cast fail.
        View root = ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    /** Clear cache empties the internal and external cache folders. */
    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        SettingActivity s = open().get();
        // Both cache folders get a nested file and a top-level file, so the clear has to remove
        // subfolders as well, not just files.
        for (File dir : new File[]{s.getCacheDir(), s.getExternalCacheDir()}) {
            new File(dir, "sub").mkdirs();
            Files.write(new File(dir, "sub/thumb.png").toPath(), new byte[10]);
            Files.write(new File(dir, "tmp.bin").toPath(), new byte[10]);
        }
        // Counts are checked straight after the click with no looper idle, so the clear must
        // finish within performClick.
        s.findViewById(R.id.clear_cache_layout).performClick();
        assertEquals(0, s.getCacheDir().list().length);
        assertEquals(0, s.getExternalCacheDir().list().length);
    }

    /** Dark in the theme dialog stores "deep" and recreates the screen with the dark page colours; Light goes back. */
    @Test
    public void darkThemeRecreatesTheScreenDark() throws Exception {
        ActivityController<SettingActivity> c = open();
        SettingActivity light = c.get();
        assertEquals(0xFFFFFFFF, background(light));
        light.findViewById(R.id.theme_set_layout).performClick();
        // Item 1 of the theme list is Dark and item 0 is Light; idling the looper runs the choice
        // and the recreation.
        dialog(AlertDialog.class).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("deep", SharePreferenceUtil.get(light, "night_theme", ""));
        // After recreation the controller holds a new activity instance, so c.get() is read again
        // and must differ from the old one.
        SettingActivity dark = c.get();
        assertNotSame(light, dark);
        assertEquals(0xFF121212, background(dark));
        // The dark page is 0xFF121212, and the row's text colour changes to 0xFFE0E0E0 with it.
        assertEquals(0xFFE0E0E0, ((TextView) dark.findViewById(R.id.layout_child).findViewById(R.id.text_name)).getCurrentTextColor());

        dark.findViewById(R.id.theme_set_layout).performClick();
        dialog(AlertDialog.class).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFFFFFFF, background(c.get()));
    }

    /** From the 5th tap the version row copies the Base64 open id; the 20th opens the dialog whose OK clears is_vip. */
    @Test
    public void versionRowTaps() throws Exception {
        SettingActivity s = open().get();
        SharePreferenceUtil.put(s, "wx_open_id", "abc");
        SharePreferenceUtil.put(s, "is_vip", true);
        View version = s.findViewById(R.id.version_layout);
        // Four taps leave the clipboard empty, and the fifth is the first one that copies.
        for (int i = 0; i < 4; i++) version.performClick();
        ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(cm.hasPrimaryClip());
        version.performClick();
        // The expected clip is the encoded form of the "abc" stored above.
        assertEquals("YWJj", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Fifteen more taps bring the count to 20, where the dialog opens; is_vip stays true until
        // its OK is pressed.
        for (int i = 0; i < 15; i++) version.performClick();
        AlertDialog d = dialog(AlertDialog.class);
        assertTrue((boolean) SharePreferenceUtil.get(s, "is_vip", false));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse((boolean) SharePreferenceUtil.get(s, "is_vip", true));
    }

    /** The privacy links open WebActivity, which loads the page under its own title; the bundled pages exist. */
    @Test
    public void pagesOpenInWebActivity() {
        SettingActivity s = open().get();
        s.findViewById(R.id.privacy_agreement).performClick();
        Intent page = shadowOf(s).getNextStartedActivity();
        // The intent captured from the settings screen is handed to a new WebActivity to check
        // what that screen does with it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(s.getString(R.string.agreement), ((TextView) web.findViewById(R.id.tv_activity_title)).getText().toString());
        // Robolectric's WebView shadow records the last URL passed to load, so the page is checked
        // without any network.
        assertEquals("http://privacy.appmaker.example/unzip/user_terms.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        s.findViewById(R.id.layout_child).performClick();
        // The child-privacy row uses the same path, told apart only by the privacy_or_agreement
        // extra.
        assertEquals("child_privacy", shadowOf(s).getNextStartedActivity().getStringExtra("privacy_or_agreement"));
        s.findViewById(R.id.privacy_setting_layout).performClick();
        assertEquals(PrivacySettingActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        buy.findViewById(R.id.buy_click_text3).performClick();
        String url = shadowOf(buy).getNextStartedActivity().getStringExtra("url");
        assertEquals("file:///android_res/raw/privacy_en.html", url);
        // getIdentifier returns 0 for a missing resource, so both bundled raw pages must exist.
        assertTrue(s.getResources().getIdentifier("privacy_en", "raw", s.getPackageName()) != 0);
        assertTrue(s.getResources().getIdentifier("user_terms", "raw", s.getPackageName()) != 0);
    }

    /** Share opens the system share sheet with the app's text; the result comes back with code 120. */
    @Test
    public void shareOpensTheShareSheet() {
        SettingActivity s = open().get();
        s.findViewById(R.id.share_layout).performClick();
        // The returned record holds both the intent and its request code, and 120 is the code the
        // share result comes back with.
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, sent.intent.getAction());
        assertEquals(120, sent.requestCode);
        // The chooser wraps the real send intent in EXTRA_INTENT, so its action, type and text are
        // read from there.
        Intent send = sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://www.appmaker.example/", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
