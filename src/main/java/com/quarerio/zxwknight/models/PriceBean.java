/*
 * Holds three price strings, promote, current and desc, with plain accessors. The values stay
 * text, so any arithmetic needs parsing by the caller.
 */
package com.quarerio.zxwknight.models;

public class PriceBean {
    private String promote;
    private String current;
    private String desc;

    public void setPromote(String promote) {
        this.promote = promote;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getPromote() {
        return promote;
    }

    public String getCurrent() {
        return current;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
