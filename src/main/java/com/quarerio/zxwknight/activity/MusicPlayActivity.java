/*
 * Runs the music player screen. On creation it closes any floating window and reads a track name,
 * path and path list from the launching intent. It then either starts a new playlist in the shared
 * MusicPlayerManager or uses the list that manager is already playing. It builds a two-page pager,
 * a player page and a lyric page, under a custom tab strip whose tabs restyle when selected. The
 * back key and the back image both go through returnDialog, which pauses, keeps playing or asks,
 * based on playback state and two stored preferences. Share sends the track name as plain text,
 * and delete removes the current track from the playlist and from disk or trash.
 */
package com.quarerio.zxwknight.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.MusicPlayAdapter;
import com.quarerio.zxwknight.databinding.ActivityMusicLayoutBinding;
import com.quarerio.zxwknight.fragment.MusicFragment;
import com.quarerio.zxwknight.fragment.MusicLyricFragment;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.music.AudioInfo;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.MediaUtils;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.share2.Share2;
import com.quarerio.zxwknight.widgets.MusicBackDialog;
import com.quarerio.zxwknight.widgets.videowindow.FloatWindow;
import com.google.android.material.tabs.TabLayout;
import com.music.player.lib.manager.MusicPlayerManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the "MusicPlayName" and "MusicPlayPath" extras, or from the manager's current
     * track when the intent gave no path and music is playing; otherwise they stay null, and
     * fileName is what share sends.
     */
    private String fileName, filePath;
    private List<AudioInfo> list;
    /**
     * Paths from the "MusicList" extra; the index of filePath in it picks the starting track, and
     * deleteMusic removes deleted paths from it.
     */
    private List<String> pathList;
    private Handler handler;
    private ActivityMusicLayoutBinding binding;
    private MusicPlayAdapter playAdapter;
    /**
     * Kept in a field so the listener callbacks can dismiss the same dialog they belong to.
     */
    private MusicBackDialog mMusicBackDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
        // the flag is added first.
        window.setStatusBarColor(Color.parseColor("#2A2A2A"));

        // 当创建音乐播放页面时，直接销毁浮窗
        if (FloatWindow.get()!=null){
            FloatWindow.destroy();
        }

        setContentView(R.layout.activity_music_layout);

        MobclickAgent.onEvent(this, "Enter_Music_Player");
        // The binding inflates the layout and becomes the content view, and every view used later
        // is reached through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_layout);
        // Must run before startMusic, which reads the filePath and pathList set here.
        initView();
        startMusic();
    }

    private void initView() {
        handler = new Handler();
        fileName = getIntent().getStringExtra("MusicPlayName");
        filePath = getIntent().getStringExtra("MusicPlayPath");
        pathList = getIntent().getStringArrayListExtra("MusicList");

        binding.musicActivityImage.setOnClickListener(this);
        binding.musicActivityShare.setOnClickListener(this);
        binding.musicActivityDelete.setOnClickListener(this);
    }

    private void startMusic() {
        if(filePath != null){
            // Posting defers the playlist query and playback start until after onCreate returns,
            // so the pager and tabs below are built first.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pathList != null) {
                        // Builds AudioInfo entries from the paths; with no path list, nothing
                        // starts and list stays null.
                        list = new MediaUtils().queryLocationMusics(pathList);
                        MusicPlayerManager.getInstance().onReset();
                        MusicPlayerManager.getInstance().setPlayingChannel(1);
                        // The start index is filePath's position in the path list, e.g. paths [a,
                        // b, c] with filePath b start at index 1.
                        MusicPlayerManager.getInstance().startPlayMusic(list, pathList.indexOf(filePath));
                    }
                }
            });
        }else {
            // With no path in the intent, the screen attaches to whatever session the manager
            // already holds.
            getIntentParams();
        }

        viewPagerOrFragment();
        tabLayoutSetting();
    }

    private void getIntentParams() {
        list = (List<AudioInfo>) MusicPlayerManager.getInstance().getCurrentPlayList();
        // Name and path are only taken while playing; a paused session leaves them as read from
        // the intent.
        if (MusicPlayerManager.getInstance().isPlaying()) {
            filePath = MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath();
            fileName = MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioName();
        }
    }

    // 返回时显示弹窗
    private void returnDialog(){
        // While playing, the exit choice depends on stored settings; when idle, any non-zero alarm
        // model is reset to 0 before leaving.
        if(MusicPlayerManager.getInstance().isPlaying()){
            showMusicDialog();
        } else {
            if (MusicPlayerManager.getInstance().getPlayerAlarmModel() != 0) {
                MusicPlayerManager.getInstance().setPlayerAlarmModel(0, 0L);
            }
            finish();
        }
    }

    // 显示弹窗
    private void showMusicDialog() {
        // 后台播放设置
        //0 退出播放（默认）1 后台播放
        int musicBackMode = (int) SharePreferenceUtil.get(this,"Music_keep_playing_setting",0);
        // 是否需要弹窗
        // 0 开启弹窗（默认）1 取消弹窗
        int musicDialog = (int) SharePreferenceUtil.get(this,"Music_dialog_setting",0);
        // The dialog only appears when "Music_dialog_setting" is 0; its choices store the
        // keep-playing setting that the no-dialog branch reads later.
        if(musicDialog == 0){
            // 创建Dialog
            mMusicBackDialog = new MusicBackDialog(this,true);
            mMusicBackDialog.setOnMusicBackListener(new MusicBackDialog.OnMusicBackListener() {
                @Override
                public void dismissDialog() {
                    mMusicBackDialog.dismiss();
                }

                // 取消播放并退出当前页面
                @Override
                public void cancelPlaying() {
                    // Storing 0 means later exits with the dialog turned off will also pause
                    // playback.
                    SharePreferenceUtil.put(MusicPlayActivity.this,"Music_keep_playing_setting",0);
                    MusicPlayerManager.getInstance().pause();
                    if (MusicPlayerManager.getInstance().getPlayerAlarmModel() != 0) {
                        MusicPlayerManager.getInstance().setPlayerAlarmModel(0, 0L);
                    }
                    mMusicBackDialog.dismiss();
                    finish();
                }

                // 保持播放并退出当前页面
                @Override
                public void keepPlaying() {
                    // Storing 1 means later exits with the dialog turned off leave playback
                    // running.
                    SharePreferenceUtil.put(MusicPlayActivity.this,"Music_keep_playing_setting",1);
                    mMusicBackDialog.dismiss();
                    finish();
                }
            });
            mMusicBackDialog.show();
        } else {
            // 不弹窗
            if(musicBackMode == 0){
                // 不后台播放
                MusicPlayerManager.getInstance().pause();
                if (MusicPlayerManager.getInstance().getPlayerAlarmModel() != 0) {
                    MusicPlayerManager.getInstance().setPlayerAlarmModel(0, 0L);
                }
                finish();
            } else {
                // 后台播放
                finish();
            }
        }
    }

    private void viewPagerOrFragment() {
        // This local list shadows the field; page 0 is the player and page 1 the lyrics, and
        // tabLayoutSetting relies on that order.
        ArrayList<Fragment> list = new ArrayList<>();
        MusicFragment musicFragment = new MusicFragment();
        MusicLyricFragment lyricFragment = new MusicLyricFragment();
        list.add(musicFragment);
        list.add(lyricFragment);
        playAdapter = new MusicPlayAdapter(getSupportFragmentManager(), list);


        binding.activityMusicViewpager.setAdapter(playAdapter);
        // Creates one tab per adapter page, so it must run before tabLayoutSetting calls
        // getTabAt(0) and getTabAt(1).
        binding.activityMusicTablayout.setupWithViewPager(binding.activityMusicViewpager);

        musicFragment.setOnMusicLrcClickListener(new MusicFragment.OnMusicLrcClickListener() {
            @Override
            public void onClick(int position) {
              // The position argument is ignored; any lyric click from the player page moves to
              // page 1.
              binding.activityMusicViewpager.setCurrentItem(1);
            }
        });

        lyricFragment.setOnMusicLyricClickListener(new MusicLyricFragment.OnMusicLyricClickListener() {
            @Override
            public void onClick() {
                // A click on the lyric page is passed back to the player fragment.
                musicFragment.setLrcMusic();
            }
        });
    }


    private void tabLayoutSetting() {
        binding.activityMusicTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Both tabs exist only because setupWithViewPager made one per page; fewer pages would
        // give a null tab here.
        binding.activityMusicTablayout.getTabAt(0).setCustomView(R.layout.music_layout_tablayout);
        binding.activityMusicTablayout.getTabAt(1).setCustomView(R.layout.music_layout_tablayout2);
        // A zero-height indicator hides it, so selection shows only through text colour and
        // weight.
        binding.activityMusicTablayout.setSelectedTabIndicatorHeight(0);

        binding.activityMusicTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on the root view of each custom tab layout being a TextView.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.activityMusicTablayout.setTabIndicatorFullWidth(false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#717171"));
                binding.activityMusicTablayout.setTabIndicatorFullWidth(false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.music_activity_image:
                returnDialog();
                break;

            case R.id.music_activity_share:
                new Share2.Builder(MusicPlayActivity.this)
                        .setContentType("text/plain")
                        .setTextContent(fileName)
                        .setTitle("Music")
                        .build().shareBySystem();
                break;

            case R.id.music_activity_delete:
                // A track whose path contains the recovery path gets a single delete option that
                // deletes directly and posts DELETE_RECOVERY_FILE; other tracks offer trash
                // (false) or direct delete (true).
                if(MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath().contains(BookmarkUtil.getRecover(this))){
                    DialogUtil.showDeleteRecoveryFileDialog(this, new DialogUtil.OnDelete2ClickListener() {
                        @Override
                        public void onDeleteClick() {
                            deleteMusic(true);
                            EventBus.getDefault().post(new EventBusBean("DELETE_RECOVERY_FILE"));
                        }
                    });
                }else {
                    DialogUtil.showDeleteSingleFileDialog(this, new DialogUtil.OnDeleteClickListener() {
                        @Override
                        public void onDeleteClick() {
                            deleteMusic(false);
                        }

                        @Override
                        public void onDelete2Click() {
                            deleteMusic(true);
                        }
                    });
                }
                break;

        }
    }

    private void deleteMusic(boolean deleteDirectly){
        // The manager's own list is changed in place, so removing from it changes its playlist.
        List playList = MusicPlayerManager.getInstance().getCurrentPlayList();

            // With an empty playlist nothing is deleted and no event is posted.
            if(playList.size() > 0){
                // This local path shadows the field and is captured before removal, because the
                // file is deleted after the manager moves on.
                String filePath = MusicPlayerManager.getInstance().getCurrentPlayerMusic().getAudioPath();

                if(pathList != null){
                    pathList.remove(filePath);
                }

            // The index is taken before removal, so the following track slides into it, e.g.
            // deleting index 1 of [a, b, c] leaves [a, c] and plays c at index 1.
            int position = playList.lastIndexOf(MusicPlayerManager.getInstance().getCurrentPlayerMusic());

            playList.remove(MusicPlayerManager.getInstance().getCurrentPlayerMusic());

                // Deleting the last entry clamps to the new end, e.g. index 2 of three becomes 1;
                // deleting the only entry gives -1.
                if (position > playList.size() - 1) {
                    position = playList.size() - 1;
                }

            // An emptied list stops playback and closes the screen, but the steps below still run.
            if(playList.size() == 0){
                MusicPlayerManager.getInstance().pause();
                if (MusicPlayerManager.getInstance().getPlayerAlarmModel() != 0) {
                    MusicPlayerManager.getInstance().setPlayerAlarmModel(0, 0L);
                }
                finish();
            }

            // After the list empties, position is -1, so the manager is not updated.
            if(position >= 0 && playList.size() >= 0){
                MusicPlayerManager.getInstance().upDatePlayMusic(playList, position);
            }

            // Direct deletion removes the file; otherwise it goes to the trash.
            if(deleteDirectly){
                FileUtil.deleteFile(new File(filePath));
            } else {
                FileUtil.deleteFileToTrash(new File(filePath), this);
            }

            // Subscribers rebuild their lists from this event.
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
        }
    }

    // 返回键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, so a held key does not repeat; returning true stops the
        // default back action, leaving returnDialog to decide whether to finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            returnDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
