/*
 * Base fields extended by AdBean, AdBackBean, AdSpBean and AdVPEBean: a string enable flag and the
 * int fields channel, tt and tx.
 */
package com.quarerio.zxwknight.models;

public class AdConfigBean {
    private String enable;
    /**
     * These ints default to 0, so an unset value cannot be told apart from an explicit zero.
     */
    private int channel = 0;
    private int tt = 0;
    private int tx = 0;

    public String getEnable() {
        return enable;
    }

    public int getChannel() {
        return channel;
    }

    public int getTt() {
        return tt;
    }

    public int getTx() {
        return tx;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public void setTx(int tx) {
        this.tx = tx;
    }
}
