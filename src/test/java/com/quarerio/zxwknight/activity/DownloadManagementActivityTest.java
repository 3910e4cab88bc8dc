/*
 * Runs the download path end to end against a local HTTP server that setUp starts on a free
 * loopback port and that serves one fixed random payload. A test opens the browser screen with a
 * URL on that server, confirms its download dialog and answers its storage permission request. It
 * then builds the download manager from the intent the browser started. Progress is read by
 * polling the first DownloadEntry record until its condition string matches, and the manager's
 * first list row supplies the state text and the pause, resume and edit targets. tearDown closes
 * the server, which ends its accept loop.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.DownloadEntry;
import com.quarerio.zxwknight.greendao.DownloadEntryManager;
import com.quarerio.zxwknight.utils.BookmarkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/** A URL from the browser screen is downloaded by the download manager, which pauses, resumes and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagementActivityTest {
    /**
     * The payload every download must reproduce byte for byte; seeding Random with 1 makes it the
     * same on every run.
     */
    private final byte[] data = new byte[300000];
    private ServerSocket server;

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(data);
        // /a.zip at once, /slow.zip in slow pieces, anything else 404; a Range is answered from its offset.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Serves one request per connection; try-with-resources closes each socket, which ends the
        // response because Connection: close is sent.
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // The request line has the form "GET /a.zip HTTP/1.1", so the second
                    // space-separated token is the path.
                    String path = in.readLine().split(" ")[1];
                    int from = -1;
                    // Header lines are read up to the blank line that ends them; the body, if any,
                    // is never read.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        // "range: bytes=" is 13 characters long, so "Range: bytes=4096-" yields
                        // 4096; only the start offset is used.
                        if (line.toLowerCase().startsWith("range: bytes=")) from = Integer.parseInt(line.substring(13, line.indexOf('-')));
                    }
                    OutputStream out = socket.getOutputStream();
                    if (!path.equals("/a.zip") && !path.equals("/slow.zip")) {
                        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                        // continue still leaves the try block, so the 404 connection is closed
                        // before the next accept.
                        continue;
                    }
                    int start = Math.max(from, 0);
                    // Without a Range the whole file is sent with 200; from 4096 the reply is 206
                    // with "bytes 4096-299999/300000" and Content-Length 295904.
                    out.write(((from < 0 ? "HTTP/1.1 200 OK\r\n" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + (data.length - 1) + "/" + data.length + "\r\n")
                            + "Accept-Ranges: bytes\r\nContent-Type: application/zip\r\nContent-Length: " + (data.length - start) + "\r\nConnection: close\r\n\r\n").getBytes());
                    // Sent in 4096-byte pieces: 73 full pieces plus a last one of 992 bytes, so
                    // the slow path with 30 ms per piece takes about 2.2 seconds.
                    for (int i = start; i < data.length; i += 4096) {
                        out.write(data, i, Math.min(4096, data.length - i));
                        if (path.equals("/slow.zip")) Thread.sleep(30);
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
        // A fresh install: only the install-time permission, and free space.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Registers free blocks for "/" so that space queries on the test filesystem report room
        // for the download.
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
    }

    @After
    public void tearDown() throws Exception {
        // Closing the socket makes the pending accept throw and the loop condition end the thread.
        server.close();
    }

    /** The browser screen opened with the file's URL, OK in its download dialog, and the storage permission it asks for answered. */
    private BrowserDownloadActivity browse(String file, boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BrowserDownloadActivity.class)
                .putExtra("browserUrl", "http://127.0.0.1:" + server.getLocalPort() + "/" + file);
        BrowserDownloadActivity browser = Robolectric.buildActivity(BrowserDownloadActivity.class, intent).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest ask = shadowOf(browser).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so the allow case passes
        // it unchanged after granting the permissions to the app.
        int[] results = new int[ask.requestedPermissions.length];
        if (allow) shadowOf(app).grantPermissions(ask.requestedPermissions);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests itself, so the result callback is called
        // by hand.
        browser.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    /** The download manager the browser starts once the user allows the permission. */
    private DownloadManagementActivity download(String file) {
        // Granting the permission makes the browser start the manager, and that intent is reused
        // so the manager receives the same extras.
        Intent started = shadowOf(browse(file, true)).getNextStartedActivity();
        return Robolectric.buildActivity(DownloadManagementActivity.class, started).setup().visible().get();
    }

    /** The newest download record once it is in this state. */
    private static DownloadEntry waitUntil(String condition) throws InterruptedException {
        // Reads the condition of the first record on each poll, so it sees changes made by the
        // download threads.
        Ui.waitFor(() -> condition.equals(new DownloadEntryManager().queryDownloadAll().get(0).getCondition()));
        return new DownloadEntryManager().queryDownloadAll().get(0);
    }

    private static View row(DownloadManagementActivity manager, int id) {
        RecyclerView list = manager.findViewById(R.id.download_management_recycler);
        // Row 0 has a view holder only after layout, which the visible() call in download ensures.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String shownCondition(DownloadManagementActivity manager) {
        return ((TextView) row(manager, R.id.management_item_textCondition)).getText().toString();
    }

    @Test
    public void downloadsTheFileIntoTheDownloadFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManagementActivity manager = download("a.zip");
        // "DownloaOut" is the finished state; the record must then point at a.zip in the download
        // folder with the exact payload.
        DownloadEntry entry = waitUntil("DownloaOut");
        File file = new File(BookmarkUtil.getMyDownloadPath(app), "a.zip");
        assertEquals(file.getAbsolutePath(), entry.getFilePath());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(app.getString(R.string.download_management_Condition4), shownCondition(manager));
    }

    @Test
    public void aFailingUrlShowsTheFailure() throws Exception {
        // Any path other than the two served files gets a 404, which must end in the error state.
        DownloadManagementActivity manager = download("missing.zip");
        waitUntil("DownloaError");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_management_Condition1), shownCondition(manager));
    }

    @Test
    public void aRefusedPermissionStartsNoDownload() {
        browse("a.zip", false);
        // A denied permission must leave the database without any download record.
        assertTrue(new DownloadEntryManager().queryDownloadAll().isEmpty());
    }

    @Test
    public void pauseResumeAndDelete() throws Exception {
        DownloadManagementActivity manager = download("slow.zip");
        waitUntil("Downloading");
        // The wait lets some pieces of the slow file arrive before pausing, so the pause happens
        // mid-body.
        Thread.sleep(500);
        row(manager, R.id.management_item_imageCondition).performClick();
        waitUntil("DownloadStop");
        // The wait lets the stopped download settle before the looper drain refreshes the row
        // text.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_management_Condition3), shownCondition(manager));
        // The same icon resumes the download. Whether the resume asks for a Range or starts over,
        // the server returns consistent bytes, so the finished file must equal the payload
        // exactly.
        row(manager, R.id.management_item_imageCondition).performClick();
        DownloadEntry entry = waitUntil("DownloaOut");
        assertArrayEquals(data, Files.readAllBytes(new File(entry.getFilePath()).toPath()));

        // Edit mode, tick the entry, the edit icon again and OK: the record is gone.
        manager.findViewById(R.id.download_management_edit_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(manager, R.id.management_item_linear).performClick();
        // The second press on the edit icon asks to delete the ticked rows, and the OK below
        // confirms it.
        manager.findViewById(R.id.download_management_edit_img).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other records may remain, so the check only requires that none of them carries the
        // deleted record's id.
        for (DownloadEntry left : new DownloadEntryManager().queryDownloadAll()) {
            assertNotEquals(entry.getId(), left.getId());
        }
    }
}
