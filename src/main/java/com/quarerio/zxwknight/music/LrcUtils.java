package com.quarerio.zxwknight.music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcUtils {
    /** A time tag such as [01:23], [01:23.45] or [01:23.456]. */
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /**
     * Parses the text of a .lrc file into lines sorted by time. A line with several time tags
     * gives one entry per tag; lines without a time tag (title, artist) are skipped. Returns null
     * for no text.
     */
    public static List<LrcEntry> parseLrc(String lrcText) {
        if (lrcText == null || lrcText.trim().isEmpty()) {
            return null;
        }
        List<LrcEntry> list = new ArrayList<>();
        for (String line : lrcText.split("\\r?\\n|\\r")) {
            Matcher m = TIME.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                // The fraction is hundredths or milliseconds: ".4" is 400 ms, ".45" 450 ms.
                long ms = m.group(3) == null ? 0 : Long.parseLong((m.group(3) + "00").substring(0, 3));
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (Long t : times) {
                list.add(new LrcEntry(t, text));
            }
        }
        Collections.sort(list);
        return list;
    }
}
