/*
 * Shows a full-screen promotion for another app, with a close button, a don't-show-again checkbox
 * and a clickable area that opens that app's store page. onCreate inflates the layout and wires it
 * in initView, then makes the window transparent and full-size. The checkbox is loaded from the
 * shared "Recommend_Dialog_isShow" preference, but it is saved back only when the close button is
 * used. A pulsing arrow animation starts when the view is set up and is cleared in dismiss.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.RecommendAppUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

public class PromoteVaultFullScreenDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private View view;
    private LinearLayout vaultClick;
    private ImageView close;
    private ImageView arrow;
    private CheckBox noHint;
    public PromoteVaultFullScreenDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the dialog window becomes its parent in setContentView
        // below.
        view = LayoutInflater.from(context).inflate(R.layout.promote_vault_full_screen_window, null);
        initView();
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(view);
        // A fully transparent background removes the default dialog frame, so only the layout's
        // own drawing shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        dialogWindow.setLayout(-1,-1);
        //setStatusBarView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = dialogWindow;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.system_bar_bg));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {
        close = (ImageView) view.findViewById(R.id.promote_vault_full_screen_close);
        noHint = (CheckBox) view.findViewById(R.id.promote_vault_full_screen_checkbox);
        vaultClick = (LinearLayout) view.findViewById(R.id.promote_vault_full_screen_linearlayout);
        arrow = (ImageView) view.findViewById(R.id.promote_vault_full_screen_arrow);

        close.setOnClickListener(this);
        vaultClick.setOnClickListener(this);

        boolean isShow = (Boolean)SharePreferenceUtil.get(context, "Recommend_Dialog_isShow", false);
        // When the stored value is false, the checkbox keeps the checked state given by the
        // layout.
        if (isShow){
            noHint.setChecked(isShow);
        }

        arrow.startAnimation(scaleAnimation());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promote_vault_full_screen_close:
                // The checkbox is written on every close, so unchecking it clears an earlier true
                // value.
                if (noHint.isChecked()){
                    SharePreferenceUtil.put(context, "Recommend_Dialog_isShow", true);
                }else{
                    SharePreferenceUtil.put(context, "Recommend_Dialog_isShow", false);
                }
                this.dismiss();
                break;
            case R.id.promote_vault_full_screen_linearlayout:
                // Opening the promoted app dismisses the dialog without saving the checkbox state.
                MobclickAgent.onEvent(context, "Recommend_Vault_ClickV2");
                RecommendAppUtil.startEvaluate(context, "com.zxwknight.privacyvault");
                this.dismiss();
                break;
        }
    }

    /**
     * Scales from 1.5x down to 1x around the view's centre over 500 ms and then reverses, so one
     * full pulse takes 1000 ms and repeats until it is cleared.
     */
    public ScaleAnimation scaleAnimation(){
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f,1.0f, 1.5f, 1.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    @Override
    public void dismiss(){
        super.dismiss();
        arrow.clearAnimation();
    }
}
