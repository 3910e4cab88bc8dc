package com.quarerio.zxwknight.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.quarerio.zxwknight.application.MyApplication;

/**
 * The one database session the managers share, opened from the application context on first use.
 */
final class DaoHelper {
    private static final String DB_NAME = "zxwknight.db";
    private static DaoSession session;

    private DaoHelper() {
    }

    static synchronized DaoSession session() {
        // Opened again only if the database was closed (the host closes it between tests).
        if (session == null || !((SQLiteDatabase) session.getDatabase().getRawDatabase()).isOpen()) {
            session = new DaoMaster(new DaoMaster.OpenHelper(MyApplication.getContext(), DB_NAME)
                    .getWritableDb()).newSession();
        }
        return session;
    }
}
