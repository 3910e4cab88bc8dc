/*
 * Fills the thirteen view fields of ActivityPermissionManageBinding from the inflated tree and
 * keeps only a pending-rebind flag. A static table gives each id a slot, and mapBindings builds a
 * fourteen-slot array with the root LinearLayout at 0. The private constructor casts the slots
 * into superclass order. invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reads it, each under this object's lock.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityPermissionManageBindingImpl extends ActivityPermissionManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 11 alternate between a layout row and its text view, for example layout_store
        // at 2 and text_setting_store at 3. layout_permission_list and layout_system_setting take
        // 12 and 13.
        sViewsWithIds.put(R.id.layout_back, 1);
        sViewsWithIds.put(R.id.layout_store, 2);
        sViewsWithIds.put(R.id.text_setting_store, 3);
        sViewsWithIds.put(R.id.layout_camera, 4);
        sViewsWithIds.put(R.id.text_setting_camera, 5);
        sViewsWithIds.put(R.id.layout_notification, 6);
        sViewsWithIds.put(R.id.text_setting_notification, 7);
        sViewsWithIds.put(R.id.layout_position, 8);
        sViewsWithIds.put(R.id.text_setting_location, 9);
        sViewsWithIds.put(R.id.layout_phone_state, 10);
        sViewsWithIds.put(R.id.text_setting_phone, 11);
        sViewsWithIds.put(R.id.layout_permission_list, 12);
        sViewsWithIds.put(R.id.layout_system_setting, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPermissionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must stay one more than the highest index above, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPermissionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (layoutBack) comes first. Slots 4, 6, 12, 10, 8, 2 and 13 then go to the
        // RelativeLayout fields, and slots 5, 9, 7, 11 and 3 to the TextView fields. Each cast
        // must match the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag holds all ones from its initializer here. This sets it to 1 and requests the
        // first rebind, whose only work is clearing the flag.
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
