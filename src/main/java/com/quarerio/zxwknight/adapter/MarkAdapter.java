/*
 * Lists saved image marks from ImageMarkEntryManager and adds a selection mode controlled by
 * isShow. Outside that mode, the more button offers rename and delete, and a row tap opens
 * ImagePreviewActivity over all images in the mark's directory. In selection mode, each row shows
 * cbx, whose enabled state stands for checked; a tap toggles it, updates checkList and reports the
 * selection through intoMark. setIsCheckAll, the private isCheckAll helper and binding keep
 * isCheckAll and checkList in step. After a single delete, intoDelete tells the host whether the
 * list is now empty.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.quarerio.zxwknight.activity.ImagePreviewActivity;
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

public class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.Holder> {
    /**
     * Loaded by queryDownloadAll in the constructor and replaced by upDateList; rename and delete
     * change it in place.
     */
    private List<ImageMarkEntry> list;
    private MarkListener listener;
    /**
     * Selection mode: shows cbx on each row and turns row taps into toggles, and the more button
     * does nothing while it is set.
     */
    private boolean isShow = false;
    private boolean isCheckAll = false;
    /**
     * The same instance is returned by getCheckList and clearCheckList and passed to intoMark, so
     * anyone holding it sees later changes.
     */
    private final List<ImageMarkEntry> checkList = new ArrayList<>();
    private Context context;
    public MarkAdapter(Context context,MarkListener listener) {
        this.list=new ImageMarkEntryManager().queryDownloadAll();
        this.listener=listener;
        this.context=context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.mark_recycler_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Rechecked on every bind; a missing file gives the error icon and a different text color.
        boolean isFile=new File(list.get(position).getFilePath()).exists();
        if (isFile){
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.saveTime.setTextColor(Color.parseColor("#9a9a9a"));
            Glide.with(context).load(list.get(position).getFilePath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
        }else {
            holder.title.setTextColor(Color.parseColor("#ff5000"));
            holder.saveTime.setTextColor(Color.parseColor("#ff5000"));
            holder.icon.setImageResource(R.mipmap.download_management_error);
        }

        // While select-all is on, every row that gets bound is added to checkList unless it is
        // already there. setIsCheckAll fills checkList with the whole list.
        if (isShow){
            holder.cbx.setVisibility(View.VISIBLE);
            if (isCheckAll){
                holder.cbx.setEnabled(true);
                if (!checkList.contains(list.get(position))){
                    checkList.add(list.get(position));
                }
            } else {
                // Outside select-all, enabled mirrors membership in checkList, which recycled
                // holders need in order to show the right state.
                holder.cbx.setEnabled(checkList.contains(list.get(position)));
            }
        }else {
            holder.cbx.setVisibility(View.GONE);
        }

        holder.title.setText(list.get(position).getTitle());
        holder.saveTime.setText(TimeUtils.getTime(context,list.get(position).getLatestDate()));

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow){
                    PopupMenu popupMenu = new PopupMenu(context, holder.more);
                    popupMenu.getMenuInflater().inflate(R.menu.image_mark_recycler_more,popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int pos=holder.getBindingAdapterPosition();
                            int itemId = item.getItemId();
                            if (itemId == R.id.image_mark_rename){
                                DialogUtil.imageMarkDialog(context,list.get(pos).getTitle(), new DialogUtil.OnImageMarkListener() {
                                    @Override
                                    public void textMessage(String message) {
                                        // Saved with the current time as its latest date, then
                                        // every row is rebound.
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
                                manager.deleteDownload(list.get(pos).getId());
                                list.remove(pos);
                                // Tells the host whether that delete emptied the list; for
                                // example, deleting the only remaining mark leaves size 0 and
                                // sends true.
                                if (list.size() > 0){
                                    listener.intoDelete(false);
                                }else {
                                    listener.intoDelete(true);
                                }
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

            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // In selection mode the tap toggles the check: the enabled state is flipped first,
                // checkList is updated through the helper, and then the live checkList is
                // reported.
                if (isShow){
                    if (holder.cbx.isEnabled()){
                        holder.cbx.setEnabled(false);
                        isCheckAll(list.get(position), false);
                    }else {
                        holder.cbx.setEnabled(true);
                        isCheckAll(list.get(position), true);
                    }
                    listener.intoMark(checkList);
                }else {
                    File file=new File(list.get(position).getFilePath());
                    if (file.exists()){
                        List<FileBean> localFileList = FileUtil.getAllChildFiles(file.getParentFile());
                        ArrayList<String> imagePaths=new ArrayList<>();
                        for (FileBean fileBean:localFileList){
                            String  filetype= FileUtil.getFileType(fileBean.getFile());
                            if (filetype.equals("img")){
                                imagePaths.add(fileBean.getFile().getAbsolutePath());
                            }
                        }
                        // The path list travels through the static field and only the start index
                        // goes into the intent extra, so the field is set before the activity is
                        // started.
                        ImagePreviewActivity.paths =imagePaths;
                        Intent intent=new Intent(context, ImagePreviewActivity.class);
                        // indexOf uses exact string equality with the absolute paths and gives -1
                        // when nothing matches.
                        intent.putExtra("currentPosition",imagePaths.indexOf(list.get(position).getFilePath()));
                        context.startActivity(intent);
                    }else {
                        BToast.showToast(context,R.string.history_file,2000);
                    }
                }
            }
        });
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Entering or leaving selection mode drops any selection but leaves isCheckAll unchanged and
     * does not redraw, so rows keep their old state until rebound.
     */
    public void setShow(boolean show) {
        isShow = show;
        checkList.clear();
    }

    public boolean getIsCheckAll() {
        return isCheckAll;
    }

    /**
     * The listener gets the adapter's live list when all is selected, or a new empty list
     * otherwise. checkList holds every entry when all is selected, and is empty otherwise.
     */
    public void setIsCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        checkList.clear();
        if (isCheckAll){
            checkList.addAll(list);
        }
        if (listener!=null){
            if (isCheckAll){
               listener.intoMark(list);
            }else {
                listener.intoMark(new ArrayList<>());
            }
        }
        // Rebinds every row so the cbx states match the new checkList.
        notifyDataSetChanged();
    }

    /**
     * Keeps isCheckAll in step with single toggles. Checking adds the entry and sets the flag once
     * checkList is at least as long as list; for example, the third check in a list of 3 gives 3
     * <= 3. Unchecking removes the entry and always clears the flag. Nothing is redrawn here.
     */
    private void isCheckAll(ImageMarkEntry entry, boolean ischeck) {
        if (ischeck) {
            checkList.add(entry);
            if (list.size() <= checkList.size()) {
                isCheckAll = true;
            }
        }else {
            checkList.remove(entry);
            isCheckAll = false;
        }
    }

    /**
     * Empties and returns the same live list rather than a new one.
     */
    public List<ImageMarkEntry> clearCheckList(){
        checkList.clear();
        return checkList;
    }

    public List<ImageMarkEntry> getCheckList(){
        return checkList;
    }
    public interface MarkListener{
        void intoMark(List<ImageMarkEntry> checkList);
        void intoDelete(boolean empty);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces list with a fresh query and redraws; checkList is not touched.
     */
    public void upDateList(){
        list=new ImageMarkEntryManager().queryDownloadAll();
        notifyDataSetChanged();
    }

    public List<ImageMarkEntry> getList() {
        return list;
    }

    public void upDateItem(ImageMarkEntry imageMarkEntry,String title){
      // Looked up before the mark is changed; indexOf gives -1 when the entry is not in list.
      int position= list.indexOf(imageMarkEntry);
      imageMarkEntry.setTitle(title);
      imageMarkEntry.setLatestDate(System.currentTimeMillis());
      ImageMarkEntryManager manager = new ImageMarkEntryManager();
      manager.update(imageMarkEntry);
      BToast.showToast(context,R.string.rename_mark_success,2000);
      // Only this row is rebound, unlike the popup rename, which rebinds all rows.
      notifyItemChanged(position);
    }

    static class Holder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private ImageView more;
        /**
         * Check indicator; its enabled state records whether the row is selected.
         */
        private ImageView cbx;
        private TextView title;
        private TextView saveTime;
        private RelativeLayout layout;
        public Holder(View itemView) {
            super(itemView);
            cbx=itemView.findViewById(R.id.mark_cbx);
            icon=itemView.findViewById(R.id.image_mark_recycler_item_icon);
            more=itemView.findViewById(R.id.image_mark_recycler_item_more);
            title=itemView.findViewById(R.id.image_mark_recycler_item_title);
            saveTime=itemView.findViewById(R.id.image_mark_recycler_item_saveTime);
            layout=itemView.findViewById(R.id.image_mark_recycler_item_layout);
        }
    }
}
