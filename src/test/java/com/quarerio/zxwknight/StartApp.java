package com.quarerio.zxwknight;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.zxwknight.activity.UHLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host, Robolectric: what a launcher and a user's fingers do, nothing of
 * the app's own logic. It launches UHLaunchActivity (with a VIEW or SEND intent of a file if asked),
 * follows every activity that is started, runs the given steps, and after each step prints what the
 * screen shows (the texts of the visible views of every window: activities, dialogs, popups) and
 * writes a PNG of the screen under target/start/.
 *
 * Run (see README):  mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.X=...]
 *   start.sdcard   host folder used as the device's external storage (default target/sdcard); put
 *                  files in it before the start, e.g. under Android/data/com.quarerio.zxwknight/UnzipHelper (MyFile)
 *   start.sdcard2  host folder used as a second volume, a removable SD card (none by default)
 *   start.view     a file given to the app as ACTION_VIEW;  start.send: as ACTION_SEND (one stream)
 *   start.steps    steps split by '|': click:TEXT  longclick:TEXT  clickid:ID_NAME  item:LIST_ID_NAME:INDEX
 *                  type:ID_NAME=TEXT (or type:#N=TEXT: the N-th text field of the top window)
 *                  back  wait:MILLIS (the clock and real time pass)  menu (the key)  print
 *                  tap:ID_NAME:FX,FY (a finger's touch at that fraction of the view's width and height)
 *                  swipe:ID_NAME:FX1,FY1,FX2,FY2[,FX3,FY3...] (a finger drawn through the points)
 *                  relaunch (the user leaves and taps the app's icon again; its data stay)
 *                  pick:PATH / cancelpick (the answer in a system screen the app waits on: picker, camera;
 *                  the camera writes PATH's image where the app asked, cancelpick writes nothing)
 *   start.deny     true: the user refuses the permissions the app asks for (default: allows them)
 *   start.media    duration in ms that the host's media player reports for audio/video files (default 60000)
 *   start.out      folder for the PNGs (default target/start)
 *   start.locale   the device's language and region, e.g. zh-rCN
 *   start.logcat   true: the device's log (android.util.Log) is printed too
 *   start.prefs    KEY=VALUE;... settings the user has made, e.g. the app's servers on this machine
 *                  (remote_config_server, qr_transfer_server)
 * The windows are drawn frame by frame (view animations run to their end, between steps too). The
 * package is signed with the host's own test certificate; the media player keeps the playback
 * speed it is set to (printed); a WebView shows as the URL it was asked to load; when the app ends
 * its own process (System.exit) a line says so and the run ends there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi",   // a phone's screen
        shadows = {StartApp.Volumes.class, StartApp.Player.class})
public class StartApp {
    /** The device's storage volumes: the app's folder on the storage, and on the SD card of start.sdcard2. */
    @org.robolectric.annotation.Implements(className = "android.app.ContextImpl")
    public static class Volumes extends org.robolectric.shadows.ShadowContextImpl {
        @org.robolectric.annotation.Implementation
        protected File[] getExternalFilesDirs(String type) {
            File[] dirs = super.getExternalFilesDirs(type);
            if (System.getProperty("start.sdcard2") == null) return dirs;
            File card = new File(new File(System.getProperty("start.sdcard2")).getAbsoluteFile(),
                    "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + (type == null ? "" : "/" + type));
            card.mkdirs();
            return new File[]{dirs[0], card};
        }
    }

    /** The host's media player keeps the playback rate it is given, as a device's does. */
    @org.robolectric.annotation.Implements(android.media.MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        private android.media.PlaybackParams params = new android.media.PlaybackParams().setSpeed(1f).setPitch(1f);

        @org.robolectric.annotation.Implementation
        protected android.media.PlaybackParams getPlaybackParams() {
            return params;
        }

        @org.robolectric.annotation.Implementation
        protected void setPlaybackParams(android.media.PlaybackParams params) {
            this.params = params;
            System.out.println(">> media player plays at speed " + params.getSpeed());
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private final java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Started for a result: the intent's request code; who asked, by the activity or system screen started. */
    private final java.util.Map<Intent, Integer> requestCodes = new java.util.IdentityHashMap<>();
    private final java.util.Map<Activity, Object[]> askedBy = new java.util.IdentityHashMap<>();
    private Object[] systemAsk;
    private int toasts;
    private int shot;
    private volatile boolean exited;

    @Test
    public void start() throws Exception {
        File sdcard = new File(System.getProperty("start.sdcard", "target/sdcard")).getAbsoluteFile();
        sdcard.mkdirs();
        // the windows are drawn frame by frame, so view animations run to their end (and their ends are told)
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        registerMedia(sdcard, Integer.parseInt(System.getProperty("start.media", "60000")));
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("start.sdcard2") != null) {
            // a removable SD card: a second storage volume
            File card = new File(System.getProperty("start.sdcard2")).getAbsoluteFile();
            ShadowEnvironment.setExternalStorageRemovable(card, true);
            ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED);
            registerMedia(card, Integer.parseInt(System.getProperty("start.media", "60000")));
        }
        // the installed package is signed, by the host's own test certificate
        android.content.pm.PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signingInfo = Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        shadowOf(installed.signingInfo).setSignatures(new android.content.pm.Signature[]{
                new android.content.pm.Signature("StartApp host test certificate".getBytes(java.nio.charset.StandardCharsets.US_ASCII))});
        // the device's camera app, for the app's photo requests (answered with pick/cancelpick)
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // the app may end its own process (System.exit): the run ends there (JDK 17; the common
        // pool is made first, so its threads stay as without a security manager)
        java.util.concurrent.ForkJoinPool.commonPool();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread().getName().equals("main")) return;   // the host's own end
                exited = true;
                System.out.println(">> the app ended its own process: System.exit(" + status + ")");
                throw new ThreadDeath();
            }
        });
        if (Boolean.getBoolean("start.logcat")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // install-time (normal) permissions; the others the app asks for and the user answers
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.WAKE_LOCK, android.Manifest.permission.FOREGROUND_SERVICE);
        org.robolectric.shadows.ShadowStatFs.registerStats(sdcard, (int) Math.min(Integer.MAX_VALUE, sdcard.getTotalSpace() / 4096),
                (int) Math.min(Integer.MAX_VALUE, sdcard.getUsableSpace() / 4096), (int) Math.min(Integer.MAX_VALUE, sdcard.getUsableSpace() / 4096));
        if (System.getProperty("start.locale") != null) RuntimeEnvironment.setQualifiers("+" + System.getProperty("start.locale"));
        // settings the user has made, e.g. the addresses of the app's servers on this machine
        for (String kv : System.getProperty("start.prefs", "").split(";")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            if (kv.substring(0, eq).equals("is_vip")) throw new IllegalArgumentException("VIP comes only from the payment check");
            app.getSharedPreferences("app_share_data", 0).edit().putString(kv.substring(0, eq), kv.substring(eq + 1)).commit();
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String view = System.getProperty("start.view"), send = System.getProperty("start.send");
        if (view != null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(view).getAbsoluteFile()), mime(view));
        } else if (send != null) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mime(send));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(send).getAbsoluteFile()));
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), UHLaunchActivity.class));
        launch(intent);
        print("start");
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split("\\|")) {
            if (step.trim().isEmpty()) continue;
            try {
                run(step.trim());
            } catch (Throwable t) {
                System.out.println("!! step '" + step + "' failed: " + t);
                t.printStackTrace(System.out);
            }
            if (exited) return;
            print(step.trim());
        }
    }

    private void run(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "click": click(find(arg, true)); break;
            case "longclick": find(arg, true).performLongClick(); break;
            case "clickid": byId(arg).performClick(); break;
            case "item": {
                int cut = arg.lastIndexOf(':');
                View list = byId(arg.substring(0, cut));
                int position = Integer.parseInt(arg.substring(cut + 1));
                if (list instanceof AdapterView) {
                    AdapterView<?> av = (AdapterView<?>) list;
                    View row = av.getChildAt(position - av.getFirstVisiblePosition());
                    av.performItemClick(row, position, av.getItemIdAtPosition(position));
                } else {
                    ((ViewGroup) list).getChildAt(position).performClick();
                }
                break;
            }
            case "type": {
                int eq = arg.indexOf('=');
                String field = arg.substring(0, eq);
                EditText edit = field.startsWith("#") ? nthEdit(Integer.parseInt(field.substring(1))) : (EditText) byId(field);
                edit.setText(arg.substring(eq + 1));
                break;
            }
            case "tap":
            case "swipe": {
                int cut = arg.indexOf(':');
                View v = byId(arg.substring(0, cut));
                String[] f = arg.substring(cut + 1).split(",");
                float[] p = new float[f.length];
                for (int i = 0; i < f.length; i++) p[i] = Float.parseFloat(f[i]) * (i % 2 == 0 ? v.getWidth() : v.getHeight());
                long t = android.os.SystemClock.uptimeMillis(), at = t;
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, at, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0));
                float x = p[0], y = p[1];
                for (int k = 2; k + 1 < p.length; k += 2) {
                    for (int i = 1; i <= 10; i++) {
                        x = p[k - 2] + (p[k] - p[k - 2]) * i / 10;
                        y = p[k - 1] + (p[k + 1] - p[k - 1]) * i / 10;
                        at += 10;
                        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, at, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
                    }
                }
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, at + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "relaunch": {
                // the user leaves the app and taps its icon again (the process and its data stay)
                Intent again = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), UHLaunchActivity.class))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launch(again);
                break;
            }
            case "back": {
                // the back key, to the window on top (a dialog, or the activity)
                List<View> roots = windows();
                View topWindow = roots.get(roots.size() - 1);
                topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                break;
            }
            case "pick":
            case "cancelpick": {
                // the user's answer in a system screen the app started for a result (picker, camera...)
                if (systemAsk == null) throw new IllegalStateException("no system screen waits for an answer");
                Intent asked = (Intent) systemAsk[1];
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (verb.equals("pick") && output != null) {
                    // the camera writes its photo where the app asked
                    try (java.io.InputStream in = new java.io.FileInputStream(arg);
                         java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                        in.transferTo(out);
                    }
                }
                Intent data = verb.equals("pick") ? new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())) : null;
                if ((boolean) systemAsk[2]) shadowOf((Activity) systemAsk[0]).receiveResult(asked, verb.equals("pick") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                if (systemAsk[3] != null) ((ActivityController<?>) systemAsk[3]).restart().resume();   // back from the camera's screen
                systemAsk = null;
                break;
            }
            case "menu": top().onKeyDown(android.view.KeyEvent.KEYCODE_MENU,
                    new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU)); break;
            case "wait": {
                // the host's clock moves on, and as much real time passes (servers, downloads)
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                while (System.currentTimeMillis() < end && !exited) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                break;
            }
            case "print": break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /**
     * Lets the main looper and the app's worker threads run while 400 ms pass on the host's clock
     * (animations end, as between a user's taps), then follows started/finished activities.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
        }
        follow();
    }

    private void launch(Intent intent) throws InterruptedException {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(">> started outside the app: " + intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                System.out.println(">> task cleared: " + c.get().getClass().getSimpleName());
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
                closeWindowsOf(c.get());
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                        gone.pause().stop().destroy();
                        closeWindowsOf(gone.get());
                    }
                    System.out.println(">> new intent to " + cls.getSimpleName());
                    stack.get(i).newIntent(intent).resume();
                    settle();
                    return;
                }
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        System.out.println(">> start " + cls.getSimpleName() + " " + intent);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        settle();
    }

    private void follow() throws InterruptedException {
        boolean moved = true;
        while (moved) {
            moved = false;
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                try {
                    String name = service.getComponent().getClassName();
                    if (!services.containsKey(name)) {
                        System.out.println(">> start service " + name);
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), service).create());
                    }
                    services.get(name).withIntent(service).startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    System.out.println(">> service outside the app: " + service);
                }
                moved = true;
            }
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                if (service.getComponent() != null && services.containsKey(service.getComponent().getClassName())) {
                    System.out.println(">> stop service " + service.getComponent().getClassName());
                    services.remove(service.getComponent().getClassName()).destroy();
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
                if (ask != null && answered.add(ask)) {
                    // the system's permission dialog, answered as the user chooses
                    boolean allow = !Boolean.getBoolean("start.deny");
                    System.out.println(">> permission request " + java.util.Arrays.toString(ask.requestedPermissions) + (allow ? ": allowed" : ": denied"));
                    int[] results = new int[ask.requestedPermissions.length];
                    if (allow) shadowOf(app).grantPermissions(ask.requestedPermissions);
                    else java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
                    a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
                    moved = true;
                    break;
                }
                org.robolectric.shadows.ShadowActivity.IntentForResult r;
                while ((r = shadowOf(a).getNextStartedActivityForResult()) != null) requestCodes.put(r.intent, r.requestCode);
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    requestCodes.remove(next);   // the permission dialog: answered above
                    moved = true;
                    break;
                }
                if (next != null) {
                    Integer code = requestCodes.remove(next);
                    boolean forResult = code != null && code >= 0;
                    if (next.getComponent() == null || !isAppClass(next)) {
                        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction());   // covers the app's screen
                        System.out.println(">> intent to the system" + (forResult || camera ? " (waits for an answer: pick/cancelpick)" : "") + ": " + next);
                        if (forResult || camera) systemAsk = new Object[]{a, next, forResult, camera ? stack.get(i).pause().stop() : null};
                    } else {
                        launch(next);
                        if (forResult) askedBy.put(top(), new Object[]{a, next});
                    }
                    moved = true;
                    break;
                }
                if (a.isFinishing() && !a.isDestroyed()) {
                    System.out.println(">> finish " + a.getClass().getSimpleName());
                    ActivityController<? extends Activity> c = stack.remove(i);
                    c.pause().stop().destroy();
                    closeWindowsOf(a);
                    Object[] asker = askedBy.remove(a);
                    if (asker != null && !((Activity) asker[0]).isDestroyed()) {
                        shadowOf((Activity) asker[0]).receiveResult((Intent) asker[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    if (i > 0 && i == stack.size()) stack.get(i - 1).restart().resume();
                    moved = true;
                    break;
                }
            }
        }
    }

    private static boolean isAppClass(Intent intent) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The system removes the windows (dialogs, popups) of an activity that is destroyed. */
    private void closeWindowsOf(Activity gone) throws InterruptedException {
        try {
            for (View root : windows(true)) {
                if (owner(root) == gone && !isActivityWindow(root)) {
                    Class<?> g = Class.forName("android.view.WindowManagerGlobal");
                    g.getMethod("removeView", View.class, boolean.class).invoke(g.getMethod("getInstance").invoke(null), root, true);
                }
            }
        } catch (Exception e) {
            System.out.println(">> could not close a window: " + e);
        }
    }

    /** A tap on a view: a row of a list is the list's item click, anything else the view's own. */
    private static void click(View v) {
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * What the user sees: the top activity's window, then its dialogs and popups, then windows of the
     * whole app (toasts), in the order shown. With all: every window, activity by activity.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows(boolean all) throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> shown = new ArrayList<>((List<View>) f.get(global));
        shown.removeIf(v -> !v.isShown());
        List<View> ordered = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (!all && c != stack.get(stack.size() - 1)) continue;
            for (View v : shown) if (owner(v) == c.get() && isActivityWindow(v)) ordered.add(v);
            for (View v : shown) if (owner(v) == c.get() && !isActivityWindow(v)) ordered.add(v);
        }
        for (View v : shown) if (!(owner(v) instanceof Activity)) ordered.add(v);
        return ordered;
    }

    private List<View> windows() throws Exception {
        return windows(false);
    }

    private android.content.Context owner(View root) {
        for (ActivityController<? extends Activity> a : stack) if (a.get().getWindow().peekDecorView() == root) return a.get();
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c;
    }

    private static boolean isActivityWindow(View root) {
        return root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type
                == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    private View find(String text, boolean clickable) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findIn(roots.get(i), text.toLowerCase(Locale.ROOT));
            if (v != null) {
                while (clickable && !v.isClickable() && v.getParent() instanceof View) {
                    if (v.getParent() instanceof AdapterView) return v;
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new IllegalStateException("no visible view shows '" + text + "'");
    }

    private static View findIn(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findIn(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return shown != null && shown.toString().trim().toLowerCase(Locale.ROOT).equals(text) ? v : null;
    }

    /** The N-th (from 1) visible text field of the top window, for fields that have no id. */
    private EditText nthEdit(int n) throws Exception {
        List<View> roots = windows();
        List<View> edits = new ArrayList<>();
        collect(roots.get(roots.size() - 1), edits);
        return (EditText) edits.get(n - 1);
    }

    private static void collect(View v, List<View> edits) {
        if (!v.isShown()) return;
        if (v instanceof EditText) edits.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), edits);
        }
    }

    private View byId(String name) throws Exception {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalStateException("no visible view with id " + name);
    }

    private void print(String after) throws Exception {
        System.out.println("==== after: " + after + "  (activity: " + (stack.isEmpty() ? "none" : top().getClass().getSimpleName()) + ")");
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
            String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            System.out.println("-- toast:" + (text != null ? " " + text : ""));
            if (t.getView() != null) dump(t.getView(), 1);
        }
        List<View> roots = windows();
        for (View root : roots) {
            System.out.println("-- window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            dump(root, 1);
        }
        if (!roots.isEmpty()) png(roots);
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) return;
        String line = null;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) + " " : "";
        if (v instanceof CompoundButton) line = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) v).getText();
        else if (v instanceof EditText) line = "[edit] " + ((EditText) v).getText() + (((EditText) v).getHint() != null ? " (hint: " + ((EditText) v).getHint() + ")" : "");
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) line = ((TextView) v).getText().toString();
        else if (v instanceof ImageView && v.getContentDescription() != null) line = "[image] " + v.getContentDescription();
        else if (v instanceof android.webkit.WebView) line = "[web page] " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        else if (v instanceof AdapterView) line = "[list] " + ((AdapterView<?>) v).getCount() + " rows";
        if (line != null) System.out.println("  ".repeat(Math.min(depth, 12)) + id + line.replace('\n', ' '));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }

    /** Draws the windows bottom to top: the screen of the top activity, then dimmed, what lies over it. */
    private void png(List<View> roots) throws Exception {
        View base = roots.get(0);
        for (View v : roots) if (isActivityWindow(v)) base = v;
        if (base.getWidth() <= 0 || base.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        for (View v : roots) {
            if (isActivityWindow(v) || v.getWidth() <= 0) continue;
            canvas.drawColor(0x66000000);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            if (at[0] == 0 && at[1] == 0) {
                at[0] = (base.getWidth() - v.getWidth()) / 2;
                at[1] = (base.getHeight() - v.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            v.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        File out = new File(dir, String.format(Locale.ROOT, "%02d.png", shot++));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   (screen: " + out.getPath() + ")");
    }

    private static String mime(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }

    /** The host's media player knows a file's duration only when told: each audio/video file gets one. */
    private static void registerMedia(File dir, int duration) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) registerMedia(f, duration);
            else if (mime(f.getPath()).startsWith("audio/") || mime(f.getPath()).startsWith("video/")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(duration, 0));
            }
        }
    }
}
