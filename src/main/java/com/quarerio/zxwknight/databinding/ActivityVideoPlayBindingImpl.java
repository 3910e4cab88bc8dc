/*
 * Binds the 25 id-bearing views of the video player layout. mapBindings walks the inflated tree
 * into a 26-slot array keyed by a static id table, and the constructor passes the slots to the
 * parent in the parent's parameter order. After tagging its root FrameLayout, it marks itself
 * dirty. With no variables or observed fields, a rebind only clears that flag.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Table order sets slot numbers 1 to 25, slot 0 being the root, so an id inserted
        // mid-table shifts every later slot, and the cast indexes in the constructor must follow.
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.view_subtitle, 2);
        sViewsWithIds.put(R.id.two_btn_layout, 3);
        sViewsWithIds.put(R.id.video_play_image_delete, 4);
        sViewsWithIds.put(R.id.video_timing_show, 5);
        sViewsWithIds.put(R.id.video_timing, 6);
        sViewsWithIds.put(R.id.video_play_mode, 7);
        sViewsWithIds.put(R.id.video_play_subitle, 8);
        sViewsWithIds.put(R.id.video_play_choice, 9);
        sViewsWithIds.put(R.id.screen_cut_img, 10);
        sViewsWithIds.put(R.id.screen_window_img, 11);
        sViewsWithIds.put(R.id.video_progress_text1, 12);
        sViewsWithIds.put(R.id.video_progress, 13);
        sViewsWithIds.put(R.id.video_progress_text2, 14);
        sViewsWithIds.put(R.id.video_play_last, 15);
        sViewsWithIds.put(R.id.video_play_icon, 16);
        sViewsWithIds.put(R.id.video_play_next, 17);
        sViewsWithIds.put(R.id.speed_btn, 18);
        sViewsWithIds.put(R.id.proportion_btn, 19);
        sViewsWithIds.put(R.id.video_play_screen, 20);
        sViewsWithIds.put(R.id.lock_radio, 21);
        sViewsWithIds.put(R.id.video_speed, 22);
        sViewsWithIds.put(R.id.display_screenshot_snv, 23);
        sViewsWithIds.put(R.id.video_relativelayout, 24);
        sViewsWithIds.put(R.id.video_framelayout, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow name order, not slot order. displayScreenshotSnv from bindings[23] comes
        // first. videoPlayer from bindings[1] follows videoPlaySubitle from bindings[8] because
        // upper-case 'S' sorts before lower-case 'e'. viewSubtitle from bindings[2] is last.
        super(bindingComponent, root, 0
            , (com.quarerio.zxwknight.widgets.ScreenshotNotifyView) bindings[23]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (com.quarerio.zxwknight.widgets.MyVideoPlayer) bindings[1]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // This root FrameLayout in slot 0 is a different view from video_framelayout in slot 25;
        // its layout tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to one bit, under the lock, because a long
                // write is only guaranteed whole when synchronized or volatile.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the rebind queued by requestRebind runs
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id reports success and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does, since no view takes values from bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
