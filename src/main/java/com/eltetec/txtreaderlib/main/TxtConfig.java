package com.eltetec.txtreaderlib.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Reader settings. The static methods keep text size and colors in the "TxtConfig" preferences;
 * an instance holds the values the reader draws with.
 */
public class TxtConfig {
    public static final String SAVE_NAME = "TxtConfig";
    public static final String C_TEXT_SIZE = "TEXT_SIZE ";
    public static final String C_TEXT_COLOR = "TEXT_COLOR";
    public static final String C_BACKGROUND_COLOR = "BACKGROUND_COLOR";
    public static final String C_VERTICAL_PAGE_MODE = "VERTICAL_PAGE_MODE";
    public static final int MIN_TEXT_SIZE = 30;
    public static final int MAX_TEXT_SIZE = 100;
    public static final int DEFAULT_TEXT_SIZE = 46;

    public int textSize = DEFAULT_TEXT_SIZE;
    public int textColor = Color.BLACK;
    /** -1 (white) until a style has been chosen. */
    public int backgroundColor = -1;
    /** true: pages slide side by side; false: the turning page covers the other. */
    public boolean SwitchByTranslate = true;
    /** Share of the width, centered, where a tap is a center click. */
    public float CenterClickArea = 0.35f;

    /** Loads size and colors from the preferences. */
    public void read(Context context) {
        textSize = getTextSize(context);
        textColor = getTextColor(context);
        backgroundColor = getBackgroundColor(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SAVE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveTextSize(Context context, int textSize) {
        prefs(context).edit().putInt(C_TEXT_SIZE, textSize).apply();
    }

    public static int getTextSize(Context context) {
        return prefs(context).getInt(C_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public static void saveTextColor(Context context, int textColor) {
        prefs(context).edit().putInt(C_TEXT_COLOR, textColor).apply();
    }

    public static int getTextColor(Context context) {
        return prefs(context).getInt(C_TEXT_COLOR, Color.BLACK);
    }

    public static void saveBackgroundColor(Context context, int backgroundColor) {
        prefs(context).edit().putInt(C_BACKGROUND_COLOR, backgroundColor).apply();
    }

    public static int getBackgroundColor(Context context) {
        return prefs(context).getInt(C_BACKGROUND_COLOR, -1);
    }

    public static void saveIsOnVerticalPageMode(Context context, boolean isOn) {
        prefs(context).edit().putBoolean(C_VERTICAL_PAGE_MODE, isOn).apply();
    }
}
