package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.QiNiuBase64;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.wxapi.WXUtil;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 二维码传输: sends the chosen files ("files", absolute paths) to the transfer server and shows the
 * link as a QR code, which the app's scanner opens and downloads. Several files, a folder, or a set
 * transfer password ("qr_transfer_password") are packed into one zip first, locked with that
 * password when there is one. When the remote config asks for it (isQrlg) a WeChat login comes
 * first; the login comes back here with "wx_open_id" (the auth code).
 */
public class QrCodeTransferActivity extends BaseActivity {

    @BindView(R.id.qrImageView) ImageView qrImageView;
    @BindView(R.id.titleTextView) TextView titleTextView;
    @BindView(R.id.tipsTextView) TextView tipsTextView;
    @BindView(R.id.transfer_button) FancyButton mButton;
    @BindView(R.id.textFileName) TextView textFileName;

    private ArrayList<String> files;
    private boolean isSending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_transfer);
        ButterKnife.bind(this);
        titleTextView.setText(R.string.qr_transfer);
        files = getIntent().getStringArrayListExtra("files");
        if (files == null) {
            files = new ArrayList<>();
        }
        if (!files.isEmpty()) {
            String name = new File(files.get(0)).getName();
            textFileName.setText(files.size() == 1 ? name : getString(R.string.qr_transfer_files, name, files.size() - 1));
        }
        mButton.setOnClickListener(v -> startTransfer());
        startTransfer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from the WeChat login: the code gets the open id; the transfer button then sends.
        String code = intent.getStringExtra("wx_open_id");
        if (!TextUtils.isEmpty(code)) {
            new WXUtil().requestOpenId(this, code, "qrcode");
        }
    }

    private void startTransfer() {
        if (isSending || files.isEmpty()) {
            return;
        }
        String openId = (String) SharePreferenceUtil.get(this, "wx_open_id", "");
        if (RemoteConfig.getInstance().isQrlg(this) && TextUtils.isEmpty(openId)) {
            DialogUtil.wxLoginDialog(this);
            return;
        }
        send();
    }

    private void send() {
        isSending = true;
        mButton.setEnabled(false);
        qrImageView.setImageDrawable(null);
        tipsTextView.setText(R.string.qr_transfer_uploading);
        final String password = (String) SharePreferenceUtil.get(this, "qr_transfer_password", "");
        new Thread(() -> {
            String link = null;
            String error = null;
            try {
                link = upload(pack(password));
            } catch (Exception e) {
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final String result = link;
            final String reason = error;
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                isSending = false;
                mButton.setEnabled(true);
                if (result != null) {
                    qrImageView.setImageBitmap(createQrCode(result, 600));
                    tipsTextView.setText(TextUtils.isEmpty(password) ? R.string.qr_transfer_tips : R.string.qr_transfer_password_tips);
                } else {
                    tipsTextView.setText(getString(R.string.qr_transfer_failed, reason));
                }
            });
        }).start();
    }

    /**
     * The file to send: the single chosen file as it is, or a zip of everything chosen (locked
     * with password when it is set).
     */
    private File pack(String password) throws Exception {
        for (String path : files) {
            File file = new File(path);
            if (!file.exists() || !file.canRead()) {
                throw new java.io.FileNotFoundException(file.getName());
            }
        }
        File first = new File(files.get(0));
        if (files.size() == 1 && first.isFile() && TextUtils.isEmpty(password)) {
            return first;
        }
        String name = first.getName();
        if (first.isFile() && name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        File dir = new File(getCacheDir(), "qr_transfer");
        dir.mkdirs();
        File zip = new File(dir, name + ".zip");
        zip.delete();
        ZipParameters parameters = new ZipParameters();
        ZipFile zipFile = new ZipFile(zip);
        if (!TextUtils.isEmpty(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            zipFile = new ZipFile(zip, password.toCharArray());
        }
        for (String path : files) {
            File file = new File(path);
            if (file.isDirectory()) {
                zipFile.addFolder(file, parameters);
            } else {
                zipFile.addFile(file, parameters);
            }
        }
        return zip;
    }

    /**
     * Sends file to the transfer server (setting "qr_transfer_server", e.g. http://127.0.0.1:8090/;
     * while none is set the transfer fails) and gives the link it can be fetched from: the server
     * stores it (on Qiniu) and answers the link encrypted (download_url_new, see QiNiuBase64).
     */
    private String upload(File file) throws Exception {
        String server = (String) SharePreferenceUtil.get(this, "qr_transfer_server", "");
        HttpUrl url = HttpUrl.get(server + "api/v1/zip/upload").newBuilder()
                .addQueryParameter("name", file.getName())
                .addQueryParameter("openid", QiNiuBase64.encrypt((String) SharePreferenceUtil.get(this, "wx_open_id", "")))
                .build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject body = JSON.parseObject(response.body().string());
            JSONObject data = body.getJSONObject("data");
            if (body.getIntValue("code") != 0 || data == null) {
                throw new IOException(body.getString("msg"));
            }
            String link = QiNiuBase64.qiNiuDeCode(data.getString("download_url_new"));
            if (!URLUtil.isNetworkUrl(link)) {
                throw new IOException(link);
            }
            return link;
        }
    }

    /** A black-on-white QR code of text, size pixels square. */
    private static Bitmap createQrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}
