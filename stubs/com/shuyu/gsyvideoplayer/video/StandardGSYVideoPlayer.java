// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): shows the controls while
// the UI is shown and only the thin bottom progress while it is cleared.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class StandardGSYVideoPlayer extends GSYVideoControlView {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The start button takes stock Android play and pause icons, and no loading spinner shows
     * while preparing or buffering, unlike the library's standard player, which draws these from
     * its own layout and shows a loading view.
     */
    private void showUi(boolean show) {
        setViewShowState(mTopContainer, show ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, show ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, show ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, show ? INVISIBLE : VISIBLE);
        ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    protected void hideAllWidget() {
        showUi(false);
    }

    @Override
    protected void changeUiToNormal() {
        showUi(true);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showUi(true);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showUi(true);
    }

    @Override
    protected void changeUiToPauseShow() {
        showUi(true);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showUi(true);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showUi(true);
    }

    @Override
    protected void changeUiToError() {
        showUi(true);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        showUi(false);
    }

    @Override
    protected void changeUiToPlayingClear() {
        showUi(false);
    }

    @Override
    protected void changeUiToPauseClear() {
        showUi(false);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        showUi(false);
    }

    @Override
    protected void changeUiToClear() {
        showUi(false);
    }

    @Override
    protected void changeUiToCompleteClear() {
        showUi(false);
    }

    @Override
    protected void onClickUiToggle(MotionEvent e) {
        showUi(mBottomContainer.getVisibility() != VISIBLE);
    }
}
