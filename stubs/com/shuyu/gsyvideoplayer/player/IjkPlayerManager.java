// Stand-in for GSYVideoPlayer's IjkPlayerManager (not served): creates and holds the
// IjkMediaPlayer (itself a stand-in over the host's MediaPlayer).
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager {
    private IjkMediaPlayer mediaPlayer;

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void initVideoPlayer(String url, IjkMediaPlayer.EventListener listener) throws Exception {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setEventListener(listener);
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
