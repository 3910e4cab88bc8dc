/*
 * Holds a version, a text and a version code, all strings. Comparing versionCode numerically
 * requires parsing, since string order puts "10" before "9".
 */
package com.quarerio.zxwknight.models;

public class UpDateBean {
    private String version;
    private String text;
    private String versionCode;

    public String getVersion() {
        return version;
    }

    public String getText() {
        return text;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
