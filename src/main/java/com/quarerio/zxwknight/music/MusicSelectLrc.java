package com.quarerio.zxwknight.music;

import java.io.File;

public class MusicSelectLrc {
    /**
     * Finds the .lrc file for a track in the given folder: the one named like the track (case
     * ignored, with or without the track's extension). Returns its path, or null when there is
     * none.
     */
    public static String selectMusicLrc(String folder, String audioName) {
        if (folder == null || audioName == null) {
            return null;
        }
        int dot = audioName.lastIndexOf('.');
        String base = dot > 0 ? audioName.substring(0, dot) : audioName;
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isFile() && name.toLowerCase().endsWith(".lrc")) {
                String lrcBase = name.substring(0, name.length() - 4);
                if (lrcBase.equalsIgnoreCase(audioName) || lrcBase.equalsIgnoreCase(base)) {
                    return f.getAbsolutePath();
                }
            }
        }
        return null;
    }
}
