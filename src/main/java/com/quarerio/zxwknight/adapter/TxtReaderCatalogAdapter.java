/*
 * Builds a chapter catalog's rows from IChapter entries, showing each chapter's title beside its
 * starting paragraph index. The row at the index given to setCurrentIndex has its title drawn in
 * green. Every getView call inflates a fresh row from the layout id passed to the constructor.
 */
package com.quarerio.zxwknight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.quarerio.zxwknight.R;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TxtReaderCatalogAdapter extends ArrayAdapter {

    private final int resourceId;
    private List<IChapter> list;

    // -1 matches no position, so no row is green until setCurrentIndex is called. A new index only
    // shows once the list redraws.
    private int CurrentIndex = -1;

    public TxtReaderCatalogAdapter(Context context, int textViewResourceId, List<IChapter> objects) {
        super(context, textViewResourceId, objects);
        list = objects;
        resourceId = textViewResourceId;
    }

    public void setCurrentIndex(int current) {
        this.CurrentIndex = current;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        // A position past the end of the list gets an empty inflated row with no text set.
        if (list.size() > position) {
            IChapter mulu = (IChapter) getItem(position);
            TextView textview = view.findViewById(R.id.txt_reader_catalog_layout_listview_item);
            TextView chapterIndex = view.findViewById(R.id.txt_reader_catalog_layout_listview_text);
            // Concatenating with an empty string turns the paragraph index into its decimal text.
            chapterIndex.setText(mulu.getStartParagraphIndex() + "");
            textview.setText(mulu.getTitle().toString());
            // 控制选中的项
            if (this.CurrentIndex == position) {
                textview.setTextColor(Color.GREEN);
            }
        }
        return view;
    }
}
