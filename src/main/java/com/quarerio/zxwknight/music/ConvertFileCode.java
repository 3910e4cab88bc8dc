package com.quarerio.zxwknight.music;

import com.eltetec.txtreaderlib.main.TxtReaderContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file in whatever encoding it was written (UTF-8, GBK, Big5, ...) as a String.
 */
public class ConvertFileCode {

    /**
     * Returns the file's text decoded with the charset the text reader detects for it, or null
     * when the path is null or the file can not be read.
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
            String text = new String(data, TxtReaderContext.detectCharset(file));
            return text.startsWith("\uFEFF") ? text.substring(1) : text;
        } catch (IOException e) {
            return null;
        }
    }
}
