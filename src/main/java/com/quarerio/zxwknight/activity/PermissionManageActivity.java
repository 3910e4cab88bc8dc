/*
 * Lists five permission rows plus links to a permission list page and the system settings,
 * labelling each row as granted or needing setup. onCreate binds the layout and attaches one click
 * handler to every row. onResume recomputes the labels, so changes made in system settings show up
 * when the user returns. The storage, camera, location, phone state and system-setting rows all
 * send the user to the app's details page in system settings, while the notification row goes
 * through a helper that opens the notification page.
 */
package com.quarerio.zxwknight.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivityPermissionManageBinding;
import com.quarerio.zxwknight.utils.CheckNotifyPermissionUtils;

public class PermissionManageActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPermissionManageBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_manage);
        // DataBindingUtil.setContentView inflates and sets the layout again and returns its
        // binding. The views held by mBinding are the ones now on screen, so listeners must be
        // attached through it.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_permission_manage);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up permissions granted or revoked while
        // the settings screen was in front.
        initView();
    }

    /**
     * Each row follows the same rule: not granted shows the settings label in yellow, granted
     * shows the authorized label in gray. Location is judged by coarse location only.
     */
    public void initView(){
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            mBinding.textSettingStore.setText(R.string.settings);
            mBinding.textSettingStore.setTextColor(getColor(R.color.yellow));
        }else {
            mBinding.textSettingStore.setText(R.string.be_authorized);
            mBinding.textSettingStore.setTextColor(getColor(R.color.text_black_gray));
        }

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            mBinding.textSettingCamera.setText(R.string.settings);
            mBinding.textSettingCamera.setTextColor(getColor(R.color.yellow));
        }else {
            mBinding.textSettingCamera.setText(R.string.be_authorized);
            mBinding.textSettingCamera.setTextColor(getColor(R.color.text_black_gray));
        }

        // Notifications are not checked as a runtime permission here; the helper's result decides
        // the label.
        if (!CheckNotifyPermissionUtils.checkNotifyPermission(this)){
            mBinding.textSettingNotification.setText(R.string.settings);
            mBinding.textSettingNotification.setTextColor(getColor(R.color.yellow));
        }else {
            mBinding.textSettingNotification.setText(R.string.be_authorized);
            mBinding.textSettingNotification.setTextColor(getColor(R.color.text_black_gray));
        }

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            mBinding.textSettingLocation.setText(R.string.settings);
            mBinding.textSettingLocation.setTextColor(getColor(R.color.yellow));
        }else {
            mBinding.textSettingLocation.setText(R.string.be_authorized);
            mBinding.textSettingLocation.setTextColor(getColor(R.color.text_black_gray));
        }

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            mBinding.textSettingPhone.setText(R.string.settings);
            mBinding.textSettingPhone.setTextColor(getColor(R.color.yellow));
        }else {
            mBinding.textSettingPhone.setText(R.string.be_authorized);
            mBinding.textSettingPhone.setTextColor(getColor(R.color.text_black_gray));
        }
    }

    public void initListener(){
        mBinding.layoutBack.setOnClickListener(this);
        mBinding.layoutStore.setOnClickListener(this);
        mBinding.layoutCamera.setOnClickListener(this);
        mBinding.layoutNotification.setOnClickListener(this);
        mBinding.layoutPosition.setOnClickListener(this);
        mBinding.layoutPhoneState.setOnClickListener(this);
        mBinding.layoutPermissionList.setOnClickListener(this);
        mBinding.layoutSystemSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back:
                onBackPressed();

                break;
            // These rows share one destination because runtime permissions are changed on the
            // app's details page, not granted from this screen.
            case R.id.layout_store:
            case R.id.layout_camera:
            case R.id.layout_position:
            case R.id.layout_phone_state:
            case R.id.layout_system_setting:
                startAppSetting();

                break;
            case R.id.layout_notification:
                CheckNotifyPermissionUtils.tryJumpNotifyPage(this);

                break;
            // The web screen gets the permission list address and a tag telling it which kind of
            // page it shows.
            case R.id.layout_permission_list:
                Intent intent = new Intent(PermissionManageActivity.this,WebActivity.class);
                intent.putExtra("url", "http://privacy.appmaker.example/unzip/permission_list.html");
                intent.putExtra("privacy_or_agreement", "application_permission");
                startActivity(intent);
                break;
        }
    }

    public void startAppSetting(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details settings action expects a package: URI naming this app; without it the
        // system cannot tell which app's page to open.
        intent.setData(Uri.parse("package:"+getPackageName()));
        startActivity(intent);
    }

}
