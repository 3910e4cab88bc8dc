/*
 * Builds and posts the ongoing status notification for the FTP server. buildNotification assembles
 * the shared builder: tapping the notification opens MainActivity, and when its flag is false it
 * adds a stop button that broadcasts a stop action to this package. startNotification returns a
 * built notification with the starting text. updateNotification reads the port and secure flag
 * from default shared preferences, turns them and the local address into a URL, and posts the
 * result under id 5. removeNotification cancels every notification of the app.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.service.FtpService;

import java.net.InetAddress;

/**
 * 通知类
 */
public class FtpNotification {
    private static NotificationCompat.Builder buildNotification(
            Context context, int titleId, String contentText, boolean indeterminate) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new copy on each tap.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        long when = System.currentTimeMillis();
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "ftpChannel")
                        .setContentTitle(context.getString(titleId))
                        .setContentText(contentText)
                        .setContentIntent(contentIntent)
                        .setSmallIcon(R.drawable.ic_ftp_light)
                        .setTicker(context.getString(R.string.ftp_notif_starting))
                        .setWhen(when)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true);
        // The stop button appears only when the flag is false, so the starting notification built
        // with true has no button.
        if (!indeterminate) {
            builder.addAction(android.R.drawable.ic_menu_close_clear_cancel,
                    context.getString(R.string.ftp_notif_stop_server),
                    PendingIntent.getBroadcast(context, 0,
                            new Intent("com.quarerio.manager.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER").setPackage(context.getPackageName()),
                            PendingIntent.FLAG_ONE_SHOT));
        }
        NotificationConstants.setMetadata(context, builder, 1);
        return builder;
    }

    public static Notification startNotification(Context context, boolean acquiringWakeLock) {
        // 启动Ftp
        return buildNotification(context, R.string.ftp_notif_starting_title, context.getString(R.string.ftp_notif_starting), acquiringWakeLock).build();
    }

    public static void updateNotification(Context context, boolean acquiringWakeLock) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Port 2211 and a secure connection are used when the preferences hold no value.
        int port = sp.getInt("ftpPort", 2211);
        boolean secureConnection = sp.getBoolean("ftp_secure", true);

        InetAddress address = FtpService.getLocalInetAddress(context);

        String localIp = address != null
                ? (secureConnection ? "ftps" : "ftp") + "://" + address.getHostAddress() + ":" + port + "/"
                : "Address not found";

        Notification notification = buildNotification(context, R.string.ftp_notif_title, context.getString(R.string.ftp_notif_text, localIp), acquiringWakeLock).build();
        // Posting again with id 5 replaces the earlier notification rather than adding a second
        // one.
        nm.notify(5, notification);
    }

    private static void removeNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only id 5.
        nm.cancelAll();
    }
}
