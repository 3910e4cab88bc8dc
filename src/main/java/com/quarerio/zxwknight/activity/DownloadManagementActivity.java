/*
 * Lists download records through DownloadManagementAdapter and switches between the list and an
 * empty placeholder. The adapter holds the edit state (getIsShow) and the selection
 * (getEntryList), while the activity drives edit mode and deletion. Deleting cancels each matching
 * Aria task, removes the database record, then calls the adapter's getEntry and notifyList before
 * recomputing the empty state.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.DownloadManagementAdapter;
import com.quarerio.zxwknight.databinding.ActivityDownloadBinding;
import com.quarerio.zxwknight.greendao.DownloadEntry;
import com.quarerio.zxwknight.greendao.DownloadEntryManager;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.widgets.BToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: the download records with their state. With the extra "isDownload" the first (newest)
 * record starts downloading at once; "DownLoadBackName" is the text beside the back arrow. The edit
 * icon turns on selection, and pressed again deletes the selected records.
 */
public class DownloadManagementActivity extends BaseActivity {

    private ActivityDownloadBinding binding;
    private DownloadManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);
        String backName = getIntent().getStringExtra("DownLoadBackName");
        if (!TextUtils.isEmpty(backName)) {
            binding.downloadManagementTextName.setText(backName);
        }
        // The isDownload flag is only handed to the adapter; the activity itself starts no
        // download.
        adapter = new DownloadManagementAdapter(this, getIntent().getBooleanExtra("isDownload", false));
        // This callback can only show the placeholder; the list comes back only through the checks
        // after creation and deletion.
        adapter.setOnItemShowClickListener(() -> showEmpty(true));
        binding.downloadManagementRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.downloadManagementRecycler.setAdapter(adapter);
        // Checked once the adapter exists, so zero records open straight onto the placeholder.
        showEmpty(adapter.getItemCount() == 0);
        binding.downloadManagementBack.setOnClickListener(v -> finish());
        binding.downloadManagementEditCancel.setOnClickListener(v -> setEditMode(false));
        // One icon, three outcomes: outside edit mode it enters it; in edit mode with nothing
        // selected it shows a two-second toast; otherwise it asks for confirmation before
        // deleting.
        binding.downloadManagementEditImg.setOnClickListener(v -> {
            if (!adapter.getIsShow()) {
                setEditMode(true);
            } else if (adapter.getEntryList().isEmpty()) {
                BToast.showToast(this, R.string.select_no_file, 2000);
            } else {
                DialogUtil.deleteDownloadDialog(this, this::deleteSelected);
            }
        });
        // Opens the download folder in the main screen.
        binding.downloadManagementFileImg.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the back stack, closing
            // the screens above it, so the BookMark path reaches it through onNewIntent; without
            // one a new MainActivity is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("BookMark", BookmarkUtil.getMyDownloadPath(this));
            startActivity(intent);
        });
    }

    private void showEmpty(boolean empty) {
        binding.recoveryLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.downloadManagementRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Entering and leaving edit mode both clear select-all, and the full refresh redraws every row
     * so its check box shows or hides.
     */
    private void setEditMode(boolean edit) {
        adapter.setIsShow(edit);
        adapter.setIsCheckAll(false);
        binding.downloadManagementEditCancel.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the selected records. An unfinished download's task is cancelled with its partial
     * file; a finished file stays in the download folder.
     */
    private void deleteSelected() {
        // Iterates a copy, so the loop never walks the adapter's own selection list while records
        // are deleted.
        List<DownloadEntry> selected = new ArrayList<>(adapter.getEntryList());
        for (DownloadEntry entry : selected) {
            // "DownloaOut" must match the stored condition string exactly; only other records can
            // still have an Aria task.
            if (!"DownloaOut".equals(entry.getCondition())) {
                List<DownloadEntity> entities = Aria.download(this).getDownloadEntity(entry.getUrl());
                if (entities != null) {
                    for (DownloadEntity entity : entities) {
                        // One URL can have several Aria tasks; only the one writing to this
                        // record's temporary path is cancelled.
                        if (entity.getFilePath().equals(entry.getFilePath())) {
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }
                    }
                }
            }
            new DownloadEntryManager().deleteDownload(entry.getId());
        }
        // The empty check comes after both adapter calls, so it uses the count they leave.
        adapter.getEntry();
        setEditMode(false);
        adapter.notifyList();
        showEmpty(adapter.getItemCount() == 0);
    }
}
