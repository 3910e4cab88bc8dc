/*
 * Extends AdConfigBean with a string enable flag, a string effect code and an int sppx.
 */
package com.quarerio.zxwknight.models;

public class AdSpBean extends AdConfigBean {
    private String adSpEnable;
    private String adSpEffectCode;
    /**
     * Reads as 0 when never set.
     */
    private int sppx = 0;

    public String getAdSpEnable() {
        return adSpEnable;
    }

    public String getAdSpEffectCode() {
        return adSpEffectCode;
    }

    public int getSppx() {
        return sppx;
    }

    public void setAdSpEnable(String adSpEnable) {
        this.adSpEnable = adSpEnable;
    }

    public void setAdSpEffectCode(String adSpEffectCode) {
        this.adSpEffectCode = adSpEffectCode;
    }

    public void setSppx(int sppx) {
        this.sppx = sppx;
    }
}
