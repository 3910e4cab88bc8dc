/*
 * Builds the VIP purchase screen, prices it from remote config and routes every button to a WeChat
 * login, pay, restore, logout or account-cancel flow. initView reads the stored is_vip flag to
 * pick which block of the included layout is visible, then calls vipPriceSetting, which fills the
 * price field later sent to WXUtil.requestPayInfo. Login and payment results come back in two
 * ways: a second launch carrying a wx_open_id extra (onNewIntent), and a VIP_REFRESH event on
 * EventBus that re-applies the VIP layout. The activity registers with EventBus before inflating
 * and unregisters in onDestroy.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.BuyRecyclerAdapter;
import com.quarerio.zxwknight.databinding.ActivityBuyBinding;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.PriceBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.wxapi.WXUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

public class BuyActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBuyBinding binding;
    private IWXAPI api;
    /**
     * Amount passed to requestPayInfo, a hundredfold of the displayed price. It starts at 3000 and
     * vipPriceSetting overwrites it whenever it finds a price bean or falls back to its default.
     */
    private int price = 3000;
    /**
     * Caller tag read from the "BayActivity_source" extra. It is attached to the analytics events
     * and saved before a purchase; when absent it is null, and string concatenation then writes
     * the text "null".
     */
    private String source;

    @Override
    protected void onCreate(final android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before initView assigns binding, so onEventBus guards against a
        // null binding.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        source = intent.getStringExtra("BayActivity_source");
        // VIP status is read from local preferences only; the same check is repeated in onClick
        // and onEventBus so each sees the latest stored value.
        boolean is_vip = (boolean) SharePreferenceUtil.get(BuyActivity.this, "is_vip", false);
        binding = DataBindingUtil.setContentView(BuyActivity.this, R.layout.activity_buy);
        // This branch pair is duplicated in onEventBus; keep both in step when changing the VIP
        // layout.
        if (is_vip) {
            binding.buyInclude.buyRelative.setVisibility(View.INVISIBLE);
            binding.buyInclude.buyVipText.setVisibility(View.VISIBLE);

            binding.buyLinearBackground.setBackgroundResource(R.mipmap.buy_background);
            // The background image chosen here is later replaced twice: by the locale check and
            // then by the last branch of this method.
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back_en);
        } else {
            binding.buyInclude.buyRelative.setVisibility(View.VISIBLE);
            binding.buyInclude.buyVipText.setVisibility(View.GONE);
            binding.buyLinearBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back);
        }
        binding.buyInclude.buyClickText1.setOnClickListener(this);
        binding.buyInclude.buyClickText2.setOnClickListener(this);
        binding.buyInclude.buyClickText3.setOnClickListener(this);
        binding.buyInclude.buyClickText4.setOnClickListener(this);
        binding.buyInclude.buyClickText5.setOnClickListener(this);
        binding.buyInclude.buyClickText6.setOnClickListener(this);
        binding.buyTextBuy.setOnClickListener(this);
        binding.buyImageBack.setOnClickListener(this);
        // setFlags replaces the paint's whole flag set with strike-through, which drops
        // anti-aliasing; the next line turns anti-aliasing back on.
        binding.buyInclude.buyText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.buyInclude.buyText2.getPaint().setAntiAlias(true);
        // Grid of four columns per row for the adapter's items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        BuyRecyclerAdapter adapter = new BuyRecyclerAdapter(BuyActivity.this);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.buyRecycler.setLayoutManager(layoutManager);
        binding.buyRecycler.setAdapter(adapter);
        // The WeChat API handle is registered with the app id before any button can reach the
        // WeChat flows below.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // 定价设置
        vipPriceSetting();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage().toLowerCase();
        if (language.endsWith("zh")) {
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back);
        } else {
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back_en);
        }
        // Started here and stopped in onDestroy.
        binding.buyInclude.buyScanning.start();
        // This last branch decides the final top image and the system bar colour, overriding the
        // images set above. Both the remote switch and the stored is_first_app flag must be true
        // for the new-year variant.
        boolean isAutoVip = CommonUtil.isVIPBackgroundWitch(BuyActivity.this);
        boolean is_first_app = (boolean) SharePreferenceUtil.get(this, "is_first_app", false);
        if (isAutoVip && is_first_app) {
            initSystemBar(this,R.color.buy_new_year_titlebar);
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back_new_year);
        }else {
            initSystemBar(this,R.color.buy_systemBar);
            binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back);
        }
    }

    //二次调起
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A second launch of this activity that carries a non-empty open id resumes the
        // login-before-buy flow; launches without one are ignored here.
        String open_id = intent.getStringExtra("wx_open_id");
        if (!TextUtils.isEmpty(open_id)) {
            new WXUtil().requestOpenId(this, open_id, "loginBeforeBuy");
        }
    }

    @Override
    public void onClick(View view) {
        // Read on every click, so a purchase or cancellation made since the screen opened is
        // reflected.
        boolean is_vip = (boolean) SharePreferenceUtil.get(BuyActivity.this, "is_vip", false);
        switch (view.getId()) {
            case R.id.buy_click_text1:
                //  微信购买
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "WeChat" + "--" + source);
                // The caller tag is kept in a separate "source" preference file, written
                // asynchronously by apply, before the login or payment starts.
                SharedPreferences sharedPreferences = getSharedPreferences("source", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("source", source);
                edit.apply();
                MobclickAgent.onEvent(BuyActivity.this, "Click_Purchase", source);
                if (is_vip) {
                    BToast.showToast(BuyActivity.this, R.string.wechat_pay_repeat, 2000);
                } else {
                    // 先登录后支付
                    String open_id = (String) SharePreferenceUtil.get(BuyActivity.this, "wx_open_id", "");
                    // No stored open id means the user has not logged in: the "VIP" marker is
                    // stored, then login starts with true as its flag. Otherwise payment is
                    // requested at once with the price set by vipPriceSetting.
                    if (TextUtils.isEmpty(open_id)) {
                        SharePreferenceUtil.put(BuyActivity.this, "Loging_WX_User", "VIP");
                        new WXUtil().wechatLogin(this, true);
                    } else {
                        // 直接支付
                        new WXUtil().requestPayInfo(this, open_id, price);
                    }
                }
                break;

            case R.id.buy_click_text2:
                //微信联系我们
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "ContactWechatUs" + "--" + source);
                DialogUtil.showContactusDialog(BuyActivity.this);
                break;

            case R.id.buy_click_text3:
                //隐私政策
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "Privacy" + "--" + source);
                Intent intent = new Intent(BuyActivity.this, WebActivity.class);
                Locale locale = getResources().getConfiguration().locale;
                String language = locale.getLanguage().toLowerCase();
                if (language.endsWith("zh")) {
                    // Both branches set the same privacy_or_agreement value; only the page URL
                    // depends on whether the language code ends in "zh".
                    intent.putExtra("url", "file:///android_res/raw/privacy.html");
                    intent.putExtra("privacy_or_agreement", "privacy");
                } else {
                    intent.putExtra("url", "file:///android_res/raw/privacy_en.html");
                    intent.putExtra("privacy_or_agreement", "privacy");
                }
                startActivity(intent);
                break;

            case R.id.buy_click_text4:
                //用户协议
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "user_terms" + "--" + source);
                Intent intent1 = new Intent(BuyActivity.this, WebActivity.class);
                Locale locale1 = getResources().getConfiguration().locale;
                String language1 = locale1.getLanguage().toLowerCase();
                if (language1.endsWith("zh")) {
                    intent1.putExtra("url", "file:///android_res/raw/user_terms.html");
                    intent1.putExtra("privacy_or_agreement", "agreement");
                } else {
                    intent1.putExtra("url", "file:///android_res/raw/user_terms.html");
                    intent1.putExtra("privacy_or_agreement", "agreement");
                }
                startActivity(intent1);
                break;

            case R.id.buy_click_text5:
                //退出登录
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "QuitWechatLogin" + "--" + source);
                String wx_open_id = (String) SharePreferenceUtil.get(BuyActivity.this, "wx_open_id", "");
                // wechatNotLogin is always called; the flag tells it whether an open id is
                // currently stored.
                if (!TextUtils.isEmpty(wx_open_id)) {
                    // 已登录
                    new WXUtil().wechatNotLogin(BuyActivity.this, true);
                } else {
                    // 未登录
                    new WXUtil().wechatNotLogin(BuyActivity.this, false);
                }
                break;

            case R.id.buy_click_text6:
                //取消登录
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "WechatCancellation" + "--" + source);
                String openId = (String) SharePreferenceUtil.get(BuyActivity.this, "wx_open_id", "");
                // With no stored open id there is nothing to cancel, so only an informational
                // dialog with an OK button is shown.
                if (TextUtils.isEmpty(openId)) {
                    AlertDialog.Builder cancel_wechat_login = new AlertDialog.Builder(BuyActivity.this);
                    cancel_wechat_login.setTitle(R.string.wechat_cancellation_login_title);
                    cancel_wechat_login.setMessage(R.string.wechat_cancellation_login_mes1);
                    cancel_wechat_login.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    cancel_wechat_login.create().show();
                } else {
                    AlertDialog.Builder cancel_wechat_login = new AlertDialog.Builder(BuyActivity.this);
                    cancel_wechat_login.setTitle(R.string.wechat_cancellation_login_title);
                    cancel_wechat_login.setMessage(R.string.wechat_cancellation_login_msg);
                    cancel_wechat_login.setPositiveButton(R.string.wechat_determine_cancellation_login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirmation the stored open id is cleared and is_vip is set
                            // false before requestWechatHttp is sent the open id captured when the
                            // dialog was built. The screen's VIP layout is not redrawn here.
                            SharePreferenceUtil.put(BuyActivity.this, "wx_open_id", "");
                            SharePreferenceUtil.put(BuyActivity.this, "is_vip", false);
                            new WXUtil().requestWechatHttp(openId);
                        }
                    });
                    cancel_wechat_login.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    });
                    cancel_wechat_login.create().show();
                }
                break;

            case R.id.buy_text_buy:
                //微信恢复
                MobclickAgent.onEvent(this, "VIP_Buy_Click", "RecoverVip");
                // Restore mirrors the purchase flow, except that login starts with false and a
                // logged-in user gets checkPayment instead of a new payment.
                if (is_vip) {
                    BToast.showToast(BuyActivity.this, R.string.wechat_pay_repeat, 1);
                } else {
                    // 先检查是否登录
                    String openId_rec = (String) SharePreferenceUtil.get(BuyActivity.this, "wx_open_id", "");
                    if (TextUtils.isEmpty(openId_rec)) {
                        //去登录
                        SharePreferenceUtil.put(BuyActivity.this, "Loging_WX_User", "VIP");
                        new WXUtil().wechatLogin(this, false);
                    } else {
                        // 会员状态校验
                        new WXUtil().checkPayment(this, openId_rec, true);
                    }
                }
                break;

            case R.id.buy_image_back:
                // 返回
                onBackPressed();
                break;
        }
    }

    /**
     * Sets price and the price text from a PriceBean. When the remote switch is "1", users that
     * CommonUtil.isNewUser reports as new get P1 and others get P0; any other switch value always
     * uses P0. getCurrent must parse as a whole number: "30" gives price 3000 and text
     * buy_vip_text1 followed by 30.
     */
    private void vipPriceSetting() {
        // 根据远程配置获取价格
        String xmlpriceEnable = RemoteConfig.getInstance().getXmlpriceEnable(BuyActivity.this);
        // If the switch is "1" but the chosen bean is null, nothing here runs, so price keeps its
        // 3000 starting value and the layout's own text stays.
        if (xmlpriceEnable.equals("1")) {
            // 区分新用户和老用户
            boolean sixMonth = CommonUtil.isNewUser(this);
            if (sixMonth) {
                // 新用户，使用xmlshowP1
                PriceBean xmlshowP1 = RemoteConfig.getInstance().getXmlshowP1(BuyActivity.this);
                if (xmlshowP1 != null) {
                    // A promote value that is null or "0" hides the promotion line. Any other
                    // value shows it; its text is replaced by desc only when the language code
                    // ends in "zh" and desc is non-empty, otherwise the layout's text stays.
                    if (xmlshowP1.getPromote() == null) {
                        binding.buyInclude.promoteShow.setVisibility(View.GONE);
                    } else if (xmlshowP1.getPromote().equals("0")) {
                        binding.buyInclude.promoteShow.setVisibility(View.GONE);
                    } else {
                        Locale locale1 = getResources().getConfiguration().locale;
                        String language1 = locale1.getLanguage().toLowerCase();
                        if (language1.endsWith("zh") && !TextUtils.isEmpty(xmlshowP1.getDesc())) {
                            binding.buyInclude.promoteShow.setText(xmlshowP1.getDesc());
                        }
                        binding.buyInclude.promoteShow.setVisibility(View.VISIBLE);
                    }
                    price = Integer.parseInt(xmlshowP1.getCurrent()) * 100;
                    binding.buyInclude.buyText1.setText(getString(R.string.buy_vip_text1) + xmlshowP1.getCurrent());
                }
            } else {
                // 老用户，使用xmlshowP0
                PriceBean xmlshowP2 = RemoteConfig.getInstance().getXmlshowP0(BuyActivity.this);
                if (xmlshowP2 != null) {
                    if (xmlshowP2.getPromote() == null) {
                        binding.buyInclude.promoteShow.setVisibility(View.GONE);
                    } else if (xmlshowP2.getPromote().equals("0")) {
                        binding.buyInclude.promoteShow.setVisibility(View.GONE);
                    } else {
                        Locale locale1 = getResources().getConfiguration().locale;
                        String language1 = locale1.getLanguage().toLowerCase();
                        if (language1.endsWith("zh") && !TextUtils.isEmpty(xmlshowP2.getDesc())) {
                            binding.buyInclude.promoteShow.setText(xmlshowP2.getDesc());
                        }
                        binding.buyInclude.promoteShow.setVisibility(View.VISIBLE);
                    }
                    price = Integer.parseInt(xmlshowP2.getCurrent()) * 100;
                    binding.buyInclude.buyText1.setText(getString(R.string.buy_vip_text1) + xmlshowP2.getCurrent());
                }
            }
        } else {
            // 取第零版价格
            PriceBean xmlshowP2 = RemoteConfig.getInstance().getXmlshowP0(this);
            if (xmlshowP2 != null) {
                if (xmlshowP2.getPromote() == null) {
                    binding.buyInclude.promoteShow.setVisibility(View.GONE);
                } else if (xmlshowP2.getPromote().equals("0")) {
                    binding.buyInclude.promoteShow.setVisibility(View.GONE);
                } else {
                    Locale locale1 = getResources().getConfiguration().locale;
                    String language1 = locale1.getLanguage().toLowerCase();
                    if (language1.endsWith("zh") && !TextUtils.isEmpty(xmlshowP2.getDesc())) {
                        binding.buyInclude.promoteShow.setText(xmlshowP2.getDesc());
                    }
                    binding.buyInclude.promoteShow.setVisibility(View.VISIBLE);
                }
                price = Integer.parseInt(xmlshowP2.getCurrent()) * 100;
                binding.buyInclude.buyText1.setText(getString(R.string.buy_vip_text1) + xmlshowP2.getCurrent());
            } else {
                binding.buyInclude.promoteShow.setText(R.string.buy_desc);
                binding.buyInclude.promoteShow.setVisibility(View.VISIBLE);
                price = Integer.parseInt("30") * 100;
                binding.buyInclude.buyText1.setText(getString(R.string.buy_vip_text1) + "30");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops what initView started; unregistering first means no further VIP_REFRESH event
        // reaches this binding.
        binding.buyInclude.buyScanning.stop();
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Only the VIP_REFRESH
     * type is handled; other types fall through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        switch (eventBusBean.getType()) {
            case "VIP_REFRESH":
                if (binding != null) {
                    boolean is_vip = (boolean) SharePreferenceUtil.get(BuyActivity.this, "is_vip", false);
                    // Same layout switch as in initView, reapplied after login, payment or restore
                    // updates the stored is_vip flag. The top image is not passed again through
                    // initView's locale and new-year checks.
                    if (is_vip) {
                        binding.buyInclude.buyRelative.setVisibility(View.INVISIBLE);
                        binding.buyInclude.buyVipText.setVisibility(View.VISIBLE);

                        binding.buyLinearBackground.setBackgroundResource(R.mipmap.buy_background);
                        binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back_en);
                    } else {
                        binding.buyInclude.buyRelative.setVisibility(View.VISIBLE);
                        binding.buyInclude.buyVipText.setVisibility(View.GONE);

                        binding.buyLinearBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        binding.buyImageBackground.setBackgroundResource(R.mipmap.buy_top_back);
                    }
                }
        }
    }
}
