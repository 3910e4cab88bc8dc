/*
 * Shows a document in the Tencent TBS file reader, drawn inside the activityWordPreview container,
 * and offers WPS Office when that reader can't be used. onCreate reads the intent extras. Without
 * OpenEdit it calls loadWord at once; with OpenEdit it first shows the "wps_edit" prompt, whose
 * button 2 falls back to loadWord. loadWord builds one callback that serves both engine init and
 * openFileReader, so every reader event ends in openFile or in wpsDialog(boolean). destroy_2
 * releases the reader once, from whichever of onPause (while finishing) or onDestroy runs first.
 */
package com.quarerio.zxwknight.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityWordPreviewBinding;
import com.quarerio.zxwknight.models.TbsBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.WpsUtil;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Random;

/**
 * @ClassName WordPreviewActivity
 * @Description 文档阅读界面
 */
public class WordPreviewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWordPreviewBinding binding;
    /**
     * Created in loadWord and passed to openFileReader by openFile, so loadWord must run before
     * any openFile call.
     */
    private ITbsReaderCallback callback;
    private String filePath, fileName;
    /**
     * Any non-empty "OpenEdit" extra skips the immediate load and shows the edit prompt instead.
     */
    private String openEdit;
    /**
     * Set by destroy_2 so the reader is closed at most once, since both onPause and onDestroy can
     * call it.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_preview);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_preview);
        initView();
        // initView must run first, because it fills openEdit, filePath and fileName from the
        // intent.
        if (TextUtils.isEmpty(openEdit)) {
            loadWord();
        } else {
            //打开编辑模式
            wpsEditDialog("menu");
            // wordLayout stays visible until the reader reports a successful open (action 19,
            // result 0), which hides it.
            binding.wordLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        filePath = getIntent().getStringExtra("FilePath");
        fileName = getIntent().getStringExtra("fileName");
        openEdit = getIntent().getStringExtra("OpenEdit");
        binding.wordBackImg.setOnClickListener(this);
        //文档标题
        binding.wordActivityTitle.setText(fileName);
        binding.wpsDownload.setOnClickListener(this);
        binding.wordWpsRoundImage.setOnClickListener(this);
        binding.wpsClose.setOnClickListener(this);
        binding.wordEditImg.setOnClickListener(this);
    }

    /**
     * Handles three reader action codes: 7002 is the engine init result, 5025 an unsupported
     * format and 19 the file open result; any other code is ignored.
     */
    private void loadWord() {
        /*
          腾讯回调方法
         */
        callback = new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object result, Object extra) {
                if (7002 == actionType) {
                    // For 7002 the result is cast to Integer: 0 means the engine loaded and the
                    // file is opened, anything else goes to the failure path.
                    if (0 != (Integer) result) {
                        //内核加载失败,未知错误
                        MobclickAgent.onEvent(WordPreviewActivity.this, "openTBSFailed", FileUtil.getFormatName(fileName));
                        wpsDialog(false);
                    } else {
                        MobclickAgent.onEvent(WordPreviewActivity.this, "openTBSSuccess", FileUtil.getFormatName(fileName));
                        //内核加载成功
                        openFile(filePath);
                    }
                } else if (5025 == actionType) {
                    //文件格式不支持
                    wpsDialog(false);
                } else if (19 == actionType) {
                    if ((int) result == 0) {
                        //文件阅读器打开成功
                        binding.wordEditImg.setVisibility(View.VISIBLE);
                        binding.wordLayout.setVisibility(View.GONE);
                        wpsDialog(true);
                    } else {
                        wpsDialog(false);
                    }
                }
            }
        };
        // If the engine is already loaded, the file opens directly; otherwise initEngineAsync
        // reports through the 7002 branch, which then calls openFile.
        if (!TbsFileInterfaceImpl.isEngineLoaded())//内核是否加载完成
        {
            TbsFileInterfaceImpl.initEngineAsync(this, callback);
        } else {
            openFile(filePath);//打开文件
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.word_back_img:
                onBackPressed();
                break;
            case R.id.word_edit_img:
                // Editing goes straight to WPS when its package is installed; otherwise the edit
                // prompt is shown with the analytics source "topButton".
                if (CommonUtil.isAppExist(this, "cn.wps.moffice_eng")) {
                    //已经安装WPS
                    File file = new File(filePath);
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths configured for this provider authority.
                    Uri uri = FileProvider.getUriForFile(this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                    WpsUtil.openWithWPS(WordPreviewActivity.this, file, uri);
                    MobclickAgent.onEvent(this, "openWPSCount",FileUtil.getFormatName(fileName));
                } else {
                    wpsEditDialog("topButton");
                }
                break;
            case R.id.word_wps_roundImage:
                // Opens without an install check; this button is only made visible by
                // wpsDialog(true) when WPS is installed.
                File file = new File(filePath);
                Uri uri = FileProvider.getUriForFile(this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                WpsUtil.openWithWPS(WordPreviewActivity.this, file, uri);
                MobclickAgent.onEvent(this, "openWPSCount",FileUtil.getFormatName(fileName));
                //打开WPS Office App
                MobclickAgent.onEvent(this, "openWPS", "button");
                break;
            case R.id.wps_close:
                // Closing hides both the round WPS button and the download banner.
                binding.wordWpsRoundImage.setVisibility(View.GONE);
                binding.wpsLayout.setVisibility(View.GONE);
                break;
            case R.id.wps_download:
                MobclickAgent.onEvent(WordPreviewActivity.this, "clickWPSDownloadCount", FileUtil.getFormatName(fileName));
                MobclickAgent.onEvent(this, "clickWPSDownload", "banner");
                //点击下载WPS Office App
                WpsUtil.downloadWps(this, FileUtil.getFormatName(fileName));
                break;
        }
    }

    /*
        打开文件
     */
    private void openFile(String filePath) {
        // A null config or an enable value other than "1" skips sampling, and the file always goes
        // to the reader.
        TbsBean tbsBean = RemoteConfig.getInstance().getXmlTbs(this);
        // Remote sampling: number is 1..100. With a configured number of "30", draws 31..100 skip
        // the built-in reader, so 30 of 100 opens go through. Skipping shows wordLayout and the WPS
        // failure path.
        if (tbsBean != null && tbsBean.getEnable().equals("1")) {
            int number = new Random().nextInt(100) + 1;
            // Draws at or below the configured number continue to the reader; a number of "100"
            // lets every open through, and "0" lets none through.
            if (number > Integer.parseInt(tbsBean.getNumber())) {
                //不开启文本阅读
                wpsDialog(false);
                binding.wordLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // Extension taken by parseFormat, e.g. "report.v2.docx" gives "docx".
        bundle.putString("fileExt", parseFormat(fileName));//通过后缀名区分文件类型
        // The reader's temp path is the app-specific external "temp" directory.
        bundle.putString("tempPath", getExternalFilesDir("temp").getAbsolutePath());
        //加载文档
        TbsFileInterfaceImpl.getInstance().openFileReader(this, bundle, callback, binding.activityWordPreview);
    }

    /**
     * 解析文件格式
     */
    private String parseFormat(String fileName) {
        // Returns "" for an empty name or one without a dot; otherwise the text after the last
        // dot, so "a.doc" gives "doc" and "a." gives "".
        int position = 0;
        try {
            if (TextUtils.isEmpty(fileName))
                return "";
            else if (fileName.lastIndexOf(".") == -1)
                return "";
            else position = fileName.lastIndexOf(".") + 1;
        } catch (Exception e) {
        }
        return fileName.substring(position);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the same cleanup as onPause; if that already ran, the isDestroyed flag turns this
        // call into a no-op.
        destroy_2();

    }

    /**
     * 下载Wps弹出框
     */
    private void wpsDialog() {
        // Popup of type "wps": only button 3 acts, logging whether WPS is installed and then
        // calling loadWps; every button dismisses the dialog.
        UZPopupDialog dialog = new UZPopupDialog(this, R.style.ZipDialog, "wps");
        dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
            @Override
            public void onClick(int btnId) {
                if (btnId == 3) {
                    if (CommonUtil.isAppExist(WordPreviewActivity.this, "cn.wps.moffice_eng")) {
                        //Wps打开失败了
                        MobclickAgent.onEvent(WordPreviewActivity.this, "openWPS", "failed");
                    } else {
                        //Wps未下载失败了
                        MobclickAgent.onEvent(WordPreviewActivity.this, "clickWPSDownload", "failed");
                    }
                    loadWps();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
        下载或者打开WPS弹出框
     */
    private void wpsEditDialog(String showType) {
        MobclickAgent.onEvent(this, "showAskWPS", showType);
        // Popup of type "wps_edit": button 2 falls back to the built-in reader through loadWord,
        // button 3 goes to WPS; showType ("menu" or "topButton") is the analytics source.
        UZPopupDialog dialog = new UZPopupDialog(this, R.style.ZipDialog, "wps_edit");
        dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
            @Override
            public void onClick(int btnId) {
                if (btnId == 2) {
                    loadWord();
                } else if (btnId == 3) {
                    //点击下载WPS Office App
                    MobclickAgent.onEvent(WordPreviewActivity.this, "clickWPSDownload", showType);
                    loadWps();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
        用WPS打开，未安装则下载WPS
     */
    private void loadWps() {
        // Opens the file in WPS if it is installed, otherwise starts the WPS download for this
        // file's format.
        if (CommonUtil.isAppExist(WordPreviewActivity.this, "cn.wps.moffice_eng")) {
            //已经安装WPS
            File file = new File(filePath);
            Uri uri = FileProvider.getUriForFile(this, "com.quarerio.zxwknight.unzip.fileprovider", file);
            WpsUtil.openWithWPS(WordPreviewActivity.this, file, uri);
            MobclickAgent.onEvent(WordPreviewActivity.this, "openWPSCount",FileUtil.getFormatName(fileName));
        } else {
            //没有安装WPS
            //点击下载WPS Office App
            MobclickAgent.onEvent(WordPreviewActivity.this, "clickWPSDownloadCount",FileUtil.getFormatName(fileName));
            WpsUtil.downloadWps(this, FileUtil.getFormatName(fileName));
        }
    }

    /**
     * Does nothing unless the remote getShowWS flag is true. After a successful open it shows the
     * round WPS button when WPS is installed, or else the download banner to non-VIP users. After
     * a failure it shows the WPS popup and a 5000 ms error toast.
     */
    private void wpsDialog(boolean isOpenFile) {
        if (RemoteConfig.getInstance().getShowWS(this)) {
            if (isOpenFile) {
                if (CommonUtil.isAppExist(this, "cn.wps.moffice_eng")) {
                    binding.wordWpsRoundImage.setVisibility(View.VISIBLE);
                    binding.wpsLayout.setVisibility(View.GONE);
                } else {
                    binding.wordWpsRoundImage.setVisibility(View.GONE);
                    // The VIP flag defaults to false when the preference is missing, so such users
                    // see the banner.
                    boolean isVip = (boolean) SharePreferenceUtil.get(this, "is_vip", false);
                    if (!isVip) {
                        binding.wpsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                wpsDialog();
                MobclickAgent.onEvent(this,"TBS_Fail",FileUtil.getFormatName(fileName));
                BToast.showToast(WordPreviewActivity.this, R.string.word_reader_erro, 5000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the reader here, while finishing, happens earlier than onDestroy; on an
        // ordinary pause the reader stays open.
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    /*
        销毁页面
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        // The container's views are removed before the reader is closed.
        binding.activityWordPreview.removeAllViews();
        TbsFileInterfaceImpl.getInstance().closeFileReader();
        isDestroyed = true;
    }
}
