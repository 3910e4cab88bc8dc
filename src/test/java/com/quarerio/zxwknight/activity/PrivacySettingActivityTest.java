/*
 * Checks PrivacySettingActivity's two preference-backed controls: revoking privacy consent through
 * a PrivacyConfirmDialog, and the personalised-ads switch. Results are read back from
 * SharePreferenceUtil and from the intents the screen starts. The consent test then follows the
 * restart into MainActivity to see consent asked for again.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.PrivacyConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Clicks the dialog view that carries the given text, then drains the main looper so its
     * handler has run before the caller checks.
     */
    private static void press(PrivacyConfirmDialog d, String button) {
        Ui.withText(d.getWindow().getDecorView(), button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Revoking consent stores the refusal, starts MainActivity to leave, and the next start asks for consent again. */
    @Test
    public void revokeConsentLeavesAndTheNextStartAsksAgain() throws Exception {
        // Consent starts out given, so that there is something to revoke.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "agree_privacypolicy", true);
        PrivacySettingActivity p = Robolectric.buildActivity(PrivacySettingActivity.class).setup().visible().get();
        p.findViewById(R.id.layout_revoke_authorization).performClick();
        // Cancel leaves the stored consent true and the revoke switch off.
        press(dialog(PrivacyConfirmDialog.class), p.getString(R.string.cancel));
        assertTrue((boolean) SharePreferenceUtil.get(p, "agree_privacypolicy", false));
        assertFalse(((Switch) p.findViewById(R.id.switch_revoke_authorization)).isChecked());

        p.findViewById(R.id.layout_revoke_authorization).performClick();
        // Confirming writes false; reading with a default of true proves the value was written.
        press(dialog(PrivacyConfirmDialog.class), p.getString(R.string.ok));
        assertFalse((boolean) SharePreferenceUtil.get(p, "agree_privacypolicy", true));
        Intent main = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("IsExist", false));
        // The intent asks for a new task with the old stack cleared. Built with IsExist true,
        // MainActivity finishes itself, as checked below.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(p.isFinishing());

        MainActivity exiting = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(exiting.isFinishing());
        // Dropping the dialogs recorded so far makes the lookup below find only the consent dialog
        // of the new MainActivity.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup().visible();
        PrivacyConfirmDialog consent = dialog(PrivacyConfirmDialog.class);
        // The consent dialog is recognised by a view carrying the privacy_dialog_sure text.
        assertNotNull(Ui.withText(consent.getWindow().getDecorView(), p.getString(R.string.privacy_dialog_sure)));
    }

    /** The personalised-ads switch stores "1"/"0" and shows the stored choice when the screen opens again. */
    @Test
    public void personalAdsSwitchIsStored() {
        PrivacySettingActivity p = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        Switch ads = p.findViewById(R.id.privacy_setting_switch);
        // With nothing stored, the switch starts on, matching the "1" default.
        assertTrue(ads.isChecked());
        ads.performClick();
        // One tap turns the switch off and stores "0".
        assertEquals("0", SharePreferenceUtil.get(p, "Personal_Ads_Type", "1"));
        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // A new instance shows the stored "0" as the switch off.
        assertFalse(((Switch) again.findViewById(R.id.privacy_setting_switch)).isChecked());
    }
}
