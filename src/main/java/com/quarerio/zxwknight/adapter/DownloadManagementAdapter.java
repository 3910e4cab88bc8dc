/*
 * Lists the saved download records in a RecyclerView with each one's name, size, progress and
 * state, and lets the user pause, resume, retry or open a download, or tick rows for bulk actions.
 * Records come from DownloadEntryManager into list. Each bind creates an AnyRunnModule whose
 * start, stop, resume and cancel calls drive Aria tasks, and whose callbacks write progress and
 * the condition back to the record and the database. The condition strings Downloading,
 * DownloadStop, DownloaError and DownloaOut are the shared state that setImage, both click
 * handlers and the callbacks read and write. Selection mode is switched with setIsShow and
 * setIsCheckAll, and the ticked records are kept in urlList; getEntry reloads the records and
 * notifyList resets the selection and redraws.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.greendao.DownloadEntry;
import com.quarerio.zxwknight.greendao.DownloadEntryManager;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.AnyRunnModule;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row in the shown code is addressed by the adapter position captured at bind time, and each
 * callback rereads list.get(mPosition), so list must stay index-aligned with what the RecyclerView
 * shows.
 */
public class DownloadManagementAdapter extends RecyclerView.Adapter<DownloadManagementAdapter.MyHolder> {
    private boolean isShow = false;//是否显示删除选择
    private boolean isCheckAll = false; //是否全选
    private List<DownloadEntry> list;//数据
    private List<DownloadEntry> urlList;//勾选后数据
    private Context context;
    /**
     * When true, the first bind of position 0 starts that record's download; the flag is then
     * cleared so later rebinds of that row do not start it again.
     */
    private boolean isDownload;
    /**
     * notifyList calls this when the list is empty, so it has to be set before notifyList runs on
     * an empty list.
     */
    private OnItemShowClickListener listener;//列表为空时的监听器

    /**
     * The records are read from the database once, here; after that only getEntry reloads them.
     */
    public DownloadManagementAdapter(Context context, boolean isDownload) {
        this.context = context;
        this.isDownload = isDownload;
        //数据库查询数据
        list = new DownloadEntryManager().queryDownloadAll();
        //初始化勾选后数据
        urlList = new ArrayList<>();
    }

    //item的监听事件
    public interface OnItemShowClickListener {
        //列表数据为空
        void onBackGroundClick();
    }

