/*
 * Supplies the rows of a text reader's bookmark list, one per TxtReaderModel, showing its text,
 * its name, a relative time from TimeUtils and its bookmark value. A tap on a row's icon goes to
 * the OnBookMarkClickListener set from outside, along with the row position and the icon view. The
 * list is held by reference and swapped whole by refreshData, which then asks the attached list to
 * redraw. Row views are reused through a ViewHolder kept as the view's tag.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.TxtReaderModel;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;

import java.util.List;

public class TxtReaderBookMarkAdapter extends BaseAdapter {
    private List<TxtReaderModel> list;
    /**
     * Called directly from every icon click, so it has to be set before the list can be tapped.
     */
    private OnBookMarkClickListener listener;
    private LayoutInflater mInflater;
    private Context context;

    public TxtReaderBookMarkAdapter(Context context, List<TxtReaderModel> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 书签图标的点击事件
     *
     * @param listener 点击回调
     */
    public void setOnBookMarkClickListener(OnBookMarkClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新适配器的数据列表
     *
     * @param list 新的数据列表
     */
    public void refreshData(List<TxtReaderModel> list) {
        // Keeps the caller's list object itself, so later edits to that list also show up on the
        // next redraw.
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list size sets how many rows the list asks for, so positions run from 0 to size
        // minus 1.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // child views are looked up once and cached in a holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.txt_reader_bookmark_listitem, null);
            viewHolder.textView = convertView.findViewById(R.id.txt_reader_bookmark_layout_listview_text);
            viewHolder.imageView = convertView.findViewById(R.id.txt_reader_book_mark_imageview);
            viewHolder.catalogname = convertView.findViewById(R.id.txt_reader_bookmark_layout_listview_catalog);
            viewHolder.time = convertView.findViewById(R.id.txt_reader_bookmark_layout_listview_time);
            viewHolder.text = convertView.findViewById(R.id.txt_reader_catalog_layout_listview_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The catalog field gets the model's text and the main text view gets its name.
        viewHolder.catalogname.setText(list.get(position).getText());
        viewHolder.textView.setText(list.get(position).getName());
        String strtime = TimeUtils.timeCompare(context, list.get(position).getTime());
        viewHolder.time.setText(strtime);
        // Appending an empty string gives the bookmark value's text form, so 42 is shown as "42".
        viewHolder.text.setText(list.get(position).getBookMark() + "");
        // Java lets the anonymous listener capture only effectively final locals, and viewHolder
        // is assigned on two paths, so a final copy is taken.
        final ViewHolder finalViewHolder = viewHolder;
        // A new listener is set on every bind, so a reused row reports its current position and
        // not the one it was first built for.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用外部点击事件
                listener.onClick(position, finalViewHolder.imageView);
            }
        });
        return convertView;
    }

    /**
     * 书签图标的点击事件接口
     */
    public interface OnBookMarkClickListener {
        void onClick(int position, ImageView imageView);
    }

    private class ViewHolder {
        private TextView textView;
        private TextView catalogname;
        private TextView time;
        private TextView text;
        private ImageView imageView;
    }
}
