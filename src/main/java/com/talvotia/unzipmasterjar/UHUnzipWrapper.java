/*
 * Runs archive extraction and compression through native entry points, choosing by extension: a
 * dzip extension goes to DZIPUnzipZipApi, anything else to UnzipZipApi.executeConfig with a
 * command string built from the byte-array templates. Each public operation first picks a free
 * output path. It then wraps the caller's UHUnzipWrapperCallBack in an ExtractCallback that
 * forwards progress and answers password and encoding requests. After the native call it reports
 * success or failure, with the output path, through callBackForExtractResult. inputPassword,
 * encodingName and beforeDetectEncoding are shared by those callbacks and the retry logic, so each
 * extraction resets them first.
 */
package com.talvotia.unzipmasterjar;

import android.content.Context;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.mozilla.universalchardet.Constants;
import org.mozilla.universalchardet.UniversalDetector;

public class UHUnzipWrapper {
    /**
     * Format templates for the compression command in zipOtherFiles. The v variants take volume
     * size and suffix count, and the p variants add a password argument before the output path.
     */
    private static final byte[] vnByte = {0x27, 0x63, 0x6f, 0x6e, 0x66, 0x69, 0x67, 0x27, 0x20, 0x27, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x6d, 0x78, 0x25, 0x64, 0x27, 0x20, 0x27, 0x2d, 0x76, 0x25, 0x64, 0x6d, 0x27, 0x20, 0x27, 0x2d, 0x79, 0x27, 0x20, 0x27, 0x2d, 0x61, 0x6f, 0x61, 0x27, 0x20, 0x27, 0x25, 0x73, 0x27};

    private static final byte[] vpByte = {0x27, 0x63, 0x6f, 0x6e, 0x66, 0x69, 0x67, 0x27, 0x20, 0x27, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x6d, 0x78, 0x25, 0x64, 0x27, 0x20, 0x27, 0x2d, 0x76, 0x25, 0x64, 0x6d, 0x27, 0x20, 0x27, 0x2d, 0x79, 0x27, 0x20, 0x27, 0x2d, 0x61, 0x6f, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x70, 0x25, 0x73, 0x27, 0x20, 0x27, 0x25, 0x73, 0x27};

    private static final byte[] nByte = {0x27, 0x63, 0x6f, 0x6e, 0x66, 0x69, 0x67, 0x27, 0x20, 0x27, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x6d, 0x78, 0x25, 0x64, 0x27, 0x20, 0x27, 0x2d, 0x79, 0x27, 0x20, 0x27, 0x2d, 0x61, 0x6f, 0x61, 0x27, 0x20, 0x27, 0x25, 0x73, 0x27};

    private static final byte[] npByte = {0x27, 0x63, 0x6f, 0x6e, 0x66, 0x69, 0x67, 0x27, 0x20, 0x27, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x6d, 0x78, 0x25, 0x64, 0x27, 0x20, 0x27, 0x2d, 0x79, 0x27, 0x20, 0x27, 0x2d, 0x61, 0x6f, 0x61, 0x27, 0x20, 0x27, 0x2d, 0x70, 0x25, 0x73, 0x27, 0x20, 0x27, 0x25, 0x73, 0x27};

    /**
     * Extraction command template, filled with the quoted archive path and the quoted destination
     * folder.
     */
    private static final byte[] xByte = {0x63, 0x6f, 0x6e, 0x66, 0x69, 0x67, 0x20, 0x78, 0x20, 0x27, 0x25, 0x73, 0x27, 0x20, 0x27, 0x2d, 0x6f, 0x25, 0x73, 0x27, 0x20, 0x2d, 0x61, 0x6f, 0x61};

    /**
     * Encoding name that encodingName switches to for the single retry in unzipOtherFile.
     */
    private static final byte[] geByte = {0x47, 0x42, 0x31, 0x38, 0x30, 0x33, 0x30};
    /**
     * Default encoding name: set at the start of each unzipOtherFile call and returned by the
     * compression callback.
     */
    private static final byte[] ueByte = {0x75, 0x74, 0x66, 0x2d, 0x38};

