/*
 * Assigns the fourteen setting row views of SettingActivity to its fields from a root view and
 * clears them on unbind, in the Butter Knife binder form; SettingActivity then attaches its click
 * listener to each of them.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind checks it to refuse a second call.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window, so the activity's content view must already be set;
        // SettingActivity calls ButterKnife.bind only after setting it.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a RelativeLayout, makes the lookup throw, with the
        // quoted text naming the field. Note that mZipSetLayout takes file_set_layout and
        // unZipSetting takes zip_set_layout, so the field names cross over relative to the ids.
        target.mBuyLayout =  Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'mBuyLayout'", RelativeLayout.class);
        target.mReBuyLayout = Utils.findRequiredViewAsType(source, R.id.re_buy_layout, "field 'mReBuyLayout'", RelativeLayout.class);
        target.mClearCacheLayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout, "field 'mClearCacheLayout'", RelativeLayout.class);
        target.mSetPwdLayout = Utils.findRequiredViewAsType(source, R.id.set_pwd_layout, "field 'mSetPwdLayout'", RelativeLayout.class);
        target.mZipSetLayout = Utils.findRequiredViewAsType(source, R.id.file_set_layout, "field 'mZipSetLayout'", RelativeLayout.class);
        target.mThemeSetLayout = Utils.findRequiredViewAsType(source, R.id.theme_set_layout, "field 'mThemeSetLayout'", RelativeLayout.class);
        target.mContactUsLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_layout, "field 'mContactUsLayout'", RelativeLayout.class);
        target.mPrivacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'mPrivacyLayout'", RelativeLayout.class);
        target.mVersionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'mVersionLayout'", RelativeLayout.class);
        target.mPingLayout = Utils.findRequiredViewAsType(source, R.id.ping_layout, "field 'mPingLayout'", RelativeLayout.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareLayout'", RelativeLayout.class);
        target.mPrivacyagreement = Utils.findRequiredViewAsType(source, R.id.privacy_agreement, "field 'mPrivacyagreement'", RelativeLayout.class);
        target.unZipSetting = Utils.findRequiredViewAsType(source, R.id.zip_set_layout, "field 'unZipSetting'", RelativeLayout.class);
        target.mPrivacySetting = Utils.findRequiredViewAsType(source, R.id.privacy_setting_layout, "field 'mPrivacySetting'", RelativeLayout.class);
    }


    public void unbind() {
        SettingActivity target = this.target;
        // Throws on a repeated unbind. The target is cleared first so the check holds for every
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field assigned in the constructor; keep this list matched to it.
        target.mBuyLayout = null;
        target.mReBuyLayout = null;
        target.mClearCacheLayout = null;
        target.mSetPwdLayout = null;
        target.mZipSetLayout = null;
        target.mThemeSetLayout = null;
        target.mContactUsLayout = null;
        target.mPrivacyLayout = null;
        target.mVersionLayout = null;
        target.mPingLayout = null;
        target.mShareLayout = null;
        target.mPrivacyagreement = null;
        target.unZipSetting = null;
        target.mPrivacySetting = null;
    }
}
