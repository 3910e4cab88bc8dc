/*
 * Decides whether to show the promotion dialog for another app and shows it, returning true only
 * after a dialog has been shown. Calls from the edit entry skip every gate. Other callers are
 * stopped when that app is installed, personal ads are off, or the remote config flag is 0.
 * Preview sources are also stopped once the dialog has already been shown. Each shown dialog is
 * reported as an analytics event tagged with its source.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.PromoteVaultFullScreenDialog;
import com.quarerio.zxwknight.widgets.RecommendDialog;
import com.umeng.analytics.MobclickAgent;

public class RecommendUtil {
    /**
     * fromwhere must not be null, since equals is called on it first.
     */
    public static boolean showRecommendVaultDialog(Context context, String fromwhere,
                                                   RecommendDialog.OnRecommendClickListener listener) {
        //编辑入口弹框显示不作限制
        if (!fromwhere.equals("Main_Edit_Click")) {
            //已安装图片保险柜不弹
            if (CommonUtil.isAppExist(context, "com.zxwknight.privacyvault")){
                return false;
            }
            //广告策略为关闭不弹
            if (((String) SharePreferenceUtil.get(context, "Personal_Ads_Type", "1")).equals("0")) {
                return false;
            }
            //云配关闭不弹
            if (RemoteConfig.getInstance().getXmlshowPVA(context).equals("0")) {
                return false;
            }
            //预览已弹过则不弹
            if (fromwhere.contains("preview")){
                // This matches any source containing preview, including previewV2.
                boolean isShow = (boolean) SharePreferenceUtil.get(context, "Recommend_Dialog_isShow", false);
                if (isShow){
                    return false;
                }
            }
        }

        // previewV2 gets the full-screen dialog without the Activity checks; every other source
        // needs a live Activity as its context, or nothing is shown.
        if (!fromwhere.equals("previewV2")) {
            //展示中心弹框
            if (context == null) {
                return false;
            }
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_recommend, null);
            RecommendDialog dialog = new RecommendDialog(context, R.style.ZipDialog, view);
            if (listener != null) {
                dialog.setOnRecommendClickListener(listener);
            }
            dialog.show();
        } else {
            //全屏展示弹框
            PromoteVaultFullScreenDialog dialog = new PromoteVaultFullScreenDialog(context);
            dialog.show();
        }

        MobclickAgent.onEvent(context, "Recommend_Vault_Show", fromwhere);
        return true;
    }
}
