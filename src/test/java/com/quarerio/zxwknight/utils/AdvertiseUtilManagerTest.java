/*
 * Checks the main screen's ad slots against a remote config served by an in-process HttpServer.
 * The server's address is stored under "remote_config_server" before each test. Each test gets the
 * app to fetch the config, polls until RemoteConfig holds the adSpAS entry, and then builds
 * MainActivity. Outcomes are read from ShadowLog text, and the screen must not finish. setUp also
 * gives each test a new EventBus, and tearDown stops the server.
 */
package com.quarerio.zxwknight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.activity.Ui;
import com.quarerio.zxwknight.models.EventBusBean;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;

/**
 * The ad slots of the main screen, for a user in China, with the remote config the app fetches once
 * the privacy policy is agreed (served here as the config server would). The ad SDKs' stand-ins have
 * no ad, and each slot's own fallback lets the screen go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AdvertiseUtilManagerTest {
    /**
     * The config served by default. The numbers are passed through as they are; a test that needs
     * other slots assigns config before the fetch.
     */
    private static final String CONFIG = "<config><values>"
            + "<adSpAS enable=\"1\" effectCode=\"100\">100</adSpAS>"
            + "<adSp enable=\"1\" effectCode=\"100\"><sppx>100</sppx><cn enable=\"0\">0</cn><tt>100</tt><tx>0</tx></adSp>"
            + "<adSpLI enable=\"1\" effectCode=\"100\"><cn enable=\"0\">0</cn><tt>0</tt><tx>100</tx></adSpLI>"
            + "<adBack enable=\"1\" effectCode=\"100\"><int>0</int><cn enable=\"1\">100</cn><tt>0</tt><tx>100</tx></adBack>"
            + "<adVBK enable=\"1\" effectCode=\"100\"><cn enable=\"0\">0</cn><tt>100</tt><tx>0</tx></adVBK>"
            + "</values></config>";
    /**
     * The handler reads this field on every request, so a test can swap the XML before it triggers
     * the fetch.
     */
    private String config = CONFIG;
    private HttpServer server;
    /**
     * Collects the path of each request, so the first test can assert that exactly one fetch of
     * the config file happened.
     */
    private final StringBuilder requested = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        // The slots' events go to this test's screen only, not to screens earlier tests left subscribed.
        Ui.freshEventBus();
        // Port 0 binds an ephemeral port on loopback. The real port is read back when building the
        // stored address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same config with an exact Content-Length, and the exchange is closed
        // after the body is written.
        server.createContext("/", ex -> {
            requested.append(ex.getRequestURI().getPath());
            byte[] body = config.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The address ends in "/". The app appends the file name to it, as the path asserted later
        // shows.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "remote_config_server",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A delay of 0 frees the port at once for the next test's server.
        server.stop(0);
    }

    /**
     * Joins every captured log line as "tag: msg", so a check can look for text from any tag in
     * one string.
     */
    private static String log() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Twenty rounds of running the main looper and sleeping 25 ms, about half a second, let
     * background threads post their results to the main thread.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void splashFallsThroughToTheListing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First start: agreeing fetches the config.
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.privacy_dialog_sure)).performClick();
        // Up to 100 rounds, about 50 seconds at most, until the fetched config shows an adSpAS
        // value.
        for (int i = 0; i < 100 && RemoteConfig.getInstance().getXmlAdSpAs(app) == null; i++) {
            idle();
        }
        // The single request made so far is for this one config file.
        assertEquals("/a_zipconfig_new_v2_test.xml", requested.toString());
        // Next start: the splash asks Beizi, then TT; neither has an ad, and the splash is hidden.
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both sources report that they have no ad before the splash is checked.
        Ui.waitFor(() -> log().contains("[Adscope] onAdFailedToLoad") && log().contains("no ad for code id"));
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_splash).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vertical_list_view).getVisibility());

        // The back ad (channel side) and the video back ad run and the screen stays.
        ShadowLog.clear();
        // These events trigger the back ad and the video back ad.
        EventBus.getDefault().post(new EventBusBean("LOAD_ADINSERT"));
        EventBus.getDefault().post(new EventBusBean("LOAD_FINISH_AD"));
        Ui.waitFor(() -> log().contains("no ad for position"));
        // Running out of ads must not close the main screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void splashAndBackAdWithoutTheirOwnSlots() throws Exception {
        // The config offers the Beizi splash and the back ad, but not the splash's or the interstitial's slot.
        config = "<config><values>"
                + "<adSpAS enable=\"1\" effectCode=\"100\">100</adSpAS>"
                + "<adBack enable=\"1\" effectCode=\"100\"><int>0</int><cn enable=\"0\">0</cn><tt>0</tt><tx>100</tx></adBack>"
                + "</values></config>";
        Application app = RuntimeEnvironment.getApplication();
        // The flag and a direct getCemoteConfig call stand in for tapping the privacy dialog.
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        RemoteConfig.getInstance().getCemoteConfig(app);
        for (int i = 0; i < 100 && RemoteConfig.getInstance().getXmlAdSpAs(app) == null; i++) {
            idle();
        }
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitFor(() -> log().contains("[Adscope] onAdFailedToLoad"));
        // A further idle lets the splash's fallback work finish before the back-ad event arrives.
        idle();
        EventBus.getDefault().post(new EventBusBean("LOAD_ADINSERT"));
        // The back ad has no slot of its own in this config, and handling that must not log a
        // NullPointerException.
        assertFalse(log(), log().contains("NullPointerException"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void noAdsForAVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.put(app, "agree_privacypolicy", true);
        // The config is still fetched for a VIP user, as the assertion below checks.
        SharePreferenceUtil.put(app, "is_vip", true);
        RemoteConfig.getInstance().getCemoteConfig(app);
        for (int i = 0; i < 100 && RemoteConfig.getInstance().getXmlAdSpAs(app) == null; i++) {
            idle();
        }
        assertNotNull(RemoteConfig.getInstance().getXmlAdSpAs(app));
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventBusBean("LOAD_ADINSERT"));
        EventBus.getDefault().post(new EventBusBean("LOAD_FINISH_AD"));
        idle();
        // No "no ad for" line means no ad source was asked. The splash must still be hidden.
        assertFalse(log(), log().contains("no ad for"));
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_splash).getVisibility());
    }
}
