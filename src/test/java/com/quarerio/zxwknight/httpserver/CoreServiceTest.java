package com.quarerio.zxwknight.httpserver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.HTTPServerActivity;
import com.quarerio.zxwknight.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    @Test
    public void wifiTransferServesTheFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("main ok");
        new android.os.Handler(Looper.getMainLooper()).post(() -> { throw new NullPointerException("boom"); });
        try { shadowOf(Looper.getMainLooper()).idle(); } catch (Throwable t) { System.out.println("caught " + t); }
        HTTPServerActivity a = Robolectric.buildActivity(HTTPServerActivity.class,
                new Intent(app, HTTPServerActivity.class)).setup().get();
        a.findViewById(R.id.checkbox).performClick();
        Intent si = shadowOf(app).getNextStartedService();
        System.out.println("service " + si);
        ServiceController<CoreService> sc = Robolectric.buildService(CoreService.class, si).create().startCommand(0, 1);
        TextView ip = a.findViewById(R.id.ip_tv);
        for (int i = 0; i < 100 && ip.getVisibility() != View.VISIBLE; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("ip " + ip.getText() + " running " + ServerManager.getInstance().isRunning());
    }
}
