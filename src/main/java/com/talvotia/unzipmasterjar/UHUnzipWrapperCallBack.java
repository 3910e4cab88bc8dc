/*
 * Client hooks the wrapper calls: progress updates, one final result with output path and wrapper,
 * and password requests.
 */
package com.talvotia.unzipmasterjar;

public interface UHUnzipWrapperCallBack {
   void callBackForExtractProgress(long processedSize, long totalSize);
   void callBackForExtractResult(boolean isSuccess, String unzipPath, UHUnzipWrapper unzipWrapper);
   String callBackForGetPassword();
   String callBackForGetEncoding();
}
