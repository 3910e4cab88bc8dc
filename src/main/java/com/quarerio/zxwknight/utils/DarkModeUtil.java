/*
 * Reads the stored night-theme setting and reports it to the caller through one listener method,
 * turning an older boolean form of the setting into the string form.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

public class DarkModeUtil {
    /**
     * "night_theme" holds "shallow", "deep" or "system", and any other string calls no callback.
     * With hasSystem set, the system night flag picks onDeepClick (night) or onShallowClick (day)
     * instead of onSystemClick.
     */
    public static void isNight(Context context, boolean hasSystem, OnDarkClickListener listener) {
        try{
            String darkMode = (String) SharePreferenceUtil.get(context, "night_theme", "shallow");
            if(darkMode.equals("shallow")){
                listener.onShallowClick();
            }else if(darkMode.equals("deep")){
                listener.onDeepClick();
            }else if(darkMode.equals("system")){
                if(hasSystem){
                    // uiMode masked with UI_MODE_NIGHT_YES is nonzero only when the system is in
                    // night mode.
                    int flags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES;
                    if(flags != 0){
                        listener.onDeepClick();
                    }else{
                        listener.onShallowClick();
                    }
                }else{
                    listener.onSystemClick();
                }
            }
        }catch (Exception e) {
            // A stored boolean makes the String cast above throw. Here it is read as a boolean,
            // applied with AppCompatDelegate and rewritten as "deep" or "shallow", so later calls
            // take the string path. No listener method runs in this branch.
            boolean isNightMode = (boolean) SharePreferenceUtil.get(context, "night_theme", false);
            if (isNightMode) { // 夜晚
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                SharePreferenceUtil.put(context, "night_theme", "deep");
            } else { // 日间
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                SharePreferenceUtil.put(context, "night_theme", "shallow");
            }
        }
    }
    public interface OnDarkClickListener {
        void onShallowClick();
        void onDeepClick();
        void onSystemClick();
    }
}
