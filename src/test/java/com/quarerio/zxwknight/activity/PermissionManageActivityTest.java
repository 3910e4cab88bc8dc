/*
 * Checks PermissionManageActivity's rows for camera, storage and notifications, each showing
 * either the authorized text or a settings prompt. Each row also opens the system page where that
 * permission is changed. Robolectric's shadow application and notification manager set the grant
 * state before the screen is built. They set it again before a resume, to show that the rows
 * refresh on resume and not only on create.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.quarerio.zxwknight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionManageActivityTest {

    /**
     * Text of the status label with the given id in the activity's layout.
     */
    private static String state(PermissionManageActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    /** Each row shows whether its permission is allowed (again after a return from the system), and opens the page where it is changed. */
    @Test
    public void rowsShowTheStateAndOpenTheSystemPages() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera is granted and notifications are off, so one row reads as allowed and
        // two read as the settings prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<PermissionManageActivity> c = Robolectric.buildActivity(PermissionManageActivity.class).setup();
        PermissionManageActivity p = c.get();
        String allowed = p.getString(R.string.be_authorized), settings = p.getString(R.string.settings);
        assertEquals(allowed, state(p, R.id.text_setting_camera));
        assertEquals(settings, state(p, R.id.text_setting_store));
        assertEquals(settings, state(p, R.id.text_setting_notification));
        // A row that is not allowed is drawn in the yellow colour resource.
        assertEquals(p.getColor(R.color.yellow), ((TextView) p.findViewById(R.id.text_setting_store)).getCurrentTextColor());

        p.findViewById(R.id.layout_store).performClick();
        // Storage opens the app details settings page, addressed with a package: URI for this app.
        Intent details = shadowOf(p).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + p.getPackageName(), details.getDataString());
        p.findViewById(R.id.layout_notification).performClick();
        // Notifications open the app notification settings page, which takes the package name as
        // an extra instead of as data.
        Intent notify = shadowOf(p).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(p.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        p.findViewById(R.id.layout_permission_list).performClick();
        // The permission list row opens WebActivity inside the app rather than a system page.
        assertEquals(WebActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // Pause then resume re-reads the grants; the rows change without the activity being
        // recreated.
        c.pause().resume();
        assertEquals(allowed, state(p, R.id.text_setting_store));
        assertEquals(allowed, state(p, R.id.text_setting_notification));
    }
}
