/*
 * Gates entry behind a drawn unlock pattern, or records a new one, depending on intent extras and
 * stored preferences. onCreate first decides whether the screen is needed at all. When it is,
 * initView registers with EventBus and wires the pattern view, whose completion callback hands
 * each drawn index list to PatternHelper for checking (login mode) or for setting. A correct
 * check, or skipping the screen, posts LOGIN_SUCCEEDED and backs out; a finished setting shows a
 * toast and finishes. The retrieve link starts an email flow, and its PASSWORD_CORRECT event
 * clears the stored pattern and opens SettingPatternActivity.
 */
package com.quarerio.zxwknight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.EmailUtil;
import com.quarerio.zxwknight.utils.PatternHelper;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatternLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.patternLockerView)
    PatternLockerView mPatternLockerView;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.textMsg)
    TextView mTextMsg;
    @BindView(R.id.retrieve_password_email)
    TextView mRetrieve;


    /**
     * Replaced by a fresh helper in onCreate once the screen is kept; the completion callback
     * reads isOk, isFinish and getMessage from whichever helper the field holds after each
     * validate call.
     */
    private PatternHelper mPatternHelper = new PatternHelper(this);

    /**
     * True when the intent lacks the isLogin extra; false selects pattern-setting mode, which
     * hides the retrieve link and leaves the back key working.
     */
    private Boolean mIsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsLogin = getIntent().getBooleanExtra("isLogin", true);
        boolean createPassword = getIntent().getBooleanExtra("createPassword", false);
        Boolean patternOpen = (Boolean) SharePreferenceUtil.get(this, "patternOpen", false);
        String pattern = (String) SharePreferenceUtil.get(this, "patternPsw", "");
        // The layout is shown when creating a password, or in login mode with the pattern switched
        // on and a non-empty stored pattern; e.g. patternOpen true but patternPsw empty falls to
        // the else branch.
        if (createPassword||(mIsLogin && patternOpen && !pattern.equals(""))){
            setContentView(R.layout.activity_pattern_login);
        }else {
            // Writing false keeps the stored flag in line with there being no usable pattern, then
            // the screen reports success and leaves.
            SharePreferenceUtil.put(this,"patternOpen",false);
            gotoMainActivity();
            // Returning here skips ButterKnife binding and initView, which need the views of the
            // pattern layout.
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        mPatternHelper = new PatternHelper(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void gotoMainActivity() {
        // Subscribers elsewhere learn of success through this event; onBackPressed then closes
        // this screen.
        EventBus.getDefault().post(new EventBusBean("LOGIN_SUCCEEDED"));
        onBackPressed();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        if (mIsLogin) {
            mRetrieve.setVisibility(View.VISIBLE);
        } else {
            mRetrieve.setVisibility(View.GONE);
            mTextMsg.setText(getString(R.string.set_ges_pwd));
        }
        mRetrieve.setOnClickListener(this);
        mPatternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {

            @Override
            public void onStart(PatternLockerView view) {
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> patternIndexList) {
                if (mIsLogin) {
                    mPatternHelper.validateForChecking(patternIndexList);
                    // updateStatus receives true on a failed check, so the view marks the drawn
                    // pattern as wrong.
                    mPatternLockerView.updateStatus(!mPatternHelper.isOk());
                    mErrorTv.setVisibility(View.VISIBLE);
                    mErrorTv.setText(mPatternHelper.getMessage());
                    if (mPatternHelper.isOk()) {
                        gotoMainActivity();
                    }
                    if (mPatternHelper.isFinish()) {
                        if (mPatternHelper.isOk()) {


                        } else {

                        }
                    }

                } else {
                    // In setting mode the helper tracks the drawing steps; only when it reports
                    // finished is the pattern treated as saved and the screen closed.
                    mPatternHelper.validateForSetting(patternIndexList);
                    view.updateStatus(!mPatternHelper.isOk());
                    mErrorTv.setVisibility(View.VISIBLE);
                    mErrorTv.setText(mPatternHelper.getMessage());
                    if (mPatternHelper.isFinish()) {
                        BToast.showToast(PatternLoginActivity.this,R.string.set_psw_success, Toast.LENGTH_LONG);
                        finish();

                    }

                }
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retrieve_password_email) {
            // The label switches to the sent-code text; onEventBus restores the original wording
            // when no email data is stored.
            mRetrieve.setText(R.string.alert_send_code);
            EmailUtil.startEmail(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不响应返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsLogin) {
            // Returning without calling super keeps the default back handling from closing the
            // screen in login mode; in setting mode the key goes to the superclass as usual.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread, so views can be updated directly. Event types other than
     * PASSWORD_CORRECT, including the LOGIN_SUCCEEDED this class posts itself, pass through the
     * switch unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean bean) {
        String type = bean.getType();
        switch (type) {
            //输入邮箱中密码成功 重置手势密码
            case "PASSWORD_CORRECT":
                //判断是否设置邮箱
                String emailData = (String) SharePreferenceUtil.get(this, "EMAIL_TIME_AND_PASSWORD", "");
                if (TextUtils.isEmpty(emailData)) {
                    mRetrieve.setText(R.string.retrieve_password);
                } else {
                    //重置手势密码（关闭手势密码，清除密码）
                    SharePreferenceUtil.put(PatternLoginActivity.this, "patternOpen", false);
                    SharePreferenceUtil.put(PatternLoginActivity.this, "patternPsw", "");
                    // Both preference keys are cleared before the setting screen opens, then this
                    // screen posts success and closes, so the user goes on without the old
                    // pattern.
                    startActivity(new Intent(this, SettingPatternActivity.class));
                    gotoMainActivity();
                }
                break;
        }
    }


}
