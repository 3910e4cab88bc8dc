/*
 * Passes text size, text color and background color straight to TxtConfig, and keeps the page
 * turning mode as a string in a private SharedPreferences file of its own. The file name and the
 * key are both "switch".
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetec.txtreaderlib.main.TxtConfig;

public class TxtReaderUtil {
    static public final String SAVE_NAME = "TxtConfig";
    static public final String C_TEXT_SIZE = "TEXT_SIZE ";
    static public final int MIN_TEXT_SIZE = TxtConfig.MIN_TEXT_SIZE;
    static public final int MAX_TEXT_SIZE = TxtConfig.MAX_TEXT_SIZE;
    static public final String C_TEXT_COLOR = "TEXT_COLOR";
    static public final String C_BACKGROUND_COLOR = "BACKGROUND_COLOR";

    static public final String SWITCH = "switch";
    static public final String SWITCH_NAME = "switch";

    static public final String TRANSLATION = "translation";
    static public final String UPANDDOWN = "upAndDown";
    static public final String SLIDECOVER = "slidecover";

    static public void saveTextSize(final Context context, final int textSize) {
        TxtConfig.saveTextSize(context,textSize);
    }

    static public int getTextSize(final Context context) {
        return TxtConfig.getTextSize(context);
    }

    static public int getBackgroundColor(final Context context) {
        return TxtConfig.getBackgroundColor(context);
    }

    static public void saveBackgroundColor(final Context context, final int bgColor) {
        TxtConfig.saveBackgroundColor(context,bgColor);
    }

    static public int getTextColor(final Context context) {
       return TxtConfig.getTextColor(context);
    }

    static public void saveTextColor(final Context context, final int textColor) {
        TxtConfig.saveTextColor(context,textColor);
    }

    //翻页方式
    public static final SharedPreferences getTurnPageSwitchShare(Context context) {
        // The file name comes from SWITCH_NAME and the key from SWITCH; both are "switch", and
        // MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(SWITCH_NAME, Context.MODE_PRIVATE);
    }
    public static String getPageSwitch(Context context) {
        // Returns an empty string when no mode has been saved yet.
        return getTurnPageSwitchShare(context).getString(SWITCH, "");
    }

    public static void savePageSwitch(Context context, String string){
        SharedPreferences sp = getTurnPageSwitchShare(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SWITCH,string);
        // apply queues the write in the background, and commit then writes the same change
        // synchronously and returns a result that is not checked.
        editor.apply();
        editor.commit();
    }
}
