/*
 * Hashes a file with MD5 and SHA-256 in one read pass off the main thread, then writes both
 * lowercase hex strings into the given view. doInBackground yields two strings, or null for
 * anything that is not a regular file. onPostExecute routes each entry through show, where null
 * hides the row.
 */
package com.quarerio.zxwknight.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarerio.zxwknight.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fills the MD5 and SHA-256 rows of the properties dialog off the main thread. Each value is the
 * view that follows its title (title_md5, title_sha256) in the same row; folders hide both rows.
 */
public class GenerateHashesTask extends AsyncTask<Void, Void, String[]> {
    private final File file;
    private final Activity activity;
    private final View view;

    public GenerateHashesTask(File file, Activity activity, View view) {
        this.file = file;
        this.activity = activity;
        this.view = view;
    }

    @Override
    protected String[] doInBackground(Void... voids) {
        // Folders and missing files give null, which hides both hash rows.
        if (!file.isFile()) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            try (InputStream in = new FileInputStream(file)) {
                // Both digests are fed from the same 32 KiB chunks, so the file is read once.
                byte[] buffer = new byte[32768];
                int n;
                // Cancellation stops reading early; AsyncTask then calls onCancelled instead of
                // onPostExecute, so a partial digest is never shown.
                while ((n = in.read(buffer)) != -1 && !isCancelled()) {
                    md5.update(buffer, 0, n);
                    sha256.update(buffer, 0, n);
                }
            }
            return new String[]{hex(md5.digest()), hex(sha256.digest())};
        } catch (IOException | NoSuchAlgorithmException e) {
            // On failure both rows show the exception message; if that message is null, show hides
            // the rows instead.
            return new String[]{e.getMessage(), e.getMessage()};
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as unsigned two-digit hex: 10 gives "0a" and -1 gives "ff", so
            // MD5 yields 32 characters and SHA-256 yields 64.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(String[] hashes) {
        if (activity.isFinishing()) {
            return;
        }
        show(R.id.title_md5, hashes == null ? null : hashes[0]);
        show(R.id.title_sha256, hashes == null ? null : hashes[1]);
    }

    /** Puts the value into the view after the title, or hides the row when there is none. */
    private void show(int titleId, String value) {
        View title = view.findViewById(titleId);
        if (title == null || !(title.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup row = (ViewGroup) title.getParent();
        // With no value the whole row is hidden, unless the title sits directly in the root view,
        // in which case only the title is hidden.
        if (value == null) {
            (row == view ? title : row).setVisibility(View.GONE);
            return;
        }
        // The value view is the title's next sibling; if there is none, or it is not a TextView,
        // nothing is set.
        int i = row.indexOfChild(title) + 1;
        if (i < row.getChildCount() && row.getChildAt(i) instanceof TextView) {
            ((TextView) row.getChildAt(i)).setText(value);
        }
    }
}
