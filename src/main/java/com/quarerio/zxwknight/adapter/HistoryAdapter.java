/*
 * Lists recently opened files of one history type ("book", "image", or any other value for
 * audio/video), loaded from HistoryEntryManager, and reopens a file with the viewer that fits it.
 * An edit mode shows a selection mark on each row, with selected entries gathered in `listHist`
 * and a select-all state held in `isCheckAll`. Opening an image or a media file first scans its
 * folder on a new thread. The sibling list is then passed back through `handler` to the thread
 * that built the adapter, which starts the viewer or player there. The notifyData variants and
 * setIsShow reload entries from the database and reset the selection.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.activity.MusicPlayActivity;
import com.quarerio.zxwknight.activity.TxtPreviewActivity;
import com.quarerio.zxwknight.activity.VideoPlayActivity;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.music.player.lib.manager.MusicPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyHolder> {

    private Context context;
    /**
     * Edit-mode flag: it controls only whether the selection mark is visible.
     */
    private boolean isShow = false;
    /**
     * History type used both to query the database and to choose row icons and the viewer on
     * click. The values "book" and "image" are checked, and anything else is treated as
     * audio/video.
     */
    private String historyType;
    /**
     * Select-all state. While true, each bind marks its row and refills `listHist` with every
     * entry in `list`.
     */
    private boolean isCheckAll = false;
    private OnHistoryClickListener listener;
    private List<HistoryEntry> list;
    /**
     * Entries selected in edit mode, handed to the host through getListHist.
     */
    private List<HistoryEntry> listHist;


    /**
     * The Handler is bound to the looper of the thread that constructs the adapter, so the
     * background scans below deliver their results on that thread. That thread is where activities
     * are started.
     */
    private Handler handler = new Handler( msg -> {
        handMessage(msg);
        return true;
    });

    /**
     * The null checks always pass here, because fields are null when the constructor runs. The
     * entries for the given type are loaded once.
     */
    public HistoryAdapter(Context context, String historyType) {
        this.context = context;
        this.historyType = historyType;
        if (list == null) {
            list = new HistoryEntryManager().queryTxtReaderModelAll(historyType);
        }
        if (listHist == null) {
            listHist = new ArrayList<>();
        }
    }

    private void handMessage( Message msg ){
        // what 1 carries an image path and its sibling files. The image is opened with that list,
        // then the host is told to dismiss through the listener.
        if (msg.what == 1) {
            List<FileBean> siblings = (List<FileBean>) msg.obj ;
            Bundle bundle = msg.getData();
            String filePath = bundle.getString("filePath" );
            FileUtil.openFile(context, new File(filePath), siblings, null);
            listener.dismiss();
        }else if( msg.what == 2 ){
            List<FileBean> siblings = (List<FileBean>) msg.obj ;
            String filePath = msg.getData().getString("filePath" );
            // For mp3, the music player is set up only if nothing is playing yet. The player's
            // playlist is the absolute paths of the mp3 files among the siblings.
            if (FileUtil.getFileType(new File(filePath)).equals("mp3")) {
                if (!MusicPlayerManager.getInstance().isPlaying()) {
                    FileUtil.initMusic(context);
                }
                ArrayList<String> listPath = new ArrayList<>();
                for (FileBean itemBean : siblings) {
                    if (FileUtil.getFileType(itemBean.getFile()).equals("mp3")) {
                        listPath.add(itemBean.getFile().getAbsolutePath());
                    }
                }

                Intent intent = new Intent(context, MusicPlayActivity.class);
                intent.putExtra("MusicPlayPath", filePath);
                intent.putExtra("MusicPlayName", new File(filePath).getName());
                intent.putStringArrayListExtra("MusicList", listPath);
                context.startActivity(intent);
            } else {
                // Any other type is treated as video. The video siblings go into
                // VideoPlayActivity's static videoList, not into the intent, so that field must be
                // set before startActivity.
                ArrayList<String> listPath = new ArrayList<>();
                for (FileBean itemBean : siblings) {
                    if (FileUtil.getFileType(itemBean.getFile()).equals("video")) {
                        listPath.add(itemBean.getFile().getAbsolutePath());
                    }
                }
                VideoPlayActivity.videoList = listPath;

                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("VideoPath", filePath);
                intent.putExtra("MusicPlaying", "false");
                context.startActivity(intent);
            }
        }
    }

    public void setHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recovery_recycler_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        if (isShow) {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }
        // A history entry whose file no longer exists is drawn in light grey.
        if (!FileUtil.fileIsExists(list.get(position).getFilePath())) {
            holder.name.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Under select-all, every bind empties `listHist` and copies all of `list` back in. The
        // selection therefore gets filled only once a row is bound, and an empty list leaves it
        // empty.
        if (isCheckAll) {
            holder.radioButton.setEnabled(true);
            listHist.clear();
            listHist.addAll(list);
        } else {
            // Outside select-all, the mark shows whether this entry is in `listHist`. The enabled
            // state doubles as the checked flag.
            if (listHist.indexOf(list.get(position)) != -1) {
                holder.radioButton.setEnabled(true);
            } else {
                holder.radioButton.setEnabled(false);
            }
        }
        if (historyType.equals("book")) {
            holder.imageView.setImageResource(R.mipmap.icon_txt);
        } else if (historyType.equals("image")) {
            Glide.with(context).load(list.get(position).getFilePath()).error(R.drawable.qr_support_image).into(holder.imageView);
            // Image rows hide the progress text but keep its space (INVISIBLE, not GONE).
            holder.bValue.setVisibility(View.INVISIBLE);
        } else {
            if (FileUtil.getFileType(new File(list.get(position).getFilePath())).equals("mp3")) {
                holder.imageView.setImageResource(R.drawable.history_audio_placeholder);
            } else {
                holder.imageView.setImageResource(R.drawable.history_video_placeholder);
            }
        }
        holder.timer.setText(TimeUtils.timeCompare(context, list.get(position).getLatestDate()));
        // The progress value is cast to int, which cuts off the fractional part. For example, 42.7
        // shows as "42%".
        holder.bValue.setText((int) list.get(position).getBValue() + "%");
        holder.name.setText(new File(list.get(position).getFilePath()).getName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound `position` can be out of
                // date. NO_POSITION means the row is being removed.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                //判断历史记录是否处于编辑状态
                if (holder.radioButton.getVisibility() == View.VISIBLE) {
                    if (holder.radioButton.isEnabled()) {
                        holder.radioButton.setEnabled(false);
                        // Entries are matched by id, not by object. The loop breaks right after
                        // remove because continuing to iterate a list after removing from it
                        // throws ConcurrentModificationException.
                        for (HistoryEntry entry : listHist) {
                            if (entry.getId().equals(list.get(pos).getId())) {
                                listHist.remove(entry);
                                break;
                            }
                        }
                        // Select-all is recalculated after each toggle. For example, with three
                        // entries and two selected, selecting the third makes both sizes 3 and
                        // sets `isCheckAll` to true.
                        if (listHist.size() == list.size()) {
                            isCheckAll = true;
                        } else {
                            isCheckAll = false;
                        }
                    } else {
                        listHist.add(list.get(pos));
                        holder.radioButton.setEnabled(true);
                        if (listHist.size() == list.size()) {
                            isCheckAll = true;
                        } else {
                            isCheckAll = false;
                        }
                    }
                } else {
                    if( ! FileUtil.fileIsExists(list.get(pos).getFilePath()) ){ //判断原文件是否存在
                        BToast.showToast(context, R.string.history_file, 3000);
                        return;
                    }

                    if (historyType.equals("book")) {
                        Intent intent = new Intent(context, TxtPreviewActivity.class);
                        intent.putExtra("filePath", list.get(pos).getFilePath());
                        intent.putExtra("txtName", new File(list.get(pos).getFilePath()).getName());
                        context.startActivity(intent);
                    } else if (historyType.equals("image")) {
                        final File file = new File(list.get(pos).getFilePath());
                        // MainActivity is first moved to the image's folder through its static
                        // instance. The folder listing is then built off the main thread, since
                        // scanning a large folder could stall the UI.
                        MainActivity.instance.openBookmark(file.getParent());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<FileBean> listBean = (ArrayList<FileBean>) FileUtil.getAllChildFiles(file.getParentFile());
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = listBean;
                                Bundle bundle = new Bundle();
                                bundle.putString("filePath", list.get(pos).getFilePath());
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        }).start();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Media scans use the extra getAllChildFiles arguments. Their
                                // results go to message 2, where they are filtered by mp3 or video
                                // type.
                                ArrayList<FileBean> listBean = (ArrayList<FileBean>) FileUtil.getAllChildFiles(new File(list.get(pos).getFilePath()).getParentFile(), false, 1, false);
                                Message msg = new Message();
                                msg.obj = listBean;
                                msg.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("filePath", list.get(pos).getFilePath());
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        }).start();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reloads the entries of the current type from the database, discards the selection and
     * select-all state, then redraws every row.
     */
    public void notifyData() {
        list =  new HistoryEntryManager().queryTxtReaderModelAll(historyType)  ;
        listHist.clear();
        isCheckAll = false;
        notifyDataSetChanged();
    }

    /**
     * Switches to another history type and reloads it, with the same selection reset as
     * notifyData().
     */
    public void notifyData(String historyType) {
        this.historyType = historyType;
        list = new HistoryEntryManager().queryTxtReaderModelAll(historyType);
        listHist.clear();
        isCheckAll = false;
        notifyDataSetChanged();
    }

    /**
     * Changing the mode also reloads the entries, so entering or leaving edit mode always starts
     * with nothing selected.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        notifyData();
    }

    /**
     * Toggles select-all despite its name. Turning it off clears `listHist` at once, while turning
     * it on leaves `listHist` to be filled by the binds that notifyDataSetChanged triggers.
     */
    public void getIsCheckAll() {
        if (isCheckAll) {
            isCheckAll = false;
            listHist.clear();
        } else {
            isCheckAll = true;
        }
        notifyDataSetChanged();
    }

    /**
     * The selection list object itself is returned, so later clears by this adapter also empty the
     * caller's reference.
     */
    public List<HistoryEntry> getListHist() {
        return listHist;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView timer;
        TextView bValue;
        ImageView imageView;
        RelativeLayout layout;
        ImageView radioButton;

        public MyHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.recovery_relative);
            imageView = itemView.findViewById(R.id.recovery_image_icon);
            name = itemView.findViewById(R.id.recovery_item_text);
            bValue = itemView.findViewById(R.id.recovery_item_text3);
            timer = itemView.findViewById(R.id.recovery_item_text2);
            radioButton = itemView.findViewById(R.id.recovery_cbx);
        }
    }

    /**
     * dismiss is called after an image is opened from history, so the host can close the history
     * view.
     */
    public interface OnHistoryClickListener {
        void dismiss();
    }
}
