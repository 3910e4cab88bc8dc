/*
 * Helpers for WeChat login, payment and VIP status, all tied to a server through asynchronous JSON
 * POSTs. A login starts in wechatLogin and WXLogin, returns a code through WXEntryActivity, and
 * requestOpenId then trades that code for an open id. Depending on the operation, that open id
 * goes on to checkPayment or to requestPayInfo, whose order details payHandler hands to WeChat.
 * The outcome of that payment comes back through WXPayEntryActivity. State is shared through
 * stored preferences ("wx_open_id", "is_vip", "orderAlreadyRefresh") and EventBus refresh events
 * that other screens subscribe to.
 */
package com.quarerio.zxwknight.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.PriceBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.LogUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class WXUtil {

    /**
     * Chooses a price bean from remote config. When the price switch reads "1", new users get P1
     * and everyone else P0; for any other switch value, P0 is used for all users. The bean's
     * current value is parsed and multiplied by 100, so "30" returns 3000. A missing bean returns
     * 3000 as it stands, and a non-numeric current value makes parseInt throw
     * NumberFormatException.
     */
    private int getPrice (Context context){
        int price = 0;
        if (RemoteConfig.getInstance().getXmlpriceEnable(context).equals("1")){
            if (CommonUtil.isNewUser(context)){
                PriceBean priceBean = RemoteConfig.getInstance().getXmlshowP1(context);
                if (priceBean == null){
                    return 3000;
                } else {
                    price = Integer.parseInt(priceBean.getCurrent());
                }
            } else {
                PriceBean priceBean = RemoteConfig.getInstance().getXmlshowP0(context);
                if (priceBean == null){
                    return 3000;
                } else {
                    price = Integer.parseInt(priceBean.getCurrent());
                }
            }
        } else {
            PriceBean priceBean = RemoteConfig.getInstance().getXmlshowP0(context);
            if (priceBean == null){
                return 3000;
            } else {
                price = Integer.parseInt(priceBean.getCurrent());
            }
        }
        return price * 100;
    }

    /**
     * Shows a confirmation dialog before login. is_vip only picks which message text is shown.
     * Confirming calls WXLogin, and cancel just closes the dialog.
     */
    public void wechatLogin (final Context context, boolean is_vip){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.wechat_login_title);
        if (is_vip) {
            dialog.setMessage(R.string.wechat_login_msg);
        } else {
            dialog.setMessage(R.string.wechat_login_msg1);
        }
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WXLogin(context);
            }
        });
        dialog.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }

    /**
     * Sends an authorization request through the WeChat app. The answer arrives later in
     * WXEntryActivity.onResp, not here.
     */
    public void WXLogin(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The app is registered before sendReq so that the request is tied to this app id.
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state unchanged in its response, which lets a receiver match the
        // reply to this request.
        req.state = "unzip_login";
        api.sendReq(req);
    }

    /**
     * Exchanges an authorization code for an open id, saves it as "wx_open_id", then continues by
     * operationSource. "restore" checks payment with a toast, "loginBeforeBuy" requests an order
     * priced by getPrice, and "qrcode" and "login" check payment silently. Any other source only
     * saves the id and shows the success toast.
     */
    public void requestOpenId(final Context context, String code, final String operationSource) {
        /*
         * code; 微信授权码
         * */
        JSONObject paramObject = new JSONObject();
        LogUtil.d("requesting open id...");
        paramObject.put("code", code);
        OkHttpUtils
                .postString()
                .tag(this)
                .url("https://pay.example/api/v1/wechat/access")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(paramObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure logs WeChat_Login_Fail with the exception message
                        // and also shows that message in a toast.
                        MobclickAgent.onEvent(context, "WeChat_Login_Fail",  "error = " +  e.getMessage() );
                        BToast.showToast(context, context.getString(R.string.wechat_login_failed) + e.getMessage(), 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject parseObject = JSON.parseObject(response);
                        // The body's own "code" field is the status: 0 means success, and any
                        // other number is logged and shown to the user.
                        int status = parseObject.getIntValue("code");
                        // data is read before the status check, but it is only dereferenced on the
                        // success path.
                        JSONObject dataObject = parseObject.getJSONObject("data");
                        if (status == 0) {
                            String openId = (String) dataObject.get("openid");
                            SharePreferenceUtil.put(context, "wx_open_id", openId);
                            BToast.showToast(context, R.string.wechat_login_success, 2000);
                            if (operationSource.equals("restore")) {
                                checkPayment(context, openId, true);
                            } else if (operationSource.equals("loginBeforeBuy")) {
                                requestPayInfo(context,openId, getPrice(context));
                            } else if (operationSource.equals("qrcode")) {
                                checkPayment(context, openId, false);
                            } else if (operationSource.equals("login")){
                                checkPayment(context, openId, false);
                            }
                        } else {
                            MobclickAgent.onEvent(context, "WeChat_Login_Fail", "response = " + status);
                            BToast.showToast(context, context.getString(R.string.wechat_login_failed) + status, 5000);
                        }
                    }
                });
    }

    /**
     * Asks the server whether openId has paid; status 0 means yes. Both "is_vip" and
     * "orderAlreadyRefresh" are overwritten with the result, so a non-zero status clears VIP
     * locally. Transport errors do nothing and leave the stored flags as they were.
     */
    public void checkPayment (final Context context, String openId, final boolean isToast){
        JSONObject paramObject = new JSONObject();
        // This endpoint takes the open id under the "code" key.
        paramObject.put("code", openId);
        OkHttpUtils
                .postString()
                .tag(this)
                .url("https://pay.example/api/v1/wechat/query")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(paramObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        boolean is_vip = false;
                        int status = JSON.parseObject(response).getIntValue("code");
                        if (status == 0){
                            is_vip = true;
                        }
                        int message = is_vip ? R.string.wechat_pay_restore_success : R.string.wechat_pay_restore_failed;
                        SharePreferenceUtil.put(context, "is_vip", is_vip);
                        SharePreferenceUtil.put(context, "orderAlreadyRefresh",is_vip);
                        if (isToast) {
                            BToast.showToast(context, message, 0);
                        }
                        // Posted after every parsed response, whether VIP was granted or not.
                        EventBus.getDefault().post(new EventBusBean("REFRESH_SIDESLIP"));
                    }
                });
    }

    /**
     * Requests a payment order for amount. Status 0 passes the returned fields to payHandler.
     * Status 3001 counts the user as already paid: it sets is_vip, shows the repeat-purchase toast
     * and posts VIP_REFRESH. Any other status calls DialogUtil.weChatPurchaseFailDialog with the
     * open id and toasts the status.
     */
    public void requestPayInfo(final Context context, String openId, int amount) {
        JSONObject paramObject = new JSONObject();
        paramObject.put("code", openId);
        paramObject.put("amount", amount);
        OkHttpUtils
                .postString()
                .tag(this)
                .url("https://pay.example/api/v1/wechat/pay")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(paramObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        BToast.showToast(context, context.getString(R.string.wechat_pay_failed) + e.getMessage(), 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject parseObject = JSON.parseObject(response);
                        int status = parseObject.getIntValue("code");
                        JSONObject dataObject = parseObject.getJSONObject("data");
                        if (status == 0) {
                            JSONObject infoObject = dataObject.getJSONObject("info");
                            // appId comes from the constant, not from the response. The other
                            // fields are cast to String, so a non-string value in info would throw
                            // ClassCastException.
                            String appid = "YOUR_WECHAT_APP_ID";
                            String partnerId = (String)infoObject.get("partnerid");
                            String prepayId = (String)infoObject.get("prepayid");
                            String nonceStr = (String)infoObject.get("noncestr");
                            String tempstamp = (String)infoObject.get("timestamp");
                            String packageStr = (String)infoObject.get("package");
                            String sign = (String)infoObject.get("sign");
                            payHandler(context, appid, partnerId, prepayId, nonceStr, tempstamp, packageStr, sign);
                        } else if (status == 3001) {
                            String desc = (String) dataObject.get("desc");
                            SharePreferenceUtil.put(context, "is_vip", true);
                            BToast.showToast(context, context.getString(R.string.wechat_pay_repeat) + status, 1);
                            EventBus.getDefault().post(new EventBusBean("VIP_REFRESH"));
                        }
                        else {
                            DialogUtil.weChatPurchaseFailDialog(context, openId);
                            String messageError = (String) dataObject.get("errmsg");
                            BToast.showToast(context, context.getString(R.string.wechat_pay_failed) + status, 1);
                        }
                    }
                });
    }

    /**
     * Builds and sends the PayReq on a new thread. The result arrives asynchronously in
     * WXPayEntryActivity.onResp, which then calls checkPayment.
     */
    private void payHandler(final Context context, final String appid, final String partnerId, final String prepayId, final String nonceStr, final String tempstamp, final String packageStr, final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");               // 将该app注册到微信
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageStr;
                request.nonceStr = nonceStr;
                request.timeStamp = tempstamp;
                request.sign = sign;
                msgApi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * For VIP users the dialog offers cancel and OK. OK clears the saved open id, sets is_vip
     * false, posts VIP_REFRESH and shows the logout toast. Other users get only OK, which just
     * closes the dialog.
     */
    public void wechatNotLogin (final Context context, boolean is_vip){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.wechat_not_login_title);
        if (is_vip) {
            dialog.setMessage(R.string.wechat_not_login_msg);
            dialog.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            dialog.setMessage(R.string.wechat_isnot_login_msg);
        }
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(is_vip){
                    SharePreferenceUtil.put(context, "wx_open_id", "");
                    SharePreferenceUtil.put(context, "is_vip", false);
                    EventBus.getDefault().post(new EventBusBean("VIP_REFRESH"));
                    BToast.showToast(context, R.string.login_out, 2000);
                }
            }
        });
        dialog.create().show();
    }

    /**
     * Posts the open id under the "openid" key. Every callback is empty, so the reply and any
     * error are ignored and nothing is stored.
     */
    public void requestWechatHttp (String openid){
        JSONObject paramObject = new JSONObject();
        paramObject.put("openid", openid);
        OkHttpUtils
                .postString()
                .tag(this)
                .url("https://files.example/api/v1/zip/logout")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(paramObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }
}
