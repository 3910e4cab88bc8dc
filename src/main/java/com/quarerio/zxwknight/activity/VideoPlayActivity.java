/*
 * Plays a local video full screen in an Android activity built around a GSYVideoPlayer view backed
 * by IjkPlayer. On-screen controls cover speed, aspect ratio, a touch lock, screenshots,
 * subtitles, a sleep timer, a floating window and moving through the static videoList. onCreate
 * runs init to read the intent extras and wire the buttons, then setVideoplay to configure the
 * player, seek to a saved history position and register the playback, ad-timing and subtitle
 * callbacks; when a floating window is open, its path, speed and position are taken over and the
 * window is destroyed. Each switch to another video sets videoPath, raises the stored
 * "Paly_Video_Number" count and videoNumber, and calls setUp before startPlayLogic. The playback
 * position is written to history on destroy, before opening the floating window and when the sleep
 * timer ends, and EventBus messages tell other screens about deletions, ads, music and leaving.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.VideoListAdapter;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoAdvertisementOverAdListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoExcitationAdClickListener;
import com.quarerio.zxwknight.databinding.ActivityVideoPlayBinding;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.models.AdVPEBean;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.SubtitleBean;
import com.quarerio.zxwknight.models.SubtitleBean1;
import com.quarerio.zxwknight.utils.AdvertiseUtilManager;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.CountDownTimerUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.SubtitleUtils;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.MusicTimingPopuoWindow;
import com.quarerio.zxwknight.widgets.ScreenshotNotifyView;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.VideoListItem;
import com.quarerio.zxwknight.widgets.VideoListPopupWindow;
import com.quarerio.zxwknight.widgets.VideoSpeedPopupWindow;
import com.quarerio.zxwknight.widgets.VideoSubitleListWindow;
import com.quarerio.zxwknight.widgets.VideoSubitleWindow;
import com.quarerio.zxwknight.widgets.videowindow.FloatPlayerView;
import com.quarerio.zxwknight.widgets.videowindow.FloatWindow;
import com.quarerio.zxwknight.widgets.videowindow.Util;
import com.music.player.lib.util.MusicUtils;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * 播放视频
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener{
    private String TAG = "VideoPlayActivity";
    private ActivityVideoPlayBinding binding;
    /**
     * Lock cycle state read only by videoPlayLock: 0 until the first lock press, then 1 while
     * locked and 2 while unlocked, alternating on each later press.
     */
    private int sun = 0;
    /**
     * True while a new screenshot may be taken; onClick clears it before calling screenCut, and
     * the screenshot preview's over callback registered in clickCallback writes it back.
     */
    private boolean screenOver = true;
    OrientationUtils orientationUtils; //屏幕旋转辅助
    private VideoListAdapter videoListAdapter;
    /**
     * Static, so every instance shares one list; playVideo, getAdapterList and deleteIcon index it
     * by videoPath, deleteIcon removes entries from it, and setSmallWindow hands it to the
     * floating player.
     */
    public static ArrayList<String> videoList = new ArrayList<>();
    private String videoPath;
    /**
     * Intent extra "MusicPlaying"; onDestroy posts PLAY_MUSIC only when it equals "true".
     */
    private String isMusicPlayout;
    /**
     * Kept in a field so onConfigurationChanged can resize an open speed popup after rotation.
     */
    private VideoSpeedPopupWindow popupWindowSpeed;
    /**
     * Wall-clock milliseconds taken in init; onDestroy turns the elapsed time into whole watchTime
     * units.
     */
    private long enterTime;
    /**
     * Replaced in setVideoplay by the remote tCheck value when a config exists; onDestroy divides
     * elapsed seconds by it.
     */
    private long watchTime = 3 * 60; //统计观看时长的时间单位（秒）
    /**
     * Counts videos opened in this activity, starting with the one from init; reported with the
     * Video_Preview_Number event when leaving through the back button or after the last video is
     * deleted.
     */
    private int videoNumber = 0; //用户观看了多少视频
    private VideoSubitleWindow subitleWindow;
    private VideoSubitleListWindow subitleListWindow;
    /**
     * True when setSubtitlePath loaded an external subtitle file; onSubtitleUtils shows the
     * subtitle text view only while it is set.
     */
    private boolean isSubtitle = false;
    /**
     * Loaded from preferences in init and kept equal to the stored value by isVideoPlayListMode;
     * only playVideo's end-of-video branch reads it.
     */
    private int playlistModeInt = 1; //视频播放列表模式：1.列表循环，2.单曲循环，3.随机播放
    /**
     * Cleared while the VIP prompt from playPopupWindow is open, which keeps onClickStop and
     * onAutoComplete from loading ads during it.
     */
    private boolean isShowAdvertisement = true; //是否显示广告
    /**
     * Set by onConfigurationChanged and passed to the ad loaders, the VIP prompt and the timer
     * popup so they match the current orientation.
     */
    private int direction = 1; //1.竖屏，2.横屏
    /**
     * End-of-video ads show only on play counts that are multiples of this value; 0 switches the
     * interval check off in showVideoAd.
     */
    private int playNumberTime = 0; //视频播放多少次加载一个视频广告
    private boolean isShowDialogTips = true;
    /**
     * Rebuilt each time the player reports its track info; the first entry is a header row and the
     * rest carry their index in the reported array as their number.
     */
    private ArrayList<SubtitleBean1> listTrack;
    /**
     * When set, the subtitle listener turns on the player's subtitle option and selects track once
     * the player reports its tracks.
     */
    private boolean isTrack = false;
    private int track;
    /**
     * Position captured just before videoReload so the reloaded player seeks back to it.
     */
    private long videoTime = 0;

    private ImageView mBackButton;
    /**
     * Order matters: init must run before the floating-window branch, which overwrites the intent
     * path, and setVideoplay must configure the player before startPlayLogic begins playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play);
        MobclickAgent.onEvent(this, "Enter_Video_Player");

        //设置全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Hide-navigation combined with immersive keeps the navigation bar hidden until the user
        // swipes from the screen edge, on top of the full-screen flag set just above.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(lp);

        init();
        //区分是否是从小窗进来的
        if (FloatWindow.get() != null){
            // The floating player's path replaces the one read from the intent, so setVideoplay
            // loads history and calls setUp for the video that was already playing.
            videoPath = FloatWindow.getView().getVideoPath();
            setVideoplay();
            // Speed is copied after setVideoplay and shown on the speed button, so 1.5 becomes the
            // label "1.5X".
            float speed = FloatWindow.getView().getVideoPlayer().getSpeed();
            binding.videoPlayer.setSpeed(speed);

            TextView textView = binding.speedBtn.findViewById(R.id.tv);
            textView.setText(speed + "X");

            // When SubtitleUtils.getSrtlist() returns true, isSubtitle is set so onSubtitleUtils
            // keeps drawing subtitle text carried over from the floating player.
            if (SubtitleUtils.getSrtlist()){
                isSubtitle = true;
            }
            //设置播放位置，防止错位
            binding.videoPlayer.setSeekOnStart(FloatWindow.getView().getVideoPlayer().getCurrentPositionWhenPlaying());
            FloatWindow.destroy();
        }else {
            setVideoplay();
        }
        //开始播放了才能旋转和全屏
        binding.videoPlayer.startPlayLogic();

        clickCallback();

        // Posted only when the stored is_vip flag is false.
        if (! (Boolean)SharePreferenceUtil.get(this, "is_vip", false)){
            EventBus.getDefault().post(new EventBusBean("LOAD_FINISH_AD"));
        }

        // The VIP prompt opens one second after start: a worker thread sleeps, then hands the call
        // to the UI thread. It is skipped for the fixed sample file name and when the intent
        // passes isShowDialogTips false; playPopupWindow itself still returns early for VIP users,
        // a destroyed activity or a paused player, and the value 1 selects the portrait dialog.
        if (! videoPath.endsWith("1-电影功夫片段示例.mp4") && isShowDialogTips){
            final Thread runable = new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playPopupWindow("", 1);
                        }
                    });
                }
            });
            runable.start();
        }
    }

    private void init() {
        enterTime = System.currentTimeMillis();

        //增加视频播放个数
        int numble = (int)SharePreferenceUtil.get(this, "Paly_Video_Number", 0);
        // The stored play count rises once per opened video; showVideoAd tests it against
        // playNumberTime.
        SharePreferenceUtil.put(this, "Paly_Video_Number", numble + 1);

        //获取视频播放列表播放方式
        playlistModeInt = (int)SharePreferenceUtil.get(this, "VideoPlay_PlayList_Mode", 1);

        //记录这次观看的视频数量
        videoNumber ++;

        //接收页面传递过来的地址
        videoPath = getIntent().getStringExtra("VideoPath");

        //接收页面传递过来是否在听音乐
        isMusicPlayout = getIntent().getStringExtra("MusicPlaying");
        //接收页面传递过来是否显示提示弹窗
        isShowDialogTips = getIntent().getBooleanExtra("isShowDialogTips", true);

        //按键点击
        binding.screenCutImg.setOnClickListener(this);
        binding.speedBtn.setOnClickListener(this);
        binding.proportionBtn.setOnClickListener(this);
        binding.lockRadio.setOnClickListener(this);
        binding.videoPlayNext.setOnClickListener(this);
        binding.videoPlayChoice.setOnClickListener(this);
        binding.videoPlayIcon.setOnClickListener(this);
        binding.videoPlayLast.setOnClickListener(this);
        binding.videoPlayImageDelete.setOnClickListener(this);
        binding.videoPlaySubitle.setOnClickListener(this);
        binding.videoPlayMode.setOnClickListener(this);
        binding.videoTiming.setOnClickListener(this);
        binding.screenWindowImg.setOnClickListener(this);

        //set动画
        binding.screenWindowImg.setOnTouchListener(this::onTouch);
        // Each of these views passes touches to onTouch, which consumes them while the lock is on,
        // so their click handlers never run while locked; unlocked, onTouch returns false and
        // clicks go through.
        binding.videoTimingShow.setOnTouchListener(this::onTouch);
        binding.screenCutImg.setOnTouchListener(this::onTouch);
        binding.speedBtn.setOnTouchListener(this::onTouch);
        binding.proportionBtn.setOnTouchListener(this::onTouch);
        binding.videoPlayChoice.setOnTouchListener(this::onTouch);
        binding.videoPlayIcon.setOnTouchListener(this::onTouch);
        binding.videoProgress.setOnTouchListener(this::onTouch);
        binding.videoPlayScreen.setOnTouchListener(this::onTouch);
        binding.videoPlayNext.setOnTouchListener(this::onTouch);
        binding.videoPlayLast.setOnTouchListener(this::onTouch);
        binding.videoPlayMode.setOnTouchListener(this::onTouch);

        //获取视频播放模式，并设置显示
        isVideoPlayListMode(playlistModeInt, false);

        // When CountDownTimerUtil.isNew() is true, position 7 makes setDownTimeText format
        // getCurrentTime() as the shown time and create and start a countdown for that time.
        if (CountDownTimerUtil.isNew()){
            setDownTimeText(7, CountDownTimerUtil.getCurrentTime());
        }

        binding.videoTiming.setColorFilter(Color.WHITE);
        /**
         * 长按倍速播放，松开恢复正常速度
         */
        binding.videoPlayer.setOnVideoLongClickListener(new GSYVideoControlView.OnLongClickListener() {
            // Long press gives VIP users 3x speed with the speed badge shown; others see the VIP
            // prompt tagged "longClick". Releasing sets the speed to 1.0 and hides the badge for
            // everyone.
            @Override
            public void onLongClick() {
                //判断是否vip，vip才能倍速播放
                boolean isVip = (boolean) SharePreferenceUtil.get(VideoPlayActivity.this, "is_vip", false);
                if (isVip){
                    binding.videoPlayer.setSpeed(3.0f);
                    binding.videoSpeed.setVisibility(View.VISIBLE );
                }else {
                    binding.videoSpeed.setVisibility(View.GONE );
                    playPopupWindow("longClick", direction);
                }
            }

            @Override
            public void onUpClick() {
                binding.videoPlayer.setSpeed(1.0f);
                binding.videoSpeed.setVisibility(View.GONE );
            }
        });
    }

    @Override
    public void onClick(View v) {
        //判断是否锁屏，锁屏后点击其它按键无效
        if (binding.lockRadio.isChecked() && v.getId() != binding.lockRadio.getId()){
            return;
        }
        switch (v.getId()){
            //截屏
            case R.id.screen_cut_img:
                //防止连续截屏
                if (screenOver){
                    // Cleared before shooting so repeated taps start no second capture until the
                    // screenshot view reports it is over.
                    screenOver = false;
                    screenCut();
                }
                break;
                //倍数
            case R.id.speed_btn:
                setVideoSpeedPopupwindow();
                break;
                //比例
            case R.id.proportion_btn:
                videoPlayProportion();
                break;
                //锁屏
            case R.id.lock_radio:
                videoPlayLock();
                break;
                //剧集
            case R.id.video_play_choice:
                setPopuwindow();
                break;
                //播放暂停
            case R.id.video_play_icon:
                // Both branches toggle playback with setStartVideo; the icon's checked state marks
                // pause, matching onClickStop and onClickResume.
                if (binding.videoPlayer.getIsPlay()){
                    binding.videoPlayIcon.setChecked(true);
                    binding.videoPlayer.setStartVideo();
                }else {
                    binding.videoPlayIcon.setChecked(false);
                    binding.videoPlayer.setStartVideo();
                }
                break;

            //删除
            case R.id.video_play_image_delete:
                // Files whose path contains the recovery location get a dialog offering only
                // permanent deletion, followed by recovery and leave events; other files offer the
                // trash (deleteIcon(false)) or permanent removal (deleteIcon(true)).
                if (binding.videoPlayer.getPath().contains(BookmarkUtil.getRecover(this))){
                    DialogUtil.showDeleteRecoveryFileDialog(this, new DialogUtil.OnDelete2ClickListener() {
                        @Override
                        public void onDeleteClick() {
                            deleteIcon(true);
                            EventBus.getDefault().post(new EventBusBean("DELETE_RECOVERY_FILE"));

                            MobclickAgent.onEvent(VideoPlayActivity.this, "Video_Preview_Number", videoNumber + "");
                            EventBus.getDefault().post(new EventBusBean("PREVIEW_BACK"));
                        }
                    });
                }else{
                    DialogUtil.showDeleteSingleFileDialog(this, new DialogUtil.OnDeleteClickListener() {
                        @Override
                        public void onDeleteClick() {
                            deleteIcon(false);
                        }

                        @Override
                        public void onDelete2Click() {
                            deleteIcon(true);
                        }
                    });
                }
                break;

                //上一个
            case R.id.video_play_last:
                // "lower" reaches playVideo's final branch and steps back one; "upperClick" below
                // always steps forward one, whatever the playlist mode.
                playVideo("lower");
                break;
                //下一个
            case R.id.video_play_next:
                playVideo("upperClick");
                break;

            //小窗
            case R.id.screen_window_img:
                setSmallWindow();
                break;

            case R.id.video_play_subitle:
                //设置字幕
                setSubitlePopupWindow();
                break;

            //视频循环模式
            case R.id.video_play_mode:
                // The mode is read back from preferences and advanced by one; isVideoPlayListMode
                // keeps the stored value equal to playlistModeInt.
                int playlistMode = (int)SharePreferenceUtil.get(this, "VideoPlay_PlayList_Mode", 1);
                isVideoPlayListMode(playlistMode, true);
                break;

            //定时
            case R.id.video_timing:
                //设置定时
                videoTimingSet();
                break;
        }
    }

    //视频列表播放模式变化
    private void isVideoPlayListMode(int playlistMode, boolean advance){
        // When advance is true, the mode steps 1 → 2 → 3 → 1. When it is false, the given mode is
        // shown as is. Either way it is stored, and a toast is shown even on page start.
        if (advance){
            //修改保存修改播放模式
            if (playlistMode<3){
                playlistMode = playlistMode + 1;
            }else {
                playlistMode = 1;
            }
        }

        // With advance false, an out-of-range value is stored as is, with no icon or toast; with
        // advance true, 0 becomes 1 and anything from 3 up wraps to 1. A stored 0 matches no case
        // in playVideo, so an ended video replays the same index.
        playlistModeInt = playlistMode;
        if (playlistMode == 1){
            binding.videoPlayMode.setImageResource(R.mipmap.video_fragment_order_1);
            BToast.showToastWhite(VideoPlayActivity.this, getString(R.string.video_order_1), 2000);
        }else if (playlistMode == 2){
            binding.videoPlayMode.setImageResource(R.mipmap.video_player_single);
            BToast.showToastWhite(VideoPlayActivity.this, getString(R.string.video_order_2), 2000);
        }else if (playlistMode == 3){
            binding.videoPlayMode.setImageResource(R.mipmap.video_fragment_random);
            BToast.showToastWhite(VideoPlayActivity.this, getString(R.string.video_order_3), 2000);
        }

        SharePreferenceUtil.put(VideoPlayActivity.this, "VideoPlay_PlayList_Mode", playlistMode);
    }

    /**
     * While locked, every touch on a wired view shakes the lock radio: a horizontal move from 10
     * px to 0 over 100 ms, repeated three more times. It returns true, so the touched view's click
     * never fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //判断是否锁屏，锁屏后点击其它按键无效
        if (binding.lockRadio.isChecked()){
            TranslateAnimation animation = new TranslateAnimation(10,0,0,0);
            animation.setDuration(100);
            animation.setRepeatCount(3);
            binding.lockRadio.setAnimation(animation);
            binding.lockRadio.requestLayout();
            return true;
        }
        return false;
    }

    /**
     * 屏幕改变时执行
     * @param newConfig 新的屏幕配置，横屏或竖屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape lifts the subtitle text 50 dp off the bottom and portrait 120 dp. An open
        // speed popup is resized to half of screenSize[0] wide, with screenSize[0] as its height
        // in landscape and screenSize[1] in portrait.
        super.onConfigurationChanged(newConfig);
        int[] screenSize = CommonUtil.getScreenSize(VideoPlayActivity.this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.viewSubtitle.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            //定义样式
            direction = 2;
            lp.setMargins(0, 0, 0, CommonUtil.dip2px(this, 50));
            binding.viewSubtitle.setLayoutParams(lp);

            if (popupWindowSpeed != null){
                popupWindowSpeed.update(0, 0, screenSize[0] / 2, screenSize[0]);
            }
        }else {
            //定义样式
            direction = 1;
            lp.setMargins(0, 0, 0, CommonUtil.dip2px(this, 120));
            binding.viewSubtitle.setLayoutParams(lp);
            if (popupWindowSpeed != null){
                popupWindowSpeed.update(0, 0, screenSize[0] / 2, screenSize[1]);
            }
        }
    }

    /**
     * Without overlay permission it only shows the permission dialog and stays. Otherwise it saves
     * history, moves playback into a FloatPlayerView with the same list and speed, shows the
     * window and finishes, after which onDestroy runs its own save and events.
     */
    private void setSmallWindow(){
        //检查是否有悬浮窗权限
        if (! Util.hasPermission(this)){
            CommonUtil.showWindowCheckPermissionDialog(this);
            return;
        }

        //更新历史纪录数据库，防止精度丢失
        boolean isAutoSave = (boolean)SharePreferenceUtil.get(this, "Video_Auto_Save", true);
        if (isAutoSave) {
            //自动保存历史纪录
            boolean bool = new HistoryEntryManager().upDateFilePath(videoPath, System.currentTimeMillis(),
                    binding.videoProgress.getProgress(), binding.videoPlayer.getCurrentPositionWhenPlaying());
            // When updating the history row for this path returns false, a new HistoryEntry with
            // the same progress and position is inserted instead.
            if (!bool) {
                HistoryEntry historyEntry = new HistoryEntry(null, false, binding.videoProgress.getProgress(),
                        videoPath, System.currentTimeMillis(), "video",
                        binding.videoPlayer.getCurrentPositionWhenPlaying());

                HistoryEntryManager historyEntryManager = new HistoryEntryManager();
                historyEntryManager.setHistoryEntryDao(historyEntry);
            }
            EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
        }

        //将当前页面改成小窗播放
        FloatPlayerView videoView = new FloatPlayerView(MyApplication.getContext(), videoPath);
        videoView.setVideoPathList(videoList);
        //设置播放倍数
        videoView.getVideoPlayer().setSpeed(binding.videoPlayer.getSpeed());

        //计算高度值
        float videoProportion;
        // Videos taller than they are wide get 35% of the shorter screen side as window width; all
        // others get 60%.
        if (binding.videoPlayer.getCurrentVideoHeight() > binding.videoPlayer.getCurrentVideoWidth()){
            //竖屏
            videoProportion = 0.35f;
        }else {
            //横屏
            videoProportion = 0.6f;
        }
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        int videoWidth = binding.videoPlayer.getCurrentVideoWidth();
        int videoHeight = binding.videoPlayer.getCurrentVideoHeight();
        // Width comes from the shorter screen side, and height keeps the video's aspect ratio.
        // Example: a 1080x2340 screen and a 1920x1080 video give width 1080*0.6=648, percentage
        // 648/1920=0.3375 and height 1080*0.3375=364.5, cast to 364.
        double width = (screenWidth > screenHeight ? (float) screenHeight : screenWidth) * videoProportion;
        double percentage = width / videoWidth;
        double height = videoHeight * percentage;

        FloatWindow.with(MyApplication.getContext())
                .setView(videoView)
                .setWidth((int) width)                               //设置悬浮控件宽高
                .setHeight((int) height)
                .setX(0, 0.8f)                   //设置控件初始位置
                .setY(1, 0.3f)
                .setMoveType(3)
                .setFilter(false)
                .setMoveStyle(500, new BounceInterpolator())
                .build();
        FloatWindow.get().show();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player when the activity leaves the foreground; onResume calls setStartVideo
        // again only when getIsPlay() is true.
        binding.videoPlayer.onVideoPause();
    }

    /**
     * Shows the VIP prompt, returning at once if the activity is destroyed, the user is VIP or the
     * player is not playing. tae 2 (the landscape value of direction) picks the "video2" dialog
     * and any other value picks "video1"; source is appended to the analytics and purchase tag.
     */
    private void playPopupWindow(String source, int tae){
        if (isDestroyed()) return;
        boolean isVip = (boolean)SharePreferenceUtil.get(this, "is_vip", false);
        if (isVip) return;
        //原来是播放状态才弹窗
        if (!binding.videoPlayer.getIsPlay()) return;

        // Ads stay off until the dialog's click handler sets this back to true.
        isShowAdvertisement = false;

        UZPopupDialog dialog;
        if (tae == 2){
            dialog = new UZPopupDialog(VideoPlayActivity.this, R.style.ZipDialog, "video2");
        }else {
            dialog = new UZPopupDialog(VideoPlayActivity.this, R.style.ZipDialog, "video1");
        }

        dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                // Choice 0 resumes playback if it is paused; choice 1 opens BuyActivity with a
                // source such as "Playback_PauseAlert_longClick". Every choice then re-enables ads
                // and dismisses the dialog.
                if (which == 0){
                    if (!binding.videoPlayer.getIsPlay()){
                        binding.videoPlayer.setStartVideo();
                        binding.videoPlayIcon.setChecked(false);
                    }
                }else if (which == 1){
                    String bayActivity_source = "Playback_PauseAlert_"+source;
                    MobclickAgent.onEvent(VideoPlayActivity.this, "Enter_VIP_Page", bayActivity_source);
                    Intent intent = new Intent(VideoPlayActivity.this, BuyActivity.class);
                    intent.putExtra("BayActivity_source", bayActivity_source);
                    startActivity(intent);
                }
                isShowAdvertisement = true;
                dialog.dismiss();
            }
        });
        // The player was checked to be playing above, so this toggle pauses it and the icon is
        // marked paused before the dialog appears; choice 0 undoes both.
        binding.videoPlayer.setStartVideo();
        binding.videoPlayIcon.setChecked(true);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //播放的视频暂停要重新恢复状态
        if (binding.videoPlayer.getIsPlay()){
            binding.videoPlayer.setStartVideo();
        }
    }

    /**
     * Runs however the activity closes, including after the floating window takes over. It saves
     * history when auto-save is on (inserting when the update returns false), releases the
     * orientation listener, restarts list music when the intent asked for it, reports watch time
     * and posts PLAY_FINISH_AD for non-VIP users.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //更新历史纪录数据库，防止精度丢失
        boolean isAutoSave = (boolean)SharePreferenceUtil.get(this, "Video_Auto_Save", true);
        if (isAutoSave){
            //每次系统杀死时自动保存历史纪录
            boolean bool = new HistoryEntryManager().upDateFilePath(videoPath, System.currentTimeMillis(),
                    binding.videoProgress.getProgress(), binding.videoPlayer.getCurrentPositionWhenPlaying());
            if (! bool){
                HistoryEntry historyEntry = new HistoryEntry(null, false, binding.videoProgress.getProgress(),
                        videoPath, System.currentTimeMillis(), "video",
                        binding.videoPlayer.getCurrentPositionWhenPlaying());

                HistoryEntryManager historyEntryManager = new HistoryEntryManager();
                historyEntryManager.setHistoryEntryDao(historyEntry);
            }

            EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
        }

        if (orientationUtils != null)
            orientationUtils.releaseListener();

        //退出当前页面要列表听音乐
        if (isMusicPlayout.equals("true")){
            EventBus.getDefault().post(new EventBusBean("PLAY_MUSIC"));
        }

        //用户观察视频时间是多少
        long newEnterTime = System.currentTimeMillis();
        // Only whole watchTime units count: 450 seconds watched with watchTime 180 gives 450/180 =
        // 2, reported as "2" under "watch_video_time_180".
        int newTime = (int) ((newEnterTime - enterTime) / 1000 / (watchTime));

        MobclickAgent.onEvent(this, "watch_video_time_"+watchTime, newTime + "");

        boolean isVip = (boolean)SharePreferenceUtil.get(this, "is_vip", false);
        if (! isVip){
            EventBus.getDefault().post(new EventBusBean("PLAY_FINISH_AD"));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * A screen type of 0 (commented as landscape) makes back press the fullscreen button to leave
     * that state and consumes the key; otherwise the player callback is cleared so playback events
     * stop reaching this activity's handlers before it closes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态（0 为横屏）
        if (orientationUtils.getScreenType() == 0) {
            binding.videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        binding.videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }





    /**
     * Restores screenOver when the screenshot preview reports it is over, which allows the next
     * capture.
     */
    private void clickCallback(){
        //截屏关闭
        binding.displayScreenshotSnv.setOnOverClickListener(new ScreenshotNotifyView.OnOverClickListener() {
            @Override
            public void getOver(boolean over) {
                screenOver = over;
            }
        });
    }

    /**
     * Runs from onCreate and again from videoReload, each time for the current videoPath. The IJK
     * manager is chosen first, which the IjkMediaPlayer casts in the subtitle code rely on, and
     * setTwoBtnLayout must come before setUp.
     */
    private void setVideoplay(){
        //重新设置
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        //要在设置数据源之前进行设置
        binding.videoPlayer.setTwoBtnLayout(binding.twoBtnLayout, binding.videoProgress, binding.videoProgressText1,
                binding.videoProgressText2, binding.videoPlayScreen, binding.lockRadio, videoPath);
        // Controls hide after 3500 ms without interaction.
        binding.videoPlayer.setDismissControlTime(3500); //控制页面3.5秒隐藏

        //获取历史纪录中断时长
        long videoTimer = new HistoryEntryManager().getHistoryTimer(videoPath, "video"); //单位：毫秒
        // The history time is in milliseconds and 0 means no saved position; a stored 95000, for
        // example, starts playback at 1:35 and shows a resume toast.
        if (videoTimer != 0){
            binding.videoPlayer.setSeekOnStart(videoTimer);
            BToast.showToastWhite(this, getString(R.string.history_start), 2000);
        }

        binding.videoPlayer.setEnlargeImageRes(R.mipmap.video_screen);
        binding.videoPlayer.setShrinkImageRes(R.mipmap.video_screen);

        //设置播放地址
        binding.videoPlayer.setUp(videoPath, true, new File(videoPath).getName());
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        mBackButton = binding.videoPlayer.getBackButton();
        mBackButton.setOnTouchListener(this::onTouch);

        //默认显示比例
        GSYVideoType.setShowType(0);
        // Gravity rotation is off, so the screen turns only through the fullscreen button's
        // resolveByClick.
        orientationUtils = new OrientationUtils(this, binding.videoPlayer);
        orientationUtils.setEnable(false); //设置非重力旋转，true:重力旋转
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //屏幕倍数和移动
        binding.videoPlayer.setIsTouchWiget(true);
        binding.videoPlayer.setSum(true);
        // The player's back button cancels a running sleep timer, reports the video count, posts
        // PREVIEW_BACK and finishes the activity.
        binding.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CountDownTimerUtil.isNew()) {
                    CountDownTimerUtil.getCountDownTimer().cancelDownTime();
                }
                MobclickAgent.onEvent(VideoPlayActivity.this, "Video_Preview_Number", videoNumber + "");
                EventBus.getDefault().post(new EventBusBean("PREVIEW_BACK"));
                finish();
            }
        });

        //设置播放状态回调监听
        binding.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
            /**
             * 播放按钮点击事件
             */
            @Override
            public void onClickResume(String url, Object... objects) {
                // Resuming removes any pause ad from the frame and hides its container.
                super.onClickResume(url, objects);
                //按键设置
                binding.videoPlayIcon.setChecked(false);

                binding.videoFramelayout.removeAllViews();
                binding.videoRelativelayout.setVisibility(View.GONE);
            }

            /**
             * 暂停按钮点击事件
             */
            @Override
            public void onClickStop(String url, Object... objects) {
                // Pausing loads a pause ad for non-VIP users unless the VIP prompt is open; a null
                // ad view adds nothing, and closing the ad removes it.
                super.onClickStop(url, objects);
                binding.videoPlayIcon.setChecked(true);
                boolean isVip = (boolean)SharePreferenceUtil.get(VideoPlayActivity.this, "is_vip", false);
                if (isShowAdvertisement && ! isVip){
                    AdvertiseUtilManager adAdmob = new AdvertiseUtilManager();
                    adAdmob.videoExcitationAd(VideoPlayActivity.this, direction, new OnVideoExcitationAdClickListener() {
                        @Override
                        public void loadSuccesss(View view) {
                            if (view != null){
                                binding.videoFramelayout.addView(view);
                                binding.videoRelativelayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void colse() {
                            binding.videoFramelayout.removeAllViews();
                            binding.videoRelativelayout.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // The history row is set to progress 100 and position 0, and unlike the other
                // saves nothing is inserted if the update returns false. An end ad needs ads
                // enabled, no VIP and showVideoAd true; playVideo("upper") then runs when the ad
                // finishes or closes, not on load success, so the next video waits for the ad.
                super.onAutoComplete(url, objects);
                HistoryEntryManager historyEntryManager = new HistoryEntryManager();
                historyEntryManager.upDateFilePath(videoPath, System.currentTimeMillis(), 100, 0);
                binding.videoPlayIcon.setChecked(false);
                boolean isVip = (boolean)SharePreferenceUtil.get(VideoPlayActivity.this, "is_vip", false);
                if (isShowAdvertisement && !isVip && showVideoAd()){
                    //判断是否vip，显示广告
                    //判断是否播放达到指定次数，显示广告
                    AdvertiseUtilManager adAdmob = new AdvertiseUtilManager();
                    adAdmob.VideoOverAd(VideoPlayActivity.this, direction, new OnVideoAdvertisementOverAdListener() {
                        @Override
                        public void loadFinish() {
                            playVideo("upper");
                        }

                        @Override
                        public void loadSuccesss() {

                        }

                        @Override
                        public void loadClose() {
                            playVideo("upper");
                        }
                    });
                }else {
                    playVideo("upper");
                }
            }
        });

        //判断是否加载广告
        binding.videoPlayer.setNeedLoadAD(true);


        // Remote values set the watch-time unit, when the player starts loading its ad
        // (setStartLoadADTime) and the ad interval; without a config the defaults are 180 seconds,
        // 10 and 2.
        AdVPEBean adVPEBean = RemoteConfig.getInstance().getXmladVPE(this);
        if (adVPEBean != null){
            watchTime = adVPEBean.gettCheck();
            binding.videoPlayer.setStartLoadADTime(adVPEBean.gettLoad());
            playNumberTime = adVPEBean.getAdShowInterval();
        }else {
            watchTime = 3 * 60;
            binding.videoPlayer.setStartLoadADTime(10);
            playNumberTime = 2;
        }
        binding.videoPlayer.setOnVideoTimeClickListener(new GSYVideoControlView.OnVideoTimeClickListener() {
            @Override
            public void startVideoAd() {

            }

            @Override
            public void onSubtitleUtils(long currentPosition) {
                // The stored offset "video_subitle_Time" is neutral at 6 and each step is one
                // second: 8 looks up currentPosition - 2000 ms, showing text two seconds late,
                // while 4 looks up currentPosition + 2000 ms. When no entry matches, the text is
                // cleared.
                if (isSubtitle){
                    binding.viewSubtitle.setVisibility(View.VISIBLE);

                    SubtitleBean subtitleBean = SubtitleUtils.getSrt(currentPosition - ((int) SharePreferenceUtil.get(VideoPlayActivity.this, "video_subitle_Time", 6) - 6) * 1000);
                    if (subtitleBean != null){
                        String contextCn = subtitleBean.getContextCn();
                        binding.viewSubtitle.setText(contextCn);
                    }else {
                        binding.viewSubtitle.setText("");
                    }
                }else {
                    binding.viewSubtitle.setVisibility(View.GONE);
                }
            }
        });
        
        // 检测到字幕监听
        GSYVideoManager.instance().setOnSubtitleClickListener(new GSYVideoBaseManager.OnSubtitleClickListener() {

            @Override
            public void onSubtitleClick(ITrackInfo[] mInfos) {
                // The list starts with a header row and adds only entries of type 2. Each is named
                // "[" + language + "] " followed by its inline info, or the inline info alone when
                // no language is set, and keeps its array index as its number. A null array leaves
                // the previous list in place.
                if (mInfos != null) {

                    listTrack = new ArrayList<>();
                    SubtitleBean1 subtitleBean = new SubtitleBean1();
                    subtitleBean.setName(getString(R.string.video_choose_track));
                    listTrack.add(subtitleBean);

                    int trackCount = mInfos.length;
                    for (int i = 0; i < trackCount; i++) {
                        ITrackInfo info = mInfos[i];
                        if (info.getTrackType() == 2) {
                            SubtitleBean1 subitleBean1 = new SubtitleBean1();

                            String language = info.getLanguage();
                            if (language != null && !language.isEmpty())
                                language = "[" + language + "] ";
                            else
                                language = "";
                            subitleBean1.setName(language + info.getInfoInline());
                            subitleBean1.setNumber(i);
                            listTrack.add(subitleBean1);
                        }
                    }
                }
                
                // After a reload that set isTrack, the player's subtitle option is switched on and
                // the stored track index selected; the cast holds because setVideoplay chose the
                // IJK manager.
                if (isTrack){
                    // 开启内置字幕并选择字幕轨道
                    IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer();
                    ijkMediaPlayer.setOption(tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);
                    ijkMediaPlayer.selectTrack(track);
                }
            }
        });
    }

    //视频锁屏控制
    private void videoPlayLock() {

        // Locking turns off slide gestures and setSum; unlocking restores both. From the second
        // press on, the branches set the radio's checked state themselves, and gravity rotation
        // stays off in every branch.
        if (sun == 0){
            sun = 1;
            //锁屏：禁止滑动，关闭屏幕旋转，关闭中央暂停
            binding.videoPlayer.setSlide(false, false);
            orientationUtils.setEnable(false);
            binding.videoPlayer.setSum(false);

        }else if (sun == 1){
            sun = 2;
            //解锁：恢复滑动和中央暂停
            binding.lockRadio.setChecked(false);
            orientationUtils.setEnable(false);
            binding.videoPlayer.setSlide(true, true);
            binding.videoPlayer.setSum(true);
        }else if (sun == 2){
            sun = 1;
            binding.lockRadio.setChecked(true);
            orientationUtils.setEnable(false);
            binding.videoPlayer.setSlide(false, false);
            binding.videoPlayer.setSum(false);
        }
    }

    //视频播放比例设置
    private void videoPlayProportion() {
        // The aspect button cycles by its label, refreshing the player each time: "1:N" sets show
        // type 4 and label "N:N", "N:N" sets type 2 and "4:3", "4:3" sets type 1 and "16:9", and
        // "16:9" sets type 0 and "1:N". Any other label leaves the type unchanged and sets an
        // empty label.
        TextView textView = binding.proportionBtn.findViewById(R.id.tv);
        SharePreferenceUtil.get(this, "is_vip", false);
        String text = "";
        if (textView.getText().toString().equals("1:N")){
            GSYVideoType.setShowType(4);
            binding.videoPlayer.refresh();
            text = "N:N";
        }else if (textView.getText().toString().equals("N:N")){
            GSYVideoType.setShowType(2);
            binding.videoPlayer.refresh();
            text = "4:3";
        }else if (textView.getText().toString().equals("4:3")){
            GSYVideoType.setShowType(1);
            binding.videoPlayer.refresh();
            text = "16:9";
        }else if (textView.getText().toString().equals("16:9")){
            GSYVideoType.setShowType(0);
            binding.videoPlayer.refresh();
            text = "1:N";
        }

        TextView textView1 = binding.proportionBtn.findViewById(R.id.tv);
        textView1.setText(text);
    }

    //截屏
    private void screenCut() {
        //获取截屏
        binding.videoPlayer.taskShotPic(new GSYVideoShotListener() {
            // The shot is saved to DCIM. On success the preview view is hidden, given the path and
            // the player's measured size, then shown again, and a tap opens ImagePreviewActivity
            // with this single path through its static list. A null path only shows the failure
            // toast.
            @Override
            public void getBitmap(Bitmap bitmap) {
                //获取截屏路径
                final String path = FileUtil.saveBitmapToDCIM(VideoPlayActivity.this, bitmap);

                if (path == null){
                    BToast.showToast(VideoPlayActivity.this, R.string.intercept_picture_fail, 5000);
                }else {
                    binding.displayScreenshotSnv.setVisibility(View.GONE);
                    binding.displayScreenshotSnv.setPath(path,binding.videoPlayer.getMeasuredWidth(),binding.videoPlayer.getMeasuredHeight(), true);
                    binding.displayScreenshotSnv.setVisibility(View.VISIBLE);
                    binding.displayScreenshotSnv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> pathList = new ArrayList<String>();
                            pathList.add(path);
                            ImagePreviewActivity.paths = pathList;
                            Intent intent = new Intent(VideoPlayActivity.this, ImagePreviewActivity.class);
                            intent.putExtra("currentPosition", 0);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    /**
     * Items are built from videoList in the same order, so the index of videoPath marks the
     * current item; a path not in the list marks none.
     */
    private ArrayList<VideoListItem> getAdapterList(){
        ArrayList<VideoListItem> list = getVideoList();
        int number = videoList.indexOf(videoPath);
        if (number >= 0){
            list.get(number).setColor("color");
        }

        return list;
    }

    //弹出剧集列表
    private void setPopuwindow(){
        // The adapter is kept in a field so playVideo can refresh the highlighted row later.
        ArrayList<VideoListItem> list = getAdapterList();
        videoListAdapter = new VideoListAdapter(this, R.layout.video_list_item, list);

        View view = getLayoutInflater().inflate(R.layout.video_list, null);

        ListView listView = (ListView) view.findViewById(R.id.video_list_layout);
        listView.setAdapter(videoListAdapter);

        VideoListPopupWindow popupWindowRight = new VideoListPopupWindow(this, view);
        popupWindowRight.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        //设置回调接口
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path is picked by position and then picked again by matching file names
                // against the tapped row's text; the first path with that name wins, so two
                // same-named files in different folders resolve to the earlier one. The play count
                // rises even when no name matches.
                videoPath = videoList.get(position);
                TextView videoListItemText = view.findViewById(R.id.video_list_item_text);
                videoListItemText.setTextColor(Color.GREEN);
                for (String path: videoList) {
                    String name = new File(path).getName();
                    if (name.equals(videoListItemText.getText().toString())){
                        binding.videoPlayIcon.setChecked(false);
                        videoPath = path;

                        setSubtitlePath(videoPath);

                        //替换视频播放资源
                        binding.videoPlayer.setUp(path, true, new File(path).getName());
                        binding.videoPlayer.clearAnimation();
                        //开始播放
                        binding.videoPlayer.startPlayLogic();

                        // Any pause ad left over from the previous video is removed.
                        binding.videoFramelayout.removeAllViews();
                        binding.videoRelativelayout.setVisibility(View.GONE);
                        break;
                    }
                }

                int numble = (int)SharePreferenceUtil.get(VideoPlayActivity.this, "Paly_Video_Number", 0);
                SharePreferenceUtil.put(VideoPlayActivity.this, "Paly_Video_Number", numble + 1);
                videoNumber ++;
                popupWindowRight.dismiss();
            }
        });
    }

    /**
     * The current speed label seeds the popup. VIP users get the chosen speed and a label such as
     * "2.0X"; others are sent to BuyActivity tagged "Playback_speed".
     */
    private void setVideoSpeedPopupwindow(){
     //1.创建原始内容View
        View v = getLayoutInflater().inflate(R.layout.video_speed_layout, null);

        TextView textView = binding.speedBtn.findViewById(R.id.tv);
        popupWindowSpeed = new VideoSpeedPopupWindow(this, v, textView.getText().toString());
        popupWindowSpeed.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        popupWindowSpeed.setOnSpeedClickListener(new VideoSpeedPopupWindow.OnSpeedClickListener() {
            @Override
            public void onClick(float speed) {
                //视频倍速播放
                boolean isVip = (boolean)SharePreferenceUtil.get(VideoPlayActivity.this, "is_vip", false);
                if (isVip) {
                    binding.videoPlayer.setSpeed(speed);
                    popupWindowSpeed.dismiss();

                    TextView textView = binding.speedBtn.findViewById(R.id.tv);
                    textView.setText(speed + "X");
                } else {
                    popupWindowSpeed.dismiss();
                    String bayActivity_source = "Playback_speed";
                    MobclickAgent.onEvent(VideoPlayActivity.this, "Enter_VIP_Page", bayActivity_source);
                    Intent intent = new Intent(VideoPlayActivity.this, BuyActivity.class);
                    intent.putExtra("BayActivity_source", bayActivity_source);
                    startActivity(intent);
                }
            }
        });


    }

    private ArrayList<VideoListItem> getVideoList(){
        // One bitmap is decoded and shared by every item, and each item takes the full path as its
        // name.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_file_video);
        ArrayList<VideoListItem> arrayList = new ArrayList<>();
        for (String name : videoList) {
            VideoListItem videoListItem = new VideoListItem(name, bitmap, 0, "nothing");
            arrayList.add(videoListItem);
        }

        return arrayList;
    }


    private void playVideo(String model){
        // Returns when the list is empty or videoPath is not in it. "upper" is the end-of-video
        // path and follows playlistModeInt, "upperClick" always steps forward and any other model
        // steps back; adding listSize - 1 instead of subtracting one keeps the value non-negative
        // before the modulo.
        int listSize = videoList.size();
        if (listSize <= 0) return;
        //获取播放地址在列表中的位置
        int position = videoList.indexOf(videoPath);
        //大于0播放，否则返回
        if (position < 0) return;
        //判断是点击还是播放结束

        if (model.equals("upper")){
            switch (playlistModeInt){
                //列表循环
                case 1:
                    // List loop with 5 videos: index 4 becomes 5 and the modulo wraps it to 0,
                    // while stepping back from 0 gives 0 + 5 - 1 = 4.
                    position = position + 1;
                    break;
                //单曲循环
                case 2:
                    // Single loop keeps the index, so the same video is set up and restarted.
                    break;
                case 3:
                    if (listSize > 1){
                        Random mRandom = new Random();
                        // Random mode draws from 0 to listSize - 1. With 5 videos the index is 0
                        // to 4. A list of one video keeps the current index.
                        position = mRandom.nextInt(listSize);
                    }
                    break;
            }
        }else if (model.equals("upperClick")){
            position = position + 1;
        }else {
            //上一个
            position = position + listSize - 1;
        }

        //取余
        position = position % listSize;

        //增加视频播放数量
        videoNumber ++;

        //增加视频播放数据
        int numble = (int)SharePreferenceUtil.get(VideoPlayActivity.this, "Paly_Video_Number", 0);
        SharePreferenceUtil.put(VideoPlayActivity.this, "Paly_Video_Number", numble + 1);

        videoPath = videoList.get(position);

        // Subtitles are reloaded for the new path before setUp, so the overlay follows the new
        // video.
        setSubtitlePath(videoPath);

        //替换视频播放资源
        binding.videoPlayer.setUp(videoList.get(position), true, new File(videoList.get(position)).getName());
        binding.videoPlayer.clearAnimation();
        //开始播放
        binding.videoPlayer.startPlayLogic();

        binding.videoPlayIcon.setChecked(false);
        binding.videoFramelayout.removeAllViews();
        binding.videoRelativelayout.setVisibility(View.GONE);

        // The highlight is refreshed only if the episode list has been opened at least once.
        if (videoListAdapter != null){
            videoListAdapter.refresh(position);
        }
    }

    /**
     * Syncs the play icon with the player on stop: unchecked while playing, checked while paused.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (binding.videoPlayer.getIsPlay()){
            binding.videoPlayIcon.setChecked(false);
        }else {
            binding.videoPlayIcon.setChecked(true);
        }
    }

    //查找srt文件
    private void setSubtitlePath(String videoPath){

        //清空字幕
        SubtitleUtils.srtClear();
        // Strips the extension and looks for a sibling subtitle file, preferring .srt and
        // otherwise trying .ass; srtInit's result becomes isSubtitle. Example: "/v/clip.mp4" loads
        // "/v/clip.srt" if it exists, else tries "/v/clip.ass"; picking "/v/clip.ass" from the
        // subtitle list also loads "/v/clip.srt" when that file exists.
        String videoPathSrt;
        if ((videoPath != null) && (videoPath.length() > 0)) {
            int dot = videoPath.lastIndexOf('.');
            if ((dot > -1) && (dot < (videoPath.length() - 1))) {
                videoPathSrt = videoPath.substring(0, dot);
            }else {
                videoPathSrt = "";
            }
        }else {
            videoPathSrt = "";
        }

        if (FileUtil.fileIsExists(videoPathSrt + ".srt")){
            videoPathSrt = videoPathSrt + ".srt";
        }else {
            videoPathSrt = videoPathSrt + ".ass";
        }
        isSubtitle = SubtitleUtils.srtInit(videoPathSrt);
    }

    //设置字幕弹窗
    private void setSubitlePopupWindow(){
        // The file list is a header row plus the subtitle files found in the video's folder; track
        // choice uses listTrack from the player's last track report, and size and timing changes
        // feed the overlay and onSubtitleUtils.
        subitleWindow = new VideoSubitleWindow(this);
        subitleWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

        subitleWindow.setOnSubileClickListener(new VideoSubitleWindow.OnSubitleClickListener() {
            @Override
            public void onSubitleClick() {
                ArrayList<SubtitleBean1> list = new ArrayList<>();
                SubtitleBean1 subtitleBean = new SubtitleBean1();
                subtitleBean.setName(getString(R.string.video_subtitle_list));
                List<SubtitleBean1> listFolders = new ArrayList<SubtitleBean1>(); //所有要显示的字幕文件
                File file = new File(videoPath);
                File parentFile = file.getParentFile();
                List<SubtitleBean1> files = SubtitleUtils.getAllFiles(listFolders, parentFile.getAbsolutePath());
                list.add(subtitleBean);
                list.addAll(files);


                subitleListWindow = new VideoSubitleListWindow(VideoPlayActivity.this, list, null, "subitle");
                subitleListWindow.showAtLocation(VideoPlayActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

                //设置回调接口
                subitleListWindow.setOnItemClickListener(new VideoSubitleListWindow.OnClickListener() {
                    @Override
                    public void onItemClick(SubtitleBean1 path, int mPosition) {
                        boolean isVip = (boolean) SharePreferenceUtil.get(VideoPlayActivity.this, "is_vip", false);
                        if (isVip) {
                            // For VIP users, an item of type "subitle" drops the external
                            // subtitles and enables the player's built-in track 1; any other item
                            // is treated as a file path and loaded through setSubtitlePath.
                            // Non-VIP users get the prompt tagged "Subsubtitle".
                            if (path.getType().equals("subitle")) {
                                SubtitleUtils.srtClear();
                                // 开启内置字幕并选择字幕轨道
                                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) GSYVideoManager.instance().getCurPlayerManager().getMediaPlayer();
                                ijkMediaPlayer.setOption(tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);
                                ijkMediaPlayer.selectTrack(1);
                            } else {
                                setSubtitlePath(path.getName());
                            }
                        } else {
                            playPopupWindow("Subsubtitle", direction);
                        }
                        subitleListWindow.dismiss();
                    }

                    @Override
                    public void onItem2Click(SubtitleBean1 text, int mPosition) {

                    }
                });
            }

            @Override
            public void onTrackClick() {
                // listTrack holds whatever the player last reported, header row included, and
                // stays null until the first report.
                subitleListWindow = new VideoSubitleListWindow(VideoPlayActivity.this, null, listTrack, "");
                subitleListWindow.showAtLocation(VideoPlayActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

                //设置回调接口
                subitleListWindow.setOnItemClickListener(new VideoSubitleListWindow.OnClickListener() {
                    @Override
                    public void onItemClick(SubtitleBean1 text, int mPosition) {
                    }

                    @Override
                    public void onItem2Click(SubtitleBean1 subtitleBean1, int mPosition) {
                        // The current position is saved before videoReload so playback resumes
                        // there with the chosen track.
                        videoTime = binding.videoPlayer.getCurrentPositionWhenPlaying();
                        videoReload(subtitleBean1.getNumber());
                        subitleListWindow.dismiss();
                    }
                });
            }

            @Override
            public void onSizeClick(int size) {
                // The text size is the chosen value minus 3 sp, so 18 gives 15 sp, matching the
                // reset below, which stores 18 and sets 15 sp.
                binding.viewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size - 3);
            }

            @Override
            public void onTimeClick(int time) {
                // The stored offset is read on every subtitle tick in onSubtitleUtils; 6 means no
                // shift.
                SharePreferenceUtil.put(VideoPlayActivity.this, "video_subitle_Time", time);
            }

            @Override
            public void onResetClick() {
                binding.viewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                SharePreferenceUtil.put(VideoPlayActivity.this, "video_subitle_Time", 6);
                SharePreferenceUtil.put(VideoPlayActivity.this, "video_subitle_Size", 18);
            }
        });
    }

    /**
     * Reselecting the current track does nothing. Otherwise every player is released and
     * setVideoplay runs again, registering every callback anew; isTrack flips on each reload while
     * track takes the new number.
     */
    private void videoReload(int trackNumber){
        if (track == trackNumber) return;
        GSYVideoManager.releaseAllVideos();

        setVideoplay();
        binding.videoPlayer.startPlayLogic();

        binding.videoPlayer.setSeekOnStart(videoTime);

        if (! isTrack){
            isTrack = true;
            track = trackNumber;
        }else {
            isTrack = false;
            track = trackNumber;
        }
    }

    //删除一个文件从物理删除
    private void deleteIcon(boolean isPandan){
        // The index comes from the player's current path, so the video being played is the one
        // deleted. isPandan true deletes the file outright; false moves it to the trash.
        int position = videoList.indexOf(binding.videoPlayer.getPath());

        if (position>=0 && position<videoList.size()){
            if (isPandan){
                FileUtil.deleteFile(new File(videoList.get(position)));
            }else {
                FileUtil.deleteFileToTrash(new File(videoList.get(position)), this);
            }

            videoList.remove(position);
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
            //判断position>list.size(),删除后变为最后一个
            if (position+1 > videoList.size()){
                position--;
            }

            //播放视频
            if (videoList.size() > 0){
                //查看上次播放地址，刷新页面
                //增加视频播放个数
                int numble = (int)SharePreferenceUtil.get(VideoPlayActivity.this, "Paly_Video_Number", 0);
                SharePreferenceUtil.put(VideoPlayActivity.this, "Paly_Video_Number", numble + 1);

                //记录这次观看的视频数量
                videoNumber ++;

                videoPath = videoList.get(position);
                //替换视频播放资源
                binding.videoPlayer.setUp(videoList.get(position), true, new File(videoList.get(position)).getName());
                binding.videoPlayer.clearAnimation();
                //开始播放
                binding.videoPlayer.startPlayLogic();

                binding.videoPlayIcon.setChecked(false);
                binding.videoFramelayout.removeAllViews();
                binding.videoRelativelayout.setVisibility(View.GONE);
            }else {
                // With nothing left, the activity closes through onBackPressed and reports the
                // count with PREVIEW_BACK.
                VideoPlayActivity.this.onBackPressed();

                MobclickAgent.onEvent(VideoPlayActivity.this, "Video_Preview_Number", videoNumber + "");
                EventBus.getDefault().post(new EventBusBean("PREVIEW_BACK"));
            }
        }
    }

    /**
     * An end ad needs all four checks to pass: CommonUtil.isChinaUser must be true, a remote
     * config must exist, the play count must fall on the interval and the video must be long
     * enough.
     */
    private Boolean showVideoAd(){
        boolean isChina = false; //是否中国大陆
        isChina = CommonUtil.isChinaUser(this);
        if (! isChina){
            return false;
        }

        AdVPEBean adVPEBean = RemoteConfig.getInstance().getXmladVPE(this);
        if (adVPEBean == null){
            return false;
        }

        //判断播放次数是否达到要求
        int paly_Video_Number = (int) SharePreferenceUtil.get(this,"Paly_Video_Number", 0);
        // An ad shows only when the persisted play count is a multiple of the interval. With an
        // interval of 2, counts 2, 4 and 6 show one. An interval of 0 shows one every time.
        if (playNumberTime != 0 && paly_Video_Number % playNumberTime != 0){
            return false;
        }

        //判断视频时间长度
        if (binding.videoPlayer.getDuration()/1000 - adVPEBean.gettMin() < 0){
            // The duration in milliseconds, divided down to seconds, must be at least tMin; a
            // 90-second video with tMin 120 gives -30 and no ad.
            return false;
        }

        return true;
    }

    //定时设置
    private void videoTimingSet(){
        //1.创建原始内容View
        View v = getLayoutInflater().inflate(R.layout.music_popupwindow_timing, null);
        // The popup is laid out horizontally whenever direction is not 1. A custom timer in
        // minutes must be 1 to 1440 (24 hours) and becomes milliseconds, so 45 gives 2,700,000;
        // any other value shows the music_timing toast.
        TextView text2 = v.findViewById(R.id.music_popupwindow_timing_text6);

        boolean isHor = false;
        if (direction != 1) {
            isHor = true;
        }
        MusicTimingPopuoWindow popupTiming = new MusicTimingPopuoWindow(this, v, isHor);
        popupTiming.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        popupTiming.setOnMusicTimingClickListener(new MusicTimingPopuoWindow.OnMusicTimingClickListener() {
            @Override
            public void onClick(int positon) {
                setDownTimeText(positon, 0);
            }

            @Override
            public void onTimingClick(int position, long timer) {
                if (timer>0 && timer<=24*60) {
                    long times = timer * 60 * 1000;
                    setDownTimeText(position, times);
                }else {
                    BToast.showToast(VideoPlayActivity.this, R.string.music_timing, 2000);
                }
            }
        });
    }

    /**
     * 设置定时时间
     */
    private void setDownTimeText(int position, long time){
        // Positions 2, 3, 4 and 6 set fixed 15, 30, 60 and 90 minute times and ignore the time
        // passed in, and 7 formats the passed time. Any other position keeps the passed time and
        // shows "00:00" until the first tick. Position 0 or a time of 0 cancels the countdown and
        // clears the text.
        String timeText = "00:00";
        if (position == 2){
            timeText = "15:00";
            time = 15 * 60 * 1000;
        }else if (position == 3){
            timeText = "30:00";
            time = 30 * 60 * 1000;
        }else if (position == 4){
            timeText = "01:00:00";
            time = 60 * 60 * 1000;
        }else if (position == 6){
            timeText = "01:30:00";
            time = 90 * 60 * 1000;
        }else if (position == 7){
            timeText = MusicUtils.getInstance().stringForAudioTime(time);
        }

        binding.videoTimingShow.setText(timeText);
        if (position == 0 || time == 0){
            CountDownTimerUtil.getCountDownTimer().cancelDownTime();
            binding.videoTimingShow.setText("");
        }else {
            CountDownTimerUtil.getCountDownTimer().createDownTimer(time, new CountDownTimerUtil.OnDownTimeListener() {
                @Override
                public void onTick(long position) {
                    binding.videoTimingShow.setText(MusicUtils.getInstance().stringForAudioTime(position));
                }

                @Override
                public void onFinish() {
                    // When the timer ends, history is saved as in onDestroy, every player is
                    // released, the countdown is cancelled and the activity finishes.
                    boolean isAutoSave = (boolean)SharePreferenceUtil.get(VideoPlayActivity.this, "Video_Auto_Save", true);
                    if (isAutoSave) {
                        boolean bool = new HistoryEntryManager().upDateFilePath(videoPath, System.currentTimeMillis(),
                                binding.videoProgress.getProgress(), binding.videoPlayer.getCurrentPositionWhenPlaying());
                        if (!bool) {
                            HistoryEntry historyEntry = new HistoryEntry(null, false, binding.videoProgress.getProgress(),
                                    videoPath, System.currentTimeMillis(), "video",
                                    binding.videoPlayer.getCurrentPositionWhenPlaying());

                            HistoryEntryManager historyEntryManager = new HistoryEntryManager();
                            historyEntryManager.setHistoryEntryDao(historyEntry);
                        }
                        EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
                    }
                    GSYVideoManager.releaseAllVideos();
                    CountDownTimerUtil.getCountDownTimer().cancelDownTime();
                    finish();
                }
            });
            // The countdown created above starts only here; each tick shows the remaining time
            // formatted by MusicUtils.
            CountDownTimerUtil.getCountDownTimer().startDownTime();
        }
    }
}
