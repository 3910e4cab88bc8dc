/*
 * Shows the files of one category, found under a root folder, as a list. A row of five radio
 * buttons picks the sort key, and tapping the selected button flips the direction. A background
 * search fills the list on creation and again on each LIST_REFRESH event. A separate background
 * sort reorders a copy of the current list whenever the sort changes. Both tasks write into the
 * one list the adapter holds, on the main thread, and a generation counter makes a sort that
 * started before a newer search sort again.
 */
package com.quarerio.zxwknight.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.FileCategoryActivity;
import com.quarerio.zxwknight.adapter.VerticalFileListAdapter;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.models.FormatEnum;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFileFragment extends Fragment {

    /**
     * Created by the first setVerticalAdapter call and reused after that; setEdit reads null as no
     * search having finished yet.
     */
    private VerticalFileListAdapter mVerticalAdapter;
    /**
     * Set false by the group's checked-change listener so that the click following a switch to
     * another button does not also flip the direction; radioButtonClick sets it back to true.
     */
    private boolean isboolean;
    private SortTask mSortTask;
    /**
     * The single list instance the adapter is built on; it is only cleared and refilled, never
     * replaced, so every holder of this reference sees the new rows.
     */
    private List<FileBean> mVertiListDatas = new ArrayList<>();
    /**
     * 定义你需要的数据类型
     */
    private String mFileType;

    private SearchTask mSearchTask;
    private View mRootView;
    private Unbinder bind;
    private Context mContext;
    /**
     * Category label used in the analytics event key, for example Category_Sort_Click_video; it
     * stays img when fileType is outside 0 to 6.
     */
    private String typeStr = "img";
    /**
     * Arrow appended to the selected sort button's text; it is the down arrow while isDown is
     * true.
     */
    private String sort = "↑";
    /**
     * Sort key 0 to 4, which is also the child index of its button: 0 default, 1 name, 2 date, 3
     * type, 4 size.
     */
    private int mSortType = 0;
    private boolean isDown = true;
    /**
     * Counts the search results put in the list, so a sort begun before the latest one sorts again
     * rather than putting back its older copy.
     */
    private int mListGeneration;

    @BindView(R.id.vertical_list_view)
    ListView mListView;
    @BindView(R.id.mLoading)
    ProgressBar mLoadingProgress;
    @BindView(R.id.linear_radio)
    View mLinearRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments() must be non-null; a missing fileType key reads as 0, the image category,
        // and any value above 6 leaves mFileType null, which is then passed to the search.
        int fileType = getArguments().getInt("fileType");
        switch (fileType) {
            case 0:
                mFileType = FormatEnum.IMG.TYPE;
                typeStr = "img";
                break;
            case 1:
                mFileType = FormatEnum.VIDEO.TYPE;
                typeStr = "video";
                break;
            case 2:
                mFileType = FormatEnum.APK.TYPE;
                typeStr = "apk";
                break;
            case 3:
                mFileType = FormatEnum.ZIP.TYPE;
                typeStr = "zip";
                break;
            case 4:
                mFileType = FormatEnum.OFFICE.TYPE;
                typeStr = "office";
                break;
            case 5:
                mFileType = FormatEnum.TXT.TYPE;
                typeStr = "txt";
                break;
            case 6:
                mFileType = FormatEnum.PDF.TYPE;
                typeStr = "pdf";
                break;
            default:
                // 未知类型
                break;
        }
        // Registration spans the fragment's whole life rather than its view's, so a LIST_REFRESH
        // can start a search while no view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound views to null; tasks still running after this check mLoadingProgress for
        // null and skip the view work.
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Only the task kept in mSortTask is cancelled, and only while it is running.
        if (mSortTask != null && !mSortTask.isCancelled()) {
            if (mSortTask.getStatus() == AsyncTask.Status.RUNNING) {
                mSortTask.cancel(true);
                mSortTask = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean bean) {
        String type = bean.getType();
        // Switching on a null String throws NullPointerException, so the event type must be
        // non-null; types other than LIST_REFRESH are ignored.
        switch (type) {
            case "LIST_REFRESH":
                // A fresh task is needed each time because an AsyncTask can be executed only once.
                mSearchTask = new SearchTask();
                mSearchTask.execute(mFileType);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LogUtil.d("onCreateView:" + mFileType);
        // The root view is inflated and bound once per fragment instance, and initView, with its
        // first search, runs only then; later calls return the same view.
        if (mRootView == null) {
            //使用 inflater.inflate() 方法来把布局转换为 View 对象
            mRootView = inflater.inflate(R.layout.fragment_file_category, null);
            bind = ButterKnife.bind(this, mRootView);
            initView();
        }
        //缓存的mRootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // A view can have only one parent, and adding one that still has a parent throws, so it is
        // detached before the container attaches it again.
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


    /**
     * 初始化
     */
    private void initView() {
        // The search runs in the background, and its onPostExecute fills the list later on the
        // main thread, after the listeners below are already in place.
        mSearchTask = new SearchTask();
        mSearchTask.execute(mFileType);
        setListener();
        radioGroupClick();
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles the row's checked flag, then lets the popup update
                // and refreshes the list so the change shows.
                if (FileCategoryActivity.mEditMode) {
                    mVertiListDatas.get(position).setChecked(!mVertiListDatas.get(position).isChecked(), mContext);
                    if (FileCategoryActivity.popupWindow != null) {
                        FileCategoryActivity.popupWindow.upDateVault();
                    }
                    setVerticalAdapter();
                } else {
                    // Outside edit mode the file is opened. With 50 rows or fewer the whole list
                    // goes with it; otherwise only a one-item list built from the tapped file. For
                    // example, 50 rows pass all 50, while 51 rows pass one.
                    File file = mVertiListDatas.get(position).getFile();
                    List<FileBean> fileBeanList = new ArrayList<>();
                    FileBean fileBean = new FileBean(file);
                    fileBean.setFileName(file.getName());
                    fileBean.setCreatTime(file.lastModified());
                    fileBean.setFileSize(file.length());
                    fileBean.setDir(false);
                    fileBeanList.add(fileBean);
                    List<FileBean> value = mVertiListDatas.size() <= 50 ? mVertiListDatas : fileBeanList;
                    FileUtil.openFile(mContext, file, value, null);
                }
            }
        });
    }


    /**
     * Refills the existing list in place so the adapter keeps the same reference. Called from
     * onPostExecute, on the main thread.
     */
    private void convertFileListToBean(final List<FileBean> list) {
        // addAll throws on a null list, so the list passed in must be non-null.
        mVertiListDatas.clear();
        mVertiListDatas.addAll(list);
    }

    public void setVerticalAdapter() {
        // The adapter is created on the first result and keeps the same list; later calls only ask
        // it to refresh.
        if (mVerticalAdapter == null) {
            mVerticalAdapter = new VerticalFileListAdapter(mContext, mVertiListDatas, mListView);
            mListView.setAdapter(mVerticalAdapter);
        } else {
            mVerticalAdapter.refreshData(mVertiListDatas);
        }
    }

    class SearchTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in that order
         * and makes the write visible to the main thread.
         */
        private List<FileBean> mResult;

        @Override
        protected void onPreExecute() {
            // Views are null once onDestroy has unbound them; the task then runs without a
            // spinner.
            if (mLoadingProgress == null) return;
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            // Incremented before the list changes, so any SortTask that took its snapshot earlier
            // sees a different number and sorts again.
            mListGeneration++;
            convertFileListToBean(mResult);
            // After unbinding, the list is still refilled, but the spinner and adapter are left
            // untouched.
            if (mLoadingProgress == null) return;
            mLoadingProgress.setVisibility(View.GONE);
            setVerticalAdapter();
        }

        @Override
        protected String doInBackground(String... strings) {
            File rootFile = new File(Constants.ROOT_FILE_DIR);
            // Reads mFileType, mSortType and isDown on the worker thread when it runs, so the
            // result already follows the sort chosen by then.
            mResult = FileUtil.searchTypeFile(rootFile, mFileType, mSortType, isDown);
            return null;
        }


    }

    /**
     * Does nothing until the first search has created the adapter. Sets every item's checked state
     * to checked, then updates the popup and the list.
     */
    public void setEdit(boolean checked) {
        if (mVertiListDatas == null || mVerticalAdapter == null) {
            return;
        }
        for (int i = 0; i < mVertiListDatas.size(); i++) {
            mVertiListDatas.get(i).setChecked(checked, mContext);
        }
        if (FileCategoryActivity.popupWindow != null) {
            FileCategoryActivity.popupWindow.upDateVault();
        }
        setVerticalAdapter();
    }

    /**
     * Returns the checked rows' files in list order; the result is empty when nothing is checked.
     */
    public List<File> getSelectFiles() {
        if (mVertiListDatas != null) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < mVertiListDatas.size(); i++) {
                if (mVertiListDatas.get(i).isChecked()) {
                    list.add(mVertiListDatas.get(i).getFile());
                }
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Re-sorts a copy of the current list without rescanning and refills the list with it, using
     * the current mSortType and isDown.
     */
    class SortTask extends AsyncTask<String, String, String> {

        private List<FileBean> mSorted;
        private int mGeneration;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread as soon as execute is called, so the copy and
            // the generation are taken together; the sort then works on the copy and never touches
            // the list the adapter shows.
            mSorted = new ArrayList<>(mVertiListDatas);
            mGeneration = mListGeneration;
            if (mLoadingProgress == null) return;
            mLoadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            // A search finished while this task waited or sorted. For example, the snapshot is
            // taken at generation 3 and the search result raises it to 4; since 3 != 4, the sorted
            // copy is dropped and a new sort of the fresh list starts.
            if (mGeneration != mListGeneration) {
                sortListRefresh();
                return;
            }
            convertFileListToBean(mSorted);
            if (mLoadingProgress == null) return;
            mLoadingProgress.setVisibility(View.GONE);
            setVerticalAdapter();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            // mSortType and isDown are read here on the worker thread, so a sort change made while
            // this task waited is already applied.
            FileUtil.sortFiles(mSorted, false, mSortType, isDown);
            if (isCancelled())
                return null;
            return null;
        }
    }


    /**
     * Returns the live list rather than a copy, so changing it changes what the adapter shows on
     * its next refresh.
     */
    public List<FileBean> getVertiListDatas() {
        if (mVertiListDatas != null) {
            return mVertiListDatas;
        } else {
            return new ArrayList<>();
        }
    }

    //排序
    private void radioGroupClick() {
        // Starts true so that the first click on the already selected button flips the direction.
        isboolean = true;
        RadioGroup radioGroup = mLinearRadio.findViewById(R.id.main_activity_radioGroup);
        // The arrow follows isDown, so with the default isDown of true the selected button starts
        // with the down arrow, not the field's initial up arrow.
        if (isDown)
            sort = "↓";
        else
            sort = "↑";
        getRadioButton(radioGroup, 0).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 1).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 2).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 3).getPaint().setFakeBoldText(true);
        getRadioButton(radioGroup, 4).getPaint().setFakeBoldText(true);
        // Checked before the listener is attached, so this does not start a sort; mSortType is
        // used as a child index, so key numbers and button order must match.
        getRadioButton(radioGroup, mSortType).setChecked(true);
        getRadioButton(radioGroup, mSortType).setText(((RadioButton) radioGroup.getChildAt(mSortType)).getText() + sort);

        // A RadioButton changes its checked state before its click listener runs. Choosing a
        // different button therefore runs this listener first, which sorts with the current
        // direction and leaves an arrow only on the new button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tells the click that follows this change not to flip the direction.
                isboolean = false;
                switch (checkedId) {
                    case R.id.radioButton_date:
                        //时间
                        mSortType = 2;
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date) + sort);
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        sortListRefresh();
                        break;
                    case R.id.radioButton_default:
                        //默认
                        mSortType = 0;
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default) + sort);
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        sortListRefresh();
                        break;
                    case R.id.radioButton_name:
                        //名称
                        mSortType = 1;
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name) + sort);
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        sortListRefresh();
                        break;
                    case R.id.radioButton_size:
                        //大小
                        mSortType = 4;
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type));
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size) + sort);
                        sortListRefresh();
                        break;
                    case R.id.radioButton_type:
                        //类型
                        mSortType = 3;
                        getRadioButton(radioGroup, 0).setText(getString(R.string.radioButton_default));
                        getRadioButton(radioGroup, 1).setText(getString(R.string.radioButton_name));
                        getRadioButton(radioGroup, 2).setText(getString(R.string.radioButton_date));
                        getRadioButton(radioGroup, 3).setText(getString(R.string.radioButton_type) + sort);
                        getRadioButton(radioGroup, 4).setText(getString(R.string.radioButton_size));
                        sortListRefresh();
                        break;
                }
            }
        });
        // Each click goes to radioButtonClick; a click on the already checked button causes no
        // checked change, so isboolean is still true and the direction flips.
        getRadioButton(radioGroup, 0).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 0), 0));
        getRadioButton(radioGroup, 1).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 1), 1));
        getRadioButton(radioGroup, 2).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 2), 2));
        getRadioButton(radioGroup, 3).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 3), 3));
        getRadioButton(radioGroup, 4).setOnClickListener(view -> radioButtonClick(getRadioButton(radioGroup, 4), 4));
    }

    private RadioButton getRadioButton(RadioGroup group, int index) {
        return (RadioButton) group.getChildAt(index);
    }

    /**
     * The arrow in the button's own text decides the new direction: up becomes down with isDown
     * true, and anything else becomes up with isDown false. Each flip logs an event such as
     * Category_Sort_Click_pdf with the label name_down, rewrites the text with the new arrow and
     * sorts again.
     */
    private void radioButtonClick(RadioButton radioButton, int id) {
        if (isboolean) {
            if (radioButton.getText().toString().contains("↑")) {
                isDown = true;
                sort = "↓";
                if (id == 0) {
//                    轻量统计
                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "default_down");

                    radioButton.setText(getString(R.string.radioButton_default) + sort);
                } else if (id == 1) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "name_down");

                    radioButton.setText(getString(R.string.radioButton_name) + sort);
                } else if (id == 2) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "date_down");

                    radioButton.setText(getString(R.string.radioButton_date) + sort);
                } else if (id == 3) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "type_down");

                    radioButton.setText(getString(R.string.radioButton_type) + sort);
                } else if (id == 4) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "size_down");

                    radioButton.setText(getString(R.string.radioButton_size) + sort);
                }
                sortListRefresh();
            } else {
                isDown = false;
                sort = "↑";
                if (id == 0) {
                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "default_up");

                    radioButton.setText(getString(R.string.radioButton_default) + sort);
                } else if (id == 1) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "name_up");

                    radioButton.setText(getString(R.string.radioButton_name) + sort);
                } else if (id == 2) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "date_up");

                    radioButton.setText(getString(R.string.radioButton_date) + sort);
                } else if (id == 3) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "type_up");

                    radioButton.setText(getString(R.string.radioButton_type) + sort);
                } else if (id == 4) {

                    MobclickAgent.onEvent(getActivity(), "Category_Sort_Click_" + typeStr, "size_up");

                    radioButton.setText(getString(R.string.radioButton_size) + sort);
                }
                sortListRefresh();
            }


        } else {
            // This click only followed a switch to another button, which the checked-change
            // listener already sorted; re-arming the flag lets the next click flip.
            isboolean = true;
        }
    }

    /**
     * 界面刷新
     */
    public void sortListRefresh() {
        // Each call starts a new task and only the latest is kept in mSortTask; execute runs tasks
        // one at a time in call order.
        mSortTask = new SortTask();
        mSortTask.execute();
    }

    public void onPageSelected() {

    }
}
