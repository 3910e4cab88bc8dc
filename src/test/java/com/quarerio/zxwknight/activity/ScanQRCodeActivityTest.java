/*
 * Checks the album path of the QR scan screen. A test image is written as a PNG and handed back as
 * the result of the system picker. The screen then either starts BrowserDownloadActivity with the
 * decoded text or shows an invalid-code toast. pick drives one fresh screen per image, and png
 * writes a bitmap into app storage.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarerio.zxwknight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** An album image is decoded with zxing and its text opened in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    /** Picks file in the album (the system picker) of a freshly opened scan screen. */
    private static ScanQRCodeActivity pick(File file) {
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        scan.findViewById(R.id.more_img).performClick();
        // Tapping more_img is expected to start a GET_CONTENT picker for a result; its intent is
        // reused below so that the reply matches that request.
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Cleared so that the next started activity the caller reads is what the screen does after
        // the result, and not the picker again.
        shadowOf(scan).clearNextStartedActivities();
        // Delivers the picked file as a file Uri with RESULT_OK, as the picker would.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    private static File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the black and white modules stay exact for decoding; the quality
            // value is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void albumQrOpensTheBrowserAndOtherImagesAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front, so the screen's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = "http://127.0.0.1:8080/a.zip";
        // zxing's writer returns a 300 by 300 matrix, and below each true cell is painted black
        // and each false cell white.
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Intent browser = shadowOf(pick(png("qr.png", qr))).getNextStartedActivity();
        assertEquals(BrowserDownloadActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(url, browser.getStringExtra("browserUrl"));

        Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        // An all-white image holds no code, so no screen is started and the invalid-code toast is
        // the only result.
        assertNull(shadowOf(pick(png("plain.png", plain))).getNextStartedActivity());
        assertEquals(app.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
    }
}
