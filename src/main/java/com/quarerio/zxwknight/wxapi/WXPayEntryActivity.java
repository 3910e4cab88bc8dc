/*
 * Receives WeChat Pay results, records them as analytics events and shows a success or failure
 * toast. onCreate and onNewIntent both pass their intent to handleIntent, which calls onResp.
 * onResp reads the purchase origin from the "source" preferences file and uses it as an event
 * label. On success it also schedules a background checkPayment, so the stored VIP flag is
 * refreshed from the server.
 */
package com.quarerio.zxwknight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;
    /**
     * The purchase origin is read again on each response and is used only as an analytics label.
     */
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntry", "onPayFinish, errCode = " + resp.errCode);

        // Mode 0 is MODE_PRIVATE. A missing key yields an empty label.
        SharedPreferences sp = getSharedPreferences("source", 0);
        source = sp.getString("source","");

        // Only pay results are handled. Any other response type leaves the activity open, because
        // finish sits inside this branch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0){
                String remoteConfig_tpp = (String) SharePreferenceUtil.get(this, "Remote_Config_tpp", "0");
                MobclickAgent.onEvent(this, "Purchase_Success", source);
                MobclickAgent.onEvent(this, "Purchase_Success_tpp", remoteConfig_tpp);
                MobclickAgent.onEvent(this, "Purchase_Success_Model", Build.BRAND);

                // The launch count is stored as a string, and the text "null" is its default when
                // it was never saved.
                String startAppNumber = (String)SharePreferenceUtil.get(getApplicationContext(), "Start_App_Number", "null");
                MobclickAgent.onEvent(this, "Purchase_Success_BuyTime", CommonUtil.getBuyVipTime(this));
                MobclickAgent.onEvent(this, "Purchase_Success_BuyCount", startAppNumber);

                BToast.showToast(this,"支付成功", 2000);
                // The task runs on the Timer's own thread one second later. It uses the
                // application context because this activity finishes right after scheduling it.
                final TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        String wx_open_id = (String) SharePreferenceUtil.get(MyApplication.getContext(), "wx_open_id", "");
                        // Without a saved open id there is nothing to query, so the check is
                        // skipped. Passing false suppresses checkPayment's toast.
                        if (!TextUtils.isEmpty(wx_open_id)) {

                            new WXUtil().checkPayment(MyApplication.getContext(),wx_open_id ,false);
                        }
                    }
                };
                Timer timer = new Timer();
                timer.schedule(timerTask, 1000);
            } else {
                // The reason prefix is joined to the origin. For example, a cancel from source
                // "sidebar" logs "UserCancel--sidebar", and codes not listed log the bare source.
                if (resp.errCode == -2) {
                    MobclickAgent.onEvent(this, "Purchase_Failed", "UserCancel--" + source);
                } else if (resp.errCode == -3) {
                    MobclickAgent.onEvent(this, "Purchase_Failed","SentFailed--" +  source);
                } else if (resp.errCode == -5) {
                    MobclickAgent.onEvent(this, "Purchase_Failed", "Unsupport--" + source);
                } else {
                    MobclickAgent.onEvent(this, "Purchase_Failed", source);
                }
                BToast.showToast(this,"支付失败", 2000);
            }
            finish();
        }
    }
}
