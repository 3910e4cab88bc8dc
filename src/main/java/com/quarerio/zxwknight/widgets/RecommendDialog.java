/*
 * Shows a fixed-size promotion dialog around a view supplied by the caller, which must contain the
 * ids looked up in initView. Its button opens the promoted app's store page, and its back icon
 * notifies an optional listener and then closes the dialog. A row toggles a check image, and each
 * toggle is saved to the same "Recommend_Dialog_isShow" preference that the full-screen promotion
 * uses.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.RecommendAppUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

public class RecommendDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private Button button;
    private ImageView back;
    private ImageView isShow;
    private LinearLayout layout;
    /**
     * Optional; the back icon checks it for null before calling it.
     */
    private OnRecommendClickListener listener;
    private View view;

    public void setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener){
        listener = onRecommendClickListener;
    }

    public RecommendDialog(Context context, int themeResId, View view) {
        super(context, themeResId);
        this.context = context;
        this.view = view;
    }
    @Override
   protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes are given in dp and converted for the screen, and dimAmount 0.3 darkens what lies
        // behind the dialog at 30 percent.
        lp.height = dip2px(context, 425);
        lp.width = dip2px(context, 300);
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        button = (Button) view.findViewById(R.id.dialog_recommend_button);
        back = (ImageView) view.findViewById(R.id.dialog_recommend_back);
        isShow = (ImageView) view.findViewById(R.id.dialog_recommend_image2);
        layout = (LinearLayout) view.findViewById(R.id.dialog_recommend_linear);
        layout.setVisibility(View.GONE);
        button.setOnClickListener(this);
        back.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_recommend_button:
                MobclickAgent.onEvent(context, "Recommend_Vault_Click");
                RecommendAppUtil.startEvaluate(context, "com.zxwknight.privacyvault");
                this.dismiss();
                break;
            case R.id.dialog_recommend_back:
                if (listener != null){
                    listener.onDismissClick();
                }
                this.dismiss();
                break;
            case R.id.dialog_recommend_linear:
                // The image itself stores the toggle state. Matching constant states mean the
                // current drawable came from the unselected resource, so a click selects it and
                // saves true; otherwise it deselects and saves false. getCurrent resolves
                // state-list or level drawables to the one actually shown.
                if ((isShow.getDrawable().getCurrent().getConstantState()).equals
                        (context.getResources().getDrawable(R.drawable.ic_unselect_file).getConstantState())) {

                    isShow.setImageResource(R.drawable.ic_select_file);
                    SharePreferenceUtil.put(context, "Recommend_Dialog_isShow", true);
                } else {
                    isShow.setImageResource(R.drawable.ic_unselect_file);
                    SharePreferenceUtil.put(context, "Recommend_Dialog_isShow", false);
                }
                break;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 425 dp at density 1.5 gives
     * 637.5 + 0.5 = 638 pixels, and 300 dp at density 2 gives 600.
     */
    public static int dip2px(Context context, float f){
        float f2 = context.getResources().getDisplayMetrics().density;
        return (int)((f * f2) + 0.5f);
    }

    /**
     * Lets the caller react when the back icon closes the dialog.
     */
    public interface OnRecommendClickListener{
        void onDismissClick();
    }
}
