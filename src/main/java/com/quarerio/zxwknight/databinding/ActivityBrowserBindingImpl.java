/*
 * Binds the activity_browser layout, which has no variables or expressions. The static table maps
 * 14 view ids to indexes in a 15-slot array that mapBindings fills from the inflated tree; slot 0
 * holds the root RelativeLayout. The private constructor casts each slot and passes it to the
 * matching superclass field. One dirty bit marks a rebind as pending, and executeBindings only
 * clears it because there is nothing to bind.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        // Each number here is the array index that the private constructor casts. For example,
        // browser_back maps to 2, and bindings[2] becomes browserBack. If a number changes without
        // its cast changing too, the wrong view lands in a field, or a ClassCastException is
        // thrown when the types differ.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.browser_layout1, 1);
        sViewsWithIds.put(R.id.browser_back, 2);
        sViewsWithIds.put(R.id.browser_download, 3);
        sViewsWithIds.put(R.id.browser_layout2, 4);
        sViewsWithIds.put(R.id.browser_edittext, 5);
        sViewsWithIds.put(R.id.browser_edittext_iamge, 6);
        sViewsWithIds.put(R.id.browser_progressbar, 7);
        sViewsWithIds.put(R.id.browser_layout3, 8);
        sViewsWithIds.put(R.id.browser_bottom_image1, 9);
        sViewsWithIds.put(R.id.browser_bottom_image2, 10);
        sViewsWithIds.put(R.id.browser_bottom_image3, 11);
        sViewsWithIds.put(R.id.browser_bottom_image4, 12);
        sViewsWithIds.put(R.id.browser_bottom_image5, 13);
        sViewsWithIds.put(R.id.browser_webView, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at index 0 plus the 14 views with ids at indexes 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.webkit.WebView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root view so a later bind() on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding pending and schedules a rebind, even though executeBindings has
        // nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag. The field starts as all ones, so it reads as
                // non-zero, and therefore pending, until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; there is no child binding to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, whatever id is passed.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use.
            // With no expressions, clearing it is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
