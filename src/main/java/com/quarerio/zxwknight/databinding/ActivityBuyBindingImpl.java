/*
 * Binds activity_buy, whose root LinearLayout includes buy_relativelayout as a nested binding in
 * slot 1. The nested binding is observed as local field 0, and a whole-object change in it sets
 * dirty bit 0x1. invalidateAll sets 0x2 and also invalidates the child. hasPendingBindings,
 * executeBindings and setLifecycleOwner all forward to the child, so the parent stays pending
 * while either one has dirty state, and executing the parent executes the child.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.BR;
import com.quarerio.zxwknight.R;

public class ActivityBuyBindingImpl extends ActivityBuyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized 6 to match the bindings array. Entry 0 says the view at index
        // 0, the root, contains the include tagged buy_relativelayout, which is stored at index 1
        // and built from layout buy_relativelayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"buy_relativelayout"},
            new int[] {1},
            new int[] {com.quarerio.zxwknight.R.layout.buy_relativelayout});
        // The id'd views take indexes 2 to 5, because 0 is the root and 1 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buy_image_background, 2);
        sViewsWithIds.put(R.id.buy_image_back, 3);
        sViewsWithIds.put(R.id.buy_text_buy, 4);
        sViewsWithIds.put(R.id.buy_recycler, 5);
    }

    public ActivityBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the include and four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which is local field id 0, the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.quarerio.zxwknight.databinding.BuyRelativelayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Registers buyInclude as a contained child so its rebind requests go through this
        // binding.
        setContainedBinding(this.buyInclude);
        // The root view is bindings[0], which is also buyLinearBackground.
        this.buyLinearBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full invalidate refreshes both bindings.
        buyInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending whenever the child does, even if its own flags are zero.
        if (buyInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the included binding observes under the same
        // lifecycle.
        buyInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include, as set up by the count of 1 passed to the
                // superclass.
                return onChangeBuyInclude((com.quarerio.zxwknight.databinding.BuyRelativelayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBuyInclude(com.quarerio.zxwknight.databinding.BuyRelativelayoutBinding BuyInclude, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets bit 0x1. Any other field id returns
        // false and leaves the flags as they are.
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
        // The parent has no expressions of its own, so after clearing its flags its only work is
        // to run the child's bindings.
        executeBindingsOn(buyInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buy_include
        flag 1 (0x2L): null
    flag mapping end*/
}
