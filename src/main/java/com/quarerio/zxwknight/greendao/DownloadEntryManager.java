package com.quarerio.zxwknight.greendao;

import java.util.List;

/**
 * Reads and writes the download records (table DOWNLOAD_ENTRY).
 */
public class DownloadEntryManager {
    private final DownloadEntryDao dao;

    public DownloadEntryManager() {
        dao = DaoHelper.session().getDownloadEntryDao();
    }

    /** Saves a new record. */
    public void setDownloadEntryDao(DownloadEntry entry) {
        dao.insert(entry);
    }

    /** All records, newest first. */
    public List<DownloadEntry> queryDownloadAll() {
        return dao.queryBuilder().orderDesc(DownloadEntryDao.Properties.Id).list();
    }

    /** Records in one state, e.g. "Downloading". */
    public List<DownloadEntry> queryDownloadCondition(String condition) {
        return dao.queryBuilder().where(DownloadEntryDao.Properties.Condition.eq(condition)).list();
    }

    public void update(DownloadEntry entry) {
        dao.update(entry);
    }

    public void deleteDownload(Long id) {
        dao.deleteByKey(id);
    }
}
