/*
 * Adds a string enable flag and a string effect code to the fields inherited from AdConfigBean.
 */
package com.quarerio.zxwknight.models;

public class AdBean extends AdConfigBean {
    private String adEnable;
    private String adEffectCode;

    public String getAdEnable() {
        return adEnable;
    }

    public String getAdEffectCode() {
        return adEffectCode;
    }

    public void setAdEnable(String adEnable) {
        this.adEnable = adEnable;
    }

    public void setAdEffectCode(String adEffectCode) {
        this.adEffectCode = adEffectCode;
    }
}
