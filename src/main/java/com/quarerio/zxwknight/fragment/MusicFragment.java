/*
 * Drives the music player screen: it mirrors the shared MusicPlayerManager singleton into the
 * data-bound layout and sends taps, drags and timer choices back to that manager. onCreateView
 * inflates the layout, wires the controls in initView and registers the fragment as a player
 * listener. From then on the player callbacks (onTaskRuntime, onMusicPlayerState, onPrepared,
 * onPlayerConfig) post their UI work through handler. Fields set by those callbacks are read by
 * the click handlers: currentTime and musicAllTime feed the 15-second skip buttons, isTouchSeekBar
 * stops ticks from moving the bar, speed carries across pauses and tracks, and number keeps the
 * timer label from being rewritten. The playback position is stored through HistoryEntryManager in
 * onDestroy and looked up again in onPrepared to resume a track.
 */
package com.quarerio.zxwknight.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.MusicListAdapter;
import com.quarerio.zxwknight.databinding.MusicFragmentBinding;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.music.AudioInfo;
import com.quarerio.zxwknight.music.ConvertFileCode;
import com.quarerio.zxwknight.music.LrcEntry;
import com.quarerio.zxwknight.music.LrcUtils;
import com.quarerio.zxwknight.music.MusicSelectLrc;
import com.quarerio.zxwknight.utils.MediaUtils;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.MusicListPopupWindow;
import com.quarerio.zxwknight.widgets.MusicTimingPopuoWindow;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.util.MusicClickControler;
import com.music.player.lib.util.MusicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MusicFragment extends Fragment implements MusicPlayerEventListener, View.OnClickListener {
    /**
     * Created in onCreateView and used by the UI updates; posted runnables use it until onDestroy
     * removes the handler's pending callbacks.
     */
    private MusicFragmentBinding binding;
    /**
     * Replaced each time the list popup opens, so onPrepared can refresh the open list and the
     * back button can dismiss it.
     */
    private MusicListPopupWindow popupWindow;
    // 记录seekbar 是否触摸状态
    private boolean isTouchSeekBar = false;
    // 播放速度
    private float speed = 1.0f;
    /**
     * The alarm model most recently written to the timer display, starting at 0 for none.
     */
    private int number = 0;
    // 播放进度 总时间
    private long currentTime = 0;
    /**
     * Together with currentTime, copied from every runtime tick whose duration is not negative;
     * the skip buttons read and move both values between ticks.
     */
    private long musicAllTime = 0;
    /**
     * Every UI update from a player callback or a popup listener goes through this handler, so the
     * updates run in posting order on the thread that built it.
     */
    private Handler handler;
    //播放器的状态
    private int isPlayer;
    /**
     * Rebuilt with each list popup; onPrepared refreshes it so the highlight follows the new
     * track.
     */
    private MusicListAdapter adapter;
    /**
     * Gates the play/pause, next and previous buttons: a tap goes through only when canTrigger
     * returns true.
     */
    private MusicClickControler mClickControler;
    /**
     * Parsed lyric entries for the current track, searched on each tick by findShowLine; a state-5
     * callback clears it.
     */
    private List<LrcEntry> lrcList;
    private ConvertFileCode convertFileCode;
    private OnMusicLrcClickListener listener;
    /**
     * The lyric-line tap in onClick forwards the value 1 to this listener.
     */
    public void setOnMusicLrcClickListener(OnMusicLrcClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot is required because the fragment returns the root and the
        // container attaches it itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.music_fragment, container, false);
        initView();
        ininOnClick();
        // Registration comes after initView because the callbacks post through handler and write
        // to binding, and both exist only from this point.
        MusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        return binding.getRoot();
    }
    private void initView() {
        // The no-argument Handler binds to the looper of the calling thread, which here is the one
        // running onCreateView.
        handler = new Handler();
        lrcList = new ArrayList<>();
        convertFileCode = new ConvertFileCode();
        mClickControler = new MusicClickControler();
        mClickControler.init(1, 600);
        // The main screen has no count label, so text is null and the list size of 0 is never
        // shown; only the order icon is set.
        setPopupWindowOrderUpdate(binding.musicFragmentOrder, null, 0);
        // These two calls show the track that is already loaded in the player before any callback
        // arrives.
        setMusicPlayerPlayOrStop();
        setMusicFront();
        binding.musicFragmentPlayNext.setOnClickListener(this);
        binding.musicFragmentPlayLast.setOnClickListener(this);
        binding.musicFragmentPlayOrstop.setOnClickListener(this);
        binding.musicFragmentMusicList.setOnClickListener(this);
        binding.musicFragmentOrder.setOnClickListener(this);
        binding.musicFragmentTiming.setOnClickListener(this);
        binding.musicFragmentMusic.setOnClickListener(this);
        binding.musicFragmentSpeed.setOnClickListener(this);
        binding.musicFragmentSpeedText1.setOnClickListener(this);
        binding.musicFragmentEnter.setOnClickListener(this);
        binding.musicFragmentRetreat.setOnClickListener(this);
        // Lyrics load here only if playback is already running; otherwise onPrepared loads them
        // for the next track.
        setLrcMusic();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_fragment_playOrstop:
                // Before resuming, the stored speed is applied, because a speed chosen while
                // paused only changed the label.
                if (mClickControler.canTrigger() == true) {
                    if (MusicPlayerManager.getInstance().isPlaying() == false) {
                        setPlaySpeed(speed);
                    }
                    MusicPlayerManager.getInstance().playOrPause();
                }
                break;
            case R.id.music_fragment_timing:
                musicTimingSet();
                break;
            case R.id.music_fragment_order:
                // The icon is not changed here; the new mode comes back through onPlayerConfig,
                // which redraws musicFragmentOrder.
                MusicPlayerManager.getInstance().changedPlayerPlayModel();
                break;
            case R.id.music_fragment_musicList:
                musicListPopupWindow();
                break;
            case R.id.music_fragment_playNext:
                if (mClickControler.canTrigger() == true) {
                    // The manager chooses the next index for its play mode. The speed is set again
                    // after startPlayMusic, so the new track keeps the chosen rate.
                    int i = MusicPlayerManager.getInstance().playNextIndex();
                    MusicPlayerManager.getInstance().startPlayMusic(i);
                    setPlaySpeed(speed);
                }
                break;
            case R.id.music_fragment_playLast:
                if (mClickControler.canTrigger() == true) {
                    int i = MusicPlayerManager.getInstance().playLastIndex();
                    MusicPlayerManager.getInstance().startPlayMusic(i);
                    setPlaySpeed(speed);
                }
                break;
            case R.id.music_fragment_music:
                listener.onClick(1);
                break;
            case R.id.music_fragment_speed:
                // Shows the reset button that the speed_text1 case handles.
                binding.musicFragmentSpeedText1.setVisibility(View.VISIBLE);
                // Moves the speed one step around a fixed cycle keyed by the current label: x1.0
                // to 1.25, 1.75, 2.0, 0.5, 0.75 and back to 1.0. A label that matches none of
                // these keeps the old speed.
                if (binding.musicFragmentSpeedText.getText().equals("x1.0")) {
                    speed = 1.25f;
                } else if (binding.musicFragmentSpeedText.getText().equals("x1.25")) {
                    speed = 1.75f;
                } else if (binding.musicFragmentSpeedText.getText().equals("x1.75")) {
                    speed = 2.0f;
                } else if (binding.musicFragmentSpeedText.getText().equals("x2.0")) {
                    speed = 0.5f;
                } else if (binding.musicFragmentSpeedText.getText().equals("x0.5")) {
                    speed = 0.75f;
                } else if (binding.musicFragmentSpeedText.getText().equals("x0.75")) {
                    speed = 1.0f;
                }
                // While playing, setPlaySpeed applies the speed and rewrites the label. If that
                // fails, or when not playing, only the label changes, and the stored speed is
                // applied when playback resumes.
                if (MusicPlayerManager.getInstance().isPlaying() == true) {
                    if (!setPlaySpeed(speed)) {
                        binding.musicFragmentSpeedText.setText("x" + speed);
                    }
                } else {
                    binding.musicFragmentSpeedText.setText("x" + speed);
                }
                break;
            case R.id.music_fragment_enter:
                // Example: currentTime 30000 ms of 200000 gives 45000 ms and progress
                // (int)(45000/200000*100) = 22. A jump past the end, or a currentTime of 0, takes
                // the else branch instead.
                if (currentTime + 15 * 1000 < musicAllTime && currentTime != 0) {
                    currentTime = currentTime + 15 * 1000;
                    MusicPlayerManager.getInstance().seekTo(currentTime);
                    int progress = (int) (currentTime / (float) musicAllTime * 100);
                    binding.musicFragmentSeekbar.setProgress(progress);
                } else {
                    // Lands one second before the end and shows 99, so the track does not end on
                    // the jump itself; with musicAllTime 200000 the seek goes to 199000.
                    currentTime = musicAllTime - 1000;
                    MusicPlayerManager.getInstance().seekTo(musicAllTime - 1000);
                    binding.musicFragmentSeekbar.setProgress(99);
                }
                break;
            case R.id.music_fragment_retreat:
                // Example: currentTime 40000 ms moves back to 25000 ms; from 10000 ms the else
                // branch clamps to 0.
                if (currentTime - 15 * 1000 >= 0) {
                    currentTime = currentTime - 15 * 1000;
                    MusicPlayerManager.getInstance().seekTo(currentTime);
                    int progress = (int) (currentTime / (float) musicAllTime * 100);
                    binding.musicFragmentSeekbar.setProgress(progress);
                } else {
                    currentTime = 0;
                    MusicPlayerManager.getInstance().seekTo(0);
                    binding.musicFragmentSeekbar.setProgress(0);
                }
                break;
            case R.id.music_fragment_speed_text1:
                // Resets to normal speed and hides the reset button. The label is written here
                // only when paused, because while playing setPlaySpeed rewrites it.
                if (binding.musicFragmentSpeedText1.getVisibility() == View.VISIBLE) {
                    speed = 1.0f;
                    if (MusicPlayerManager.getInstance().isPlaying() == true) {
                        setPlaySpeed(speed);
                    } else {
                        binding.musicFragmentSpeedText.setText("x" + speed);
                    }
                    binding.musicFragmentSpeedText1.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void ininOnClick() {
        // The bar is treated as a 0–100 percentage of the track duration in both callbacks below.
        binding.musicFragmentSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //此方法在进度发生变化时会被调用
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //用户拖动时显示拖动位置对应的时间
                if (fromUser) {
                    // While dragging, the total-time label shows the target time instead. Example:
                    // duration 240000 ms at progress 50 shows the text for 120000 ms. Ticks leave
                    // this label alone because isTouchSeekBar is set.
                    long durtion = MusicPlayerManager.getInstance().getDurtion();
                    if (durtion > 0) {
                        long pos = 0;
                        if (durtion > 0) {
                            pos = durtion * progress / 100;
                        }
                        binding.musicFragmentTimeAll.setText(MusicUtils.getInstance().stringForAudioTime(pos));
                    }
                }
            }

            //此方法在拖动进度条开始时会调用
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = true;
            }

            //此方法在拖动进度条结束后会调用
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = false;
                // In player state 4 the flag stays set, so ticks go on leaving the bar where the
                // user dropped it.
                if (isPlayer == 4) {
                    isTouchSeekBar = true;
                }
                long durtion = MusicPlayerManager.getInstance().getDurtion();
                if (durtion > 0) {
                    // Example: duration 300000 ms at progress 40 seeks to 120000 ms.
                    long pos = durtion * seekBar.getProgress() / 100;
                    MusicPlayerManager.getInstance().seekTo(pos);
                    // Dropping the thumb at 99 or more writes a history entry with progress 100
                    // and a stored time of 0, so the track will not resume later.
                    if (seekBar.getProgress() >= 99) {
                        new HistoryEntryManager().upDateFilePath(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath(), System.currentTimeMillis(), 100f, 0);
                    }
                }
            }
        });
    }
    // 修改音乐显示歌词
    public void setLrcMusic() {
        // Reads lyrics only while playing: it looks up the track in the media store, searches the
        // audio file's folder for a lyric file matching the audio name, turns that file into text
        // through convertFileCode, and parses the text into entries.
        if (MusicPlayerManager.getInstance().isPlaying() == true) {
            lrcList = new ArrayList<>();
            AudioInfo audioInfo = new MediaUtils().queryLocationMusicsAudio(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath());
            // Lyric files are looked up next to the audio file, so the search uses its parent
            // folder.
            String folderPath = new File(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath()).getParentFile().getAbsolutePath();
            String lrcPath = MusicSelectLrc.selectMusicLrc(folderPath, audioInfo.getAudioName());
            String lrcText = convertFileCode.converfile(lrcPath);
            lrcList = LrcUtils.parseLrc(lrcText);
        }
    }

    /**
     * Picks the lyric line for the given playback time and shows it. A null list shows the default
     * text; an empty list writes nothing, because findShowLine then returns 0, which is not below
     * size 0.
     */
    private void setSettingLrc(long times) {
        if (lrcList != null) {
            int showLine = findShowLine(times);
            if (showLine < lrcList.size()) {
                binding.musicFragmentMusic.setText("" + lrcList.get(showLine).getText());
            }
        } else {
            binding.musicFragmentMusic.setText(getString(R.string.music_fragment_music_text));
        }
    }

    /**
     * Changes the MediaPlayer rate through PlaybackParams and shows the new label only if that
     * works. It returns false below API 23, where PlaybackParams does not exist, or when any call
     * throws, leaving the label for the caller to set.
     */
    private boolean setPlaySpeed(float speed) {
        boolean applied = false;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams playbackParams = MusicPlayerManager.getInstance().getMediaPlayer().getPlaybackParams();
                playbackParams.setSpeed(speed);
                MusicPlayerManager.getInstance().getMediaPlayer().setPlaybackParams(playbackParams);
                binding.musicFragmentSpeedText.setText("x" + speed);
                applied = true;
            } catch (Exception e) {
                // The failure is only logged; the false return lets callers fall back to updating
                // the label alone.
                Log.d("MusicFragment", "" + e.toString());
            }
        }
        return applied;
    }

    // 重新开始播放修改 播放UI歌曲名字
    private void setMusicPlayerPlayOrStop() {
        // Syncs the play/pause icon and the title and author labels with the player's current
        // state; a null name or author leaves that label as it was.
        if (MusicPlayerManager.getInstance().isPlaying() == true) {
            binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_pause);
        } else {
            binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_play);
        }
        BaseAudioInfo baseAudioInfo = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
        if (baseAudioInfo != null) {
            //歌曲名字
            if (baseAudioInfo.getAudioName() != null) {
                binding.musicFragmentMusicName.setText(baseAudioInfo.getAudioName());
            }
            //作者
            if (baseAudioInfo.getNickname() != null) {
                binding.musicFragmentMusicPeople.setText(baseAudioInfo.getNickname());
            }
        }
    }

    /**
     * Opens the sleep-timer popup. A preset choice arrives in onClick with a model number, and a
     * custom length in minutes arrives in onTimingClick.
     */
    private void musicTimingSet() {
        View view;
        LayoutInflater layoutInflater = getLayoutInflater();
        view = layoutInflater.inflate(R.layout.music_popupwindow_timing, null);
        // The popup's own label for the custom time, updated from the posted runnables below.
        TextView textView = view.findViewById(R.id.music_popupwindow_timing_text6);
        MusicTimingPopuoWindow popuoWindow = new MusicTimingPopuoWindow(binding.getRoot().getContext(), view, false);
        popuoWindow.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popuoWindow.setOnMusicTimingClickListener(new MusicTimingPopuoWindow.OnMusicTimingClickListener() {
            @Override
            public void onClick(int number) {
                // Presets pass a time of 0; setPlayerConfig then takes the label text from the
                // model number.
                MusicPlayerManager.getInstance().setPlayerAlarmModel(number, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPlayerConfig(-1, number, true, 0);
                    }
                });
            }

            @Override
            public void onTimingClick(int number, long time) {
                // A custom length is in minutes and must lie between 1 and 1440 (24 h). Example:
                // 90 minutes shows 90*60*1000 = 5400000 ms as a time string. Zero or negative
                // values are ignored.
                if (time > 0 && time <= 24 * 60) {
                    MusicPlayerManager.getInstance().setPlayerAlarmModel(number, time);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setPlayerConfig(-1, number, true, time);
                            textView.setText(MusicUtils.getInstance().stringForAudioTime(time * 60 * 1000));
                        }
                    });
                } else if (time > 24 * 60) {
                    // A request over 24 hours is capped at 1440 minutes, and a toast tells the
                    // user so.
                    MusicPlayerManager.getInstance().setPlayerAlarmModel(number, 24 * 60);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BToast.showToast(binding.getRoot().getContext(), R.string.music_timing, 2000);
                            setPlayerConfig(-1, number, true, 24 * 60);
                            textView.setText(MusicUtils.getInstance().stringForAudioTime(24 * 60 * 60 * 1000));
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the current play list in a bottom popup. Inside it, the mode icon and its count label
     * can change the play mode, and tapping a row plays that index. With no play list nothing
     * opens.
     */
    private void musicListPopupWindow() {
        List list = MusicPlayerManager.getInstance().getCurrentPlayList();
        if (list == null) {
            return;
        }
        List finalList = list;
        View view = null;
        LayoutInflater layoutInflater = getLayoutInflater();
        view = layoutInflater.inflate(R.layout.music_list_popupwindow, null);
        TextView text = view.findViewById(R.id.music_popupwindow_text);
        ImageView imageView = view.findViewById(R.id.music_popupwindow_image);
        TextView backView = view.findViewById(R.id.music_popupwindow_back);
        setPopupWindowOrderUpdate(imageView, text, finalList.size());
        RecyclerView recyclerView = view.findViewById(R.id.music_popupwindow_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new MusicListAdapter(binding.getRoot().getContext(), finalList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Posted so the scroll runs after the RecyclerView has its adapter; it scrolls to the
        // first row whose path equals the current track's path.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < finalList.size(); i++) {
                    BaseAudioInfo audioInfo = Objects.requireNonNull(MusicPlayerManager.getInstance().getCurrentPlayerMusic());
                    // Items of the raw list are cast to AudioInfo to compare their paths.
                    if (audioInfo.getAudioPath().equals(((AudioInfo) finalList.get(i)).getAudioPath())) {
                        recyclerView.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        popupWindow = new MusicListPopupWindow(binding.getRoot().getContext(), view);
        popupWindow.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Unlike the main-screen button, this one redraws the popup's icon and text right away
        // from the manager's new mode.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerManager.getInstance().changedPlayerPlayModel();
                setPopupWindowOrderUpdate(imageView, text, finalList.size());
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Starts the tapped index and redraws the rows so the highlight moves to it.
        adapter.setMusicListClickListener(new MusicListAdapter.OnMusicListClickListener() {
            @Override
            public void onClick(int i) {
                if (MusicPlayerManager.getInstance().getCurrentPlayList() != null) {
                    MusicPlayerManager.getInstance().startPlayMusic(i);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 加载歌曲作者和封面
    private void setMusicFront() {
        // Posted to handler. It fills in the author from the media store and decodes the file's
        // embedded cover art. Any exception, including the null picture returned for a file
        // without art, falls through to the placeholder cover.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String audioPath = MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath();
                    AudioInfo audioInfo = new MediaUtils().queryLocationMusicsAudio(audioPath);
                    binding.musicFragmentMusicPeople.setText(audioInfo.getNickname());
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    byte[] thumbnail;
                    try {
                        mmr.setDataSource(audioPath);
                        thumbnail = mmr.getEmbeddedPicture();
                    } finally {
                        // Releasing in finally frees the retriever even when setDataSource throws.
                        mmr.release();
                    }
                    Bitmap cover = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
                    binding.musicFragmentWallpaper0.setImageBitmap(cover);
                } catch (Exception e) {
                    binding.musicFragmentWallpaper0.setImageResource(R.mipmap.music_player_cover_placeholder);
                }
            }
        });
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo baseAudioInfo, int playListSize) {
    }

    @Override
    public void onMusicPlayerState(int playerState, String infoMsg) {
        // Kept so the seek-bar drag handler can tell whether the player is in state 4.
        isPlayer = playerState;
        // For state 5 the lyric, cover, author and total-time labels are reset at once, before the
        // posted block resets the buttons and the bar.
        if (playerState == 5) {
            binding.musicFragmentMusic.setText("- -");
            if (lrcList != null) {
                lrcList.clear();
            }
            binding.musicFragmentWallpaper0.setImageResource(R.mipmap.music_player_cover_placeholder);
            binding.musicFragmentMusicPeople.setText("- -");
            binding.musicFragmentTimeAll.setText("00:00");
        }
        //显示播放歌曲的名称
        BaseAudioInfo baseAudioInfo = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
        if (baseAudioInfo != null) {
            //歌曲名字
            if (baseAudioInfo.getAudioName() != null) {
                binding.musicFragmentMusicName.setText(baseAudioInfo.getAudioName());
            }
            //作者
            if (baseAudioInfo.getNickname() != null) {
                binding.musicFragmentMusicPeople.setText(baseAudioInfo.getNickname());
            }
        }
        // The toast and the button and bar updates are posted, so they run after updates that were
        // already queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerState == 5) {
                    if (!TextUtils.isEmpty(infoMsg))
                        BToast.showToast(binding.getRoot().getContext(), infoMsg, 2000);
                }
                // Only states 0, 1, 3, 4 and 5 change the screen. States 3 and 4 also set
                // isTouchSeekBar, so ticks move the bar in state 3 but not in state 4.
                switch (playerState) {
                    case 3:
                        if (binding.musicFragmentPlayOrstop != null) {
                            isTouchSeekBar = false;
                            binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_pause);
                        }
                        break;
                    case 4:
                        if (binding.musicFragmentPlayOrstop != null) {
                            isTouchSeekBar = true;
                            binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_play);
                        }
                        break;
                    case 1:
                        binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_pause);
                        break;
                    case 0:
                        binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_play);
                        binding.musicFragmentPlaytime.setText("00:00");
                        binding.musicFragmentSeekbar.setSecondaryProgress(0);
                        binding.musicFragmentSeekbar.setProgress(0);
                        binding.musicFragmentTimingShow.setText("");
                        break;
                    case 5:
                        binding.musicFragmentPlayOrstop.setImageResource(R.mipmap.music_player_play);
                        binding.musicFragmentSeekbar.setSecondaryProgress(0);
                        binding.musicFragmentSeekbar.setProgress(0);
                        binding.musicFragmentPlaytime.setText("00:00");
                        break;
                }
            }
        });
    }

    @Override
    public void onPlayMusiconInfo(BaseAudioInfo tempAudioInfo, int index) {
    }

    @Override
    public void onPrepared(long durtion) {
        // When a track is ready, a stored position under type "video" for its path resumes it.
        // After that the total time, cover and lyrics are loaded, and an open list popup is
        // refreshed.
        HistoryEntryManager videoentrymanager = new HistoryEntryManager();
        long historyTimer = videoentrymanager.getHistoryTimer(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath(), "video");
        // A stored time of 0 means start from the beginning, so only a non-zero time causes a seek
        // and the resume toast.
        if (historyTimer != 0) {
            MusicPlayerManager.getInstance().seekTo(historyTimer);
            BToast.showToastWhite(binding.getRoot().getContext(), getString(R.string.history_start), 2000);
        }
        binding.musicFragmentTimeAll.setText(MusicUtils.getInstance().stringForAudioTime(durtion));
        setMusicFront();
        setLrcMusic();
        if (popupWindow != null) {
            if (adapter != null) {
                if (popupWindow.isShowing()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onInfo(int arg1, int arg2) {
    }

    @Override
    public void onTaskRuntime(long durtion, long currentDurtion, long timingConfigration, int bufferPercentage) {
        // The runtime tick only forwards its values; all UI work is posted in updataPlayerParams.
        updataPlayerParams(durtion, currentDurtion, timingConfigration, bufferPercentage);
    }

    @Override
    public void onPlayerConfig(int playModel, int alarmModel, boolean issuccess) {
        // Posted so the icon and timer label change in order with the other queued UI updates; the
        // time is 0 because this callback carries none.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlayerConfig(playModel, alarmModel, issuccess, 0);
            }
        });
    }

    /**
     * Sets the order icon, and the popup's count text when one is given, for play modes 0, 1 and
     * 3; any other mode leaves both unchanged.
     */
    private void setPopupWindowOrderUpdate(ImageView imageView, TextView text, int listSize) {
        if (MusicPlayerManager.getInstance().getPlayerModel() == 0) {
            if (text != null) {
                text.setText(String.format(getString(R.string.music_fragment_play_order_1), "" + listSize));
            }
            imageView.setImageResource(R.mipmap.music_fragment_order_1);
        } else if (MusicPlayerManager.getInstance().getPlayerModel() == 1) {
            if (text != null) {
                text.setText(String.format(getString(R.string.music_fragment_play_order_2), "" + listSize));
            }
            imageView.setImageResource(R.mipmap.music_player_single);
        } else if (MusicPlayerManager.getInstance().getPlayerModel() == 3) {
            if (text != null) {
                text.setText(String.format(getString(R.string.music_fragment_play_order_3), "" + listSize));
            }
            imageView.setImageResource(R.mipmap.music_fragment_random);
        }
    }

    /**
     * playModel -1 updates only the timer label. Icons change only when issuccess is true. The
     * timer label is rewritten only when alarmModel differs from number, so repeated calls with
     * the same model keep the live countdown that updataPlayerParams writes.
     */
    private synchronized void setPlayerConfig(int playModel, int alarmModel, boolean issuccess, long time) {
        if (playModel > -1) {
            if (binding.musicFragmentOrder != null) {
                //顺序播放(0),单曲循环(1),随机播放（3）
                if (playModel == 0 && issuccess == true) {
                    binding.musicFragmentOrder.setImageResource(R.mipmap.music_fragment_order_1);
                } else if (playModel == 1 && issuccess == true) {
                    binding.musicFragmentOrder.setImageResource(R.mipmap.music_player_single);
                } else if (playModel == 3 && issuccess == true) {
                    binding.musicFragmentOrder.setImageResource(R.mipmap.music_fragment_random);
                }
            }
        }
        if (binding.musicFragmentTimingShow != null) {
            String timerText = "00:00";
            // Model 0 clears the label and resets number, so picking any model afterwards redraws
            // it.
            if (alarmModel == 0) {
                number = 0;
                binding.musicFragmentTimingShow.setText("");
            } else
                // 当前闹钟的定时模式不同再给UI设置
                if (number != alarmModel) {
                    // Fixed texts are used for models 1, 2, 3, 4 and 6, and model 7 uses the time
                    // in minutes. Any other model keeps the "00:00" default.
                    number = alarmModel;
                    if (alarmModel == 1) {
                        timerText = "10:00";
                    } else if (alarmModel == 2) {
                        timerText = "15:00";
                    } else if (alarmModel == 3) {
                        timerText = "30:00";
                    } else if (alarmModel == 4) {
                        timerText = "01:00:00";
                    } else if (alarmModel == 6) {
                        timerText = "01:30:00";
                    } else if (alarmModel == 7) {
                        // Example: time 45 gives 45*60*1000 = 2700000 ms formatted as a time
                        // string.
                        timerText = MusicUtils.getInstance().stringForAudioTime(time * 60 * 1000);
                    }
                    binding.musicFragmentTimingShow.setText(timerText);
                    binding.musicFragmentTimingShow.setTextColor(Color.parseColor("#717171"));
                }
        }
    }

    //更新定时器 进度条 和时间
    private synchronized void updataPlayerParams(long durtion, long currentDurtion, long timingConfigration, int bufferPercentage) {
        // Posted per tick. A negative duration skips the position, lyric, progress and time-label
        // updates. The buffered bar and the timer label are still handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (durtion > -1) {
                    currentTime = currentDurtion;
                    musicAllTime = durtion;
                }
                if (durtion > -1) {
                    setSettingLrc(currentDurtion);
                }
                // Buffer progress is written only while the secondary bar is below 100, so once
                // full it stays full until state 0 or 5 resets it.
                if (binding.musicFragmentSeekbar.getSecondaryProgress() < 100) {
                    binding.musicFragmentSeekbar.setSecondaryProgress(bufferPercentage);
                }
                if (durtion > -1) {
                    if (!isTouchSeekBar) {
                        // Example: 90000 ms of 360000 gives progress (int)(0.25*100) = 25. While
                        // isTouchSeekBar is set the bar stays where the user left it.
                        int progress = (int) (currentDurtion / (float) durtion * 100);
                        binding.musicFragmentSeekbar.setProgress(progress);
                    }
                    int playedPercent = (int) (currentDurtion / (float) durtion * 100);
                    // On each tick in the last percent, the track is recorded as finished with a
                    // stored time of 0, the same as a drop at 99 or more.
                    if (playedPercent >= 99) {
                        new HistoryEntryManager().upDateFilePath(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath(), System.currentTimeMillis(), 100f, 0);
                    }
                }
                if (isTouchSeekBar == false) {
                    if (durtion > -1) {
                        binding.musicFragmentTimeAll.setText(MusicUtils.getInstance().stringForAudioTime(durtion));
                        binding.musicFragmentPlaytime.setText(MusicUtils.getInstance().stringForAudioTime(currentDurtion));
                    }
                }
                //定时关闭剩余时间为 0 时清空显示
                if (timingConfigration <= 0) {
                    binding.musicFragmentTimingShow.setText("");
                    return;
                }
                //不为0正常显示
                if (timingConfigration > -1 && timingConfigration <= 86400) {
                    // The remaining timer is in seconds and shown up to 86400 (24 h); for example
                    // 1800 becomes 1800000 ms, shown as a 30-minute string.
                    String stringForAudioTime = MusicUtils.getInstance().stringForAudioTime(timingConfigration * 1000);
                    binding.musicFragmentTimingShow.setText(stringForAudioTime);
                }
            }
        });
    }

    /**
     * Returns the index of the entry whose time is at or before the given time while the next
     * entry's time is later; past the last entry it returns the last index. Example: entries at 0,
     * 5000 and 9000 ms give 1 for 6000 and 2 for 12000. A time before the first entry returns 0.
     */
    private int findShowLine(long time) {
        for (int i = 0; i < lrcList.size(); i++) {
            LrcEntry current = lrcList.get(i);
            LrcEntry next = i + 1 == lrcList.size() ? null : lrcList.get(i + 1);
            if ((time >= current.getTime() && next != null && time < next.getTime()) || (time > current.getTime() && next == null)) {
                return i;
            }
        }
        return 0;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Progress is saved only when playback has stopped, and only if the preference
        // "Music_Auto_Save" is on, which it is when unset.
        if (!MusicPlayerManager.getInstance().isPlaying()) {
            // 未在播放时保存播放进度到历史记录
            try {
                boolean autoSave = (boolean) SharePreferenceUtil.get(binding.getRoot().getContext(), "Music_Auto_Save", true);
                if (autoSave) {
                    HistoryEntryManager musicentrymanager = new HistoryEntryManager();
                    BaseAudioInfo audioInfo = Objects.requireNonNull(MusicPlayerManager.getInstance().getCurrentPlayerMusic());
                    // The existing row for the path is updated first. If no row was updated, a new
                    // entry of type "video" is inserted with the bar progress and currentTime, so
                    // the next onPrepared can resume there.
                    boolean updated = musicentrymanager.upDateFilePath(audioInfo.getAudioPath(), System.currentTimeMillis(), binding.musicFragmentSeekbar.getProgress(), currentTime);
                    if (!updated) {
                        HistoryEntry entry = new HistoryEntry(null, false, binding.musicFragmentSeekbar.getProgress(), MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath(), System.currentTimeMillis(), "video", currentTime);
                        new HistoryEntryManager().setHistoryEntryDao(entry);
                    }
                    // Other subscribers on the default EventBus receive this marker after each
                    // save.
                    EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
                }
            } catch (Exception e) {
                // Any failure while saving, such as no current track, is only logged so the rest
                // of the teardown still runs.
                Log.d("MusicFragment", "" + e.toString());
            }
        }
        if (handler != null) {
            handler.removeMessages(0);
            // removeCallbacksAndMessages(null) drops every pending runnable, so no queued UI
            // update touches the views after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Unregistering stops the shared player from calling back into this destroyed fragment.
        MusicPlayerManager.getInstance().removePlayerListener(this);
        this.isTouchSeekBar = false;
    }

    /**
     * Lets the host react to a tap on the lyric line; the fragment passes the value 1.
     */
    public interface OnMusicLrcClickListener {
        void onClick(int musicLrcClickListener);
    }

}
