/*
 * Holds four string values: an enable flag, an effect, adCUZ and a version code.
 */
package com.quarerio.zxwknight.models;

public class EnableBean {
    private String enable;
    private String effect;
    private String adCUZ;
    /**
     * The version code is a String, so numeric comparison needs parsing first; string order puts
     * "10" before "9".
     */
    private String versionCode;

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEffect() {
        return effect;
    }

    public void setAdCUZ(String adCUZ) {
        this.adCUZ = adCUZ;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getAdCUZ() {
        return adCUZ;
    }

    public String getEnable() {
        return enable;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
