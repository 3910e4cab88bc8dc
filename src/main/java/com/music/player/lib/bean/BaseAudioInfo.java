package com.music.player.lib.bean;

/**
 * One track of the play list: the file, its title and artist, and its length in milliseconds.
 */
public class BaseAudioInfo {
    private String audioName;
    private String audioPath;
    private String nickname;
    private long audioDurtion;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getAudioDurtion() {
        return audioDurtion;
    }

    public void setAudioDurtion(long audioDurtion) {
        this.audioDurtion = audioDurtion;
    }
}
