/*
 * Lists audio-track choices in a RecyclerView, treating entries named like one of three header
 * strings as headers. A header at position 0 shows a back icon and its tap reports onBackClick;
 * headers elsewhere show no icon. Other rows always show the soundtrack icon with the name
 * unchanged. Every other tap reports the entry and its position through the listener, which must
 * be set first.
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

import java.util.ArrayList;
import java.util.List;

public class SubitleListAdapter1 extends RecyclerView.Adapter<SubitleListAdapter1.MyHolder> {
    private Context context;
    private List<SubtitleBean1> list;

    //点击回调,向外暴露
    public interface OnItemClickListener {
        /**
         * Gets the tapped entry and its adapter position at the moment of the tap.
         */
        void onItemClick(SubtitleBean1 subtitleBean1, int position);

        /**
         * Called only when the header at position 0 is tapped.
         */
        void onBackClick();
    }

    private SubitleListAdapter1.OnItemClickListener listener;

    public void setOnItemClickListener(SubitleListAdapter1.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference; a null list is tolerated, since getItemCount replaces
     * it.
     */
    public SubitleListAdapter1(Context context, List<SubtitleBean1> list) {
        this.context = context;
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
    public SubitleListAdapter1.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.subitle_list_item1, parent, false);
        return new SubitleListAdapter1.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubitleListAdapter1.MyHolder holder, int position) {
        // Header detection uses localized strings, so matching follows the current language.
        if (list.get(position).getName().equals(context.getString(R.string.video_built_in_subtitle)) ||
                list.get(position).getName().equals(context.getString(R.string.video_subtitle_list)) ||
                list.get(position).getName().equals(context.getString(R.string.video_choose_track))){
            if (position == 0){
                holder.imageView.setImageResource(R.drawable.ic_back_white);
            } else {
                // Cleared so that a recycled holder does not keep the back or soundtrack icon of
                // its previous row.
                holder.imageView.setImageDrawable(null);
            }
            holder.text1.setText(list.get(position).getName());
        }else {
            // Non-header rows never strip a path from the name, unlike the subtitle list.
            holder.imageView.setImageResource(R.mipmap.soundtrack);
            holder.text1.setText(list.get(position).getName());
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is reread at tap time because the bound one can be stale;
                // NO_POSITION means the row is leaving.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (list.get(position).getName().equals(context.getString(R.string.video_built_in_subtitle)) ||
                        list.get(position).getName().equals(context.getString(R.string.video_subtitle_list)) ||
                        list.get(position).getName().equals(context.getString(R.string.video_choose_track))){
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
        // A null list becomes an empty list here, so the adapter reports zero rows and never binds
        // one.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size();
    }
}
