/*
 * Covers the gesture-lock settings and the recovery e-mail. Switching the lock on stores
 * patternOpen and starts PatternLoginActivity in create mode. The test draws patterns on its
 * PatternLockerView and reads the stored pattern back from preferences. The e-mail dialog rejects
 * a malformed address with a toast and stores a valid one. Each step is checked through
 * SharedPreferences keys and the labels the screens show.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingPatternActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turning the lock on without a pattern opens pattern creation, which asks for 4+ cells
     * drawn twice alike before it stores them; the recovery e-mail is checked and stored.
     */
    @Test
    public void switchOnSetsPatternAndEmail() throws Exception {
        ActivityController<SettingPatternActivity> controller = Robolectric.buildActivity(SettingPatternActivity.class).setup();
        SettingPatternActivity settings = controller.get();
        ((CompoundButton) settings.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue((boolean) SharePreferenceUtil.get(app, "patternOpen", false));
        Intent create = shadowOf(settings).getNextStartedActivity();
        assertEquals(PatternLoginActivity.class.getName(), create.getComponent().getClassName());

        // Built from the captured intent, so the lock screen opens in create mode: the recovery
        // e-mail link is hidden and the prompt asks for a new pattern.
        ActivityController<PatternLoginActivity> lockController = Robolectric.buildActivity(PatternLoginActivity.class, create).setup().visible();
        PatternLoginActivity lock = lockController.get();
        assertEquals(View.GONE, lock.findViewById(R.id.retrieve_password_email).getVisibility());
        assertEquals(app.getString(R.string.set_ges_pwd), ((TextView) lock.findViewById(R.id.textMsg)).getText().toString());
        PatternLockerView view = lock.findViewById(R.id.patternLockerView);
        TextView message = lock.findViewById(R.id.error_tv);
        // Three cells are too few and show the invalid message; four cells are accepted as the
        // first draw, and the screen asks for the same pattern again.
        Ui.draw(view, 0, 4, 8);
        assertEquals(app.getString(R.string.set_ges_pwd_invalid), message.getText().toString());
        Ui.draw(view, 0, 4, 8, 7);
        assertEquals(app.getString(R.string.set_ges_pwd_again), message.getText().toString());
        // A second draw that differs from the first (5 instead of 7) is rejected and nothing is
        // stored, and the two draws that follow count as a fresh first and second.
        Ui.draw(view, 0, 4, 8, 5);
        assertEquals(app.getString(R.string.set_ges_pwd_invalid), message.getText().toString());
        assertEquals("", SharePreferenceUtil.get(app, "patternPsw", ""));
        Ui.draw(view, 2, 4, 6, 7);
        Ui.draw(view, 2, 4, 6, 7);
        // The stored value is the drawn cell indices as list text in draw order, and the screen
        // finishes once it has saved them.
        assertEquals("[2, 4, 6, 7]", SharePreferenceUtil.get(app, "patternPsw", ""));
        assertTrue(lock.isFinishing());
        lockController.pause().stop().destroy();

        settings.findViewById(R.id.email_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself, so the same field is reused for the
        // second try.
        EditText field = (EditText) shadowOf(dialog).getView();
        // An address without an @ fails the check, shows the e-mail error toast and stores
        // nothing.
        field.setText("me.at.mail");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click handler and its toast run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", SharePreferenceUtil.get(app, "USER_EMAIL", ""));
        field.setText("me@mail.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("me@mail.com", SharePreferenceUtil.get(app, "USER_EMAIL", ""));
        assertEquals("me@mail.com", ((TextView) settings.findViewById(R.id.email_text)).getText().toString());

        ((CompoundButton) settings.findViewById(R.id.checkbox)).setChecked(false);
        assertFalse((boolean) SharePreferenceUtil.get(app, "patternOpen", true));
        controller.pause().stop().destroy();
    }

    /** A recovery e-mail with a dot before the @ is valid and stored. */
    @Test
    public void emailWithDotIsStored() {
        SettingPatternActivity settings = Robolectric.buildActivity(SettingPatternActivity.class).setup().get();
        settings.findViewById(R.id.email_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("first.last@mail.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored value is the input unchanged, so a dot before the @ passes the same check
        // that rejected the address without an @.
        assertEquals("first.last@mail.com", SharePreferenceUtil.get(app, "USER_EMAIL", ""));
    }
}
