package com.eltetec.txtreaderlib.interfaces;

/**
 * A chapter found in the text: its place in the chapter list, its title line and the paragraphs
 * it covers (start and end both inclusive).
 */
public interface IChapter {
    int getIndex();

    String getTitle();

    int getStartParagraphIndex();

    int getEndParagraphIndex();

    /** Index of the chapter's first character in the whole text. */
    int getStartCharIndex();
}
