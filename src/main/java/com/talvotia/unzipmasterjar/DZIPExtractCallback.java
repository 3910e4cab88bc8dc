/*
 * Callback contract reporting processed versus total bytes and supplying a password on request.
 */
package com.talvotia.unzipmasterjar;

public interface DZIPExtractCallback {
    void callBackForExtractProgress(long processedSize, long totalSize);
    String callBackForGetPassword();
}
