/*
 * Maps TxtReaderModel objects to and from TXT_READER_MODEL for greenDAO's AbstractDao, which calls
 * bindValues on insert and update and readKey or readEntity when a query returns rows. Table
 * column i is bind position i+1 and cursor index offset+i; the Properties ordinals, the
 * createTable column list, both bindValues overloads and both readEntity overloads follow the same
 * seven-column order, so a change to one must be made in all.
 */
package com.quarerio.zxwknight.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TXT_READER_MODEL".
 */
public class TxtReaderModelDao extends AbstractDao<TxtReaderModel, Long> {

    public static final String TABLENAME = "TXT_READER_MODEL";

    /**
     * Properties of entity TxtReaderModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal fixes each column's position; FilePath is the property
         * TxtReaderGreenDaoManager filters on, and only _id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property BookMark = new Property(6, int.class, "bookMark", false, "BOOK_MARK");
    }

    public TxtReaderModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat create into a no-op; false makes it fail on an existing
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five String fields map to nullable TEXT columns; only BOOK_MARK, from the int field,
        // is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TXT_READER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"NAME\" TEXT," + // 4: name
                "\"TIME\" TEXT," + // 5: time
                "\"BOOK_MARK\" INTEGER NOT NULL );"); // 6: bookMark
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxtReaderModel entity) {
        // Bindings survive on a reused statement, so they are cleared before null fields are
        // skipped below; otherwise a skipped slot would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, position 1 stays NULL and SQLite assigns _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        // The int is widened to long for binding; readEntity reads it back with getInt.
        stmt.bindLong(7, entity.getBookMark());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxtReaderModel entity) {
        // Same sequence as the DatabaseStatement overload, for the platform SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        stmt.bindLong(7, entity.getBookMark());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset, returning null when the column is NULL instead of the 0 getLong
        // would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TxtReaderModel readEntity(Cursor cursor, int offset) {
        // The id and every String column are guarded by isNull so NULL stays null; bookMark is
        // read directly since its column is NOT NULL.
        TxtReaderModel entity = new TxtReaderModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
                cursor.getInt(offset + 6) // bookMark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TxtReaderModel entity, int offset) {
        // Refills an existing entity instead of creating one, with the same indices as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookMark(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TxtReaderModel entity, long rowId) {
        // Writes the assigned row id back, so the same object can then be updated, as
        // TxtReaderGreenDaoManager.update does, or deleted by id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TxtReaderModel entity) {
        if (entity != null) {
            // Null both for a null entity and for one not yet inserted.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TxtReaderModel entity) {
        // A null id means the bookmark has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
