package com.quarerio.zxwknight.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import java.io.File;
import java.util.List;

/**
 * One row of a file list: the file, its name, size, date and the row state (checked, saved scroll
 * position for a breadcrumb entry).
 */
public class FileBean {
    private final File file;
    private String fileName;
    private long fileSize;
    private long creatTime;
    private boolean isDir;
    private boolean checked;
    private int position;

    public FileBean(File file) {
        this.file = file;
        this.fileName = file.getName();
        this.fileSize = file.length();
        this.creatTime = file.lastModified();
        this.isDir = file.isDirectory();
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Checked folders are kept in the "Menu_vault" list, since the vault takes files only: while
     * that list is not empty the edit bar refuses the vault action.
     */
    public void setChecked(boolean checked, Context context) {
        this.checked = checked;
        if (!isDir || context == null) {
            return;
        }
        Gson gson = new Gson();
        String json = (String) SharePreferenceUtil.get(context, "Menu_vault", "");
        MenuVaultBean bean = TextUtils.isEmpty(json) ? new MenuVaultBean() : gson.fromJson(json, MenuVaultBean.class);
        List<String> list = bean.getList();
        String path = file.getAbsolutePath();
        boolean had = list.remove(path);
        if (checked) {
            list.add(path);
        } else if (!had) {
            return;
        }
        SharePreferenceUtil.put(context, "Menu_vault", gson.toJson(bean));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
