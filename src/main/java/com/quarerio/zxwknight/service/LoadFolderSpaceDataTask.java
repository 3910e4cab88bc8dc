/*
 * Computes, on a background thread, a folder's total file size along with its volume's total and
 * usable space, then fills a three-slice pie chart on the UI thread with the folder, the rest of
 * the used space and the free space. doInBackground hands the three numbers to onPostExecute as
 * one array in that fixed order, and the chart's centre shows the volume total.
 */
package com.quarerio.zxwknight.service;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the properties dialog's pie chart its data for a folder: the folder's size, the rest of
 * the used space and the free space of its volume.
 */
public class LoadFolderSpaceDataTask extends AsyncTask<Void, Void, long[]> {
    private final Activity activity;
    private final PieChart chart;
    private final File file;

    public LoadFolderSpaceDataTask(Activity activity, PieChart chart, File file) {
        this.activity = activity;
        this.chart = chart;
        this.file = file;
    }

    @Override
    protected long[] doInBackground(Void... voids) {
        // Walks the whole tree with no progress reporting, which can take long on big folders, so
        // it stays off the UI thread.
        long folder = FileUtil.folderSize(file, null);
        return new long[]{folder, file.getTotalSpace(), file.getUsableSpace()};
    }

    @Override
    protected void onPostExecute(long[] sizes) {
        long folder = sizes[0], total = sizes[1], free = sizes[2];
        List<PieEntry> list = new ArrayList<>();
        list.add(new PieEntry(folder, file.getName()));
        // The used slice leaves out the folder so the slices don't overlap, and it is clamped at
        // zero; e.g. a total of 64 GB, 20 GB free and a 4 GB folder give 40 GB.
        list.add(new PieEntry(Math.max(0, total - free - folder), activity.getString(R.string.used)));
        list.add(new PieEntry(free, activity.getString(R.string.free)));

        PieDataSet dataSet = new PieDataSet(list, null);
        // The colours pair with the entries in order: folder, used, free.
        dataSet.setColors(ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.piechart_red),
                ContextCompat.getColor(activity, R.color.piechart_green));
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(5);
        dataSet.setAutomaticallyDisableSliceSpacing(true);
        dataSet.setValueLinePart2Length(1.05f);
        // A zero shift keeps a tapped slice in place.
        dataSet.setSelectionShift(0);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new DialogUtil.SizeFormatter(activity));
        pieData.setValueTextColor(Color.BLACK);
        chart.setCenterText(new SpannableString(activity.getString(R.string.total) + "\n" + Formatter.formatFileSize(activity, total)));
        chart.setData(pieData);
        chart.invalidate();
    }
}
