/*
 * Runs HTTPServerActivity and CoreService against a real socket under Robolectric. setUp points
 * external storage at a temporary "sd" folder holding MyFile/a.txt and MyFile/sub, reports Wi-Fi,
 * clears the ServerManager singleton and builds both screens. switchOn taps the switch and builds
 * the service from the intent the screen started, because Robolectric does not run services by
 * itself. call then sends HTTP requests to the server over loopback. Each test that starts the
 * server destroys the service and waits for ServerManager to report that it stopped, so the port
 * is released before the next test.
 */
package com.quarerio.zxwknight.httpserver;

import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.HTTPServerActivity;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Wi-Fi transfer screen starts CoreService, whose AndServer serves the storage over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    /**
     * The rule gives each test a new folder and deletes it afterwards, so files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    /**
     * MyFile under the storage root is what the server paths "/MyFile/..." reach; for example,
     * /download?path=/MyFile/a.txt returns "hello".
     */
    private File dir;
    private String base;
    private HTTPServerActivity activity;
    /**
     * Assigned each time the server is started, and destroyed by the test to stop the server.
     */
    private ServiceController<CoreService> service;

    @Before
    public void setUp() throws Exception {
        root = tmp.newFolder("sd");
        dir = new File(root, "MyFile");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes());
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath()); // app files dirs under it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The screen refuses to start the server without Wi-Fi, as refusesWhatTheServerMustNotDo
        // shows.
        network(ConnectivityManager.TYPE_WIFI);
        // The manager is a singleton bound to the application: each test's application gets its own.
        Field f = ServerManager.class.getDeclaredField("mInstance");
        // The field is static, so null is set with no instance.
        f.setAccessible(true);
        f.set(null, null);
        Robolectric.buildActivity(MainActivity.class).setup(); // the screen under it, as in the app
        activity = Robolectric.buildActivity(HTTPServerActivity.class, new Intent(app, HTTPServerActivity.class)).setup().get();
    }

    @Test
    public void wifiTransferServesTheStorageUntilSwitchedOff() throws Exception {
        TextView portTv = activity.findViewById(R.id.port_tv);
        // With no stored setting, the label shows the default port 10000.
        assertEquals("10000", portTv.getText().toString());
        // A port the OS just handed out avoids clashing with 10000 or with other tests.
        int port = freePort();
        portTv.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(String.valueOf(port));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the positive button finish, so the label and
        // the setting are updated before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(port), portTv.getText().toString());

        switchOn();
        TextView ip = activity.findViewById(R.id.ip_tv);
        assertTrue(ip.getText().toString(), ip.getText().toString().matches("http://[0-9.]+:" + port));

        // The folder endpoint's JSON is compared as one literal string, including the path inside
        // it.
        assertEquals("{\"data\":\"/Android/data/com.quarerio.zxwknight/UnzipHelper/\",\"errorCode\":0,\"success\":true}",
                call("GET", "/MyFolder", null, null)[1]);
        HttpURLConnection login = (HttpURLConnection) new URL(base + "/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.getOutputStream().write("userName=u&pwd=p4ss".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, login.getResponseCode());
        assertTrue(login.getHeaderFields().get("Set-Cookie").contains("account=u")); // the user name, not the password
        // In the listing, files carry a size and a path without a trailing slash; folders have a
        // path ending in "/" and no size.
        String[] r = call("GET", "/list?path=MyFile", null, null);
        assertTrue(r[1], r[1].contains("{\"name\":\"a.txt\",\"path\":\"/MyFile/a.txt\",\"size\":5}")
                && r[1].contains("{\"name\":\"sub\",\"path\":\"/MyFile/sub/\"}"));
        assertEquals("hello", call("GET", "/download?path=/MyFile/a.txt", null, null)[1]);
        // Create accepts a path without a leading slash and makes the folder dir/new.
        assertEquals("200", call("POST", "/create?path=MyFile/new", null, null)[0]);
        assertTrue(new File(dir, "new").isDirectory());
        // The multipart body is built by hand: a "path" field naming the target folder and a
        // "files" part named up.bin. Lines end in CRLF, and the closing boundary ends in "--".
        String b = "bOuNdArY";
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"path\"\r\n\r\n/MyFile/new\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"up.bin\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nUPLOADED\r\n--" + b + "--\r\n";
        assertEquals("200", call("POST", "/upload", "multipart/form-data; boundary=" + b, body)[0]);
        assertEquals("UPLOADED", new String(Files.readAllBytes(new File(dir, "new/up.bin").toPath())));
        // A move within one folder is a rename and has finished when the response arrives, so its
        // result is checked at once.
        call("POST", "/move", "application/x-www-form-urlencoded", "oldPath=/MyFile/a.txt&newPath=/MyFile/b.txt");
        assertTrue(new File(dir, "b.txt").exists());
        // Into another folder the file is pasted by the main screen, then the source is removed.
        call("POST", "/move", "application/x-www-form-urlencoded", "oldPath=/MyFile/b.txt&newPath=/MyFile/sub/b.txt");
        // The source is removed later, after the main screen pastes the file, so this is polled.
        waitFor(() -> !new File(dir, "b.txt").exists());
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "sub/b.txt").toPath())));
        assertEquals("200", call("POST", "/delete?path=MyFile/new", null, null)[0]);
        assertFalse(new File(dir, "new").exists());

        // Turning the switch off asks to stop CoreService. Robolectric only records that request,
        // so the test destroys the service itself.
        activity.findViewById(R.id.checkbox).performClick();
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        waitFor(() -> !ServerManager.getInstance().isRunning());
        assertFalse(((Switch) activity.findViewById(R.id.checkbox)).isChecked());
        // With the server stopped, the connection itself must fail. Getting any response at all
        // fails the test.
        try {
            call("GET", "/list", null, null);
            fail("the port is still open");
        } catch (IOException expected) {
        }
    }

    /** Paths that leave the storage are refused; bad requests get the resolver's JSON; no Wi-Fi, no server. */
    @Test
    public void refusesWhatTheServerMustNotDo() throws Exception {
        // On a mobile network, the switch must start no service, show the Wi-Fi toast and drop
        // back to off.
        network(ConnectivityManager.TYPE_MOBILE);
        activity.findViewById(R.id.checkbox).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.please_connect_wifi), ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) activity.findViewById(R.id.checkbox)).isChecked());

        network(ConnectivityManager.TYPE_WIFI);
        int port = freePort();
        // The port goes straight into the same setting the port dialog writes, skipping the
        // dialog.
        SharePreferenceUtil.put(app, "http_server_port", port);
        switchOn();
        // "outside" is a sibling of "sd" in the temporary folder, so "../outside" from the storage
        // root reaches it.
        File outside = tmp.newFolder("outside");
        Files.write(new File(outside, "secret").toPath(), "s".getBytes());
        // A listing outside the storage returns an empty JSON array. Download, create, delete and
        // move outside it all answer 500.
        assertEquals("[]", call("GET", "/list?path=../outside", null, null)[1]);
        assertEquals("500", call("GET", "/download?path=/../outside/secret", null, null)[0]);
        assertEquals("500", call("POST", "/create?path=../outside/x", null, null)[0]);
        assertFalse(new File(outside, "x").exists());
        assertEquals("500", call("POST", "/delete?path=../outside/secret", null, null)[0]);
        assertEquals("500", call("POST", "/move", "application/x-www-form-urlencoded",
                "oldPath=/MyFile/a.txt&newPath=/../outside/a.txt")[0]);
        // Neither the file outside nor the source of the refused move has been touched.
        assertTrue(new File(outside, "secret").exists() && new File(dir, "a.txt").exists());

        // Create without a path is a bad request: 400, with the resolver's JSON body reporting
        // failure and code 400.
        String[] r = call("POST", "/create", null, null);
        assertEquals("400", r[0]);
        assertTrue(r[1], r[1].contains("\"success\":false") && r[1].contains("\"errorCode\":400"));
        assertEquals("404", call("GET", "/nothing", null, null)[0]);
        // Delete only accepts POST; a GET answers 405 and removes nothing.
        assertEquals("405", call("GET", "/delete?path=MyFile/a.txt", null, null)[0]);
        assertTrue(new File(dir, "a.txt").exists());
        service.destroy();
        waitFor(() -> !ServerManager.getInstance().isRunning());

        // A port in use: the service reports the error, which the screen shows.
        try (ServerSocket busy = new ServerSocket(freePort())) {
            SharePreferenceUtil.put(app, "http_server_port", busy.getLocalPort());
            activity.findViewById(R.id.checkbox).performClick();
            service = Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // The Wi-Fi toast from the start of this test is still the latest one. Waiting for a
            // different text means the service's error has arrived.
            waitFor(() -> !app.getString(R.string.please_connect_wifi).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("in use"));
            assertFalse(ServerManager.getInstance().isRunning());
        }
    }

    /** A port too large for a number is refused with a hint; the label and the setting stay. */
    @Test
    public void portTooLargeIsRefused() {
        TextView portTv = activity.findViewById(R.id.port_tv);
        portTv.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("99999999999");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows a hint. Both the label and the stored setting keep 10000.
        assertEquals(app.getString(R.string.please_enter_port), ShadowToast.getTextOfLatestToast());
        assertEquals("10000", portTv.getText().toString());
        assertEquals(10000, SharePreferenceUtil.get(app, "http_server_port", 10000));
    }

    /** A request that names the storage root itself deletes or moves nothing. */
    @Test
    public void storageRootIsNeitherDeletedNorMoved() throws Exception {
        SharePreferenceUtil.put(app, "http_server_port", freePort());
        switchOn();
        // A path of "/" names the storage root itself. Deleting it, or moving it into MyFile, must
        // fail with 500 and leave a.txt in place.
        assertEquals("500", call("POST", "/delete?path=/", null, null)[0]);
        assertEquals("500", call("POST", "/move", "application/x-www-form-urlencoded", "oldPath=/&newPath=/MyFile/x")[0]);
        assertTrue(new File(dir, "a.txt").exists());
        service.destroy();
        waitFor(() -> !ServerManager.getInstance().isRunning());
    }

    /** Turns the switch on and does what the system does with the service it asks for. */
    private void switchOn() throws Exception {
        activity.findViewById(R.id.checkbox).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1, as the system would for a first start.
        service = Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
        waitFor(() -> ServerManager.getInstance().isRunning());
        base = "http://127.0.0.1:" + ServerManager.getInstance().getmIp().replaceAll(".*:", "");
    }

    private void network(int type) {
        // Sets a connected active network of the given ConnectivityManager type, which is what the
        // screen's Wi-Fi check reads.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static int freePort() throws IOException {
        // Port 0 lets the OS choose a free port. The socket closes on return, leaving the port
        // unbound but not reserved.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Status code and body of a request to the server. */
    private String[] call(String method, String path, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        // The body and its Content-Type are sent only when a body is given. Without one, the
        // request has no content.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        // HttpURLConnection throws on getInputStream for error codes, so codes of 400 and above
        // are read from the error stream. That stream may be null.
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until the stream ends (read returns -1). The body is decoded as UTF-8 and returned
        // with the status code as text.
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String[]{String.valueOf(code), out.toString("UTF-8")};
    }
}
