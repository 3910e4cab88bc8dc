/*
 * Singleton that owns the play list, the current index, the play model and the sleep timer, and
 * drives the MediaPlayer held by MusicPlayerService. A start asked for before the service exists
 * is remembered in mPending and replayed by onServiceCreated. Once a track is prepared, onPrepared
 * starts it and onCompletion picks the next index by play model. Each state change goes through
 * setState, which notifies listeners, updates the service session and reschedules the
 * once-a-second task. That task reports progress and pauses playback when the sleep timer ends.
 */
package com.music.player.lib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.service.MusicPlayerService;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the music player: holds the play list, the play model and the sleep timer,
 * and drives the MediaPlayer of MusicPlayerService. Listener calls run on the main thread.
 */
public class MusicPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    /**
     * State codes passed to onMusicPlayerState; 2 is not used.
     */
    public static final int STATE_RESET = 0, STATE_PREPARE = 1, STATE_START = 3, STATE_PAUSE = 4, STATE_ERROR = 5;
    /** Sleep timer minutes by alarm model; 7 takes the minutes given. */
    private static final long[] ALARM_MINUTES = {0, 10, 15, 30, 60, 0, 90};
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile MusicPlayerManager mInstance;
    /**
     * Copy-on-write, so listeners may add or remove themselves while a notification loop runs.
     */
    private final List<MusicPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    private Context mContext;
    private MusicPlayerService mService;
    private List<?> mPlayList;
    private int mIndex;
    private boolean mPrepared;
    /** A start asked for before the service was up; it runs when the service is created. */
    private boolean mPending;
    private int mPlayModel;
    private int mAlarmModel;
    /**
     * End time on the elapsedRealtime clock in milliseconds, so wall-clock changes do not move it.
     */
    private long mAlarmEnd;
    private int mBufferPercent;

    public static MusicPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (MusicPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new MusicPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /** Starts the player service. */
    public void initialize(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        mContext = context.getApplicationContext();
        if (mService == null) {
            mContext.startService(new Intent(mContext, MusicPlayerService.class));
        }
    }

    /** Stops playback, the sleep timer and the service when stopService is true. */
    public void unInitialize(Activity activity, boolean stopService) {
        if (stopService) {
            onReset();
            mAlarmModel = 0;
            mHandler.removeCallbacks(mTask);
            activity.stopService(new Intent(activity, MusicPlayerService.class));
        }
    }

    /**
     * The manager becomes every MediaPlayer listener of the new service, and a start asked for
     * earlier is carried out with the remembered index.
     */
    public void onServiceCreated(MusicPlayerService service) {
        mService = service;
        MediaPlayer player = service.getMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        if (mPending) {
            mPending = false;
            startPlayMusic(mIndex);
        }
    }

    public void onServiceDestroyed(MusicPlayerService service) {
        // Only the current service clears the state, so a late destroy of an older one leaves a
        // newer one in place.
        if (mService == service) {
            mService = null;
            mPrepared = false;
        }
    }

    public void addOnPlayerEventListener(MusicPlayerEventListener listener) {
        // A listener added twice is kept once, so it is notified once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removePlayerListener(MusicPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    /** Source of the play list (1 = local files); every source is played alike. */
    public void setPlayingChannel(int channel) {
    }

    public void startPlayMusic(List<?> list, int index) {
        mPlayList = list;
        startPlayMusic(index);
    }

    /** Replaces the play list (e.g. after a track was removed) and plays the given index. */
    public void upDatePlayMusic(List<?> list, int index) {
        startPlayMusic(list, index);
    }

    public void startPlayMusic(int index) {
        if (mPlayList == null || mPlayList.isEmpty()) {
            return;
        }
        // The index is clamped to the list: 7 in a 5-track list plays index 4, and -1 plays 0.
        mIndex = Math.max(0, Math.min(index, mPlayList.size() - 1));
        // Without a service, the start is deferred, and onServiceCreated replays it with mIndex.
        if (mService == null) {
            mPending = true;
            if (mContext != null) {
                mContext.startService(new Intent(mContext, MusicPlayerService.class));
            }
            return;
        }
        BaseAudioInfo info = getCurrentPlayerMusic();
        MediaPlayer player = mService.getMediaPlayer();
        mPrepared = false;
        mBufferPercent = 0;
        // Reset clears the previous track so a new data source can be set; listeners hear about
        // the track before its file is checked.
        player.reset();
        for (MusicPlayerEventListener l : mListeners) {
            l.onPlayMusiconInfo(info, mIndex);
        }
        // A missing path or file reports onMusicPathInvalid with the list size, then the error
        // state, and the player is left reset.
        if (info.getAudioPath() == null || !new File(info.getAudioPath()).isFile()) {
            for (MusicPlayerEventListener l : mListeners) {
                l.onMusicPathInvalid(info, mPlayList.size());
            }
            setState(STATE_ERROR, info.getAudioPath());
            return;
        }
        try {
            player.setDataSource(info.getAudioPath());
            // Preparing runs asynchronously; playback starts in onPrepared.
            player.prepareAsync();
            setState(STATE_PREPARE, null);
        } catch (Exception e) {
            setState(STATE_ERROR, e.getMessage());
        }
    }

    public void play() {
        // A prepared track resumes where it stopped; otherwise the current index is started again
        // from the beginning.
        if (mPrepared) {
            if (!isPlaying()) {
                mService.getMediaPlayer().start();
                setState(STATE_START, null);
            }
        } else if (mPlayList != null) {
            startPlayMusic(mIndex);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mService.getMediaPlayer().pause();
            setState(STATE_PAUSE, null);
        }
    }

    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Stops the current track; the play list stays until a new one is given. */
    public void onReset() {
        // Clearing the pending flag keeps a later service start from playing.
        mPending = false;
        if (mService != null) {
            mService.getMediaPlayer().reset();
        }
        mPrepared = false;
        setState(STATE_RESET, null);
    }

    public void seekTo(long position) {
        if (mPrepared) {
            // The position is cast to the int milliseconds MediaPlayer takes; the session is
            // refreshed with the current track.
            mService.getMediaPlayer().seekTo((int) position);
            mService.updateSession(getCurrentPlayerMusic());
        }
    }

    public boolean isPlaying() {
        // Needs a prepared track and a live service, so it is false during preparation or after an
        // error.
        return mPrepared && mService != null && mService.getMediaPlayer().isPlaying();
    }

    public long getCurrentPosition() {
        return mPrepared ? mService.getMediaPlayer().getCurrentPosition() : 0;
    }

    public long getDurtion() {
        return mPrepared ? mService.getMediaPlayer().getDuration() : 0;
    }

    public MediaPlayer getMediaPlayer() {
        return mService == null ? null : mService.getMediaPlayer();
    }

    public List<?> getCurrentPlayList() {
        return mPlayList;
    }

    public BaseAudioInfo getCurrentPlayerMusic() {
        if (mPlayList == null || mIndex < 0 || mIndex >= mPlayList.size()) {
            return null;
        }
        return (BaseAudioInfo) mPlayList.get(mIndex);
    }

    public int playNextIndex() {
        int size = mPlayList == null ? 0 : mPlayList.size();
        if (size == 0) {
            return 0;
        }
        // Random mode (3) may pick the same track again; other modes wrap around, so index 4 of 5
        // goes to 0.
        return mPlayModel == 3 ? mRandom.nextInt(size) : (mIndex + 1) % size;
    }

    public int playLastIndex() {
        int size = mPlayList == null ? 0 : mPlayList.size();
        if (size == 0) {
            return 0;
        }
        // Wraps backwards: index 0 of 5 gives 4.
        return mPlayModel == 3 ? mRandom.nextInt(size) : (mIndex - 1 + size) % size;
    }

    /** List loop (0) → single loop (1) → random (3) → list loop. */
    public void changedPlayerPlayModel() {
        mPlayModel = mPlayModel == 0 ? 1 : mPlayModel == 1 ? 3 : 0;
        for (MusicPlayerEventListener l : mListeners) {
            l.onPlayerConfig(mPlayModel, mAlarmModel, true);
        }
    }

    public int getPlayerModel() {
        return mPlayModel;
    }

    /**
     * Sleep timer: model 0 off, 1 10 min, 2 15 min, 3 30 min, 4 60 min, 6 90 min, 7 the given
     * minutes. Playback pauses when it runs out.
     */
    public void setPlayerAlarmModel(int model, long minutes) {
        // Model 7 takes the given minutes; other models read the table, and unknown models give 0.
        // Zero minutes switches the timer off, and the model is stored as 0. For example, model 3
        // sets the end 1,800,000 ms from now.
        long min = model == 7 ? minutes : model > 0 && model < ALARM_MINUTES.length ? ALARM_MINUTES[model] : 0;
        mAlarmModel = min > 0 ? model : 0;
        mAlarmEnd = SystemClock.elapsedRealtime() + min * 60 * 1000;
        startTask();
    }

    public int getPlayerAlarmModel() {
        return mAlarmModel;
    }

    private void setState(int state, String msg) {
        for (MusicPlayerEventListener l : mListeners) {
            l.onMusicPlayerState(state, msg);
        }
        if (mService != null) {
            mService.updateSession(getCurrentPlayerMusic());
        }
        // Each state change reschedules the tick, so it starts on play and stops once paused with
        // no timer.
        startTask();
    }

    private void startTask() {
        // Removed first, so at most one tick is pending. The tick keeps running while playing or
        // while a sleep timer is set.
        mHandler.removeCallbacks(mTask);
        if (isPlaying() || mAlarmModel != 0) {
            mHandler.postDelayed(mTask, 1000);
        }
    }

    /** Reports progress every second and runs the sleep timer. */
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            long remain = 0;
            if (mAlarmModel != 0) {
                long left = mAlarmEnd - SystemClock.elapsedRealtime();
                // Remaining time is rounded up to whole seconds: 1500 ms left shows 2, and 1000 ms
                // shows 1.
                remain = (left + 999) / 1000;
                // When the timer ends it pauses playback, switches itself off and reports alarm
                // model 0.
                if (left <= 0) {
                    remain = 0;
                    mAlarmModel = 0;
                    pause();
                    for (MusicPlayerEventListener l : mListeners) {
                        l.onPlayerConfig(mPlayModel, 0, true);
                    }
                }
            }
            // A duration of -1 tells listeners that no track is prepared.
            long duration = mPrepared ? getDurtion() : -1;
            for (MusicPlayerEventListener l : mListeners) {
                l.onTaskRuntime(duration, getCurrentPosition(), remain, mBufferPercent);
            }
            // Reschedules itself through startTask, which stops the tick once nothing plays and no
            // timer is set.
            startTask();
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        BaseAudioInfo info = getCurrentPlayerMusic();
        // A track with no known length takes the player's duration.
        if (info != null && info.getAudioDurtion() <= 0) {
            info.setAudioDurtion(mp.getDuration());
        }
        mp.start();
        setState(STATE_START, null);
        for (MusicPlayerEventListener l : mListeners) {
            l.onPrepared(mp.getDuration());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Single-loop mode (1) replays the same index; the other modes move on by playNextIndex.
        startPlayMusic(mPlayModel == 1 ? mIndex : playNextIndex());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mPrepared = false;
        setState(STATE_ERROR, "MediaPlayer error " + what + "/" + extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
        for (MusicPlayerEventListener l : mListeners) {
            l.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        for (MusicPlayerEventListener l : mListeners) {
            l.onInfo(what, extra);
        }
        // Returning false leaves the info event marked as not handled.
        return false;
    }
}
