package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityBrowserBinding;
import com.quarerio.zxwknight.greendao.DownloadEntry;
import com.quarerio.zxwknight.greendao.DownloadEntryManager;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;

import java.util.Locale;

/**
 * 浏览器与下载: opens the address typed in (or handed over as "browserUrl", e.g. a scanned QR code).
 * A file link, a page's download, or the download icon asks (DialogUtil.downloadDialog) before the
 * file is fetched into the download folder by the download manager.
 */
public class BrowserDownloadActivity extends BaseActivity {

    private ActivityBrowserBinding binding;
    /** The url and file name of the download waiting for the storage permission. */
    private String[] pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_browser);
        WebView webView = binding.browserWebView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.browserEdittext.setText(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.browserProgressbar.setProgress(newProgress);
                binding.browserProgressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                askDownload(url, URLUtil.guessFileName(url, contentDisposition, mimetype)));

        binding.browserEdittext.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                open(v.getText().toString());
                return true;
            }
            return false;
        });
        binding.browserEdittextIamge.setOnClickListener(v -> open(binding.browserEdittext.getText().toString()));
        binding.browserBack.setOnClickListener(v -> finish());
        binding.browserDownload.setOnClickListener(v -> {
            String url = address(binding.browserEdittext.getText().toString());
            if (url != null) {
                askDownload(url, URLUtil.guessFileName(url, null, null));
            }
        });
        binding.browserBottomImage1.setOnClickListener(v -> {
            if (webView.canGoBack()) webView.goBack();
        });
        binding.browserBottomImage2.setOnClickListener(v -> {
            if (webView.canGoForward()) webView.goForward();
        });
        binding.browserBottomImage3.setOnClickListener(v -> webView.reload());
        binding.browserBottomImage4.setOnClickListener(v -> {
            binding.browserEdittext.setText("");
            webView.loadUrl("about:blank");
        });
        binding.browserBottomImage5.setOnClickListener(v -> startActivity(new Intent(this, DownloadManagementActivity.class)
                .putExtra("DownLoadBackName", getString(R.string.browser_title_text))));

        String url = getIntent().getStringExtra("browserUrl");
        if (!TextUtils.isEmpty(url)) {
            open(url);
        }
    }

    /** The address in text as a web link, or null. */
    private static String address(String text) {
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return URLUtil.isNetworkUrl(text) ? text : URLUtil.guessUrl(text);
    }

    /**
     * Opens the address: a file link is offered for download, anything else is shown (a link that
     * names no file gets ".bin" from guessFileName).
     */
    private void open(String text) {
        String url = address(text);
        if (url == null) {
            return;
        }
        binding.browserEdittext.setText(url);
        String fileName = URLUtil.guessFileName(url, null, null);
        String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (fileName.contains(".") && !ext.matches("html?|php|aspx?|jsp|bin")) {
            askDownload(url, fileName);
        } else {
            binding.browserWebView.loadUrl(url);
        }
    }

    private void askDownload(String url, String fileName) {
        DialogUtil.downloadDialog(this, fileName, () -> download(url, fileName));
    }

    /**
     * Adds a record for the file and lets the download manager start it (it starts the newest
     * record). The file is fetched under a temporary name and gets fileName when it is complete.
     * Without the storage permission it is asked for first, and the download waits for the answer.
     */
    private void download(String url, String fileName) {
        if (!CommonUtil.checkPermisson(this)) {
            pending = new String[]{url, fileName};
            return;
        }
        DownloadEntry entry = new DownloadEntry();
        entry.setUrl(url);
        entry.setFileName(fileName);
        entry.setFilePath(BookmarkUtil.getMyDownloadPath(this) + "/" + fileName + "." + System.currentTimeMillis() + ".download");
        entry.setType(fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "");
        entry.setCondition("Downloading");
        new DownloadEntryManager().setDownloadEntryDao(entry);
        startActivity(new Intent(this, DownloadManagementActivity.class)
                .putExtra("isDownload", true)
                .putExtra("DownLoadBackName", getString(R.string.browser_title_text)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pending != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download(pending[0], pending[1]);
        }
        pending = null;
    }

    @Override
    public void onBackPressed() {
        if (binding.browserWebView.canGoBack()) {
            binding.browserWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.browserWebView.destroy();
        super.onDestroy();
    }
}
