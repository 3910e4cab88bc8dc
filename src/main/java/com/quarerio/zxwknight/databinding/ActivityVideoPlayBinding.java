/*
 * Static factories inflate R.layout.activity_video_play or bind its existing root, and return the
 * concrete binding typed as this class. A subclass passes the 25 found views to the protected
 * constructor, which keeps each one in a final field. Two fields use the app's own widget classes,
 * so their own methods are callable without a cast. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate detached.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.MyVideoPlayer;
import com.quarerio.zxwknight.widgets.ScreenshotNotifyView;

/**
 * Holds the views of R.layout.activity_video_play: the video player screen.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    /**
     * Typed as ScreenshotNotifyView, so the subclass casts its slot to that class; changing that
     * view to another type in the layout would make the cast throw ClassCastException.
     */
    @NonNull
    public final ScreenshotNotifyView displayScreenshotSnv;
    @NonNull
    public final RadioButton lockRadio;
    @NonNull
    public final LinearLayout proportionBtn;
    @NonNull
    public final ImageView screenCutImg;
    @NonNull
    public final ImageView screenWindowImg;
    @NonNull
    public final LinearLayout speedBtn;
    @NonNull
    public final RelativeLayout twoBtnLayout;
    /**
     * A FrameLayout inside the layout, separate from the layout's root view; the root has no field
     * here and is returned by getRoot().
     */
    @NonNull
    public final FrameLayout videoFramelayout;
    @NonNull
    public final ImageView videoPlayChoice;
    @NonNull
    public final CheckBox videoPlayIcon;
    @NonNull
    public final ImageView videoPlayImageDelete;
    @NonNull
    public final ImageView videoPlayLast;
    @NonNull
    public final ImageView videoPlayMode;
    @NonNull
    public final ImageView videoPlayNext;
    @NonNull
    public final ImageView videoPlayScreen;
    @NonNull
    public final ImageView videoPlaySubitle;
    /**
     * Exposed as MyVideoPlayer, not as a plain View, so its own methods are callable straight from
     * the binding.
     */
    @NonNull
    public final MyVideoPlayer videoPlayer;
    @NonNull
    public final SeekBar videoProgress;
    @NonNull
    public final TextView videoProgressText1;
    @NonNull
    public final TextView videoProgressText2;
    @NonNull
    public final RelativeLayout videoRelativelayout;
    @NonNull
    public final TextView videoSpeed;
    @NonNull
    public final ImageView videoTiming;
    @NonNull
    public final TextView videoTimingShow;
    @NonNull
    public final TextView viewSubtitle;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ScreenshotNotifyView displayScreenshotSnv, RadioButton lockRadio, LinearLayout proportionBtn, ImageView screenCutImg, ImageView screenWindowImg, LinearLayout speedBtn, RelativeLayout twoBtnLayout, FrameLayout videoFramelayout, ImageView videoPlayChoice, CheckBox videoPlayIcon, ImageView videoPlayImageDelete, ImageView videoPlayLast, ImageView videoPlayMode, ImageView videoPlayNext, ImageView videoPlayScreen, ImageView videoPlaySubitle, MyVideoPlayer videoPlayer, SeekBar videoProgress, TextView videoProgressText1, TextView videoProgressText2, RelativeLayout videoRelativelayout, TextView videoSpeed, ImageView videoTiming, TextView videoTimingShow, TextView viewSubtitle) {
        // Only component, root and observed-field count go up; all 25 views are stored here once
        // and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.displayScreenshotSnv = displayScreenshotSnv;
        this.lockRadio = lockRadio;
        this.proportionBtn = proportionBtn;
        this.screenCutImg = screenCutImg;
        this.screenWindowImg = screenWindowImg;
        this.speedBtn = speedBtn;
        this.twoBtnLayout = twoBtnLayout;
        this.videoFramelayout = videoFramelayout;
        this.videoPlayChoice = videoPlayChoice;
        this.videoPlayIcon = videoPlayIcon;
        this.videoPlayImageDelete = videoPlayImageDelete;
        this.videoPlayLast = videoPlayLast;
        this.videoPlayMode = videoPlayMode;
        this.videoPlayNext = videoPlayNext;
        this.videoPlayScreen = videoPlayScreen;
        this.videoPlaySubitle = videoPlaySubitle;
        this.videoPlayer = videoPlayer;
        this.videoProgress = videoProgress;
        this.videoProgressText1 = videoProgressText1;
        this.videoProgressText2 = videoProgressText2;
        this.videoRelativelayout = videoRelativelayout;
        this.videoSpeed = videoSpeed;
        this.videoTiming = videoTiming;
        this.videoTimingShow = videoTimingShow;
        this.viewSubtitle = viewSubtitle;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Looks up the default component on each call, so a later
        // DataBindingUtil.setDefaultComponent affects bindings made afterwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout params, and the new view
        // is returned unattached.
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the component overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the root element's layout_ attributes give no params
        // until a container adds the view.
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
    }

    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        // Wraps a root view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the library builds; the cast to this type holds only
        // when view is the root of activity_video_play.
        return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
    }
}
