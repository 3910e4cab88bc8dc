package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.EvaluateDialog;
import com.quarerio.zxwknight.widgets.UZPopupDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSigningInfo;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicInteger;

/** The checks and prompts of a later start (consent already given). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreed() {
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
    }

    private static void close(ActivityController<MainActivity> controller) {
        controller.pause().stop().destroy();
    }

    /**
     * While the remote config has not switched the signature check on, nothing is checked;
     * switched on, a build not signed with the maker's key ends the process 2-3 s later.
     */
    @Test
    public void signatureCheckEndsAForeignBuild() throws Exception {
        // The host installs the app unsigned; a device always has a signer: here not the maker's.
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature("0123abcd")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        AtomicInteger exits = new AtomicInteger();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.incrementAndGet();
                throw new SecurityException("exit " + status);
            }
        });
        try {
            close(Robolectric.buildActivity(MainActivity.class).setup());
            SharePreferenceUtil.put(app, "Remote_Config_Sigck", "1");
            close(Robolectric.buildActivity(MainActivity.class).setup());
            // the exit comes on a timer 2-3 s later; one exit: the start without the check asked for none
            for (int i = 0; i < 300 && exits.get() == 0; i++) Thread.sleep(100);
            Thread.sleep(500);
            assertEquals(1, exits.get());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** A newer version in the config offers the update, which opens the store page; an older one does not. */
    @Test
    public void newerVersionOffersUpdate() {
        SharePreferenceUtil.put(app, "Update_Version", "{\"version\":\"0.9\",\"versionCode\":\"0\",\"text\":\"old\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UZPopupDialog);
        close(controller);

        SharePreferenceUtil.put(app, "Update_Version", "{\"version\":\"2.0\",\"versionCode\":\"20\",\"text\":\"Faster\\\\nSafer\"}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UZPopupDialog);
        TextView text = update.findViewById(R.id.ziputil_dialog_text2);
        assertEquals(String.format(app.getString(R.string.updata_version), "2.0") + "\nFaster\nSafer", text.getText().toString());
        update.findViewById(R.id.ziputil_dialog_button_up).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.quarerio.zxwknight", store.getDataString());
        assertFalse(update.isShowing());
        close(controller);
    }

    /** The 5th start asks for a rating; OK opens the store page and it never asks again. */
    @Test
    public void fifthStartAsksForRating() {
        SharePreferenceUtil.put(app, "Start_App_Number", "3");
        close(Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof EvaluateDialog);
        rate.findViewById(R.id.evaluate_ok).performClick();
        assertTrue((boolean) SharePreferenceUtil.get(app, "Praise", false));
        assertEquals("market://details?id=com.quarerio.zxwknight", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        close(controller);

        SharePreferenceUtil.put(app, "Start_App_Number", "9");
        close(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
