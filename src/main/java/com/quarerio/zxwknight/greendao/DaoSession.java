/*
 * Per-session set of the four DAOs, built from the config map a DaoMaster hands over. Each config
 * is cloned before its identity scope is set, so entity caches belong to this session and the
 * master's configs stay unchanged for later sessions. Each DAO is also registered under its entity
 * class, so the session's generic entity methods can route an object to the right DAO.
 */
package com.quarerio.zxwknight.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadEntryDaoConfig;
    private final DaoConfig historyEntryDaoConfig;
    private final DaoConfig imageMarkEntryDaoConfig;
    private final DaoConfig txtReaderModelDaoConfig;

    private final DownloadEntryDao downloadEntryDao;
    private final HistoryEntryDao historyEntryDao;
    private final ImageMarkEntryDao imageMarkEntryDao;
    private final TxtReaderModelDao txtReaderModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register DownloadEntryDao, get returns null and the clone call
        // throws. The same holds for the other three.
        downloadEntryDaoConfig = daoConfigMap.get(DownloadEntryDao.class).clone();
        downloadEntryDaoConfig.initIdentityScope(type);

        historyEntryDaoConfig = daoConfigMap.get(HistoryEntryDao.class).clone();
        historyEntryDaoConfig.initIdentityScope(type);

        imageMarkEntryDaoConfig = daoConfigMap.get(ImageMarkEntryDao.class).clone();
        imageMarkEntryDaoConfig.initIdentityScope(type);

        txtReaderModelDaoConfig = daoConfigMap.get(TxtReaderModelDao.class).clone();
        txtReaderModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after all four configs are ready, and each keeps this session as its
        // owner.
        downloadEntryDao = new DownloadEntryDao(downloadEntryDaoConfig, this);
        historyEntryDao = new HistoryEntryDao(historyEntryDaoConfig, this);
        imageMarkEntryDao = new ImageMarkEntryDao(imageMarkEntryDaoConfig, this);
        txtReaderModelDao = new TxtReaderModelDao(txtReaderModelDaoConfig, this);

        // Maps the entity class to its DAO for the session's generic insert, update, load and
        // delete by entity.
        registerDao(DownloadEntry.class, downloadEntryDao);
        registerDao(HistoryEntry.class, historyEntryDao);
        registerDao(ImageMarkEntry.class, imageMarkEntryDao);
        registerDao(TxtReaderModel.class, txtReaderModelDao);
    }

    /**
     * Returns the same DAO instance on every call for the life of the session.
     */
    public DownloadEntryDao getDownloadEntryDao() {
        return downloadEntryDao;
    }

    public HistoryEntryDao getHistoryEntryDao() {
        return historyEntryDao;
    }

    public ImageMarkEntryDao getImageMarkEntryDao() {
        return imageMarkEntryDao;
    }

    public TxtReaderModelDao getTxtReaderModelDao() {
        return txtReaderModelDao;
    }
}
