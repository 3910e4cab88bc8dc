/*
 * Screen for turning personalized ads on or off and for revoking privacy-policy consent. On
 * creation it binds the layout, sets the switch from the stored "Personal_Ads_Type" value, then
 * attaches listeners. Each toggle writes "1" or "0" back under that key. Revoking opens a
 * confirmation dialog; agreeing clears the consent flag and restarts MainActivity in a fresh task.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityPrivacySettingBinding;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener{

    private  ActivityPrivacySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_privacy_setting);
        // The switch is set before its listener is attached, so this initial setChecked does not
        // fire onCheckedChanged and write the preference back.
        initView();
        viewClick();
    }

    private void initView() {
        // If no value is stored, the default "1" applies, so the switch starts checked on first
        // launch.
        if(((String)SharePreferenceUtil.get(this, "Personal_Ads_Type", "1")).equals("1")){
            binding.privacySettingSwitch.setChecked(true);
        }else{
            binding.privacySettingSwitch.setChecked(false);
        }
    }

    private void viewClick() {
        binding.privacySetBack.setOnClickListener(this);
        binding.layoutRevokeAuthorization.setOnClickListener(this);
        binding.privacySettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateData("1");
                    // Stored as the strings "1" and "0", the same form initView compares against.
                    SharePreferenceUtil.put(PrivacySettingActivity.this, "Personal_Ads_Type", "1");
                } else {
                    updateData("0");
                    SharePreferenceUtil.put(PrivacySettingActivity.this, "Personal_Ads_Type", "0");
                }
            }
        });
    }

    private void updateData(String personal_ads_type) {
    }

    private String getData(String personal_ads_type) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", personal_ads_type);
            jsonArray.put(object);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_revoke_authorization:
                DialogUtil.showRevokeAuthorizationDialog(this, new DialogUtil.PrivacyConfirmDialogOnClickListener() {
                    @Override
                    public void onAgree() {
                        // The consent flag is a boolean here, unlike the string-valued ads key.
                        SharePreferenceUtil.put(PrivacySettingActivity.this, "agree_privacypolicy", false);
                        Intent intent = new Intent(PrivacySettingActivity.this, MainActivity.class);
                        intent.putExtra("IsExist", true);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the current
                        // task, so the user cannot navigate back into this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void cancel() {
                        // Declining unchecks the revoke-authorization switch, which is separate
                        // from the ads switch.
                        binding.switchRevokeAuthorization.setChecked(false);
                    }
                });
                break;
            case R.id.privacy_set_back:
                // The back control behaves exactly like the system back key.
                onBackPressed();
                break;
        }
    }
}
