/*
 * Drives the music player end to end under Robolectric. Fake .mp3 files are registered with
 * 60-second media info and opened through FileUtil.openFile. The test then builds the recorded
 * service and activity intents so both run in the test. The MusicPlayerManager singleton carries
 * playback state across the activity, the service and MainActivity, so assertions read it as well
 * as the views. Time moves only when idle advances the main looper, which is how lyric lines,
 * track changes and the sleep timer are reached.
 */
package com.quarerio.zxwknight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.player.lib.manager.MusicPlayerManager;
import com.music.player.lib.service.MusicPlayerService;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due in that span.
     * Playback position, lyric highlighting and the sleep timer in these tests advance only
     * through this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads the current text of the TextView found under root by id; an id naming a view of
     * another type fails with a cast error.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tapped .mp3 plays with its folder and its .lrc; it keeps playing on the main screen until the sleep timer. */
    @Test
    public void playsTheFolderWithLyricsAndKeepsPlayingUntilTheSleepTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "music");
        // Ten zero bytes are enough content, because ShadowMediaPlayer answers from the media info
        // registered below, not from the file's bytes.
        File a = Ui.write(new File(dir, "a.mp3"), new byte[10]), b = Ui.write(new File(dir, "b.mp3"), new byte[10]);
        // The lyric file has an upper-case base name, GBK bytes and CRLF line ends, yet the test
        // expects it to be used for a.mp3. Its last line has two time tags, so that line appears
        // twice in the expected lyric text.
        Ui.write(new File(dir, "A.lrc"), "[ti:歌]\r\n[00:01.50]第一行\r\n[00:03.00][00:40.00]第二行\r\n".getBytes("GBK"));
        for (File f : new File[]{a, b}) {
            // Each path gets a 60000 ms duration and a zero preparation delay, so the player can
            // prepare at once; 60000 ms is what shows as 01:00.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The bare Activity only hosts the openFile call, so that the activity it starts can be
        // read back from it.
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        // Every child of dir is passed as the playlist, so both a.mp3 and b.mp3 are in it for the
        // next-track and playlist steps.
        FileUtil.openFile(files, a, FileUtil.getAllChildFiles(dir), null);
        // Robolectric does not run a started service by itself, so the service is built from the
        // recorded start intent and created here before the player screen opens.
        ServiceController<MusicPlayerService> service = Robolectric.buildService(MusicPlayerService.class,
                shadowOf(app).getNextStartedService()).create();
        ActivityController<MusicPlayActivity> c = Robolectric.buildActivity(MusicPlayActivity.class,
                shadowOf(files).getNextStartedActivity()).setup();
        // After 3500 ms the position is past both the 1.50 s and 3.00 s tags but not the 40 s one,
        // so the second lyric line is the current one.
        idle(3500);
        MusicPlayerManager m = MusicPlayerManager.getInstance();
        View root = c.get().getWindow().getDecorView();
        assertTrue(m.isPlaying());
        assertEquals("a.mp3", text(root, R.id.music_fragment_musicName));
        assertEquals("01:00", text(root, R.id.music_fragment_timeAll));
        assertEquals("第一行\n第二行\n第二行\n", text(root, R.id.music_lyric_text));
        assertEquals("第二行", text(root, R.id.music_fragment_music));

        // Next track moves from a.mp3 to b.mp3 and keeps playing.
        root.findViewById(R.id.music_fragment_playNext).performClick();
        idle(1000);
        assertEquals(b.getPath(), m.getCurrentPlayerMusic().getAudioPath());
        assertTrue(m.isPlaying());
        assertEquals("b.mp3", text(root, R.id.music_fragment_musicName));
        // b.mp3 has no matching .lrc file, so the empty-lyrics view shows instead.
        assertEquals(View.VISIBLE, root.findViewById(R.id.music_lyric_null).getVisibility());
        root.findViewById(R.id.music_fragment_playOrstop).performClick();
        assertFalse(m.isPlaying());
        // Play/pause acts synchronously in both directions: the state flips right after each
        // click, with time passing in between.
        idle(700);
        root.findViewById(R.id.music_fragment_playOrstop).performClick();
        assertTrue(m.isPlaying());

        // the playlist lists both files; a row plays its file
        root.findViewById(R.id.music_fragment_musicList).performClick();
        // The popup header takes the list size as a format argument, here "2" for the two files.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(app.getString(R.string.music_fragment_play_order_1, "2"), text(popup, R.id.music_popupwindow_text));
        RecyclerView list = popup.findViewById(R.id.music_popupwindow_recycler);
        Ui.layout(list);
        assertEquals(2, list.getChildCount());
        // Picks the row that is not the current track, so the click has to change tracks. For
        // example, with the current track at index 1, at is 0.
        int at = m.getCurrentPlayList().indexOf(m.getCurrentPlayerMusic()) == 0 ? 1 : 0;
        list.getChildAt(at).findViewById(R.id.music_list_linearlayout).performClick();
        idle(500);
        assertEquals(a.getPath(), m.getCurrentPlayerMusic().getAudioPath());
        popup.findViewById(R.id.music_popupwindow_back).performClick();

        // 15 minutes of sleep timer, then back: keep playing
        root.findViewById(R.id.music_fragment_timing).performClick();
        // The second timing option sets alarm model 2, which the countdown shows as 15:00.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.music_popupwindow_timing_text2).performClick();
        idle(100);
        assertEquals(2, m.getPlayerAlarmModel());
        assertEquals("15:00", text(root, R.id.music_fragment_timing_show));
        // Tapping the image asks before leaving; choosing to keep playing finishes the activity
        // but not playback.
        root.findViewById(R.id.music_activity_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_keep_playing).performClick();
        assertTrue(c.get().isFinishing());
        // Tearing the activity down must leave playback running, as the next assertion checks.
        c.pause().stop().destroy();
        assertTrue(m.isPlaying());

        // A fresh MainActivity shows the mini-player bar with the current track's name while
        // playback continues.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View bar = main.get().findViewById(R.id.music_Action_window);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotNull(Ui.withText(bar, m.getCurrentPlayerMusic().getAudioName()));
        // Fifteen minutes of looper time let the sleep timer fire, which stops playback and resets
        // the alarm model to 0.
        idle(15 * 60000);
        assertFalse(m.isPlaying());
        assertEquals(0, m.getPlayerAlarmModel());
        // Pause and resume give the screen its chance to refresh the bar, which then hides because
        // nothing is playing.
        main.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());
        main.pause().stop().destroy();
        service.destroy();
    }

    /** A tap on the speed label while playing moves it to the next speed even where the player takes no new speed. */
    @Test
    public void speedLabelMovesOnWhilePlaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits alone in its own folder, so the playlist holds just this one track.
        File a = Ui.write(new File(app.getCacheDir(), "speed/a.mp3"), new byte[10]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        FileUtil.openFile(files, a, FileUtil.getAllChildFiles(a.getParentFile()), null);
        ServiceController<MusicPlayerService> service = Robolectric.buildService(MusicPlayerService.class,
                shadowOf(app).getNextStartedService()).create();
        View root = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(files).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        idle(1000);
        assertTrue(MusicPlayerManager.getInstance().isPlaying());
        // From the starting speed, one tap moves the label to x1.25.
        root.findViewById(R.id.music_fragment_speed).performClick();
        assertEquals("x1.25", text(root, R.id.music_fragment_speed_text));
        service.destroy();
    }
}
