/*
 * Shows a horizontal row of directory path entries, one FileBean per item, each with a name and a
 * parentFlag icon that is hidden on the last item. The first item is labeled with the
 * root-directory string when its path equals Constants.ROOT_FILE_DIR, otherwise with the
 * external-storage string, and later items show their file name. Any item whose absolute path
 * matches a bookmark shows the bookmark name instead. Bookmarks are read once in the constructor
 * and shared by refreshData and binding, and taps go to the listener set through
 * setOnItemClickListener.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;

import java.util.List;

public class HorizonMenuAdapter extends RecyclerView.Adapter<HorizonMenuAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FileBean> mlists;
    /**
     * Read once at construction; refreshData does not reload it, so a bookmark added later is not
     * matched until a new adapter is built.
     */
    private List<BookMarkBean> bookList;

    public HorizonMenuAdapter(Context mContext, List<FileBean> mlists) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mlists = mlists;
        bookList = BookmarkUtil.getBookMark(mContext);
    }

    public void refreshData(List<FileBean> mlists){
        // The argument list itself is kept and then trimmed in place, so the caller's list loses
        // the removed entries too.
        this.mlists = mlists;

        boolean flag = false;

        // Drop the path entries above the first bookmarked directory
        for (int i = 0; i<mlists.size(); i++){
            if (flag) break;
            for (int j = 0; j<bookList.size(); j++){
                String parentPath = mlists.get(i).getFile().getAbsolutePath();
                String bookPath = bookList.get(j).getPath();
                if (parentPath.equals(bookPath)){
                    if (i != 0){
                        // Removal runs from i-1 down to 0 so each removal leaves the smaller
                        // indices pointing at the intended entries. For example, [A,B,C,D] with C
                        // bookmarked at i=2 removes index 1 and then index 0, leaving [C,D]. If
                        // the first entry is already bookmarked nothing is removed, and with no
                        // match the list stays whole.
                        for (int k = i-1; k >= 0; k--){
                            this.mlists.remove(k);
                        }
                    }
                    // flag stops the outer loop at its next check, so only the earliest matching
                    // entry is used.
                    flag = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_horizon_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mNameTv.getPaint().setFakeBoldText(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0){
            if (mlists.get(position).getFile().getAbsolutePath().equals(Constants.ROOT_FILE_DIR)){
                holder.mNameTv.setText(mContext.getString(R.string.root_dir_name));
            }else {
                holder.mNameTv.setText(mContext.getString(R.string.extstorage));
            }
        }else {
            holder.mNameTv.setText(mlists.get(position).getFile().getName());
        }
        // Runs after the default label so a bookmark name overrides it, including the root or
        // storage label on position 0; the first matching bookmark wins.
        for (int i = 0; i < bookList.size(); i++){
            if (mlists.get(position).getFile().getAbsolutePath().equals(bookList.get(i).getPath())){
                holder.mNameTv.setText(bookList.get(i).getName());
                break;
            }
        }
        // Both branches are needed because a recycled holder may carry the visibility set for a
        // different position.
        if (position == mlists.size() - 1){
            holder.parentFlag.setVisibility(View.INVISIBLE);
        }else {
            holder.parentFlag.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects moves made since binding.
                    listener.onClick(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mNameTv;
        private ImageView parentFlag;

        public ViewHolder(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.name_tv);
            parentFlag = view.findViewById(R.id.parent_flag);
        }
    }
}
