/*
 * Links a RelativeLayout root and nineteen views of music_fragment, found by id, to
 * MusicFragmentBinding's fields, and keeps a dirty flag for the binding lifecycle. mapBindings
 * gathers the views into a twenty-slot array. The private constructor hands them to the
 * superclass, clears the root's tag, stores the binding on the root and calls invalidateAll.
 * executeBindings then only clears the flag, because no expressions or variables are bound.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class MusicFragmentBindingImpl extends MusicFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids in slots 1 to 19 plus the root at slot 0 make the 20 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.music_fragment_wallpaper0, 1);
        sViewsWithIds.put(R.id.music_fragment_musicName, 2);
        sViewsWithIds.put(R.id.music_fragment_musicPeople, 3);
        sViewsWithIds.put(R.id.music_fragment_music, 4);
        sViewsWithIds.put(R.id.music_fragment_playOrstop, 5);
        sViewsWithIds.put(R.id.music_fragment_playLast, 6);
        sViewsWithIds.put(R.id.music_fragment_order, 7);
        sViewsWithIds.put(R.id.music_fragment_playNext, 8);
        sViewsWithIds.put(R.id.music_fragment_musicList, 9);
        sViewsWithIds.put(R.id.music_fragment_playtime, 10);
        sViewsWithIds.put(R.id.music_fragment_timeAll, 11);
        sViewsWithIds.put(R.id.music_fragment_seekbar, 12);
        sViewsWithIds.put(R.id.music_fragment_retreat, 13);
        sViewsWithIds.put(R.id.music_fragment_enter, 14);
        sViewsWithIds.put(R.id.music_fragment_timing, 15);
        sViewsWithIds.put(R.id.music_fragment_timing_show, 16);
        sViewsWithIds.put(R.id.music_fragment_speed, 17);
        sViewsWithIds.put(R.id.music_fragment_speed_text, 18);
        sViewsWithIds.put(R.id.music_fragment_speed_text1, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MusicFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MusicFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters: slot 14 (music_fragment_enter)
        // comes first and slot 1 (music_fragment_wallpaper0) comes last. Each cast must match the
        // view type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.quarerio.zxwknight.widgets.ReadioImageView) bindings[1]
            );
        // Slot 0 is the root itself and must be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks this instance so this write cannot interleave with executeBindings clearing the
        // flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, binding amounts to clearing the flag under the same lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
