package com.quarerio.zxwknight.music;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a text file in whatever encoding it was written (UTF-8, GBK, Big5, ...) as a String.
 */
public class ConvertFileCode {

    /**
     * Returns the file's text decoded with its detected charset (UTF-8 when none is detected), or
     * null when the path is null or the file can not be read.
     */
    public String converfile(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        UniversalDetector detector = new UniversalDetector(null);
        detector.handleData(data, 0, data.length);
        detector.dataEnd();
        String charset = detector.getDetectedCharset();
        String text = new String(data, charset != null && Charset.isSupported(charset) ? Charset.forName(charset) : Charset.forName("UTF-8"));
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
