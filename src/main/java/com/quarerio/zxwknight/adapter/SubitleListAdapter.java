/*
 * Lists subtitle choices in a RecyclerView, treating any entry named like one of three header
 * strings as a header. A header at position 0 shows a back icon and its tap reports onBackClick,
 * while other headers show no icon. Other rows show the subtitle tag: entries of type "subitle"
 * show their name as is, others show only the last path segment. Every tap except on the back row
 * reports the entry and its position, and the listener must be set before any tap.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.SubtitleBean1;

import java.io.File;
import java.util.List;

public class SubitleListAdapter extends RecyclerView.Adapter<SubitleListAdapter.MyHolder> {
    private Context context;
    private List<SubtitleBean1> list;

    //点击回调,向外暴露
    public interface OnItemClickListener {
        /**
         * Receives the tapped entry and its adapter position at tap time.
         */
        void onItemClick(SubtitleBean1 subtitleBean1, int position);

        /**
         * Fired only for a header entry at position 0.
         */
        void onBackClick();
    }

    private SubitleListAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(SubitleListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public SubitleListAdapter(Context context, List<SubtitleBean1> list) {
        this.context = context;
        // Keeps the caller's list by reference; it must not be null, since getItemCount reads its
        // size directly.
        this.list = list;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView text1;
        private LinearLayout linearLayout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.video_Subitle_item_text);
            imageView = itemView.findViewById(R.id.video_Subitle_item_image);
            linearLayout = itemView.findViewById(R.id.video_Subitle_item_linear);

        }
    }

    @NonNull
    @Override
    public SubitleListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.subitle_list_item1, parent, false);
        return new SubitleListAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubitleListAdapter.MyHolder holder, int position) {
        // Names are compared with localized strings, so which rows count as headers follows the
        // current locale.
        if (list.get(position).getName().equals(context.getString(R.string.video_built_in_subtitle)) ||
                list.get(position).getName().equals(context.getString(R.string.video_subtitle_list)) ||
                list.get(position).getName().equals(context.getString(R.string.video_choose_track))){
            if (position == 0){
                holder.imageView.setImageResource(R.drawable.ic_back_white);
            } else {
                // Cleared because a recycled holder may still show the back or tag icon from its
                // previous row.
                holder.imageView.setImageDrawable(null);
            }
            holder.text1.setText(list.get(position).getName());
        }else {
            if (list.get(position).getType().equals("subitle")){
                holder.imageView.setImageResource(R.mipmap.video_player_subtitle_tag);
                holder.text1.setText(list.get(position).getName());
            }else {
                holder.imageView.setImageResource(R.mipmap.video_player_subtitle_tag);
                // Other types keep a path in the name; File.getName keeps the part after the last
                // separator, so /sdcard/sub/movie.srt shows movie.srt.
                holder.text1.setText(new File(list.get(position).getName()).getName());

            }
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at tap time because the bound one can go stale after
                // the list changes.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (list.get(position).getName().equals(context.getString(R.string.video_built_in_subtitle)) ||
                        list.get(position).getName().equals(context.getString(R.string.video_subtitle_list)) ||
                        list.get(position).getName().equals(context.getString(R.string.video_choose_track))){
                    // Only the header at the top acts as a back button; headers further down are
                    // reported as normal items.
                    if (position == 0){
                        listener.onBackClick();
                    } else {
                        listener.onItemClick(list.get(position), position);
                    }
                }else {
                    listener.onItemClick(list.get(position), position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
