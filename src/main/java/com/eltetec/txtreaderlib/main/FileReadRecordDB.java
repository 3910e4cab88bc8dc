/*
 * Saves and restores reading places in a private SQLite database, one row per file hash. A caller
 * may keep the database open with createTable and closeTable, or leave it closed. ensureOpen opens
 * it on demand and reports whether it was open already, so insertData and query close it again
 * only if they opened it themselves. Rows come back newest first by rowid. A replace on conflict
 * deletes the old row and inserts a new one with a higher rowid, so a file whose place is saved
 * again moves to the front of getAllFileRecord.
 */
package com.eltetec.txtreaderlib.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltetec.txtreaderlib.bean.FileReadRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading places in SQLite, one row per file content hash.
 */
public class FileReadRecordDB {
    private static final String DB_NAME = "txt_reader_record.db";
    private static final String TABLE = "FileReadRecord";
    private final Context context;
    private SQLiteDatabase db;

    public FileReadRecordDB(Context context) {
        this.context = context;
    }

    /** Opens the database and creates the table when missing. */
    public void createTable() {
        // Reuses an open handle, so a second createTable call does not open another connection;
        // the CREATE IF NOT EXISTS then does nothing on an existing table.
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (fileHashName TEXT PRIMARY KEY, fileName TEXT,"
                + " filePath TEXT, paragraphIndex INTEGER, chartIndex INTEGER)");
    }

    public void closeTable() {
        if (db != null) db.close();
        db = null;
    }

    /** Stores the place, replacing an earlier one of the same hash. */
    public void insertData(FileReadRecordBean bean) {
        boolean open = ensureOpen();
        ContentValues values = new ContentValues();
        values.put("fileHashName", bean.fileHashName);
        values.put("fileName", bean.fileName);
        values.put("filePath", bean.filePath);
        values.put("paragraphIndex", bean.paragraphIndex);
        values.put("chartIndex", bean.chartIndex);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Closes only when ensureOpen opened the database for this call, so a caller that opened
        // it with createTable keeps its connection.
        if (!open) closeTable();
    }

    public FileReadRecordBean getRecordByHashName(String md5) {
        List<FileReadRecordBean> list = query("fileHashName=?", new String[]{md5});
        // Yields null when no place was saved for that hash; if several rows matched, the newest
        // would win through the rowid DESC order.
        return list.isEmpty() ? null : list.get(0);
    }

    /** All places, the most recently stored first. */
    public List<FileReadRecordBean> getAllFileRecord() {
        return query(null, null);
    }

    private List<FileReadRecordBean> query(String selection, String[] args) {
        boolean open = ensureOpen();
        List<FileReadRecordBean> list = new ArrayList<>();
        // try-with-resources closes the cursor before the database may be closed below. A null
        // selection with null args returns every row.
        try (Cursor c = db.query(TABLE, null, selection, args, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                FileReadRecordBean bean = new FileReadRecordBean();
                bean.fileHashName = c.getString(c.getColumnIndexOrThrow("fileHashName"));
                bean.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
                bean.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
                bean.paragraphIndex = c.getInt(c.getColumnIndexOrThrow("paragraphIndex"));
                bean.chartIndex = c.getInt(c.getColumnIndexOrThrow("chartIndex"));
                list.add(bean);
            }
        }
        if (!open) closeTable();
        return list;
    }

    /** Opens the table if needed; returns whether it was open already. */
    private boolean ensureOpen() {
        // Also true after closeTable has nulled the field, so a closed or never-opened database is
        // treated alike.
        boolean open = db != null && db.isOpen();
        if (!open) createTable();
        return open;
    }
}
