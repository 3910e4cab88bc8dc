/*
 * Concrete binding for recommend_app_layout. It maps the layout's views into an array once, then
 * casts each slot to the field the base class declares. The layout has no bound expressions or
 * variables, so its rebind cycle only sets and clears one dirty flag: invalidateAll marks it and
 * requests a rebind, and executeBindings clears it.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class RecommendAppLayoutBindingImpl extends RecommendAppLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, read as
        // mboundView0, and slots 1 to 7 here must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommend_layout, 1);
        sViewsWithIds.put(R.id.recommend_layout_icon, 2);
        sViewsWithIds.put(R.id.recommend_layout_app_name, 3);
        sViewsWithIds.put(R.id.recommend_layout_tips, 4);
        sViewsWithIds.put(R.id.recommend_layout_text, 5);
        sViewsWithIds.put(R.id.recommend_layout_image, 6);
        sViewsWithIds.put(R.id.recommend_layout_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecommendAppLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecommendAppLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root has no public field since it is not in the id map. Clearing its tag and then
        // calling setRootTag records this binding on the root, so it can be looked up from the
        // view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag, since the layout has no variables or observed fields.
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
        // No observable fields are registered (local field count 0), so there is never a change to
        // act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flags is the whole rebind,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
