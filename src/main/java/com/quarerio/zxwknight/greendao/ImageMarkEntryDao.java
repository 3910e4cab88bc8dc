/*
 * Maps ImageMarkEntry objects to and from the IMAGE_MARK_ENTRY table for greenDAO's AbstractDao,
 * which calls bindValues when writing and readKey or readEntity when loading. Table column i is
 * bind position i+1 and cursor index offset+i, and that order must match the Properties ordinals
 * and createTable, so the four columns change together.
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
 * DAO for table "IMAGE_MARK_ENTRY".
 */
public class ImageMarkEntryDao extends AbstractDao<ImageMarkEntry, Long> {

    public static final String TABLENAME = "IMAGE_MARK_ENTRY";

    /**
     * Properties of entity ImageMarkEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give each column's position; only _id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property LatestDate = new Property(3, long.class, "latestDate", false, "LATEST_DATE");
    }

    public ImageMarkEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call a no-op; without it a second create fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only LATEST_DATE, from the one primitive field, is NOT NULL; title and file path may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_MARK_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"LATEST_DATE\" INTEGER NOT NULL );"); // 3: latestDate
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageMarkEntry entity) {
        // Clears what the previous entity bound, since a null field below binds nothing and would
        // otherwise keep the old value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite picks the _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getLatestDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageMarkEntry entity) {
        // Mirror of the overload above for the platform SQLiteStatement; keep both in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(3, filePath);
        }
        stmt.bindLong(4, entity.getLatestDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of the slice at offset; NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImageMarkEntry readEntity(Cursor cursor, int offset) {
        // The id and both text columns are checked with isNull so NULL stays null; latestDate is
        // read directly, as its column is NOT NULL.
        ImageMarkEntry entity = new ImageMarkEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filePath
                cursor.getLong(offset + 3) // latestDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImageMarkEntry entity, int offset) {
        // Refills an existing entity field by field in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatestDate(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImageMarkEntry entity, long rowId) {
        // Stores the new row id in the entity so later update and deleteByKey calls address this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImageMarkEntry entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageMarkEntry entity) {
        // Expects a non-null entity; a null id marks it as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
