/*
 * Owns all state of one reader, shared by the view, PageData and the page drawer. load reads a
 * file on a background thread into ParagraphData and records a ChapterData for each title line as
 * it goes; fileMsg is set only when the read succeeds. InitDone gates touch handling in
 * TxtReaderBaseView, and Clear resets everything before another file. charWidth caches measured
 * widths for PageData's line breaking; resetCharWidths must follow any change to the paint's text
 * size, or lines break with stale widths.
 */
package com.eltetec.txtreaderlib.main;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import com.eltetec.txtreaderlib.bean.ChapterData;
import com.eltetec.txtreaderlib.bean.TxtFileMsg;
import com.eltetec.txtreaderlib.bean.TxtMsg;
import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.eltetec.txtreaderlib.utils.FileHashUtil;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Everything one reader holds: the file, its paragraphs and chapters, the settings, the page grid,
 * the laid-out pages and their bitmaps.
 */
public class TxtReaderContext {
    /** A chapter title line: "第十二章 ..." (also 节/回/卷/集/部/篇) or "Chapter 12 ..." / "Chapter XII". */
    private static final Pattern CHAPTER = Pattern.compile(
            "^(第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]|(?i:chapter)\\s*[0-9]+|(?i:chapter)\\s+[IVXLC]+\\b)");
    /**
     * A longer trimmed line is never taken as a title, so a body sentence that happens to begin
     * like a title does not split a chapter.
     */
    private static final int MAX_TITLE_LENGTH = 50;

    private final Context context;
    private final TxtConfig txtConfig = new TxtConfig();
    private final ParagraphData paragraphData = new ParagraphData();
    private final PageParam pageParam = new PageParam();
    private final BitmapData bitmapData = new BitmapData();
    private final PageData pageData = new PageData(this);
    private final List<IChapter> chapters = new ArrayList<>();
    /**
     * One slot per UTF-16 char value; 0 means not measured yet.
     */
    private final float[] charWidths = new float[65536];
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private TxtFileMsg fileMsg;
    private boolean initDone;

    public TxtReaderContext(Context context) {
        this.context = context;
        // Settings come from the preferences once, when the context is built.
        txtConfig.read(context);
    }

    public Context getContext() {
        return context;
    }

    public boolean InitDone() {
        return initDone;
    }

    public void setInitDone(boolean done) {
        initDone = done;
    }

    public TxtConfig getTxtConfig() {
        return txtConfig;
    }

    public ParagraphData getParagraphData() {
        return paragraphData;
    }

    public PageParam getPageParam() {
        return pageParam;
    }

    public BitmapData getBitmapData() {
        return bitmapData;
    }

    public PageData getPageData() {
        return pageData;
    }

    public List<IChapter> getChapters() {
        return chapters;
    }

    public TxtFileMsg getFileMsg() {
        return fileMsg;
    }

    /** Drops the text, pages and bitmaps. */
    public void Clear() {
        initDone = false;
        fileMsg = null;
        chapters.clear();
        paragraphData.clear();
        pageData.clear();
        bitmapData.clear();
    }

    /** Width of a char at the current text size (cached until the size changes). */
    public float charWidth(char c) {
        float w = charWidths[c];
        if (w == 0) {
            w = paint.measureText(String.valueOf(c));
            // A zero width is stored as a tiny positive value, so that char is not measured again
            // on every later call.
            charWidths[c] = w > 0 ? w : 0.0001f;
        }
        return w;
    }

    public void resetCharWidths() {
        Arrays.fill(charWidths, 0);
    }

    /**
     * Reads the file in its detected charset into paragraphs and finds the chapter titles.
     * Returns null on success, else the reason it failed. Runs off the main thread.
     */
    TxtMsg load(String path) {
        File file = new File(path);
        if (!file.isFile()) return TxtMsg.FileNoExist;
        if (file.length() == 0) return TxtMsg.FileEmpty;
        TxtFileMsg msg = new TxtFileMsg();
        msg.FileName = file.getName();
        msg.FilePath = path;
        try {
            // The charset is detected in a separate pass over the file before this reader opens it
            // again.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), detectCharset(file)))) {
                String line;
                ChapterData last = null;
                while ((line = reader.readLine()) != null) {
                    // Java's decoders keep a byte-order mark as a char, so it is removed from the
                    // first line to keep it out of the char count and title match.
                    if (paragraphData.getParagraphNum() == 0 && line.startsWith("\uFEFF")) {
                        line = line.substring(1);
                    }
                    int index = paragraphData.getParagraphNum();
                    // The pattern is matched on the trimmed line, while the paragraph keeps its
                    // untrimmed text.
                    String title = line.trim();
                    if (title.length() > 0 && title.length() <= MAX_TITLE_LENGTH && CHAPTER.matcher(title).find()) {
                        // Titles at paragraphs 0 and 40 give the first chapter paragraphs 0 to 39.
                        if (last != null) last.EndParagraphIndex = index - 1;
                        // getCharNum is read before add, so it is this title paragraph's first
                        // char index.
                        last = new ChapterData(chapters.size(), title, index, paragraphData.getCharNum());
                        chapters.add(last);
                    }
                    paragraphData.add(line);
                }
                if (last != null) last.EndParagraphIndex = paragraphData.getParagraphNum() - 1;
            }
            // The hash is taken after the text is read, and a failure there is also reported as
            // FileReadError.
            msg.FileHashName = FileHashUtil.getMD5Checksum(path);
        } catch (Exception e) {
            return TxtMsg.FileReadError;
        }
        if (paragraphData.getParagraphNum() == 0) return TxtMsg.FileEmpty;
        // A failed load returns before this line, so fileMsg keeps its earlier value.
        fileMsg = msg;
        return null;
    }

    /**
     * A byte-order mark or valid UTF-8 wins; otherwise the detector's guess, and GBK when it has
     * none.
     */
    public static String detectCharset(File file) throws IOException {
        UniversalDetector detector = new UniversalDetector(null);
        byte[] buf = new byte[8192];
        byte[] sample = new byte[65536];
        int sampled = 0;
        long total = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            // Feeding stops once the detector is sure, at end of file, or once 4 << 20 bytes (4
            // MiB) have been counted.
            while (!detector.isDone() && total < 4 << 20 && (n = in.read(buf)) > 0) {
                detector.handleData(buf, 0, n);
                // Only the first 64 KiB go into the sample for the UTF-8 check; later chunks reach
                // the detector only.
                int copy = Math.min(n, sample.length - sampled);
                System.arraycopy(buf, 0, sample, sampled, copy);
                sampled += copy;
                total += n;
            }
        }
        detector.dataEnd();
        String charset = detector.getDetectedCharset();
        // A UTF-16 or UTF-32 guess is taken at once, since the UTF-8 check below cannot judge
        // those encodings.
        if (charset != null && charset.startsWith("UTF-") && !charset.equals("UTF-8") && Charset.isSupported(charset)) {
            return charset;
        }
        // Pure ASCII text, for example, passes the check and is read as UTF-8 whatever the
        // detector guessed.
        if (isUtf8(sample, sampled)) return "UTF-8";
        return charset != null && Charset.isSupported(charset) ? charset : "GBK";
    }

    private static boolean isUtf8(byte[] data, int length) {
        // UTF-8 yields at most one char per byte, so length + 1 chars always fit. Because
        // endOfInput is false, a multi-byte char cut off at the sample's 64 KiB edge is left
        // pending as underflow, not reported as an error.
        CharBuffer out = CharBuffer.allocate(length + 1);
        return !Charset.forName("UTF-8").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(data, 0, length), out, false).isError();
    }
}
