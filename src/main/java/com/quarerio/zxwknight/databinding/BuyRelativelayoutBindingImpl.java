/*
 * Wires a RelativeLayout root and fifteen views found by id into the fields of
 * BuyRelativelayoutBinding, and tracks whether a rebind is pending. The public constructor has
 * mapBindings gather the root and those views into one array. The private constructor passes the
 * views to the superclass, clears the root's tag and marks the binding dirty. executeBindings then
 * only clears the dirty flag, because no variables or observable fields are bound.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class BuyRelativelayoutBindingImpl extends BuyRelativelayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views take slots 1 to 15 and slot 0 holds the root, which is why mapBindings below is
        // asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buy_relative, 1);
        sViewsWithIds.put(R.id.buy_relative_image1, 2);
        sViewsWithIds.put(R.id.buy_text2, 3);
        sViewsWithIds.put(R.id.buy_text1, 4);
        sViewsWithIds.put(R.id.promote_show, 5);
        sViewsWithIds.put(R.id.buy_relative_image2, 6);
        sViewsWithIds.put(R.id.buy_scanning, 7);
        sViewsWithIds.put(R.id.buy_click_text1, 8);
        sViewsWithIds.put(R.id.buy_vip_text, 9);
        sViewsWithIds.put(R.id.buy_linear, 10);
        sViewsWithIds.put(R.id.buy_click_text5, 11);
        sViewsWithIds.put(R.id.buy_click_text6, 12);
        sViewsWithIds.put(R.id.buy_click_text2, 13);
        sViewsWithIds.put(R.id.buy_click_text3, 14);
        sViewsWithIds.put(R.id.buy_click_text4, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BuyRelativelayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BuyRelativelayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. The first view
        // passed is slot 8 (buy_click_text1), and slot 1 (buy_relative) comes eighth. Reordering
        // these casts would put views in the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.quarerio.zxwknight.widgets.ScanningLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer right after super returns, so this call leaves the
        // flag at 1 and requests the first rebind.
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
        // No variables are held here, so any id is reported as set and nothing is stored.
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
