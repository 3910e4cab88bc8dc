/*
 * Binds the settings screen layout: a root LinearLayout with an included title bar, a second
 * LinearLayout with five included setting-item layouts, fourteen RelativeLayout rows reached
 * through binding tags and fourteen ImageViews found by id. The public constructor has mapBindings
 * fill a 36-slot array from the static include and id tables. The private constructor hands those
 * slots to the parent class in its parameter order, then keeps the title bar and the two
 * LinearLayouts itself. One mDirtyFlags word, guarded by synchronized(this), records which
 * included item changed. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each walk all six included bindings so they stay in step with this one.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Slot 0, the root LinearLayout, pulls in layout_title_bar with its binding in slot 16. Slot 1
     * pulls in five layout_setting_item copies bound to slots 17 to 21. 36 is the total slot count
     * and matches the mapBindings call.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps fourteen view ids to slots 22 to 35 so mapBindings finds those ImageViews by id; the
     * slots are not in id order, e.g. head13 takes 26 and head8 takes 34.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {16},
            new int[] {R.layout.layout_title_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_setting_item", "layout_setting_item", "layout_setting_item", "layout_setting_item", "layout_setting_item"},
            new int[] {17, 18, 19, 20, 21},
            new int[] {R.layout.layout_setting_item, R.layout.layout_setting_item, R.layout.layout_setting_item, R.layout.layout_setting_item, R.layout.layout_setting_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head1, 22);
        sViewsWithIds.put(R.id.head2, 23);
        sViewsWithIds.put(R.id.head3, 24);
        sViewsWithIds.put(R.id.head4, 25);
        sViewsWithIds.put(R.id.head13, 26);
        sViewsWithIds.put(R.id.head5, 27);
        sViewsWithIds.put(R.id.head6, 28);
        sViewsWithIds.put(R.id.head7, 29);
        sViewsWithIds.put(R.id.head11, 30);
        sViewsWithIds.put(R.id.head12, 31);
        sViewsWithIds.put(R.id.head9, 32);
        sViewsWithIds.put(R.id.head14, 33);
        sViewsWithIds.put(R.id.head8, 34);
        sViewsWithIds.put(R.id.head10, 35);
    }
    // views
    @NonNull
    private final com.quarerio.zxwknight.databinding.LayoutTitleBarBinding mboundView0;
    /**
     * Root LinearLayout from slot 0; the parent class has no field for it, so it is held here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Container of the five setting items, slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once, placing each tagged view, id-listed view and
     * included binding into its slot, and the private constructor then consumes that array.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 5 as the local field count, one for each setting item handled in onFieldChange. Each
     * slot is cast to the parent's parameter in its fixed order, e.g. buyLayout is slot 2 and
     * layoutChild is slot 17, so a changed table needs matching casts or the wrong view or a
     * ClassCastException results.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) bindings[17]
            , (com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) bindings[20]
            , (com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) bindings[21]
            , (com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) bindings[19]
            , (com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the binding tags mapBindings used to locate these rows, leaving each view's tag
        // free for other code.
        this.buyLayout.setTag(null);
        this.clearCacheLayout.setTag(null);
        this.contactUsLayout.setTag(null);
        this.fileSetLayout.setTag(null);
        // Marks each included item binding as contained in this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.layoutChild);
        setContainedBinding(this.layoutPermissionInfo);
        setContainedBinding(this.layoutPermissionManage);
        setContainedBinding(this.layoutPersonInfoCollect);
        setContainedBinding(this.layoutThirdParty);
        // The title bar binding has no parent-class field, so it is kept here and also marked as
        // contained.
        this.mboundView0 = (com.quarerio.zxwknight.databinding.LayoutTitleBarBinding) bindings[16];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pingLayout.setTag(null);
        this.privacyAgreement.setTag(null);
        this.privacyLayout.setTag(null);
        this.privacySettingLayout.setTag(null);
        this.reBuyLayout.setTag(null);
        this.setPwdLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.themeSetLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.zipSetLayout.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then marks it
        // dirty so the first pass runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 0x20 and drops any item bits, which is enough because executeBindings rebinds
     * every child regardless of which bits are set; each included binding is invalidated before
     * requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        layoutChild.invalidateAll();
        layoutThirdParty.invalidateAll();
        layoutPersonInfoCollect.invalidateAll();
        layoutPermissionInfo.invalidateAll();
        layoutPermissionManage.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each included binding in turn, returning
     * true at the first with work pending and false only when all six are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutChild.hasPendingBindings()) {
            return true;
        }
        if (layoutThirdParty.hasPendingBindings()) {
            return true;
        }
        if (layoutPersonInfoCollect.hasPendingBindings()) {
            return true;
        }
        if (layoutPermissionInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutPermissionManage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are held, so every id is reported as set and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * After the base call, forwards the owner to all six included bindings so they observe under
     * the same owner as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutChild.setLifecycleOwner(lifecycleOwner);
        layoutThirdParty.setLifecycleOwner(lifecycleOwner);
        layoutPersonInfoCollect.setLifecycleOwner(lifecycleOwner);
        layoutPermissionInfo.setLifecycleOwner(lifecycleOwner);
        layoutPermissionManage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by local field id: 0 layoutPermissionManage, 1 layoutPersonInfoCollect, 2
     * layoutPermissionInfo, 3 layoutThirdParty, 4 layoutChild. Any other id returns false, and the
     * title bar has no id here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPermissionManage((com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPersonInfoCollect((com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) object, fieldId);
            case 2 :
                return onChangeLayoutPermissionInfo((com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) object, fieldId);
            case 3 :
                return onChangeLayoutThirdParty((com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) object, fieldId);
            case 4 :
                return onChangeLayoutChild((com.quarerio.zxwknight.databinding.LayoutSettingItemBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means that all fields of the included binding changed
    private boolean onChangeLayoutPermissionManage(com.quarerio.zxwknight.databinding.LayoutSettingItemBinding LayoutPermissionManage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2.
     */
    private boolean onChangeLayoutPersonInfoCollect(com.quarerio.zxwknight.databinding.LayoutSettingItemBinding LayoutPersonInfoCollect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4.
     */
    private boolean onChangeLayoutPermissionInfo(com.quarerio.zxwknight.databinding.LayoutSettingItemBinding LayoutPermissionInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x8.
     */
    private boolean onChangeLayoutThirdParty(com.quarerio.zxwknight.databinding.LayoutSettingItemBinding LayoutThirdParty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10; together bits 0x1 to 0x10 cover the five items, and 0x20 belongs to invalidateAll.
     */
    private boolean onChangeLayoutChild(com.quarerio.zxwknight.databinding.LayoutSettingItemBinding LayoutChild, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all flags under the lock before running the children, so a change landing mid-pass
     * sets a bit again and shows in hasPendingBindings. The flags are not read here, so each pass
     * rebinds all six included bindings in the same order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutChild);
        executeBindingsOn(layoutThirdParty);
        executeBindingsOn(layoutPersonInfoCollect);
        executeBindingsOn(layoutPermissionInfo);
        executeBindingsOn(layoutPermissionManage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPermissionManage
        flag 1 (0x2L): layoutPersonInfoCollect
        flag 2 (0x4L): layoutPermissionInfo
        flag 3 (0x8L): layoutThirdParty
        flag 4 (0x10L): layoutChild
        flag 5 (0x20L): null
    flag mapping end*/
}
