/*
 * Extends AdConfigBean with a string enable flag and effect code plus five int settings. VPEBean
 * carries settings of the same names as strings.
 */
package com.quarerio.zxwknight.models;

public class AdVPEBean extends AdConfigBean {
    private String adVPEEnable;
    private String adVPEEffectCode;
    /**
     * All five int settings default to 0, so a missing value reads as zero.
     */
    private int adShowInterval = 0;
    private int adShowVPE = 0;
    private int tMin = 0;
    private int tCheck = 0;
    private int tLoad = 0;

    public int getAdShowInterval() {
        return adShowInterval;
    }

    public int getAdShowVPE() {
        return adShowVPE;
    }

    /**
     * Accessors for the t-prefixed fields are spelled gettMin, settMin and so on. Reflection-based
     * mappers take property names from method names, so renaming these changes the names those
     * mappers see.
     */
    public int gettMin() {
        return tMin;
    }

    public int gettCheck() {
        return tCheck;
    }

    public int gettLoad() {
        return tLoad;
    }

    public void setAdShowInterval(int adShowInterval) {
        this.adShowInterval = adShowInterval;
    }

    public void setAdShowVPE(int adShowVPE) {
        this.adShowVPE = adShowVPE;
    }

    public void settMin(int tMin) {
        this.tMin = tMin;
    }

    public void settCheck(int tCheck) {
        this.tCheck = tCheck;
    }

    public void settLoad(int tLoad) {
        this.tLoad = tLoad;
    }

    public String getAdVPEEnable() {
        return adVPEEnable;
    }

    public String getAdVPEEffectCode() {
        return adVPEEffectCode;
    }

    public void setAdVPEEnable(String adVPEEnable) {
        this.adVPEEnable = adVPEEnable;
    }

    public void setAdVPEEffectCode(String adVPEEffectCode) {
        this.adVPEEffectCode = adVPEEffectCode;
    }


}
