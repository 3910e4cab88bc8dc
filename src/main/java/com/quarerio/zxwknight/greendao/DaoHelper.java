package com.quarerio.zxwknight.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.quarerio.zxwknight.application.MyApplication;

/**
 * The one database session the managers share, opened from the application context on first use.
 */
final class DaoHelper {
    private static final String DB_NAME = "zxwknight.db";
    private static DaoSession session;
    private static Object app;

    private DaoHelper() {
    }

    static synchronized DaoSession session() {
        // Opened again if the database was closed, or for a new application (the host starts one
        // per test, each with its own files).
        if (session == null || app != MyApplication.getContext()
                || !((SQLiteDatabase) session.getDatabase().getRawDatabase()).isOpen()) {
            if (session != null) {
                session.getDatabase().close();
            }
            app = MyApplication.getContext();
            session = new DaoMaster(new DaoMaster.OpenHelper(MyApplication.getContext(), DB_NAME)
                    .getWritableDb()).newSession();
        }
        return session;
    }
}
