/*
 * Maps DownloadEntry objects to and from the DOWNLOAD_ENTRY table for greenDAO's AbstractDao.
 * Properties gives each column's position and name, and createTable, both bindValues methods and
 * both readEntity methods use that same column order. The id column is an AUTOINCREMENT key: an
 * entity with a null id is inserted without one, and updateKeyAfterInsert then writes the new row
 * id back. Any column change must be made in all these places together.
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
 * DAO for table "DOWNLOAD_ENTRY".
 */
public class DownloadEntryDao extends AbstractDao<DownloadEntry, Long> {

    public static final String TABLENAME = "DOWNLOAD_ENTRY";

    /**
     * Properties of entity DownloadEntry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: bindValues binds it at position plus one, and
         * readEntity reads it at offset plus that value. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property TaskId = new Property(5, long.class, "taskId", false, "TASK_ID");
        public final static Property OverAllSize = new Property(6, long.class, "overAllSize", false, "OVER_ALL_SIZE");
        public final static Property Downloaded = new Property(7, long.class, "downloaded", false, "DOWNLOADED");
        public final static Property Condition = new Property(8, String.class, "condition", false, "CONDITION");
    }

    public DownloadEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: true gives "CREATE TABLE IF NOT EXISTS \"DOWNLOAD_ENTRY\" (...". false, as
        // OpenHelper passes it, gives a plain CREATE, which fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match Properties and the bind and read methods. The three long
        // columns are NOT NULL, so their fields are primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"TYPE\" TEXT," + // 4: type
                "\"TASK_ID\" INTEGER NOT NULL ," + // 5: taskId
                "\"OVER_ALL_SIZE\" INTEGER NOT NULL ," + // 6: overAllSize
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 7: downloaded
                "\"CONDITION\" TEXT);"); // 8: condition
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadEntry entity) {
        // Clears the previous entity's values, so a null field left unbound is written as NULL
        // rather than reusing the last value bound.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Primitive fields are bound on every call, and a new object writes 0 for each.
        stmt.bindLong(6, entity.getTaskId());
        stmt.bindLong(7, entity.getOverAllSize());
        stmt.bindLong(8, entity.getDownloaded());
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(9, condition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadEntry entity) {
        // Same binding as the DatabaseStatement version, for a raw SQLiteStatement. Any change to
        // one must also be made to the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getTaskId());
        stmt.bindLong(7, entity.getOverAllSize());
        stmt.bindLong(8, entity.getDownloaded());
        String condition = entity.getCondition();
        if (condition != null) {
            stmt.bindString(9, condition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadEntry readEntity(Cursor cursor, int offset) {
        // Only the id and String columns are checked for NULL. The long columns are declared NOT
        // NULL and are read directly.
        DownloadEntry entity = new DownloadEntry( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.getLong(offset + 5), // taskId
                cursor.getLong(offset + 6), // overAllSize
                cursor.getLong(offset + 7), // downloaded
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // condition
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadEntry entity, int offset) {
        // Fills an existing object in place, column by column, so an entity already held can be
        // refreshed from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskId(cursor.getLong(offset + 5));
        entity.setOverAllSize(cursor.getLong(offset + 6));
        entity.setDownloaded(cursor.getLong(offset + 7));
        entity.setCondition(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadEntry entity, long rowId) {
        // Example: inserting an entity whose id is null, where SQLite assigns row 5, sets its id
        // to 5 and returns 5 as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadEntry entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadEntry entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class the entity may be changed, so after an insert it can write the
        // key back through updateKeyAfterInsert.
        return true;
    }

}
