/*
 * Holds an enable string and a number string with plain getters and setters.
 */
package com.quarerio.zxwknight.models;

public class TbsBean {
    private String enable;
    private String number;

    public String getEnable() {
        return enable;
    }

    public String getNumber() {
        return number;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
