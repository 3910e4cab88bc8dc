/*
 * Adapts the GSYVideoPlayer standard player to drive a control layout supplied by the caller,
 * while the player's own start button, bottom progress bar and bottom container are hidden in
 * nearly every UI-state override. setTwoBtnLayout must be called before any tap reaches
 * onClickUiToggle, since it wires the caller's seek bar, time labels and fullscreen button into
 * the inherited fields, builds the render view and keeps the layout and lock button that the
 * overrides read. A single tap toggles the external layout, title and back button, then switches
 * the base UI between its show and clear variants according to the current state. A double tap
 * toggles playback only when setSum enabled it; an error state releases videos and shows a toast.
 */
package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MyVideoPlayer extends StandardGSYVideoPlayer {
    private RelativeLayout mTwoBtnLayout;
    private String filePath;
    private RadioButton mLockRadioButton;
    /**
     * Written only by getIsPlay, as a copy of mCurrentState.
     */
    private int currentState;
    /**
     * Set through setSum; gates the double-tap play toggle in touchDoubleUp.
     */
    private boolean setBool;

    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTwoBtnLayout(RelativeLayout relativeLayout, SeekBar progressBar, TextView currentTimeTextView,
                                TextView totalTimeTextView, ImageView fullscreenButton, RadioButton lockRadioButton,
                                String path) {
        // Assigning the caller's views to the inherited fields makes the base class's progress,
        // time and fullscreen updates land on the caller's layout.
        this.mTwoBtnLayout = relativeLayout;
        this.mProgressBar = progressBar;
        this.mCurrentTimeTextView = currentTimeTextView;
        this.mTotalTimeTextView = totalTimeTextView;
        this.mFullscreenButton = fullscreenButton;
        this.filePath = path;
        // Builds a fresh render view inside mTextureViewContainer before the lock button is
        // stored.
        addTextureView();
        this.mLockRadioButton = lockRadioButton;
        // Registering this player as the seek listener routes drags on the caller's seek bar to
        // the three SeekBar overrides below.
        this.mProgressBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // The external layout is made INVISIBLE, so it keeps its space, while the built-in
        // controls become GONE.
        setViewShowState(mTwoBtnLayout, INVISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Normal, buffering-show, error, preparing-clear and plain clear states make the external
        // layout visible; playing, pause, buffering and complete clear states hide it; the
        // remaining show states leave it as it was.
        setViewShowState(mTwoBtnLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPreparingShow() {
        // Leaves mTwoBtnLayout untouched, so it keeps whatever visibility the tap toggle or an
        // earlier state gave it.
        super.changeUiToPreparingShow();

        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTwoBtnLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(mTwoBtnLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPrepareingClear() {
        // Unlike the playing, pause, buffering and complete clear variants, this one keeps the
        // external layout visible.
        super.changeUiToPrepareingClear();
        setViewShowState(mTwoBtnLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);

    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(mTwoBtnLayout, INVISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void changeUiToPauseClear() {
        // Only the bottom progress bar is forced GONE here; the start button and bottom container
        // keep whatever super set.
        super.changeUiToPauseClear();
        setViewShowState(mTwoBtnLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, GONE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(mTwoBtnLayout, INVISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(mTwoBtnLayout, VISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(mTwoBtnLayout, INVISIBLE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mBottomProgressBar, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Held true for the length of a drag and set back to false when the drag ends.
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        mTouchingProgressBar = false;
    }

    public void setStartVideo() {
        clickStartIcon();
    }

    public boolean getIsPlay() {
        // True only when mCurrentState equals 2.
        currentState = mCurrentState;
        return currentState == 2;
    }

    public String getTitle() {
        // Needs mTitleTextView to exist; returns the title text currently shown.
        return mTitleTextView.getText().toString();
    }

    @Override
    protected void changeTextureViewShowType() {
        // Replaces the base sizing: before the render view exists nothing happens, otherwise width
        // and height are both set to getTextureParams.
        if (mTextureView != null) {
            int params = getTextureParams();
            ViewGroup.LayoutParams textureParams = mTextureView.getLayoutParams();
            textureParams.width = params;
            textureParams.height = params;
            mTextureView.setLayoutParams(textureParams);
        }
    }

    @Override
    protected void addTextureView() {
        // Each call creates a new GSYRenderView and attaches it to mTextureViewContainer with the
        // current rotation, effect filter, matrix, renderer and mode.
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this,
                this, mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    public void refresh() {
        // Re-applies the square sizing and requests a new layout; the render view must already
        // exist, because requestLayout is called on it directly.
        changeTextureViewShowType();
        mTextureView.requestLayout();
    }

    public void setSlide(boolean isTouchWidget, boolean isTouchWidgetFull) {
        // Writes the inherited touch-widget flags directly, for both normal and fullscreen modes.
        mIsTouchWiget = isTouchWidget;
        mIsTouchWigetFull = isTouchWidgetFull;
    }

    public void setSum(boolean rererer) {
        setBool = rererer;
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // Replaces the base double-tap handling: nothing happens unless setSum(true) was called
        // and playback has started at least once; then clickStartIcon toggles playback.
        if (setBool) {
            if (!mHadPlay) {
                return;
            }
            clickStartIcon();
        }

    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The state is applied by super first; an error state then releases the videos and shows
        // the failure toast for 2000 ms.
        if (state == CURRENT_STATE_ERROR) {
            releaseVideos();
            BToast.showToast(mContext, mContext.getString(R.string.video_fail), 2000);
        }
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        // A VISIBLE layout is hidden along with the title and back button, and an INVISIBLE one is
        // shown with them; a GONE layout matches neither branch and stays as it is.
        if (mTwoBtnLayout.getVisibility() == VISIBLE) {
            mTwoBtnLayout.setVisibility(INVISIBLE);
            getTitleTextView().setVisibility(INVISIBLE);
            getBackButton().setVisibility(INVISIBLE);
        } else if (mTwoBtnLayout.getVisibility() == INVISIBLE) {
            mTwoBtnLayout.setVisibility(VISIBLE);
            getTitleTextView().setVisibility(VISIBLE);
            getBackButton().setVisibility(VISIBLE);
            if (mLockRadioButton.isChecked()) {
                // When the lock button is checked, it gets a 10-pixel horizontal slide back to its
                // place, lasting 100 ms and repeated three more times.
                TranslateAnimation mShowAction = new TranslateAnimation(10f, 0, 0f, 0f);
                mShowAction.setDuration(100);
                mShowAction.setRepeatCount(3);
                mLockRadioButton.setAnimation(mShowAction);
                mLockRadioButton.requestLayout();
            }
        }
        // With fullscreen locked, only the lock icon is shown, and the return skips the
        // state-based switch below.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }

        // Each state picks its clear variant when mBottomContainer is VISIBLE and its show variant
        // otherwise; since most overrides leave the container GONE, the show variant is the usual
        // pick. States not listed change nothing further.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {

                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    public String getPath() {
        // Returns the inherited mOriginUrl.
        return mOriginUrl;
    }
}
