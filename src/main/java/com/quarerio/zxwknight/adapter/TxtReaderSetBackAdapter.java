/*
 * Shows a list of drawable ids as square image tiles and reports each tap, by adapter position, to
 * one optional listener. Each tile is an ImageView built in code rather than inflated, so
 * onCreateViewHolder alone sets its size, margin and crop. The list is kept by reference and read
 * on every bind and count, so the caller owns it and must notify the adapter after changing it.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.utils.CommonUtil;

import java.util.List;

/**
 * Row of reader background swatches (drawable ids); a tap reports the swatch's position.
 */
public class TxtReaderSetBackAdapter extends RecyclerView.Adapter<TxtReaderSetBackAdapter.Holder> {
    private final Context context;
    private final List<Integer> list;
    private OnSetBackClickListener listener;

    public TxtReaderSetBackAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnSetBackClickListener(OnSetBackClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each tile is 40 dp square with 8 dp on every side, so it takes 56 dp along the row (8 +
        // 40 + 8).
        int size = CommonUtil.dip2px(context, 40);
        int margin = CommonUtil.dip2px(context, 8);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The listener and the position are both read when the tap happens, not when the row
            // is bound. The listener can therefore be set after binding, and the position stays
            // right after items move. It can be NO_POSITION (-1) for a holder that is being
            // removed.
            if (listener != null) listener.onClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }

    public interface OnSetBackClickListener {
        void onClick(int position);
    }
}