    //item的监听接口
    public void setOnItemShowClickListener(OnItemShowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadManagementAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_management_item, parent, false);
        DownloadManagementAdapter.MyHolder holder = new DownloadManagementAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Final so the click handlers and download callbacks created below can capture it; they
        // use this bind-time index, not a later position.
        final int mPosition = holder.getBindingAdapterPosition();
        // A fresh module per bind, so each row gets its own progress listener, registered at the
        // end of this method.
        final AnyRunnModule module = new AnyRunnModule(context);
        /** 是否需要立马开始下载任务 */
        if (isDownload) {
            if (mPosition == 0) {
                isDownload = false;
                // A return of -1 is treated as failure to create the task, and the record is
                // marked DownloaError; otherwise the task id is stored so that later stop and
                // resume calls can find it.
                long mTask = module.start(list.get(mPosition).getUrl(), list.get(mPosition).getFilePath());
                if (mTask == -1) {
                    list.get(mPosition).setCondition("DownloaError");
                    new DownloadEntryManager().update(list.get(mPosition));
                } else {
                    list.get(mPosition).setTaskId(mTask);
                    list.get(mPosition).setCondition("Downloading");
                    new DownloadEntryManager().update(list.get(mPosition));
                }
            }
        }
        //下载状态的显示
        setImage(holder, mPosition);
        /** 恢复界面时，同步数据勾选 **/
        if (isShow) {
            holder.cbx.setVisibility(View.VISIBLE);
        } else {
            holder.cbx.setVisibility(View.GONE);
            // Leaving selection mode drops every pending tick. Because this runs on each bind, the
            // selection is emptied as soon as any row is rebound while isShow is false.
            urlList.clear();
        }
        // The enabled flag of cbx doubles as the checked state. With select-all on, each bound row
        // adds its entry to urlList once; otherwise the tick follows urlList.
        if (isCheckAll) {
            //全部勾选
            holder.cbx.setEnabled(true);
            //添加至可操作数据
            if (!urlList.contains(list.get(mPosition))) {
                // The contains check keeps a record from being added twice when its row is bound
                // again, so urlList.size() can be compared with list.size() below.
                urlList.add(list.get(mPosition));
            }
        } else {
            //按已选数据恢复勾选
            holder.cbx.setEnabled(urlList.contains(list.get(mPosition)));
        }
        /** 业务逻辑 **/
        //点击事件监听器
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap only toggles the tick; it never opens the file.
                if (isShow) {
                    if (holder.cbx.isEnabled()) {
                        //对对勾填充进行取消
                        holder.cbx.setEnabled(false);
                        //删除至可操作数据
                        urlList.remove(list.get(mPosition));
                    } else {
                        //将图片处理成对勾选中样式
                        holder.cbx.setEnabled(true);
                        //将该条数据添加至可操作数据
                        urlList.add(list.get(mPosition));
                    }
                    //判断可操作数据与总数据相同，全选
                    if (urlList.size() == list.size()) {
                        isCheckAll = true;
                    } else {
                        isCheckAll = false;
                    }
                } else {
                    //判断已经下载的文件是否还存在
                    if (list.get(mPosition).getCondition().equals("DownloaOut") && FileUtil.fileIsExists(list.get(mPosition).getFilePath())) {
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance to
                        // the front and delivers the path to it, instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("path", list.get(mPosition).getFilePath());
                        context.startActivity(intent);
                    } else if (!FileUtil.fileIsExists(list.get(mPosition).getFilePath())) {
                        BToast.showToast(context, holder.textCondition.getText().toString(), 2000);
                    }
                }
            }
        });
        //下载状态的点击事件监听
        holder.imageCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state icon is ignored in selection mode. Otherwise it acts as a state
                // machine: Downloading stops, DownloadStop resumes or restarts, DownloaError
                // retries, DownloaOut does nothing.
                if (!isShow) {
                    if (list.get(mPosition).getCondition().equals("Downloading")) {
                        //停止下载
                        List<DownloadEntity> downloadEntity = Aria.download(context).getDownloadEntity(list.get(mPosition).getUrl());
                        if (downloadEntity != null) {
                            for (DownloadEntity entity : downloadEntity) {
                                if (entity.getFilePath().equals(list.get(mPosition).getFilePath())) {
                                    module.stop(entity.getId());
                                    list.get(mPosition).setTaskId(entity.getId());
                                    list.get(mPosition).setCondition("DownloadStop");
                                    new DownloadEntryManager().update(list.get(mPosition));
                                    // The icons are swapped: a stopped row shows the download
                                    // icon, and a running row shows the continue icon.
                                    holder.imageCondition.setImageResource(R.mipmap.download_management_download);
                                    holder.textCondition.setText(R.string.download_management_Condition3);
                                }
                            }
                        }
                    } else if (list.get(mPosition).getCondition().equals("DownloadStop")) {
                        //如果当前任务未开启
                        List<DownloadEntity> downloadEntity = Aria.download(context).getDownloadEntity(list.get(mPosition).getUrl());
                        if (downloadEntity != null) {
                            for (DownloadEntity entity : downloadEntity) {
                                if (entity.getFilePath().equals(list.get(mPosition).getFilePath())) {
                                    // Resume reuses the existing Aria entity, so the part already
                                    // downloaded is kept.
                                    module.resume(entity.getId());
                                    list.get(mPosition).setTaskId(entity.getId());
                                    list.get(mPosition).setCondition("Downloading");
                                    new DownloadEntryManager().update(list.get(mPosition));
                                    holder.imageCondition.setImageResource(R.mipmap.download_management_continue);
                                    holder.textCondition.setText(R.string.download_management_Condition2);
                                }
                            }
                        } else {
                            //当前任务丢失
                            BToast.showToast(context, R.string.dlwnload_task_lose, 2000);
                            //删除文件
                            FileUtil.deleteFile(new File(list.get(mPosition).getFilePath()));
                            //创建新的任务
                            long mTask = module.start(list.get(mPosition).getUrl(), list.get(mPosition).getFilePath());
                            if (mTask == -1) {
                                list.get(mPosition).setCondition("DownloaError");
                                new DownloadEntryManager().update(list.get(mPosition));
                            } else {
                                list.get(mPosition).setTaskId(mTask);
                                list.get(mPosition).setCondition("Downloading");
                                new DownloadEntryManager().update(list.get(mPosition));
                            }
                        }
                    } else if (list.get(mPosition).getCondition().equals("DownloaError")) {
                        List<DownloadEntity> downloadEntity = Aria.download(context).getDownloadEntity(list.get(mPosition).getUrl());
                        //如果为下载失败状态
                        if (downloadEntity != null) {
                            for (DownloadEntity entity : downloadEntity) {
                                if (entity.getFilePath().equals(list.get(mPosition).getFilePath())) {
                                    // The retry starts a new task from the entity's own URL and
                                    // path, not from the record's fields; on success the new task
                                    // id replaces the old one.
                                    long mTask = module.start(entity.getUrl(), entity.getFilePath());
                                    if (mTask == -1) {
                                        BToast.showToast(context, R.string.dlwnload_create_task_reeor, 2000);
                                        list.get(mPosition).setCondition("DownloaError");
                                        new DownloadEntryManager().update(list.get(mPosition));
                                    } else {
                                        list.get(mPosition).setTaskId(mTask);
                                        list.get(mPosition).setCondition("Downloading");
                                        new DownloadEntryManager().update(list.get(mPosition));
                                        holder.imageCondition.setImageResource(R.mipmap.download_management_continue);
                                        holder.textCondition.setText(R.string.download_management_Condition2);
                                    }
                                }
                            }
                        } else {
                            //删除文件
                            FileUtil.deleteFile(new File(list.get(mPosition).getFilePath()));
                            //创建新的任务
                            long mTask = module.start(list.get(mPosition).getUrl(), list.get(mPosition).getFilePath());
                            if (mTask == -1) {
                                BToast.showToast(context, R.string.dlwnload_create_task_reeor, 2000);
                                list.get(mPosition).setCondition("DownloaError");
                                new DownloadEntryManager().update(list.get(mPosition));
                            } else {
                                list.get(mPosition).setTaskId(mTask);
                                list.get(mPosition).setCondition("Downloading");
                                new DownloadEntryManager().update(list.get(mPosition));
                            }
                        }
                    } else if (list.get(mPosition).getCondition().equals("DownloaOut")) {
                        //已下载完不做处理
                    }
                }
            }
        });
        holder.fileName.setText(list.get(mPosition).getFileName());
        holder.fileSize.setText(FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
        // Multiplying by 100L before dividing keeps the percentage in integer math, for example
        // 512 of 2048 bytes gives 51200 / 2048 = 25. A size of zero is shown as 0 instead of
        // dividing by zero.
        int mProgress = list.get(mPosition).getOverAllSize() != 0 ? (int) (list.get(mPosition).getDownloaded() * 100L / list.get(mPosition).getOverAllSize()) : 0;
        holder.progressBar.setProgress(mProgress);
        holder.icon.setImageResource(R.mipmap.download_management_icon);
        /** 下载状态变更监听 **/
        module.setOnProClickListener(new AnyRunnModule.OnProClickListener() {
            @Override
            public void onProClick(DownloadTask task) {
                if (task != null && list.size() > 0 && mPosition < list.size() && task.getFilePath().equals(list.get(mPosition).getFilePath())) {
                    // Records created without a known size get it from the task on the first
                    // callback, and the size label is updated to match.
                    if (list.get(mPosition).getOverAllSize() == 0) {
                        list.get(mPosition).setOverAllSize(task.getDownloadEntity().getFileSize());
                        holder.fileSize.setText(FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
                    }
                    long overProgress = list.get(mPosition).getOverAllSize() != 0L ? task.getDownloadEntity().getCurrentProgress() * 100L / list.get(mPosition).getOverAllSize() : 0L;
                    holder.progressBar.setProgress((int) overProgress);
                    list.get(mPosition).setDownloaded(task.getDownloadEntity().getCurrentProgress());
                    // The byte count is written to the database on each progress callback, so a
                    // later reload shows the last reported progress.
                    new DownloadEntryManager().update(list.get(mPosition));
                }
            }

            @Override
            public void onOverClick(DownloadTask task) {
                if (task != null && list.size() > 0 && mPosition < list.size() && task.getFilePath().equals(list.get(mPosition).getFilePath())) {
                    if (list.get(mPosition).getOverAllSize() == 0) {
                        list.get(mPosition).setOverAllSize(task.getDownloadEntity().getFileSize());
                        holder.fileSize.setText(FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
                    }
                    long overProgress = list.get(mPosition).getOverAllSize() != 0L ? task.getDownloadEntity().getCurrentProgress() * 100L / list.get(mPosition).getOverAllSize() : 0L;
                    holder.progressBar.setProgress((int) overProgress);
                    //重命名
                    String oldPath = new File(list.get(mPosition).getFilePath()).getParentFile().getPath() + "/" + list.get(mPosition).getFileName();
                    String newPath = FileUtil.renameTo(list.get(mPosition).getFilePath(), oldPath);
                    // The rename reads getFilePath before setFilePath replaces it further down;
                    // swapping these steps would try to rename a file that does not exist yet.
                    new File(list.get(mPosition).getFilePath()).renameTo(new File(newPath));
                    list.get(mPosition).setDownloaded(task.getDownloadEntity().getCurrentProgress());
                    list.get(mPosition).setCondition("DownloaOut");
                    list.get(mPosition).setFilePath(newPath);
                    // A task id of 0 marks that the finished record no longer points to a live
                    // task; the Aria task itself is cancelled at the end of this handler.
                    list.get(mPosition).setTaskId(0);
                    new DownloadEntryManager().update(list.get(mPosition));
                    holder.imageCondition.setImageResource(R.mipmap.download_management_success);
                    holder.textCondition.setText(R.string.download_management_Condition4);
                    HashMap<String, String> map = new HashMap<>();
                    // The analytics event is keyed by the record's type, with the readable size
                    // string as its value.
                    map.put(list.get(mPosition).getType(), FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
                    MobclickAgent.onEvent(context, "DownloadManager_DownloadFinishSize", map);
                    // The LIST_REFRESH event is posted before the task is cancelled, so
                    // subscribers get it even if the cancel triggers further callbacks.
                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                    //取消下载任务
                    module.cancel(task.getDownloadEntity().getId());
                }
            }

            @Override
            public void onStopClick(DownloadTask task) {
                if (task != null && list.size() > 0 && mPosition < list.size() && task.getFilePath().equals(list.get(mPosition).getFilePath())) {
                    if (list.get(mPosition).getOverAllSize() == 0) {
                        list.get(mPosition).setOverAllSize(task.getDownloadEntity().getFileSize());
                        holder.fileSize.setText(FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
                    }
                    long overProgress = list.get(mPosition).getOverAllSize() != 0L ? task.getDownloadEntity().getCurrentProgress() * 100L / list.get(mPosition).getOverAllSize() : 0L;
                    holder.progressBar.setProgress((int) overProgress);
                    list.get(mPosition).setDownloaded(task.getDownloadEntity().getCurrentProgress());
                    // A stop reported by Aria is saved as DownloadStop with the last byte count,
                    // so a later tap on the icon takes the resume path.
                    list.get(mPosition).setCondition("DownloadStop");
                    new DownloadEntryManager().update(list.get(mPosition));
                    holder.imageCondition.setImageResource(R.mipmap.download_management_download);
                    holder.textCondition.setText(R.string.download_management_Condition3);
                }

            }

            @Override
            public void onResumeClick(DownloadTask task) {
                Log.e("onResumeClick", mPosition + "");
                if (task != null && list.size() > 0 && mPosition < list.size() && task.getFilePath().equals(list.get(mPosition).getFilePath())) {
                    if (list.get(mPosition).getOverAllSize() == 0) {
                        list.get(mPosition).setOverAllSize(task.getDownloadEntity().getFileSize());
                        holder.fileSize.setText(FileUtil.getFileSize(list.get(mPosition).getOverAllSize()));
                    }
                    long overProgress = list.get(mPosition).getOverAllSize() != 0L ? task.getDownloadEntity().getCurrentProgress() * 100L / list.get(mPosition).getOverAllSize() : 0L;
                    holder.progressBar.setProgress((int) overProgress);
                    list.get(mPosition).setDownloaded(task.getDownloadEntity().getCurrentProgress());
                    list.get(mPosition).setCondition("Downloading");
                    new DownloadEntryManager().update(list.get(mPosition));
                    holder.imageCondition.setImageResource(R.mipmap.download_management_continue);
                    holder.textCondition.setText(R.string.download_management_Condition2);
                }
            }

            @Override
            public void onErrorClick(DownloadTask task) {
                //判断该实体类是否还存在
                if (list.size() > 0 && mPosition < list.size() && (list.get(mPosition).getTaskId() == -1 || (task != null && task.getFilePath().equals(list.get(mPosition).getFilePath())))) {
                    //任务被删除，任务取消
                    if (task != null) {
                        // The failed task is cancelled in Aria and the byte count reset to 0. The
                        // next tap on the icon then goes through the DownloaError branch.
                        Aria.download(this).load(task.getDownloadEntity().getId()).cancel();
                    }
                    list.get(mPosition).setDownloaded(0);
                    list.get(mPosition).setCondition("DownloaError");
                    new DownloadEntryManager().update(list.get(mPosition));
                    holder.imageCondition.setImageResource(R.mipmap.download_management_error);
                    holder.textCondition.setText(R.string.download_management_Condition1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, not the record, so they change when records move in the list.
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView cbx;//是否选中删除
        private ImageView icon;//图标
        private View view;//提示
        private TextView textView;//更多
        private TextView fileName;//文件名称
        private TextView fileSize;//文件大小
        private LinearLayout linearLayout;//主布局
        private ProgressBar progressBar;//进度条
        private TextView textCondition;//下载状态的文本
        private ImageView imageCondition;//下载状态的图标

        public MyHolder(View itemView) {
            super(itemView);
            cbx = (ImageView) itemView.findViewById(R.id.management_item_cbx);
            icon = (ImageView) itemView.findViewById(R.id.management_item_icon);
            view = itemView.findViewById(R.id.management_item_view);
            textView = (TextView) itemView.findViewById(R.id.management_item_text);
            fileName = (TextView) itemView.findViewById(R.id.management_item_textName);
            fileSize = (TextView) itemView.findViewById(R.id.management_item_textSize);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.management_item_linear);
            progressBar = (ProgressBar) itemView.findViewById(R.id.management_item_progressbar);
            textCondition = (TextView) itemView.findViewById(R.id.management_item_textCondition);
            imageCondition = (ImageView) itemView.findViewById(R.id.management_item_imageCondition);
        }
    }

    /**
     * 设置下载状态的显示
     **/
    private void setImage(MyHolder holder, int mPosition) {
        // Any other condition string leaves the icon and text as they were.
        if (list.get(mPosition).getCondition().equals("Downloading")) {
            holder.imageCondition.setImageResource(R.mipmap.download_management_continue);
            holder.textCondition.setText(R.string.download_management_Condition2);
        } else if (list.get(mPosition).getCondition().equals("DownloadStop")) {
            holder.imageCondition.setImageResource(R.mipmap.download_management_download);
            holder.textCondition.setText(R.string.download_management_Condition3);
        } else if (list.get(mPosition).getCondition().equals("DownloaError")) {
            holder.imageCondition.setImageResource(R.mipmap.download_management_error);
            holder.textCondition.setText(R.string.download_management_Condition1);
        } else if (list.get(mPosition).getCondition().equals("DownloaOut")) {
            holder.imageCondition.setImageResource(R.mipmap.download_management_success);
            // A finished record whose file is gone gets the Condition5 text, empty progress and
            // grey name and size.
            if (FileUtil.fileIsExists(list.get(mPosition).getFilePath())) {
                holder.textCondition.setText(R.string.download_management_Condition4);
            } else {
                holder.textCondition.setText(R.string.download_management_Condition5);
                holder.progressBar.setProgress(0);
                holder.fileName.setTextColor(Color.parseColor("#E7E7E6"));
                holder.fileSize.setTextColor(Color.parseColor("#E7E7E6"));
            }
        }
    }

    /**
     * 刷新列表数据
     **/
    public void notifyList() {
        //更改全选状态
        isCheckAll = false;
        //判断已选数据是否存在
        if (urlList != null) {
            urlList.clear();
        }
        //刷新数据前判空
        if (list.size() < 1) {
            listener.onBackGroundClick();
        }
        //刷新数据
        notifyDataSetChanged();
    }

    /**
     * 设置是否展示左侧选框
     **/
    public void setIsShow(boolean show) {
        // Setting this alone does not redraw; rows pick it up when next bound, and binding with
        // false also clears urlList.
        this.isShow = show;
    }

    /**
     * 是否展示左侧选框
     **/
    public boolean getIsShow() {
        return isShow;
    }

    /**
     * 设置是否全选
     **/
    public void setIsCheckAll(boolean isCheckAll) {
        // With true, each row that is bound afterwards adds its record to urlList; with false,
        // ticks follow urlList as it stands.
        this.isCheckAll = isCheckAll;
    }

    /**
     * 获取是否全选
     **/
    public boolean getIsCheckAll() {
        return isCheckAll;
    }

    /**
     * 获取选择内容
     **/
    public List<DownloadEntry> getEntryList() {
        // Returns the adapter's own selection list, not a copy, so changes to it by the caller
        // change which rows show as ticked.
        return urlList;
    }

    public void getEntry() {
        // Reloads the records and drops the selection but does not notify; a call such as
        // notifyList is needed before the new rows appear.
        list = new DownloadEntryManager().queryDownloadAll();
        urlList.clear();
    }

}
