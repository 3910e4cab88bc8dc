/*
 * Lists a folder's files in a RecyclerView and runs in one of two modes. In normal mode a tap
 * opens a file or enters a folder, and the more icon opens a copy/cut/delete menu. In multi-select
 * mode a tap toggles the row in listItem, and each checkbox's enabled state stands for its checked
 * state. Entering a folder or deleting a file sets filePath, then startThread lists that folder
 * off the main thread and posts the result to handler. handleMessage then swaps list and calls
 * notifyData(false), which clears the selection, reports emptiness to the listener and redraws.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.RecoveryPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecoveryAdapter extends RecyclerView.Adapter<RecoveryAdapter.MyHolder> {
    private Context context;
    private List<FileBean> list;  //当前显示的数据
    private List<FileBean> listItem;//选中的数据
    /**
     * True while the multi-select checkboxes are shown; notifyData and setShow write it, and every
     * bind and tap reads it.
     */
    private boolean isShow = false;
    private boolean isCheckAll = false;//默认全选为false
    private OnItemShowClickListener
            listener;
    /**
     * Folder that startThread lists; it stays empty until a folder is entered or setFilePath is
     * called, and onDeleteClick falls back to BookmarkUtil.getRecover while it is empty.
     */
    private String filePath = "";
    private AsyncImageLoader asyncImageLoader;

    //监听事件:监听item点击
    public interface OnItemShowClickListener {
        /**
         * Receives true when the list is empty at a notifyData call and false otherwise.
         */
        void onBackGroundClick(boolean isData);
    }
    //设置监听器
    public void setOnItemShowClickListener(OnItemShowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the caller's list by reference, so later changes to it appear after a notify call; the
     * selection starts as a new empty list.
     */
    public RecoveryAdapter(Context context, List<FileBean> list) {
        this.context = context;
        if (this.list == null) {
            this.list = list;
        }
        if (listItem == null) {
            listItem = new ArrayList<FileBean>();
        }
        asyncImageLoader = new AsyncImageLoader();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recovery_recycler_item, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.text1.setEllipsize(FileUtil.setTruncationMode(context));
        holder.text1.setText(list.get(position).getFile().getName());
        //获取时间
        holder.text2.setText(TimeUtils.timeCompare(context, list.get(position).getFile().lastModified()));

        // 设置不可点击  默认为false所以都是false
        holder.cbx.setEnabled(false);

        //文件图标,设置图片
        int fileIcon = FileUtil.getFileIcon(list.get(position).getFile());
        // Images load straight from the file, video and music try a cached thumbnail beside the
        // file, and every other type gets a fixed icon.
        if (fileIcon == R.drawable.ic_file_img) {
            Glide.with(context)
                    .load(list.get(position).getFile())
                    .into(holder.icon);
        } else if (fileIcon == R.drawable.ic_file_video || fileIcon == R.drawable.ic_file_music) {
            File itemFile = list.get(position).getFile();
            File parentFile = itemFile.getParentFile();
            //创建媒体缩略图的路径
            String thumbPath = parentFile.getAbsolutePath() + "/." + itemFile.getName().replace("." + FileUtil.getFormatName(itemFile.getName()), "_thumb.jpg");
            // The thumbnail is a dot-prefixed file in the same folder: for /sdcard/a/clip.mp4, if
            // getFormatName returns mp4, it is /sdcard/a/.clip_thumb.jpg.
            if (FileUtil.fileIsExists(thumbPath)) {
                Glide.with(context).load(new File(thumbPath)).into(holder.icon);
            } else {
                // With no thumbnail on disk, AsyncImageLoader is asked for one under the same
                // dot-prefixed name, and the generic icon set just below shows until its callback
                // fires.
                asyncImageLoader.loadDrawable(context, itemFile.getAbsolutePath(), "." + itemFile.getName().replace("." + FileUtil.getFormatName(itemFile.getName()), "_thumb.jpg"), new AsyncImageLoader.ImageCallback() {
                    @Override
                    public void imageLoaded(String path, String result) {
                        // The holder may be rebound to another file before the callback arrives,
                        // so the thumbnail is applied only if the holder still has a position and
                        // that row still holds this file; a result containing NullMap is skipped.
                        int pos = holder.getAdapterPosition();
                        if (!result.contains("NullMap") && pos != RecyclerView.NO_POSITION
                                && list.get(pos).getFile().equals(itemFile)) {
                            Glide.with(context).load(new File(path)).into(holder.icon);
                        }
                    }
                });
                Glide.with(context).load(fileIcon).into(holder.icon);
            }
        } else {
            holder.icon.setImageResource(FileUtil.getFileIcon(list.get(position).getFile()));
        }
        // Every rebind in multi-select mode with the all flag set checks this row and rebuilds
        // listItem from the whole list. Otherwise the row's check follows listItem.
        if (isShow) {// 显示多选框
            if (isCheckAll) {// 全选状态
                holder.cbx.setEnabled(true);
                // The selection is replaced rather than appended, so binding many rows in a row
                // does not add duplicates.
                listItem.clear();
                listItem.addAll(list);
            } else {// 全不选状态
                holder.cbx.setEnabled(listItem.contains(list.get(position)));
            }
            holder.cbx.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
        } else {// 隐藏
            // Any bind outside multi-select resets the all flag, so the next multi-select starts
            // with nothing checked.
            isCheckAll = false;
            holder.cbx.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先获取点击哪一个
                int position = holder.getAdapterPosition();
                // A holder whose row is being removed reports NO_POSITION, and its tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isShow) {// 显示多选框
                    if (holder.cbx.isEnabled()) {// 如果状态为选中
                        holder.cbx.setEnabled(false);// 设置为非选中
                        // 移除被取消选中的item
                        listItem.remove(list.get(position));
                        // isCheckAll follows whether every row is selected: with 3 rows,
                        // unchecking one leaves 2 != 3 and clears it.
                        if (listItem.size() == list.size()) {// 如果条目全部选中
                            isCheckAll = true;
                        } else {// 否则
                            isCheckAll = false;
                        }
                    } else {// 如果状态为非选中状态
                        holder.cbx.setEnabled(true);// 设置为选中
                        // 添加被选中的item
                        listItem.add(list.get(position));
                        // With 3 rows and 2 already checked, checking the third gives 3 == 3, so
                        // the all flag is set.
                        if (listItem.size() == list.size()) {// 条目全部选中
                            isCheckAll = true;
                        } else {// 否则
                            isCheckAll = false;
                        }
                    }

                } else {//不显示多选框的情况
                    if (list.get(position).getFile().isDirectory()) {//文件夹
                        // The listing runs in the background while notifyData(false) redraws the
                        // current list at once and clears any selection; the new folder's rows
                        // arrive later through handler.
                        filePath = list.get(position).getFile().getAbsolutePath();
                        startThread();
                        notifyData(false);
                    } else {//文件
                        // Passes the whole shown list to FileUtil.openFile along with the tapped
                        // file.
                        FileUtil.openFile(context, list.get(position).getFile(), list, null);
                    }
                }
            }
        });

        // The more icon is hidden in multi-select, yet its handler mirrors the row toggle; outside
        // multi-select it opens the per-file menu.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isShow) {// 显示多选框
                    if (holder.cbx.isEnabled()) {// 如果状态为选中
                        holder.cbx.setEnabled(false);// 设置为非选中
                        // 移除被取消选中的item
                        listItem.remove(list.get(position));
                        if (listItem.size() == list.size()) {// 如果条目全部选中
                            isCheckAll = true;
                        } else {// 否则
                            isCheckAll = false;
                        }
                    } else {// 如果状态为非选中状态
                        holder.cbx.setEnabled(true);// 设置为选中
                        // 添加被选中的item
                        listItem.add(list.get(position));
                        if (listItem.size() == list.size()) {// 条目全部选中
                            isCheckAll = true;
                        } else {// 否则
                            isCheckAll = false;
                        }
                    }
                } else {//不显示多选框的情况
                    // 查看更多
                    RecoveryPopupWindow recoveryMenuWindow = new RecoveryPopupWindow(context, holder.more);
                    // Each menu callback reads the holder's position again when it runs, not the
                    // position read at click time.
                    recoveryMenuWindow.setOnRecoveryClickListener(new RecoveryPopupWindow.OnRecoveryClickListener() {
                        @Override
                        public void onCopyClick() {
                            // 统计
                            MobclickAgent.onEvent(context, "Recovery_Action_Click", "Single_Copy");
                            // Records this one file as the copy source and clears the multi-file
                            // source; the cut flag is false here and true in onCutClick.
                            CopyPasteUtil.setmSourceFile(list.get(holder.getAdapterPosition()).getFile());
                            CopyPasteUtil.setmSourceFileList(null);
                            CopyPasteUtil.setIsCut(false);
                        }

                        @Override
                        public void onCutClick() {
                            // 统计
                            MobclickAgent.onEvent(context, "Recovery_Action_Click", "Single_Cut");
                            CopyPasteUtil.setmSourceFile(list.get(holder.getAdapterPosition()).getFile());
                            CopyPasteUtil.setmSourceFileList(null);
                            CopyPasteUtil.setIsCut(true);
                        }

                        @Override
                        public void onDeleteClick() {
                            // 统计
                            MobclickAgent.onEvent(context, "Recovery_Action_Click", "Single_Delete");
                            // The dialog gets a one-item list, then the folder is relisted, using
                            // the bookmarked recovery folder when no folder has been entered yet.
                            List<File> fileList = new ArrayList<>();
                            fileList.add(list.get(holder.getAdapterPosition()).getFile());
                            DialogUtil.showDeleteRecoveryFileDialog(context, fileList);
                            if (!TextUtils.isEmpty(filePath)) {
                                startThread();
                            } else {
                                filePath = BookmarkUtil.getRecover(context);
                                startThread();
                            }
                            notifyData(false);
                        }
                    });

                }
            }
        });
    }

    /**
     * Caches the row's views once per inflated item so that binds do not search the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView cbx, more, icon;
        private TextView text1, text2;
        private LinearLayout linear;
        private RelativeLayout layout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            cbx = itemView.findViewById(R.id.recovery_cbx);
            more = itemView.findViewById(R.id.recovery_more_img);
            icon = itemView.findViewById(R.id.recovery_image_icon);
            text1 = itemView.findViewById(R.id.recovery_item_text);
            text2 = itemView.findViewById(R.id.recovery_item_text2);
            linear = itemView.findViewById(R.id.recovery_linear);
            layout = itemView.findViewById(R.id.recovery_relative);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live selection list, so callers see later toggles and clears made through it.
     */
    public List<FileBean> getListItem() {
        return listItem;
    }

    public List<FileBean> getList() {
        return list;
    }

    public void setListItem(List<FileBean> listItem) {
        this.listItem = listItem;
    }

    /**
     * Sets the mode, empties the selection, reports whether list is empty, and redraws every row;
     * for example an empty folder gives onBackGroundClick(true). The listener is called without a
     * null check, so it must be set first.
     */
    public void notifyData(boolean show) {
        isShow = show;
        if (listItem != null) {
            listItem.clear();
        }
        if (list.size() < 1) {
            listener.onBackGroundClick(true);
        } else {
            listener.onBackGroundClick(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without redrawing; a notify call is needed afterwards for the rows to change.
     */
    public void setList(List<FileBean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Takes effect on the next bind: with isShow true, each rebind then checks its row and fills
     * the selection with every row.
     */
    public void setIsCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public boolean getIsCheckAll() {
        return isCheckAll;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    /**
     * Built on the thread that creates the adapter, which is where handleMessage runs; it always
     * reports the message as handled.
     */
    private Handler handler = new Handler(message -> {
        handleMessage(message);
        return true;
    });

    private void handleMessage(Message message) {
        // The cast relies on startThread being the only sender to this handler in this class.
        list = (List<FileBean>) message.obj;
        notifyData(false);
    }

    private void startThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new thread that reads filePath when it runs and posts the
                // child list for that folder.
                List<FileBean> arr = FileUtil.getAllChildFiles(new File(filePath));
                Message message = new Message();
                message.obj = arr;
                handler.sendMessage(message);
            }
        }).start();
    }
}
