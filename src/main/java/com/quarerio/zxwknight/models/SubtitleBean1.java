package com.quarerio.zxwknight.models;

/**
 * A row of the subtitle or track list: a subtitle file path (type "srt"), a built-in subtitle
 * (type "subitle"), or an audio track whose number is its index in the player's track list.
 */
public class SubtitleBean1 {
    private String name;
    private String type;
    private int number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
