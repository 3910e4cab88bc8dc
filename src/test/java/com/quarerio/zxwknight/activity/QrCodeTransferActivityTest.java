/*
 * Runs QrCodeTransferActivity against a local TransferServer whose base URL is stored in the
 * qr_transfer_server preference. Uploads and downloads therefore stay on 127.0.0.1. Each test
 * starts the screen with one file path and waits until the tips text is no longer the uploading
 * text. It then decodes the QR bitmap with ZXing and downloads the link to compare bytes. setUp
 * and tearDown give each test its own server and a known test file.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.server.TransferServer;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import net.lingala.zip4j.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The chosen file goes to the transfer server (its stand-in) and comes back as a QR code of its link. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTransferActivityTest {
    /**
     * Set in setUp and used by the tests; the server socket is closed in tearDown so each test's
     * server ends with it.
     */
    private Application app;
    private ServerSocket server;
    private File file;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is read back through getLocalPort for the
        // stored URL.
        server = TransferServer.start(0, new File(app.getCacheDir(), "server"));
        SharePreferenceUtil.put(app, "qr_transfer_server", "http://127.0.0.1:" + server.getLocalPort() + "/");
        file = new File(app.getFilesDir(), "notes.txt");
        // A short UTF-8 text gives known bytes to compare after the round trip.
        Files.write(file.toPath(), "hello transfer".getBytes("UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** The screen as the file menu starts it, once the upload has answered. */
    private QrCodeTransferActivity transfer(File chosen) throws Exception {
        // The chosen path goes in as the "files" string-list extra, holding absolute paths.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(chosen.getAbsolutePath());
        QrCodeTransferActivity activity = Robolectric.buildActivity(QrCodeTransferActivity.class,
                new Intent(app, QrCodeTransferActivity.class).putStringArrayListExtra("files", paths)).setup().get();
        TextView tips = activity.findViewById(R.id.tipsTextView);
        // The upload answers later than setup, so the screen is returned only once the tips text
        // has moved on from the uploading text.
        Ui.waitFor(() -> !tips.getText().toString().equals(app.getString(R.string.qr_transfer_uploading)));
        return activity;
    }

    /** The bytes behind the link the screen's QR code holds. */
    private static byte[] fetchQrLink(QrCodeTransferActivity activity) throws Exception {
        // The QR code is read from the bitmap set on the ImageView.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        // Packed ARGB pixels with a row stride equal to the width are what RGBLuminanceSource
        // expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the image holds only an unrotated code, so the rendered bitmap
        // decodes without searching for it.
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded link is the failure message, so a link that does not point at the local
        // server shows up in the report.
        assertTrue(link, link.startsWith("http://127.0.0.1:"));
        // Fetching the link checks that the server really serves what the code points to.
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void sendsTheFileAndShowsItsLink() throws Exception {
        QrCodeTransferActivity activity = transfer(file);
        assertEquals("notes.txt", ((TextView) activity.findViewById(R.id.textFileName)).getText().toString());
        assertEquals(app.getString(R.string.qr_transfer_tips), ((TextView) activity.findViewById(R.id.tipsTextView)).getText().toString());
        // The downloaded bytes must equal the original file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetchQrLink(activity));
    }

    @Test
    public void aTransferPasswordLocksTheFileInAZip() throws Exception {
        // VIP is on and a transfer password is stored; with both set, the download is a
        // password-protected zip.
        SharePreferenceUtil.put(app, "is_vip", true);
        SharePreferenceUtil.put(app, "qr_transfer_password", "s3cret");
        QrCodeTransferActivity activity = transfer(file);
        assertEquals(app.getString(R.string.qr_transfer_password_tips), ((TextView) activity.findViewById(R.id.tipsTextView)).getText().toString());
        File zip = new File(app.getCacheDir(), "received.zip");
        Files.write(zip.toPath(), fetchQrLink(activity));
        // The zip must report encryption, and extracting it with the password must give back the
        // original file under its original name.
        assertTrue(new ZipFile(zip).isEncrypted());
        new ZipFile(zip, "s3cret".toCharArray()).extractAll(new File(app.getCacheDir(), "out").getPath());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(app.getCacheDir(), "out/notes.txt").toPath()));
    }

    @Test
    public void loginFirstWhenAskedAndUnreadableFileFails() throws Exception {
        // The remote config asks for a WeChat login first: without an open id the login dialog shows.
        SharePreferenceUtil.put(app, "Remote_Config_Qrlg", "1");
        QrCodeTransferActivity activity = transfer(file);
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals(app.getString(R.string.wechat_login_title), shadowOf(login).getTitle().toString());
        // No QR code is drawn while the login dialog is pending.
        assertNull(((ImageView) activity.findViewById(R.id.qrImageView)).getDrawable());

        SharePreferenceUtil.put(app, "Remote_Config_Qrlg", "0");
        // A path that was never written cannot be uploaded, and the failure text names the file.
        activity = transfer(new File(app.getFilesDir(), "gone.txt"));
        assertEquals(app.getString(R.string.qr_transfer_failed, "gone.txt"), ((TextView) activity.findViewById(R.id.tipsTextView)).getText().toString());
        // A failed upload leaves the QR image empty.
        assertNull(((ImageView) activity.findViewById(R.id.qrImageView)).getDrawable());
    }
}
