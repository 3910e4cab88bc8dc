/*
 * Lists history entries of three types, "book", "video" and "image", through HistoryAdapter,
 * starting on "book". The tab buttons restyle themselves and reload the adapter for one type. Edit
 * mode shows check boxes and a bottom bar for select-all and delete. Delete opens a popup that
 * removes either only the records or the records and their files, working on a background thread.
 * That thread posts an EventBusBean, which this activity receives on the main thread to reload the
 * adapter. It is registered with EventBus only between onCreate and onDestroy.
 */
package com.quarerio.zxwknight.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.HistoryAdapter;
import com.quarerio.zxwknight.databinding.ActivityHistoryBinding;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.greendao.TxtReaderGreenDaoManager;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.HistoryDeletePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate through data binding; every handler reads views from it.
     */
    private ActivityHistoryBinding binding;
    private HistoryAdapter adapter;

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; EventBus keeps a reference to a registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initView() {
        MobclickAgent.onEvent(this, "History_Record_Show");

        binding.historyEditImg.setOnClickListener(this);
        binding.historyBackImg.setOnClickListener(this);
        binding.historyVideoBtn.setOnClickListener(this);
        binding.historyBookBtn.setOnClickListener(this);
        binding.historyPopupwindowCheckAll.setOnClickListener(this);
        binding.historyPopupwindowDelete.setOnClickListener(this);
        binding.historyCancel.setOnClickListener(this);
        binding.historyPhoto.setOnClickListener(this);

        binding.historyVideoBtn.getPaint().setFakeBoldText(true);
        binding.historyBookBtn.getPaint().setFakeBoldText(true);

        //设置 RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //适配器
        adapter = new HistoryAdapter(this, "book");

        binding.historyRecycler.setLayoutManager(linearLayoutManager);
        binding.historyRecycler.setAdapter(adapter);

        HistoryEntryManager manager = new HistoryEntryManager();//数据库管理对象

        //当显示内容为 0 时显示提示语
        if (manager.queryTxtReaderModelAll("book").size() < 1) {
            BToast.showToast(this,R.string.history_Btoast,3000);
        }

        // Lets the adapter close this screen by routing its dismiss request to onBackPressed.
        adapter.setHistoryClickListener(new HistoryAdapter.OnHistoryClickListener() {
            @Override
            public void dismiss() {
                HistoryActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; ids not listed here are ignored.
        switch (v.getId()) {
            // Enters edit mode: shows the bar and cancel button, hides the edit icon and makes the
            // adapter show selection; history_cancel reverses each step.
            case R.id.history_edit_img://编辑历史记录
                binding.historyRelative.setVisibility(View.VISIBLE);
                binding.historyCancel.setVisibility(View.VISIBLE);
                binding.historyEditImg.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setIsShow(true);
                }
                break;
            case R.id.history_back_img://返回
                onBackPressed();
                break;
            case R.id.history_videoBtn://视频
                MobclickAgent.onEvent(this,"History_Record_Click","History_Media");
                historySwitch("video");
                break;
            case R.id.history_bookBtn://书籍
                MobclickAgent.onEvent(this,"History_Record_Click","History_Book");
                historySwitch("book");
                break;
            case R.id.history_popupwindow_checkAll://全选
                MobclickAgent.onEvent(this,"History_Record_Click","History_CheckAll");
                if (adapter != null) {
                    adapter.getIsCheckAll();
                }
                break;
            case R.id.history_popupwindow_delete://删除
                popupWindowDelete();
                break;
            case R.id.history_cancel: //取消编辑历史记录
                binding.historyRelative.setVisibility(View.GONE);
                binding.historyCancel.setVisibility(View.GONE);
                binding.historyEditImg.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setIsShow(false);
                }
                break;
            case R.id.history_photo://图片
                MobclickAgent.onEvent(this,"History_Record_Click","History_photo");
                historySwitch("image");
                break;
        }
    }

    //删除按钮点击事件
    private void popupWindowDelete() {
        // Continues only when the adapter's getListHist returns at least one entry; otherwise it
        // shows the history_toast message.
        if (adapter != null && adapter.getListHist().size() > 0) {
            View v = getLayoutInflater().inflate(R.layout.history_delete_popupwindow, null);
            HistoryDeletePopupWindow popupWindow = new HistoryDeletePopupWindow(this, v);
            popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            // Captured once, when the popup opens; both delete callbacks later iterate this same
            // list object on a worker thread.
            List<HistoryEntry> list = adapter.getListHist(); //获取到选中的列表

            popupWindow.setOnHistoryClickListener(new HistoryDeletePopupWindow.OnHistoryClickListener() {
                @Override
                public void onDeleteRecordClick() {
                    popupWindow.dismiss();

                    // Database work runs off the main thread; the result returns through EventBus,
                    // which delivers it on the main thread because the subscriber uses
                    // ThreadMode.MAIN.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(HistoryActivity.this,"History_Record_Click","History_Delete_Record");
                            // Deletes each entry's history row by id, using a new manager for each
                            // entry.
                            for (HistoryEntry entry : list) {
                                HistoryEntryManager manager = new HistoryEntryManager();
                                manager.deleteHistory(entry.getId());
                            }
                            EventBus.getDefault().post(new EventBusBean(DELETE_FILE));
                        }
                    }).start();
                }


                @Override
                public void onDeleteRecordAndFileClick() {
                    popupWindow.dismiss();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(HistoryActivity.this,"History_Record_Click","History_Delete_RecordAndFile");

                            // For each entry, the file is moved to trash, the history row is
                            // deleted, and for "book" entries the first reader record matching the
                            // file path is deleted too.
                            for (HistoryEntry entry : list) {
                                FileUtil.deleteFileToTrash(new File(entry.getFilePath()),HistoryActivity.this);
                                new HistoryEntryManager().deleteHistory(entry.getId());
                                if (entry.getType().equals("book")) {
                                    // Any exception in this lookup is swallowed, for example
                                    // get(0) throwing on an empty result, so the loop continues
                                    // with the next entry.
                                    try {
                                        new TxtReaderGreenDaoManager().deleteTxtReader(new TxtReaderGreenDaoManager().queryTxtReaderModelAll(entry.getFilePath()).get(0).getId());
                                    } catch (Exception e) {

                                    }
                                }
                            }
                            // LIST_REFRESH is received but does nothing in onEventBus; the
                            // DELETE_FILE event is the one that reloads the adapter.
                            EventBus.getDefault().post(new EventBusBean(LIST_REFRESH));
                            EventBus.getDefault().post(new EventBusBean(DELETE_FILE));
                        }
                    }).start();
                }
            });


        } else {
            BToast.showToast(this, R.string.history_toast,3000);
        }
    }

    //视频等切换及显示内容为 0 时显示的提示语
    private void historySwitch(String type) {
        // Each branch gives its own button the selected background and white text and gives the
        // other two their unselected background and "#f4cf50" text. It then reloads the adapter
        // for that type and shows a toast when the database has no entries of the type.
        if (type.equals("book")) {
            binding.historyBookBtn.setBackgroundResource(R.drawable.history_button1);
            binding.historyBookBtn.setTextColor(Color.WHITE);
            binding.historyVideoBtn.setBackgroundResource(R.drawable.history_button5);
            binding.historyVideoBtn.setTextColor(Color.parseColor("#f4cf50"));
            binding.historyPhoto.setBackgroundResource(R.drawable.history_button4);
            binding.historyPhoto.setTextColor(Color.parseColor("#f4cf50"));

            if (adapter != null) {
                adapter.notifyData("book");
                //当显示内容为 0 时显示提示语
                if (new HistoryEntryManager().queryTxtReaderModelAll("book").size() < 1) {
                    BToast.showToast(this,R.string.history_Btoast,5000);
                }
            }
        } else if (type.equals("video")) {
            binding.historyBookBtn.setBackgroundResource(R.drawable.history_button3);
            binding.historyBookBtn.setTextColor(Color.parseColor("#f4cf50"));
            binding.historyVideoBtn.setBackgroundResource(R.drawable.history_button6);
            binding.historyVideoBtn.setTextColor(Color.WHITE);
            binding.historyPhoto.setBackgroundResource(R.drawable.history_button4);
            binding.historyPhoto.setTextColor(Color.parseColor("#f4cf50"));

            if (adapter != null) {
                adapter.notifyData("video");
                //当显示内容为 0 时显示提示语
                if (new HistoryEntryManager().queryTxtReaderModelAll("video").size() < 1) {
                    BToast.showToast(this,R.string.history_Btoast,2000);
                }
            }
        } else if (type.equals("image")) {
            binding.historyBookBtn.setBackgroundResource(R.drawable.history_button3);
            binding.historyBookBtn.setTextColor(Color.parseColor("#f4cf50"));
            binding.historyVideoBtn.setBackgroundResource(R.drawable.history_button5);
            binding.historyVideoBtn.setTextColor(Color.parseColor("#f4cf50"));
            binding.historyPhoto.setBackgroundResource(R.drawable.history_button2);
            binding.historyPhoto.setTextColor(Color.WHITE);

            if (adapter != null) {

                adapter.notifyData("image");
                //当显示内容为 0 时显示提示语
                if (new HistoryEntryManager().queryTxtReaderModelAll("image").size() < 1) {
                    BToast.showToast(this,R.string.history_Btoast,2000);
                }
            }
        }
    }

    /**
     * Compile-time constants are required here because onEventBus uses them as switch case labels.
     */
    private static final String DELETE_FILE = "DELETE_FILE";  //删除通知
    private static final String LIST_REFRESH = "LIST_REFRESH";//列表刷新

    //deleteFile相应的选项删除后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean bean) {
        switch (bean.getType()) {
            case DELETE_FILE:
                if (adapter != null) {
                    // Reloads through the adapter's no-argument notifyData, which keeps whatever
                    // type it was last set to.
                    adapter.notifyData();
                }
                break;

            case LIST_REFRESH:
               break;
        }
    }
}
