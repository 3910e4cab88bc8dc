/*
 * Binds the file category layout, which includes the title bar layout. Besides finding four views
 * by id, it wraps the include in a child binding and treats that binding as local field 0.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are all forwarded to the
 * child. Two dirty bits are used: 0x1 when the child reports a change, and 0x2 for a full
 * invalidate.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.BR;
import com.quarerio.zxwknight.R;

public class ActivityFileCategoryBindingImpl extends ActivityFileCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 6 matches the slot count. setIncludes(0, ...) says the root in slot 0 holds
        // one include, tagged layout_title_bar, whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        // The plain views take slots 2 to 5, after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.column_horizontal_scrollView, 2);
        sViewsWithIds.put(R.id.radioGroup_content, 3);
        sViewsWithIds.put(R.id.indicate_tv, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFileCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count is 1 because the included binding is the only tracked object. Its cast at slot
        // 1 must match the include set up above.
        super(bindingComponent, root, 1
            , (android.widget.HorizontalScrollView) bindings[2]
            , (com.quarerio.zxwknight.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Makes this binding the child's container, so the child's rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.fileCategoryLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the title bar.
        fileCategoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the included one still has work left.
        if (fileCategoryLayout.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fileCategoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar binding, is tracked; any other id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFileCategoryLayout((com.quarerio.zxwknight.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFileCategoryLayout(com.quarerio.zxwknight.databinding.LayoutTitleBarBinding FileCategoryLayout, int fieldId) {
        // BR._all means the whole child changed, so bit 0x1 is set. Returning true asks the
        // framework to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass consists only of running the
        // child's pending bindings.
        executeBindingsOn(fileCategoryLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fileCategoryLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
