/*
 * Holds three strings, an enable flag, a number and a version code, with plain getters and setters
 * and no checks.
 */
package com.quarerio.zxwknight.models;

public class GromoreBean {
    private String groMoreEnable;
    /**
     * Number and version code are strings, so numeric comparison needs parsing; string order
     * differs from numeric order.
     */
    private String groMoreNumber;
    private String groMoreVersionCode;

    public String getGroMoreEnable() {
        return groMoreEnable;
    }

    public String getGroMoreNumber() {
        return groMoreNumber;
    }

    public void setGroMoreEnable(String groMoreEnable) {
        this.groMoreEnable = groMoreEnable;
    }

    public void setGroMoreNumber(String groMoreNumber) {
        this.groMoreNumber = groMoreNumber;
    }

    public String getGroMoreVersionCode() {
        return groMoreVersionCode;
    }

    public void setGroMoreVersionCode(String groMoreVersionCode) {
        this.groMoreVersionCode = groMoreVersionCode;
    }
}
