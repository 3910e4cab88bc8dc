/*
 * Shows the saved bookmark folders in a list and lets the user open, pin to the top, rename or
 * delete them, with an edit mode for selecting several at once. The bookmarks come from a JSON
 * array stored in shared preferences under "book_marks_json", which Gson turns into `list`. After
 * each change the adapter writes or re-reads that JSON, then calls notifyData to refresh. `isShow`
 * switches the rows between edit mode (selection marks) and normal mode (a "more" button). The
 * selected items collect in `listBookMark`, and the host hears about count changes through
 * OnItemShowClickListener.
 */
package com.quarerio.zxwknight.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.FavoritesPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.MyHolder> {

    private Context context;
    /**
     * Edit-mode flag. When true, rows show the selection mark and taps toggle selection; when
     * false, rows show the "more" button and taps open the folder.
     */
    private boolean isShow = false;
    /**
     * Bookmarks in display order. The whole list is replaced, not edited in place, whenever it is
     * pinned, renamed or deleted.
     */
    private ArrayList<BookMarkBean> list;
    /**
     * Bookmarks currently selected in edit mode. Items are matched with contains/remove, so they
     * must be the same objects (or equal ones) as those in `list`.
     */
    private ArrayList<BookMarkBean> listBookMark;
    private OnItemShowClickListener listener;

    /**
     * Both lists are created only when the stored JSON is non-empty; otherwise `list` and
     * `listBookMark` stay null until setList/setListBookMark are called.
     */
    public FavoritesAdapter(Context context) {
        this.context = context;
        String strJson= (String) SharePreferenceUtil.get(context,"book_marks_json","");
        if(!TextUtils.isEmpty(strJson)){
            Gson gson=new Gson();
            list=gson.fromJson(strJson,new TypeToken<List<BookMarkBean>>(){}.getType());
            listBookMark=new ArrayList<>();
        }
    }

    public void setOnItemShowClickListener(OnItemShowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 (ordinary bookmarks) uses favorites_recycler_item, and type 0 (the built-in
        // folders picked out by getItemViewType) uses favorites_recycler_item1.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.favorites_recycler_item, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.favorites_recycler_item1, parent, false);
            return new MyHolder(view);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A row is type 0 when its path exactly matches one of five fixed folders: the app's own
        // file folder, DCIM, Downloads, a named folder under external storage, or
        // Constants.ROOT_FILE_DIR. Any other path, including a subfolder of these, is type 1.
        if (list.get(position).getPath().equals(BookmarkUtil.getMyFilePath(context))||
                list.get(position).getPath().equals(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM)||
                list.get(position).getPath().equals(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS)||
                list.get(position).getPath().equals(Environment.getExternalStorageDirectory() + "/" + "BaiduNetdisk")||
                list.get(position).getPath().equals(Constants.ROOT_FILE_DIR)) {
            return 0;
        }else {
            return 1;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder,final int position) {
        holder.text.setEllipsize(FileUtil.setTruncationMode(context));
        holder.text.setText(list.get(position).getName());
        // Edit mode replaces the "more" button with the selection mark, so the two are never shown
        // together.
        if (isShow) {
            holder.cbx.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
        } else {
            holder.cbx.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
        }
        // The enabled state of cbx doubles as its checked flag. Every bind sets it from the
        // selection, because recycled holders would otherwise keep the previous row's tick.
        holder.cbx.setEnabled(listBookMark != null && listBookMark.contains(list.get(position)));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time because the `position`
                // captured at bind time may be out of date once items have moved. NO_POSITION
                // means the row is being removed, so the click is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // In edit mode a tap flips the row's mark and adds or removes the bookmark from
                // the selection. The enabled state is flipped directly, so the row updates without
                // a rebind.
                if (isShow) {
                    if (holder.cbx.isEnabled()) {
                        holder.cbx.setEnabled(false);
                        listBookMark.remove(list.get(pos) );
                    } else {
                        holder.cbx.setEnabled(true);
                        listBookMark.add(list.get(pos));
                    }
                    // The listener is called without a null check, so one must be set before edit
                    // mode is used.
                    listener.onListNumber(listBookMark.size())  ;
                } else {

                    Intent intent = new Intent(context, MainActivity.class);
                    // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is
                    // brought forward and gets the intent through onNewIntent, rather than a
                    // second copy being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("BookMark", list.get(pos).getPath());
                    context.startActivity(intent);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The "more" button behaves like the row in edit mode, so tapping either part of a
                // row toggles its selection.
                if (isShow) {
                    if (holder.cbx.isEnabled()) {
                        holder.cbx.setEnabled(false);
                        listBookMark.remove(list.get(pos) );
                    } else {
                        holder.cbx.setEnabled(true);
                        listBookMark.add(list.get(pos) );
                    }
                    listener.onListNumber(listBookMark.size())  ;
                } else {
                    new FavoritesPopupWindow(context, holder.more).setOnFavoritesClickListener(new FavoritesPopupWindow.OnFavoritesClickListener() {
                        @Override
                        public void onToppingClick() {
                            // Pinning moves the item to the front. For example, with [A, B, C] and
                            // pos 2, C is removed, leaving [A, B], and the new list becomes [C, A,
                            // B].
                            int pos = holder.getBindingAdapterPosition();
                            BookMarkBean bookMarkBean=list.get(pos);
                            list.remove(pos);
                            ArrayList<BookMarkBean> listTop=new ArrayList<>();
                            listTop.add(bookMarkBean);
                            listTop.addAll(list);
                            list=listTop;
                            // The new order is written back to preferences at once, so it is still
                            // there the next time the adapter is built.
                            String jsonList = new Gson().toJson(list, new TypeToken<List<BookMarkBean>>(){}.getType());
                            SharePreferenceUtil.put(context,"book_marks_json",jsonList);
                            // Passing false leaves edit mode and clears any selection as well as
                            // redrawing.
                            notifyData(false);
                        }

                        @Override
                        public void onRenameClick() {
                            int pos = holder.getBindingAdapterPosition();
                            // The dialog layout is inflated with a null parent because
                            // AlertDialog.Builder.setView attaches it later.
                            LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_edit_bookmark, null);
                            final EditText editText = layout.findViewById(R.id.name_edt);
                            editText.setText(list.get(pos).getName());
                            editText.setSelection(editText.getText().length());
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.edit_bookmark_title);
                            builder.setView(layout);
                            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is read again when Save is pressed, since the
                                    // list may have changed while the dialog was open.
                                    int pos = holder.getBindingAdapterPosition();
                                    String name = editText.getText().toString();
                                    // An empty name only shows a toast. The dialog still closes
                                    // and the bookmark keeps its old name.
                                    if (TextUtils.isEmpty(name)) {
                                        BToast.showToast(context, R.string.name_can_not_empty, 2000);
                                    } else {
                                        BookmarkUtil.renameBookmark(context,list.get(pos), name);
                                        // The list is rebuilt from the stored JSON after
                                        // renameBookmark rather than edited here. If the stored
                                        // JSON is empty, the old `list` is kept.
                                        String strJson= (String) SharePreferenceUtil.get(context,"book_marks_json","");
                                        if(!TextUtils.isEmpty(strJson)){
                                            Gson gson=new Gson();
                                            list=gson.fromJson(strJson,new TypeToken<List<BookMarkBean>>(){}.getType());
                                        }
                                        notifyData(false);
                                    }
                                }
                            });
                            builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            // Touching outside does not dismiss the dialog, so only the two
                            // buttons close it.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }

                        // Delete follows the same pattern as rename: BookmarkUtil removes the
                        // entry, then `list` is reloaded from preferences.
                        public void onCamcelClick() {
                            int pos = holder.getBindingAdapterPosition();
                            BookmarkUtil.deleteBookmark(context, list.get(pos));
                            String strJson= (String) SharePreferenceUtil.get(context,"book_marks_json","");
                            if(!TextUtils.isEmpty(strJson)){
                                Gson gson=new Gson();
                                list=gson.fromJson(strJson,new TypeToken<List<BookMarkBean>>(){}.getType());
                            }
                            notifyData(false);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<BookMarkBean> getListBookMark() {
        return listBookMark;
    }

    public ArrayList<BookMarkBean> getList() {
        return list;
    }

    public void setListBookMark(ArrayList<BookMarkBean> listBookMark) {
        this.listBookMark = listBookMark;
    }

    /**
     * Sets the mode, empties the selection, then redraws every row. The selection list is cleared
     * in place, so references from getListBookMark see it empty too.
     */
    public void notifyData(boolean isShow) {
        this.isShow = isShow;
        if( listBookMark != null ) {
            listBookMark.clear();
        }
        // With fewer than five bookmarks (for example after a delete leaves four), the listener's
        // onBackGroundClick is triggered on every refresh. That includes calls made only to switch
        // mode.
        if (list.size() < 5) {
            listener.onBackGroundClick();
        }
        notifyDataSetChanged();
    }

    public void setList(ArrayList<BookMarkBean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * The fields are looked up once per inflated view. Both layouts must define all five ids, or
     * the matching field is null.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView cbx;
        private ImageView more;
        private TextView text;
        private LinearLayout linear;
        private RelativeLayout layout;

        public MyHolder(View itemView) {
            super(itemView);
            cbx = itemView.findViewById(R.id.favorites_cbx);
            more = itemView.findViewById(R.id.favorites_more_img);
            text = itemView.findViewById(R.id.favorites_item_text);
            linear = itemView.findViewById(R.id.favorites_linear);
            layout = itemView.findViewById(R.id.favorites_relative);
        }
    }

    /**
     * onListNumber receives the selection size after each toggle in edit mode. onBackGroundClick
     * fires from notifyData when the list holds fewer than five items.
     */
    public interface OnItemShowClickListener {
        void onBackGroundClick();

        void onListNumber(int size);
    }
}
