/*
 * Opens a plain-text file in one of two reading surfaces: the library's paged reader view, which
 * turns pages by translation or slide-cover, or a vertical RecyclerView whose page strings a
 * background task builds from the same parsed chapters and paragraphs. The isUpAndDownSwitch flag
 * picks the surface that every navigation, style, text-size, bookmark and progress call acts on,
 * and mParagraphIndex holds the scroll-mode position so it can be handed back to the paged view.
 * Loading runs onCreate → initNovel → loadTxtFile, and on success initWhenLoadDone applies the
 * style and saved mode before initUpAndDownLoadData starts the scroll pages or the first-use
 * dialog. Positions are saved in FileReadRecordDB, keyed by the file's MD5 checksum, and bookmarks
 * through TxtReaderGreenDaoManager. On destroy the activity writes a history entry and posts an
 * EventBus event.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.txtreaderlib.bean.EnChar;
import com.eltetec.txtreaderlib.bean.FileReadRecordBean;
import com.eltetec.txtreaderlib.bean.NumChar;
import com.eltetec.txtreaderlib.bean.TxtFileMsg;
import com.eltetec.txtreaderlib.bean.TxtMsg;
import com.eltetec.txtreaderlib.interfaces.ICenterAreaClickListener;
import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.eltetec.txtreaderlib.interfaces.IPageChangeListener;
import com.eltetec.txtreaderlib.main.FileReadRecordDB;
import com.eltetec.txtreaderlib.main.TxtConfig;
import com.eltetec.txtreaderlib.main.TxtReaderContext;
import com.eltetec.txtreaderlib.ui.ChapterList;
import com.eltetec.txtreaderlib.utils.FileHashUtil;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.TxtReadScrollAdapter;
import com.quarerio.zxwknight.adapter.TxtReaderBookMarkAdapter;
import com.quarerio.zxwknight.adapter.TxtReaderCatalogAdapter;
import com.quarerio.zxwknight.adapter.TxtReaderSetBackAdapter;
import com.quarerio.zxwknight.databinding.ActivityTxtPreviewBinding;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.greendao.TxtReaderGreenDaoManager;
import com.quarerio.zxwknight.greendao.TxtReaderModel;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.TextViewLinesUtil;
import com.quarerio.zxwknight.utils.TxtReaderUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.MyTxtRecycleView;
import com.quarerio.zxwknight.widgets.TxtBookMarkPopupWindow;
import com.quarerio.zxwknight.widgets.TxtReaderBookMarkDeleteDiolog;
import com.quarerio.zxwknight.widgets.TxtReaderBookMarkDialog;
import com.quarerio.zxwknight.widgets.TxtReaderCatalogPopupWindow;
import com.quarerio.zxwknight.widgets.TxtReaderSettingPopupWindow;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that owns both reader surfaces and routes every toolbar, popup and seek-bar action to
 * whichever one is visible.
 */
public class TxtPreviewActivity extends BaseActivity implements View.OnClickListener{

    private ActivityTxtPreviewBinding binding;
    /**
     * Guards exist() so saving and teardown run at most once, even if exist() is called again.
     */
    private boolean hasExisted = false;
    /**
     * False while the settings popup is open. Center taps then neither show the toolbar nor let
     * the cover's touch handler hide it, and it turns true again only on the popup's "back"
     * action.
     */
    private boolean booleanSetting = true;
    private boolean isFirstInit = true;
    /**
     * True when the vertical RecyclerView is the active surface. It is set from the saved mode in
     * initNovel and changed only by setSwitch and setTxtReaderViewVisibility.
     */
    private boolean isUpAndDownSwitch = false;
    /**
     * Set when colours or text size change in scroll mode. Those edits bypass the paged view, so
     * setTxtReaderViewVisibility calls customReload once and clears the flag when that view is
     * shown again.
     */
    private boolean thirdPartySettingChange = false;
    /**
     * Set on seek-bar release in scroll mode. The next chapter label that onShowChapterMsg shows
     * in scroll mode is hidden at once and the flag is cleared.
     */
    private boolean isGoneSeekBarTv = true;
    private String filePath;
    private String txtName;
    TxtReaderCatalogPopupWindow mTxtReaderCatalogPopupWindow;
    TxtReaderSettingPopupWindow txtReaderSettingPopupWindow;
    private ChapterList mChapterListPop;
    private TxtReaderBookMarkAdapter adapter;
    /**
     * Bookmark rows for the current file. The bookmark tab and the edit/delete popups address rows
     * by their position in this list, and the list is re-queried after every change.
     */
    private List<TxtReaderModel> list;
    private TxtReaderGreenDaoManager txtReader;
    private Handler mHandler;
    /**
     * Paragraph index of the current scroll-mode position. The scroll listener updates it, jumps
     * and progress saves read it, and it is the target when switching back to the paged view.
     */
    private int mParagraphIndex;
    /**
     * Replaced wholesale in LoadTask.doInBackground. The adapter is created later in
     * initTxtScroll, so it receives the built list rather than this initial empty one.
     */
    List<String> mScrollPageList = new ArrayList<>();
    private TxtReadScrollAdapter mTxtReadScrollAdapter;
    private LoadTask mLoadTask;
    /**
     * Text colours by style index 0–6, in the same order as the hwtxtreader_stylecolor0..6
     * backgrounds and the seven settings thumbnails. Any style index used with this array must
     * stay inside 0..6.
     */
    private final int[] StyleTextColors = {
            Color.parseColor("#000000"),
            Color.parseColor("#97999B"),
            Color.parseColor("#BEC2C4"),
            Color.parseColor("#000000"),
            Color.parseColor("#000000"),
            Color.parseColor("#642425"),
            Color.parseColor("#000000")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: window flags first, then the binding, then initView reads the intent
        // extras that initNovel needs, and listeners are registered last.
        super.onCreate(savedInstanceState);
        setWindowSetting();
        setContentView(R.layout.activity_txt_preview);
        System.gc();
        MobclickAgent.onEvent(this,"Enter_Reader");
        // All later view access goes through this binding. exist() sets it to null, which ends any
        // use of the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_txt_preview);
        initView();
        initNovel();
        registerListener();
    }

    private void setWindowSetting() {
        // Colours the status bar to match the reader's title bar.
        getWindow().setStatusBarColor(getResources().getColor(R.color.txt_titlebar_Color));
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above the navigation bar is hidden with sticky immersive mode, so a
            // swipe shows it only for a moment.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {
        // Either extra may be absent. A null filePath is caught in initNovel, and txtName is only
        // used as the title text.
        filePath = getIntent().getStringExtra("filePath");
        txtName = getIntent().getStringExtra("txtName");
        // Created on the main thread in onCreate, so runnables posted to it run on the UI thread.
        mHandler = new Handler();
        txtReader = new TxtReaderGreenDaoManager();
        binding.activityTxtReaderTitleBack.setOnClickListener(this);
        binding.activityTxtReaderSeekbarUpper.setOnClickListener(this);
        binding.activityTxtReaderSeekbarNext.setOnClickListener(this);
        binding.activityTxtReaderRadiogroupCatalog.setOnClickListener(this);
        binding.activityTxtReaderTitleBookmark.setOnClickListener(this);
        binding.activityTxtReaderRadiogroupSetting.setOnClickListener(this);
        binding.activityTxtreaderNight.setOnClickListener(this);
    }


