/*
 * Three abstract callbacks, so every implementer has to handle success, close and finish.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

public interface OnVideoAdvertisementOverAdListener {

    void loadSuccesss();
    void loadClose();
    void loadFinish();

}
