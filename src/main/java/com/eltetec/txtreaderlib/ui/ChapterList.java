/*
 * Popup that lists the chapter titles, each with its start as a percent of the whole text. The
 * labels are built once in the constructor from the given chapters, so the list does not follow
 * later changes. onDestroy empties the adapter.
 */
package com.eltetec.txtreaderlib.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltetec.txtreaderlib.interfaces.IChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Popup list of the chapters, each with its place in the text in percent of allCharNum chars.
 */
public class ChapterList extends PopupWindow {
    private final ArrayAdapter<String> adapter;

    public ChapterList(Context context, int viewHeight, List<IChapter> chapters, int allCharNum) {
        super(context);
        List<String> items = new ArrayList<>();
        for (IChapter chapter : chapters) {
            // For example, a chapter starting at char 500 of 2000 shows 25.0%; with no chars the
            // percent is 0, which avoids dividing by zero.
            float percent = allCharNum > 0 ? chapter.getStartCharIndex() * 100f / allCharNum : 0;
            // Locale.US keeps the decimal point as a dot whatever the device language.
            items.add(String.format(Locale.US, "%s  %.1f%%", chapter.getTitle(), percent));
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes the full width and half of the given view height.
        setHeight(viewHeight / 2);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void onDestroy() {
        adapter.clear();
    }
}
