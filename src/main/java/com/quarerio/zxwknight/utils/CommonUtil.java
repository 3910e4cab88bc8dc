package com.quarerio.zxwknight.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.TimeBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: sizes, app and device info, permissions and uris.
 */
public class CommonUtil {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True when the package is installed. */
    public static boolean isAppExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Screen width in dp. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    /** Users in mainland China (region of the current locale), the only ones who get ads. */
    public static boolean isChinaUser(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    /** The device maker, from Build.MANUFACTURER. */
    public static Vendor getVendor() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (m) {
            case "huawei":
            case "honor":
                return new Vendor("hw", "hw");
            case "xiaomi":
            case "redmi":
                return new Vendor("mi", "mi");
            case "oppo":
            case "realme":
            case "oneplus":
                return new Vendor("oppo", "oppo");
            case "vivo":
                return new Vendor("vivo", "vivo");
            default:
                return new Vendor(m, null);
        }
    }

    public static class Vendor {
        /** Short maker name, e.g. "hw" for Huawei and Honor. */
        public final String majorName;
        /** Suffix of the maker's remote config file; null for makers without one. */
        public final String configName;

        Vendor(String majorName, String configName) {
            this.majorName = majorName;
            this.configName = configName;
        }

        /** Channel name reported to the ad SDKs. */
        public String channelName() {
            return configName != null ? configName : "other";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * True when storage may be written. Otherwise an activity asks for it (request code 1, which
     * MainActivity answers) and false is returned.
     */
    public static boolean checkPermisson(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        return false;
    }

    /** Opens the system installer for the apk. */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtil.uriOf(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static long firstInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? System.currentTimeMillis() : info.firstInstallTime;
    }

    /** New user: the app was first installed less than six months ago. */
    public static boolean isNewUser(Context context) {
        return System.currentTimeMillis() - firstInstallTime(context) < 183L * 24 * 60 * 60 * 1000;
    }

    /** Opens this app's page in the app store. */
    public static void startEvaluate(Activity activity) {
        RecommendAppUtil.startEvaluate(activity, activity.getPackageName());
    }

    /** Real file path of a file, document or media uri; null when it has none. */
    public static String convertMediaUriToPath(Activity activity, Uri uri) {
        try {
            return DataFilePermitUtil.getPathFromUri(activity, uri);
        } catch (Exception e) {
            return null;
        }
    }

    /** Size in bytes of the uri's content, or -1 when it can't be read. */
    public static long uriGitFileSize(Activity activity, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Whole days between the first install and now, the analytics label of a purchase. */
    public static String getBuyVipTime(Activity activity) {
        return String.valueOf((System.currentTimeMillis() - firstInstallTime(activity)) / (24 * 60 * 60 * 1000L));
    }

    public static String getDate(Activity activity, long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** 0 = Wi-Fi, 1 = another network, -1 = no connection. */
    public static int getNetworkAvailableType(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }

    /**
     * True while today lies in the holiday-background period of the remote config ("iapbg",
     * dates as yyyy-MM-dd); false without such a period.
     */
    public static boolean isVIPBackgroundWitch(Activity activity) {
        TimeBean bean = RemoteConfig.getInstance().getXmlIapbgTime(activity);
        if (bean == null || bean.getStartTime() == null || bean.getEndTime() == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            long now = System.currentTimeMillis();
            return now >= format.parse(bean.getStartTime().trim()).getTime()
                    && now < format.parse(bean.getEndTime().trim()).getTime() + 24 * 60 * 60 * 1000L;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The exception's message, or its class name when it has none. */
    public static String safeParseMessageForException(Exception e) {
        if (e == null) {
            return "";
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    /** Explains the floating-window permission and opens its system page. */
    public static void showWindowCheckPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.application_permission)
                .setMessage(R.string.open_permission_and_try)
                .setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
