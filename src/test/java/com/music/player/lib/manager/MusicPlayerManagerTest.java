/*
 * One Robolectric test drives the MusicPlayerManager singleton over files in the cache folder. Two
 * empty files are registered with ShadowMediaPlayer as 10-second media, and a third file is never
 * created. The test advances the main looper's clock to reach track ends and a timer, and checks
 * play-model changes, a missing file and the shutdown of the service.
 */
package com.music.player.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.music.player.lib.service.MusicPlayerService;
import com.quarerio.zxwknight.music.AudioInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {

    private static void idle(long ms) {
        // Runs everything due on the main looper while its clock moves forward by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String playing(MusicPlayerManager m) {
        // Returns only the file name of the current track, e.g. "a.mp3".
        return new File(m.getCurrentPlayerMusic().getAudioPath()).getName();
    }

    /** A track's end follows the play model; a missing file stops with an error; a custom timer pauses. */
    @Test
    public void playModesMissingFileAndCustomTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<AudioInfo> list = new ArrayList<>();
        for (String name : new String[]{"a.mp3", "b.mp3", "gone.mp3"}) {
            File f = new File(app.getCacheDir(), name);
            if (!name.startsWith("gone")) {
                new FileOutputStream(f).close();
                // A 10000 ms duration, so one idle(10000) carries a track to its end.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
            }
            AudioInfo info = new AudioInfo();
            info.setAudioPath(f.getPath());
            info.setAudioName(name);
            list.add(info);
        }
        MusicPlayerManager m = MusicPlayerManager.getInstance();
        m.initialize(app);
        // Starts at b.mp3 (index 1); when it ends, model 0 moves on to a.mp3, as the assertion
        // after idle(10000) shows.
        m.startPlayMusic(list.subList(0, 2), 1);
        assertFalse(m.isPlaying());
        // the start waits for the service the manager asked for
        ServiceController<MusicPlayerService> service = Robolectric.buildService(MusicPlayerService.class,
                shadowOf(app).getNextStartedService()).create();
        idle(100);
        assertTrue(m.isPlaying());
        assertEquals(10000, m.getDurtion());
        idle(10000);
        assertEquals("a.mp3", playing(m));
        // With model 1, a finished a.mp3 plays again and is still playing. Further changes go to 3
        // and then back to 0.
        m.changedPlayerPlayModel();
        assertEquals(1, m.getPlayerModel());
        idle(10000);
        assertEquals("a.mp3", playing(m));
        assertTrue(m.isPlaying());
        m.changedPlayerPlayModel();
        assertEquals(3, m.getPlayerModel());
        m.changedPlayerPlayModel();
        assertEquals(0, m.getPlayerModel());

        // Index 2 is gone.mp3, which has no file and no media info: it becomes the current track,
        // but nothing plays.
        m.startPlayMusic(list, 2);
        idle(100);
        assertEquals("gone.mp3", playing(m));
        assertFalse(m.isPlaying());
        m.startPlayMusic(list.subList(0, 2), 0);
        idle(100);
        // With these arguments, playback is still running at 118 s and has paused by 121 s, after
        // which the alarm model reads 0 again.
        m.setPlayerAlarmModel(7, 2);
        assertEquals(7, m.getPlayerAlarmModel());
        idle(118000);
        assertTrue(m.isPlaying());
        idle(3000);
        assertFalse(m.isPlaying());
        assertEquals(0, m.getPlayerAlarmModel());
        // Passing 0 as the second argument leaves the model at 0 even though 5 was asked for.
        m.setPlayerAlarmModel(5, 0);
        assertEquals(0, m.getPlayerAlarmModel());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing true leads to a stop request for MusicPlayerService; destroying the controller
        // built above then leaves the manager with no media player.
        m.unInitialize(activity, true);
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(m.getMediaPlayer() == null);
    }
}
