/*
 * Lines of one page, refilled in place by PageData; FirstLine and LastLine return null when empty,
 * which marks the text's start or end.
 */
package com.eltetec.txtreaderlib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines one screen shows.
 */
public class TxtPage {
    public final List<TxtLine> Lines = new ArrayList<>();

    public boolean HasData() {
        return !Lines.isEmpty();
    }

    public TxtLine FirstLine() {
        return Lines.isEmpty() ? null : Lines.get(0);
    }

    public TxtLine LastLine() {
        return Lines.isEmpty() ? null : Lines.get(Lines.size() - 1);
    }
}
