package com.quarerio.zxwknight.music;

import android.graphics.Bitmap;

import com.music.player.lib.bean.BaseAudioInfo;

/**
 * A local audio file in the play list, with the album, type and cover read from its tags.
 */
public class AudioInfo extends BaseAudioInfo {
    private String audioAlbumName;
    private String audioType;
    private Bitmap audioBitmap;

    public void setAudioAlbumName(String audioAlbumName) {
        this.audioAlbumName = audioAlbumName;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public Bitmap getAudioBitmap() {
        return audioBitmap;
    }

    public void setAudioBitmap(Bitmap audioBitmap) {
        this.audioBitmap = audioBitmap;
    }
}
