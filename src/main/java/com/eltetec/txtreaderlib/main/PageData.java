package com.eltetec.txtreaderlib.main;

import com.eltetec.txtreaderlib.bean.TxtLine;
import com.eltetec.txtreaderlib.bean.TxtPage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The previous, current (mid) and next page, and which of them must be drawn again (refreshTag
 * 1). Lines are broken per paragraph from its start, so the pages are windows on one fixed line
 * sequence and a page back always ends where the current page begins.
 */
public class PageData {
    public final int[] refreshTag = {1, 1, 1};
    private final TxtPage[] pages = {new TxtPage(), new TxtPage(), new TxtPage()};
    private final TxtReaderContext context;
    /** Broken lines of recently used paragraphs. */
    private final Map<Integer, List<TxtLine>> lineCache = new LinkedHashMap<Integer, List<TxtLine>>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, List<TxtLine>> eldest) {
            return size() > 64;
        }
    };
    /** Where the mid page begins: paragraph and char in it. */
    int startParagraph;
    int startChar;

    PageData(TxtReaderContext context) {
        this.context = context;
    }

    public TxtPage PrePage() {
        return pages[0];
    }

    public TxtPage MidPage() {
        return pages[1];
    }

    public TxtPage NextPage() {
        return pages[2];
    }

    public int getStartParagraph() {
        return startParagraph;
    }

    public int getStartChar() {
        return startChar;
    }

    /** Lays out the three pages so that the mid page starts at the line holding the given char. */
    public void loadFrom(int paragraphIndex, int charIndex) {
        int num = context.getParagraphData().getParagraphNum();
        startParagraph = Math.max(0, Math.min(paragraphIndex, num - 1));
        startChar = Math.max(0, charIndex);
        // Before the line grid is set only the place is kept.
        if (context.getPageParam().LineHeight == 0) return;
        if (num == 0) {
            for (TxtPage page : pages) page.Lines.clear();
            return;
        }
        List<TxtLine> lines = lines(startParagraph);
        int li = lines.size() - 1;
        while (li > 0 && lines.get(li).Start > startChar) li--;
        fill(pages[1], startParagraph, li);
        after(pages[1], pages[2]);
        before(pages[1], pages[0]);
        refreshTag[0] = refreshTag[1] = refreshTag[2] = 1;
    }

    /** Lays out again from the mid page's start, as after a change of text or page size. */
    public void reload() {
        lineCache.clear();
        loadFrom(startParagraph, startChar);
    }

    void turnNext() {
        TxtPage old = pages[0];
        pages[0] = pages[1];
        pages[1] = pages[2];
        pages[2] = old;
        after(pages[1], pages[2]);
        context.getBitmapData().rotate(true);
        onMidChanged(2);
    }

    void turnPre() {
        TxtPage old = pages[2];
        pages[2] = pages[1];
        pages[1] = pages[0];
        pages[0] = old;
        before(pages[1], pages[0]);
        context.getBitmapData().rotate(false);
        onMidChanged(0);
    }

    private void onMidChanged(int newPage) {
        TxtLine first = pages[1].FirstLine();
        if (first != null) {
            startParagraph = first.ParagraphIndex;
            startChar = first.Start;
        }
        refreshTag[newPage] = 1;
    }

    void clear() {
        lineCache.clear();
        for (TxtPage page : pages) page.Lines.clear();
        startParagraph = startChar = 0;
    }

    /** The lines of a paragraph; an empty paragraph is one empty line. */
    List<TxtLine> lines(int paragraphIndex) {
        List<TxtLine> lines = lineCache.get(paragraphIndex);
        if (lines != null) return lines;
        lines = new ArrayList<>();
        String text = context.getParagraphData().getParagraphStr(paragraphIndex);
        float max = context.getPageParam().LineWidth();
        int start = 0, len = text.length();
        do {
            int end = start;
            float width = 0;
            while (end < len) {
                float w = context.charWidth(text.charAt(end));
                if (width + w > max && end > start) break;
                width += w;
                end++;
            }
            lines.add(new TxtLine(paragraphIndex, start, end));
            start = end;
        } while (start < len);
        lineCache.put(paragraphIndex, lines);
        return lines;
    }

    private int lineIndex(TxtLine line) {
        List<TxtLine> lines = lines(line.ParagraphIndex);
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).Start == line.Start) return i;
        }
        return 0;
    }

    /** Fills a page forward from line li of the paragraph. */
    private void fill(TxtPage page, int paragraph, int li) {
        page.Lines.clear();
        int num = context.getParagraphData().getParagraphNum();
        int max = context.getPageParam().LinesPerPage;
        while (page.Lines.size() < max && paragraph < num) {
            List<TxtLine> lines = lines(paragraph);
            if (li < lines.size()) {
                page.Lines.add(lines.get(li++));
            } else {
                paragraph++;
                li = 0;
            }
        }
    }

    /** The page that follows the given one (empty at the end of the text). */
    private void after(TxtPage page, TxtPage target) {
        TxtLine last = page.LastLine();
        if (last == null) {
            target.Lines.clear();
            return;
        }
        fill(target, last.ParagraphIndex, lineIndex(last) + 1);
    }

    /** The page of lines just before the given one (empty at the start of the text). */
    private void before(TxtPage page, TxtPage target) {
        target.Lines.clear();
        TxtLine first = page.FirstLine();
        if (first == null) return;
        int paragraph = first.ParagraphIndex;
        int li = lineIndex(first);
        int max = context.getPageParam().LinesPerPage;
        while (target.Lines.size() < max) {
            if (li > 0) {
                target.Lines.add(0, lines(paragraph).get(--li));
            } else if (paragraph > 0) {
                li = lines(--paragraph).size();
            } else {
                break;
            }
        }
    }
}
