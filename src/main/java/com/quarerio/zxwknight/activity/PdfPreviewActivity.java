/*
 * Shows a local PDF named by the FilePath and fileName extras, reopening at the page saved in
 * history and writing the current page back on every page change. The first page change also
 * decides between an open-in-office-app button and a download banner, based on remote config,
 * whether that app is installed, and the vip flag. Load errors whose message mentions a password
 * lead to a password dialog that reloads the file with the typed text. Other errors open a popup
 * offering to open or download that app. A menu button offers another in-app viewer or sharing,
 * and tapping the page toggles the title bar.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityPdfPreviewBinding;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.WpsUtil;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfPreviewActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPdfPreviewBinding binding;

    /**
     * Both come from intent extras and are used unchecked; the path names the file that is loaded,
     * recorded in history and shared.
     */
    private String filePath;
    private String fileName;
    /**
     * Ensures the button-or-banner decision runs on the first page change only, not on every
     * scroll.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        binding = DataBindingUtil.setContentView(this,R.layout.activity_pdf_preview);
        //获取文件的路径和名字
        filePath = getIntent().getStringExtra("FilePath");
        fileName = getIntent().getStringExtra("fileName");

        //设置点击监听
        binding.backImg.setOnClickListener(this);
        binding.wpsDownload.setOnClickListener(this);
        binding.wordWpsRoundImage.setOnClickListener(this);
        binding.wpsClose.setOnClickListener(this);
        binding.pdfMore.setOnClickListener(this);

        binding.tvActivityTitle.setText(fileName);

        // Allows zooming up to ten times the base scale.
        binding.pdfView.setMaxZoom(10);

        // A saved entry supplies the start page, cast to int and used as a zero-based index;
        // without one the document opens at page 0.
        HistoryEntry entryHistory = new HistoryEntryManager().getEntryHistory(filePath);
        int defaultPage;
        if(entryHistory == null){
            defaultPage = 0;
        }else{
            defaultPage = (int) entryHistory.getStartVideo();
        }
        // Vertical scrolling with a draggable scroll handle; the listeners below drive the page
        // label, the history record and error handling.
        binding.pdfView.fromFile(new File(filePath))
                .defaultPage(defaultPage)
                .swipeHorizontal(false)
                .scrollHandle(new DefaultScrollHandle(this))
                .enableSwipe(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        if (!isShow){
                            isShow = true;
                            boolean showWS = RemoteConfig.getInstance().getShowWS(PdfPreviewActivity.this);
                            // Nothing changes when remote config turns the feature off. Otherwise
                            // an installed app gets the round open button and the banner is
                            // hidden, while a missing app hides the button and shows the banner
                            // unless is_vip is true.
                            if (showWS) {
                                if (CommonUtil.isAppExist(PdfPreviewActivity.this, "cn.wps.moffice_eng")) {
                                    //修改打开按钮
                                    binding.wordWpsRoundImage.setVisibility(View.VISIBLE);
                                    //关闭广告
                                    binding.wpsLayout.setVisibility(View.GONE);
                                } else {
                                    binding.wordWpsRoundImage.setVisibility(View.GONE);
                                    //显示广告
                                    if (!(boolean) SharePreferenceUtil.get(PdfPreviewActivity.this,"is_vip",false)) {
                                        binding.wpsLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        // page is zero-based, so the first of 12 pages shows 1/12.
                        binding.pageTv.setText((page+1) + "/" + pageCount);
                        // Each page change inserts a history record for a new path or updates the
                        // existing one with the current time and page, so reopening resumes where
                        // the reader stopped.
                        if (new HistoryEntryManager().getEntryHistory(filePath)==null){
                            HistoryEntry historyEntry = new HistoryEntry(null,false,0f, filePath, System.currentTimeMillis(),"Pdf",page);
                            new HistoryEntryManager().setHistoryEntryDao(historyEntry);
                        }else{
                            new HistoryEntryManager().upDateFilePath(filePath, System.currentTimeMillis(), 0,page);
                        }
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // getMessage is checked for null first. A message mentioning password is
                        // treated as an encrypted file; anything else is treated as unreadable and
                        // also logs a PDF_Fail analytics event.
                        if (t.getMessage() != null && t.getMessage().contains("password")) {
                            pdfPasswordDialog();
                        } else {
                            wpsDialog();
                            MobclickAgent.onEvent(PdfPreviewActivity.this,"PDF_Fail");
                        }
                    }
                })
                .load();
        // Tapping the page toggles the title bar and switches the status bar between transparent
        // and the bar color to match.
        binding.pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.pdfTitleBar.getVisibility()==View.VISIBLE){
                    binding.pdfTitleBar.setVisibility(View.GONE);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                }else{
                    binding.pdfTitleBar.setVisibility(View.VISIBLE);
                    getWindow().setStatusBarColor(getResources().getColor(R.color.system_bar_bg));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.wps_download:
                // The format name of fileName is logged and passed on, so the download is
                // attributed to this file type.
                MobclickAgent.onEvent(this, "clickWPSDownloadCount", FileUtil.getFormatName(fileName));
                MobclickAgent.onEvent(this, "clickWPSDownload", "banner");
                WpsUtil.downloadWps(PdfPreviewActivity.this, FileUtil.getFormatName(fileName));
                break;
            case R.id.wps_close:
                binding.wordWpsRoundImage.setVisibility(View.GONE);
                binding.wpsLayout.setVisibility(View.GONE);
                break;
            case R.id.word_wps_roundImage:
                File file = new File(filePath);
                // getUriForFile needs this authority to match a FileProvider declared for the app,
                // and the file to lie in one of its paths, otherwise it throws; the content URI
                // lets the other app read the file.
                Uri uri = FileProvider.getUriForFile(this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                WpsUtil.openWithWPS(this, file, uri);
                MobclickAgent.onEvent(this, "openWPSCount", FileUtil.getFormatName(fileName));
                MobclickAgent.onEvent(this, "openWPS", "button");
                break;
            case R.id.pdf_more:
                pdfMoreOpen();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is anchored to the more button. Each handled item returns true to mark the click
     * as consumed, and unknown items return false.
     */
    private void pdfMoreOpen(){
        PopupMenu popup = new PopupMenu(this,binding.pdfMore);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.pdf_more, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.pdf_tbs:
                        MobclickAgent.onEvent(PdfPreviewActivity.this, "ofcm_open","preview");
                        File file = new File(filePath);
                        //使用 TBS 浏览
                        Intent intent = new Intent(PdfPreviewActivity.this, WordPreviewActivity.class);
                        // The second viewer receives the absolute path and bare name under the
                        // same extra keys this activity reads.
                        intent.putExtra("FilePath", file.getAbsolutePath());
                        intent.putExtra("fileName", file.getName());
                        startActivity(intent);
                        return true;
                    case R.id.pdf_other:
                        // Sharing takes a list, so the single file is wrapped in one.
                        List<File> fileList = new ArrayList<>();
                        fileList.add(new File(filePath));
                        FileUtil.shareFiles(fileList, PdfPreviewActivity.this, "");
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    private void pdfPasswordDialog() {
        EditText editText = new EditText(this);
        editText.setHint(R.string.please_input_password);
        // On the fresh, empty field this puts the cursor at position 0.
        editText.setSelection(editText.getText().length());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        int padding = CommonUtil.dip2px(this, 20);
        editText.setPadding(padding, padding, padding, padding);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pdf_priview_dialog_title);
        builder.setView(editText);
        // A null listener still adds the button. Its real handler is attached in onShow, because
        // the dialog's built-in handler would dismiss the dialog even on empty input.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface difDialog) {
                // Buttons exist only once the dialog is shown, so the lookup happens in this
                // callback.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断edit是否为空
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            //当text为空是toast提示请输入密码
                            InputMethodManager imm = (InputMethodManager) PdfPreviewActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden before the toast, and the dialog stays open
                            // for another try.
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            BToast.showToast(PdfPreviewActivity.this, R.string.pdf_priview_password_null, Toast.LENGTH_LONG);
                        } else {
                            //当text不为空时关闭dialog并加载pdf
                            binding.pdfView.fromFile(new File(filePath))
                                    .defaultPage(0)
                                    .swipeHorizontal(false)
                                    .enableSwipe(true)
                                    .password(editText.getText().toString())
                                    .onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            binding.pageTv.setText((page+1) + "/" + pageCount);
                                        }
                                    })
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            //PDF加载错误
                                            if (t.getMessage() != null && t.getMessage().contains("password")) {
                                                // A wrong password shows a toast and opens a new
                                                // dialog; other errors offer WPS instead.
                                                BToast.showToast(PdfPreviewActivity.this, R.string.set_ges_pwd_invalid, Toast.LENGTH_LONG);
                                                pdfPasswordDialog();
                                            } else {
                                                wpsDialog();
                                            }
                                        }
                                    })
                                    .load();
                            // Dismissed right after the load is requested; a later password error
                            // opens a new dialog rather than reusing this one.
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        // Only the neutral button or the back key closes the dialog without a password.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the child views of the PDF view after the superclass teardown.
        binding.pdfView.removeAllViews();
    }

    private void wpsDialog() {
        // The popup is built with a style and the type string wps. Only click code 3 acts: it
        // opens the file in the office app when installed, or starts its download otherwise. Every
        // click dismisses the popup. Analytics events here carry failed as their source, in
        // contrast to banner and button elsewhere.
        UZPopupDialog zipPasswordDialog = new UZPopupDialog(this, R.style.ZipDialog, "wps");
        zipPasswordDialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 3:
                        if (CommonUtil.isAppExist(PdfPreviewActivity.this, "cn.wps.moffice_eng")) {
                            MobclickAgent.onEvent(PdfPreviewActivity.this, "openWPS", "failed");
                            File file = new File(filePath);
                            Uri uri = FileProvider.getUriForFile(PdfPreviewActivity.this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                            WpsUtil.openWithWPS(PdfPreviewActivity.this, file, uri);
                            MobclickAgent.onEvent(PdfPreviewActivity.this, "openWPSCount", FileUtil.getFormatName(fileName));
                        } else {
                            MobclickAgent.onEvent(PdfPreviewActivity.this, "clickWPSDownload", "failed");
                            MobclickAgent.onEvent(PdfPreviewActivity.this, "clickWPSDownloadCount", FileUtil.getFormatName(fileName));
                            WpsUtil.downloadWps(PdfPreviewActivity.this, FileUtil.getFormatName(fileName));
                        }
                    default:
                        break;
                }
                zipPasswordDialog.dismiss();
            }
        });
        zipPasswordDialog.show();
    }
}
