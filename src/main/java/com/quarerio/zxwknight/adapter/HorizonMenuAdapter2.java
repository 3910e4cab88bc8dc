/*
 * Feeds a ListView-style list of File entries and reuses row views through a ViewHolder stored as
 * each view's tag. Each row shows a name and the parentFlag icon. The first row shows the
 * root-directory string instead of its file name, and the last row hides the icon. refreshData
 * swaps in a new list and redraws.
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

import java.io.File;
import java.util.List;

public class HorizonMenuAdapter2 extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<File> mlists;

    public HorizonMenuAdapter2(Context mContext, List<File> mlists) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mlists = mlists;
    }

    public void refreshData(List<File> mlists){
        this.mlists = mlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlists.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // convertView is null only when no recycled row is available; otherwise its tag already
        // holds the looked-up child views.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_horizon_list, null);
            viewHolder = new ViewHolder();
            viewHolder.mNameTv = (TextView)convertView.findViewById(R.id.name_tv);
            viewHolder.parentFlag = (ImageView) convertView.findViewById(R.id.parent_flag);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if (position == 0){
            viewHolder.mNameTv.setText(mContext.getString(R.string.root_dir_name));
        }else {
            viewHolder.mNameTv.setText(mlists.get(position).getName());
        }

        // Visibility is set on both paths because a reused row keeps whatever its previous
        // position set.
        if (position == mlists.size() - 1){
            viewHolder.parentFlag.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.parentFlag.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

  private class ViewHolder{
      private TextView mNameTv;
      private ImageView parentFlag;
  }
}
