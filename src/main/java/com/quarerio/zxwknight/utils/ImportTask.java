/*
 * An AsyncTask shell with Long progress values and an ImportResult result; doInBackground returns
 * null, and the other two callbacks only call the superclass.
 */
package com.quarerio.zxwknight.utils;

import android.os.AsyncTask;

public class ImportTask extends AsyncTask<Void, Long, ImportResult> {
    @Override
    protected void onPostExecute(ImportResult result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected ImportResult doInBackground(Void... voids) {
        return null;
    }
}
