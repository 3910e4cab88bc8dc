/*
 * Pairs a name with a list of FileBean entries.
 */
package com.quarerio.zxwknight.models;

import java.util.ArrayList;

public class FileCompareBean {
    private String mFileCompareName;
    /**
     * Starts as an empty list, so the getter returns a usable list until a setter replaces it. The
     * getter returns this same list, not a copy.
     */
    private ArrayList<FileBean> mFileList = new ArrayList<>();

    public ArrayList<FileBean> getmFileList() {
        return mFileList;
    }

    public void setmFileList(ArrayList<FileBean> mFileList) {
        this.mFileList = mFileList;
    }

    public String getmFileCompareName() {
        return mFileCompareName;
    }

    public void setmFileCompareName(String mFileCompareName) {
        this.mFileCompareName = mFileCompareName;
    }
}
