/*
 * Shows a text, one string per row, in a scrolling reader. Every bind reapplies the font size and
 * color stored by TxtReaderUtil, so a changed setting shows on rows as they are rebound. A tap on
 * any row goes to an optional listener.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.PxUtils;
import com.quarerio.zxwknight.utils.TxtReaderUtil;

import java.util.List;

public class TxtReadScrollAdapter extends RecyclerView.Adapter<TxtReadScrollAdapter.MyHolder> {
    private List<String> mListData;
    private Context mContext;
    private OnReadScrollClickListener mOnReadScrollClickListener;
    /**
     * Keeps the caller's list by reference; it must not be null, because getItemCount reads its
     * size.
     */
    public TxtReadScrollAdapter(Context context, List<String> listData ) {
        this.mContext = context;
        this.mListData = listData;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_txt_read_scroll, parent,false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 设置数据
        int fontSize = TxtReaderUtil.getTextSize(mContext);
        // The stored size goes through PxUtils.pxToDp before setTextSize, which reads its argument
        // in sp by default.
        holder.textContent.setTextSize(PxUtils.pxToDp(mContext, fontSize));
        int fontColor = TxtReaderUtil.getTextColor(mContext);
        holder.textContent.setTextColor(fontColor);
        holder.textContent.setText(mListData.get(position).toString());
        // A new click listener is set on every bind, replacing the one left from the holder's
        // previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps are dropped while none is set.
                if (mOnReadScrollClickListener != null){
                    mOnReadScrollClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    // 创建ViewHolder
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView textContent;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textContent = itemView.findViewById(R.id.txt_content);
        }
    }

    /**定义接口*/
    public interface OnReadScrollClickListener{
        void onClick(View view);
    }
    /**
     * May be set or replaced at any time, because each tap reads the field only when it happens.
     */
    public void setOnReadScrollClickListener(OnReadScrollClickListener onReadScrollClickListener){
        mOnReadScrollClickListener = onReadScrollClickListener;
    }

}
