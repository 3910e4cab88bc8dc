/*
 * Android Service that builds an AndServer web server in onCreate and starts it from
 * onStartCommand. Server events arrive through the listener and are passed on to ServerManager
 * with this service as context; a start also reports the host address and port. The service is
 * started, not bound, and the server runs until onDestroy shuts it down.
 */
package com.quarerio.zxwknight.httpserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Runs the Wi-Fi transfer web server on the port of preference http_server_port (default
 * 10000) and tells ServerManager when it starts ("address:port"), fails or stops.
 */
public class CoreService extends Service {
    private Server mServer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The stored value is cast to int, so the preference must hold an Integer; the port is
        // read once here, so a new value applies only when the service is created again.
        final int port = (int) SharePreferenceUtil.get(this, "http_server_port", 10000);
        // Building only configures the server with a 10 second timeout; the socket is opened by
        // startup in onStartCommand.
        mServer = AndServer.serverBuilder(this)
                .port(port)
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        // Sends host:port, for instance the Wi-Fi IPv4 address followed by :10000
                        // with the default port.
                        ServerManager.onServerStart(CoreService.this, getHostAddress() + ":" + port);
                    }

                    @Override
                    public void onStopped() {
                        ServerManager.onServerStop(CoreService.this);
                    }

                    @Override
                    public void onException(Exception e) {
                        ServerManager.onServerError(CoreService.this, e.getMessage());
                    }
                })
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every startService call, so this check keeps a running server
        // from being started twice.
        if (!mServer.isRunning()) {
            mServer.startup();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and this method again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stopping the server here leads to the onStopped callback that tells ServerManager.
        mServer.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The IPv4 address of the Wi-Fi interface, else the first IPv4 address that is not the loopback one. */
    private static String getHostAddress() {
        // Holds the first non-loopback IPv4 address met, used when no interface whose name starts
        // with wlan has one.
        String fallback = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        if (ni.getName().startsWith("wlan")) {
                            return address.getHostAddress();
                        }
                        if (fallback == null) {
                            fallback = address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // With no usable interface, or when listing interfaces throws, the loopback address is
        // returned.
        return fallback != null ? fallback : "127.0.0.1";
    }
}
