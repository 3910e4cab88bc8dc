/*
 * Builds AudioInfo records for local audio files and maps play-mode codes to labels and icons,
 * using one shared instance created on first use. queryLocationMusics fills in only the name and
 * path, while queryLocationMusicsAudio reads the file's embedded metadata and falls back to
 * defaults on failure. Both play-mode helpers map 1 to single, 0 to list loop, 3 to random, and
 * any other code to list loop.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.music.AudioInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {
    private static final String TAG = "MediaUtils";
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly built
     * instance; onDestroy resets it to null.
     */
    private static volatile MediaUtils mInstance;
    private List<AudioInfo> mLocationMusic = null;

    public static MediaUtils getInstance() {
        if (mInstance == null) {
            synchronized (MediaUtils.class) {
                if (mInstance == null) {
                    mInstance = new MediaUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Touches nothing but the path string: /sdcard/a/song.mp3 gives the name song.mp3. There is
     * one entry per input path, in input order.
     */
    public ArrayList<AudioInfo> queryLocationMusics(List<String> selectPath) {
        ArrayList<AudioInfo> audioInfos = new ArrayList<>();
        for (String path : selectPath) {
            try {
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setAudioName(new File(path).getName());
                audioInfo.setAudioPath(path);
                audioInfos.add(audioInfo);
            } catch (Exception e) {
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setAudioPath(path);
                audioInfos.add(audioInfo);
            }
        }
        return audioInfos;
    }

    public AudioInfo queryLocationMusicsAudio(String selectPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(selectPath);
            AudioInfo audioInfo = new AudioInfo();
            if (TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))) {
                audioInfo.setAudioName(FileUtil.getFileName(new File(selectPath)));
            } else {
                audioInfo.setAudioName(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            }
            // Long.valueOf throws when the duration tag is missing, which sends the file to the
            // catch branch and discards its other tags too.
            audioInfo.setAudioDurtion(Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            audioInfo.setNickname(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioInfo.setAudioAlbumName(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
            audioInfo.setAudioType(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
            audioInfo.setAudioPath(selectPath);
            return audioInfo;
        } catch (Exception e) {
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setAudioName(new File(selectPath).getName());
            audioInfo.setAudioDurtion(Long.valueOf(0));
            audioInfo.setNickname("- -");
            audioInfo.setAudioAlbumName("- -");
            audioInfo.setAudioType("mp3");
            audioInfo.setAudioPath(selectPath);
            return audioInfo;
        } finally {
            try {
                // Frees the native retriever on both paths; its own errors are swallowed so they
                // cannot replace the returned result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public List<AudioInfo> getLocationMusic() {
        return mLocationMusic;
    }

    /**
     * Without a context, hard-coded labels replace the string resources; model 2 or any unknown
     * code gets the list-loop label.
     */
    public String getPlayerModelToString(Context context, int model) {
        if (context == null) {
            if (model == 1) {
                return "单曲循环";
            }
            String text = "列表循环";
            if (model == 0) {
                return "列表循环";
            }
            if (model == 3) {
                return "随机播放";
            }
            return text;
        }
        if (model == 1) {
            return context.getResources().getString(R.string.text_play_model_single);
        }
        if (model == 0) {
            return context.getResources().getString(R.string.text_play_model_loop);
        }
        if (model == 3) {
            return context.getResources().getString(R.string.text_play_model_random);
        }
        return context.getResources().getString(R.string.text_play_model_loop);
    }

    /**
     * The next getInstance call then builds a fresh instance, and the old list is emptied for
     * anyone still holding it.
     */
    public void onDestroy() {
        if (mLocationMusic != null) {
            mLocationMusic.clear();
            mLocationMusic = null;
        }
        mInstance = null;
    }

    public int getPlayerModelToWhiteRes(int model) {
        if (model == 1) {
            return R.drawable.ic_music_model_signle_noimal;
        }
        if (model == 0) {
            return R.drawable.ic_music_model_loop_noimal;
        }
        if (model == 3) {
            return R.drawable.ic_music_lock_model_random_noimal;
        }
        return R.drawable.ic_music_model_loop_noimal;
    }
}
