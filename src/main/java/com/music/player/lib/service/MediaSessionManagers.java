/*
 * Wraps a support-library MediaSessionCompat around MusicPlayerService so system media controls
 * can see and drive playback. The constructor creates and activates the session at once, so every
 * other method may use it directly. The service calls updatePlaybackState and updateMetaData to
 * publish state and track details, while the callback forwards seek requests back to the service
 * and then republishes state. release tears the session down.
 */
package com.music.player.lib.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.music.player.lib.bean.BaseAudioInfo;

class MediaSessionManagers {
    private final MusicPlayerService musicPlayerService;
    private final Context context;
    /**
     * Actions advertised with every published state; any transport control not in this mask is not
     * offered to controllers.
     */
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;
    private static final String TAG = "MediaSessionManager";
    private MediaSessionCompat mMediaSession;

    public MediaSessionManagers(MusicPlayerService musicPlayerService, Context context) {
        this.musicPlayerService = musicPlayerService;
        this.context = context;
        setupMediaSession();
    }

    private void setupMediaSession() {
        mMediaSession = new MediaSessionCompat(context, "Unzip");
        // Media-button and transport-control flags let system buttons and controllers reach the
        // callback below.
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // callback is a field initializer declared later, but field initializers run before the
        // constructor body, so it is already non-null here.
        mMediaSession.setCallback(callback);
        mMediaSession.setActive(true);
    }

    public void updatePlaybackState() {
        // Only PLAYING or PAUSED is reported; a stopped player is published as PAUSED. For
        // example, not playing at position 30000 gives STATE_PAUSED at 30000 with speed 1.
        int state = isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, getCurrentPosition(), 1)
                .build());
    }

    private long getCurrentPosition() {
        return musicPlayerService.getCurrentPosition();
    }

    protected boolean isPlaying() {
        return musicPlayerService.isPlaying();
    }

    public void updateMetaData(BaseAudioInfo audioInfo) {
        // A null track clears the session metadata instead of publishing empty fields.
        if (audioInfo == null) {
            mMediaSession.setMetadata(null);
            return;
        }
        Log.e("getAudioDurtion:", audioInfo.getAudioDurtion() + "");
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioInfo.getAudioName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioInfo.getNickname())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, audioInfo.getAudioDurtion());

        // The track count is added only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, getCount());
        }

        mMediaSession.setMetadata(builder.build());
    }

    private long getCount() {
        return musicPlayerService.getCurrentPlayList().size();
    }

    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            Log.d(TAG, "mediaButtonEvent" + mediaButtonEvent);
            // State is refreshed before the default handler dispatches the button.
            updatePlaybackState();
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onSeekTo(long pos) {
            // The long position is narrowed to int for the service's seekTo.
            musicPlayerService.seekTo((int) pos);
            updatePlaybackState();
        }
    };

    public MediaSessionCompat.Token getMediaSession() {
        return mMediaSession.getSessionToken();
    }

    public void release() {
        // The callback is detached before deactivation so no commands reach the service during
        // teardown.
        mMediaSession.setCallback(null);
        mMediaSession.setActive(false);
        mMediaSession.release();
    }
}
