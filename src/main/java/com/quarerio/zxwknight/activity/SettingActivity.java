/*
 * Runs the settings screen: it binds the row views, points each row's click at one handler, and in
 * that handler opens the chosen page, dialog, share sheet or cache clear. Rows come from two
 * sources: Butter Knife fields, and a data binding object for the five privacy sub-rows. Both are
 * set up in onCreate before initView wires the listeners. The only state kept across clicks is a
 * tap counter on the version row, which unlocks copying a stored id and later a version dialog.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivitySettingBinding;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.share2.Share2;
import com.quarerio.zxwknight.widgets.BToast;
import com.umeng.analytics.MobclickAgent;

import java.nio.charset.StandardCharsets;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.buy_layout)
    RelativeLayout mBuyLayout;
    @BindView(R.id.re_buy_layout)
    RelativeLayout mReBuyLayout;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout mClearCacheLayout;
    @BindView(R.id.set_pwd_layout)
    RelativeLayout mSetPwdLayout;
    @BindView(R.id.file_set_layout)
    RelativeLayout mZipSetLayout;
    @BindView(R.id.theme_set_layout)
    RelativeLayout mThemeSetLayout;
    @BindView(R.id.contact_us_layout)
    RelativeLayout mContactUsLayout;
    @BindView(R.id.privacy_layout)
    RelativeLayout mPrivacyLayout;
    @BindView(R.id.version_layout)
    RelativeLayout mVersionLayout;
    @BindView(R.id.ping_layout)
    RelativeLayout mPingLayout;
    @BindView(R.id.share_layout)
    RelativeLayout mShareLayout;
    @BindView(R.id.privacy_agreement)
    RelativeLayout mPrivacyagreement;
    @BindView(R.id.zip_set_layout)
    RelativeLayout unZipSetting;
    @BindView(R.id.privacy_setting_layout)
    RelativeLayout mPrivacySetting;
    /**
     * Counts taps on the version row. It starts at 1 and equals the tap number until tap 20 resets
     * it to 1, after which the next tap counts as the first again.
     */
    private int number = 1;
    /**
     * Data binding for the layout; initView reads the included privacy rows through it.
     */
    private ActivitySettingBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The data binding view tree is installed here. ButterKnife.bind must follow it so its
        // lookups search this content, and initView runs last because it touches fields from both.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitleTv(R.string.setting);
        setSampleTitleBar();
        initView();
    }

    private void initView() {
        // Each included privacy row gets its label text and its head10 image set here in code.
        mBinding.layoutChild.textName.setText(R.string.child_privacy);
        mBinding.layoutChild.head10.setImageResource(R.mipmap.icon_privacy_child);

        mBinding.layoutThirdParty.textName.setText(R.string.third_party_information);
        mBinding.layoutThirdParty.head10.setImageResource(R.mipmap.icon_privacy_third);

        mBinding.layoutPersonInfoCollect.textName.setText(R.string.personal_information);
        mBinding.layoutPersonInfoCollect.head10.setImageResource(R.mipmap.icon_privacy_person);

        mBinding.layoutPermissionInfo.textName.setText(R.string.application_permission);
        mBinding.layoutPermissionInfo.head10.setImageResource(R.mipmap.icon_privacy_permission_info);

        mBinding.layoutPermissionManage.textName.setText(R.string.permission_manage);
        mBinding.layoutPermissionManage.head10.setImageResource(R.mipmap.icon_privacy_permission);


        // The listener goes on each included row's root view, whose id the onClick switch matches
        // against layout_child and the other privacy cases.
        mBinding.layoutChild.getRoot().setOnClickListener(this);
        mBinding.layoutThirdParty.getRoot().setOnClickListener(this);
        mBinding.layoutPersonInfoCollect.getRoot().setOnClickListener(this);
        mBinding.layoutPermissionInfo.getRoot().setOnClickListener(this);
        mBinding.layoutPermissionManage.getRoot().setOnClickListener(this);

        // Every Butter Knife row reports to the same onClick, and a row whose id has no case there
        // does nothing when tapped.
        mBuyLayout.setOnClickListener(this);
        mReBuyLayout.setOnClickListener(this);
        mClearCacheLayout.setOnClickListener(this);
        mSetPwdLayout.setOnClickListener(this);
        mZipSetLayout.setOnClickListener(this);
        mThemeSetLayout.setOnClickListener(this);
        mContactUsLayout.setOnClickListener(this);
        mPrivacyLayout.setOnClickListener(this);
        mPrivacySetting.setOnClickListener(this);
        mVersionLayout.setOnClickListener(this);
        mPingLayout.setOnClickListener(this);
        mShareLayout.setOnClickListener(this);
        mPrivacyagreement.setOnClickListener(this);
        unZipSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, so each case must match an id that got this
        // listener in initView.
        switch (v.getId()) {
            case R.id.buy_layout:
                // Logs an analytics event with Setting as its value before the purchase page
                // opens.
                MobclickAgent.onEvent(this,"Enter_VIP_Page","Setting");
                Intent intentBuy = new Intent(this, BuyActivity.class);
                // Tells BuyActivity it was opened from settings, under the key exactly as spelled
                // here.
                intentBuy.putExtra("BayActivity_source", "Setting");
                startActivity(intentBuy);
                break;
            case R.id.clear_cache_layout:
                FileUtil.clearCache(this);
                BToast.showToast(this,R.string.cache_is_clear,Toast.LENGTH_SHORT);
                break;
            case R.id.set_pwd_layout:
                Intent intentSetPwd = new Intent(this, SettingPatternActivity.class);
                startActivity(intentSetPwd);
                break;
            case R.id.file_set_layout:
                Intent intentZipSet = new Intent(this, SetCompressActivity.class);
                startActivity(intentZipSet);
                break;
            case R.id.theme_set_layout:
                DialogUtil.showThemeDialog(this);
                break;
            case R.id.contact_us_layout:
                DialogUtil.showContactusDialog(this);
                break;
            case R.id.privacy_layout:
                Intent intent = new Intent(this, WebActivity.class);
                // The language comes from the current configuration's locale and is lowercased
                // before the zh test, so the check does not depend on case.
                String language = getResources().getConfiguration().locale.getLanguage();
                if (language.toLowerCase().endsWith("zh")) {
                    intent.putExtra("url", "http://privacy.appmaker.example/unzip/privacy.html");
                    intent.putExtra("privacy_or_agreement", "privacy");
                } else {
                    intent.putExtra("url", "http://privacy.appmaker.example/unzip/privacy.html");
                    intent.putExtra("privacy_or_agreement", "privacy");
                }
                startActivity(intent);
                break;
            case R.id.privacy_agreement:
                Intent intentAgreement = new Intent(this, WebActivity.class);
                String language1 = getResources().getConfiguration().locale.getLanguage();
                if (language1.toLowerCase().endsWith("zh")) {
                    intentAgreement.putExtra("url", "http://privacy.appmaker.example/unzip/user_terms.html");
                    intentAgreement.putExtra("privacy_or_agreement", "agreement");
                } else {
                    intentAgreement.putExtra("url", "http://privacy.appmaker.example/unzip/user_terms.html");
                    intentAgreement.putExtra("privacy_or_agreement", "agreement");
                }
                startActivity(intentAgreement);
                break;
            case R.id.privacy_setting_layout:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.ping_layout:
                CommonUtil.startEvaluate(this);
                break;
            case R.id.share_layout:
                // Sends a plain text link through the system share sheet, passing the request code
                // given to setOnActivityResult.
                new Share2.Builder(this)
                        .setContentType("text/plain")
                        .setTextContent("http://www.appmaker.example/")
                        .setTitle("Home Page")
                        .setOnActivityResult(120)
                        .build()
                        .shareBySystem();
                break;
            case R.id.version_layout:
                // from the fifth tap on, copy the Base64-encoded open id to the clipboard
                if (number >= 5) {
                    try {
                        // The stored value defaults to an empty string, so an absent id skips the
                        // copy and shows no toast at all.
                        String open_id = (String) SharePreferenceUtil.get(this, "wx_open_id", "");

                        if (!open_id.isEmpty()) {
                            // NO_WRAP keeps the Base64 output on one line, and the bytes are read
                            // back as UTF-8 to form the clipboard text.
                            byte[] encode = Base64.encode(open_id.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                            String opIdEncodeString = new String(encode,StandardCharsets.UTF_8);
                            FileUtil.copyToClipboard(this,opIdEncodeString);
                            BToast.showToast(this, R.string.opID_copy,300);

                        }
                    }catch (Exception e){
                        // Any exception from reading, encoding or copying lands here and shows the
                        // error toast instead of the success one.
                        BToast.showToast(this, R.string.opID_copy_error,300);
                    }

                }
                // Because number equals the tap count, this fires on the 20th tap, after that
                // tap's copy step above has already run. The break skips the version toast and the
                // increment, and the reset to 1 starts the count over.
                if (number >= 20) {
                    DialogUtil.showVersionDialog(this, getString(R.string.setting_VIP_OFF));
                    number = 1;
                    break;
                }

                // Taps below 20 show the formatted version text and then advance the counter. For
                // example, tap 4 shows the version and leaves number at 5, so tap 5 also copies
                // the id.
                String versionName = CommonUtil.getVersionName(SettingActivity.this);

                String version = getString(R.string.cur_version_1);
                String versionText = String.format(version, versionName);
                BToast.showToast(this,versionText,300);
                number++;
                break;
            case R.id.zip_set_layout:
                startActivity(new Intent(this, UnZipSetActivity.class));
                break;

            case R.id.layout_child:
                // Reuses the intent variable declared in the privacy_layout case, which the
                // switch's shared scope allows. Each case assigns it before use, since no value
                // carries over from another case.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://privacy.appmaker.example/unzip/privacy_child.html");
                intent.putExtra("privacy_or_agreement", "child_privacy");
                startActivity(intent);
                break;

            case R.id.layout_third_party:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://privacy.appmaker.example/unzip/privacy_sdk.html");
                intent.putExtra("privacy_or_agreement", "third_party_information");
                startActivity(intent);
                break;

            case R.id.layout_person_info_collect:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://privacy.appmaker.example/unzip/privacy_list.html");
                intent.putExtra("privacy_or_agreement", "personal_information");
                startActivity(intent);
                break;

            case R.id.layout_permission_info:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://privacy.appmaker.example/unzip/permission_list.html");
                intent.putExtra("privacy_or_agreement", "application_permission");
                startActivity(intent);
                break;

            case R.id.layout_permission_manage:
                // Unlike the other privacy rows, this one opens an app screen rather than
                // WebActivity with a url.
                intent = new Intent(this, PermissionManageActivity.class);
                startActivity(intent);
                break;
        }
    }
}
