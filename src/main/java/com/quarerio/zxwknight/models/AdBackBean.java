/*
 * Adds an enable flag and an effect code, both strings, plus an int time that defaults to 0, to
 * the fields inherited from AdConfigBean.
 */
package com.quarerio.zxwknight.models;

public class AdBackBean extends AdConfigBean {
    private String adBackEnable;
    private String adBackEffectCode;
    private int time = 0;

    public String getAdBackEnable() {
        return adBackEnable;
    }

    public String getAdBackEffectCode() {
        return adBackEffectCode;
    }

    public int getTime() {
        return time;
    }

    public void setAdBackEnable(String adBackEnable) {
        this.adBackEnable = adBackEnable;
    }

    public void setAdBackEffectCode(String adBackEffectCode) {
        this.adBackEffectCode = adBackEffectCode;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
