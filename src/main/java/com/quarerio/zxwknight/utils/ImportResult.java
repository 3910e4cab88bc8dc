/*
 * Mutable outcome of a file import: makeSuccess and makeFail overwrite all four fields and return
 * this for chaining, so a success carries an empty error code and a failure an empty path.
 */
package com.quarerio.zxwknight.utils;

public class ImportResult {
    public String newFilePath;
    public boolean success;
    public String errorCode;
    public Exception e;

    public ImportResult makeSuccess(String path) {
        this.success = true;
        this.newFilePath = path;
        this.errorCode = "";
        this.e = null;
        return this;
    }

    public ImportResult makeFail(String errorCode, Exception e) {
        this.success = false;
        this.newFilePath = "";
        this.errorCode = errorCode;
        this.e = e;
        return this;
    }


}
