package com.quarerio.zxwknight.greendao;

import java.util.List;

/**
 * Reads and writes the text reader's bookmarks (table TXT_READER_MODEL).
 */
public class TxtReaderGreenDaoManager {
    private final TxtReaderModelDao dao;

    public TxtReaderGreenDaoManager() {
        dao = DaoHelper.session().getTxtReaderModelDao();
    }

    /** Saves a new bookmark. */
    public void setTxtReaderModel(TxtReaderModel model) {
        dao.insert(model);
    }

    /** Bookmarks of one book, by file path. */
    public List<TxtReaderModel> queryTxtReaderModelAll(String filePath) {
        return dao.queryBuilder().where(TxtReaderModelDao.Properties.FilePath.eq(filePath)).list();
    }

    /** Renames a bookmark: its note becomes text. */
    public void update(TxtReaderModel model, String text) {
        model.setText(text);
        dao.update(model);
    }

    public void deleteTxtReader(Long id) {
        dao.deleteByKey(id);
    }
}
