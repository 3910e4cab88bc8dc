/*
 * Concrete binding for the popup layout. A static table gives each view id a slot number, and
 * mapBindings fills an array of twenty-one views from the root view by those slots. The
 * constructor hands the slots to the superclass in its parameter order, with slot 0 as the root
 * layout. Because the binding declares no variables or observed fields, a rebind only clears the
 * dirty flag.
 */
package com.quarerio.zxwknight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

public class ZipSettingPopupwindowBindingImpl extends ZipSettingPopupwindowBinding  {

    /**
     * No other layouts are included into this one, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 20, with slot 0 reserved for the root view. For example,
        // R.id.linear_compress maps to 18, so bindings[18] becomes the first view argument,
        // linearCompress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zip_setting_1, 1);
        sViewsWithIds.put(R.id.zip_setting_popupwindow_icon, 2);
        sViewsWithIds.put(R.id.zip_setting_popupwindow_text, 3);
        sViewsWithIds.put(R.id.zip_setting_2, 4);
        sViewsWithIds.put(R.id.zip_setting_password, 5);
        sViewsWithIds.put(R.id.zip_setting_2_icon, 6);
        sViewsWithIds.put(R.id.zip_setting_2_text, 7);
        sViewsWithIds.put(R.id.zip_setting_2_icon2, 8);
        sViewsWithIds.put(R.id.zip_setting_2_switch, 9);
        sViewsWithIds.put(R.id.zip_setting_divide, 10);
        sViewsWithIds.put(R.id.zip_setting_3_icon, 11);
        sViewsWithIds.put(R.id.zip_setting_3_text, 12);
        sViewsWithIds.put(R.id.zip_setting_3_switch, 13);
        sViewsWithIds.put(R.id.zip_setting_setting, 14);
        sViewsWithIds.put(R.id.zip_setting_4_icon, 15);
        sViewsWithIds.put(R.id.zip_setting_4_text, 16);
        sViewsWithIds.put(R.id.zip_setting_4image, 17);
        sViewsWithIds.put(R.id.linear_compress, 18);
        sViewsWithIds.put(R.id.zip_setting_addVault, 19);
        sViewsWithIds.put(R.id.zip_setting_popupwindow_button, 20);
    }

    /**
     * The array size is 21: the root plus the twenty ids in the table.
     */
    public ZipSettingPopupwindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ZipSettingPopupwindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; it matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // Clears the root layout's plain tag; setRootTag then records this binding on the root so
        // later lookups of the view can find it.
        this.zipSettingPopupwindowLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into views, so running the bindings only resets the flags;
        // after this, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
