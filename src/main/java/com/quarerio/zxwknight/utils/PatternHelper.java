/*
 * Runs the two flows of a pattern lock. In setting, the same pattern of at least four points must
 * be drawn twice in a row before it is saved to shared preferences. In checking, a drawn pattern
 * is compared with the saved one. Each validate call updates message, isOk and isFinish, which the
 * caller reads afterwards through the getters. A pattern is stored as the list's toString text,
 * e.g. [0, 1, 2, 5].
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.text.TextUtils;

import com.quarerio.zxwknight.R;

import java.util.List;

public class PatternHelper {
    public static final int MAX_TIMES = 5;
    public static final int MAX_SIZE = 4;

    private static final String GESTURE_PWD_KEY = "gesture_pwd_key";

    private Context mContext;

    private String storagePwd;
    /**
     * Holds the first drawing between the two setting calls; null means the next setting call
     * starts over.
     */
    private String tmpPwd;

    // 错误次数
    private int times;

    // 是否验证完成
    private boolean isFinish;

    // 设置或者验证成功
    private boolean isOk;

    private String message;

    public PatternHelper(Context context) {
        mContext = context;
    }

    /**
     * 验证设置手势密码的内容
     */
    public void validateForSetting(List<Integer> choose) {
        isFinish = false;
        isOk = false;

        if (choose == null || choose.size() < MAX_SIZE) {
            tmpPwd = null;
            message = getSizeErrorMsg();
            return;
        }

        // On the first valid drawing the pattern is remembered and isOk is true but isFinish stays
        // false, which prompts a redraw.
        if (TextUtils.isEmpty(tmpPwd)) {
            tmpPwd = convert2String(choose);
            message = getReDrawMsg();

            isOk = true;
        } else {
            if (tmpPwd.equals(convert2String(choose))) {
                message = getSettingSuccessMsg();
                saveToStorage(tmpPwd);
                isOk = true;
                isFinish = true;
            } else {
                // A mismatch discards the first drawing, so the user must draw the pattern twice
                // again.
                tmpPwd = null;
                message = getDiffPreErrorMsg();
            }
        }
    }

    /**
     * 验证手势密码
     */
    public void validateForChecking(List<Integer> choose) {
        isOk = false;

        if (choose == null || choose.size() < MAX_SIZE) {
            // Too-short patterns also count as failures, and times is never reset in this class;
            // with MAX_TIMES 5, the fifth failure sets isFinish while isOk stays false.
            times++;

            isFinish = times >= MAX_TIMES;
            message = getPwdErrorMsg();
            return;
        }

        storagePwd = getFromStorage();

        // An empty stored value never matches, so checking fails until a pattern has been set.
        if (!TextUtils.isEmpty(storagePwd) && storagePwd.equals(convert2String(choose))) {
            message = getCheckingSuccessMsg();
            isOk = true;
            isFinish = true;
        } else {
            times++;

            isFinish = times >= MAX_TIMES;
            message = getPwdErrorMsg();
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isOk() {
        return isOk;
    }


    private String getReDrawMsg() {
        return mContext.getString(R.string.set_ges_pwd_again);
    }

    private String getSettingSuccessMsg() {
        return mContext.getString(R.string.set_ges_pwd_success);
    }

    private String getCheckingSuccessMsg() {
        return mContext.getString(R.string.input_ges_pwd_success);
    }

    private String getSizeErrorMsg() {
        return mContext.getString(R.string.set_ges_pwd_invalid);
    }

    private String getDiffPreErrorMsg() {
        return mContext.getString(R.string.set_ges_pwd_invalid);
    }

    private String getPwdErrorMsg() {
        return mContext.getString(R.string.set_ges_pwd_invalid);
    }

    private int getRemainTimes() {
        return times < MAX_TIMES ? MAX_TIMES - times : 0;
    }

    private String convert2String(List<Integer> choose) {
        return choose.toString();
    }

    private void saveToStorage(String pwd) {
        SharePreferenceUtil.put(mContext, "patternPsw", pwd);
    }

    private String getFromStorage() {
        String patternPsw = (String) SharePreferenceUtil.get(mContext, "patternPsw", "");
        return patternPsw;
    }
}
