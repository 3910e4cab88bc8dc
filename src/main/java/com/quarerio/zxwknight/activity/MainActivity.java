/*
 * Runs the app's home screen: a file browser whose location is a stack of directories
 * (mHoriListDatas, shown as a horizontal breadcrumb) and whose rows (mVertiListDatas) are listed
 * on a worker thread and handed back through mHandler. Each listing is tagged with a generation
 * number, so a late result for a directory the user has already left is dropped. Startup is gated
 * in order: pattern lock, privacy consent, then signature and update checks, the splash and
 * advertising, and finally initView, which runs once. Title-bar and drawer clicks, the floating
 * menu, EventBus events and incoming intents all lead to the same navigation methods:
 * openBookmark, refreshFileList and gotoTargetFileAndHighLight. Files handed over by other apps,
 * and clipboard copy or cut, are copied on background work with progress dialogs and then revealed
 * by opening their parent folder.
 */
package com.quarerio.zxwknight.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.HorizonMenuAdapter;
import com.quarerio.zxwknight.adapter.VerticalFileListAdapter;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.databinding.ActivityMainBinding;
import com.quarerio.zxwknight.greendao.DownloadEntry;
import com.quarerio.zxwknight.greendao.DownloadEntryManager;
import com.quarerio.zxwknight.httpserver.ServerManager;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.models.UpDateBean;
import com.quarerio.zxwknight.models.Volume;
import com.quarerio.zxwknight.utils.AdvertiseUtilManager;
import com.quarerio.zxwknight.utils.AnimationUtil;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileImportUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.ImportFileUtil;
import com.quarerio.zxwknight.utils.ImportResult;
import com.quarerio.zxwknight.utils.ImportTask;
import com.quarerio.zxwknight.utils.LogUtil;
import com.quarerio.zxwknight.utils.MapTable;
import com.quarerio.zxwknight.utils.RecommendUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.share2.Share2;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.EvaluateDialog;
import com.quarerio.zxwknight.widgets.MenuRecyclerLinnerPopupWindow;
import com.quarerio.zxwknight.widgets.RecommendAppDialog;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.WordOpenPopupWindow;
import com.quarerio.zxwknight.widgets.WpsUtil;
import com.quarerio.zxwknight.wxapi.WXUtil;
import com.music.player.lib.manager.MusicPlayerManager;
import com.umeng.analytics.MobclickAgent;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;
import jahirfiquitiva.libs.fabsmenu.FABsMenuListener;
import jahirfiquitiva.libs.fabsmenu.TitleFAB;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the title bar's search, menu and cancel buttons;
 * onClick tells them apart by view id, and every other view gets its own lambda or anonymous
 * listener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 全局实例对象
     */
    public static MainActivity instance = null;

    /**
     * Data-binding root for activity_main and the only path to the views. It is null until
     * DataBindingUtil.setContentView in onCreate, so nothing that touches views may run before
     * that call.
     */
    private ActivityMainBinding binding;

    private HorizonMenuAdapter mHoriAdapter;
    /**
     * Breadcrumb stack. Index 0 is the top of the shown chain and the last element is the
     * directory being listed. Each FileBean also keeps the first visible row the list had when the
     * user went deeper, and back or a breadcrumb tap restores it. Many methods read the last
     * element without a size check, so the list must not be empty when they run; initView seeds it
     * with ROOT_FILE_DIR.
     */
    private final List<FileBean> mHoriListDatas = new ArrayList<>();

    private VerticalFileListAdapter mVerticalAdapter;
    /**
     * Rows of the vertical file list. The adapter is built over this same instance, so
     * convertFileListToBean refills it in place instead of replacing it. Selection in edit mode
     * lives in each FileBean's checked flag, which getSelectFiles reads.
     */
    private final List<FileBean> mVertiListDatas = new ArrayList<>();

    /**
     * Request code for the directory-tree grant. onActivityResult persists the granted URI
     * permission and lists the directory again.
     */
    public static final int REQUEST_CODE_FOR_DIR = 1001;
    /**
     * Time of the last back press at the top of the stack. It starts at 0, so the first press
     * there always shows the "press again" toast rather than exiting.
     */
    private long startTime;
    /**
     * Static, so every instance shares it and other classes can read it. Exit paths clear it
     * before resetting the title bar, because changeEditState(false) only leaves edit mode when
     * this flag is already false.
     */
    public static boolean mEditMode = false;//当前是否是编辑模式
    private MenuRecyclerLinnerPopupWindow popupWindow;
    /**
     * Path of a file to scroll to and blink once the next listing arrives. handlerMessage consumes
     * it and resets it to "". It may also be null when an intent lacks the "path" extra;
     * TextUtils.isEmpty treats null like "".
     */
    private String newUnZipPath = "";

    /**
     * Set by onBackPressed so that, once the new listing lands, handlerMessage scrolls back to the
     * row saved on the directory that is now on top.
     */
    private boolean isBack = false;
    /**
     * Incremented once per background listing and copied into the message's arg1. Example: two
     * quick refreshes take 4 and 5; if the thread for 4 finishes last, its message still carries 4
     * while the field is 5, so handlerMessage ignores it.
     */
    private int mListingGeneration = 0;

    /**
     * Progress dialogs for the single-file and the list branch of copyFile. They are fields so
     * onDestroy can dismiss whichever is still showing.
     */
    private ProgressDialog copysDialog1;
    private ProgressDialog copysDialog2;

    /**
     * Built while the activity is constructed on the main thread, so it uses that thread's looper
     * and handlerMessage may touch views. Worker listings post here, and it also runs the delayed
     * tasks in this class.
     */
    private final Handler mHandler = new Handler(msg -> {
        handlerMessage(msg);
        return true;
    });

    /**
     * Accepts only the result of the latest refreshFileList call (arg1 equal to
     * mListingGeneration); msg.obj must be the List<FileBean> from FileUtil.getAllChildFiles. The
     * adapter is refreshed before the scroll restore and the highlight, because both look up rows
     * in the new mVertiListDatas.
     */
    private void handlerMessage(Message msg) {
        if (msg.arg1 != mListingGeneration) {
            return;
        }
        List<FileBean> fileBeans = (List<FileBean>) msg.obj;
        if (fileBeans.size() > 0) {
            binding.mainLayoutFilelistNull.setVisibility(View.GONE);
        } else {
            //没有文件显示图片
            binding.mainLayoutFilelistNull.setVisibility(View.VISIBLE);
        }
        convertFileListToBean(fileBeans);
        setVerticalAdapter();
        binding.swipeRefreshLayout.setRefreshing(false);//设置刷新完成
        if (isBack) {
            isBack = false;
            // Restores the first visible row that was saved on the new top directory when the user
            // went below it.
            int position = mHoriListDatas.get(mHoriListDatas.size() - 1).getPosition();
            binding.verticalListView.setSelection(position);
        }
        // Uses isRefresh false so the target is only scrolled to and blinked. Passing true would
        // open the parent again and trigger another listing.
        if (!TextUtils.isEmpty(newUnZipPath)) {//定位到目标文件并高亮
            gotoTargetFileAndHighLight(new File(newUnZipPath), false);
            newUnZipPath = "";
        }
    }

    /**
     * Path of the second storage volume, filled in by settingSideslip; it stays "" while only one
     * volume is reported. openBookmark stops climbing parents when it reaches this path.
     */
    private String mSdcardPath = "";
    /**
     * Makes initView run only once. It can be reached from initPolicy, privacy consent,
     * LOGIN_SUCCEEDED, the permission result and onActivityResult.
     */
    private boolean hasInitView = false;
    /**
     * Limits the rating dialog in setEvaluate to one showing per activity instance, even if
     * initView's path were reached again.
     */
    private boolean isShow = true;
    /**
     * Request code for the system file picker; the chosen URI is copied into the user's folder by
     * copyTargetFileToMyDirectory.
     */
    public static final int REQUEST_FILE = 11;
    /**
     * Arrow appended to the label of the active sort button; "↓" stands for the stored sort_down
     * true, "↑" for false.
     */
    private String sort = "↑";
    /**
     * Time of the last show or dismiss of the edit popup. recycler compares it with now to choose
     * between two overloads of show and dismiss.
     */
    private long oldTimer = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Published first so the static reference is set before anything else in onCreate runs.
        MainActivity.instance = this;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Registers for onEventBus; onDestroy unregisters, so events reach only a live activity.
        EventBus.getDefault().register(this);
        binding.titleBar.tvActivityTitle.setText(R.string.activity_name_compress_manage);
        // Created before initPolicy because that method, and the consent callback it may open,
        // call into it.
        advertiseUtil = new AdvertiseUtilManager();
        // Decides whether the pattern screen, the consent dialog or the main content comes next.
        // The title-bar wiring below runs in every case, and those buttons check consent
        // themselves.
        initPolicy();
        //初始化悬浮按钮
        initialiseFab();
        //绑定Toolbar菜单监听事件
        initTopMenuClickListener();
    }

    private AdvertiseUtilManager advertiseUtil;

    /**
     * 设置隐私政策，与其他的调用控制接口
     */
    private void initPolicy() {
        boolean patternOpen = (boolean) SharePreferenceUtil.get(this, "patternOpen", false);  //图案密码开启
        String patternPsw = (String) SharePreferenceUtil.get(this, "patternPsw", ""); //密码

        if (patternOpen && !patternPsw.equals("")) {
            startActivity(new Intent(this, PatternLoginActivity.class));
        } else {
            // SharePreferenceUtil.get returns Object; the cast to boolean depends on the default
            // passed, so the key's stored type must match that default.
            if (!(boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {//第一次打开页面
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                binding.activityMainSplash.setVisibility(View.GONE);//第一次打开页面直接隐藏主题页面
                checkPrivacyDialog();
            } else {//不是第一次打开页面
                // The signature check runs only when the remote configuration turns it on.
                if (RemoteConfig.getInstance().isSigck(this)) {//签名校验
                    UHCASV();
                }
                versionUpDate();    //检测版本更新
                // VIP users skip the launch ad and splash animation; the splash layer is hidden at
                // once instead.
                boolean is_vip = (boolean) SharePreferenceUtil.get(this, "is_vip", false);
                if (!is_vip) {
                    //开屏广告
                    advertiseUtil.AdsSplashAd(this, "LaunchAd_", binding.mainContainer1);
                    splashAnimation();
                } else {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                    binding.activityMainSplash.setVisibility(View.GONE);
                }
                initView();
            }
        }
    }

    /**
     * On agreement it stores the consent flags, seeds the bookmark JSON and runs the application's
     * launch configuration, which has to come after consent is recorded. It then follows the same
     * splash, ad and initView steps as initPolicy. Cancel does nothing, so the screen stays
     * without content and gated buttons open this dialog again.
     */
    private void checkPrivacyDialog() {
        DialogUtil.checkPrivacyDialog(this, new DialogUtil.PrivacyConfirmDialogOnClickListener() {
            @Override
            public void onAgree() {//同意
                SharePreferenceUtil.put(MainActivity.this, "agree_privacypolicy", true);
                SharePreferenceUtil.put(MainActivity.this, "is_first_app", false);
                SharePreferenceUtil.put(MainActivity.this, "book_marks_json", BookmarkUtil.makeCommonBookmarks(MainActivity.this));
                //初始化配置
                ((MyApplication) MyApplication.instance).initLaunchConfig();
                boolean is_vip = (boolean) SharePreferenceUtil.get(MainActivity.this, "is_vip", false);
                if (!is_vip) {
                    //开屏广告
                    advertiseUtil.AdsSplashAd(MainActivity.this, "LaunchAd_", binding.mainContainer1);
                } else {
                    binding.activityMainSplash.setVisibility(View.GONE);
                }
                initView();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus事件
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        ServerManager.getInstance().stopServer();

        if (copysDialog2 != null) {
            if (copysDialog2.isShowing()) {
                copysDialog2.dismiss();
                copysDialog2 = null;
            }
        }
        if (copysDialog1 != null) {
            if (copysDialog1.isShowing()) {
                copysDialog1.dismiss();
                copysDialog1 = null;
            }
        }
        //文档打开方式弹窗
        if (wordPopupWindow != null) {
            if (wordPopupWindow.isShowing()) {
                wordPopupWindow.dismiss();
                wordPopupWindow = null;
            }
        }
        //编辑模式底部菜单弹窗
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss(binding.verticalListView);
                popupWindow = null;
            }
        }

        // Releases the music player along with the activity.
        MusicPlayerManager.getInstance().unInitialize(this, true);

    }

    /**
     * 页面重新获取焦点时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        settingSideslip();
        if (MusicPlayerManager.getInstance().isPlaying()) {
            binding.musicActionWindow.setVisibility(View.VISIBLE);
        } else {
            binding.musicActionWindow.setVisibility(View.GONE);
        }

        boolean is_exist = getIntent().getBooleanExtra("IsExist", false);
        if (is_exist) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initView();
                } else {//用户拒绝
                    BToast.showToast(this, R.string.open_permission_and_try, 2000);
                }
            }
        }
    }

    /**
     * 主页面初始化
     */
    private void initView() {
        if (hasInitView) {
            return;
        }
        //将默认文件加载至集合
        mHoriListDatas.add(new FileBean(new File(Constants.ROOT_FILE_DIR)));
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.system_bar_bg);
        setHoriAdapter();
        setListener();//ListView各类监听
        initialiseFab();//初始化悬浮按钮
        //通过有别APP传入数据打开本APP的可以通过Intent发送数据的方式进行跳转处理
        mHandler.postDelayed(() -> checkForExternalIntent(getIntent()), 50);
        //打开书签
        openBookmark(BookmarkUtil.getMyFilePath(MainActivity.this));
        //首页上显示弹窗的次数
        setEvaluate();
        settingSideslip(); //左侧侧边栏
        settingDownloadEntry();
        hasInitView = true;
    }

    /**
     * ListView的各类监听
     */
    private void setListener() {
        //文件列表的Item监听事件
        binding.verticalListView.setOnItemClickListener((parent, v, position, id) -> {
            //判断是否是编辑模式
            if (mEditMode && mVerticalAdapter != null) {
                // In edit mode a tap toggles selection instead of opening. The popup refreshes its
                // state, the adapter flips the row, and getView rebinds only that row into its
                // existing view.
                if (popupWindow != null) {
                    popupWindow.upDateVault();
                }
                mVerticalAdapter.setListItem(position);
                mVerticalAdapter.getView(position, v, parent);
                return;
            }
            // A directory is pushed onto the breadcrumb after the current top records its first
            // visible row. Example: in /A scrolled to row 30, tapping B stores 30 on /A; back
            // later pops B and restores row 30.
            File clickedFile = mVertiListDatas.get(position).getFile();
            if (clickedFile.isDirectory()) {//点击文件夹则浏览内部文件，文件则打开
                if (mHoriListDatas.size() > 0) {
                    mHoriListDatas.get(mHoriListDatas.size() - 1).setPosition(binding.verticalListView.getFirstVisiblePosition());
                }
                mHoriListDatas.add(new FileBean(clickedFile));
                setHoriAdapter();
                refreshFileList();
            } else {
                // Opening is left to FileUtil.openFile. When it reports a file through fileType, a
                // bottom popup offers preview, editing or another app.
                FileUtil.openFile(MainActivity.this, clickedFile, mVertiListDatas, new FileUtil.OnOpenFileListener() {
                    @Override
                    public void fileType(String type, File file) {
                        wordPopupWindow = new WordOpenPopupWindow(MainActivity.this, new WordOpenPopupWindow.OnButtonClickListener() {
                            @Override
                            public void textPreview() {
                                MobclickAgent.onEvent(MainActivity.this, "ofcm_open", "preview");
                                Intent intent = new Intent(MainActivity.this, WordPreviewActivity.class);
                                intent.putExtra("FilePath", file.getAbsolutePath());
                                intent.putExtra("fileName", file.getName());
                                startActivity(intent);
                            }

                            @Override
                            public void textActivity() {
                                // If the package tested here is installed, the file goes to it
                                // through this app's FileProvider authority. Otherwise editing
                                // falls back to the in-app preview with the "OpenEdit" extra.
                                if (CommonUtil.isAppExist(MainActivity.this, "cn.wps.moffice_eng")) {
                                    MobclickAgent.onEvent(MainActivity.this, "ofcm_open", "wps");
                                    MobclickAgent.onEvent(MainActivity.this, "openWPS", "direct");
                                    Uri uri = FileProvider.getUriForFile(MainActivity.this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                                    WpsUtil.openWithWPS(MainActivity.this, file, uri);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, WordPreviewActivity.class);
                                    intent.putExtra("FilePath", file.getAbsolutePath());
                                    intent.putExtra("fileName", file.getName());
                                    intent.putExtra("OpenEdit", "edit");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void textOther() {
                                MobclickAgent.onEvent(MainActivity.this, "ofcm_open", "other");
                                MapTable.getFileIntent(MainActivity.this, file);
                            }
                        });
                        wordPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        });
        binding.verticalListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The fast scroll bar is used only while the preference is on and the list has
                // more than 50 rows.
                if (!(boolean) SharePreferenceUtil.get(MainActivity.this, "fast_scroll_bar", true)) {
                    return;
                }
                // At the bottom the bar is given totalItemCount so it sits at the end; otherwise
                // it is given the first visible row. Example: 120 rows, first 110, 10 visible
                // gives 120; first 40 gives 40.
                if (totalItemCount > 50) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        binding.fastScrollBar.setmLastIndex(totalItemCount);
                    } else {
                        binding.fastScrollBar.setmLastIndex(firstVisibleItem);
                    }
                    binding.fastScrollBar.isShow(true);
                    binding.fastScrollBar.thread();
                } else {
                    binding.fastScrollBar.isShow(false);
                }
            }
        });
        // The bar's icon shows and hides with the bar itself.
        binding.fastScrollBar.setOnShowListener(visibility -> binding.fastScrollBarIcon.setVisibility(visibility));
        binding.fastScrollBarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SetCompressActivity.class);
                intent.putExtra("FOCUS_DOWN", "DOWN");
                startActivity(intent);
            }
        });
        //上方导航栏中列表
        mHoriAdapter.setOnItemClickListener(position -> {

            if (position <= mHoriListDatas.size() - 1 && mHoriListDatas.size() > 0 && position >= 0) {

                String file_path = mHoriListDatas.get(position).getFile().getAbsolutePath();
                // The analytics event is logged only for paths outside the user's own folder.
                if (!file_path.contains(BookmarkUtil.getMyFilePath(this))) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Horizontal_List_Contents");
                }
                while (mHoriListDatas.size() - 1 > position) {
                    mHoriListDatas.remove(position + 1);
                }
                setHoriAdapter();//刷新HorizonList
                refreshFileList();//刷新文件展示列表
                //恢复之前的滚动位置
                if (mHoriListDatas.size() > 0) {
                    int position2 = mHoriListDatas.get(mHoriListDatas.size() - 1).getPosition();
                    binding.verticalListView.setSelection(position2);
                }
            }
        });
        //监听下拉刷新数据
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Besides handlerMessage, the spinner is also switched off after 500 ms. This covers
            // the Android 11 branch of refreshFileList, which posts no listing message.
            refreshFileList();
            mHandler.postDelayed(() -> binding.swipeRefreshLayout.setRefreshing(false), 500);
        });

        //对话框不可点击
        binding.activityMainCustomDialogBackground.setOnTouchListener((v, event) -> true);
        //开屏背景不可点击
        binding.activityMainSplash.setOnTouchListener((v, event) -> true);
        radioGroupClick();
    }

    /**
     * 编辑状态显示更改
     */
    private void changeEditState(boolean state) {
        if (!state) {//如果是false
            if (binding.titleBar.moreCancel.getVisibility() == View.VISIBLE && mEditMode) {
                for (int i = 0; i < mVertiListDatas.size(); i++) {
                    mVertiListDatas.get(i).setChecked(false, this);
                }
            } else {
                binding.titleBar.moreCancel.setVisibility(View.GONE);
                binding.titleBar.selectCbx.setVisibility(View.GONE);
                binding.titleBar.moreEditImg.setVisibility(View.VISIBLE);
                recycler(false);
                for (int i = 0; i < mVertiListDatas.size(); i++) {
                    mVertiListDatas.get(i).setChecked(false, this);
                }
            }
        } else {
            if (binding.titleBar.moreCancel.getVisibility() == View.GONE) {
                binding.titleBar.moreCancel.setVisibility(View.VISIBLE);
                binding.titleBar.selectCbx.setVisibility(View.VISIBLE);
                recycler(true);
                recyclerAdapterClick();
                mEditMode = true;
            } else {
                for (int i = 0; i < mVertiListDatas.size(); i++) {
                    mVertiListDatas.get(i).setChecked(true, this);
                }
            }
        }
        if (popupWindow != null) {
            popupWindow.upDateVault();
        }
    }

    /**
     * 刷新数据
     */
    private void convertFileListToBean(List<FileBean> fileLists) {
        // Refills the adapter's own list rather than assigning a new one, then has the fast scroll
        // bar recompute its geometry for the new row count.
        mVertiListDatas.clear();
        mVertiListDatas.addAll(fileLists);
        binding.fastScrollBar.calDrawArgs();

    }

    /**
     * 刷新文件展示列表
     */
    private void refreshFileList() {
        // With no breadcrumb there is no directory, so only the empty-state image is shown.
        if (mHoriListDatas.size() <= 0) {
            binding.mainLayoutFilelistNull.setVisibility(View.VISIBLE);
            return;
        }
        //编辑模式则刷新时全选按钮变为未选中状态
        if (binding.titleBar.selectCbx.getVisibility() == View.VISIBLE) {
            binding.titleBar.selectCbx.setChecked(false);
        }
        try {
            // The generation is taken before the branch, so even the Android 11 path below, which
            // posts nothing, causes any listing still in flight to be discarded.
            final int generation = ++mListingGeneration;
            final File file = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile();
            List<FileBean> fileLists = new ArrayList<>();
            // From Android 11 on, the system data directory is not listed: the user sees the
            // explanation dialog instead, and no listing message is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && file.getAbsolutePath().equalsIgnoreCase(Constants.SYSTEM_DATA_PATH)) {
                File ownDataDir = new File(Constants.SYSTEM_DATA_PATH + "/" + getPackageName());
                fileLists.add(new FileBean(ownDataDir));
                DialogUtil.showAndroid11Dialog(this);
            } else {
                // Listing runs on a fresh thread per refresh, and each result is posted to
                // mHandler; only the result of the latest refresh is shown.
                binding.swipeRefreshLayout.setRefreshing(true);//设置刷新中
                //后台读取目录下的文件
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<FileBean> fileBeans = FileUtil.getAllChildFiles(file);//获取子文件列表
                        Message message = new Message();
                        message.obj = fileBeans;
                        message.arg1 = generation;
                        mHandler.sendMessage(message);
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the horizontal breadcrumb adapter over mHoriListDatas on first use, otherwise
     * refreshes it, then scrolls so the current directory's crumb is visible.
     */
    public void setHoriAdapter() {
        if (mHoriAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.horizontalListView.setLayoutManager(manager);
            mHoriAdapter = new HorizonMenuAdapter(this, mHoriListDatas);
            binding.horizontalListView.setAdapter(mHoriAdapter);
        } else {
            mHoriAdapter.refreshData(mHoriListDatas);
        }
        if (mHoriListDatas.size() > 0) {
            binding.horizontalListView.smoothScrollToPosition(mHoriListDatas.size() - 1);
        }
    }

    /**
     * 获取所有被选中的文件
     */
    public List<File> getSelectFiles() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < mVertiListDatas.size(); i++) {
            if (mVertiListDatas.get(i).isChecked()) {
                files.add(mVertiListDatas.get(i).getFile());
            }
        }
        return files;
    }

    /**
     * EventBus事件处理
     *
     * @param eventBus EventBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBus) {
        boolean is_vip = (boolean) SharePreferenceUtil.get(this, "is_vip", false);
        switch (eventBus.getType()) {
            case "REFRESH_SIDESLIP":
                settingSideslip();
                break;
            case "EXIT_EDIT_MODE":
                // Leaving edit mode: with mEditMode already false, changeEditState(false) takes
                // its exit branch. If the select-all box is checked, unchecking it makes the box's
                // listener make the same call, and a call here as well would run the exit twice.
                if (mEditMode) {
                    mEditMode = false;
                    if (!binding.titleBar.selectCbx.isChecked()) {
                        changeEditState(false);
                        setVerticalAdapter();
                    } else {
                        binding.titleBar.selectCbx.setChecked(false);
                    }
                }
                break;
            // Repeats the tail of initPolicy after the pattern screen: consent dialog if needed,
            // otherwise the permission check, splash and advertising, then initView.
            case "LOGIN_SUCCEEDED":
                if (!(boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {//第一次打开页面
                    checkPrivacyDialog();
                } else {
                    CommonUtil.checkPermisson(MainActivity.this);
                    if (!is_vip) {
                        advertiseUtil.AdsSplashAd(MainActivity.this, "LaunchAd_", binding.mainContainer1);
                        splashAnimation();
                    } else {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                        binding.activityMainSplash.setVisibility(View.GONE);
                    }
                    initView();
                }
                break;
            case "LOAD_ADINSERT":
                if ((boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {
                    if (!is_vip) {
                        advertiseUtil.AdBack(this, "BackAd_");
                    }
                }
                break;
            case "LAUNCH_APP_SUCCESS_AD":
                if (binding.activityMainSplash.getVisibility() == View.VISIBLE) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
                    binding.activityMainSplash.setVisibility(View.GONE);
                }
                break;
            case "PLAY_MUSIC":
                MusicPlayerManager.getInstance().play();
                binding.musicActionWindow.setVisibility(View.VISIBLE);
                break;
            case "LIST_REFRESH":
                refreshFileList();
                break;
            // The counter is raised for every user, and the video ad runs on odd counts for
            // non-VIP users. Example: stored 0 becomes 1 and it shows; stored 1 becomes 2 and it
            // is skipped.
            case "LOAD_FINISH_AD":
                int num4 = (Integer) SharePreferenceUtil.get(this, "Recommend_Number_Video", 0);
                SharePreferenceUtil.put(this, "Recommend_Number_Video", num4 + 1);
                if (!is_vip) {
                    if ((num4 + 1) % 2 != 0) {
                        advertiseUtil.VideoAdvertisementBackAd(this);
                    }
                }
                break;
            case "PLAY_FINISH_AD":
                advertiseUtil.showVideoBackLoad(this);
                break;
            case "THEME_CHANGE":
                // A theme change rebuilds the activity so the new theme takes effect.
                recreate();
                break;
            // Checks every row, then checks the select-all box. Its listener calls
            // changeEditState(true), which either enters edit mode or checks all rows again, and
            // rebinds the adapter.
            case "SELECT_ALL":
                for (int i = 0; i < mVertiListDatas.size(); i++) {
                    mVertiListDatas.get(i).setChecked(true, this);
                }
                if (popupWindow != null) {
                    popupWindow.upDateVault();
                }
                binding.titleBar.selectCbx.setChecked(true);
                setVerticalAdapter();
                break;
            case "PASTE":
                // Nothing in the clipboard helper means nothing to paste; a toast is shown and the
                // event ends.
                if (CopyPasteUtil.getmSourceFile() == null && CopyPasteUtil.getmSourceFileList() == null) {
                    BToast.showToast(this, R.string.paste_no_file, 2000);
                    return;
                }

                if (CopyPasteUtil.getIsCut()) {// 剪切后的粘贴逻辑需要连同判断0级目录
                    //单文件移动
                    if (CopyPasteUtil.getmSourceFile() != null) {
                        String sourceFilePath = CopyPasteUtil.getmSourceFile().getAbsolutePath();
                        // The destination is the current directory plus the source's name. If that
                        // destination lies inside the source folder (pasting a folder into
                        // itself), the paste stops without a message. Example: source /r/A,
                        // current /r/A/B gives /r/A/B/A, which contains "/r/A/".
                        String targetFilePath = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath() + "/" + CopyPasteUtil.getmSourceFile().getName();
                        if (targetFilePath.contains(CopyPasteUtil.getmSourceFile().getAbsolutePath() + "/")) {//如果文件夹去操作自己
                            return;
                        }

                        // FileUtil.renameTo gives the destination path actually used. A move that
                        // crosses the system-data boundary, or whose source or destination is
                        // outside ROOT_FILE_DIR, is done as a copy through copyFile; any other
                        // move is a File.renameTo. The checks are substring tests, not prefix
                        // tests.
                        String new_pasteFile = FileUtil.renameTo(sourceFilePath, targetFilePath);
                        if ((sourceFilePath.contains(Constants.SYSTEM_DATA_PATH) && !new_pasteFile.contains(Constants.SYSTEM_DATA_PATH)) ||
                                (!sourceFilePath.contains(Constants.SYSTEM_DATA_PATH) && new_pasteFile.contains(Constants.SYSTEM_DATA_PATH)) ||
                                (!sourceFilePath.contains(Constants.ROOT_FILE_DIR) || !new_pasteFile.contains(Constants.ROOT_FILE_DIR))) {
                            //复制到新的位置
                            copyFile();

                        } else {
                            File sourceFile = new File(sourceFilePath);
                            File targetFile = new File(new_pasteFile);
                            boolean isSuccess = sourceFile.renameTo(targetFile);
                            if (isSuccess) {
                                BToast.showToast(this, R.string.cut_success1, 5000);
                            } else {
                                BToast.showToast(this, R.string.cut_error, 5000);
                            }

                            //发送刷新列表EventBus
                            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                        }
                    }
                    if (CopyPasteUtil.getmSourceFileList() != null) {
                        // For a list, only the first file decides between copy and rename. If it
                        // crosses a boundary, the whole list goes through copyFile.
                        List<File> pasteFiles = CopyPasteUtil.getmSourceFileList();
                        String sourceFilePath = pasteFiles.get(0).getAbsolutePath();
                        String targetFilePath = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath() + "/" + pasteFiles.get(0).getName();
                        //跨越系统数据目录或根目录时改为复制
                        if ((sourceFilePath.contains(Constants.SYSTEM_DATA_PATH) && !targetFilePath.contains(Constants.SYSTEM_DATA_PATH)) ||
                                (!sourceFilePath.contains(Constants.SYSTEM_DATA_PATH) && targetFilePath.contains(Constants.SYSTEM_DATA_PATH)) ||
                                (!sourceFilePath.contains(Constants.ROOT_FILE_DIR) || !targetFilePath.contains(Constants.ROOT_FILE_DIR))) {

                            //复制到新的位置
                            copyFile();
                            return;
                        }

                        // Each file is renamed into the current directory. The loop breaks at the
                        // first self-nesting or unchanged path, and files not processed count as
                        // failures in the toast. Example: 3 files with 2 renamed give counts 2 and
                        // 1.
                        int sucessCount = 0;
                        for (int i = 0; i < pasteFiles.size(); i++) {
                            sourceFilePath = pasteFiles.get(i).getAbsolutePath();
                            targetFilePath = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath() + "/" + pasteFiles.get(i).getName();
                            if (targetFilePath.contains(pasteFiles.get(i).getAbsolutePath() + "/")) {//如果文件夹去操作自己
                                break;
                            }
                            if (CopyPasteUtil.getIsCut()) {
                                if (targetFilePath.equals(sourceFilePath)) {
                                    break;
                                }
                            }
                            String new_pasteFile = FileUtil.renameTo(sourceFilePath, targetFilePath);
                            File sourceFile = new File(sourceFilePath);
                            File targetFile = new File(new_pasteFile);
                            boolean isSuccess = sourceFile.renameTo(targetFile);
                            if (isSuccess) {
                                sucessCount = sucessCount + 1;
                            }
                        }
                        BToast.showToast(this, getString(R.string.cut_over, sucessCount, pasteFiles.size() - sucessCount), 5000);
                        //发送刷新列表EventBus
                        EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                    }

                } else {//复制后的粘贴逻辑不需要连同判断0级目录
                    // A plain copy needs no boundary test and always goes through copyFile.
                    copyFile();
                }
                break;
            case "PREVIEW_BACK":
                // Raises the preview-return counter, and on even counts shows the recommendation
                // dialog to non-VIP users. Example: stored 3 becomes 4, so it shows.
                int num1 = (Integer) SharePreferenceUtil.get(this, "Recommend_Number", 0);
                SharePreferenceUtil.put(this, "Recommend_Number", num1 + 1);
                if (!is_vip) {
                    if ((num1 + 1) % 2 == 0) {
                        RecommendUtil.showRecommendVaultDialog(this, "previewV2", null);
                    }
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!(boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {//第一次打开页面
            checkPrivacyDialog();
            return;
        }


        if (mEditMode) {
            mEditMode = false;
            if (!binding.titleBar.selectCbx.isChecked()) {
                changeEditState(false);
                setVerticalAdapter();
            } else {
                binding.titleBar.selectCbx.setChecked(false);
            }
        }
        String code = intent.getStringExtra("wx_open_id");
        if (!TextUtils.isEmpty(code)) {
            WXUtil wxUtil = new WXUtil();
            wxUtil.requestOpenId(MainActivity.this, code, "login");
        }

        if (null == intent.getAction()) {
            // newUnZipPath stays set after the reveal below, so the listing started by
            // openBookmark later highlights the file in handlerMessage.
            newUnZipPath = intent.getStringExtra("path");
            //跳转至书签目录
            String BookMark = intent.getStringExtra("BookMark");
            if (newUnZipPath != null && !TextUtils.isEmpty(newUnZipPath)) {
                gotoTargetFileAndHighLight(new File(newUnZipPath), true);
            }
            if (BookMark != null && !TextUtils.isEmpty(BookMark)) {
                openBookmark(BookMark);
            }
        } else {
            if (!intent.getBooleanExtra("installApk", false)) {
                checkForExternalIntent(intent);
            }
        }

    }

    /**
     * 跳转至目标文件并高亮显示
     *
     * @param extractFile 跳转的目标文件
     * @param isRefresh   是否直接打开父目录
     */
    private void gotoTargetFileAndHighLight(final File extractFile, boolean isRefresh) {
        if (extractFile != null && extractFile.exists()) {//校验该文件是否存在
            final String parentPath = extractFile.getParent();
            //没有父目录则直接返回
            if (parentPath == null) {
                MobclickAgent.onEvent(MainActivity.this, "Import_File_Failed");
                return;
            }

            if (isRefresh) {

                openBookmark(parentPath);//打开父目录
                return;
            }

            // Finds the first row whose path is a suffix of the target's absolute path. If none
            // matches, pos stays 0, so the first row is scrolled to and blinked. Example: target
            // /r/My/x.zip with rows [/r/My/a, /r/My/x.zip] gives pos 1.
            int pos = 0;
            for (int i = 0; i < mVertiListDatas.size(); i++) {
                if (extractFile.getAbsolutePath().endsWith(mVertiListDatas.get(i).getFile().getPath())) {
                    MobclickAgent.onEvent(MainActivity.this, "Import_File_Success");
                    pos = i;
                    break;
                }
            }
            binding.verticalListView.setSelection(pos);
            final int finalPos = pos;
            // The blink is posted to mHandler instead of run inline, so it follows the
            // setSelection call above through the message queue.
            mHandler.postDelayed(() -> {
                //指定位置的View
                final View v = MainActivity.this.getViewByPosition(finalPos, binding.verticalListView);
                //取消动画
                v.clearAnimation();
                Animation animation = new AlphaAnimation(1f, 0.3f);
                //动画结束后恢复原来透明度
                animation.setFillAfter(false);
                animation.setDuration(500);
                // Alpha 1 to 0.3 over 500 ms, repeated 3 more times in reverse, gives 4 passes of
                // about 2 s. The highlight colour is set at the start and the row's selector
                // background is restored at the end.
                animation.setRepeatCount(3);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        v.setBackgroundResource(R.color.system_bar_bg);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //动画播播完后背景颜色还原
                        v.setBackgroundResource(R.drawable.selector_setting_item);
                    }
                });
                v.setAnimation(animation);
            }, 0);
        }
    }

    /**
     * 获取指定位置的View
     *
     * @param position 文件的位置
     * @param listView listView
     * @return View
     */
    private View getViewByPosition(int position, ListView listView) {
        //第一个可见位置
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        //最后一个可见位置
        final int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return listView.getChildAt(position - firstVisiblePosition);
        } else {
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    /**
     * 将一个文件复制到指定路径
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标路径
     * @param listener   复制回调
     */
    public void pasteSingleFile(String sourcePath, String targetPath, CopyPasteUtil.OnCopyPasteCallbackListener listener) {
        String new_pasteFile = FileUtil.renameTo(sourcePath, targetPath);
        if (new File(sourcePath).isDirectory()) {
            CopyPasteUtil.pasteDirectory(this, sourcePath, new_pasteFile, listener);
        } else {
            CopyPasteUtil.pasteFile(this, sourcePath, new_pasteFile, listener);
        }

    }

    /**
     * 文件列表的Adapter更新
     */
    public void setVerticalAdapter() {
        if (mVerticalAdapter == null) {
            mVerticalAdapter = new VerticalFileListAdapter(MainActivity.this, mVertiListDatas, binding.verticalListView);
            binding.verticalListView.setAdapter(mVerticalAdapter);
        } else {
            mVerticalAdapter.refreshData(mVertiListDatas);
        }
        binding.fastScrollBar.bindView(binding.verticalListView);
    }

    /**
     * 打开指定目录
     *
     * @param filePath 文件路径
     */

    public void openBookmark(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            mHoriListDatas.clear();
            mHoriListDatas.add(new FileBean(file));
            while (!mHoriListDatas.get(0).getFile().getAbsolutePath().equalsIgnoreCase(Constants.ROOT_FILE_DIR) && !mHoriListDatas.get(0).getFile().getAbsolutePath().equalsIgnoreCase(mSdcardPath)) {
                File parent = mHoriListDatas.get(0).getFile().getParentFile();
                if (parent == null) {
                    break;
                }
                mHoriListDatas.add(0, new FileBean(parent));
            }
            setHoriAdapter();
            refreshFileList();
        } else {
            // A missing folder gets a dedicated explanation for three known paths: the first only
            // when the package tested here is installed, then DCIM and Download. Any other path
            // shows a generic toast.
            if (CommonUtil.isAppExist(this, "com.baidu.netdisk") && filePath.equals(Environment.getExternalStorageDirectory() + "/BaiduNetdisk")) {
                DialogUtil.folderNullDialog(this, getString(R.string.baidu_netdisk_title), getString(R.string.baidu_netdisk));
            } else if (filePath.equals(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM)) {
                DialogUtil.folderNullDialog(this, getString(R.string.dcim_title), getString(R.string.dcim_null));
            } else if (filePath.equals(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS)) {
                DialogUtil.folderNullDialog(this, getString(R.string.download_title), getString(R.string.download_null));
            } else {
                BToast.showToast(MainActivity.this, R.string.can_not_find_bookmark, 5000);
            }
        }
    }

    /**
     * The last "open with" popup, kept so onDestroy can dismiss it.
     */
    private WordOpenPopupWindow wordPopupWindow;

    /**
     * 重写onBackPressed()，实现返回键按销
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (mHoriListDatas.size() > 1) {
            mHoriListDatas.remove(mHoriListDatas.size() - 1);
            setHoriAdapter();
            refreshFileList();
            int position = mHoriListDatas.get(mHoriListDatas.size() - 1).getPosition();
            binding.verticalListView.setSelection(position);
            isBack = true;
        } else {
            //需要点击两次退出应用
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime >= 2000) {
                BToast.showToast(MainActivity.this, R.string.press_again_exit, 2000);
                startTime = currentTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 初始化悬浮按钮
     */
    private void initialiseFab() {

        //菜单栏背景色
        binding.mainFab.fabsMenu.getMenuButton().setBackgroundColor(ContextCompat.getColor(this, R.color.system_bar_bg));
        //水波纹色
        binding.mainFab.fabsMenu.getMenuButton().setRippleColor(ContextCompat.getColor(this, R.color.white_translucent));
        //展开时长
        binding.mainFab.fabsMenu.setAnimationDuration(500);
        //初始化监听事件
        binding.mainFab.fabsMenu.setMenuListener(new FABsMenuListener() {
            @Override
            public void onMenuExpanded(FABsMenu fabsMenu) {
                //显示蒙层
                binding.fabBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed(FABsMenu fabsMenu) {
                //隐藏蒙层
                binding.fabBg.setVisibility(View.GONE);
            }
        });

        //初始化悬浮菜单
        initFabTitle((TitleFAB) findViewById(R.id.menu_paste), 3);
        initFabTitle((TitleFAB) findViewById(R.id.menu_new_folder), 0);
        initFabTitle((TitleFAB) findViewById(R.id.menu_new_file), 1);
        initFabTitle((TitleFAB) findViewById(R.id.menu_import_album), 2);
        initFabTitle((TitleFAB) findViewById(R.id.menu_camera), 4);

    }

    /**
     * 绑定Toolbar菜单监听事件
     */
    private void initTopMenuClickListener() {
        binding.titleBar.moreImg.setVisibility(View.GONE);
        binding.titleBar.selectCbx.setVisibility(View.GONE);
        binding.titleBar.moreEditImg.setVisibility(View.VISIBLE);
        binding.titleBar.searchImg.setOnClickListener(this);
        binding.titleBar.menuImg.setOnClickListener(this);
        binding.titleBar.moreCancel.setOnClickListener(this);
        // Shows the menu's marker dot until every drawer entry with a "new" marker has been
        // opened.
        setMoreMenu();
        //Toolbar按钮监听事件
        binding.titleBar.moreEditImg.setOnClickListener(view -> {
            if (!(boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {//第一次打开页面
                checkPrivacyDialog();
            } else {
                binding.titleBar.moreEditImg.setVisibility(View.GONE);
                changeEditState(true);
                setVerticalAdapter();
            }
        });
        binding.titleBar.selectCbx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MobclickAgent.onEvent(MainActivity.this, "Click_TopRight_Edit_Menu");
            changeEditState(isChecked);
            setVerticalAdapter();
        });

    }

    /**
     * 播放音乐界面点击事件
     *
     * @param view 被点击的View
     */
    public void musicButtonClick(View view) {
        Intent intent = new Intent(this, MusicPlayActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化悬浮按钮标题
     *
     * @param titleFAB 悬浮按钮
     * @param method   悬浮按钮的点击事件
     */
    private void initFabTitle(TitleFAB titleFAB, int method) {
        titleFAB.setBackgroundColor(ContextCompat.getColor(this, R.color.system_bar_bg));
        titleFAB.setRippleColor(ContextCompat.getColor(this, R.color.white_translucent));
        titleFAB.setTitleTextColor(ContextCompat.getColor(this, R.color.text_black));
        titleFAB.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        //悬浮按钮的点击事件
        titleFAB.setOnClickListener(v -> {
            if (!(boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false)) {//第一次打开页面
                checkPrivacyDialog();
            } else if (method == 2) {
                MobclickAgent.onEvent(MainActivity.this, "Click_ImportAblum");
                FileUtil.addFile(method, MainActivity.this, mHoriListDatas.get(mHoriListDatas.size() - 1).getFile());
                binding.mainFab.fabsMenu.collapse();
            } else {
                FileUtil.addFile(method, MainActivity.this, mHoriListDatas.get(mHoriListDatas.size() - 1).getFile());
                binding.mainFab.fabsMenu.collapse();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Consent is read once per click, and "Menu_vault" is cleared on every click before the
        // switch.
        boolean agree_privacypolicy = (boolean) SharePreferenceUtil.get(getApplicationContext(), "agree_privacypolicy", false);
        SharePreferenceUtil.put(this, "Menu_vault", "");
        switch (v.getId()) {
            case R.id.search_img://搜索按钮
                if (!agree_privacypolicy) {//第一次打开页面
                    checkPrivacyDialog();
                } else {
                    MobclickAgent.onEvent(MainActivity.this, "Click_TopRight_Search_Menu");
                    Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
                    // The search screen is scoped to the directory currently listed.
                    searchIntent.putExtra("filePath", mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath());
                    startActivity(searchIntent);
                }
                break;
            case R.id.menu_img://打开侧边栏菜单
                if (!agree_privacypolicy) {//第一次打开页面
                    checkPrivacyDialog();
                    return;
                }

                // Opening the drawer first leaves edit mode, using the same two-path exit as the
                // other callers.
                if (mEditMode) {
                    mEditMode = false;
                    if (!binding.titleBar.selectCbx.isChecked()) {
                        changeEditState(false);
                        setVerticalAdapter();
                    } else {
                        binding.titleBar.selectCbx.setChecked(false);
                    }
                }
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu");
                binding.drawerLayout.openDrawer(binding.navView);
                break;
            case R.id.more_cancel:
                mEditMode = false;
                if (!binding.titleBar.selectCbx.isChecked()) {
                    changeEditState(false);
                    setVerticalAdapter();
                } else {
                    binding.titleBar.selectCbx.setChecked(false);
                }
                break;
        }
    }


    /**
     * 通过有别APP传入数据打开本APP的可以通过Intent发送数据的方式进行跳转处理
     */
    private void checkForExternalIntent(final Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();

        if (action != null) {
            if ((action.equals(Intent.ACTION_VIEW))) {//包含view  默认获取Uri的方式调用importFileFromUri(data)
                Uri data = intent.getData();
                LogUtil.d(data.toString());
                if (type == null || !type.equals("resource/folder")) {
                    importFileFromUri(data);//从外部其他的apk获取数据入口
                }
            } else if ((action.equals(Intent.ACTION_SEND) && type != null)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    importFileFromUri(uri);//通过第三方调用 获取Intent.EXTRA_STREAM的方式
                } else if (!TextUtils.isEmpty(intent.getStringExtra(Intent.EXTRA_TEXT))) {
                    //获取粘贴板的路径
                    DialogUtil.importTextDialog(this);
                } else {
                    BToast.showToast(this, R.string.can_not_file, 2000);
                }
            } else if ((action.equals(Intent.ACTION_SEND_MULTIPLE) && type != null)) {
                ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null && uris.size() > 0) {
                    FileImportUtil fileImportUtil = new FileImportUtil();
                    fileImportUtil.copyFileToMyFile(uris, BookmarkUtil.getMyFilePath(MainActivity.this), MainActivity.this);
                }
            }
        }
    }

    /**
     * On Android 11 and later, content is always copied through the URI stream, except for URIs
     * containing the package string tested here. Earlier versions try the real path first and fall
     * back to the stream when it is missing, unreadable or in this app's private storage.
     */
    private void importFileFromUri(Uri data) {
        //安卓11问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !data.toString().contains("com.ijinshan.browser_fast")) {
            handleFileUriToMyfolder(data);
        } else {
            //获取到该Uri的真实路径
            String realFilePath = CommonUtil.convertMediaUriToPath(this, data);
            //判断是否成功获取到路径
            if (realFilePath != null) {
                // Only a path that exists, can be read and lies outside this app's private
                // storage takes the copy-by-path route.
                File orginFile = new File(realFilePath);
                //判断文件是否存在，文件是否可读
                if (orginFile.exists() && orginFile.canRead() && !isInPrivateStorage(orginFile)) {
                    //获取到真实路径后复制文件到MYFile/文件夹中
                    handleRealFileToMyFolder(orginFile);
                } else {
                    //在获取到真实的路径后不能找到对应的文件，处理方式就是将Uri获取数据的方式改变，直接复制Uri包含的文件
                    handleFileUriToMyfolder(data);
                }
            } else {
                //直接复制MYFile/文件夹中
                handleFileUriToMyfolder(data);
            }
        }
    }

    /**
     * 获取到真实文件时的导入处理
     *
     * @param fileUri 外部传入的真实文件
     */
    private void handleRealFileToMyFolder(final File fileUri) {
        binding.activityMainRelative.setVisibility(View.VISIBLE);
        final TextView quxiao = findViewById(R.id.activity_main_custom_dialog_cancel);
        final TextView queding = findViewById(R.id.activity_main_custom_dialog_ok);
        final TextView title = findViewById(R.id.activity_main_custom_dialog_title);
        final TextView neirong = findViewById(R.id.activity_main_custom_dialog_text);
        title.setText(R.string.activity_TargetFile_title);
        neirong.setText(getString(R.string.activity_TargetFile_text) + ":" + fileUri.getName() + getString(R.string.importing_file_text2));
        quxiao.setOnClickListener(v -> {
            binding.activityMainRelative.setVisibility(View.GONE);
            newUnZipPath = fileUri.getAbsolutePath();
            gotoTargetFileAndHighLight(fileUri, true);
        });
        queding.setOnClickListener(v -> {
            binding.activityMainRelative.setVisibility(View.GONE);
            // Clears the shared cut flag so this transfer is a copy and the sender's original
            // stays in place.
            CopyPasteUtil.setIsCut(false);
            final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.progressDialog_importing_file);
            progressDialog.setMessage(MainActivity.this.getString(R.string.progressDialog_importing_file1) + ":" + fileUri.getName());
            // The dialog is labelled in MB. A maxLength of -1 from the copier means no new
            // maximum, so the previous max is kept.
            progressDialog.setProgressNumberFormat("%1d MB/%2d MB");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            MainActivity.this.pasteSingleFile(fileUri.getAbsolutePath(), BookmarkUtil.getMyFilePath(MainActivity.this) + "/" + fileUri.getName(), new CopyPasteUtil.OnCopyPasteCallbackListener() {
                @Override
                public void handleCopyResult(boolean isSuccess, String newFilePath) {
                    if (isSuccess) {//如果复制成功
                        newUnZipPath = newFilePath;
                        //直接显示复制文件夹
                        gotoTargetFileAndHighLight(new File(newFilePath), true);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(R.string.import_file_fail);
                        builder.setMessage(MainActivity.this.getString(R.string.importFile_error_not_space));
                        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        MobclickAgent.onEvent(MainActivity.this, "Import_File_Failed");
                    }

                }

                @Override
                public void handleCopyProgress(boolean isFinish, long currentLength, int maxLength) {
                    if (isFinish) {
                        closeDialogSafety(MainActivity.this, progressDialog);
                    } else {
                        if (maxLength != -1) {
                            progressDialog.setMax(maxLength);
                        }

                        progressDialog.setProgress((int) currentLength);
                    }
                }
            });
        });
    }

    /**
     * Dismisses only when the activity is not finishing and the dialog exists and is showing. Any
     * exception from the dismiss is swallowed. It is static so callbacks and other classes can use
     * it with any activity.
     */
    public static void closeDialogSafety(Activity activity, Dialog progressDialog) {

        try {
            if (!activity.isFinishing()) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * 处理无法获取到真实路径的APP打开情况
     *
     * @param fileUri 外部传入的文件Uri
     */
    private void handleFileUriToMyfolder(Uri fileUri) {
        CommonUtil.checkPermisson(this);
        binding.activityMainRelative.setVisibility(View.VISIBLE);
        final TextView quxiao = findViewById(R.id.activity_main_custom_dialog_cancel);
        final TextView queding = findViewById(R.id.activity_main_custom_dialog_ok);
        final TextView title = findViewById(R.id.activity_main_custom_dialog_title);
        final TextView neirong = findViewById(R.id.activity_main_custom_dialog_text);
        title.setText(R.string.importing_file1);
        String name = FileUtil.getFileRealNameFromUri(this, fileUri);
        if (name == null) {
            File file = new File(fileUri.getPath());
            name = file.getName();
        }

        neirong.setText(getString(R.string.importing_file_text1) + ":" + name + getString(R.string.importing_file_text2));
        quxiao.setOnClickListener(v -> binding.activityMainRelative.setVisibility(View.GONE));
        queding.setOnClickListener(v -> {
            binding.activityMainRelative.setVisibility(View.GONE);
            copyTargetFileToMyDirectory(fileUri, result -> {
                if (result.success) {
                    newUnZipPath = result.newFilePath;
                    //直接显示复制文件夹
                    gotoTargetFileAndHighLight(new File(result.newFilePath), true);
                    MobclickAgent.onEvent(MainActivity.this, "Import_File_Success");
                } else {
                    ImportFileUtil.handleImportUriFileFailue(fileUri, result, MainActivity.this);
                }

            });

        });

    }

    /**
     * 将Uri指向的文件复制到我的文件夹
     *
     * @param targetUri 要导入的文件Uri
     * @param listener  OnMainActivityImportListener
     */
    private void copyTargetFileToMyDirectory(Uri targetUri, OnMainActivityImportListener listener) {
        final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.importing_file);
        String name = FileUtil.getFileRealNameFromUri(this, targetUri);
        if (name == null) {
            File file = new File(targetUri.getPath());
            name = file.getName();

        }
        dialog.setMessage(getString(R.string.importing_file1) + ":" + name + getString(R.string.importing_file_text2));
        dialog.setProgressNumberFormat("%1d MB/%2d MB");
        dialog.setIndeterminate(false);
        long uriGitFileSize = CommonUtil.uriGitFileSize(MainActivity.this, targetUri);
        if (uriGitFileSize <= 0) {
            BToast.showToast(this, R.string.get_file_size_error, 5000);
            dialog.setProgressNumberFormat("%1d MB");
            dialog.setIndeterminate(false);
        } else {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax((int) (uriGitFileSize / 1024 / 1024));
        }


        dialog.show();
        final String displayName = name;
        // Follows the AsyncTask callbacks: doInBackground copies off the main thread, and
        // onProgressUpdate and onPostExecute update the dialog and report the result. Every exit
        // returns an ImportResult with success or a fail code.
        final ImportTask task = (ImportTask) new ImportTask() {
            @Override
            protected ImportResult doInBackground(Void... params) {
                // An empty display name means no name could be read, so the copy fails with
                // Can_Not_Read_ForFile before any file is created.
                if (displayName.equals("")) {
                    return new ImportResult().makeFail("Can_Not_Read_ForFile", null);//不能获取该文件的名称
                }
                // Only the last name segment is kept, and empty, "." and ".." are rejected, so the
                // destination always sits directly inside the user's folder. Example: "../../x.db"
                // becomes "x.db", while "dir/.." reduces to ".." and is rejected.
                String fileName = new File(displayName).getName();
                if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                    return new ImportResult().makeFail("Can_Not_Read_ForFile", null);//不能获取该文件的名称
                }
                String startPath = BookmarkUtil.getMyFilePath(MainActivity.this);//内部存储路径
                File targetFile = new File(startPath, fileName);//拼接到内部存储路径的后面
                // FileUtil.renameTo, given the same path twice, returns the destination path that
                // is then written.
                String newFilePath = FileUtil.renameTo(targetFile.getPath(), targetFile.getPath());
                OutputStream outputStream = null;
                InputStream inputStream = null;
                BufferedInputStream bufferedReader = null;
                BufferedOutputStream bufferedOutputStream = null;
                // Set on every error exit so finally deletes the partial output. Success leaves it
                // false, and cancellation deletes the file itself.
                boolean failing = false;
                try {
                    outputStream = new FileOutputStream(newFilePath);

                    // "file" URIs are opened as plain paths unless they point into this app's
                    // private storage. Every other scheme goes through
                    // ContentResolver, which is the only way to read content URIs handed over by
                    // other apps.
                    if (targetUri.getScheme().equalsIgnoreCase("file")) {
                        File sourceFile = new File(targetUri.getPath()).getCanonicalFile();
                        if (isInPrivateStorage(sourceFile)) {
                            failing = true;
                            return new ImportResult().makeFail("Not_Permission_ForFile", null);
                        }
                        inputStream = new FileInputStream(sourceFile);
                    } else {
                        //注意这里调用的是ContentResolver.openInputStream(uri)方法获取到InputStream，因为Uri中的路径是特殊化的
                        inputStream = getContentResolver().openInputStream(targetUri);
                    }

                    bufferedReader = new BufferedInputStream(inputStream);
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                    long totalCustom = 0;
                    int bytenum;
                    // Reads in 32768-byte blocks and checks for cancellation after each read, so
                    // at most one more block is written after a cancel. Each update publishes the
                    // running byte total; the second value is the stream's available() estimate,
                    // which onProgressUpdate does not use.
                    int bufferSize = 32768;
                    byte[] buffer = new byte[bufferSize];
                    while ((bytenum = bufferedReader.read(buffer)) != -1) {//开始复制
                        if (isCancelled()) {//如果取消复制则停止
                            break;
                        }
                        bufferedOutputStream.write(buffer, 0, bytenum);
                        totalCustom = totalCustom + bytenum;
                        publishProgress(totalCustom, (long) bufferedReader.available());
                    }

                    // The buffered wrappers are closed first so their buffers are flushed to the
                    // file. Closing again in finally is harmless, because repeated close has no
                    // further effect on these streams.
                    bufferedReader.close();
                    bufferedOutputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // A cancelled copy removes the partial file and reports Operation_cancelled
                    // instead of success.
                    if (isCancelled()) {
                        File file = new File(newFilePath);
                        if (file.exists()) {
                            FileUtil.deleteFile(file);//取消复制的把文件删除
                        }
                        return new ImportResult().makeFail("Operation_cancelled", null);
                    }
                    //复制完成
                    return new ImportResult().makeSuccess(newFilePath);//文件存储路径为新的文件路径
                } catch (FileNotFoundException notFound) {
                    failing = true;
                    if (notFound.getMessage() != null) {
                        // The fail code is chosen from the exception message: a lower-cased
                        // message containing "eacces" (permission denied) gives
                        // Not_Permission_ForFile, and one containing "enospc" (no space left)
                        // gives Not_Space_ForFile below. Anything else, including a null message,
                        // gives Other_Error_ForFile.
                        if (notFound.getMessage().toLowerCase().contains("eacces")) {
                            return new ImportResult().makeFail("Not_Permission_ForFile", notFound);
                        }
                        return new ImportResult().makeFail("Other_Error_ForFile", notFound);

                    }
                    return new ImportResult().makeFail("Other_Error_ForFile", notFound);
                } catch (IOException ioError) {
                    failing = true;
                    if (ioError.getMessage() != null) {
                        if (ioError.getMessage().toLowerCase().contains("enospc")) {
                            return new ImportResult().makeFail("Not_Space_ForFile", ioError);
                        }
                        return new ImportResult().makeFail("Other_Error_ForFile", ioError);

                    }
                    return new ImportResult().makeFail("Other_Error_ForFile", ioError);
                } catch (Exception e) {
                    failing = true;
                    return new ImportResult().makeFail("Other_Error_ForFile", e);
                } catch (Error error) {
                    failing = true;
                    // Errors are marked failing so finally still deletes the partial file, then
                    // rethrown unchanged.
                    throw error;
                } finally {
                    FileImportUtil.closeQuietly(bufferedReader);
                    FileImportUtil.closeQuietly(bufferedOutputStream);
                    FileImportUtil.closeQuietly(outputStream);
                    FileImportUtil.closeQuietly(inputStream);
                    if (failing) {
                        File file = new File(newFilePath);
                        if (file.exists()) {
                            FileUtil.deleteFile(file);
                        }
                    }
                }
            }

            @Override
            protected void onProgressUpdate(Long... progress) {
                // Bytes are shown as whole MB, so 10,485,760 bytes show as 10. After a cancel the
                // dialog is dismissed instead.
                if (isCancelled()) {
                    dialog.dismiss();
                    return;
                }
                dialog.setProgress((int) (progress[0] / 1024 / 1024));
            }

            @Override
            protected void onPostExecute(ImportResult result) {
                closeDialogSafety(MainActivity.this, dialog);
                if (listener != null) {
                    listener.handleImportResult(result);
                }
            }
        }.execute();
        // Attached after execute. Cancelling the dialog calls cancel(true), which the copy loop
        // sees through isCancelled.
        dialog.setOnCancelListener(dialogInterface -> {
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        });

    }

    /**
     * 导入结果回调接口
     */
    public interface OnMainActivityImportListener {
        void handleImportResult(ImportResult result);
    }

    /**
     * Compares canonical paths, with a separator appended, against the app's data directory and,
     * on Android 7.0 (API 24) and later, its device-protected data directory. Example: with data
     * dir /data/user/0/pkg, /data/user/0/pkg/files/a is private but /data/user/0/pkg2/a is not.
     * Any IOException counts as private.
     */
    private boolean isInPrivateStorage(File file) {
        try {
            String path = file.getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            if (path.startsWith(dataDir + File.separator)) {
                return true;
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && path.startsWith(new File(getApplicationInfo().deviceProtectedDataDir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_DIR://android 11 目录授权
                    if (data == null) {
                        return;
                    }
                    Uri treeUri = data.getData();
                    if (treeUri != null) {
                        // Only the read and write bits of the returned flags are passed, since
                        // takePersistableUriPermission accepts just those; the grant then survives
                        // restarts.
                        getContentResolver().takePersistableUriPermission(treeUri, (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)));
                        //永久授权
                        refreshFileList();
                    }
                    break;
                case REQUEST_FILE:
                    if (data == null) {
                        BToast.showToast(MainActivity.this, R.string.import_file_fail, 2000);
                    } else {
                        Uri targetUri = data.getData();
                        copyTargetFileToMyDirectory(targetUri, result -> {
                            if (result.success) {
                                newUnZipPath = result.newFilePath;
                                //直接显示复制文件夹
                                gotoTargetFileAndHighLight(new File(result.newFilePath), true);
                                MobclickAgent.onEvent(MainActivity.this, "Import_File_Success");
                            } else {
                                BToast.showToast(MainActivity.this, R.string.import_file_fail, 2000);
                                MobclickAgent.onEvent(MainActivity.this, "Import_File_Failed");
                            }
                        });
                    }
                    break;
            }
        } else if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                initView();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Adds up file lengths recursively. A directory whose listFiles returns null counts as 0
     * bytes. copyFile uses it to size the progress bar of a list copy.
     */
    private long getFileSizes(File f) {
        long size = 0;
        File flist[] = f.listFiles();
        if (flist == null) {
            return 0;
        }
        for (File file : flist) {
            if (file.isDirectory()) {
                size = size + getFileSizes(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    /**
     * 写入次数
     */
    private void setEvaluate() {
        String number = (String) SharePreferenceUtil.get(getApplicationContext(), "Start_App_Number", "null");
        if (number.equals("null")) {
            SharePreferenceUtil.put(MainActivity.this, "Start_App_Number", "1");
        } else {
            int num = Integer.parseInt(number);
            SharePreferenceUtil.put(MainActivity.this, "Start_App_Number", String.valueOf(num + 1));
            boolean praise = (boolean) SharePreferenceUtil.get(getApplicationContext(), "Praise", false);
            if (!praise && (num + 1) % 5 == 0 && isShow) {//每启动5次显示一次评价界面
                isShow = false;
                MobclickAgent.onEvent(MainActivity.this, "Main_Appraise_Show");
                final EvaluateDialog customProgress;
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_evaluate, null);
                customProgress = new EvaluateDialog(this, R.style.ZipDialog, view);
                customProgress.show();
                customProgress.setOnEvaluateFileClickListener(new EvaluateDialog.OnEvaluateFileClickListener() {
                    @Override
                    public void onClick(boolean can) {
                        if (can) {
                            MobclickAgent.onEvent(MainActivity.this, "Main_Appraise_Click");
                            //跳转应用评价
                            CommonUtil.startEvaluate(MainActivity.this);
                            SharePreferenceUtil.put(MainActivity.this, "Praise", true);
                        }
                        customProgress.dismiss();
                    }
                });
            }

        }
    }

    /**
     * Lets radioButtonClick tell whether a click changed the selected sort. CompoundButton
     * toggles, firing onCheckedChanged and clearing this flag, before the click listener runs. A
     * click on a new button therefore only changes the sort key, while a click on the already
     * checked button finds the flag true and flips the direction.
     */
    private boolean isboolean;

    /**
     * Restores the saved sort. "sort_type" is used directly as a child index (0 default, 1 name, 2
     * date, 3 type, 4 size), so the group's child order must match. The saved direction sets the
     * arrow, and only the checked button's label gets it.
     */
    private void radioGroupClick() {
        isboolean = true;
        final RadioGroup radioGroup = binding.linearRadio.findViewById(R.id.main_activity_radioGroup);
        int radio_button_ID = (int) SharePreferenceUtil.get(MyApplication.getContext(), "sort_type", 0);//设置默认选中
        boolean isDown = (boolean) SharePreferenceUtil.get(MyApplication.getContext(), "sort_down", true);
        if (isDown) {
            sort = "↓";
        } else {
            sort = "↑";
        }
        getRadioButton(radioGroup, 0).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 1).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 2).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 3).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 4).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, radio_button_ID).setChecked(true);
        getRadioButton(radioGroup, radio_button_ID).setText(((RadioButton) radioGroup.getChildAt(radio_button_ID)).getText() + sort);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isboolean = false;
                switch (checkedId) {
                    case R.id.radioButton_date:
                        SharePreferenceUtil.put(MainActivity.this, "sort_type", 2);
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date) + sort);
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        MainActivity.this.refreshFileList();
                        break;
                    case R.id.radioButton_default:
                        SharePreferenceUtil.put(MainActivity.this, "sort_type", 0);
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default) + sort);
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        MainActivity.this.refreshFileList();
                        break;
                    case R.id.radioButton_name:
                        SharePreferenceUtil.put(MainActivity.this, "sort_type", 1);
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name) + sort);
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        MainActivity.this.refreshFileList();
                        break;
                    case R.id.radioButton_size:
                        SharePreferenceUtil.put(MainActivity.this, "sort_type", 4);
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size) + sort);
                        MainActivity.this.refreshFileList();
                        break;
                    case R.id.radioButton_type:
                        SharePreferenceUtil.put(MainActivity.this, "sort_type", 3);
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type) + sort);
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        MainActivity.this.refreshFileList();
                        break;
                }
            }
        });
        getRadioButton(radioGroup, 0).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 0), 0));
        getRadioButton(radioGroup, 1).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 1), 1));
        getRadioButton(radioGroup, 2).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 2), 2));
        getRadioButton(radioGroup, 3).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 3), 3));
        getRadioButton(radioGroup, 4).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 4), 4));
    }

    /**
     * Assumes children 0 to 4 of the group are RadioButtons; other child order or types would
     * break the casts and indexes used above.
     */
    private RadioButton getRadioButton(RadioGroup radioGroup, int num) {
        return (RadioButton) radioGroup.getChildAt(num);
    }

    /**
     * 排序功能 向上向下
     *
     * @param selectBtn RadioButton
     * @param type      排序方式的序号
     */
    private void radioButtonClick(RadioButton selectBtn, int type) {
        if (!isboolean) {
            isboolean = true;
        } else {
            if (selectBtn.getText().toString().contains("↑")) {
                SharePreferenceUtil.put(MainActivity.this, "sort_down", true);
                sort = "↓";
                if (type == 0) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "default_down");
                    selectBtn.setText(getString(R.string.radioButton_default) + sort);
                } else if (type == 1) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "name_down");
                    selectBtn.setText(getString(R.string.radioButton_name) + sort);
                } else if (type == 2) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "date_down");
                    selectBtn.setText(getString(R.string.radioButton_date) + sort);
                } else if (type == 3) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "type_down");
                    selectBtn.setText(getString(R.string.radioButton_type) + sort);
                } else if (type == 4) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "size_down");
                    selectBtn.setText(getString(R.string.radioButton_size) + sort);
                }
                MainActivity.this.refreshFileList();
            } else {
                SharePreferenceUtil.put(MainActivity.this, "sort_down", false);
                sort = "↑";
                if (type == 0) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "default_up");
                    selectBtn.setText(getString(R.string.radioButton_default) + sort);
                } else if (type == 1) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "name_up");
                    selectBtn.setText(getString(R.string.radioButton_name) + sort);
                } else if (type == 2) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "date_up");
                    selectBtn.setText(getString(R.string.radioButton_date) + sort);
                } else if (type == 3) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "type_up");
                    selectBtn.setText(getString(R.string.radioButton_type) + sort);
                } else if (type == 4) {
                    MobclickAgent.onEvent(MainActivity.this, "Main_Sort_Click", "size_up");
                    selectBtn.setText(getString(R.string.radioButton_size) + sort);
                }
                MainActivity.this.refreshFileList();
            }
        }
    }

    /**
     * 编辑状态下的底部actionView
     *
     * @param actionStatus 打开和关闭
     */
    private void recycler(boolean actionStatus) {
        if (actionStatus) {
            if (this.popupWindow == null) {
                @SuppressLint("InflateParams") View popupView = getLayoutInflater().inflate(R.layout.activity_recycler_linner, null);
                popupWindow = new MenuRecyclerLinnerPopupWindow(MainActivity.this, popupView, "");
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, binding.verticalListView, null);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, binding.verticalListView, null);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

            }
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.dismiss(binding.verticalListView);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.superDismiss();
                }
            }
        }
    }

    /**
     * 编辑模式下的按钮点击事件回调
     */
    private void recyclerAdapterClick() {
        if (popupWindow != null) {
            popupWindow.setOnButtonClickListener(new MenuRecyclerLinnerPopupWindow.OnButtonClickListener() {
                @Override
                public void onItemClick(Integer onId) {
                    popupWindow.onItemClick(getSelectFiles(), onId, "Main_Eidt_Click");
                    binding.titleBar.moreCancel.setVisibility(View.GONE);
                    mEditMode = false;
                    if (!binding.titleBar.selectCbx.isChecked()) {
                        changeEditState(false);
                        setVerticalAdapter();
                    } else {
                        binding.titleBar.selectCbx.setChecked(false);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the whole drawer from preferences on each call: VIP badge or upsell, login state
     * from "wx_open_id", an extra storage entry when more than one volume exists, and the custom
     * extract folder entry when "UnZip_FilePath_is" is false and a path is set. Each "new" marker
     * shows until its is_open_* flag is true. Click listeners are rewired at the end.
     */
    private void settingSideslip() {
        binding.sideslipHeadUserImage.setImageResource(R.mipmap.user_icon);
        boolean is_vip = (boolean) SharePreferenceUtil.get(this, "is_vip", false);
        if (is_vip) {
            binding.sideslipVipImage.setVisibility(View.VISIBLE);
            binding.sideslipVipRecycler.setVisibility(View.GONE);
        } else {
            binding.sideslipVipImage.setVisibility(View.INVISIBLE);
            binding.sideslipVipRecycler.setVisibility(View.VISIBLE);
        }

        String openId = (String) SharePreferenceUtil.get(this, "wx_open_id", "");
        if (TextUtils.isEmpty(openId)) {
            binding.sideslipLogOut.setVisibility(View.GONE);
            binding.sideslipHeadUserName.setText(R.string.sideslip_loginb_false);
        } else {
            binding.sideslipLogOut.setVisibility(View.VISIBLE);
            binding.sideslipLogOut.setText(R.string.wechat_not_login);
            binding.sideslipHeadUserName.setText(R.string.sideslip_loginb_true);
        }
        ArrayList<Volume> volumes = FileUtil.getVolume(this);
        // Volume 1 is taken as the second storage; its path also limits the parent climb in
        // openBookmark.
        if (volumes.size() > 1) {
            mSdcardPath = volumes.get(1).getPath();
            binding.sideslipSdcardView.setVisibility(View.VISIBLE);
            binding.sideslipSdcard.sideslipLinear.setVisibility(View.VISIBLE);
            binding.sideslipSdcard.sideslipLinearText.setText(R.string.extstorage);
            binding.sideslipSdcard.sideslipLinearImage.setImageResource(R.mipmap.sideslip_sdcard_icon);
        } else {
            binding.sideslipSdcardView.setVisibility(View.GONE);
            binding.sideslipSdcard.sideslipLinear.setVisibility(View.GONE);
        }

        boolean unzip_is = (boolean) SharePreferenceUtil.get(this, "UnZip_FilePath_is", true);
        String unzip_path = (String) SharePreferenceUtil.get(this, "UnZip_FilePath", "");
        if (unzip_is || TextUtils.isEmpty(unzip_path)) {
            binding.sideslipUnzipLine.setVisibility(View.GONE);
            binding.sideslipUnzip.sideslipLinear.setVisibility(View.GONE);
        } else {
            binding.sideslipUnzipLine.setVisibility(View.VISIBLE);
            binding.sideslipUnzip.sideslipLinear.setVisibility(View.VISIBLE);
            binding.sideslipUnzip.sideslipLinearImage.setImageResource(R.mipmap.sideslip_unzip_icon);
            binding.sideslipUnzip.sideslipLinearText.setText(R.string.unzip_text2);
        }

        binding.sideslipMyfolder.sideslipLinearImage.setImageResource(R.mipmap.sideslip_myfolder_icon);
        binding.sideslipAlbum.sideslipLinearImage.setImageResource(R.mipmap.sideslip_album_icon);
        binding.sideslipDownload.sideslipLinearImage.setImageResource(R.mipmap.sideslip_download_icon);
        binding.sideslipBaidu.sideslipLinearImage.setImageResource(R.mipmap.sideslip_baidu_icon);
        binding.sideslipMyphone.sideslipLinearImage.setImageResource(R.mipmap.sideslip_myphone_icon);
        binding.sideslipCollect.sideslipLinearImage.setImageResource(R.mipmap.sideslip_collect_icon);
        binding.sideslipTypefile.sideslipLinearImage.setImageResource(R.mipmap.sideslip_typefile_icon);
        binding.sideslipHistory.sideslipLinearImage.setImageResource(R.mipmap.sideslip_history_icon);
        binding.sideslipMark.sideslipLinearImage.setImageResource(R.mipmap.sideslip_mark_icon);
        binding.sideslipQRcode.sideslipLinearImage.setImageResource(R.mipmap.sideslip_qrcode_icon);
        binding.sideslipWiFi.sideslipLinearImage.setImageResource(R.mipmap.sideslip_wifi_icon);
        binding.sideslipDownloadManagement.sideslipLinearImage.setImageResource(R.mipmap.sideslip_download1_icon);
        binding.sideslipHttp.sideslipLinearImage.setImageResource(R.mipmap.sideslip_http_icon);
        binding.sideslipShare.sideslipLinearImage.setImageResource(R.mipmap.sideslip_share_icon);
        binding.sideslipSetting.sideslipLinearImage.setImageResource(R.mipmap.sideslip_setting_icon);
        binding.sideslipRecovery.sideslipLinearImage.setImageResource(R.mipmap.sideslip_recovery_icon);
        binding.sideslipOtherApp.sideslipLinearImage.setImageResource(R.mipmap.sideslip_otherapp_icon);
        binding.sideslipProblem.sideslipLinearImage.setImageResource(R.mipmap.sideslip_problem_icon);

        binding.sideslipMyfolder.sideslipLinearText.setText(R.string.myfolder);
        binding.sideslipAlbum.sideslipLinearText.setText(R.string.import_album);
        binding.sideslipDownload.sideslipLinearText.setText(R.string.systemdownload);
        binding.sideslipBaidu.sideslipLinearText.setText(R.string.baidunetcloud);
        binding.sideslipMyphone.sideslipLinearText.setText(R.string.root_dir_name);
        binding.sideslipCollect.sideslipLinearText.setText(R.string.main_menu_favorites);
        binding.sideslipRecovery.sideslipLinearText.setText(R.string.recovery_name);
        binding.sideslipTypefile.sideslipLinearText.setText(R.string.category_file);
        binding.sideslipHistory.sideslipLinearText.setText(R.string.book_video_history);
        binding.sideslipMark.sideslipLinearText.setText(R.string.image_mark);
        binding.sideslipQRcode.sideslipLinearText.setText(R.string.scan_qr);
        binding.sideslipWiFi.sideslipLinearText.setText(R.string.http_server);
        binding.sideslipDownloadManagement.sideslipLinearText.setText(R.string.download_management_title);
        binding.sideslipHttp.sideslipLinearText.setText(R.string.browser_title_text);
        binding.sideslipShare.sideslipLinearText.setText(R.string.share);
        binding.sideslipSetting.sideslipLinearText.setText(R.string.setting);
        binding.sideslipOtherApp.sideslipLinearText.setText(R.string.sideslip_other);
        binding.sideslipProblem.sideslipLinearText.setText(R.string.sideslip_Problem);
        binding.sideslipEdition.setText(getString(R.string.app_name) + " " + CommonUtil.getVersionName(this) + " vivo");

        boolean recovery_is = (boolean) SharePreferenceUtil.get(this, "is_open_recovery", false);
        if (!recovery_is) {
            binding.sideslipRecovery.sideslipLinearText1.setVisibility(View.VISIBLE);
        } else {
            binding.sideslipRecovery.sideslipLinearText1.setVisibility(View.GONE);
        }

        boolean otherApp_is = (boolean) SharePreferenceUtil.get(this, "is_open_otherApp", false);
        if (!otherApp_is) {
            binding.sideslipOtherApp.sideslipLinearText1.setVisibility(View.VISIBLE);
        } else {
            binding.sideslipOtherApp.sideslipLinearText1.setVisibility(View.GONE);
        }

        boolean Problem_is = (boolean) SharePreferenceUtil.get(this, "is_open_Problem", false);
        if (!Problem_is) {
            binding.sideslipProblem.sideslipLinearText1.setVisibility(View.VISIBLE);
        } else {
            binding.sideslipProblem.sideslipLinearText1.setVisibility(View.GONE);
        }

        boolean Download_is = (boolean) SharePreferenceUtil.get(this, "is_open_Download", false);
        if (!Download_is) {
            binding.sideslipDownloadManagement.sideslipLinearText1.setVisibility(View.VISIBLE);
        } else {
            binding.sideslipDownloadManagement.sideslipLinearText1.setVisibility(View.GONE);
        }

        boolean ImageMark_is = (boolean) SharePreferenceUtil.get(this, "is_open_ImageMark", false);
        if (!ImageMark_is) {
            binding.sideslipMark.sideslipLinearText1.setVisibility(View.VISIBLE);
        } else {
            binding.sideslipMark.sideslipLinearText1.setVisibility(View.GONE);
        }


        sideslipCilck();
    }

    /**
     * Most entries close the drawer after acting, and storage entries act only when the permission
     * check passes. Entries with a "new" marker set their is_open_* flag and then refresh
     * setMoreMenu or the drawer so the marker goes away.
     */
    private void sideslipCilck() {
        binding.sideslipHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Head");

                String openId = (String) SharePreferenceUtil.get(MainActivity.this, "wx_open_id", "");
                // Not logged in starts login, marking "MAIN" as the caller. Logged in opens a
                // dialog to log out, which refreshes the drawer, or to close the account.
                if (TextUtils.isEmpty(openId)) {
                    SharePreferenceUtil.put(MainActivity.this, "Loging_WX_User", "MAIN");
                    WXUtil wxUtil = new WXUtil();
                    wxUtil.wechatLogin(MainActivity.this, true);
                } else {
                    DialogUtil.logOutDialog(MainActivity.this, new DialogUtil.OnLogOutDialogClickListener() {
                        @Override
                        public void onLogOutClick() {
                            DialogUtil.loginOutWX(MainActivity.this, new DialogUtil.OnLoginOutClickListener() {
                                @Override
                                public void onClick() {
                                    settingSideslip();
                                    binding.drawerLayout.closeDrawer(Gravity.START);
                                }
                            });
                        }

                        @Override
                        public void onLogOffCilck() {
                            DialogUtil.logOffDialog(MainActivity.this);
                        }

                        @Override
                        public void onCencelClick() {

                        }
                    });
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipVipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "buy_vip");
                Intent intent = new Intent(MainActivity.this, BuyActivity.class);
                intent.putExtra("BayActivity_source", "Click_MainLeftMenu_Type");
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "buy_vip");
                Intent intent = new Intent(MainActivity.this, BuyActivity.class);
                intent.putExtra("BayActivity_source", "Click_MainLeftMenu_Type");
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipMyfolder.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Myfolder");
                openBookmark(BookmarkUtil.getMyFilePath(MainActivity.this));
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipUnzip.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "UnZip");
                    String unzip_path = (String) SharePreferenceUtil.get(MainActivity.this, "UnZip_FilePath", "");
                    if (FileUtil.isFolderExists(unzip_path)) {//判断文件夹是否存在
                        openBookmark(unzip_path);
                    } else {
                        BToast.showToast(MainActivity.this, R.string.not_unzip_path, 5000);
                    }
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipAlbum.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Album");
                    openBookmark(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM);
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipDownload.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Download");
                    openBookmark(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS);
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipBaidu.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "BaiduNetdisk");
                    openBookmark(Environment.getExternalStorageDirectory() + "/BaiduNetdisk");
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipMyphone.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Internal");
                    openBookmark(Constants.ROOT_FILE_DIR);
                    // setSelection(0) acts on the rows currently shown, since the new listing
                    // arrives later through the handler.
                    if (mVertiListDatas.size() != 0) {
                        binding.verticalListView.setSelection(0);
                    }
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipSdcard.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Internal");
                    // The second volume becomes a one-entry breadcrumb with no parent chain, so
                    // back at that level counts as the top of the stack.
                    mHoriListDatas.clear();
                    mHoriListDatas.add(new FileBean(new File(mSdcardPath)));
                    setHoriAdapter();//刷新HorizonList
                    refreshFileList();//刷新文件展示列表
                    if (mVertiListDatas.size() != 0) {
                        binding.verticalListView.setSelection(0);
                    }
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipCollect.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Favorites");
                    Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
                    startActivity(intent);
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipTypefile.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Category");
                    Intent intent = new Intent(MainActivity.this, FileCategoryActivity.class);
                    startActivity(intent);
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipRecovery.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before the new screen opens, and setMoreMenu then updates the
                // title-bar marker.
                SharePreferenceUtil.put(MainActivity.this, "is_open_recovery", true);
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Recovery");
                Intent intent = new Intent(MainActivity.this, RecoveryActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
                setMoreMenu();
            }
        });
        binding.sideslipHistory.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Book_and_video_history");
                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipMark.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.checkPermisson(MainActivity.this)) {
                    SharePreferenceUtil.put(MainActivity.this, "is_open_ImageMark", true);
                    MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "ImageMark");
                    Intent intent = new Intent(MainActivity.this, ImageMarkActivity.class);
                    startActivity(intent);
                    settingSideslip();
                }
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipQRcode.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Scan_QR_code");
                Intent intent = new Intent(MainActivity.this, ScanQRCodeActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipWiFi.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "WiFi_Transfer");
                Intent intent = new Intent(MainActivity.this, HTTPServerActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipDownloadManagement.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreferenceUtil.put(MainActivity.this, "is_open_Download", true);
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Download_Transfer");
                Intent intent = new Intent(MainActivity.this, DownloadManagementActivity.class);
                intent.putExtra("DownLoadBackName", MainActivity.this.getString(R.string.activity_name_compress_manage));
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });

        binding.sideslipHttp.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Http_Transfer");
                Intent intent = new Intent(MainActivity.this, BrowserDownloadActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });

        binding.sideslipOtherApp.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the recommendation dialog as seen and opens it directly in this activity;
                // the drawer is then refreshed to drop its marker.
                SharePreferenceUtil.put(MainActivity.this, "Recommend_dialog_isShow", true);
                SharePreferenceUtil.put(MainActivity.this, "is_open_otherApp", true);
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Recommend_Vault_Click");
                (new RecommendAppDialog(MainActivity.this)).show();
                binding.drawerLayout.closeDrawer(Gravity.START);
                setMoreMenu();
                settingSideslip();
            }
        });
        binding.sideslipProblem.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreferenceUtil.put(MainActivity.this, "is_open_Problem", true);
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Common_Problem");
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", "http://www.vendor.example/help/");
                intent.putExtra("privacy_or_agreement", "Problem");
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
                setMoreMenu();
            }
        });

        binding.sideslipShare.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Share");
                new Share2.Builder(MainActivity.this)
                        .setContentType("text/plain")
                        .setTextContent("http://www.vendor.example/")
                        .setTitle("Home Page")
                        .setOnActivityResult(120)
                        .build()
                        .shareBySystem();
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipSetting.sideslipLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "Setting");
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                binding.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        binding.sideslipLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MainActivity.this, "Click_MainLeftMenu_Type", "LogOut");
                DialogUtil.loginOutWX(MainActivity.this, new DialogUtil.OnLoginOutClickListener() {
                    @Override
                    public void onClick() {
                        MainActivity.this.settingSideslip();
                        binding.drawerLayout.closeDrawer(Gravity.START);
                    }
                });
            }
        });

    }

    /**
     * Runs on its own thread because it queries and updates the download records. Every record
     * still in state "Downloading" when the home screen initialises is stored as "DownloadStop".
     */
    private void settingDownloadEntry() {//将下载中的任务状态重置为停止
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownloadEntry> downloadEntries = new DownloadEntryManager().queryDownloadCondition("Downloading");
                for (DownloadEntry downloadEntrie : downloadEntries) {
                    downloadEntrie.setCondition("DownloadStop");
                    new DownloadEntryManager().update(downloadEntrie);
                }

            }
        }).start();
    }

    /**
     * The title-bar marker stays visible until all five drawer entries with "new" markers have
     * been opened.
     */
    private void setMoreMenu() {
        boolean recovery_is = (boolean) SharePreferenceUtil.get(this, "is_open_recovery", false);
        boolean otherApp_is = (boolean) SharePreferenceUtil.get(this, "is_open_otherApp", false);
        boolean Problem_is = (boolean) SharePreferenceUtil.get(this, "is_open_Problem", false);
        boolean Download_is = (boolean) SharePreferenceUtil.get(this, "is_open_Download", false);
        boolean ImageMark_is = (boolean) SharePreferenceUtil.get(this, "is_open_ImageMark", false);
        if (recovery_is && otherApp_is && Problem_is && Download_is && ImageMark_is) {
            binding.titleBar.menuImgText.setVisibility(View.GONE);
        } else {
            binding.titleBar.menuImgText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义开屏动画
     */
    private void splashAnimation() {
        ScaleAnimation scaleAnimation = AnimationUtil.zoomSplashAnimation();
        TranslateAnimation moveAnimation = AnimationUtil.moveAnimation(this);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.mainSplashIcon.startAnimation(AnimationUtil.fadeOutAlpha());
                binding.mainSplashWhite.startAnimation(AnimationUtil.fadeOutAlpha());
                binding.mainSplashYellow.startAnimation(moveAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.activityMainSplash.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.mainSplashIcon.startAnimation(scaleAnimation);
    }

    /**
     * 签名校验
     */
    public void UHCASV() {
        try {
            if (!getApplication().getPackageName().equalsIgnoreCase("com.quarerio.zxwknight")) {
                MobclickAgent.onEvent(this, "PackageNameNotEqualSystemExit");
                UHCASVSE();
            }

            Signature[] signatures;
            // API 28 and later read signers through GET_SIGNING_CERTIFICATES; older versions use
            // GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo("com.quarerio.zxwknight", PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = getApplication().getPackageManager().getPackageInfo("com.quarerio.zxwknight", PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }

            if (signatures == null) {
                MobclickAgent.onEvent(this, "PackageSignaturesNullSystemExit");
                UHCASVSE();
            } else if (signatures.length > 0 && signatures[0].hashCode() != 516622220) {
                MobclickAgent.onEvent(this, "PackageSignatureNotEqualSystemExit");
                UHCASVSE();
            }

        } catch (PackageManager.NameNotFoundException e) {
            MobclickAgent.onEvent(this, "UHCASVException");
        }
    }

    /**
     * Exits the process after 2000 plus a random 0 to 999 ms. Example: nextInt returns 437, so the
     * exit comes after 2437 ms.
     */
    public void UHCASVSE() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                System.exit(0);
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, new Random().nextInt(1000) + 2000);
    }

    /**
     * 检测版本升级
     */
    private void versionUpDate() {
        // A numeric version code from remote config takes priority and is parsed with
        // Integer.parseInt. Without it, version names are compared segment by segment,
        // each segment as a number.
        UpDateBean upDateVersion = RemoteConfig.getInstance().getUpDateVersion(this);
        if (upDateVersion == null) {
            return;
        }
        String version = CommonUtil.getVersionName(this);
        String remoteVersionCode = upDateVersion.getVersionCode();
        if (remoteVersionCode != null) {
            // Example: installed code 41 and remote "42" show the update dialog; equal or lower
            // codes do nothing.
            int version_code = Integer.parseInt(remoteVersionCode);
            if (CommonUtil.getVersionCode(this) < version_code) {
                upDataVersion(upDateVersion);
            }

        } else {
            if (compareVersionNames(version, upDateVersion.getVersion()) < 0) {
                upDataVersion(upDateVersion);
            }
        }
    }

    /**
     * Each segment is cut at its first non-digit and stripped of leading zeros, then compared by
     * length and, at equal length, by text. This orders them numerically with no int overflow.
     * Example: "1.10" against "1.9" gives positive because "10" is longer than "9". "1.2" against
     * "1.2.0" gives 0, because a missing segment and "0" both reduce to "".
     */
    private static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String da = (i < pa.length ? pa[i].replaceAll("\\D.*", "") : "").replaceFirst("^0+", "");
            String db = (i < pb.length ? pb[i].replaceAll("\\D.*", "") : "").replaceFirst("^0+", "");
            int c = da.length() != db.length() ? Integer.compare(da.length(), db.length()) : da.compareTo(db);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 版本升级弹窗
     */
    private void upDataVersion(UpDateBean upDateVersion) {
        String text = String.format(getString(R.string.updata_version), upDateVersion.getVersion()) + "\n" + upDateVersion.getText().replace("\\n", "\n");
        final UZPopupDialog popupDialog = new UZPopupDialog(this, R.style.ZipDialog, text, "update");
        popupDialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 0) {
                    popupDialog.dismiss();
                } else if (type == 1) {
                    CommonUtil.startEvaluate(MainActivity.this);
                    popupDialog.dismiss();
                }

            }
        });
        popupDialog.show();
    }

    /**
     * Handles the single source and the list independently, and both run when both are set. The
     * single file is copied on a worker thread. pro2 holds the latest maximum and pro the total of
     * finished parts in the units CopyPasteUtil reports. Example: parts of 3 and 4 done give pro
     * 7, so a third part at 2 shows 9.
     */
    private void copyFile() {
        if (CopyPasteUtil.getmSourceFile() != null) {
            String sourceFilePath = CopyPasteUtil.getmSourceFile().getAbsolutePath();
            String targetFilePath = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath() + "/" + CopyPasteUtil.getmSourceFile().getName();
            // The same self-nesting test as in PASTE: a folder pasted inside itself is skipped
            // without a message.
            if (targetFilePath.contains(CopyPasteUtil.getmSourceFile().getAbsolutePath() + "/")) {//如果文件夹去操作自己
                return;
            }

            copysDialog1 = new ProgressDialog(MainActivity.this);
            copysDialog1.setCancelable(false);
            copysDialog1.setCanceledOnTouchOutside(false);
            copysDialog1.setTitle(R.string.progressDialog_importing_file);
            copysDialog1.setMessage(this.getString(R.string.progressDialog_importing_file1) + ":" + (new File(sourceFilePath)).getName());
            copysDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            copysDialog1.setProgressNumberFormat("%1d MB/%2d MB");
            copysDialog1.setIndeterminate(false);
            copysDialog1.show();
            int[] pro2 = new int[]{0};
            int[] pro = new int[]{0};
            new Thread(() -> {
                pasteSingleFile(sourceFilePath, targetFilePath, new CopyPasteUtil.OnCopyPasteCallbackListener() {
                    @Override
                    public void handleCopyResult(boolean isSuccess, String newFilePath) {
                        // On success the single source is cleared from the clipboard helper and
                        // the copy is revealed by opening its folder.
                        closeDialogSafety(MainActivity.this, copysDialog1);
                        if (isSuccess) {
                            CopyPasteUtil.setmSourceFile(null);
                            newUnZipPath = newFilePath;
                            //直接显示复制文件夹
                            gotoTargetFileAndHighLight(new File(newFilePath), true);
                        }
                    }

                    @Override
                    public void handleCopyProgress(boolean isFinish, long currentLength, int maxLength) {
                        if (copysDialog1 == null || !copysDialog1.isShowing()) {
                            return;
                        }
                        if (maxLength != -1) {
                            pro2[0] = maxLength;
                            copysDialog1.setMax(maxLength);
                        }
                        // A finish report with pro equal to the maximum closes the dialog. Any
                        // other finish report adds its length to the running total.
                        if (isFinish && pro[0] == pro2[0]) {
                            copysDialog1.dismiss();
                        } else {
                            if (isFinish) {
                                pro[0] = pro[0] + (int) currentLength;
                            } else {
                                copysDialog1.setProgress(pro[0] + (int) currentLength);
                            }

                        }
                    }
                });
            }).start();
        }

        if (CopyPasteUtil.getmSourceFileList() != null) {
            List<File> finalPasteFiles = CopyPasteUtil.getmSourceFileList();
            // Starts at 0 permits, so each acquire blocks until that file's copy reports its result.
            // Files are therefore copied strictly one after another.
            Semaphore sem = new Semaphore(0);
            copysDialog2 = new ProgressDialog(MainActivity.this);
            copysDialog2.setCancelable(false);
            copysDialog2.setCanceledOnTouchOutside(false);
            copysDialog2.setTitle(R.string.progressDialog_importing_file);
            copysDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            copysDialog2.setProgressNumberFormat("%1d MB/%2d MB");
            copysDialog2.setIndeterminate(false);
            copysDialog2.show();

            new Thread(() -> {
                //先统计总大小，再逐个复制
                long fileLength = 0;
                for (File f : finalPasteFiles) {
                    if (f.isFile()) {
                        fileLength = fileLength + f.length();
                    } else if (f.isDirectory()) {
                        try {
                            fileLength = fileLength + getFileSizes(f);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // Total size in whole MB by integer division, so a list under 1 MB in total gets a
                // maximum of 0.
                fileLength = fileLength / 1024 / 1024;
                copysDialog2.setMax((int) fileLength);

                int[] pro = new int[]{0};
                for (int i = 0; i < finalPasteFiles.size(); i++) {
                    try {
                        String sourceFilePath = finalPasteFiles.get(i).getAbsolutePath();
                        String targetFilePath = mHoriListDatas.get(mHoriListDatas.size() - 1).getFile().getAbsolutePath() + "/" + finalPasteFiles.get(i).getName();
                        // A self-nesting folder, or an unchanged path while cut, breaks out of the
                        // loop before acquire, so no wait is left pending and the files after it
                        // are not copied.
                        if (targetFilePath.contains(finalPasteFiles.get(i).getAbsolutePath() + "/")) {//如果文件夹去操作自己
                            break;
                        }
                        if (CopyPasteUtil.getIsCut()) {
                            if (targetFilePath.equals(sourceFilePath)) {
                                break;
                            }
                        }
                        int fileIndex = i;
                        pasteSingleFile(sourceFilePath, targetFilePath, new CopyPasteUtil.OnCopyPasteCallbackListener() {
                            @Override
                            public void handleCopyResult(boolean isSuccess, String newFilePath) {
                                if (isSuccess) {
                                    // The success toast and LIST_REFRESH come only from the last
                                    // index, and only when that file succeeds.
                                    if (fileIndex == finalPasteFiles.size() - 1) {
                                        BToast.showToast(MainActivity.this, R.string.operation_file_success, 2000);
                                        EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                    }
                                    CopyPasteUtil.setmSourceFile(null);
                                }
                                // Released for failures too, so one failed file does not stall the
                                // loop.
                                sem.release();
                            }

                            @Override
                            public void handleCopyProgress(boolean isFinish, long currentLength, int maxLength) {
                                if (isFinish) {
                                    pro[0] = pro[0] + (int) currentLength;
                                } else {
                                    copysDialog2.setProgress(pro[0] + (int) currentLength);
                                }
                            }
                        });
                        sem.acquire();
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }

                }

                try {
                    // After the loop the dialog is closed if the activity is still alive. For an
                    // "Album" paste the type is reset on the main thread and the dialog offering
                    // to delete the originals opens unless "IS_DELETE_ALBUM_DIALOG" is false.
                    if (!this.isFinishing()) {
                        if (copysDialog2 != null && copysDialog2.isShowing()) {
                            copysDialog2.dismiss();
                            if (CopyPasteUtil.getType().equals("Album")) {
                                runOnUiThread(() -> {
                                    CopyPasteUtil.setType("");
                                    boolean isDelete = (boolean) SharePreferenceUtil.get(MainActivity.this, "IS_DELETE_ALBUM_DIALOG", true);
                                    if (isDelete) {
                                        DialogUtil.deleteAlbumDialog(MainActivity.this, finalPasteFiles);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception exception) {
                }

            }).start();

            // Cleared on the main thread right after the worker starts; the worker keeps its own
            // reference in finalPasteFiles, so the copy still sees every file.
            CopyPasteUtil.setmSourceFileList(null);
        }
    }


}
