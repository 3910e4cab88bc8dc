/*
 * Maps eighteen ids into slots of an array that mapBindings fills while walking the inflated tree,
 * then hands the slots to the parent constructor in the parent's own parameter order. After
 * tagging the root with this binding, it marks itself dirty. With no variables or observed fields,
 * a rebind only resets that flag under the lock.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityUnzipsetBindingImpl extends ActivityUnzipsetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 18 in the order of this table, and slot 0 holds the root LinearLayout, so
        // mapBindings is asked for 19 entries; an id added here needs both a new slot and a larger
        // count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.zip_set_back, 2);
        sViewsWithIds.put(R.id.zip_set_default, 3);
        sViewsWithIds.put(R.id.compress_type_layout, 4);
        sViewsWithIds.put(R.id.compress_type_tv, 5);
        sViewsWithIds.put(R.id.compress_ratio_layout, 6);
        sViewsWithIds.put(R.id.compress_ratio_tv, 7);
        sViewsWithIds.put(R.id.compress_layout, 8);
        sViewsWithIds.put(R.id.compress_tv, 9);
        sViewsWithIds.put(R.id.compress_7z_layout, 10);
        sViewsWithIds.put(R.id.compress_7z_tv, 11);
        sViewsWithIds.put(R.id.compress_zip_layout, 12);
        sViewsWithIds.put(R.id.compress_zip_tv, 13);
        sViewsWithIds.put(R.id.filepath_zip_layout, 14);
        sViewsWithIds.put(R.id.file_path_zip_title, 15);
        sViewsWithIds.put(R.id.file_path_zip_tv, 16);
        sViewsWithIds.put(R.id.compress_auto_layout, 17);
        sViewsWithIds.put(R.id.auto_switch, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUnzipsetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUnzipsetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters come in name order of the camel-cased fields, so auto_switch from
        // bindings[18] is first. compress_7z_* precede compress_auto_layout because '7' sorts
        // before 'A'. file_path_zip_* in bindings[15] and bindings[16] precede filepath_zip_layout
        // in bindings[14] because upper-case 'P' sorts before lower-case 'p'.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried from the layout; setRootTag then makes this binding
        // retrievable from the root through DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A long write needs this lock to be seen whole by hasPendingBindings and
                // executeBindings, which take the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; only executeBindings brings it back to 0.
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
            // There are no expressions to evaluate, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
