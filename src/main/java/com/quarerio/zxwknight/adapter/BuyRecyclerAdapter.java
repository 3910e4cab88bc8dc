/*
 * Shows a fixed list of twelve icon-and-label entries, built once in the constructor by setList.
 * Each row inflates buy_recycler_item, and onBindViewHolder copies one MenuBean's icon and text
 * resources into that row's ImageView and TextView. Only the fourth entry varies: it is picked
 * from the "Remote_Config_tpp" preference when the adapter is created.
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
import com.quarerio.zxwknight.models.MenuBean;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyRecyclerAdapter extends RecyclerView.Adapter<BuyRecyclerAdapter.MyHolder> {
    /**
     * Filled once by setList and never changed afterward, so getItemCount stays at twelve.
     */
    private List<MenuBean> list;
    private Context context;

    public BuyRecyclerAdapter(Context context) {
        this.context = context;
        // setList reads preferences through context, so context has to be assigned first.
        list = setList();

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.buy_recycler_item, viewGroup, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // The icon and text values are the resource ids stored by setList.
        myHolder.imageView.setImageResource(list.get(i).getIcon());
        myHolder.textView.setText(list.get(i).getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.buy_recycler_item_image);
            textView = itemView.findViewById(R.id.buy_recycler_item_text);
        }
    }

    /*
    初始化图标文字
     */
    private List<MenuBean> setList() {
        // The order of the adds is the display order.
        List<MenuBean> listTemp = new ArrayList<>();
        MenuBean bean1 = new MenuBean();
        bean1.setIcon(R.mipmap.buy_function_icon1);
        bean1.setText(R.string.buy_function_icon1);
        listTemp.add(bean1);

        MenuBean bean2 = new MenuBean();
        bean2.setIcon(R.mipmap.buy_function_icon2);
        bean2.setText(R.string.buy_function_icon2);
        listTemp.add(bean2);

        MenuBean bean3 = new MenuBean();
        bean3.setIcon(R.mipmap.buy_function_icon3);
        bean3.setText(R.string.buy_function_icon3);
        listTemp.add(bean3);
        // A missing value or "0" gives the standard fourth entry; any other value swaps in the
        // _bak icon and the zip_divide label. The value is read only at construction, so a changed
        // preference takes effect only in a new adapter.
        String apk = (String) SharePreferenceUtil.get(context, "Remote_Config_tpp", "0");
        MenuBean bean4 = new MenuBean();
        if(apk.equals("0")){
            bean4.setIcon(R.mipmap.buy_function_icon4);
            bean4.setText(R.string.buy_function_icon4);
        }else{
            bean4.setIcon(R.mipmap.buy_function_icon4_bak);
            bean4.setText(R.string.zip_divide);
        }
        listTemp.add(bean4);

        MenuBean bean5 = new MenuBean();
        bean5.setIcon(R.mipmap.buy_function_icon5);
        bean5.setText(R.string.buy_function_icon5);
        listTemp.add(bean5);

        MenuBean bean6 = new MenuBean();
        bean6.setIcon(R.mipmap.buy_function_icon6);
        bean6.setText(R.string.buy_function_icon6);
        listTemp.add(bean6);

        MenuBean bean7 = new MenuBean();
        bean7.setIcon(R.mipmap.buy_function_icon7);
        bean7.setText(R.string.buy_function_icon7);
        listTemp.add(bean7);

        MenuBean bean8 = new MenuBean();
        bean8.setIcon(R.mipmap.buy_function_icon8);
        bean8.setText(R.string.buy_function_icon8);
        listTemp.add(bean8);

        MenuBean bean9 = new MenuBean();
        bean9.setIcon(R.mipmap.buy_function_icon9);
        bean9.setText(R.string.buy_function_icon9);
        listTemp.add(bean9);

        MenuBean bean10 = new MenuBean();
        bean10.setIcon(R.mipmap.buy_function_icon10);
        bean10.setText(R.string.buy_function_icon10);
        listTemp.add(bean10);

        MenuBean bean11 = new MenuBean();
        bean11.setIcon(R.mipmap.buy_function_icon11);
        bean11.setText(R.string.buy_function_icon11);
        listTemp.add(bean11);

        MenuBean bean12 = new MenuBean();
        bean12.setIcon(R.mipmap.buy_function_icon12);
        bean12.setText(R.string.buy_function_icon12);
        listTemp.add(bean12);

        return listTemp;
    }
}