    /**
     * Sets up or refreshes the scroll surface, applies the saved background, then restores the
     * saved position. It does nothing while the RecyclerView is GONE, so setSwitch must make it
     * visible first.
     */
    private void initTxtScroll() {
        if (binding.txtRecyclerView.getVisibility() == View.GONE) {
            return;
        }
        // The first call builds the adapter and touch/scroll callbacks. Later calls, for example
        // after a style or size change, only rebind the existing pages.
        if (mTxtReadScrollAdapter == null){
            binding.txtRecyclerView.setLinearLayoutManager();
            mTxtReadScrollAdapter = new TxtReadScrollAdapter(this,mScrollPageList);
            binding.txtRecyclerView.setAdapter(mTxtReadScrollAdapter);
            // Removes any scroll listeners already attached before the widget's own centre-touch
            // and scroll callbacks are set.
            binding.txtRecyclerView.clearOnScrollListeners();
            binding.txtRecyclerView.setOnCenterTouchListener(new MyTxtRecycleView.OnTouchOrScrollListener() {
                @Override
                public void onCenterTouchClick() {
                    // A centre tap toggles the toolbar and cover. While the settings popup is
                    // open, booleanSetting is false and the toolbar is not shown again.
                    if (binding.activityTxtReaderRelativelayout.getVisibility() == View.VISIBLE) {
                        Gone(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
                    }else if (booleanSetting) {
                        Show(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
                    }
                    if (binding.activityTxtReaderSeekbarTextview.getVisibility() == View.VISIBLE) {
                        Gone(binding.activityTxtReaderSeekbarTextview);
                    }

                }

                @Override
                public void onScrollStateChanged() {
                    // Once scrolling settles, the chapter title and seek bar are refreshed from
                    // the mParagraphIndex that onScrolled has been updating.
                    setCurrentChapter();
                }

                @Override
                public void onScrolled( int dx,  int dy) {
                    // Takes the first visible page and the vertical delta, and
                    // saveLastChapterReadPosition turns them into a paragraph index.
                    int currentPosition = binding.txtRecyclerView.getLinearLayoutManager().findFirstVisibleItemPosition();
                    View view =  binding.txtRecyclerView.findViewHolderForLayoutPosition(currentPosition).itemView;
                    TextView textView = view.findViewById(R.id.txt_content);
                    saveLastChapterReadPosition(textView,currentPosition,dy);
                }
            });
        }else {
            mTxtReadScrollAdapter.notifyDataSetChanged();
        }

        // A stored background of -1 falls back to style 0: the glyph default colours are reset and
        // the style-0 text and background colours are written back to preferences before painting.
        if (TxtReaderUtil.getBackgroundColor(this) == -1) {
            EnChar.DefaultTextColor = Color.parseColor("#000000");
            NumChar.DefaultTextColor =  Color.parseColor("#000000");
            TxtReaderUtil.saveTextColor(this, StyleTextColors[0]);
            TxtReaderUtil.saveBackgroundColor(this, ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0));
            binding.txtRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0));
        } else {
            binding.txtRecyclerView.setBackgroundColor(TxtReaderUtil.getBackgroundColor(this));
        }

