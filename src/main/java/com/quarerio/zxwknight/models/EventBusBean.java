/*
 * Event message whose only payload is a type string. The public constants give the type values
 * defined here, each equal to its own name.
 */
package com.quarerio.zxwknight.models;

public class EventBusBean {
    /**
     * Types are Strings, so receivers should compare them with equals rather than ==; a mistyped
     * literal simply matches no constant.
     */
    public final static String SELECT_ALL = "SELECT_ALL"; //全选
    public final static String EXIT_EDIT_MODE = "EXIT_EDIT_MODE";//退出编辑模式
    public final static String LIST_REFRESH = "LIST_REFRESH";//刷新列表
    public final static String SETTING_EMAIL = "SETTING_EMAIL";//设置邮箱
    public final static String PASSWORD_CORRECT = "PASSWORD_CORRECT";//密码正确
    public final static String REFRESH_PASSWORD = "REFRESH_PASSWORD";
    public final static String LOAD_FINISH_AD = "LOAD_FINISH_AD"; //loading广告加载完成
    public final static String PLAY_FINISH_AD = "PLAY_FINISH_AD"; //播放结束广告加载完成
    public final static String LOAD_ADINSERT = "LOAD_ADINSERT";//广告加载插屏广告
    public final static String DELETE_RECOVERY_FILE = "DELETE_RECOVERY_FILE";
    public final static String REFRESH_SIDESLIP = "REFRESH_SIDESLIP";//刷新侧滑菜单
    public final static String PASTE = "PASTE";//粘贴
    public final static String PREVIEW_BACK = "PREVIEW_BACK";
    public final static String DELETE_FILE = "DELETE_FILE";//删除的文件刷新
    public final static String LAUNCH_APP_SUCCESS_AD = "LAUNCH_APP_SUCCESS_AD";
    public final static String THEME_CHANGE = "THEME_CHANGE";// 换主题
    public final static String VIP_REFRESH = "VIP_REFRESH";
    public final static String PLAY_MUSIC = "PLAY_MUSIC";

    public final static String LOGIN_SUCCEEDED = "LOGIN_SUCCEEDED";//账号注册登录更新数据


    /**
     * Not final: setType can change an event after it is built, and every holder of the same
     * instance then sees the new type.
     */
    private String type;

    /**
     * The constructor does not check the value against the constants, so any string, including
     * null, is accepted.
     */
    public EventBusBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
