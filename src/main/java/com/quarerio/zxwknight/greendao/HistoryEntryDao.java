/*
 * Maps HistoryEntry objects to and from the HISTORY_ENTRY table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads and deletes rows. Writes go from entity to
 * statement through bindValues, with table column i at bind position i+1; reads go from cursor to
 * entity through readEntity, with column i at cursor index offset+i. The Properties ordinals, the
 * column order in createTable, the bind positions and the cursor indices must stay in step, so a
 * new column needs an edit in each.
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
 * DAO for table "HISTORY_ENTRY".
 */
public class HistoryEntryDao extends AbstractDao<HistoryEntry, Long> {

    public static final String TABLENAME = "HISTORY_ENTRY";

    /**
     * Properties of entity HistoryEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's place in the table and its cursor index relative to offset;
         * true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Checked = new Property(1, boolean.class, "checked", false, "CHECKED");
        public final static Property BValue = new Property(2, float.class, "bValue", false, "B_VALUE");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property LatestDate = new Property(4, long.class, "latestDate", false, "LATEST_DATE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property StartVideo = new Property(6, long.class, "startVideo", false, "START_VIDEO");
    }

    public HistoryEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can run on
        // every open; with false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and the two Strings nullable TEXT columns; the
        // boolean is kept as INTEGER 0 or 1 and the float as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHECKED\" INTEGER NOT NULL ," + // 1: checked
                "\"B_VALUE\" REAL NOT NULL ," + // 2: bValue
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"LATEST_DATE\" INTEGER NOT NULL ," + // 4: latestDate
                "\"TYPE\" TEXT," + // 5: type
                "\"START_VIDEO\" INTEGER NOT NULL );"); // 6: startVideo
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryEntry entity) {
        // Statements are reused between entities and keep their bindings, so they are cleared
        // first; a null field skipped below then reads as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id binds nothing, so on insert AUTOINCREMENT picks the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean becomes 1 or 0, which readEntity decodes with != 0.
        stmt.bindLong(2, entity.getChecked() ? 1L : 0L);
        stmt.bindDouble(3, entity.getBValue());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getLatestDate());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getStartVideo());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; a change
     * to one must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryEntry entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChecked() ? 1L : 0L);
        stmt.bindDouble(3, entity.getBValue());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getLatestDate());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getStartVideo());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset; NULL gives a null
        // key rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryEntry readEntity(Cursor cursor, int offset) {
        // Builds a new entity; the id and the two text columns go through isNull so a NULL column
        // comes back as null, while the NOT NULL columns are read directly.
        HistoryEntry entity = new HistoryEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // checked
                cursor.getFloat(offset + 2), // bValue
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.getLong(offset + 4), // latestDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
                cursor.getLong(offset + 6) // startVideo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEntry entity, int offset) {
        // Overwrites every field of an existing entity instead of allocating one, using the same
        // indices as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChecked(cursor.getShort(offset + 1) != 0);
        entity.setBValue(cursor.getFloat(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatestDate(cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartVideo(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryEntry entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so afterwards hasKey is true and
        // update or deleteByKey address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEntry entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryEntry entity) {
        // Expects a non-null entity; getKey, by contrast, returns null for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
