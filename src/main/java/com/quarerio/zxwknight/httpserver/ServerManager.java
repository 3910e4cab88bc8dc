/*
 * Tracks whether the embedded HTTP server service is running and relays its lifecycle events to
 * one listener through a broadcast round trip. The service side calls the static onServerStart,
 * onServerError or onServerStop with any Context, which sends an intent on ACTION carrying a
 * command code and an optional message. The single ServerManager instance registers as a receiver
 * when it is first created, decodes that intent in onReceive, updates isRunning and mIp, then
 * calls the listener. startServer and stopServer only start or stop the CoreService intent, so
 * state changes arrive later through the broadcast, not from those calls.
 */
package com.quarerio.zxwknight.httpserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quarerio.zxwknight.application.MyApplication;

public class ServerManager extends BroadcastReceiver {
    /**
     * Set true on a start command and false on a stop command; an error command leaves it
     * unchanged.
     */
    private boolean isRunning;
    /**
     * Holds the message of the last start command; empty until one arrives.
     */
    private String mIp = "";
    private Context mContext;
    private Intent mService;

    private ServerListener mServerListener;
    /**
     * Shared by the sender methods and the receiver's filter, so both sides must use the same
     * string.
     */
    private static final String ACTION = "com.yanzhenjie.andserver.receiver";
    private static final String CMD_KEY = "CMD_KEY";
    private static final String MESSAGE_KEY = "MESSAGE_KEY";
    /**
     * Command codes are 1, 2 and 4; an intent without a code reads as 0 in onReceive, matches no
     * case and is ignored.
     */
    private static final int CMD_VALUE_START = 1;
    private static final int CMD_VALUE_ERROR = 2;
    private static final int CMD_VALUE_STOP = 4;
    private static ServerManager mInstance;

    /**
     * Registering in the constructor makes the receiver live as soon as getInstance first returns;
     * unRegister undoes it.
     */
    private ServerManager() {
        mContext = MyApplication.getContext();
        mService = new Intent(mContext, CoreService.class);

        register();
    }

    public static ServerManager getInstance() {
        if (mInstance == null) {
            mInstance = new ServerManager();
        }
        return mInstance;
    }

    public void setServerListener(ServerListener serverListener) {
        this.mServerListener = serverListener;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public String getmIp() {
        return mIp;
    }

    /**
     * Usable from any Context; the manager's state changes only when the broadcast is delivered to
     * onReceive.
     */
    public static void onServerStart(Context receiver, String message) {
        sendBroadcast(receiver, CMD_VALUE_START, message);
    }

    public static void onServerError(Context receiver, String message) {
        sendBroadcast(receiver, CMD_VALUE_ERROR, message);
    }

    public static void onServerStop(Context receiver) {
        sendBroadcast(receiver, CMD_VALUE_STOP);
    }

    private static void sendBroadcast(Context receiver, int cmd) {
        sendBroadcast(receiver, cmd, null);
    }

    private static void sendBroadcast(Context receiver, int cmd, String message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(CMD_KEY, cmd);
        intent.putExtra(MESSAGE_KEY, message);
        receiver.sendBroadcast(intent);
    }

    private void register() {
        IntentFilter filter = new IntentFilter(ACTION);
        mContext.registerReceiver(this, filter);
    }

    public void unRegister() {
        mContext.unregisterReceiver(this);
    }

    public void startServer() {
        mContext.startService(mService);
    }

    public void stopServer() {
        mContext.stopService(mService);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            int cmd = intent.getIntExtra(CMD_KEY, 0);
            switch (cmd) {
                case CMD_VALUE_START: {
                    String ip = intent.getStringExtra(MESSAGE_KEY);
                    isRunning = true;
                    // The message becomes the value getmIp returns, and may be null if the sender
                    // passed none.
                    mIp = ip;
                    // The listener may be unset; the fields are still updated either way.
                    if (mServerListener != null) mServerListener.onServerStart(ip);
                    break;
                }
                case CMD_VALUE_ERROR: {
                    String error = intent.getStringExtra(MESSAGE_KEY);
                    if (mServerListener != null) mServerListener.onServerError(error);
                    break;
                }
                // Stop clears the running flag but keeps the last mIp.
                case CMD_VALUE_STOP: {
                    isRunning = false;
                    if (mServerListener != null) mServerListener.onServerStop();
                    break;
                }
            }
        }
    }

    public interface ServerListener {
        void onServerStart(String ip);

        void onServerError(String errorMsg);

        void onServerStop();
    }
}
