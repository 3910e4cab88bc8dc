package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

/**
 * Player events, called on the main thread. States: 0 stopped, 1 preparing, 3 playing, 4 paused,
 * 5 error. Play models: 0 list loop, 1 single loop, 3 random.
 */
public interface MusicPlayerEventListener {
    void onMusicPlayerState(int playerState, String infoMsg);

    void onPrepared(long durtion);

    void onBufferingUpdate(int percent);

    void onInfo(int arg1, int arg2);

    /** A new track of the play list is about to play. */
    void onPlayMusiconInfo(BaseAudioInfo musicInfo, int position);

    /** The track's file can not be found. */
    void onMusicPathInvalid(BaseAudioInfo musicInfo, int playListSize);

    /**
     * Every second: duration and position in ms (duration -1 when not prepared), the sleep
     * timer's remaining seconds (0 when off) and the buffered percentage.
     */
    void onTaskRuntime(long durtion, long currentDurtion, long timingConfigration, int bufferPercentage);

    void onPlayerConfig(int playModel, int alarmModel, boolean issuccess);
}
