/*
 * Checks the gesture lock that guards the app. A stored pattern and its enabled flag make
 * MainActivity start PatternLoginActivity first, and recovery goes through a code sent to a stored
 * e-mail address. Each test seeds SharePreferenceUtil, builds the lock screen and drives it
 * through views, dialogs and toasts. It then reads the preferences back to see whether the pattern
 * survived.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.EmailBean;
import com.quarerio.zxwknight.utils.EmailUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLoginActivityTest {
    /**
     * The application context used to write and read preferences and to look up the strings that
     * results are compared with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the dialog's positive button, then drains the main looper so the click handler and
     * any toast it posts have run before the caller asserts.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Turns the lock on with the pattern stored as the list text "[0, 1, 2, 5]"; drawing 0, 1, 2,
     * 5 later is the sequence expected to pass.
     */
    private void storePattern() {
        SharePreferenceUtil.put(app, "patternOpen", true);
        SharePreferenceUtil.put(app, "patternPsw", "[0, 1, 2, 5]");
    }

    /**
     * With a stored pattern the lock screen comes before consent and listing; back does not
     * leave it, a wrong pattern does not pass, the stored one lets MainActivity go on.
     */
    @Test
    public void lockComesFirstAndOnlyTheStoredPatternPasses() throws Exception {
        Ui.freshEventBus();
        storePattern();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // With the lock on, the first activity MainActivity starts is the lock screen, and no
        // consent dialog has opened before it.
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertEquals(PatternLoginActivity.class.getName(), lock.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<PatternLoginActivity> controller = Robolectric.buildActivity(PatternLoginActivity.class, lock).setup().visible();
        PatternLoginActivity activity = controller.get();
        // The back key is handed straight to onKeyDown; false here, with isFinishing still false
        // below, is the sign that back is not taken as leaving.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        PatternLockerView view = activity.findViewById(R.id.patternLockerView);
        TextView error = activity.findViewById(R.id.error_tv);
        // Three cells that begin the stored pattern are still rejected, so a prefix does not count
        // as a match.
        Ui.draw(view, 0, 1, 2);
        assertEquals(app.getString(R.string.set_ges_pwd_invalid), error.getText().toString());
        // Four cells, the same length as the stored pattern but a different sequence, get the same
        // rejection and leave the screen open.
        Ui.draw(view, 0, 3, 6, 7);
        assertEquals(app.getString(R.string.set_ges_pwd_invalid), error.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // The stored sequence finishes the lock at once, and MainActivity, still alive, goes on to
        // its consent dialog.
        Ui.draw(view, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);   // MainActivity goes on: consent
        controller.pause().stop().destroy();
        mainController.pause().stop().destroy();
    }

    /** A tap on "forgot" without a recovery e-mail points to the contact dialog and keeps the lock. */
    @Test
    public void forgotWithoutEmailShowsContact() {
        storePattern();
        ActivityController<PatternLoginActivity> controller = Robolectric.buildActivity(PatternLoginActivity.class).setup();
        TextView retrieve = controller.get().findViewById(R.id.retrieve_password_email);
        // Without a stored USER_EMAIL the tap only shows a dialog. The label keeps its retrieve
        // text and the pattern text stays unchanged, so nothing was sent or reset.
        retrieve.performClick();
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.email_null), shadowOf(contact).getMessage().toString());
        assertEquals(app.getString(R.string.retrieve_password), retrieve.getText().toString());
        assertEquals("[0, 1, 2, 5]", SharePreferenceUtil.get(app, "patternPsw", ""));
        controller.pause().stop().destroy();
    }

    /**
     * With a recovery e-mail the code is sent through the mail service, which can't be had
     * here: the send fails and says so. A code that was sent is checked for match and age; the
     * right one clears the pattern and opens the pattern settings.
     */
    @Test
    public void emailedCodeResetsThePattern() throws Exception {
        storePattern();
        // With a USER_EMAIL stored, the same tap tries to send a code.
        SharePreferenceUtil.put(app, "USER_EMAIL", "me@mail.com");
        ActivityController<PatternLoginActivity> controller = Robolectric.buildActivity(PatternLoginActivity.class).setup();
        PatternLoginActivity activity = controller.get();
        TextView retrieve = activity.findViewById(R.id.retrieve_password_email);
        retrieve.performClick();
        // The label switches to the send-code text right after the click, before the send has any
        // result.
        assertEquals(app.getString(R.string.alert_send_code), retrieve.getText().toString());
        // The failure toast arrives later than the click, so the test waits for it.
        Ui.waitFor(() -> app.getString(R.string.send_error).equals(ShadowToast.getTextOfLatestToast()));

        // Writes the code record as a completed send would, so the check can run without a real
        // send: code 4321 with a chosen send time.
        EmailBean sent = new EmailBean();
        sent.setPassword("4321");
        // A send time 301000 ms, or 301 s, in the past is old enough to be refused as overtime
        // below.
        sent.setSendTime(System.currentTimeMillis() - 301000L);
        SharePreferenceUtil.put(app, "EMAIL_TIME_AND_PASSWORD", new Gson().toJson(sent));
        // Opens the code-entry dialog directly, since the send flow itself fails here.
        EmailUtil.setTimeBoundPassword(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = dialog.findViewById(R.id.inport_time_bound_password);
        // A wrong code on an old record gives password_error rather than password_overtime, so the
        // match is checked before the age.
        code.setText("1111");
        ok(dialog);
        assertEquals(app.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // The right code, still 301 s old, now fails on age, and the stored pattern is kept.
        code.setText("4321");
        ok(dialog);
        assertEquals(app.getString(R.string.password_overtime), ShadowToast.getTextOfLatestToast());
        assertEquals("[0, 1, 2, 5]", SharePreferenceUtil.get(app, "patternPsw", ""));

        // Moving the send time to now makes the same code valid; the dialog stays open from the
        // earlier failed attempts.
        sent.setSendTime(System.currentTimeMillis());
        SharePreferenceUtil.put(app, "EMAIL_TIME_AND_PASSWORD", new Gson().toJson(sent));
        code.setText("4321");
        // Success clears the pattern text, finishes the lock screen and starts
        // SettingPatternActivity so that a new pattern can be set.
        ok(dialog);
        assertTrue(activity.isFinishing());
        assertEquals("", SharePreferenceUtil.get(app, "patternPsw", ""));
        // Reading with a default of true makes a false result prove the flag was written as false,
        // not merely missing.
        assertFalse((boolean) SharePreferenceUtil.get(app, "patternOpen", true));
        assertEquals(SettingPatternActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
