/*
 * Shows a full-screen panel of up to four promoted apps plus contact, website and close buttons.
 * onCreate inflates a data-binding layout and fills every section's icon and texts in initView. It
 * then makes the window transparent and full-size with the same status-bar setup as
 * PromoteVaultFullScreenDialog. Which sections appear is driven by a comma-separated list of codes
 * from RemoteConfig; a section whose code is absent keeps the visibility set in the layout. Each
 * section button logs a "Click_Promote_App" event labelled with the shown app name, then opens a
 * store page or a web page without closing the dialog.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.databinding.RecommendAppDialogBinding;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.RecommendAppUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.umeng.analytics.MobclickAgent;

public class RecommendAppDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private RecommendAppDialogBinding binding;

    public RecommendAppDialog(Context context) {
        // Uses the ZipDialog style rather than the default dialog theme.
        super(context, R.style.ZipDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // No parent and no attach, because the root is handed to the window in setContentView
        // below.
        binding = DataBindingUtil.inflate(inflater, R.layout.recommend_app_dialog, null, false);
        initView();
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(binding.getRoot());
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT in both dimensions.
        dialogWindow.setLayout(-1, -1);

        //setStatusBarView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = dialogWindow;
            // Translucent status is cleared so the colour set below is drawn by the window, which
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS needs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.system_bar_bg));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {
        // Every section is filled even if it stays hidden, so the config only has to switch
        // visibility.
        binding.recommendAppSPV.recommendLayoutIcon.setImageResource(R.drawable.vault_app_icon_1);
        binding.recommendAppSPV.recommendLayoutAppName.setText(R.string.recommend_layout_vault_appName);
        binding.recommendAppSPV.recommendLayoutText.setText(R.string.recommend_layout_vault_text3);
        binding.recommendAppSPV.recommendLayoutTips.setText(R.string.recommend_layout_vault_text2);
        binding.recommendAppSPV.recommendLayoutButton.setText(R.string.recommend_layout_vault_text4);
        // Only the first section makes its extra image visible.
        binding.recommendAppSPV.recommendLayoutImage.setVisibility(View.VISIBLE);

        binding.recommendAppPC.recommendLayoutIcon.setImageResource(R.mipmap.splash_app_icon);
        binding.recommendAppPC.recommendLayoutAppName.setText(R.string.recommend_layout_PC_appName);
        binding.recommendAppPC.recommendLayoutText.setText(R.string.recommend_layout_PC_text2);
        binding.recommendAppPC.recommendLayoutTips.setText(R.string.recommend_layout_PC_text1);
        binding.recommendAppPC.recommendLayoutButton.setText(R.string.recommend_layout_PC_text3);

        binding.recommendAppMEASURE.recommendLayoutIcon.setImageResource(R.mipmap.measure_icon);
        binding.recommendAppMEASURE.recommendLayoutAppName.setText(R.string.recommend_layout_measure_appName);
        binding.recommendAppMEASURE.recommendLayoutText.setText(R.string.recommend_layout_measure_text2);
        binding.recommendAppMEASURE.recommendLayoutTips.setText(R.string.recommend_layout_measure_text1);
        binding.recommendAppMEASURE.recommendLayoutButton.setText(R.string.recommend_layout_measure_text3);

        binding.recommendAppCOMPRESS.recommendLayoutIcon.setImageResource(R.mipmap.icon_compress);
        binding.recommendAppCOMPRESS.recommendLayoutAppName.setText(R.string.compress_name);
        binding.recommendAppCOMPRESS.recommendLayoutText.setText(R.string.compress_info1);
        binding.recommendAppCOMPRESS.recommendLayoutTips.setText(R.string.compress_info);
        binding.recommendAppCOMPRESS.recommendLayoutButton.setText(R.string.compress_info3);

        String str = RemoteConfig.getInstance().getXmlOtherApp(context);
        // Each code turns one section visible: "1" SPV, "2" PC, "3" MEASURE, "4" COMPRESS. For
        // example, "2,4" shows those two sections. Repeated codes do nothing extra, and unknown
        // codes match no case, including ones with spaces such as " 4" from "2, 4".
        String otherApp[] = str.split(",");

        for (String s : otherApp) {
            switch (s) {
                case "1":
                    binding.recommendAppSPV.recommendLayout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    binding.recommendAppPC.recommendLayout.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    binding.recommendAppMEASURE.recommendLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.recommendAppCOMPRESS.recommendLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        binding.recommendAppSPV.recommendLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event label is read from the app-name view at click time, so it is the
                // localized string set above.
                MobclickAgent.onEvent(context, "Click_Promote_App", binding.recommendAppSPV.recommendLayoutAppName.getText().toString());
                RecommendAppUtil.startEvaluate(context, "com.zxwknight.privacyvault");
            }
        });

        binding.recommendAppPC.recommendLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "Click_Promote_App", binding.recommendAppPC.recommendLayoutAppName.getText().toString());
                // Opens the fixed web address in whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://www.appmaker.example/");
                intent.setData(url);
                context.startActivity(intent);
            }
        });

        binding.recommendAppMEASURE.recommendLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "Click_Promote_App", binding.recommendAppMEASURE.recommendLayoutAppName.getText().toString());
                RecommendAppUtil.startEvaluate(context, "com.bigfeet.photosmeasure");
            }
        });

        binding.recommendAppCOMPRESS.recommendLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "Click_Promote_App", binding.recommendAppCOMPRESS.recommendLayoutAppName.getText().toString());
                // The package name comes from Constants instead of a literal, as used by the other
                // store links.
                RecommendAppUtil.startEvaluate(context, Constants.COMPRESS_NAME);
            }
        });

        // These three share the dialog's onClick, unlike the section buttons, which have their own
        // listeners.
        binding.recommendAppWeChat.setOnClickListener(this);
        binding.recommendAppWebsite.setOnClickListener(this);
        binding.recommendAppClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_app_WeChat:
                // Only shows the contact dialog; unlike the website button, it logs no analytics
                // event.
                DialogUtil.showContactusDialog(context);
                break;
            case R.id.recommend_app_website:
                // Logs the website string resource as the label, under the same event name as the
                // app clicks.
                MobclickAgent.onEvent(context, "Click_Promote_App", context.getString(R.string.app_website));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://www.appmaker.example/");
                intent.setData(url);
                context.startActivity(intent);
                break;
            case R.id.recommend_app_close:
                // The only button in this dialog that closes it.
                this.dismiss();
                break;
        }
    }
}
