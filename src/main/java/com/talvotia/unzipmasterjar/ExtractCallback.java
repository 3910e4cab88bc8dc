package com.talvotia.unzipmasterjar;

/**
 * Callback the archive library calls while it works: password and name encoding on demand,
 * progress, and the encoding of entry names that are not UTF-8.
 */
public interface ExtractCallback {
    String callBackForGetPassword();

    String callBackForGetEncoding();

    void callBackForExtractProgress(long processedSize, long totalSize);

    /** Returns the charset name for the given raw entry name bytes, or null if unknown. */
    String detectEncoding(byte[] nonUtf8SrcArray, int length);

    /** Returns the encoding found by an earlier detectEncoding call, or null. */
    String hadDetectEncoding();
}
