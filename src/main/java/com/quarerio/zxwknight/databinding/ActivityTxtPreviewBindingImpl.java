/*
 * Fills the text preview binding from an inflated tree into a 24-slot array, where slot 0 is the
 * FrameLayout root and slots 1 to 23 come from view ids. The class tracks no observable fields and
 * holds no variables. Its dirty flag therefore only marks that a pass is due, and executeBindings
 * does nothing but clear it.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivityTxtPreviewBindingImpl extends ActivityTxtPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null and relies only on ids and tags.
        sIncludes = null;
        // Each id gets its own slot from 1 to 23, and the constructor reads slots by these
        // numbers, e.g. the seek bar is slot 19 and the night icon slot 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_txtplay_readerView, 1);
        sViewsWithIds.put(R.id.txt_recyclerView, 2);
        sViewsWithIds.put(R.id.activity_txt_reader_cover, 3);
        sViewsWithIds.put(R.id.activity_txt_reader_viewBackGround, 4);
        sViewsWithIds.put(R.id.activity_txt_reader_AVLoadingIndicatorView, 5);
        sViewsWithIds.put(R.id.activity_txt_reader_relativelayout, 6);
        sViewsWithIds.put(R.id.activity_txt_reader_title, 7);
        sViewsWithIds.put(R.id.activity_txt_reader_title_back, 8);
        sViewsWithIds.put(R.id.activity_txt_reader_view, 9);
        sViewsWithIds.put(R.id.activity_txt_reader_title_bookmark, 10);
        sViewsWithIds.put(R.id.activity_txt_reader_radiogroup, 11);
        sViewsWithIds.put(R.id.activity_txt_reader_view1, 12);
        sViewsWithIds.put(R.id.activity_txt_reader_radiogroup_catalog, 13);
        sViewsWithIds.put(R.id.activity_txt_reader_view2, 14);
        sViewsWithIds.put(R.id.activity_txt_reader_radiogroup_setting, 15);
        sViewsWithIds.put(R.id.activity_txt_reader_view3, 16);
        sViewsWithIds.put(R.id.activity_txt_reader_seekbar, 17);
        sViewsWithIds.put(R.id.activity_txt_reader_seekbar_upper, 18);
        sViewsWithIds.put(R.id.activity_txt_reader_seekbar_seekbar, 19);
        sViewsWithIds.put(R.id.activity_txt_reader_seekbar_next, 20);
        sViewsWithIds.put(R.id.activity_txt_reader_textview, 21);
        sViewsWithIds.put(R.id.activity_txt_reader_seekbar_textview, 22);
        sViewsWithIds.put(R.id.activity_txtreader_night, 23);
    }

    /**
     * 24 is one slot for the root plus the 23 id-mapped views.
     */
    public ActivityTxtPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 matches the empty onFieldChange. Casts follow the parent's
     * parameter order, e.g. slot 5 goes to the loading indicator and slot 0 to
     * txtReaderRelativelayout.
     */
    private ActivityTxtPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[4]
            , (com.quarerio.zxwknight.widgets.MyTxtReaderView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[0]
            , (com.quarerio.zxwknight.widgets.MyTxtRecycleView) bindings[2]
            );
        // Only the root is cleared of its binding tag. setRootTag then links the root to this
        // binding, and invalidateAll schedules the first pass.
        this.txtReaderRelativelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit 0x1 and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only while the flag word is non-zero; there are no included bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables; every id is reported as set and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so every change report returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; nothing is written to any view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
