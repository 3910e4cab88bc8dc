/*
 * Lets the user turn a pattern lock on or off and open pattern creation or email setup. The switch
 * state and the email text are read from shared preferences when the screen opens. Turning the
 * switch on with no stored pattern sends the user to PatternLoginActivity to create one. The
 * activity stays registered on the EventBus from onCreate to onDestroy so a SETTING_EMAIL event
 * can refresh the shown email.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.databinding.ActivitySetPatternBinding;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingPatternActivity extends BaseActivity implements View.OnClickListener{

    private ActivitySetPatternBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_pattern);
        // Paired with the unregister in onDestroy. Without this call onEventBus never receives
        // events, and without the unregister the bus would keep holding this activity.
        EventBus.getDefault().register(this);
        setTitleTv(R.string.set_psw);
        setSampleTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        binding.patternLayout.setOnClickListener(this);
        binding.emailLayout.setOnClickListener(this);

        Boolean patternOpen = (Boolean) SharePreferenceUtil.get(this, "patternOpen",false);
        // The stored state is applied before the listener below is set, so restoring it neither
        // writes preferences nor starts pattern creation.
        binding.checkbox.setChecked(patternOpen);
        String email = (String) SharePreferenceUtil.get(this, "USER_EMAIL", "");
        if (TextUtils.isEmpty(email)) {
            binding.emailText.setText("");
        } else {
            binding.emailText.setText(email);
        }

        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is saved, including switching the lock off; the stored pattern
                // itself is left as it is.
                SharePreferenceUtil.put(SettingPatternActivity.this, "patternOpen", isChecked);
                if (isChecked) {
                    MobclickAgent.onEvent(SettingPatternActivity.this, "Pattern_Password_Open");
                    String pwd = (String) SharePreferenceUtil.get(SettingPatternActivity.this, "patternPsw", "");
                    // Only an empty stored pattern opens creation; with one already saved,
                    // switching on just flips the flag.
                    if (pwd.equals("")) {
                        Intent intent = new Intent(SettingPatternActivity.this, PatternLoginActivity.class);
                        intent.putExtra("createPassword", true);
                        intent.putExtra("isLogin", false);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pattern_layout:
                // This row always opens creation mode, whether or not a pattern is already stored.
                Intent intent = new Intent(this, PatternLoginActivity.class);
                intent.putExtra("isLogin", false);
                intent.putExtra("createPassword", true);
                startActivity(intent);
                break;
            case R.id.email_layout:
                DialogUtil.settingEmail(this);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        String type = eventBusBean.getType();
        // Only SETTING_EMAIL is handled and other types are ignored; a null type would throw at
        // the string switch.
        switch (type) {
            case "SETTING_EMAIL":
                String email = (String) SharePreferenceUtil.get(this, "USER_EMAIL", "");
                if (TextUtils.isEmpty(email)) {
                    binding.emailText.setText("");
                } else {
                    binding.emailText.setText(email);
                }
                break;
        }
    }
}
