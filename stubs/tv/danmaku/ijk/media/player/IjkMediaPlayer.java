// Stand-in for ijkplayer's IjkMediaPlayer (not served): a small player that plays through the
// host's android.media.MediaPlayer. Decoder options of the native player have no counterpart.
package tv.danmaku.ijk.media.player;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static final String[] TRACK_TYPES = {"unknown", "video", "audio", "timedtext", "subtitle", "metadata"};
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private EventListener mListener;
    private boolean mPrepared;
    private float mSpeed = 1f;

    /** What the player reports, on the thread that created it. */
    public interface EventListener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onInfo(int what, int extra);
    }

    public IjkMediaPlayer() {
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) mListener.onPrepared();
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) mListener.onCompletion();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            if (mListener != null) mListener.onError(what, extra);
            return true;
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mListener != null) mListener.onInfo(what, extra);
            return false;
        });
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    /** Native player options (e.g. "subtitle"); the host player has none, so they are ignored. */
    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path) throws IOException {
        mMediaPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mMediaPlayer.prepareAsync();
    }

    public void start() {
        mMediaPlayer.start();
        if (mSpeed != 1f) applySpeed();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void seekTo(long msec) {
        mMediaPlayer.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return mPrepared ? mMediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mPrepared ? mMediaPlayer.getVideoHeight() : 0;
    }

    /** The rate takes effect at once while playing, else at the next start. */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) applySpeed();
    }

    private void applySpeed() {
        try {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        } catch (RuntimeException e) {
            // the host player can not play at this rate
        }
    }

    /** The tracks of the prepared media; none when the player can not tell. */
    public ITrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] infos;
        try {
            infos = mMediaPlayer.getTrackInfo();
        } catch (RuntimeException e) {
            return new ITrackInfo[0];
        }
        ITrackInfo[] result = new ITrackInfo[infos == null ? 0 : infos.length];
        for (int i = 0; i < result.length; i++) {
            final MediaPlayer.TrackInfo info = infos[i];
            result[i] = new ITrackInfo() {
                @Override
                public int getTrackType() {
                    return info.getTrackType();
                }

                @Override
                public String getLanguage() {
                    return info.getLanguage();
                }

                @Override
                public String getInfoInline() {
                    int type = info.getTrackType();
                    MediaFormat format = info.getFormat();
                    String name = type >= 0 && type < TRACK_TYPES.length ? TRACK_TYPES[type] : TRACK_TYPES[0];
                    return format != null && format.containsKey(MediaFormat.KEY_MIME)
                            ? name + ", " + format.getString(MediaFormat.KEY_MIME) : name;
                }
            };
        }
        return result;
    }

    /** Plays the track at this index of getTrackInfo(); an index the media lacks is ignored. */
    public void selectTrack(int track) {
        try {
            mMediaPlayer.selectTrack(track);
        } catch (RuntimeException e) {
            // no such track
        }
    }

    public void release() {
        mPrepared = false;
        mListener = null;
        mMediaPlayer.release();
    }
}
