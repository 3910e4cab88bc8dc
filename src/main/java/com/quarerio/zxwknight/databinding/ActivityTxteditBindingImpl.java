/*
 * Binds the text-editing screen's layout: a root RelativeLayout plus seven id-mapped views, among
 * them an EditText and a loading indicator view, passed to the superclass as fields. The layout
 * has no includes, variables or observed fields, so binding only sets a dirty flag in
 * invalidateAll and clears it in executeBindings.
 */
package com.quarerio.zxwknight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

public class ActivityTxteditBindingImpl extends ActivityTxteditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id map guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEdit_layout1, 1);
        sViewsWithIds.put(R.id.txtEdit_back, 2);
        sViewsWithIds.put(R.id.txtEdit_title, 3);
        sViewsWithIds.put(R.id.txtEdit_save, 4);
        sViewsWithIds.put(R.id.textEdit_edittext, 5);
        sViewsWithIds.put(R.id.textEdit_edittext_viewBackGround, 6);
        sViewsWithIds.put(R.id.textEdit_edittext_AVLoadingIndicatorView, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTxteditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven mapped ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTxteditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, starting with the EditText at
        // slot 5, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the inflation tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass, but executeBindings has no views to update and only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, so a pass is pending from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, nothing is kept and true is returned for any id.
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
