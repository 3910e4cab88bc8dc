/*
 * Copies the views of the compress settings screen into fields of SetCompressActivity and later
 * clears them again, in the Butter Knife binder form. A constructor looks up each view by id under
 * a root view and assigns it directly to the activity's field, so those fields cannot be private.
 * unbind nulls the same fields. The activity's layout must be in place before construction,
 * because every lookup here is required and none is optional.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class SetCompressActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here is how unbind detects that it has
     * already run.
     */
    private SetCompressActivity target;

    public SetCompressActivity_ViewBinding(SetCompressActivity target) {
        // Uses the window's decor view as the search root, so the lookup covers all the content
        // set by setContentView and must run after that call.
        this(target, target.getWindow().getDecorView());
    }

    public SetCompressActivity_ViewBinding(SetCompressActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent under source or the view is
        // not of the given class, and the quoted text names the field in that error. Because the
        // assignments run in order, a failure partway through leaves the earlier fields assigned
        // and the later ones untouched.
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.compress_password_layout, "field 'mPasswordLayout'", RelativeLayout.class);
        target.mShowHideFileSwitch = Utils.findRequiredViewAsType(source, R.id.show_hide_file_switch, "field 'mShowHideFileSwitch'", Switch.class);
        target.mCompressPasswordTv = Utils.findRequiredViewAsType(source, R.id.compress_password_tv, "field 'mCompressPasswordTv'", TextView.class);
        target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", TextView.class);
        target.musicSwitch  = Utils.findRequiredViewAsType(source, R.id.compress_music_switch, "field 'musicSwitch'", Switch.class);
        target.videoSwitch  = Utils.findRequiredViewAsType(source, R.id.compress_video_switch, "field 'videoSwitch'", Switch.class);
        target.recoveryDay  = Utils.findRequiredViewAsType(source, R.id.compress_recovery_layout, "field 'recoveryDay'", RelativeLayout.class);
        target.recoveryText  = Utils.findRequiredViewAsType(source, R.id.compress_recovery_day, "field 'recoveryText'", TextView.class);
        target.switchShare = Utils.findRequiredViewAsType(source, R.id.compress_share_zippass_switch, "field 'switchShare'", Switch.class);
        target.truncationModeText = Utils.findRequiredViewAsType(source, R.id.compress_truncation_mode, "field 'truncationModeText'", TextView.class);
        target.truncationModeLayout = Utils.findRequiredViewAsType(source, R.id.compress_truncation_layout, "field 'truncationModeLayout'", RelativeLayout.class);
        target.lineNumberLayout = Utils.findRequiredViewAsType(source, R.id.compress_truncation_line_number, "field 'lineNumberLayout'", RelativeLayout.class);
        target.lineTextView = Utils.findRequiredViewAsType(source, R.id.compress_truncation_line, "field 'lineTextView'", TextView.class);
        target.truncationModeTitle = Utils.findRequiredViewAsType(source, R.id.compress_truncation_title, "field 'truncationModeTitle'", TextView.class);
        target.deleteSwitch = Utils.findRequiredViewAsType(source, R.id.compress_delete_switch, "field 'deleteSwitch'", Switch.class);
        target.mRelativeKeepPlaying = Utils.findRequiredViewAsType(source, R.id.relative_keep_playing, "field 'mRelativeKeepPlaying'", RelativeLayout.class);
        target.mTextKeepPlayingStatus = Utils.findRequiredViewAsType(source, R.id.text_keep_playing_status, "field 'mTextKeepPlayingStatus'", TextView.class);
        target.mLockScreenMusicSwitch = Utils.findRequiredViewAsType(source, R.id.lock_screen_music_switch, "field 'mLockScreenMusicSwitch'", Switch.class);
        target.imageHistorySwitch = Utils.findRequiredViewAsType(source, R.id.compress_image_switch, "field 'imageHistorySwitch'", Switch.class);
        target.photoDelete = Utils.findRequiredViewAsType(source, R.id.compress_delete_photo_switch, "field 'photoDelete'", Switch.class);
        target.mFastScrollBarSwitch = Utils.findRequiredViewAsType(source, R.id.fast_scroll_bar_switch, "field 'mFastScrollBarSwitch'", Switch.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
        target.scrollBarOption = Utils.findRequiredViewAsType(source, R.id.fast_scroll_bar_layout, "field 'scrollBarOption'", RelativeLayout.class);
    }

    public void unbind() {
        SetCompressActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the guard above trips on any later call,
        // while the local copy still reaches the activity.
        this.target = null;

        // Nulls every field set in the constructor so the activity no longer holds these views
        // through them. This list must stay in step with the constructor whenever a binding is
        // added or removed.
        target.mPasswordLayout = null;
        target.mShowHideFileSwitch = null;
        target.mCompressPasswordTv = null;
        target.mMoreTv = null;
        target.musicSwitch = null;
        target.videoSwitch = null;
        target.recoveryDay = null;
        target.recoveryText = null;
        target.switchShare = null;
        target.truncationModeText = null;
        target.truncationModeLayout = null;
        target.lineNumberLayout = null;
        target.lineTextView = null;
        target.truncationModeTitle = null;
        target.deleteSwitch = null;
        target.mRelativeKeepPlaying = null;
        target.mTextKeepPlayingStatus = null;
        target.mLockScreenMusicSwitch = null;
        target.imageHistorySwitch = null;
        target.photoDelete = null;
        target.mFastScrollBarSwitch = null;
        target.scrollView = null;
        target.scrollBarOption = null;
    }
}
