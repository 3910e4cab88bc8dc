/*
 * Dialog recommending the compressor app. It fills the shared recommend-app card with that app's
 * icon, name, texts and button label. A button tap logs an analytics event, opens the app through
 * RecommendAppUtil.startEvaluate with Constants.COMPRESS_NAME and closes the dialog.
 */
package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding;
import com.quarerio.zxwknight.utils.RecommendAppUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Recommends the compressor app (Constants.COMPRESS_NAME) when it is not installed: its card, as
 * in the recommended-apps list, whose button opens its store page.
 */
public class CompressRecommendDialog extends Dialog {
    private final Context context;

    /**
     * The same context is used for the layout, the analytics event and opening the app.
     */
    public CompressRecommendDialog(Context context) {
        super(context, R.style.ZipDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecommendAppLayoutBinding binding = RecommendAppLayoutBinding.inflate(LayoutInflater.from(context));
        // Made visible here rather than relying on the layout's default for the card.
        binding.recommendLayout.setVisibility(View.VISIBLE);
        binding.recommendLayoutIcon.setImageResource(R.mipmap.icon_compress);
        binding.recommendLayoutAppName.setText(R.string.compress_name);
        binding.recommendLayoutText.setText(R.string.compress_info1);
        binding.recommendLayoutTips.setText(R.string.compress_info);
        binding.recommendLayoutButton.setText(R.string.compress_info3);
        binding.recommendLayoutButton.setOnClickListener(v -> {
            // The event label is the name shown on the card, read when the button is tapped.
            MobclickAgent.onEvent(context, "Click_Promote_App", binding.recommendLayoutAppName.getText().toString());
            RecommendAppUtil.startEvaluate(context, Constants.COMPRESS_NAME);
            // Closes only after the store page has been requested.
            dismiss();
        });
        setContentView(binding.getRoot());
    }
}
