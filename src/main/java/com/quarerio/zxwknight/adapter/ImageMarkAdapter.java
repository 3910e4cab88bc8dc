/*
 * Lists saved image marks that are loaded from ImageMarkEntryManager when the adapter is built.
 * Each row shows the mark's image through Glide, or an error icon and a different text color when
 * the file is gone, along with its title and latest date. The row's more button opens a popup to
 * rename or delete the mark; both actions change the same in-memory list and the store, then
 * redraw. Tapping a row gathers every image in the mark's directory and hands that path list and
 * the mark's index to ImageMarkListener.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.ImageMarkEntry;
import com.quarerio.zxwknight.greendao.ImageMarkEntryManager;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.BToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMarkAdapter extends RecyclerView.Adapter<ImageMarkAdapter.Holder> {
    /**
     * Filled once by queryDownloadAll; later rename and delete edits change this list in place and
     * are mirrored to the store, and it is not reloaded here.
     */
    private final List<ImageMarkEntry> list;
    private ImageMarkListener listener;
    private Context context;
    public ImageMarkAdapter(Context context,ImageMarkListener listener) {
        this.list=new ImageMarkEntryManager().queryDownloadAll();
        this.listener=listener;
        this.context=context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.image_mark_recycler_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Checked on every bind, so a file removed since the last bind appears as an error row the
        // next time that row is bound.
        boolean fileExists=new File(list.get(position).getFilePath()).exists();
        if (fileExists){
            holder.title.setTextColor(Color.parseColor("#FFFFFF"));
            holder.saveTime.setTextColor(Color.parseColor("#9a9a9a"));
            // Glide skips its memory cache for this load but keeps the data in its disk cache.
            Glide.with(context).load(list.get(position).getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
        }else {
            holder.title.setTextColor(Color.parseColor("#ff5000"));
            holder.saveTime.setTextColor(Color.parseColor("#ff5000"));
            holder.icon.setImageResource(R.mipmap.download_management_error);
        }
        holder.title.setText(list.get(position).getTitle());
        String time= TimeUtils.getTime(context,list.get(position).getLatestDate());
        holder.saveTime.setText(time);

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, holder.more);
                popupMenu.getMenuInflater().inflate(R.menu.image_mark_recycler_more,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Read when the menu item is chosen, since rows can move between binding
                        // and the tap. A row that is no longer bound has NO_POSITION, and the
                        // click is consumed without action.
                        int pos=holder.getBindingAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return true;
                        }
                        int itemId = item.getItemId();
                        if (itemId == R.id.image_mark_rename){
                            DialogUtil.imageMarkDialog(context,list.get(pos).getTitle(), new DialogUtil.OnImageMarkListener() {
                                @Override
                                public void textMessage(String message) {
                                    // Runs only when the dialog returns a title: the mark gets the
                                    // new title and the current time as its latest date, is saved,
                                    // and every row is rebound.
                                    list.get(pos).setTitle(message);
                                    list.get(pos).setLatestDate(System.currentTimeMillis());
                                    ImageMarkEntryManager manager = new ImageMarkEntryManager();
                                    manager.update(list.get(pos));
                                    BToast.showToast(context,R.string.rename_mark_success,2000);
                                    notifyDataSetChanged();
                                }
                            });
                            popupMenu.dismiss();
                            return true;
                        } else if (itemId == R.id.image_mark_delete){
                            ImageMarkEntryManager manager = new ImageMarkEntryManager();
                            // The store entry is removed by id and the list entry by index, so
                            // both must refer to the same mark at pos.
                            manager.deleteDownload(list.get(pos).getId());
                            list.remove(pos);
                            BToast.showToast(context,R.string.delete_mark_success,2000);
                            notifyDataSetChanged();
                            popupMenu.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                popupMenu.show();

            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                File file=new File(list.get(position).getFilePath());
                if (file.exists()){
                    // Lists the mark's parent directory and keeps only the files FileUtil
                    // classifies as "img", in the order getAllChildFiles returns them.
                    List<FileBean> localFileList = FileUtil.getAllChildFiles(file.getParentFile());
                    List<String> imagePaths=new ArrayList<>();
                    for (FileBean fileBean:localFileList){
                        String  filetype= FileUtil.getFileType(fileBean.getFile());
                        if (filetype.equals("img")){
                            imagePaths.add(fileBean.getFile().getAbsolutePath());
                        }
                    }
                    // The index is found by exact string comparison of the stored path with each
                    // absolute path; indexOf gives -1 when none matches.
                    listener.intoMark(imagePaths,imagePaths.indexOf(list.get(position).getFilePath()));
                }else {
                    BToast.showToast(context,R.string.history_file,2000);
                }
            }
        });
    }

    /**
     * Implemented by the host to show the images; position indexes into strings.
     */
    public interface ImageMarkListener{
        void intoMark(List<String> strings,int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private ImageView more;
        private TextView title;
        private TextView saveTime;
        private RelativeLayout layout;
        public Holder(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.image_mark_recycler_item_icon);
            more=itemView.findViewById(R.id.image_mark_recycler_item_more);
            title=itemView.findViewById(R.id.image_mark_recycler_item_title);
            saveTime=itemView.findViewById(R.id.image_mark_recycler_item_saveTime);
            layout=itemView.findViewById(R.id.image_mark_recycler_item_layout);
        }
    }
}
