/*
 * Feeds a list of menu beans to an AdapterView, one row per bean showing its icon and then its
 * name. getView builds a row only when no recycled view is passed. Otherwise it reuses the
 * recycled row and fills just the image at child 0 and the text at child 1, so that child order
 * must not change. refreshData swaps in a new list by reference and redraws.
 */
package com.quarerio.zxwknight.application;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.MenuPopupWindowBean;

import java.util.List;

/**
 * Rows of the per-file menu (MenuListPopupWindow): the item's icon and its name.
 */
public class MenuPopAdapter extends BaseAdapter {
    private final Context context;
    private List<MenuPopupWindowBean> list;

    public MenuPopAdapter(Context context, List<MenuPopupWindowBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshData(List<MenuPopupWindowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to be a row built below; both the cast and the child
        // lookups depend on that.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = dp(12);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Row padding is 16 dp on the left, 12 dp top and bottom, and 24 dp on the right; the
            // label sits 12 dp from the 22 dp icon.
            row.setPadding(dp(16), pad, dp(24), pad);
            ImageView icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(context.getResources().getColor(R.color.text_black));
            text.setPadding(pad, 0, 0, 0);
            row.addView(text);
        }
        MenuPopupWindowBean bean = list.get(position);
        ((ImageView) row.getChildAt(0)).setImageResource(bean.icon);
        ((TextView) row.getChildAt(1)).setText(bean.name);
        return row;
    }

    private int dp(float v) {
        // Converts dp to pixels using the screen density and then truncates: at density 2.75,
        // dp(22) is 60.5 and becomes 60.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
