/*
 * Holds three string values with plain getters and setters. Unlike the ad beans that share
 * AdConfigBean, it extends nothing.
 */
package com.quarerio.zxwknight.models;

public class AdSpAsBean {
    private String adSpAsEnable;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String adSpAsNumber;
    private String adSpAseffectCode;

    public String getAdSpAsEnable() {
        return adSpAsEnable;
    }

    public String getAdSpAsNumber() {
        return adSpAsNumber;
    }

    public void setAdSpAsEnable(String adSpAsEnable) {
        this.adSpAsEnable = adSpAsEnable;
    }

    public void setAdSpAsNumber(String adSpAsNumber) {
        this.adSpAsNumber = adSpAsNumber;
    }

    public String getAdSpAseffectCode() {
        return adSpAseffectCode;
    }

    public void setAdSpAseffectCode(String adSpAseffectCode) {
        this.adSpAseffectCode = adSpAseffectCode;
    }
}
