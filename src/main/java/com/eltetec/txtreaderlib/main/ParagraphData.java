package com.eltetec.txtreaderlib.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text split into paragraphs (the file's lines). Each paragraph counts its length plus one
 * char for its line break, so every paragraph has a place in the char count.
 */
public class ParagraphData {
    private final List<String> paragraphs = new ArrayList<>();
    private int[] charStart = new int[64];
    private int charNum;

    void add(String paragraph) {
        int n = paragraphs.size();
        if (n == charStart.length) {
            charStart = Arrays.copyOf(charStart, n * 2);
        }
        charStart[n] = charNum;
        paragraphs.add(paragraph);
        charNum += paragraph.length() + 1;
    }

    void clear() {
        paragraphs.clear();
        charNum = 0;
    }

    public int getParagraphNum() {
        return paragraphs.size();
    }

    public String getParagraphStr(int index) {
        return index >= 0 && index < paragraphs.size() ? paragraphs.get(index) : "";
    }

    public int getCharNum() {
        return charNum;
    }

    /** Index of the paragraph's first char in the whole text. */
    public int getParaStartCharIndex(int index) {
        return index <= 0 ? 0 : index >= paragraphs.size() ? charNum : charStart[index];
    }

    /**
     * The paragraph that holds the char; getParagraphNum() when the index is past the text, -1
     * when there is no text.
     */
    public int findParagraphIndexByCharIndex(int charIndex) {
        int n = paragraphs.size();
        if (n == 0) return -1;
        if (charIndex >= charNum) return n;
        int lo = 0, hi = n - 1;
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            if (charStart[mid] <= charIndex) lo = mid; else hi = mid - 1;
        }
        return lo;
    }
}
