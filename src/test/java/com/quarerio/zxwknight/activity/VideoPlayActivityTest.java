/*
 * Robolectric tests of the video player screen, run on a fake external storage folder holding two
 * 10-byte videos and one subtitle file. ShadowMediaPlayer is told each video lasts 60 s, so
 * playback runs on the main looper's clock without decoding anything. Each test opens a video as
 * the file list does, with the folder's files as the playlist, and closes the VIP prompt that
 * pauses playback. Tests then advance the clock to drive seeking, subtitles, the end of a video
 * and the sleep timer. VideoPlayActivity.videoList is static, so its contents are read and changed
 * directly.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.MyVideoPlayer;
import com.quarerio.zxwknight.widgets.videowindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private Application app;
    private File dir, a, b;

    @Before
    public void folderWithTwoVideosAndASubtitle() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File sd = new File(app.getCacheDir(), "sd");
        // External storage is set inside the app's cache and marked mounted, so the DCIM
        // screenshot folder resolves into this fake card.
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(sd, "Movies");
        a = Ui.write(new File(dir, "a.mp4"), new byte[10]);
        b = Ui.write(new File(dir, "b.mp4"), new byte[10]);
        // Two cues: "Hello there" from 0.5 s to 30 s, and the two-line "Good" / "bye" from 40 s to
        // 45 s, with CRLF line ends.
        Ui.write(new File(dir, "a.srt"), "1\r\n00:00:00,500 --> 00:00:30,000\r\nHello there\r\n\r\n2\r\n00:00:40,000 --> 00:00:45,000\r\nGood\r\nbye\r\n");
        for (File f : new File[]{a, b}) {
            // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so the bytes
            // of the files never matter.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the video as a tap in the file list does, and closes the VIP prompt that comes 1 s in. */
    private ActivityController<VideoPlayActivity> open(File video) throws Exception {
        // Plays the file list's part; the intent it would start is taken back and used to build
        // the player.
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        FileUtil.openFile(files, video, FileUtil.getAllChildFiles(dir), null);
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(files).getNextStartedActivity()).setup();
        MyVideoPlayer player = c.get().findViewById(R.id.video_player);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Playback stays paused while the prompt shows, and clicking its image closes it and
        // starts playing.
        assertFalse(player.getIsPlay());
        ShadowDialog.getLatestDialog().findViewById(R.id.ziputil_dialog_imageview).performClick();
        assertTrue(player.getIsPlay());
        return c;
    }

    private static void seek(MyVideoPlayer player, SeekBar bar, int percent) {
        // The bar is read as percent of the 60000 ms duration, so 50 seeks to about 30000 ms.
        bar.setProgress(percent);
        // Called directly as the end of a drag, which is when the player seeks; the 1 s idle lets
        // the position and subtitle update.
        player.onStopTrackingTouch(bar);
        idle(1000);
    }

    /** The subtitle list that the menu's "Subtitle" opens, laid out so that its rows exist. */
    private RecyclerView subtitles(View menu) {
        menu.findViewById(R.id.video_subitle_Subitle).performClick();
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.video_subitle_list_recycler);
        // The popup is never drawn, so the list is laid out by hand for its child rows to exist.
        Ui.layout(list);
        return list;
    }

    /** Play, seek, the folder's list, subtitles, a screenshot, resume from history, a missing file. */
    @Test
    public void playsTheFolderShowsSubtitlesShootsAndResumes() throws Exception {
        ActivityController<VideoPlayActivity> c = open(a);
        VideoPlayActivity act = c.get();
        MyVideoPlayer player = act.findViewById(R.id.video_player);
        assertEquals(a.getPath(), player.getPath());
        assertEquals(60000, player.getDuration());
        SeekBar bar = act.findViewById(R.id.video_progress);
        seek(player, bar, 50);
        assertTrue(player.getCurrentPositionWhenPlaying() >= 30000);

        // the folder's list offers both videos; a row plays its video
        act.findViewById(R.id.video_play_choice).performClick();
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.video_list_layout);
        assertEquals(2, list.getAdapter().getCount());
        // Takes b's index from the static playlist instead of assuming the order the folder gave.
        int at = VideoPlayActivity.videoList.indexOf(b.getPath());
        View row = list.getAdapter().getView(at, null, list);
        assertEquals("b.mp4", ((TextView) row.findViewById(R.id.video_list_item_text)).getText().toString());
        list.performItemClick(row, at, at);
        idle(500);
        assertEquals(b.getPath(), player.getPath());
        assertTrue(player.getIsPlay());

        // the subtitle list offers a.srt; picking one is for VIPs, others get the prompt
        act.findViewById(R.id.video_play_subitle).performClick();
        View subtitleMenu = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView subtitles = subtitles(subtitleMenu);
        assertEquals(2, subtitles.getAdapter().getItemCount());
        // The list has two rows and a.srt is the second; row 0 is another entry.
        assertEquals("a.srt", ((TextView) subtitles.getChildAt(1).findViewById(R.id.video_Subitle_item_text)).getText().toString());
        // Kept so the test can tell a newly shown prompt from the dialog that was already there.
        Dialog before = ShadowDialog.getLatestDialog();
        subtitles.getChildAt(1).findViewById(R.id.video_Subitle_item_linear).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != before && prompt.isShowing());
        prompt.findViewById(R.id.ziputil_dialog_imageview).performClick();
        SharePreferenceUtil.put(app, "is_vip", true);
        // The subtitle list is opened again after VIP is set, so the click is handled under the
        // new flag.
        subtitles(subtitleMenu).getChildAt(1).findViewById(R.id.video_Subitle_item_linear).performClick();
        TextView shown = act.findViewById(R.id.view_subtitle);
        seek(player, bar, 10);
        // 10 % is 6000 ms, inside the first cue (0.5 s to 30 s).
        assertEquals("Hello there", shown.getText().toString());
        seek(player, bar, 55);
        // 55 % is 33000 ms, between the cues, so the label is empty.
        assertEquals("", shown.getText().toString());
        seek(player, bar, 68);
        // 68 % is 40800 ms, inside the second cue, and its two lines are joined by a newline.
        assertEquals("Good\nbye", shown.getText().toString());

        // the paused frame goes to DCIM and opens in the image viewer
        act.findViewById(R.id.video_play_icon).performClick();
        assertFalse(player.getIsPlay());
        // The frame is registered at the paused position times 1000, since the retriever's time is
        // in microseconds, so the screenshot finds a bitmap there.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(b.getPath()), player.getCurrentPositionWhenPlaying() * 1000,
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        act.findViewById(R.id.screen_cut_img).performClick();
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots").listFiles();
        assertEquals(1, shots.length);
        act.findViewById(R.id.display_screenshot_snv).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shots[0].getAbsolutePath(), ImagePreviewActivity.paths.get(0));

        // leaving saves the position; History's row reopens there
        act.findViewById(R.id.video_play_icon).performClick();
        long left = player.getCurrentPositionWhenPlaying();
        c.pause().stop().destroy();
        long saved = new HistoryEntryManager().getHistoryTimer(b.getPath(), "video");
        // The last seek was to 40800 ms, so the stored position must be past 40000.
        assertTrue(saved >= left && saved > 40000);
        // Starts the player with the VideoPath and MusicPlaying extras, without a playlist.
        Intent history = new Intent(app, VideoPlayActivity.class).putExtra("VideoPath", b.getPath()).putExtra("MusicPlaying", "false");
        c = Robolectric.buildActivity(VideoPlayActivity.class, history).setup();
        idle(300);
        player = c.get().findViewById(R.id.video_player);
        assertTrue(player.getCurrentPositionWhenPlaying() >= saved);

        // a video gone from the folder ends in the player's error path
        File gone = new File(dir, "gone.mp4");
        // Inserts a path that does not exist right after b, so "next" goes to it and must fail.
        VideoPlayActivity.videoList.add(VideoPlayActivity.videoList.indexOf(b.getPath()) + 1, gone.getPath());
        c.get().findViewById(R.id.video_play_next).performClick();
        idle(500);
        assertEquals(gone.getPath(), player.getPath());
        assertFalse(player.getIsPlay());
        assertEquals(app.getString(R.string.video_fail), ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    /** The end of a video follows the list mode; delete moves the file to the trash; the sleep timer closes the page. */
    @Test
    public void listModesDeleteAndSleepTimer() throws Exception {
        ActivityController<VideoPlayActivity> c = open(a);
        VideoPlayActivity act = c.get();
        MyVideoPlayer player = act.findViewById(R.id.video_player);
        // 61 s of clock passes the 60 s end, and the default list mode moves on to b.
        idle(61000);
        assertEquals(b.getPath(), player.getPath());
        act.findViewById(R.id.video_play_mode).performClick();
        // One click on the mode button stores mode 2, where the default read here is 1.
        assertEquals(2, (int) SharePreferenceUtil.get(app, "VideoPlay_PlayList_Mode", 1));
        idle(61000);
        // In mode 2 the end of b starts b again instead of another video.
        assertEquals(b.getPath(), player.getPath());
        assertTrue(player.getIsPlay());

        act.findViewById(R.id.video_play_image_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertFalse(b.exists());
        // The deleted video is also taken out of the playlist, and playback falls to a.
        assertEquals(1, VideoPlayActivity.videoList.size());
        assertEquals(a.getPath(), player.getPath());
        assertTrue(player.getIsPlay());

        act.findViewById(R.id.video_timing).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.music_popupwindow_timing_text2).performClick();
        // text2 is the option that sets 15 minutes, shown as "15:00".
        assertEquals("15:00", ((TextView) act.findViewById(R.id.video_timing_show)).getText().toString());
        idle(14 * 60000);
        assertFalse(act.isFinishing());
        // 14 minutes plus 61 s passes the 15 minutes, so the screen closes then and not at 14.
        idle(61000);
        assertTrue(act.isFinishing());
        // Closing through the timer also stores a history entry for the video that was playing.
        assertTrue(new HistoryEntryManager().getHistory(a.getPath()) != 0);
        c.pause().stop().destroy();
    }

    /** The small window, dragged and closed while it still slides to the side, stays closed. */
    @Test
    public void smallWindowClosedWhileSliding() throws Exception {
        // Overlay permission is granted, or the small window could not be shown.
        ShadowSettings.setCanDrawOverlays(true);
        open(a).get().findViewById(R.id.screen_window_img).performClick();
        View drag = (View) FloatWindow.getView().getParent();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at (10, 10), then moves and up at (200, 200): a drag whose release starts the
            // slide to the side.
            float at = action == MotionEvent.ACTION_DOWN ? 10 : 200;
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
        }
        // Closes the window right after the release, while the slide still runs.
        FloatWindow.getView().getVideoPlayer().getBackButton().performClick();
        idle(1000);
        // After the slide's time has passed the window must still be gone, so the slide's end did
        // not bring it back.
        assertNull(FloatWindow.get());
    }
}
