/*
 * Receives the WeChat login result and forwards the authorization code to one of three screens.
 * onCreate hands the launching intent to handleIntent, which calls back onResp. onResp reads the
 * "Loging_WX_User" preference to pick the destination, passes the code along, and then finishes.
 */
package com.quarerio.zxwknight.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.activity.QrCodeTransferActivity;
import com.quarerio.zxwknight.utils.LogUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The true argument asks the SDK to check the calling app's signature.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.handleIntent(getIntent(), this);
	}
	@Override
	public void onReq(BaseReq req) {

	}


	@Override
	public void onResp(BaseResp resp) {
		Log.d("onResp",  "onResp: " + resp.errCode);
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			// A successful result is handled as a login result, so the cast needs resp to be a
			// SendAuth.Resp. The value sent on under "wx_open_id" is this authorization code, not
			// an open id.
			String code = ((SendAuth.Resp) resp).code;
			// The stored value defaults to "VIP" when it was never set. A value matching none of
			// the three branches starts no screen.
			String loginType = (String)SharePreferenceUtil.get(this, "Loging_WX_User", "VIP");
			if (loginType.equals("VIP")){
				Intent intent = new Intent(this, BuyActivity.class);
				intent.putExtra("BayActivity_source", "WXEntry");
				intent.putExtra("wx_open_id", code);
				startActivity(intent);
			} else if (loginType.equals("MAIN")){
				Intent intent = new Intent(this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
				// delivers this intent through onNewIntent, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("BayActivity_source", "WXEntry");
				intent.putExtra("wx_open_id", code);
				startActivity(intent);
			} else if (loginType.equals("QR")) {
				Intent intent = new Intent(this, QrCodeTransferActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("wx_open_id", code);
				startActivity(intent);
			}
			LogUtil.d("auth code received");
		}
		// Runs for every error code, so this screen never stays open after a callback.
		finish();

	}
}
