/*
 * Fills the five view fields of ActivityMusicLayoutBinding from the inflated tree and keeps only a
 * pending-rebind flag. A static table maps each id to a slot, and mapBindings builds a six-slot
 * array with the root LinearLayout at 0. The constructor casts those slots into superclass order.
 * The flag is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * always under this object's lock.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityMusicLayoutBindingImpl extends ActivityMusicLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the id order listed here, not the field order: music_activity_image
        // is slot 1 and activity_music_tablayout is slot 2. The 6 passed to mapBindings covers
        // slots 0 to 5.
        sViewsWithIds.put(R.id.music_activity_image, 1);
        sViewsWithIds.put(R.id.activity_music_tablayout, 2);
        sViewsWithIds.put(R.id.music_activity_share, 3);
        sViewsWithIds.put(R.id.music_activity_delete, 4);
        sViewsWithIds.put(R.id.activity_music_viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMusicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMusicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is slot 2 (the TabLayout), then slots 5, 4, 1 and 3. Each cast type
        // must match the view at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag is all ones from its initializer at this point. This sets it to 1 and requests
        // the first rebind, which only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
