/*
 * setLrc loads and parses the lyric file found beside the current audio file, then resets the
 * highlight. On each progress tick, onTaskRuntime picks the line from the lyric times and rebuilds
 * the text only when that line changes. The showLine field carries the highlighted index between
 * these calls. The fragment registers itself as a player listener after inflating its view and
 * unregisters in onDestroyView, so the binding is set while callbacks arrive.
 */
package com.quarerio.zxwknight.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.MusicLyricFragmentBinding;
import com.quarerio.zxwknight.music.ConvertFileCode;
import com.quarerio.zxwknight.music.LrcEntry;
import com.quarerio.zxwknight.music.LrcUtils;
import com.quarerio.zxwknight.music.MusicSelectLrc;
import com.quarerio.zxwknight.utils.MediaUtils;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.manager.MusicPlayerManager;

import java.io.File;
import java.util.List;

/**
 * Lyric page: all lines of the current track's .lrc, the line being sung in colour and scrolled
 * to. It reloads when a track gets ready; a tap on the lines is passed on to the listener.
 */
public class MusicLyricFragment extends Fragment implements MusicPlayerEventListener {
    private MusicLyricFragmentBinding binding;
    /**
     * Parsed lyric lines, expected in ascending time order. Null or empty means none were found,
     * and every reader checks for both.
     */
    private List<LrcEntry> lrcList;
    /**
     * Index of the highlighted line, -1 for none. onTaskRuntime compares against it, so the text
     * is rebuilt only on a change.
     */
    private int showLine = -1;
    /**
     * Stays null until set; the tap handler checks for that.
     */
    private OnMusicLyricClickListener listener;

    public void setOnMusicLyricClickListener(OnMusicLyricClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false, since the fragment manager adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.music_lyric_fragment, container, false);
        binding.musicLyricText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // Runs after inflation because setLrc writes to the binding's views.
        setLrc();
        // Registered here and removed in onDestroyView, matching the view's lifetime.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        return binding.getRoot();
    }

    // 读取当前歌曲的歌词，没有歌词时显示提示
    private void setLrc() {
        // Cleared first, so a track without a path does not keep the previous track's lines.
        lrcList = null;
        BaseAudioInfo info = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
        if (info != null && info.getAudioPath() != null) {
            String name = new MediaUtils().queryLocationMusicsAudio(info.getAudioPath()).getAudioName();
            // The lyric file is looked up in the audio file's folder, using the audio name queried
            // for that path.
            String lrc = MusicSelectLrc.selectMusicLrc(new File(info.getAudioPath()).getParent(), name);
            // The file contents pass through ConvertFileCode before LrcUtils parses them into
            // lines.
            lrcList = LrcUtils.parseLrc(new ConvertFileCode().converfile(lrc));
        }
        boolean none = lrcList == null || lrcList.isEmpty();
        // Exactly one of the hint and the scroll view is visible at a time.
        binding.musicLyricNull.setVisibility(none ? View.VISIBLE : View.GONE);
        binding.musicLyricScroll.setVisibility(none ? View.GONE : View.VISIBLE);
        // Resets showLine to -1. The next progress tick then sees a change and highlights the
        // right line, even if its index matches the old one.
        setShowLine(-1);
    }

    private void setShowLine(int line) {
        showLine = line;
        // Rebuilds the whole text on each call: every line followed by a newline, with only the
        // chosen line coloured.
        SpannableStringBuilder text = new SpannableStringBuilder();
        int offset = 0;
        for (int i = 0; lrcList != null && i < lrcList.size(); i++) {
            if (i == line) {
                // Start offset of the chosen line. It stays 0 when line is -1 or past the end, and
                // then no span is set.
                offset = text.length();
            }
            text.append(lrcList.get(i).getText());
            if (i == line) {
                // The span is set before the newline is appended, so only the line's own
                // characters take the highlight colour.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#28FFAC")), offset, text.length(), 0);
            }
            text.append('\n');
        }
        binding.musicLyricText.setText(text);
        Layout layout = binding.musicLyricText.getLayout();
        // Skipped for line -1, and while the TextView has no layout yet.
        if (line >= 0 && layout != null) {
            // Example: a text top of 40 and a line top of 800 give y = 840. With a scroll height
            // of 600, it scrolls to 540, which puts the line at mid-height.
            int y = binding.musicLyricText.getTop() + layout.getLineTop(layout.getLineForOffset(offset));
            binding.musicLyricScroll.smoothScrollTo(0, y - binding.musicLyricScroll.getHeight() / 2);
        }
    }

    @Override
    public void onTaskRuntime(long durtion, long currentDurtion, long timingConfigration, int bufferPercentage) {
        // Returns early when there are no lyrics or durtion is negative.
        if (lrcList == null || lrcList.isEmpty() || durtion < 0) {
            return;
        }
        // Example: lines at 0, 5000 and 9000 with currentDurtion 6000. 5000 <= 6000 moves line to
        // 1, and 9000 > 6000 stops there. Before the second line's time, line stays 0.
        int line = 0;
        while (line + 1 < lrcList.size() && lrcList.get(line + 1).getTime() <= currentDurtion) {
            line++;
        }
        if (line != showLine) {
            setShowLine(line);
        }
    }

    @Override
    public void onPrepared(long durtion) {
        // A new track is ready, so its lyrics are reloaded and the highlight is reset.
        setLrc();
    }

    @Override
    public void onMusicPlayerState(int playerState, String infoMsg) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onInfo(int arg1, int arg2) {
    }

    @Override
    public void onPlayMusiconInfo(BaseAudioInfo musicInfo, int position) {
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo musicInfo, int playListSize) {
    }

    @Override
    public void onPlayerConfig(int playModel, int alarmModel, boolean issuccess) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this listener so progress callbacks no longer reach a fragment without a view.
        MusicPlayerManager.getInstance().removePlayerListener(this);
    }

    public interface OnMusicLyricClickListener {
        void onClick();
    }
}
