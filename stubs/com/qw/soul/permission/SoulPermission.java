// Stand-in for SoulPermission (com.qw:soulpermission, not served): checks runtime permissions and asks
// the user for the missing ones through the Android host, from the activity in front (kept by
// lifecycle callbacks that InitProvider registers at start), and reports the outcome.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private static Application application;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Before runtime permissions (API 23) every declared permission counts as granted anyway. */
    public static void skipOldRom(boolean skip) {
    }

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { topActivity = new WeakReference<>(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { topActivity = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Activity activity = topActivity.get();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(activity != null ? activity : application, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(names, new int[names.length]));
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.names = missing.toArray(new String[0]);
            fragment.all = names;
            fragment.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "soul_permission").commitNow();
        } else {
            int[] denied = new int[missing.size()];
            java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            listener.onPermissionDenied(toPermissions(missing.toArray(new String[0]), denied));
        }
    }

    private static Permission[] toPermissions(String[] names, int[] results) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new Permission(names[i], results[i]);
        }
        return result;
    }

    /** Headless fragment that asks the system and receives its answer. */
    public static class RequestFragment extends Fragment {
        String[] names, all;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            requestPermissions(names, 0x50);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<Permission> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(new Permission(permissions[i], PackageManager.PERMISSION_DENIED));
                }
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(toPermissions(all, new int[all.length]));
            } else {
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /** Registers the activity tracking when the app starts, once the manifest declares it as a provider. */
    public static class InitProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            init((Application) getContext().getApplicationContext());
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
