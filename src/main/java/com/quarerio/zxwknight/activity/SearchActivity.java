/*
 * Lets the user search for files under a folder passed in as the filePath extra, and then act on
 * the hits. Each text change cancels any running SearchTask and starts a new one. The task's
 * result replaces the contents of one shared list, which a lazily built adapter displays. Tapping
 * a folder lists its children on a plain thread and passes them to the main-thread handler, which
 * swaps them into the same list. Tapping a file opens it through FileUtil, and a typed callback
 * shows a popup with three ways to open it.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.VerticalFileListAdapter;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.MapTable;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.WordOpenPopupWindow;
import com.quarerio.zxwknight.widgets.WpsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.menu_tv)
    TextView mMenuTv;

    @BindView(R.id.mLoading)
    ProgressBar mLoadingProgress;              //加载框

    @BindView(R.id.search_edt)
    EditText mSearchEdt;                       //搜索框

    @BindView(R.id.vertical_list_view)
    ListView mVerticalFileList;             //列表显示view

    //adapter数据
    private List<FileBean> mVertiListDatas = new ArrayList<>();

    /**
     * Root folder of every search, read once from the intent in initView.
     */
    private String mFilePath;                 //父目录文件夹路径

    /**
     * Only the most recently started task is kept here, so only that one can be cancelled.
     */
    private SearchTask mSearchTask;           //后台搜索任务

    private VerticalFileListAdapter mVerticalAdapter;    //listView适配器――垂直显示

    /**
     * Kept so that onDestroy can dismiss the popup if it is still showing.
     */
    private WordOpenPopupWindow wordPopupWindow;         //pop

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);   //注册eventBus
        setTitleTv(R.string.activity_name_search);    //设置标题
        setSampleTitleBar();                    //设置标题栏简单样式
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//销毁EventBus
        // Cancelling with interrupt stops a search that would otherwise finish and touch the views
        // of a destroyed activity, because a cancelled AsyncTask skips onPostExecute.
        if (mSearchTask != null && mSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
            mSearchTask.cancel(true);
        }
        if (wordPopupWindow != null && wordPopupWindow.isShowing()) {
            wordPopupWindow.dismiss();
            wordPopupWindow = null;
        }
    }


    /**********************************************************************************************
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBean) {
        // Any other event type is ignored. LIST_REFRESH reruns the current query without
        // cancelling a task that is already running, so two searches may overlap and whichever
        // finishes last fills the list.
        switch (eventBean.getType()) {
            case "LIST_REFRESH":
                mSearchTask = new SearchTask();
                mSearchTask.execute(mSearchEdt.getText().toString());
                break;
            default:
                break;
        }
    }


    //初始化
    private void initView() {
        //父目录路径
        mFilePath = getIntent().getStringExtra("filePath");
        //加载书签转为mArrayList
        String jsonString = (String) SharePreferenceUtil.get(this, "book_marks_json", "");
        // With no stored bookmarks, the title falls back to the path with the root directory
        // prefix replaced by its display name.
        if (!TextUtils.isEmpty(jsonString)) {
            List<BookMarkBean> mArrayList = new Gson().fromJson(jsonString, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            // Each bookmark that does not match rewrites the title with the display path, so the
            // title ends as the first matching bookmark's name, or as the display path if none
            // matches. For example, with bookmarks A and B where B matches, A sets the fallback
            // and B then overwrites it with its name.
            for (BookMarkBean bookMark : mArrayList) {
                if (bookMark.getPath().equals(mFilePath)) {
                    mMenuTv.setText(bookMark.getName());
                    break;
                } else {
                    // replaceFirst treats the root constant as a regular expression and needs
                    // mFilePath to be non-null, so a missing filePath extra throws here and also
                    // in the else branch.
                    String replace = mFilePath.replaceFirst(Constants.ROOT_FILE_DIR, getString(R.string.root_dir_name));
                    mMenuTv.setText(replace);
                }
            }
        } else {
            String replace = mFilePath.replaceFirst(Constants.ROOT_FILE_DIR, getString(R.string.root_dir_name));
            mMenuTv.setText(replace);
        }
        setListener();
    }


    /**
     * 设置监听器
     */
    private void setListener() {
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the previous search keeps a slower, stale query from overwriting
                // newer results, since a cancelled task gets onCancelled instead of onPostExecute.
                // An empty box still starts a search with the empty string.
                if (mSearchTask != null && mSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
                    mSearchTask.cancel(true);
                }
                mSearchTask = new SearchTask();
                mSearchTask.execute(s.toString());
            }
        });
        mVerticalFileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos indexes the shared list, which is only changed on the main thread, so it
                // matches the row the adapter shows.
                final File file = mVertiListDatas.get(pos).getFile();
                if (file.isDirectory()) {
                    // Listing children runs off the main thread, and the result goes back through
                    // handler, which replaces the search results with the folder's contents.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<FileBean> nextList = FileUtil.getAllChildFiles(file);
                            Message message = new Message();
                            message.obj = nextList;
                            handler.sendMessage(message);
                        }
                    }).start();

                } else {

                    // 列表过大时只传入当前文件
                    List<FileBean> singleFileList = new ArrayList<>();
                    // Built from the file itself so that the opener gets the name, time and size
                    // without relying on the search list.
                    FileBean fileBean = new FileBean(file);
                    fileBean.setFileName(file.getName());
                    fileBean.setCreatTime(file.lastModified());
                    fileBean.setFileSize(file.length());
                    fileBean.setDir(false);
                    singleFileList.add(fileBean);
                    // Up to 50 results are passed whole, so the opener also receives the other
                    // results; beyond that only the clicked file is passed. For example, 30 hits
                    // pass all 30, while 51 hits pass a one-item list.
                    FileUtil.openFile(SearchActivity.this, file, (mVertiListDatas.size() <= 50) ? mVertiListDatas : singleFileList, new FileUtil.OnOpenFileListener() {
                        @Override
                        public void fileType(String fileCategory, File file) {
                            // Each call replaces the stored reference with a new popup, and
                            // onDestroy dismisses only the latest one.
                            wordPopupWindow = new WordOpenPopupWindow(SearchActivity.this, new WordOpenPopupWindow.OnButtonClickListener() {
                                @Override
                                public void textPreview() {
                                    //预览
                                    MobclickAgent.onEvent(SearchActivity.this, "File_Preview", "word");
                                    Intent intent = new Intent(SearchActivity.this, WordPreviewActivity.class);
                                    intent.putExtra("FilePath", file.getAbsolutePath());
                                    intent.putExtra("fileName", file.getName());
                                    startActivity(intent);
                                }

                                @Override
                                public void textActivity() {
                                    // When the app with this package is installed, the file is
                                    // handed to it through a content URI from this app's
                                    // FileProvider authority; otherwise the in-app previewer opens
                                    // in edit mode.
                                    if (CommonUtil.isAppExist(SearchActivity.this, "cn.wps.moffice_eng")) {
                                        MobclickAgent.onEvent(SearchActivity.this, "openWPS", "direct");
                                        // getUriForFile throws IllegalArgumentException if the
                                        // file lies outside the paths configured for that
                                        // authority.
                                        Uri contentUri = FileProvider.getUriForFile(SearchActivity.this, "com.quarerio.zxwknight.unzip.fileprovider", file);
                                        WpsUtil.openWithWPS(SearchActivity.this, file, contentUri);
                                    } else {

                                        //编辑
                                        Intent intent = new Intent(SearchActivity.this, WordPreviewActivity.class);
                                        intent.putExtra("FilePath", file.getAbsolutePath());
                                        intent.putExtra("fileName", file.getName());
                                        intent.putExtra("OpenEdit", "edit");
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void textOther() {
                                    //其他
                                    MapTable.getFileIntent(SearchActivity.this, file);
                                }
                            });
                            wordPopupWindow.showAtLocation(SearchActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    });
                }
            }
        });
    }


    /**
     * Created during construction on the main thread, so it is bound to the main looper and its
     * callback may touch views; returning true marks the message as handled.
     */
    private final Handler handler = new Handler(message -> {
        handleMessage(message);
        return true;
    });

    // 用子目录内容替换列表
    private void handleMessage(Message message) {
        // The cast is unchecked, but the only sender is the folder-listing thread, which always
        // posts a List of FileBean.
        convertFileListToBean((List<FileBean>) message.obj);
        setVerticalAdapter();
    }

    //类型转换
    private void convertFileListToBean(List<FileBean> list) {
        // The list is refilled in place rather than reassigned, so the adapter built on it and
        // refreshData both work with one instance; a null list throws in addAll.
        mVertiListDatas.clear();
        mVertiListDatas.addAll(list);
    }


    //显示详情信息
    public void setVerticalAdapter() {
        // The adapter is built on first use and refreshed on later calls, so each call shows the
        // current contents of mVertiListDatas.
        if (mVerticalAdapter == null) {
            mVerticalAdapter = new VerticalFileListAdapter(SearchActivity.this, mVertiListDatas, mVerticalFileList);
            mVerticalFileList.setAdapter(mVerticalAdapter);
        } else {
            mVerticalAdapter.refreshData(mVertiListDatas);
        }
    }

    /**
     * Runs one query. The background step collects the results, and onPostExecute copies them
     * into the shared list, hides the spinner and shows the list on the main thread.
     */
    class SearchTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the main thread.
         */
        private List<FileBean> mSearchResult;

        @Override
        protected void onPreExecute() {
            // Only onPostExecute hides the spinner, so after a cancelled task it stays visible
            // until a later task finishes.
            mLoadingProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            mLoadingProgress.setVisibility(View.GONE);
            convertFileListToBean(mSearchResult);
            setVerticalAdapter();

            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used as the query, and the String result is always null
            // because onPostExecute never reads it.
            File baseFile = new File(mFilePath);
            mSearchResult = FileUtil.searchFile(baseFile, strings[0]);
            return null;
        }
    }
}
