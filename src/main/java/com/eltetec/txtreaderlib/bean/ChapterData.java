/*
 * Holds one chapter title found while TxtReaderContext.load reads a file: its place in the chapter
 * list, the trimmed title, its first paragraph and the text's char count before it. The end
 * paragraph stays open until the loader reaches the next title or the end of the text.
 */
package com.eltetec.txtreaderlib.bean;

import com.eltetec.txtreaderlib.interfaces.IChapter;

/**
 * A chapter found while loading: start and end paragraphs are both inclusive.
 */
public class ChapterData implements IChapter {
    private final int index;
    private final String title;
    private final int startParagraphIndex;
    private final int startCharIndex;
    /**
     * Stays 0 until the loader sets it, either to the paragraph before the next title or to the
     * last paragraph.
     */
    public int EndParagraphIndex;

    public ChapterData(int index, String title, int startParagraphIndex, int startCharIndex) {
        this.index = index;
        this.title = title;
        this.startParagraphIndex = startParagraphIndex;
        this.startCharIndex = startCharIndex;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getStartParagraphIndex() {
        return startParagraphIndex;
    }

    @Override
    public int getEndParagraphIndex() {
        return EndParagraphIndex;
    }

    @Override
    public int getStartCharIndex() {
        return startCharIndex;
    }
}
