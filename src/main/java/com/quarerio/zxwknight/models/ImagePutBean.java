/*
 * Holds a scope string and a long deadline; this class does not fix the deadline's unit.
 */
package com.quarerio.zxwknight.models;

public class ImagePutBean {
    private String scope;
    private long deadline;

    public String getScope() {
        return scope;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