        // Always ends by jumping to the position stored for this file's checksum, or to the
        // current mParagraphIndex if none is found.
        getReaderProgressToJump();
    }

    /**
     * Called after the file has loaded. In upAndDown mode the paged view is hidden and pages are
     * built in the background, and LoadTask.onPostExecute shows the first-use dialog. In other
     * modes the dialog is shown at once.
     */
    private void initUpAndDownLoadData() {
        if (TxtReaderUtil.getPageSwitch(this).equals("upAndDown")) {
            Gone(binding.activityTxtplayReaderView);
            mLoadTask = new LoadTask();
            mLoadTask.execute();
        } else {
            showTxtFirstReadDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // Each reading action is sent to the paged view or to the scroll-mode helpers according to
        // isUpAndDownSwitch.
        switch (v.getId()) {
            case R.id.activity_txt_reader_title_back:
                onBackPressed();
                break;
            case R.id.activity_txt_reader_seekbar_upper:
                if (!isUpAndDownSwitch) {
                    // In paged mode the previous-chapter jump is followed by saveProgress.
                    binding.activityTxtplayReaderView.jumpToPreChapter();
                    binding.activityTxtplayReaderView.saveProgress();
                } else {
                    jumpToPreChapterTxtScroll();
                }
                break;
            case R.id.activity_txt_reader_seekbar_next:
                if (!isUpAndDownSwitch) {
                    binding.activityTxtplayReaderView.jumpToNextChapter();
                } else {
                    jumpToNextChapterTxtScroll();
                }
                break;
            case R.id.activity_txt_reader_radiogroup_catalog:
                cataLogPopuWindow();
                break;
            case R.id.activity_txt_reader_title_bookmark:
                setBookMarkDialoge();
                break;
            case R.id.activity_txtreader_night:
                // The night button toggles between style 2 and style 0 by comparing the paged
                // view's background with the style-2 colour. Any other style switches to 2.
                if(ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor2)
                        == binding.activityTxtplayReaderView.getBackgroundColor()){
                    setPageStyle(0, R.color.hwtxtreader_stylecolor0);
                } else {
                    setPageStyle(2, R.color.hwtxtreader_stylecolor2);
                }
                break;
            case R.id.activity_txt_reader_radiogroup_setting:
                setSettingPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bottom settings popup with the text-size label and seven background thumbnails.
     * booleanSetting stays false until the popup's "back" action, so centre taps cannot reopen the
     * toolbar behind it.
     */
    private void setSettingPopupWindow() {
        // Only the toolbar is hidden here. The cover stays visible until "back" hides it.
        Gone(binding.activityTxtReaderRelativelayout);
        View contentView = getLayoutInflater().inflate(R.layout.txt_reader_setting_popupwindow, null);
        final TextView textSize = contentView.findViewById(R.id.txt_reader_setting_textSize);
        final RecyclerView recyclerView = contentView.findViewById(R.id.txt_reader_setting_recycler);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        final List<Integer> mList = setSettingBackground();
        final TxtReaderSetBackAdapter mAdapter = new TxtReaderSetBackAdapter(this,mList);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        textSize.setText(binding.activityTxtplayReaderView.getTextSize() + "");
        // The reader's current translate flag is passed to the popup together with its content
        // view.
        txtReaderSettingPopupWindow = new TxtReaderSettingPopupWindow(this, contentView,binding.activityTxtplayReaderView.getTxtReaderContext().getTxtConfig().SwitchByTranslate);
        txtReaderSettingPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        booleanSetting=false;
        txtReaderSettingPopupWindow.setOnTxtReaderSettingClickListener(new TxtReaderSettingPopupWindow.OnTxtReaderSettingClickListener() {
            @Override
            public void onClick(String action,String size) {
                // The second string carries the direction for "textsize" ("up" or anything else
                // for down) and the mode name for "switch".
                if (action.equals("textsize")) {
                    txtReaderSize(textSize.getText().toString(),size);
                }else if (action.equals("back")) {
                    Gone(binding.activityTxtReaderCover);
                    booleanSetting = true;
                    txtReaderSettingPopupWindow.dismiss();
                }else if (action.equals("switch")) {
                    // isJump is true, so leaving scroll mode from the popup reopens the paged view
                    // at mParagraphIndex.
                    setSwitch(size,true);
                }
            }
        });

        mAdapter.setOnSetBackClickListener(new TxtReaderSetBackAdapter.OnSetBackClickListener() {
            @Override
            public void onClick(int position) {
                // Thumbnail position is the style index, since setSettingBackground lists the
                // images in style order.
                setRecyclerViewItemClock(position);
            }
        });
    }

    /**
     * Maps a thumbnail position 0–6 to the matching style index and colour resource. Any other
     * position is ignored.
     */
    private void setRecyclerViewItemClock(int position) {
        switch (position) {
            case 0:
                setPageStyle(0, R.color.hwtxtreader_stylecolor0);
                break;
            case 1:
                setPageStyle(1, R.color.hwtxtreader_stylecolor1);
                break;
            case 2:
                setPageStyle(2, R.color.hwtxtreader_stylecolor2);
                break;
            case 3:
                setPageStyle(3, R.color.hwtxtreader_stylecolor3);
                break;
            case 4:
                setPageStyle(4, R.color.hwtxtreader_stylecolor4);
                break;
            case 5:
                setPageStyle(5, R.color.hwtxtreader_stylecolor5);
                break;
            case 6:
                setPageStyle(6, R.color.hwtxtreader_stylecolor6);
                break;
            default:
                break;
        }
    }

    /**
     * 设置背景色,字体色
     */
    public void setPageStyle(int index, int colorId) {
        // In paged mode the library view is restyled directly, and the EnChar/NumChar static
        // defaults are set too. These statics are shared process-wide.
        if (!isUpAndDownSwitch) {
            EnChar.DefaultTextColor = StyleTextColors[index];
            NumChar.DefaultTextColor =  StyleTextColors[index];
            binding.activityTxtplayReaderView.setStyle(ContextCompat.getColor(this, colorId), StyleTextColors[index]);
            binding.activityTxtplayReaderView.setBackgroundColor(ContextCompat.getColor(this, colorId));
        } else {
            EnChar.DefaultTextColor = StyleTextColors[index];
            NumChar.DefaultTextColor =  StyleTextColors[index];
            // Scroll mode has no library view to restyle, so both colours go to preferences, the
            // RecyclerView background is repainted, and the paged view is flagged to reload when
            // it is shown again.
            TxtReaderUtil.saveTextColor(this, StyleTextColors[index]);
            TxtReaderUtil.saveBackgroundColor(this, ContextCompat.getColor(this, colorId));
            thirdPartySettingChange = true;
            binding.txtRecyclerView.setBackgroundColor(ContextCompat.getColor(this, colorId));
            // The adapter may not exist yet if the pages are still being built. The saved colours
            // are applied when initTxtScroll runs.
            if (mTxtReadScrollAdapter != null) {
                mTxtReadScrollAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     *
     * 设置背景图片,并放进集合
     */
    private List<Integer> setSettingBackground(){
        // The order of this list defines the thumbnail positions that setRecyclerViewItemClock
        // maps back to styles.
        List<Integer>mlist = new ArrayList<>();
        mlist.add(R.drawable.txt_reader_setting_image_0);
        mlist.add(R.drawable.txt_reader_setting_image_1);
        mlist.add(R.drawable.txt_reader_setting_image_2);
        mlist.add(R.drawable.txt_reader_setting_image_3);
        mlist.add(R.drawable.txt_reader_setting_image_4);
        mlist.add(R.drawable.txt_reader_setting_image_5);
        mlist.add(R.drawable.txt_reader_setting_image_6);
        return mlist;
    }

    /**
     * 设置阅读模式
     */
    private void setSwitch(String size,boolean isJump) {
        // The chosen mode is saved before switching, so it is written even when nothing else
        // changes.
        TxtReaderUtil.savePageSwitch(this, size);
        switch (size) {
            case "translation":
                binding.activityTxtplayReaderView.setPageSwitchByTranslate();
                // isJump && isUpAndDownSwitch is true only when the user leaves scroll mode. In
                // that case the paged view is moved to mParagraphIndex. At startup isJump is false
                // and the view keeps its own position.
                setTxtReaderViewVisibility(isJump && isUpAndDownSwitch);
                break;
            case "upAndDown":
                binding.activityTxtplayReaderView.setVisibility(View.GONE);
                binding.txtRecyclerView.setVisibility(View.VISIBLE);
                // The save and page build run only when entering from paged mode. Choosing
                // upAndDown again while already in it only re-applies the visibility.
                if (!isUpAndDownSwitch) {
                    // The paged position is saved first. initTxtScroll then ends with
                    // getReaderProgressToJump, which reads the record stored for this file's
                    // checksum.
                    binding.activityTxtplayReaderView.saveCurrentProgress();
                    // Pages are built only once per activity. Later entries reuse the adapter and
                    // refresh it.
                    if (mTxtReadScrollAdapter == null) {
                        mLoadTask = new LoadTask();
                        mLoadTask.execute();
                    }else {
                        initTxtScroll();
                    }
                }
                isUpAndDownSwitch = true;
                break;
            case "slidecover":
            // Any unknown mode name falls through to slide-cover paging.
            default:
                binding.activityTxtplayReaderView.setPageSwitchByCover();
                setTxtReaderViewVisibility(isJump && isUpAndDownSwitch);
                break;
        }
    }

    /**
     * Shows the paged view and hides the scroll list, optionally moving the paged view to the
     * scroll position and applying settings changed in scroll mode.
     */
    public void setTxtReaderViewVisibility(boolean isJump) {
        binding.activityTxtplayReaderView.setVisibility(View.VISIBLE);
        binding.txtRecyclerView.setVisibility(View.GONE);
        isUpAndDownSwitch = false;
        if (isJump) {
            // The paged view opens at the start of the paragraph (character offset 0), since
            // scroll mode tracks only whole paragraphs.
            binding.activityTxtplayReaderView.loadFromProgress(mParagraphIndex,0);
            binding.activityTxtplayReaderView.saveProgress();
        }
        if (thirdPartySettingChange) {
            binding.activityTxtplayReaderView.customReload();
            thirdPartySettingChange = false;
        }

    }


    /**
     * 设置字体大小
     */
    private void txtReaderSize(String size,String choose){
        int textSize = TxtReaderUtil.getTextSize(this);
        if (choose.equals("up")){
            if (textSize < 100){
               textSize = textSize + 2;
                if (!isUpAndDownSwitch) {
                    binding.activityTxtplayReaderView.setTextSize(textSize);
                } else {
                    // In scroll mode the size is only saved, and the paged view picks it up
                    // through customReload when it is shown again.
                    thirdPartySettingChange = true;
                    TxtReaderUtil.saveTextSize(this, textSize);
                    if (mTxtReadScrollAdapter != null) {
                        mTxtReadScrollAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else {
            if (textSize > 30){
                textSize = textSize - 2;
                if (!isUpAndDownSwitch) {
                    binding.activityTxtplayReaderView.setTextSize(textSize);
                } else {
                    thirdPartySettingChange = true;
                    TxtReaderUtil.saveTextSize(this, textSize);
                    if (mTxtReadScrollAdapter != null) {
                        mTxtReadScrollAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     *
     * 创建目录以及书签. PopupWindow
     */
    private void cataLogPopuWindow() {
        Gone(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
        final View contentView = getLayoutInflater().inflate(R.layout.txt_reader_catalog_layout, null);
        ImageView imageView = contentView.findViewById(R.id.txt_reader_catalog_layout_imageview);
        final ListView listView = contentView.findViewById(R.id.txt_reader_catalog_layout_listview);
        TabLayout layout = contentView.findViewById(R.id.txt_reader_catalog_layout_tablayout);
        layout.setTabMode(TabLayout.MODE_FIXED);
        layout.addTab(layout.newTab().setText(R.string.txt_reader_catalog));
        layout.addTab(layout.newTab().setText(R.string.txt_reader_bookmark));

        final TxtReaderCatalogAdapter mTxtReaderCatalogAdapter;

        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are identified by comparing their text with the string resources.
                if (tab.getText().equals(getString(R.string.txt_reader_catalog))) {
                    // A fresh catalog adapter is made on each selection, and its highlight is
                    // taken from the current chapter of the active surface.
                    TxtReaderCatalogAdapter catalogAdapter = new TxtReaderCatalogAdapter(TxtPreviewActivity.this, R.layout.txt_reader_catalog_listitem, binding.activityTxtplayReaderView.getChapters());
                    listView.setAdapter(catalogAdapter);
                    catalogAdapter.notifyDataSetChanged();
                    IChapter mChapter;
                    if (!isUpAndDownSwitch) {
                        mChapter = binding.activityTxtplayReaderView.getCurrentChapter();
                    }else {
                        // Scroll mode has no current page in the library view, so the chapter is
                        // looked up from mParagraphIndex.
                        mChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mParagraphIndex);
                    }
                    if (mChapter != null) {
                        catalogAdapter.setCurrentIndex(mChapter.getIndex());
                        catalogAdapter.notifyDataSetChanged();
                        listView.setSelection(mChapter.getIndex());
                    }
                } else if (tab.getText().equals(getString(R.string.txt_reader_bookmark))) {
                    // Re-queried on each selection so that renames and deletions made through the
                    // popups appear.
                    list = txtReader.queryTxtReaderModelAll(filePath);
                    adapter = new TxtReaderBookMarkAdapter(TxtPreviewActivity.this, list);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setOnBookMarkClickListener(new TxtReaderBookMarkAdapter.OnBookMarkClickListener() {
                        @Override
                        public void onClick(int position, ImageView imageView) {
                            // The row position indexes into list, which stays aligned with the
                            // adapter because both are replaced together after each edit.
                            bookMarkPopupWindow(position, imageView,list.get(position).getText());
                        }
                    });
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // The catalog tab is shown first. Its current-chapter highlight is applied only in the
        // branch below, which needs mChapterListPop, created only when the file has chapters.
        mTxtReaderCatalogAdapter = new TxtReaderCatalogAdapter(this, R.layout.txt_reader_catalog_listitem, binding.activityTxtplayReaderView.getChapters());
        listView.setAdapter(mTxtReaderCatalogAdapter);
        if (mChapterListPop != null) {
            if (!mChapterListPop.isShowing()) {
                // Posting with zero delay runs the selection after this method returns, when the
                // popup below has already been shown. An open chapter-list popup is dismissed
                // instead.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IChapter mChapter;
                        if (!isUpAndDownSwitch) {
                            mChapter = binding.activityTxtplayReaderView.getCurrentChapter();
                        } else {
                            mChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mParagraphIndex);
                        }
                        if (mChapter != null) {
                            mTxtReaderCatalogAdapter.setCurrentIndex(mChapter.getIndex());
                            mTxtReaderCatalogAdapter.notifyDataSetChanged();
                            listView.setSelection(mChapter.getIndex());
                        }
                    }
                },0);

            } else {
                mChapterListPop.dismiss();
            }
        }

        mTxtReaderCatalogPopupWindow = new TxtReaderCatalogPopupWindow(TxtPreviewActivity.this, contentView);
        mTxtReaderCatalogPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.LEFT, 0, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTxtReaderCatalogPopupWindow.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textview_id = view.findViewById(R.id.txt_reader_catalog_layout_listview_text);
                // The number shown in the row's text view is parsed and used as the paragraph
                // index for the jump, so that text must be numeric.
                int mProgress = Integer.parseInt(textview_id.getText().toString());
                if (mChapterListPop != null) {
                    mChapterListPop.dismiss();
                }
                if (!isUpAndDownSwitch) {
                    // In paged mode the jump starts at character offset 0 of the paragraph and is
                    // saved at once.
                    binding.activityTxtplayReaderView.loadFromProgress(mProgress, 0);
                    binding.activityTxtplayReaderView.saveProgress();
                }else {
                    jumpProgressTxtScroll(mProgress);
                }
                mTxtReaderCatalogPopupWindow.dismiss();
            }
        });

    }



    /**
     * 创建书签的删除和编辑 的popupWindow
     */
    private void bookMarkPopupWindow(final int number, ImageView imageView,final String text) {
        final TxtBookMarkPopupWindow txtBookMarkPopupWindow = new TxtBookMarkPopupWindow(TxtPreviewActivity.this, imageView);
        txtBookMarkPopupWindow.show();
        txtBookMarkPopupWindow.setOnBookMarkWindowClickListener(new TxtBookMarkPopupWindow.OnBookMarkWindowClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    txtBookMarkPopupWindow.windowDismiss();
                    View contentView1 = getLayoutInflater().inflate(R.layout.txt_reader_bookmark_dialoge_delete, null);
                    final TxtReaderBookMarkDeleteDiolog dialog_bookMark = new TxtReaderBookMarkDeleteDiolog(TxtPreviewActivity.this, R.style.ZipDialog, contentView1, 150, 250);
                    dialog_bookMark.show();
                    dialog_bookMark.setOnTxtReaderBookMarkDeleteClickListener(new TxtReaderBookMarkDeleteDiolog.OnTxtReaderBookMarkDeleteClickListener() {
                        @Override
                        public void onClick(int position,String step) {
                            // The row is deleted only when the dialog reports position 2 with a
                            // non-empty step. The dialog closes in every case.
                            if (!step.equals("") && position == 2) {
                                // Deletion goes by the database id of the row at number. The list
                                // is then re-queried rather than edited in place, keeping it
                                // aligned with the adapter.
                                txtReader.deleteTxtReader(list.get(number).getId());
                                list.clear();
                                list = txtReader.queryTxtReaderModelAll(filePath);
                                adapter.refreshData(list);
                            }
                            dialog_bookMark.dismiss();
                        }
                    });
                } else if (position == 1){
                    txtBookMarkPopupWindow.windowDismiss();
                    View contentView1 = getLayoutInflater().inflate(R.layout.txt_reader_bookmark_dialoge, null);
                    TextView textView = contentView1.findViewById(R.id.txt_reader_bookmark_dialoge_text_title);
                    final EditText editText = contentView1.findViewById(R.id.txt_reader_bookmark_dialoge_editext);
                    textView.setText(R.string.edit_bookmark_title_rename);
                    editText.setHint(R.string.txt_reader_bookmark_edit);
                    editText.setText(text);
                    final TxtReaderBookMarkDialog dialog_bookMark = new TxtReaderBookMarkDialog(TxtPreviewActivity.this, R.style.ZipDialog, contentView1);
                    dialog_bookMark.show();
                    dialog_bookMark.setOnTxtReaderBookMarkClickListener(new TxtReaderBookMarkDialog.OnTxtReaderBookMarkClickListener() {
                        @Override
                        public void onClick(int i,String newName) {
                            // An empty name only shows a toast. The rename needs a non-empty name
                            // and i == 2, and the dialog closes either way.
                            if (newName.equals("")){
                                BToast.showToast(TxtPreviewActivity.this,R.string.input_is_null,5000);
                            } else if (i == 2) {
                                txtReader.update(list.get(number),newName);
                                list.clear();
                                list = txtReader.queryTxtReaderModelAll(filePath);
                                adapter.refreshData(list);
                            }
                            dialog_bookMark.dismiss();
                        }
                    });
                }
            }
        });
    }


    /**
     * The cover consumes every touch so that nothing reaches the reader beneath the toolbar. A
     * touch on it hides the cover and toolbar unless the settings popup is open.
     */
    private void setOnTxtTouchListener(){
        binding.activityTxtReaderCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (booleanSetting) {
                    Gone(binding.activityTxtReaderCover,binding.activityTxtReaderRelativelayout);
                }
                return true;
            }
        });
        // Toolbar and title views also consume their touches, so taps on them never pass through
        // to the reader underneath.
        View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };

        binding.activityTxtReaderTextview.setOnTouchListener(mOnTouchListener);
        binding.activityTxtReaderView.setOnTouchListener(mOnTouchListener);
        binding.activityTxtReaderView1.setOnTouchListener(mOnTouchListener);
        binding.activityTxtReaderView2.setOnTouchListener(mOnTouchListener);
        binding.activityTxtReaderView3.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 生成书签
     */
    private void setBookMarkDialoge() {
        Gone(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
        View contentView = getLayoutInflater().inflate(R.layout.txt_reader_bookmark_dialoge, null);
        final TxtReaderBookMarkDialog dialog = new TxtReaderBookMarkDialog(this, R.style.ZipDialog,contentView);
        dialog.show();
        dialog.setOnTxtReaderBookMarkClickListener(new TxtReaderBookMarkDialog.OnTxtReaderBookMarkClickListener() {
            @Override
            public void onClick(int size,String content) {
                if (content.equals("")) {
                    BToast.showToast(TxtPreviewActivity.this, R.string.txt_reader_remarks_null, 5000);
                }else if (size == 2){
                    bookMarkDialgoOK(content);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Saves the current position of the active surface, then creates a bookmark from the first
     * stored read record whose filePath matches. If no record matches, no bookmark is written.
     */
    private void bookMarkDialgoOK(String remarks){
        if (!isUpAndDownSwitch) {
            // In paged mode the position is saved first, and the bookmark then takes its paragraph
            // index from the matching read record.
            binding.activityTxtplayReaderView.saveCurrentProgress();
            FileReadRecordDB fileReadRecordDBHelper = new FileReadRecordDB(this);
            List<FileReadRecordBean> recordBeanList = fileReadRecordDBHelper.getAllFileRecord();
            for (FileReadRecordBean bean : recordBeanList) {
                if (filePath.equals(bean.filePath)) {
                    // The chapter title comes from the record's paragraph index, and a generic
                    // bookmark label is used when no chapter covers it.
                    IChapter mChapter = binding.activityTxtplayReaderView.getChapterFromParagraphIndex(bean.paragraphIndex);
                    if (mChapter != null) {
                        txtReader.setTxtReaderModel(new TxtReaderModel(null,remarks,bean.fileName,bean.filePath,mChapter.getTitle(),TimeUtils.getTime(this),bean.paragraphIndex));
                    }else {
                        txtReader.setTxtReaderModel(new TxtReaderModel(null,remarks,bean.fileName,bean.filePath,getString(R.string.txt_reader_bookmark_),TimeUtils.getTime(this),bean.paragraphIndex));
                    }
                    break;
                }
            }
        }else {
            // In scroll mode the record is used only for the file name and path. The title and
            // index come from mParagraphIndex.
            saveUpAndDownProgress();
            FileReadRecordDB fileReadRecordDBHelper = new FileReadRecordDB(this);
            List<FileReadRecordBean> recordBeanList = fileReadRecordDBHelper.getAllFileRecord();
            for (FileReadRecordBean bean : recordBeanList) {
                if (filePath.equals(bean.filePath)) {
                    txtReader.setTxtReaderModel(new TxtReaderModel(null,remarks,bean.fileName,bean.filePath,binding.txtRecyclerView.getChapterTitle(mParagraphIndex),TimeUtils.getTime(this),mParagraphIndex));
                    break;
                }
            }
        }
    }

    private void registerListener() {
        // These listeners bind to views only, so they can be registered before the asynchronous
        // load finishes.
        setSeekBarListener();
        setPageChangeListener();
        setOnTxtTouchListener();
    }

    private void initNovel(){
        // The saved mode is read here so isUpAndDownSwitch is correct before loading. The later
        // setSwitch call in initWhenLoadDone then sees scroll mode as already active and leaves
        // page building to initUpAndDownLoadData.
        switch (TxtReaderUtil.getPageSwitch(this)) {
            case "translation":
                isUpAndDownSwitch = false;
                break;
            case "slidecover":
                isUpAndDownSwitch = false;
                break;
            case "upAndDown":
                isUpAndDownSwitch = true;
                break;
            default:
                isUpAndDownSwitch = false;
                break;
        }

        // Without a path nothing can load, so the activity shows a toast and closes.
        if (filePath == null) {
            BToast.showToast(this, R.string.txt_reader_erro,5000);
            onBackPressed();
            return;
        }
        // 314572800 bytes is 300 × 1024 × 1024. Larger files are refused. File.length() returns 0
        // for a missing file, so that case passes here and reaches onFail.
        if (new File(filePath).length() > 314572800){
            BToast.showToast(this, R.string.main_file_size,5000);
            onBackPressed();
            return;
        }
        // The library's vertical page mode is turned off. Vertical reading here goes through the
        // RecyclerView instead.
        TxtConfig.saveIsOnVerticalPageMode(this, false);
        binding.activityTxtplayReaderView.setFilePath(new File(filePath).getName());
        // onSuccess applies the style and mode first. setSwitch there makes the RecyclerView
        // visible, which initTxtScroll requires, and only then are the scroll pages started.
        binding.activityTxtplayReaderView.loadTxtFile(filePath, new ILoadListener() {
            @Override
            public void onSuccess() {
                initWhenLoadDone();
                initUpAndDownLoadData();
            }

            @Override
            public void onFail(TxtMsg msg) {
                // The failure toast and close are posted to mHandler, so they run on the main
                // thread where it was created.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BToast.showToast(TxtPreviewActivity.this,R.string.txt_reader_erro,5000);
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onMessage(String message) {

            }
        });

        // onCenterClick always consumes the tap after toggling the toolbar.
        binding.activityTxtplayReaderView.setOnCenterAreaClickListener(new ICenterAreaClickListener() {
            @Override
            public boolean onCenterClick(float v) {
                if (binding.activityTxtReaderRelativelayout.getVisibility() == View.VISIBLE) {
                    Gone(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
                    return true;
                } else if (booleanSetting) {
                    Show(binding.activityTxtReaderRelativelayout, binding.activityTxtReaderCover);
                }
                return true;
            }

            @Override
            public boolean onOutSideCenterClick(float v) {
                if (binding.activityTxtReaderRelativelayout.getVisibility() == View.VISIBLE) {
                    Gone(binding.activityTxtReaderRelativelayout,binding.activityTxtReaderCover);
                    return true;
                }
                return !(booleanSetting);
            }
        });

    }

    /**
     * Finishes setup after a successful load: hides the loading overlay, sets the title, applies
     * first-run text size, background style and saved mode, and builds the chapter popup when the
     * file has chapters.
     */
    private void initWhenLoadDone() {
        binding.activityTxtReaderAVLoadingIndicatorView.setVisibility(View.GONE);
        binding.activityTxtReaderViewBackGround.setVisibility(View.GONE);
        binding.activityTxtReaderView.setText(txtName);
        // Translation paging is applied first. The setSwitch call below then replaces it with the
        // saved mode.
        binding.activityTxtplayReaderView.getTxtReaderContext().getTxtConfig().SwitchByTranslate = false;
        binding.activityTxtplayReaderView.setPageSwitchByTranslate();
        SharedPreferences mThemeSharedPreferences = getSharedPreferences("txtReaderSize", MODE_PRIVATE);
        // The "txtSize" flag in the "txtReaderSize" preferences marks that the first-run text size
        // of 46 has been applied, so it is set only once per install.
        boolean first = mThemeSharedPreferences.getBoolean("txtSize", false);
        if (!first) {
            SharedPreferences.Editor mThemeSharedPreferencesEditor = mThemeSharedPreferences.edit();
            mThemeSharedPreferencesEditor.putBoolean("txtSize", true);
            mThemeSharedPreferencesEditor.commit();
            binding.activityTxtplayReaderView.setTextSize(46);
        }
        // -1 is handled as having no stored background, and style 0 is applied and saved.
        // Otherwise the background is matched against the seven style colours so the matching text
        // colour is re-applied. A colour that matches none is left as is.
        if (binding.activityTxtplayReaderView.getBackgroundColor() == -1) {
            EnChar.DefaultTextColor = Color.parseColor("#000000");
            NumChar.DefaultTextColor =  Color.parseColor("#000000");
            binding.activityTxtplayReaderView.setStyle(ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0), StyleTextColors[0]);
            binding.activityTxtplayReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0));
            TxtReaderUtil.saveTextColor(this, StyleTextColors[0]);
            TxtReaderUtil.saveBackgroundColor(this, ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0));
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor0)) {
            setRecyclerViewItemClock(0);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor1)) {
            setRecyclerViewItemClock(1);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor2)) {
            setRecyclerViewItemClock(2);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor3)) {
            setRecyclerViewItemClock(3);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor4)) {
            setRecyclerViewItemClock(4);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor5)) {
            setRecyclerViewItemClock(5);
        } else if (binding.activityTxtplayReaderView.getBackgroundColor() == ContextCompat.getColor(this, R.color.hwtxtreader_stylecolor6)) {
            setRecyclerViewItemClock(6);
        }
        SharedPreferences mSharedPreferences = getSharedPreferences("switch", MODE_PRIVATE);
        // Mode defaults to "slidecover" when nothing is stored. isJump is false, so the paged view
        // keeps the position it loaded.
        setSwitch(mSharedPreferences.getString("switch","slidecover"),false);
        // mChapterListPop stays null for a file without chapters. onShowChapterMsg and the catalog
        // highlight both check it and skip their work then.
        if (binding.activityTxtplayReaderView.getChapters() != null && binding.activityTxtplayReaderView.getChapters().size() > 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            int ScreenHeight = metrics.heightPixels;
            // The chapter list popup gets the screen height in pixels, the chapters and the total
            // character count of the parsed paragraphs.
            mChapterListPop = new ChapterList(this, ScreenHeight, binding.activityTxtplayReaderView.getChapters(), binding.activityTxtplayReaderView.getTxtReaderContext().getParagraphData().getCharNum());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is still usable after exist() because exist() nulls it only in a runnable
        // delayed by 300 ms.
        exist();
        HistoryEntryManager manage = new HistoryEntryManager();
        // The seek-bar value (0–100) is stored as the history progress. upDateFilePath returning
        // false means there is no existing entry for this path, so a new one is inserted.
        if (!manage.upDateFilePath(filePath, System.currentTimeMillis(), binding.activityTxtReaderSeekbarSeekbar.getProgress(), 0L)) {
            manage.setHistoryEntryDao(new HistoryEntry(null, false, binding.activityTxtReaderSeekbarSeekbar.getProgress(), filePath, System.currentTimeMillis(), "book", 0L));
        }
        EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
    }

    /**
     * Helpers that set several views to VISIBLE or GONE in one call.
     */
    private void Show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void Gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the loading background is visible, every touch is consumed so no control acts
        // before the file or pages are ready.
        if (binding.activityTxtReaderViewBackGround.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void setPageChangeListener() {
        binding.activityTxtplayReaderView.setPageChangeListener(new IPageChangeListener() {
            @Override
            public void onCurrentPage(float progress) {
                // The paged view's progress is multiplied by 100 and truncated, so 0.375 becomes
                // 37 on the seek bar.
                binding.activityTxtReaderSeekbarSeekbar.setProgress((int) (progress * 100));
                IChapter mChapter = binding.activityTxtplayReaderView.getCurrentChapter();
                if (mChapter != null) {
                    binding.activityTxtReaderTextview.setText((mChapter.getTitle()+"").trim());
                    // When a chapter is known, any seek-preview label left visible is hidden.
                    Gone(binding.activityTxtReaderSeekbarTextview);
                } else {
                    binding.activityTxtReaderTextview.setText(R.string.txt_reader_chapter_no);
                }
            }
        });
    }

    protected void setSeekBarListener() {
        // The jump runs on finger release only. Returning false lets the SeekBar still handle the
        // drag itself.
        binding.activityTxtReaderSeekbarSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isUpAndDownSwitch) {
                        // In paged mode the seek-bar value is passed straight to the library view.
                        // In scroll mode jumpProgress converts it to a paragraph.
                        binding.activityTxtplayReaderView.loadFromProgress(binding.activityTxtReaderSeekbarSeekbar.getProgress());
                        binding.activityTxtplayReaderView.saveProgress();
                    }else {
                        jumpProgress(binding.activityTxtReaderSeekbarSeekbar.getProgress());
                        isGoneSeekBarTv = true;
                    }
                    Gone(binding.activityTxtReaderSeekbarTextview);
                }
                return false;
            }
        });
        binding.activityTxtReaderSeekbarSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                if (fromUser) {
                    // While the user drags, the chapter label for each new value is shown through
                    // a posted runnable. Programmatic setProgress calls pass fromUser false and
                    // show nothing.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onShowChapterMsg(progress);
                        }
                    });
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.activityTxtReaderSeekbarTextview.getVisibility() == View.VISIBLE) {
                            Gone(binding.activityTxtReaderSeekbarTextview);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the title of the chapter at a seek-bar value, looked up through the paged view's data
     * in both modes. It does nothing before the chapter popup exists.
     */
    private void onShowChapterMsg(int progress) {
        if (binding.activityTxtplayReaderView == null || mChapterListPop == null) {
            return;
        }
        IChapter mChapter = binding.activityTxtplayReaderView.getChapterFromProgress(progress);
        if (mChapter != null) {
            // The cover is shown with the label so a tap anywhere hides both through the cover's
            // touch handler.
            Show(binding.activityTxtReaderSeekbarTextview,binding.activityTxtReaderCover);
            binding.activityTxtReaderSeekbarTextview.setText(mChapter.getTitle());
            if (isUpAndDownSwitch && isGoneSeekBarTv) {
               Gone(binding.activityTxtReaderSeekbarTextview);
                isGoneSeekBarTv = false;
            }
        }
    }

    /**
     * Saves the active surface's position once, dismisses popups and cancels a running page build.
     * The heavier teardown is deferred 300 ms, after which binding is null.
     */
    protected void exist() {
        if (hasExisted) return;
        hasExisted = true;
        if (binding.activityTxtplayReaderView != null) {
            try {
                if (!isUpAndDownSwitch) {
                    binding.activityTxtplayReaderView.saveCurrentProgress();
                } else {
                    saveUpAndDownProgress();
                }
            } catch (Exception e) {
                BToast.showToast(this,R.string.txt_reader_sql_preservation,2000);
            }
        }
        if (txtReader != null) {
            txtReader = null;
        }
        if (mTxtReaderCatalogPopupWindow != null) {
            mTxtReaderCatalogPopupWindow.dismiss();
            mTxtReaderCatalogPopupWindow = null;
        }
        if (txtReaderSettingPopupWindow != null) {
            txtReaderSettingPopupWindow.dismiss();
            txtReaderSettingPopupWindow = null;
        }
        if (mLoadTask != null) {
            // Only a task still in the RUNNING state is cancelled. A pending or finished task is
            // left alone.
            if (!mLoadTask.isCancelled() && mLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                mLoadTask.cancel(true);
                mLoadTask = null;
            }
        }

        // Clears the reader context, the RecyclerView children and the chapter popup. It also
        // removes every pending callback on mHandler before dropping it, so later posts from this
        // activity no longer run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.activityTxtplayReaderView != null) {
                    binding.activityTxtplayReaderView.getTxtReaderContext().Clear();
                }
                if (binding.txtRecyclerView != null) {
                    binding.txtRecyclerView.removeAllViews();
                }
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
                if (mChapterListPop != null) {
                    if (mChapterListPop.isShowing()) {
                        mChapterListPop.dismiss();
                    }
                    mChapterListPop.onDestroy();
                    mChapterListPop = null;
                }
                binding = null;
            }
        },300);
    }


    /**
     * Pixels scrolled within the page at currentPosition, accumulated from dy. It is reset when
     * the first visible page changes.
     */
    int currentIndex = 0;//滚动的距离
    /**
     * Index of the page that currentIndex is measured within.
     */
    int currentPosition = 0;//滚动的位置

    /**
     * Scrolls to a paragraph index: page = index / paragraphs per page and paragraph within page =
     * index % paragraphs per page. With 10 per page, index 47 gives page 4, paragraph 7. The new
     * index is stored even when the page size is 0 and the scroll is skipped.
     */
    private void jumpProgressTxtScroll(int paragraphIndex) {
        mParagraphIndex = paragraphIndex;
        int mParagraph = binding.txtRecyclerView.getmPageParagraphNumber();
        if (mParagraph == 0){
            return;
        }

        setCurrentChapter();

        final int mPageNumber = paragraphIndex / mParagraph;
        final int finalMParagraph = paragraphIndex % mParagraph;
        // The page is scrolled into view first. The line offset is measured in the posted
        // runnable, once the page's TextView is laid out and has a width.
        binding.txtRecyclerView.scrollToPosition(mPageNumber);

        binding.txtRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.txtRecyclerView.getChildCount() >= 1) {
                    View view = binding.txtRecyclerView.getChildAt(0);
                    TextView textView = view.findViewById(R.id.txt_content);
                    // Counts the page's lines and the lines before the target paragraph. The
                    // offset is minus line height times that count, for example 60 px × 12 lines =
                    // -720, and currentIndex becomes 720.
                    int line = TextViewLinesUtil.getTextViewLines(textView,textView.getWidth());
                    int line1 = TextViewLinesUtil.getDesignationLines(textView,0, line,finalMParagraph);
                    int position = -textView.getLineHeight() * line1;
                    currentIndex = -position;
                    currentPosition = mPageNumber;
                    binding.txtRecyclerView.getLinearLayoutManager().scrollToPositionWithOffset(mPageNumber, position);
                    // The position is saved with dy 0, so mParagraphIndex is recomputed from the
                    // offset just applied.
                    saveLastChapterReadPosition(textView,mPageNumber,0);
                }
            }
        });
    }

    private void jumpToPreChapterTxtScroll() {
        // Chapter index doubles as the position in chapterList. At index 0 there is no previous
        // chapter and nothing happens. Otherwise the jump goes to the start paragraph of the
        // previous chapter.
        IChapter mIChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mParagraphIndex);
        List<IChapter> chapterList= binding.txtRecyclerView.getIChapter();
        if (chapterList == null) {
            return;
        }
        if (mIChapter == null) {
            return;
        }
        int index = mIChapter.getIndex();
        if (index == 0 || chapterList.size() == 0) {
            return;
        }
        index -= 1;
        jumpProgressTxtScroll(chapterList.get(index).getStartParagraphIndex());
    }

    private void jumpToNextChapterTxtScroll() {
        // Does nothing at the last chapter. Otherwise it jumps to the first paragraph of the next
        // chapter.
        IChapter mIChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mParagraphIndex);
        List<IChapter> chapterList= binding.txtRecyclerView.getIChapter();
        if (chapterList == null) {
            return;
        }
        if (mIChapter == null) {
            return;
        }
        int index = mIChapter.getIndex();
        if (index >= chapterList.size() - 1 || chapterList.size() == 0) {
            return;
        }
        index += 1;
        jumpProgressTxtScroll(chapterList.get(index).getStartParagraphIndex());
    }


    /**
     * Turns a 0–100 seek value into a paragraph and jumps to the start of the chapter containing
     * it. The exact paragraph is used only when no chapter covers it.
     */
    public void jumpProgress(float progress) {
        TxtReaderContext context = binding.activityTxtplayReaderView.getTxtReaderContext();
        if (context == null)
            return;
        if (context.getParagraphData() == null) {
            return;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        // The character index is progress / 100 × total characters. For example, 50 with 200000
        // characters gives 100000, which is then mapped to the paragraph containing it.
        int mCharIndex = (int) (progress / 100 * context.getParagraphData().getCharNum());
        // This local holds the paragraph count, apart from the field of the same name.
        int mParagraphIndex = context.getParagraphData().getParagraphNum();
        int mneedPara = context.getParagraphData().findParagraphIndexByCharIndex(mCharIndex);
        // A value of 100, or a lookup past the end, is clamped to the last paragraph, and a
        // negative result to 0.
        if (progress == 100.0f || mneedPara >= mParagraphIndex) {
            mneedPara = mParagraphIndex - 1;
        }
        if (mneedPara < 0) {
            mneedPara = 0;
        }

        IChapter mIChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mneedPara);
        if (mIChapter != null){
            jumpProgressTxtScroll(mIChapter.getStartParagraphIndex());
        }else {
            jumpProgressTxtScroll(mneedPara);
        }

    }

    public void jumpThirdProgress() {
        // Moves the scroll view to the paragraph of the paged view's first visible character. If
        // that character is unknown, the stored record is used.
        if (binding.activityTxtplayReaderView.getCurrentFirstChar() != null) {
            jumpProgressTxtScroll(binding.activityTxtplayReaderView.getCurrentFirstChar().ParagraphIndex);
        } else {
            getReaderProgressToJump();
        }
    }

    /**
     * Updates the title and seek bar from mParagraphIndex. With chapters, progress is chapter
     * index over chapter count. Without chapters, it is paragraph index over total paragraphs.
     */
    public void setCurrentChapter() {
        IChapter mIChapter = binding.txtRecyclerView.getRvChapterFromParagraphIndex(mParagraphIndex);
        if (mIChapter != null) {
            binding.activityTxtReaderTextview.setText(mIChapter.getTitle());
            int totalParagraphNumber = binding.txtRecyclerView.getIChapter().size();
            setScrollProgress(mIChapter.getIndex(),totalParagraphNumber);
        }else {
            binding.activityTxtReaderTextview.setText(R.string.txt_reader_chapter_no);
            int totalParagraphNumber = binding.txtRecyclerView.getTotalParagraphNumber();
            setScrollProgress(mParagraphIndex,totalParagraphNumber);
        }
    }

    /**
     * Progress is current / total, rounded half-up to two decimals, then × 100. For example, 3 of
     * 8 gives 0.375 → 0.38 → 38. A total of 0 leaves the seek bar unchanged.
     */
    public void setScrollProgress(int currentParagraphIndex,int totalParagraphNumber){
        if (totalParagraphNumber == 0){
            return;
        }
        BigDecimal big1 = new BigDecimal(currentParagraphIndex);
        BigDecimal big2 = new BigDecimal(totalParagraphNumber);
        BigDecimal res = big1.divide(big2,2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
        binding.activityTxtReaderSeekbarSeekbar.setProgress(res.intValue());
    }

    /**
     * Turns a page and scroll delta into mParagraphIndex. The base is page × paragraphs per page,
     * and the accumulated pixel offset is converted to a line and then to a paragraph within the
     * page. An offset past the page's last line is ignored.
     */
    private void saveLastChapterReadPosition(TextView textView, int currentPosition, int dy){
        LinearLayoutManager layoutManager = binding.txtRecyclerView.getLinearLayoutManager();
        int currentPosition1 = binding.txtRecyclerView.getmPageParagraphNumber();
        int line = TextViewLinesUtil.getTextViewLines(textView,textView.getWidth());
        int currentPara = currentPosition * currentPosition1;
        if (layoutManager == null) {
            return;
        }
        if (this.currentPosition != currentPosition) {
            currentIndex = 0;
        }

        this.currentPosition = currentPosition;
        currentIndex = currentIndex + dy;

        if (currentIndex >= 0) {
            int line1 =  currentIndex / textView.getLineHeight();
            if (line1 > line) {
                return;
            }
            int designationParagraph = TextViewLinesUtil.getDesignationParagraph(textView,0,line1);
            mParagraphIndex = currentPara + designationParagraph;
        }else {
            // Scrolled up from the page's top: lines are counted back from the page end, and the
            // paragraph found there is subtracted from the start of the next page.
            int line1 =  -currentIndex / textView.getLineHeight();
            if (line1 > line) {
                return;
            }
            int designationParagraph = TextViewLinesUtil.getDesignationParagraph2(textView,line - line1,line);
            mParagraphIndex = currentPara + currentPosition1 - designationParagraph;
        }
    }

    /**
     * Writes mParagraphIndex as the file's read record, keyed by its MD5 checksum with character
     * index 0. It returns early if the reader context is not initialised or the file no longer
     * exists.
     */
    public void saveUpAndDownProgress() {
        TxtReaderContext context = binding.activityTxtplayReaderView.getTxtReaderContext();
        TxtFileMsg msg = context.getFileMsg();
        if (!context.InitDone() || msg == null) {
            return;
        }
        String path = msg.FilePath;
        if (path == null || !new File(path).exists()) {
            return;
        }

        FileReadRecordDB fileReadRecordDBHelper = new FileReadRecordDB(this);
        fileReadRecordDBHelper.createTable();
        FileReadRecordBean readRecordBean = new FileReadRecordBean();
        readRecordBean.fileName = msg.FileName;
        readRecordBean.filePath = msg.FilePath;
        try {
            readRecordBean.fileHashName = FileHashUtil.getMD5Checksum(path);
        } catch (Exception e) {
            // If the checksum cannot be computed, the error is logged and the table closed without
            // writing, because the record cannot be keyed.
            Log.e("tag", "saveCurrentProgress Exception:" + e.toString());
            fileReadRecordDBHelper.closeTable();
            return;
        }
        readRecordBean.paragraphIndex = mParagraphIndex;
        readRecordBean.chartIndex = 0;
        fileReadRecordDBHelper.insertData(readRecordBean);
        fileReadRecordDBHelper.closeTable();
    }

    /**
     * Restores the scroll position from the record stored under this file's checksum. Any failure
     * or missing record leaves mParagraphIndex as it was before the jump.
     */
    public void getReaderProgressToJump() {
        FileReadRecordDB mFileReadRecordDBHelper = new FileReadRecordDB(this);
        mFileReadRecordDBHelper.createTable();
        try {
            FileReadRecordBean bean = mFileReadRecordDBHelper.getRecordByHashName(FileHashUtil.getMD5Checksum(filePath));
            if (bean != null) {
                mParagraphIndex = bean.paragraphIndex;
            }
        } catch (Exception e) {
        }
        mFileReadRecordDBHelper.closeTable();
        // The jump runs in every case, so initTxtScroll always ends positioned, at the start of
        // the file if nothing was ever stored.
        jumpProgressTxtScroll(mParagraphIndex);
    }

    /**
     * Builds the scroll-mode page strings off the main thread from the chapters and paragraphs
     * that the paged view already parsed.
     */
    class LoadTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The loading background shown here also makes dispatchTouchEvent swallow every touch
            // until onPostExecute hides it.
            Show(binding.activityTxtReaderAVLoadingIndicatorView);
            Show(binding.activityTxtReaderViewBackGround);
        }

        @Override
        protected void onPostExecute(String s) {
            Gone(binding.activityTxtReaderAVLoadingIndicatorView);
            Gone(binding.activityTxtReaderViewBackGround);
            // Back on the main thread the built list is in mScrollPageList, so initTxtScroll can
            // create the adapter with it and restore the position.
            initTxtScroll();
            showTxtFirstReadDialog();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            TxtReaderContext context = binding.activityTxtplayReaderView.getTxtReaderContext();
            // Reads the parsed data of the paged view's context. The scroll mode therefore depends
            // on the library load having succeeded first.
            mScrollPageList = binding.txtRecyclerView.getPageList(context.getChapters(), context.getParagraphData());
            return null;
        }
    }

    /**
     * Shows a one-time intro dialog until the user taps either button. Both buttons set the
     * "is_open_txt_read" flag, and "try it now" also opens the settings popup.
     */
    public void showTxtFirstReadDialog() {
        final boolean flag = (boolean) SharePreferenceUtil.get(this, "is_open_txt_read", false);
        if (flag){
            return;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.privacy_dialog_title));
        mBuilder.setMessage(getString(R.string.first_txt_read));
        mBuilder.setPositiveButton(R.string.try_it_now,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePreferenceUtil.put(TxtPreviewActivity.this,"is_open_txt_read",true);
                setSettingPopupWindow();
            }
        });
        mBuilder.setNeutralButton(R.string.showdialog_reader_button2,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharePreferenceUtil.put(TxtPreviewActivity.this,"is_open_txt_read",true);
            }
        });
        AlertDialog mAlertDialog = mBuilder.create();
        // Touches outside do not close the dialog. If it is dismissed another way, the flag stays
        // unset and the dialog appears again next time.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }
}
