package com.music.player.lib.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;

import java.util.List;

/**
 * Keeps music playing in the background. It owns the MediaPlayer and the media session for the
 * lock screen; MusicPlayerManager drives the player once the service is created.
 */
public class MusicPlayerService extends Service {
    private MediaPlayer mMediaPlayer;
    private MediaSessionManagers mSessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = new MediaPlayer();
        mSessionManager = new MediaSessionManagers(this, this);
        MusicPlayerManager.getInstance().onServiceCreated(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        MusicPlayerManager.getInstance().onServiceDestroyed(this);
        mSessionManager.release();
        mMediaPlayer.release();
        super.onDestroy();
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** Shows the track and the playing state on the lock screen. */
    public void updateSession(BaseAudioInfo audioInfo) {
        mSessionManager.updateMetaData(audioInfo);
        mSessionManager.updatePlaybackState();
    }

    public List<?> getCurrentPlayList() {
        return MusicPlayerManager.getInstance().getCurrentPlayList();
    }

    public long getCurrentPosition() {
        return MusicPlayerManager.getInstance().getCurrentPosition();
    }

    public boolean isPlaying() {
        return MusicPlayerManager.getInstance().isPlaying();
    }

    public void seekTo(int position) {
        MusicPlayerManager.getInstance().seekTo(position);
    }
}
