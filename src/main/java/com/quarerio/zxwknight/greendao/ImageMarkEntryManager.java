package com.quarerio.zxwknight.greendao;

import java.util.List;

/**
 * Reads and writes the image marks (table IMAGE_MARK_ENTRY).
 */
public class ImageMarkEntryManager {
    private final ImageMarkEntryDao dao;

    public ImageMarkEntryManager() {
        dao = DaoHelper.session().getImageMarkEntryDao();
    }

    /** Saves a new mark. */
    public void setDownloadEntryDao(ImageMarkEntry entry) {
        dao.insert(entry);
    }

    /** All records, newest first. */
    public List<ImageMarkEntry> queryDownloadAll() {
        return dao.queryBuilder().orderDesc(ImageMarkEntryDao.Properties.Id).list();
    }

    public void update(ImageMarkEntry entry) {
        dao.update(entry);
    }

    public void deleteDownload(Long id) {
        dao.deleteByKey(id);
    }
}
