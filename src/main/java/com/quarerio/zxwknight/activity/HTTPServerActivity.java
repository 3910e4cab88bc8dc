/*
 * Shows and toggles an HTTP server held by the ServerManager singleton. The switch starts or stops
 * the server, and the manager reports back through the ServerListener callbacks. Those callbacks
 * update the switch, the address text, the message, the copy button and the keep-screen-on flag.
 * initView registers this activity as the listener and replays the server's current state, so the
 * screen matches a server started earlier. onDestroy clears the listener.
 */
package com.quarerio.zxwknight.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.httpserver.ServerManager;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.umeng.analytics.MobclickAgent;

/**
 * HTTPServer
 *
 */
public class HTTPServerActivity extends BaseActivity implements ServerManager.ServerListener{
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null until then.
     */
    @BindView(R.id.checkbox)
    Switch mOpenSwitch;
    @BindView(R.id.ip_tv)
    TextView mIpTv;
    @BindView(R.id.port_tv)
    TextView mPortTv;
    @BindView(R.id.message_tv)
    TextView mMessageTv;
    @BindView(R.id.http_service_button)  Button button;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http);
        ButterKnife.bind(this);
        setTitleTv(R.string.http_server);
        setSampleTitleBar();
        initView();
    }


    private void initView(){
        ServerManager.getInstance().setServerListener(this);
        // The port is read from the "http_server_port" preference with a default of 10000 and is
        // only displayed here.
        int localPort = (int) SharePreferenceUtil.get(this,"http_server_port",10000);
        mPortTv.setText(""+localPort);
        // Replays the current state through the same callbacks, so reopening the screen while the
        // server runs shows it as on with its address.
        if (ServerManager.getInstance().isRunning()){
            onServerStart(ServerManager.getInstance().getmIp());
        }else {
            onServerStop();
        }
        // Attached after the replay above, so the setChecked calls inside onServerStart or
        // onServerStop do not start or stop the server during setup.
        mOpenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The decision uses the server's running state, not isChecked: any change while
                // stopped tries to start, and any change while running stops.
                if (!ServerManager.getInstance().isRunning()){
                    int type = CommonUtil.getNetworkAvailableType(HTTPServerActivity.this);
                    // Only network type 0 may start the server; any other value shows the
                    // please_connect_wifi toast and turns the switch back off.
                    if (type != 0){
                        BToast.showToast(HTTPServerActivity.this, R.string.please_connect_wifi,
                                1);
                        mOpenSwitch.setChecked(false);
                    }else {
                        ServerManager.getInstance().startServer();
                    }
                }else {
                    ServerManager.getInstance().stopServer();
                }
            }
        });
        mPortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The dialog receives the port TextView, so it can write a chosen port into it.
               DialogUtil.showPortDialog(HTTPServerActivity.this,mPortTv);
            }
        });
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label",mIpTv.getText()));
                BToast.showToast(HTTPServerActivity.this,R.string.copy_success1,2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the singleton would keep calling into a destroyed activity.
        ServerManager.getInstance().setServerListener(null);
    }

    @Override
    public void onServerStart(String ip) {
        MobclickAgent.onEvent(this,"WiFi_Transmittal_Open");
        mOpenSwitch.setChecked(true);
        mIpTv.setText("http://"+ip);
        mIpTv.setVisibility(View.VISIBLE);
        mMessageTv.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        // Keeps the screen on for this window and for MainActivity.instance; onServerStop clears
        // both, and MainActivity.instance must be non-null in both.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MainActivity.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //常亮

    }

    @Override
    public void onServerError(String msg) {
        // Only reports the error; the switch and views keep their state.
        BToast.showToast(this, msg, 3000);
    }

    @Override
    public void onServerStop() {
        // Hides the address, message and copy button that onServerStart showed, and resets the
        // switch to match.
        mOpenSwitch.setChecked(false);
        mIpTv.setVisibility(View.GONE);
        mMessageTv.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //解除常亮
        MainActivity.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
