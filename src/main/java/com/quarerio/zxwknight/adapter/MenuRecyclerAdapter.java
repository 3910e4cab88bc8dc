/*
 * Supplies a RecyclerView with ten fixed action entries, each built in setList from a day icon, a
 * night icon, a string resource and a color resource. The constructor builds the entries with the
 * R.string.Safe entry in black. upDateList rebuilds them with a flag that greys that one entry,
 * then redraws every row. Binding picks the icon through DarkModeUtil, shows the label in the
 * entry's color, and reports taps to the listener set with setOnMenuClickListener.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.MenuBean;
import com.quarerio.zxwknight.utils.DarkModeUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.MyHolder> {
    private Context context;
    private List<MenuBean> list;
    /**
     * The click handler calls this directly, so it must be set before any row can be tapped.
     */
    private OnMenuClickListener listener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        /**
         * menuId is the tapped entry's string resource id, for example R.string.copy for the first
         * row, so callers tell entries apart by that id.
         */
        void onClick(Integer menuId);
    }

    public MenuRecyclerAdapter(Context context) {
        this.context = context;
        // Fills the list before any layout pass, so getItemCount is valid from the start; false
        // keeps the R.string.Safe entry black.
        setList(false);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.main_menu_recycler_item, parent, false);
        return new MyHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // DarkModeUtil.isNight decides which callback runs: onShallowClick shows the night icon,
        // onDeepClick shows the day icon, and onSystemClick leaves the image unchanged.
        DarkModeUtil.isNight(context, true, new DarkModeUtil.OnDarkClickListener() {
            @Override
            public void onShallowClick() {
                // Reads the entry through the holder's current binding position rather than the
                // captured position argument.
                int position = holder.getBindingAdapterPosition();
                holder.imageView.setImageResource(list.get(position).getIcon_night());
            }
            @Override
            public void onSystemClick() {
            }
            @Override
            public void onDeepClick() {
                int position = holder.getBindingAdapterPosition();
                holder.imageView.setImageResource(list.get(position).getIcon());
            }
        });
        holder.textView.setText(list.get(position).getText());
        // The color resource is read in its string form and parsed, so each color used here must
        // be a value Color.parseColor accepts.
        holder.textView.setTextColor(Color.parseColor(context.getString(list.get(position).getColor())));
        // 添加item点击事件
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the entry up at tap time, so a tap reports the entry now shown in that
                // row.
                listener.onClick(list.get(holder.getBindingAdapterPosition()).getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's container, icon and label views, found once per inflated item.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.menu_recycler_item_linner);
            imageView = itemView.findViewById(R.id.menu_recycler_item_image);
            textView = itemView.findViewById(R.id.menu_recycler_item_text);
        }
    }

    /**
     * Clears and refills the same list instance with ten entries in a fixed order. Only the
     * R.string.Safe entry depends on vaultHide: it gets text_dark_gray when vaultHide is true and
     * black otherwise.
     */
    private void setList(boolean vaultHide) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        MenuBean menuBean1 = new MenuBean();
        menuBean1.setIcon(R.mipmap.copy_menu_dark);
        menuBean1.setText(R.string.copy);
        menuBean1.setColor(R.color.black);
        menuBean1.setIcon_night(R.mipmap.copy_menu_light);
        list.add(menuBean1);

        MenuBean menuBean2 = new MenuBean();
        menuBean2.setIcon(R.mipmap.cut_menu_dark);
        menuBean2.setText(R.string.cut);
        menuBean2.setColor(R.color.black);
        menuBean2.setIcon_night(R.mipmap.cut_menu_light);
        list.add(menuBean2);

        MenuBean menuBean3 = new MenuBean();
        menuBean3.setIcon(R.mipmap.delete_menu_dark);
        menuBean3.setText(R.string.delete);
        menuBean3.setColor(R.color.black);
        menuBean3.setIcon_night(R.mipmap.delete_menu_light);
        list.add(menuBean3);

        MenuBean menuBean4 = new MenuBean();
        menuBean4.setIcon(R.mipmap.zip_menu_dark);
        menuBean4.setText(R.string.zip_file);
        menuBean4.setColor(R.color.black);
        menuBean4.setIcon_night(R.mipmap.zip_menu_light);
        list.add(menuBean4);

        MenuBean menuBean5 = new MenuBean();
        menuBean5.setIcon(R.mipmap.batch_zip_menu_dark);
        menuBean5.setText(R.string.extracts);
        menuBean5.setColor(R.color.black);
        menuBean5.setIcon_night(R.mipmap.batch_zip_menu_light);
        list.add(menuBean5);

        MenuBean menuBean7 = new MenuBean();
        menuBean7.setIcon(R.mipmap.qr_menu_dark);
        menuBean7.setText(R.string.qr_transfer);
        menuBean7.setColor(R.color.black);
        menuBean7.setIcon_night(R.mipmap.qr_menu_light);
        list.add(menuBean7);

        MenuBean menuBean8 = new MenuBean();
        menuBean8.setIcon(R.mipmap.batch_save_menu_dark);
        menuBean8.setText(R.string.add_to_gally);
        menuBean8.setColor(R.color.black);
        menuBean8.setIcon_night(R.mipmap.batch_save_menu_light);
        list.add(menuBean8);

        MenuBean menuBean10 = new MenuBean();
        menuBean10.setIcon(R.mipmap.email_menu_dark);
        menuBean10.setText(R.string.email);
        menuBean10.setColor(R.color.black);
        menuBean10.setIcon_night(R.mipmap.email_menu_light);
        list.add(menuBean10);

        MenuBean menuBean11 = new MenuBean();
        menuBean11.setIcon(R.mipmap.vault_menu_dark);
        menuBean11.setText(R.string.Safe);
        if (vaultHide) {
            menuBean11.setColor(R.color.text_dark_gray);
        } else {
            menuBean11.setColor(R.color.black);
        }
        menuBean11.setIcon_night(R.mipmap.vault_menu_light);
        list.add(menuBean11);

        MenuBean menuBean12 = new MenuBean();
        menuBean12.setIcon(R.mipmap.share_menu_dark);
        menuBean12.setText(R.string.other_app);
        menuBean12.setColor(R.color.black);
        menuBean12.setIcon_night(R.mipmap.share_menu_light);
        list.add(menuBean12);
    }

    /**
     * Redraws every row because setList replaces the whole content and no single changed item is
     * known.
     */
    public void upDateList(boolean vaultHide) {
        setList(vaultHide);
        notifyDataSetChanged();
    }
}