    /**
     * Suffix appended to the reported output path of a volume archive, after the command has been
     * built.
     */
    private static final byte[] feByte = {0x30, 0x30, 0x31};

    // key handed to the native library
    private static final byte[] signatureKey = "SIGNATURE_KEY_PLACEHOLDER".getBytes();

    /**
     * Shared with the anonymous callbacks. Once it is non-empty, later password requests reuse it,
     * and a failed extraction becomes eligible for the encoding retry.
     */
    private String inputPassword = null;
    /**
     * Read by callBackForGetEncoding in unzipOtherFile. Every call overwrites this initial value
     * with ueByte, and the retry replaces it with geByte.
     */
    private String encodingName = "utf-8";
    private String beforeDetectEncoding = null; // cached result of the last non-ASCII/UTF-8 detection

    public UHUnzipWrapper() {

    }

    /**
     * The extension comes from the whole path string and is compared case-insensitively, so
     * "x.DZIP" takes the dzip route. A path with no dot yields the whole string and falls to
     * unzipOtherFile.
     */
    public void unzipFile(Context context, String dzipFile, String dzipToPath, UHUnzipWrapperCallBack cb) {
        String dzipExtName = getExtensionName(dzipFile);
        if (dzipExtName.equalsIgnoreCase("dzip")) {
            unzipDZipFile(context, dzipFile, dzipToPath, cb);
        } else {
            unzipOtherFile(context, dzipFile, dzipToPath, cb);
        }
    }

