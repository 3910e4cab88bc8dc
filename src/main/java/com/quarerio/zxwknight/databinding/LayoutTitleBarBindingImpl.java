/*
 * Maps the root and twelve views of layout_title_bar, found by id, into LayoutTitleBarBinding's
 * fields and tracks a dirty flag. The public constructor asks mapBindings for thirteen slots. The
 * private constructor passes them on, with the root in slot 0 doubling as layoutTop, then clears
 * that tag and schedules a rebind. executeBindings only resets the flag, since nothing is bound to
 * data.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class LayoutTitleBarBindingImpl extends LayoutTitleBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve ids in slots 1 to 12 plus the root in slot 0 give the 13 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_img, 1);
        sViewsWithIds.put(R.id.menu_img_text, 2);
        sViewsWithIds.put(R.id.back_img, 3);
        sViewsWithIds.put(R.id.tv_activity_title, 4);
        sViewsWithIds.put(R.id.more_tv, 5);
        sViewsWithIds.put(R.id.more_restore, 6);
        sViewsWithIds.put(R.id.search_img, 7);
        sViewsWithIds.put(R.id.select_cbx, 8);
        sViewsWithIds.put(R.id.contact_us, 9);
        sViewsWithIds.put(R.id.more_img, 10);
        sViewsWithIds.put(R.id.more_cancel, 11);
        sViewsWithIds.put(R.id.more_edit_img, 12);
    }

    public LayoutTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as layoutTop, so the root must be a RelativeLayout and no separate root
        // field is kept. The other slots follow alphabetical field order, so slot 3 (back_img)
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // layoutTop is the root, so this clears the root's own tag before setRootTag stores the
        // binding on it.
        this.layoutTop.setTag(null);
        setRootTag(root);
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
