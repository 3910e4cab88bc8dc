/*
 * Fills the five view fields of LayoutFabBinding from a FABsMenuLayout root and keeps a dirty flag
 * for the binding lifecycle. mapBindings collects the root and the five views found by id into a
 * six-slot array. The private constructor hands out the slots, clears the root's tag and calls
 * invalidateAll. executeBindings settles that pending rebind by clearing the flag.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class LayoutFabBindingImpl extends LayoutFabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 plus slot 0 for the root give the array size of 6 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fabs_menu, 1);
        sViewsWithIds.put(R.id.menu_paste, 2);
        sViewsWithIds.put(R.id.menu_new_folder, 3);
        sViewsWithIds.put(R.id.menu_new_file, 4);
        sViewsWithIds.put(R.id.menu_import_album, 5);
    }
    // views
    @NonNull
    private final jahirfiquitiva.libs.fabsmenu.FABsMenuLayout rootLayout;

    public LayoutFabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows LayoutFabBinding's parameters, the reverse of slot order: slot 5
        // (menu_import_album) goes to menuImportAlbum and slot 2 (menu_paste) goes to menuPaste.
        super(bindingComponent, root, 0
            , (jahirfiquitiva.libs.fabsmenu.FABsMenu) bindings[1]
            , (jahirfiquitiva.libs.fabsmenu.TitleFAB) bindings[5]
            , (jahirfiquitiva.libs.fabsmenu.TitleFAB) bindings[4]
            , (jahirfiquitiva.libs.fabsmenu.TitleFAB) bindings[3]
            , (jahirfiquitiva.libs.fabsmenu.TitleFAB) bindings[2]
            );
        this.rootLayout = (jahirfiquitiva.libs.fabsmenu.FABsMenuLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Non-zero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every variable id is accepted and reported as set.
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
