/*
 * Ties the schema of four tables to a greenDAO database. The constructor registers each DAO class
 * under schema version 1, building the config map that newSession passes to every DaoSession.
 * OpenHelper creates all tables when the database file is first made. A new table needs a line
 * both in createAllTables and in the constructor, or DaoSession finds no config for it.
 */
package com.quarerio.zxwknight.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version, so raising it makes SQLite's helper take
     * its upgrade path instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO creates its own table. ifNotExists true lets this run on a database where some
        // tables already exist.
        DownloadEntryDao.createTable(db, ifNotExists);
        HistoryEntryDao.createTable(db, ifNotExists);
        ImageMarkEntryDao.createTable(db, ifNotExists);
        TxtReaderModelDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig from the DAO class and stores it in daoConfigMap
        // under that class.
        registerDaoClass(DownloadEntryDao.class);
        registerDaoClass(HistoryEntryDao.class);
        registerDaoClass(ImageMarkEntryDao.class);
        registerDaoClass(TxtReaderModelDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, a row loaded twice gives back the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists false works here because onCreate runs only for a new database, where no
            // table exists yet.
            createAllTables(db, false);
        }
    }
}
