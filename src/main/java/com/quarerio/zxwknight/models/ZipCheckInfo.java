/*
 * Pairs cipher data with its IV, both fixed once at construction.
 */
package com.quarerio.zxwknight.models;

public class ZipCheckInfo {
    public final String data;
    public final String iv;


    public ZipCheckInfo(String cypherData, String cypherIv) {
        this.data = cypherData;
        this.iv=cypherIv;
    }
}
