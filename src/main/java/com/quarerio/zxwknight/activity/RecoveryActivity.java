/*
 * Lists the folder given by BookmarkUtil.getRecover and its subfolders, and offers an edit mode to
 * delete, cut or check all items. Each listing runs on a background thread from startThread. The
 * thread posts its result to a main-thread handler, tagged with a generation number so stale
 * results are dropped. The current folder is kept both in filePath and in the adapter's own path;
 * back navigation climbs parents until the root is reached. A DELETE_RECOVERY_FILE event on
 * EventBus reloads the current folder.
 */
package com.quarerio.zxwknight.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.RecoveryAdapter;
import com.quarerio.zxwknight.databinding.ActivityRecoveryBinding;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.RecoveryButtonPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecoveryActivity extends BaseActivity implements View.OnClickListener {
    private ActivityRecoveryBinding binding;
    private RecoveryAdapter adapter;
    private RecoveryButtonPopupWindow popupWindow;

    private boolean isBack = false;
    private String filePath = "";
    /**
     * Raised on every startThread call; a result message whose arg1 differs from it is stale and
     * is ignored.
     */
    private int mListingGeneration = 0;
    /**
     * The Handler is created with the activity on the main thread, so its callback runs there and
     * may touch views.
     */
    private final Handler handler = new Handler(msg -> {
        handleMessage(msg);
        return true;
    });

    /**
     * Applies a finished listing: stale generations are dropped, the empty-state layout is
     * toggled, and the first result builds the adapter while later results only replace its list.
     */
    private void handleMessage(Message msg) {
        if (msg.arg1 != mListingGeneration) {
            return;
        }
        List<FileBean> list = (List<FileBean>) msg.obj;
        // A null list and an empty list both show the recovery layout; only a non-empty list hides
        // it.
        if (list != null) {
            if (list.size() != 0) {
                binding.recoveryLayout.setVisibility(View.GONE);
            } else {
                binding.recoveryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.recoveryLayout.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(RecoveryActivity.this, LinearLayoutManager.VERTICAL, false);
            adapter = new RecoveryAdapter(RecoveryActivity.this, list);
            binding.recoveryRecycler.setLayoutManager(mLayoutManager);
            binding.recoveryRecycler.setAdapter(adapter);
            adapter.setOnItemShowClickListener(new RecoveryAdapter.OnItemShowClickListener() {

                @Override
                public void onBackGroundClick(boolean viewVisible) {
                    if (viewVisible) {
                        binding.recoveryLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.recoveryLayout.setVisibility(View.GONE);
                    }
                }
            });
            filePath = BookmarkUtil.getRecover(this);
        } else {
            adapter.setList(list);
            // notifyData(false) is the same call close() makes when leaving edit mode, so a reload
            // also resets that state.
            adapter.notifyData(false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recovery);
        // Registration is paired with the unregister in onDestroy, so onEventBus can only fire
        // between the two.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        binding.recoveryBackImg.setOnClickListener(this);
        binding.recoveryCancel.setOnClickListener(this);
        binding.recoveryEditImg.setOnClickListener(this);
        filePath = BookmarkUtil.getRecover(this);
        startThread();
    }

    private void startThread() {
        // Listing runs off the main thread. filePath is read when the thread runs, so callers set
        // it first. Each call starts a new thread; only the latest call's list is shown.
        final int generation = ++mListingGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FileBean> list = FileUtil.getAllChildFiles(new File(filePath));
                Message message = new Message();
                message.obj = list;
                message.arg1 = generation;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recovery_back_img:
                // isBack makes onBackPressed skip the folder-up logic and finish directly.
                isBack = true;
                onBackPressed();
                break;
            case R.id.recovery_cancel:
                close();
                break;
            case R.id.recovery_edit_img:
                // Before the first listing arrives the adapter is null, so tapping edit does
                // nothing.
                if (adapter != null) {
                    adapter.notifyData(true);
                    binding.recoveryCancel.setVisibility(View.VISIBLE);
                    binding.recoveryEditImg.setVisibility(View.GONE);
                    buttonPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup is created once and reused, but its button listener is set again on every show.
     */
    private void buttonPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new RecoveryButtonPopupWindow(RecoveryActivity.this);
        }
        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0, binding.recoveryRecycler);
        popupWindow.setOnButtonClickListener(new RecoveryButtonPopupWindow.OnButtonClickListener() {
            @Override
            public void onDeleteClick() {
                MobclickAgent.onEvent(RecoveryActivity.this, "Recovery_Action_Click", "Boxes_Delete");
                // Every item the adapter returns from getListItem goes to the delete dialog, and
                // edit mode is left right after the dialog is shown.
                if (adapter != null && adapter.getListItem().size() > 0) {
                    List<File> mSourceFileList = new ArrayList<>();
                    for (FileBean fileBean : adapter.getListItem()) {
                        mSourceFileList.add(fileBean.getFile());
                    }
                    DialogUtil.showDeleteRecoveryFileDialog(RecoveryActivity.this, mSourceFileList);
                    close();
                } else {
                    BToast.showToast(RecoveryActivity.this
                            , R.string.favorites_button_error, 2000);
                }
            }

            @Override
            public void onCutClick() {
                MobclickAgent.onEvent(RecoveryActivity.this, "Recovery_Action_Click", "Boxes_Cut");
                if (adapter != null && adapter.getListItem().size() > 0) {
                    if (adapter.getListItem().size() == 0){
                        BToast.showToast(RecoveryActivity.this,
                                R.string.select_no_file,
                                2000);
                        return;
                    }
                    List<File> mSourceFileList = new ArrayList<>();
                    for (FileBean fileBean : adapter.getListItem()) {
                        mSourceFileList.add(fileBean.getFile());
                    }
                    // Cut only records the files in CopyPasteUtil's static state with the cut flag
                    // set; nothing is moved here, and the single source file is cleared so only
                    // the list is used.
                    CopyPasteUtil.setmSourceFileList(mSourceFileList);
                    CopyPasteUtil.setmSourceFile(null);
                    CopyPasteUtil.setIsCut(true);
                    BToast.showToast(RecoveryActivity.this,
                            R.string.cut_success,
                            3000, 300);
                    adapter.notifyData(false);
                    close();
                } else {
                    BToast.showToast(RecoveryActivity.this
                            , R.string.favorites_button_error, 2000);
                }
            }

            @Override
            public void onCheckAll() {
                MobclickAgent.onEvent(RecoveryActivity.this, "Recovery_Action_Click", "Boxes_CheckAll");
                if (adapter != null) {
                    // Flips the adapter's check-all flag and redraws while staying in edit mode.
                    if (adapter.getIsCheckAll()) {
                        adapter.setIsCheckAll(false);
                        adapter.notifyData(true);
                    } else {
                        adapter.setIsCheckAll(true);
                        adapter.notifyData(true);
                    }
                }
            }
        });
    }

    /**
     * Leaves edit mode. Each step is null-guarded, so it can run before the first listing or
     * before the popup exists.
     */
    private void close() {
        if (adapter != null) {
            adapter.notifyData(false);
        }
        binding.recoveryCancel.setVisibility(View.GONE);
        binding.recoveryEditImg.setVisibility(View.VISIBLE);
        if (popupWindow != null)
            popupWindow.dismiss(binding.recoveryRecycler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        String type = event.getType();
        switch (type) {
            // Reloads the folder the adapter shows, or the root if the adapter has no path.
            // Nothing reloads before the first listing, because the adapter is still null.
            case "DELETE_RECOVERY_FILE":
                if (adapter != null) {
                    if (TextUtils.isEmpty(adapter.getFilePath())) {
                        filePath = BookmarkUtil.getRecover(this);
                        startThread();
                    } else {
                        filePath = adapter.getFilePath();
                        startThread();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button sets isBack, so it always finishes, and the flag is cleared
        // afterwards.
        if (isBack) {
            super.onBackPressed();
            isBack = false;
        } else {
            // For the system back key, an empty adapter path or the root finishes; a deeper folder
            // goes up one level instead. Example: at root/a/b, root/a is listed and stored as the
            // adapter path. With no adapter yet, the key does nothing.
            if (adapter != null) {
                if (TextUtils.isEmpty(adapter.getFilePath())) {
                    super.onBackPressed();
                } else {
                    if (adapter.getFilePath().equals(BookmarkUtil.getRecover(this))) {
                        super.onBackPressed();
                    } else {
                        String parentPath = new File(adapter.getFilePath()).getParentFile().getAbsolutePath();
                        filePath = parentPath;
                        startThread();
                        adapter.setFilePath(parentPath);
                    }
                }
            }
        }
    }

}
