package com.quarerio.zxwknight.utils;

import com.quarerio.zxwknight.models.SubtitleBean;
import com.quarerio.zxwknight.models.SubtitleBean1;
import com.quarerio.zxwknight.music.ConvertFileCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads one .srt subtitle file at a time and finds the cue shown at a playback time.
 */
public class SubtitleUtils {
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private static final List<SubtitleBean> srtList = new ArrayList<>();

    /**
     * Reads the subtitle file (any text encoding) in place of the loaded one. Each cue is an
     * optional number line, a "00:01:02,500 --> 00:01:04,000" line and text lines up to a blank
     * line. Returns true when at least one cue was read.
     */
    public static synchronized boolean srtInit(String path) {
        srtClear();
        String text = new ConvertFileCode().converfile(path);
        if (text == null) {
            return false;
        }
        long begin = 0, end = 0;
        StringBuilder cue = null;
        for (String line : (text + "\n").split("\\r?\\n|\\r", -1)) {
            Matcher m = TIME.matcher(line);
            if (m.find()) {
                begin = toMs(m, 1);
                end = toMs(m, 5);
                cue = new StringBuilder();
            } else if (cue != null && line.trim().isEmpty()) {
                srtList.add(new SubtitleBean(begin, end, cue.toString()));
                cue = null;
            } else if (cue != null) {
                cue.append(cue.length() > 0 ? "\n" : "").append(line.trim());
            }
        }
        return !srtList.isEmpty();
    }

    private static long toMs(Matcher m, int g) {
        return Long.parseLong(m.group(g)) * 3600000 + Long.parseLong(m.group(g + 1)) * 60000
                + Long.parseLong(m.group(g + 2)) * 1000 + Long.parseLong((m.group(g + 3) + "00").substring(0, 3));
    }

    /** The cue shown at the given time in milliseconds, or null between cues. */
    public static synchronized SubtitleBean getSrt(long time) {
        for (SubtitleBean bean : srtList) {
            if (time >= bean.getBeginTime() && time <= bean.getEndTime()) {
                return bean;
            }
        }
        return null;
    }

    /** True while a subtitle file is loaded. */
    public static synchronized boolean getSrtlist() {
        return !srtList.isEmpty();
    }

    public static synchronized void srtClear() {
        srtList.clear();
    }

    /**
     * Adds the .srt files of the folder to the list (name = full path, type "srt") and returns
     * the list.
     */
    public static List<SubtitleBean1> getAllFiles(List<SubtitleBean1> list, String folder) {
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".srt")) {
                    SubtitleBean1 bean = new SubtitleBean1();
                    bean.setName(file.getAbsolutePath());
                    bean.setType("srt");
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
