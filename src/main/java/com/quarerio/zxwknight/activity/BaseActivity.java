package com.quarerio.zxwknight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.DarkModeUtil;

/**
 * Base of every screen. It applies the stored theme ("night_theme": shallow = light, deep =
 * dark, system = follow the system) before the screen is built, so recreate() picks up a new
 * choice, and it sets up the shared title bar (layout_title_bar).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DarkModeUtil.isNight(this, false, new DarkModeUtil.OnDarkClickListener() {
            @Override
            public void onShallowClick() {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            @Override
            public void onDeepClick() {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }

            @Override
            public void onSystemClick() {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
        });
        super.onCreate(savedInstanceState);
    }

    /**
     * Simple title bar: the back arrow (which acts as the back key) and the title only. Screens
     * that need the more text or image show it again afterwards.
     */
    protected void setSampleTitleBar() {
        View back = findViewById(R.id.back_img);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        int[] others = {R.id.menu_img, R.id.menu_img_text, R.id.search_img, R.id.select_cbx, R.id.contact_us,
                R.id.more_img, R.id.more_tv, R.id.more_restore, R.id.more_cancel, R.id.more_edit_img};
        for (int id : others) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** Sets the title bar's title. */
    protected void setTitleTv(int titleId) {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(titleId);
    }

    /** Sets the title bar's title followed by a second text (e.g. a contact hint). */
    protected void setTitleTv(int titleId, String text) {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getString(titleId) + " " + text);
    }

    /** Colours the status bar of the activity with the colour resource. */
    public static void initSystemBar(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
