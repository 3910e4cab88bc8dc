/*
 * Holds a long send time and a password string with plain accessors, stored exactly as given.
 */
package com.quarerio.zxwknight.models;

public class EmailBean {
    private long sendTime;
    private String password;

    public long getSendTime() {
        return sendTime;
    }

    public String getPassword() {
        return password;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
