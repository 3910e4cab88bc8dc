/*
 * Builds, off the UI thread, a summary line for a file or folder and writes it into the given
 * TextView. For a folder it counts the items, then either reads the volume's usable space or walks
 * the folder size. While walking, onProgressUpdate shows running totals marked with ">", and
 * onPostExecute then sets the final text. A plain file gets only its formatted size.
 */
package com.quarerio.zxwknight.service;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.util.Pair;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.FileUtil;

import java.io.File;

public class CountItemsOrAndSizeTask extends AsyncTask<Void, Pair<Integer, Long>, String> {
    private Context context;
    private TextView itemsText;
    private File file;
    private boolean isStorage;

    public CountItemsOrAndSizeTask(Context context, TextView itemsText, File file,
                                   boolean isStorage) {
        this.context = context;
        this.itemsText = itemsText;
        this.file = file;
        this.isStorage = isStorage;
    }

    @Override
    protected String doInBackground(Void... voids) {
        file.length();
        String text;
        if (file.isDirectory()) {
            int fileNumber = FileUtil.getFileNumber(file);
            // With isStorage set, nothing is published. Otherwise the callback pairs each size it
            // reports with the fixed item count.
            text = getText(fileNumber, (isStorage ? file.getUsableSpace() : FileUtil.folderSize(file, (o) -> publishProgress(new Pair<Integer, Long>(fileNumber, o)))), false);
        } else {
            text = FileUtil.getFileSize(file);
        }
        return text;
    }

    @Override
    protected void onProgressUpdate(Pair<Integer, Long>[] pairs) {
        // Only the first pair of a batch is shown.
        Pair<Integer, Long> pair = pairs[0];
        itemsText.setText(getText(pair.first, pair.second, true));
    }

    /**
     * A zero count drops the number prefix. For example, (12, size, true) gives "12 ", the project
     * string, "; >" and then the formatted size.
     */
    private String getText(int fileNumber, long size, boolean isProcessing) {
        return (fileNumber != 0 ? fileNumber + " " : "") +
                context.getString(R.string.project) +
                "; " +
                (isProcessing ? ">" : "") + Formatter.formatFileSize(context, size);
    }

    @Override
    protected void onPostExecute(String s) {
        itemsText.setText(s);
    }

    public interface OnProgressUpdate<T> {
        void onUpdate(T value);
    }

}
