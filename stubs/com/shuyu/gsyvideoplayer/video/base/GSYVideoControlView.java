// Stand-in for GSYVideoPlayer's GSYVideoControlView (not served): a video view with its controls
// (title, back, play button, seek bar, times, fullscreen button), touch gestures and the play
// states, playing through GSYVideoManager's single player over the host's MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class GSYVideoControlView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mHadPlay;
    protected boolean mTouchingProgressBar;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected int mRotate;
    /** GL effect, matrix, renderer and mode: drawing frames only, which is not rebuilt. */
    protected Object mEffectFilter;
    protected float[] mMatrixGL;
    protected Object mRenderer;
    protected int mMode;
    protected GSYRenderView mTextureView;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mStartButton;
    protected View mLockScreen;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;
    private GSYSampleCallBack mVideoAllCallBack;
    private OnLongClickListener mLongClickListener;
    private OnVideoTimeClickListener mVideoTimeClickListener;
    private float mSpeed = 1f;
    private long mSeekOnStart;
    private long mCurrentPosition;
    private int mDismissControlTime = 2500;
    private boolean mNeedLoadAD;
    private int mStartLoadADTime;
    private boolean mAdStarted;
    private boolean mLongPressing;
    private long mSeekTimePosition = -1;
    private float mDownX;
    private long mDownPosition;

    /** Long press on the video, and lifting the finger after it. */
    public interface OnLongClickListener {
        void onLongClick();

        void onUpClick();
    }

    /** Told while playing: once when the ad time is reached, and the position on every update. */
    public interface OnVideoTimeClickListener {
        void startVideoAd();

        void onSubtitleUtils(long currentPosition);
    }

    public GSYVideoControlView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoControlView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setBackgroundColor(Color.BLACK);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = whiteText(context);
        top.addView(mBackButton);
        top.addView(mTitleTextView);
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView start = new ImageView(context);
        start.setOnClickListener(v -> clickStartIcon());
        mStartButton = start;
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = whiteText(context);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(this);
        mTotalTimeTextView = whiteText(context);
        mFullscreenButton = new ImageView(context);
        bottom.addView(mCurrentTimeTextView);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mTotalTimeTextView);
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The lock button is added hidden, and nothing here shows it or reads mNeedLockFull or
        // mLockCurScreen, unlike the library, which can show a lock button in fullscreen that
        // blocks touches on the player.
        ImageView lock = new ImageView(context);
        lock.setImageResource(android.R.drawable.ic_lock_lock);
        lock.setVisibility(GONE);
        mLockScreen = lock;
        addView(lock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addTextureView();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mDownX = e.getX();
                mDownPosition = getCurrentPositionWhenPlaying();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                startDismissControlViewTimer();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongPressing = true;
                    mLongClickListener.onLongClick();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A sideways drag seeks: the player's width is the whole video.
                long duration = getDuration();
                // Only sideways drags act here, and they seek; vertical drags change nothing,
                // unlike the library, which changes brightness or volume on a vertical drag.
                if ((mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget) && duration > 0 && getWidth() > 0
                        && (mSeekTimePosition >= 0 || Math.abs(e2.getX() - mDownX) > Math.abs(e2.getY() - e1.getY()))) {
                    mSeekTimePosition = Math.max(0, Math.min(duration,
                            mDownPosition + (long) ((e2.getX() - mDownX) / getWidth() * duration)));
                    setTextAndProgress(mSeekTimePosition, duration);
                }
                return true;
            }
        });
        changeUiToNormal();
    }

    private static TextView whiteText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mLongPressing) {
                mLongPressing = false;
                mLongClickListener.onUpClick();
            }
            if (mSeekTimePosition >= 0) {
                IjkMediaPlayer player = currentPlayer();
                if (player != null) {
                    player.seekTo(mSeekTimePosition);
                }
                mSeekTimePosition = -1;
            }
        }
        return true;
    }

    // ---- the play states and their UI, drawn by the player class ----

    protected abstract void hideAllWidget();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToPrepareingClear();

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPauseClear();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToClear();

    protected abstract void changeUiToCompleteClear();

    protected abstract void onClickUiToggle(MotionEvent e);

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state != CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTask);
        }
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.removeCallbacks(mProgressTask);
                mHandler.post(mProgressTask);
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void startDismissControlViewTimer() {
        mHandler.removeCallbacks(mDismissTask);
        mHandler.postDelayed(mDismissTask, mDismissControlTime);
    }

    /** Hides the controls a while after they were shown, if the video still plays. */
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && !mTouchingProgressBar) {
                hideAllWidget();
            }
        }
    };

    /** Moves the seek bar and the times along while playing. */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            IjkMediaPlayer player = currentPlayer();
            if (player == null || mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            long position = player.getCurrentPosition();
            if (!mTouchingProgressBar && mSeekTimePosition < 0) {
                setTextAndProgress(position, player.getDuration());
            }
            if (mVideoTimeClickListener != null) {
                if (mNeedLoadAD && !mAdStarted && position >= mStartLoadADTime * 1000L) {
                    mAdStarted = true;
                    mVideoTimeClickListener.startVideoAd();
                }
                mVideoTimeClickListener.onSubtitleUtils(position);
            }
            mHandler.postDelayed(this, 300);
        }
    };

    private void setTextAndProgress(long position, long duration) {
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (!mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
        }
        mBottomProgressBar.setProgress(progress);
        mCurrentTimeTextView.setText(stringForTime(position));
        mTotalTimeTextView.setText(stringForTime(duration));
    }

    private static String stringForTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    // ---- the render view ----

    /** WRAP_CONTENT when a ratio is forced, so the render view sizes itself, else MATCH_PARENT. */
    protected int getTextureParams() {
        // In the library, changeTextureViewShowType puts this value into the render view's width
        // and height; that method's body is empty in this stub, so nothing in this class calls
        // getTextureParams.
        return GSYVideoType.getShowType() != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void addTextureView() {
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this, this, mEffectFilter, mMatrixGL,
                mRenderer, mMode);
    }

    /** Sizes the render view for the show type; the player class that changes the show type does it. */
    protected void changeTextureViewShowType() {
    }

    // ---- playing ----

    private boolean isCurrent() {
        return GSYVideoManager.instance().listener() == this;
    }

    private IjkMediaPlayer currentPlayer() {
        IjkPlayerManager manager = GSYVideoManager.instance().getCurPlayerManager();
        return isCurrent() && manager != null ? manager.getMediaPlayer() : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored and true is always returned, unlike the library, which uses the
        // flag to play the url through its caching proxy.
        mOriginUrl = url;
        mTitle = title;
        mCurrentPosition = 0;
        mAdStarted = false;
        mTitleTextView.setText(title);
        return true;
    }

    /** Prepares the video set up; it plays once prepared. */
    public void startPlayLogic() {
        if (mOriginUrl == null) {
            return;
        }
        try {
            GSYVideoManager.instance().prepare(mOriginUrl, this);
            setStateAndUi(CURRENT_STATE_PREPAREING);
        } catch (Exception e) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    /** The play button: start, pause or resume after the state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    public void onVideoPause() {
        IjkMediaPlayer player = currentPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition = player.getCurrentPosition();
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes, or plays again from where it was when the player was taken by another view. */
    public void onVideoResume() {
        IjkMediaPlayer player = currentPlayer();
        if (player != null) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            mSeekOnStart = mCurrentPosition;
            startPlayLogic();
        }
    }

    /** Stops and releases the player if this view plays. */
    public void release() {
        if (isCurrent()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    public void onPrepared() {
        IjkMediaPlayer player = currentPlayer();
        if (player == null) {
            return;
        }
        player.setSpeed(mSpeed);
        player.start();
        if (mSeekOnStart > 0) {
            player.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        IjkMediaPlayer player = currentPlayer();
        if (player != null) {
            mCurrentPosition = player.getDuration();
            setTextAndProgress(mCurrentPosition, mCurrentPosition);
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /** Buffering start (701) and end (702) of the host player. */
    public void onInfo(int what, int extra) {
        if (what == 701 && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == 702 && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The player is being released: the position is kept, the view goes back to normal. */
    public void onVideoRelease() {
        getCurrentPositionWhenPlaying();
        mHandler.removeCallbacks(mProgressTask);
        if (mCurrentState != CURRENT_STATE_ERROR) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public long getCurrentPositionWhenPlaying() {
        IjkMediaPlayer player = currentPlayer();
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            mCurrentPosition = player.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    public long getDuration() {
        IjkMediaPlayer player = currentPlayer();
        return player == null ? 0 : player.getDuration();
    }

    public int getCurrentVideoWidth() {
        IjkMediaPlayer player = currentPlayer();
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getCurrentVideoHeight() {
        IjkMediaPlayer player = currentPlayer();
        return player == null ? 0 : player.getVideoHeight();
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        IjkMediaPlayer player = currentPlayer();
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * The frame at the playing position, decoded by the host from the file; where the host has none,
     * the render view as drawn at its size (frames are not drawn on it), as the player shoots its render view.
     */
    public void taskShotPic(GSYVideoShotListener listener) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mOriginUrl);
            bitmap = retriever.getFrameAtTime(getCurrentPositionWhenPlaying() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            // no frame can be had
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
        View render = mTextureViewContainer.getChildAt(0);
        if (bitmap == null && render != null && render.getWidth() > 0 && render.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(render.getWidth(), render.getHeight(), Bitmap.Config.ARGB_8888);
            render.draw(new Canvas(bitmap));
        }
        listener.getBitmap(bitmap);
    }

    // ---- settings ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentTimeTextView.setText(stringForTime(getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        mHandler.removeCallbacks(mDismissTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        IjkMediaPlayer player = currentPlayer();
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            player.seekTo(getDuration() * seekBar.getProgress() / 100);
        }
        startDismissControlViewTimer();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setOnVideoLongClickListener(OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnVideoTimeClickListener(OnVideoTimeClickListener listener) {
        mVideoTimeClickListener = listener;
    }

    /** Calls startVideoAd once the given seconds have played. */
    public void setNeedLoadAD(boolean needLoadAD) {
        mNeedLoadAD = needLoadAD;
    }

    public void setStartLoadADTime(int seconds) {
        mStartLoadADTime = seconds;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /** Sideways drags seek when true. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setEnlargeImageRes(int res) {
        mFullscreenButton.setImageResource(res);
    }

    /** The image the fullscreen button shows in a fullscreen player, which this one never is. */
    public void setShrinkImageRes(int res) {
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
