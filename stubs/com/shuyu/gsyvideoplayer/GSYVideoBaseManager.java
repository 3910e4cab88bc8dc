// Stand-in for GSYVideoPlayer's GSYVideoBaseManager (not served): holds the one media player in
// use and the view it plays for, and passes the player's events on to that view.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class GSYVideoBaseManager implements IjkMediaPlayer.EventListener {
    private IjkPlayerManager playerManager;
    private GSYVideoControlView listener;
    private OnSubtitleClickListener subtitleClickListener;

    /** Told the media's tracks each time a video is prepared. */
    public interface OnSubtitleClickListener {
        void onSubtitleClick(ITrackInfo[] mInfos);
    }

    public void setOnSubtitleClickListener(OnSubtitleClickListener listener) {
        subtitleClickListener = listener;
    }

    public IjkPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    /** The view the current player plays for, or null. */
    public GSYVideoControlView listener() {
        return listener;
    }

    /** Releases what plays now, then prepares url for view. */
    public void prepare(String url, GSYVideoControlView view) throws Exception {
        releaseMediaPlayer();
        listener = view;
        playerManager = PlayerFactory.getPlayManager();
        playerManager.initVideoPlayer(url, this);
    }

    /** The view is told first, while it can still read its position. */
    public void releaseMediaPlayer() {
        GSYVideoControlView old = listener;
        if (old != null) {
            old.onVideoRelease();
        }
        listener = null;
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
        if (subtitleClickListener != null && playerManager != null) {
            subtitleClickListener.onSubtitleClick(playerManager.getMediaPlayer().getTrackInfo());
        }
    }

    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
    }
}
