package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission: whether it is on, and the system page where it is switched.
 */
public class CheckNotifyPermissionUtils {
    public static boolean checkNotifyPermission(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** Opens the app's notification settings, or its app details page where there is none. */
    public static void tryJumpNotifyPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
