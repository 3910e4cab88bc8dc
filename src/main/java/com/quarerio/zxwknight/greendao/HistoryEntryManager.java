package com.quarerio.zxwknight.greendao;

import com.quarerio.zxwknight.greendao.HistoryEntryDao.Properties;

import java.util.List;

/**
 * Reads and writes the history of opened files (table HISTORY_ENTRY), one row per file path.
 */
public class HistoryEntryManager {
    private final HistoryEntryDao dao;

    public HistoryEntryManager() {
        dao = DaoHelper.session().getHistoryEntryDao();
    }

    /** Adds a history row. */
    public void setHistoryEntryDao(HistoryEntry entry) {
        dao.insert(entry);
    }

    /**
     * Updates time, progress and start position of the rows of this path.
     *
     * @return false when the path has no row yet
     */
    public boolean upDateFilePath(String filePath, long latestDate, float bValue, long startVideo) {
        List<HistoryEntry> list = dao.queryBuilder().where(Properties.FilePath.eq(filePath)).list();
        for (HistoryEntry entry : list) {
            entry.setLatestDate(latestDate);
            entry.setBValue(bValue);
            entry.setStartVideo(startVideo);
            dao.update(entry);
        }
        return !list.isEmpty();
    }

    /**
     * "seekbar" gives the saved progress in percent; any other type gives the saved start
     * position of a row of that type. 0 when there is none.
     */
    public long getHistoryTimer(String filePath, String type) {
        HistoryEntry entry = getEntryHistory(filePath);
        if (entry == null) {
            return 0;
        }
        if ("seekbar".equals(type)) {
            return (long) entry.getBValue();
        }
        return type.equals(entry.getType()) ? entry.getStartVideo() : 0;
    }

    public void deleteHistory(Long id) {
        dao.deleteByKey(id);
    }

    /** Id of the row of this path, 0 when there is none. */
    public long getHistory(String filePath) {
        HistoryEntry entry = getEntryHistory(filePath);
        return entry == null ? 0 : entry.getId();
    }

    /** Rows of one type ("book", "video", "image"), newest first. */
    public List<HistoryEntry> queryTxtReaderModelAll(String type) {
        return dao.queryBuilder().where(Properties.Type.eq(type))
                .orderDesc(Properties.LatestDate).list();
    }

    /** The row of this path, or null. */
    public HistoryEntry getEntryHistory(String filePath) {
        List<HistoryEntry> list = dao.queryBuilder().where(Properties.FilePath.eq(filePath))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
