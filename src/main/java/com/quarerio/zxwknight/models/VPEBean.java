/*
 * Holds settings named like AdVPEBean's (adShowInterval, adShowVPE, tMin, tCheck and tLoad), but
 * every one as a String. It adds adShowVPExP, which AdVPEBean lacks.
 */
package com.quarerio.zxwknight.models;

public class VPEBean {
    private String adShowInterval;
    private String adShowVPE;
    private String tMin;
    /**
     * All six fields are null until set. Numeric use means parsing, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String adShowVPExP;

    private String tCheck;
    private String tLoad;

    public void setAdShowInterval(String adShowInterval) {
        this.adShowInterval = adShowInterval;
    }

    public String getAdShowInterval() {
        return adShowInterval;
    }

    public void setAdShowVPE(String adShowVPE) {
        this.adShowVPE = adShowVPE;
    }

    public void settMin(String tMin) {
        this.tMin = tMin;
    }

    public String getAdShowVPE() {
        return adShowVPE;
    }

    public String gettMin() {
        return tMin;
    }

    public void setAdShowVPExP(String adShowVPExP) {
        this.adShowVPExP = adShowVPExP;
    }

    public void settCheck(String tCheck) {
        this.tCheck = tCheck;
    }

    public void settLoad(String tLoad) {
        this.tLoad = tLoad;
    }

    public String getAdShowVPExP() {
        return adShowVPExP;
    }

    public String gettCheck() {
        return tCheck;
    }

    public String gettLoad() {
        return tLoad;
    }
}