    public void unzipOtherFile(final Context context, String dzipFile, String dzipToPath, final UHUnzipWrapperCallBack wrapperCallback) {
        File dzipFileNf = new File(dzipFile);
        String fileName = dzipFileNf.getName();
        String loseExtFileName = getFileNameNoEx(fileName);
        // Example: "/sdcard/a/docs.zip" into "/sdcard/out" extracts to "/sdcard/out/docs", or to
        // "/sdcard/out/docs(1)" if that already exists.
        String fileDstPath = getUniqueFolderPath(dzipToPath + File.separator + loseExtFileName);

        // Per-call reset, so a password or detected charset from an earlier archive does not carry
        // into this one.
        inputPassword = null;
        encodingName = new String(ueByte);
        beforeDetectEncoding = null;

        final String extractTo = fileDstPath;
        // Both paths go through quoteSafe before substitution, so an apostrophe in a file name
        // cannot end the quoted argument early.
        final String unzipCommand = String.format(new String(xByte), quoteSafe(dzipFile), quoteSafe(extractTo));

        ExtractCallback cb = new ExtractCallback() {
            @Override
            public String callBackForGetPassword() {
                // The user is asked only while no non-empty password is held. A null or empty
                // answer means the next native request asks again.
                if (inputPassword == null || inputPassword.length() <= 0) {
                    inputPassword = wrapperCallback.callBackForGetPassword();
                }
                return inputPassword;
            }

            @Override
            public String callBackForGetEncoding() {
                return encodingName;
            }

            @Override
            public void callBackForExtractProgress(long extractedSize, long totalSize) {
                wrapperCallback.callBackForExtractProgress(extractedSize, totalSize);
            }

            @Override
            public String detectEncoding(byte[] nonUtf8SrcArray, int length) {
                String detectedEncoding = null;

                // A cached charset short-circuits detection, so every later name in the same
                // archive is decoded with the first non-ASCII, non-UTF-8 charset found.
                if (beforeDetectEncoding != null) {
                    detectedEncoding = beforeDetectEncoding;
                    return detectedEncoding;
                }
                try {

                    // A fresh detector is fed the given length of bytes. dataEnd finalises its
                    // guess, and getDetectedCharset returns null when no charset was recognised.
                    UniversalDetector detector = new UniversalDetector(null);
                    detector.handleData(nonUtf8SrcArray, 0, length);
                    detector.dataEnd();
                    String encodingString = detector.getDetectedCharset();
                    detector.reset();
                    if (encodingString != null) {
                        detectedEncoding = encodingString.toLowerCase();
                        // ASCII and UTF-8 results are returned but not cached, so later names with
                        // other bytes still get their own detection. The comparison uses the
                        // detector's original case.
                        if (!encodingString.equals(Constants.CHARSET_US_ASCCI)
                                && !encodingString.equals(Constants.CHARSET_UTF_8)) {
                            beforeDetectEncoding = detectedEncoding;
                        }
                    } else {
                        // Fallback when the detector gives no answer. A new decoder reports
                        // malformed input by throwing, so a successful strict UTF-8 decode means
                        // the bytes are valid UTF-8.
                        try {
                            Charset cs = Charset.forName("UTF-8");
                            CharsetDecoder dc = cs.newDecoder();
                            dc.decode(ByteBuffer.wrap(nonUtf8SrcArray));
                            detectedEncoding = "UTF-8";
                        } catch (Exception unsupportedEncodingException) {
                            // If the GB18030 decode also throws, control reaches the outer catch
                            // and the method returns null.
                            Charset cs = Charset.forName("GB18030");
                            CharsetDecoder dc = cs.newDecoder();
                            dc.decode(ByteBuffer.wrap(nonUtf8SrcArray));
                            detectedEncoding = "GB18030";
                        }
                    }
                } catch (Exception unsupportedEncodingException) {
                    detectedEncoding = null;
                }

                return detectedEncoding;
            }

            @Override
            public String hadDetectEncoding() {
                // Lets the native side ask whether a charset has already been fixed for this
                // archive.
                return beforeDetectEncoding;
            }
        };

        // The returned status is compared with ExitCode.UH_OK, and any other value counts as
        // failure.
        int result = UnzipZipApi.executeConfig(unzipCommand, cb, new String(signatureKey), context);
        if (result == ExitCode.UH_OK) {
            wrapperCallback.callBackForExtractResult(true, extractTo, this);
        } else {
            // Without a password the failure is reported at once and nothing is retried.
            if (inputPassword == null || inputPassword.length() <= 0) {
                wrapperCallback.callBackForExtractResult(false, extractTo, this);
                return;
            }

            // a password was given: retry once with the alternative encoding
            encodingName = new String(geByte);
            // The retry reuses the same command and callback. inputPassword is kept, so the user
            // is not prompted again, and beforeDetectEncoding is not cleared. Only the encoding
            // returned by callBackForGetEncoding changes.
            result = UnzipZipApi.executeConfig(unzipCommand, cb, new String(signatureKey), context);
            if (result == ExitCode.UH_OK) {
                wrapperCallback.callBackForExtractResult(true, extractTo, this);
            } else {
                wrapperCallback.callBackForExtractResult(false, extractTo, this);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // zip DZip Extension library methods
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void unzipDZipFile(final Context context, String dzipFile, String dzipToPath, final UHUnzipWrapperCallBack wrapperCallback) {
        File dzipFileNf = new File(dzipFile);
        String fileName = dzipFileNf.getName();
        String loseExtFileName = getFileNameNoEx(fileName);
        // Same destination naming as unzipOtherFile: the archive name without its extension under
        // dzipToPath, suffixed (1), (2) and so on until free.
        String fileDstPath = getUniqueFolderPath(dzipToPath + File.separator + loseExtFileName);
        final String extractTo = fileDstPath;

        // Only the password is reset, because this callback never reads encodingName or
        // beforeDetectEncoding.
        inputPassword = null;

        // implement DZip unzip callback
        ExtractCallback cb = new ExtractCallback() {
            @Override
            public String callBackForGetPassword() {
                if (inputPassword == null || inputPassword.length() <= 0) {
                    inputPassword = wrapperCallback.callBackForGetPassword();
                }
                return inputPassword;
            }

            @Override
            public void callBackForExtractProgress(long extractedSize, long totalSize) {
                wrapperCallback.callBackForExtractProgress(extractedSize, totalSize);
            }

            @Override
            public String callBackForGetEncoding() {
                // The dzip path has no encoding negotiation, so all three encoding hooks return
                // null.
                return null;
            }

            @Override
            public String detectEncoding(byte[] nonUtf8SrcArray, int length) {
                return null;
            }

            @Override
            public String hadDetectEncoding() {
                return null;
            }
        };
        // The total passed for progress is the archive's byte length, or a recursive sum when the
        // path is a directory.
        int result = DZIPUnzipZipApi.executeExtract(dzipFile, extractTo, getFileSize(dzipFileNf), cb, context);
        if (result == ExitCode.UH_OK) {
            wrapperCallback.callBackForExtractResult(true, extractTo, this);
        } else {
            wrapperCallback.callBackForExtractResult(false, extractTo, this);
        }
    }

    public void zipFiles(final Context context, String dzipExt, ArrayList<String> files, String toSavePath, String password, Integer volumeSize, boolean isVolume, Integer suffixTimes, final UHUnzipWrapperCallBack wrapperCallback) {
        // Dispatch uses the requested extension string itself, case-insensitively, not any input
        // file name.
        if (dzipExt.equalsIgnoreCase("dzip")) {
            zipDZipFiles(context, dzipExt, files, toSavePath, password, volumeSize, isVolume, suffixTimes, wrapperCallback);
        } else {
            zipOtherFiles(context, dzipExt, files, toSavePath, password, volumeSize, isVolume, suffixTimes, wrapperCallback);
        }
    }

    public void zipDZipFiles(final Context context, String dzipExt, ArrayList<String> files, String toSavePath, String password, Integer volumeSize, boolean isVolume, Integer suffixTimes, final UHUnzipWrapperCallBack wrapperCallback) {
        String[] filePathArray = files.toArray(new String[files.size()]);
        String outputPath = "";
        // One input names the archive after that input. Example: "/sdcard/a/photo.jpg" with ext
        // "dzip" into "/sdcard/out" becomes "/sdcard/out/photo.dzip", or "photo(1).dzip" if taken.
        if (1 == files.size()) {
            String cmpFileFullName = files.get(0);
            File cmpFile = new File(cmpFileFullName);
            String cmpFileName = cmpFile.getName();
            String cmpFileNameNoExt = getFileNameNoEx(cmpFileName);
            String zipTarget = toSavePath + File.separator + cmpFileNameNoExt + "." + dzipExt;
            outputPath = getUniqueFilePath(zipTarget);
        } else {
            // Several inputs, or none, get a yyyyMMdd-HHmmss name. This name is not checked for
            // existence, so two calls within the same second produce the same path.
            Date timeNow = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String timeString = formatter.format(timeNow);
            outputPath = toSavePath + File.separator + timeString + "." + dzipExt;
        }
        final String outputCmpFile = outputPath;

        // implement DZip zip add callback
        final ExtractCallback cb = new ExtractCallback() {
            @Override
            public void callBackForExtractProgress(long processedSize, long totalSize) {
                wrapperCallback.callBackForExtractProgress(processedSize, totalSize);
            }

            @Override
            public String callBackForGetEncoding() {
                return null;
            }

            @Override
            public String callBackForGetPassword() {
                // The password goes straight to executeAdd, so this hook returns an empty string.
                return "";
            }

            @Override
            public String detectEncoding(byte[] nonUtf8SrcArray, int length) {
                return null;
            }

            @Override
            public String hadDetectEncoding() {
                return null;
            }
        };


        // Sum of input sizes, with directories summed recursively; it becomes the progress total.
        long totalSize = getFilesSize(files);

        // volumeSize is unboxed here, so a null volumeSize throws NullPointerException before the
        // native call.
        int result = DZIPUnzipZipApi.executeAdd(filePathArray, outputCmpFile, password, volumeSize.intValue(), 0, totalSize, cb, context);
        if (result == ExitCode.UH_OK) {
            wrapperCallback.callBackForExtractResult(true, outputCmpFile, this);
        } else {
            wrapperCallback.callBackForExtractResult(false, outputCmpFile, this);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Non-DZip Extension library methods
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void zipOtherFiles(final Context context, String dzipExt, ArrayList<String> files, String toSavePath, String password, Integer volumeSize, boolean isVolume, Integer suffixTimes, final UHUnzipWrapperCallBack wrapperCallback) {
        String dzipCommand = "";
        String outputPath = "";

        if (1 == files.size()) {
            String cmpFileFullName = files.get(0);
            File cmpFile = new File(cmpFileFullName);
            String cmpFileName = cmpFile.getName();
            String cmpFileNameNoExt = getFileNameNoEx(cmpFileName);
            String zipTarget = toSavePath + File.separator + cmpFileNameNoExt + "." + dzipExt;
            // Volume output needs both the base name and its ".001" companion to be free.
            if (isVolume) {
                outputPath = getUniqueVolumeFilePath(zipTarget);
            } else {
                outputPath = getUniqueFilePath(zipTarget);
            }
        } else {
            Date timeNow = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String timeString = formatter.format(timeNow);
            outputPath = toSavePath + File.separator + timeString + "." + dzipExt;
        }

        // Each input becomes a space followed by the quoted path. Example: "/x/a b" and "/x/it's"
        // give " '/x/a b' '/x/it'\''s'".
        StringBuilder fileListing = new StringBuilder("");
        for (String filePath : files) {
            fileListing.append(" ");
            String fileName = String.format("'%s'", quoteSafe(filePath));
            fileListing.append(fileName);
        }

        // The no-password template is always formatted first. A non-null, non-empty password
        // replaces the command with the password variant, and a null or empty password keeps the
        // first one.
        if (isVolume) {
            dzipCommand = String.format(new String(vnByte), volumeSize, suffixTimes, quoteSafe(outputPath));
            if (password != null && password.length() > 0) {
                dzipCommand = String.format(new String(vpByte), volumeSize, suffixTimes, quoteSafe(password), quoteSafe(outputPath));
            }
            // add volume suffix
            outputPath += "." + new String(feByte);
        } else {
            dzipCommand = String.format(new String(nByte), volumeSize, quoteSafe(outputPath));
            if (password != null && password.length() > 0) {
                dzipCommand = String.format(new String(npByte), volumeSize, quoteSafe(password), quoteSafe(outputPath));
            }
        }

        // File arguments always follow the options and output path.
        dzipCommand = dzipCommand + fileListing;

        ExtractCallback cb = new ExtractCallback() {
            @Override
            public String callBackForGetEncoding() {
                // Compression always uses the default encoding name and never the retry one.
                return new String(ueByte);
            }

            @Override
            public void callBackForExtractProgress(long compressedSize, long totalSize) {
                wrapperCallback.callBackForExtractProgress(compressedSize, totalSize);
            }

            @Override
            public String callBackForGetPassword() {
                return "";
            }

            @Override
            public String detectEncoding(byte[] nonUtf8SrcArray, int length) {
                return "";
            }

            @Override
            public String hadDetectEncoding() {
                return null;
            }
        };

        // The same success test applies as for extraction: only UH_OK counts as success.
        int result = UnzipZipApi.executeConfig(dzipCommand, cb, new String(signatureKey), context);
        if (result == ExitCode.UH_OK) {
            wrapperCallback.callBackForExtractResult(true, outputPath, this);
        } else {
            wrapperCallback.callBackForExtractResult(false, outputPath, this);
        }
    }

    /** A value for the single-quoted parts of a command: each ' closes the quote, adds \' and opens it again. */
    private static String quoteSafe(String value) {
        // Example: it's becomes it'\''s.
        return value.replace("'", "'\\''");
    }

    public static String getQPWAT(Context context, String value) {
        // Returns whatever string the native executeGBS produces for value; nothing is added here.
        return UnzipZipApi.executeGBS(value, context);
    }

    /**
     * Tries expectPath, then expectPath(1), expectPath(2) and so on, with no separator. Example:
     * "/out/docs" taken gives "/out/docs(1)". The name is free only at check time.
     */
    private String getUniqueFolderPath(String expectPath) {
        Integer count = 0;
        String uniquePath = expectPath;

        boolean isExist = false;
        while (!isExist) {
            File file = new File(uniquePath);
            if (file.exists()) {
                count += 1;
                uniquePath = expectPath + String.format("(%d)", count);
            } else {
                isExist = true;
            }
        }
        return uniquePath;
    }

    /**
     * Inserts the counter before the extension. Example: "/out/a.zip" taken gives "/out/a(1).zip",
     * then "/out/a(2).zip".
     */
    private String getUniqueFilePath(String oldPath) {
        File oldFile = new File(oldPath);
        String parentFloder = oldFile.getParent();
        String oldFileName = oldFile.getName();
        String oldFileNameExt = getExtensionName(oldFileName);
        String oldFileNameNoExt = getFileNameNoEx(oldFileName);

        Integer count = 0;
        String uniquePath = oldPath;

        boolean isExist = false;
        while (!isExist) {
            File file = new File(uniquePath);
            if (file.exists()) {
                count += 1;
                uniquePath = parentFloder + File.separator + String.format("%s(%d).%s", oldFileNameNoExt, count, oldFileNameExt);
            } else {
                isExist = true;
            }
        }
        return uniquePath;
    }

    /**
     * Like getUniqueFilePath, but a counter is skipped if either the base path or base+".001"
     * exists. The returned path has no volume suffix.
     */
    private String getUniqueVolumeFilePath(String oldPath) {
        File oldFile = new File(oldPath);
        String parentFloder = oldFile.getParent();
        String oldFileName = oldFile.getName();
        String oldFileNameExt = getExtensionName(oldFileName);
        String oldFileNameNoExt = getFileNameNoEx(oldFileName);

        Integer count = 0;
        String uniquePath = oldPath;
        String uniqueVolumePath = uniquePath + ".001";

        boolean isExist = false;
        while (!isExist) {
            File file = new File(uniquePath);
            File vFile = new File(uniqueVolumePath);
            if (file.exists() || vFile.exists()) {
                count += 1;
                uniquePath = parentFloder + File.separator + String.format("%s(%d).%s", oldFileNameNoExt, count, oldFileNameExt);
                uniqueVolumePath = uniquePath + ".001";
            } else {
                isExist = true;
            }
        }
        return uniquePath;
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Util methods
    ///////////////////////////////////////////////////////////////////////////////
    public String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Drops everything from the last dot onward. "a.tar.gz" gives "a.tar", "name." gives "name"
     * and ".hidden" gives "". Input with no dot is unchanged.
     */
    private String getFileNameNoEx(String oriFileName) {

        if ((oriFileName != null) && (oriFileName.length() > 0)) {
            int dot = oriFileName.lastIndexOf('.');
            if ((dot > -1) && (dot < (oriFileName.length()))) {
                return oriFileName.substring(0, dot);
            }
        }
        return oriFileName;
    }

    /**
     * Recursive sum of file lengths. listFiles returns null for a non-directory or on an I/O
     * error, and the loop then throws. The catch prints the trace and returns the total gathered
     * so far.
     */
    private static long getFolderSize(File folder) {
        long size = 0;
        try {
            File[] fileList = folder.listFiles();
            for (File file : fileList) {
                if (file.isFile()) {
                    size += file.length();
                } else {
                    size += getFolderSize(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Length for a regular file; anything else, including a missing path, goes to getFolderSize.
     */
    private static long getFileSize(File srcFile) {
        long size = 0;
        try {
            if (srcFile.isFile()) {
                size = srcFile.length();
            } else {
                size = getFolderSize(srcFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Unlike getFileSize, this has no try block of its own, but getFolderSize already catches its
     * own failures.
     */
    private static long getFilesSize(ArrayList<String> files) {
        long size = 0;
        for (String subFilePath : files) {
            File subFile = new File(subFilePath);
            if (subFile.isFile()) {
                size += subFile.length();
            } else {
                Long subFileSize = getFolderSize(subFile);
                size += subFileSize;
            }
        }
        return size;
    }
}
