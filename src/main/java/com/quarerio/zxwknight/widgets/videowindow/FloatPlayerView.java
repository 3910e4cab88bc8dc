package com.quarerio.zxwknight.widgets.videowindow;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.VideoPlayActivity;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;

/**
 * The player of the floating window. It starts at the position saved in history, plays the next
 * video of the list when one ends, opens the player page with its fullscreen button and closes
 * the window with its back button.
 */
public class FloatPlayerView extends FrameLayout {
    private final StandardGSYVideoPlayer videoPlayer;
    private String videoPath;
    private ArrayList<String> videoPathList = new ArrayList<>();

    public FloatPlayerView(Context context, String path) {
        super(context);
        videoPlayer = new StandardGSYVideoPlayer(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoPlayer.setEnlargeImageRes(R.mipmap.video_screen);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("VideoPath", videoPath);
            intent.putExtra("MusicPlaying", "false");
            getContext().startActivity(intent);
        });
        videoPlayer.getBackButton().setOnClickListener(v -> FloatWindow.destroy());
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                int index = videoPathList.indexOf(videoPath);
                if (index >= 0) {
                    play(videoPathList.get((index + 1) % videoPathList.size()));
                }
            }
        });
        play(path);
    }

    private void play(String path) {
        videoPath = path;
        long videoTimer = new HistoryEntryManager().getHistoryTimer(path, "video");
        videoPlayer.setSeekOnStart(videoTimer);
        videoPlayer.setUp(path, true, new File(path).getName());
        videoPlayer.startPlayLogic();
    }

    /** The videos to go on with; the same list as the player page's. */
    public void setVideoPathList(ArrayList<String> videoPathList) {
        this.videoPathList = videoPathList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
