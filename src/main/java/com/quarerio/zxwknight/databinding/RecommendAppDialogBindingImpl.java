/*
 * Concrete binding for the recommended apps dialog, whose four cards are nested bindings that it
 * owns and drives. The static block places the includes and named views in a nine-slot array. The
 * constructor casts the slots into the parent's fields, becomes the container of each card, clears
 * the mapping tags, tags the root and requests a full rebind. invalidateAll, setLifecycleOwner and
 * executeBindings reach all four cards, and hasPendingBindings checks them until one reports work.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.BR;
import com.quarerio.zxwknight.R;

public class RecommendAppDialogBindingImpl extends RecommendAppDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 9 matches the bindings array; setIncludes(1, ...) says the view in slot 1 holds
        // four recommend_app_layout includes, whose bindings fill slots 2 to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"recommend_app_layout", "recommend_app_layout", "recommend_app_layout", "recommend_app_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.recommend_app_layout, R.layout.recommend_app_layout, R.layout.recommend_app_layout, R.layout.recommend_app_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommend_app_close, 6);
        sViewsWithIds.put(R.id.recommend_app_WeChat, 7);
        sViewsWithIds.put(R.id.recommend_app_website, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public RecommendAppDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, the LinearLayout holding the cards 1, the four cards 2 to 5, and the
        // three id views 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecommendAppDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order puts recommendAppCOMPRESS first, taken from slot 5, while recommendAppSPV
        // comes from slot 2; the 4 sets aside local field ids 0 to 3 for the cards.
        super(bindingComponent, root, 4
            , (com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) bindings[4]
            , (com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) bindings[3]
            , (com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Once this binding is the container, a card's rebind request schedules this binding
        // instead of the card itself.
        setContainedBinding(this.recommendAppSPV);
        setContainedBinding(this.recommendAppPC);
        setContainedBinding(this.recommendAppMEASURE);
        setContainedBinding(this.recommendAppCOMPRESS);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the card container.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; bits 0x1 to 0x8 are left for card changes.
                mDirtyFlags = 0x10L;
        }
        // Each card also marks itself dirty; because the cards are contained bindings, their
        // rebind requests come back to this one.
        recommendAppSPV.invalidateAll();
        recommendAppPC.invalidateAll();
        recommendAppMEASURE.invalidateAll();
        recommendAppCOMPRESS.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first card with pending work, so the dialog reports pending even
        // when its own flags are zero.
        if (recommendAppSPV.hasPendingBindings()) {
            return true;
        }
        if (recommendAppPC.hasPendingBindings()) {
            return true;
        }
        if (recommendAppMEASURE.hasPendingBindings()) {
            return true;
        }
        if (recommendAppCOMPRESS.hasPendingBindings()) {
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
        // Each card gets the same owner as the dialog.
        super.setLifecycleOwner(lifecycleOwner);
        recommendAppSPV.setLifecycleOwner(lifecycleOwner);
        recommendAppPC.setLifecycleOwner(lifecycleOwner);
        recommendAppMEASURE.setLifecycleOwner(lifecycleOwner);
        recommendAppCOMPRESS.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to SPV, PC, MEASURE and COMPRESS, matching dirty bits 0x1, 0x2, 0x4 and
        // 0x8; any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendAppSPV((com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRecommendAppPC((com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) object, fieldId);
            case 2 :
                return onChangeRecommendAppMEASURE((com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) object, fieldId);
            case 3 :
                return onChangeRecommendAppCOMPRESS((com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendAppSPV(com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding RecommendAppSPV, int fieldId) {
        // Only a whole-binding notification (BR._all) marks the card dirty; any other field id is
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps bits already set by other cards; for example, after SPV and PC both
                    // change, the flags read 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendAppPC(com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding RecommendAppPC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendAppMEASURE(com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding RecommendAppMEASURE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendAppCOMPRESS(com.quarerio.zxwknight.databinding.RecommendAppLayoutBinding RecommendAppCOMPRESS, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the cards run, so a card change reported while they execute
            // leaves a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each card's pending bindings in turn; the dialog itself has no expressions to
        // evaluate.
        executeBindingsOn(recommendAppSPV);
        executeBindingsOn(recommendAppPC);
        executeBindingsOn(recommendAppMEASURE);
        executeBindingsOn(recommendAppCOMPRESS);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommendAppSPV
        flag 1 (0x2L): recommendAppPC
        flag 2 (0x4L): recommendAppMEASURE
        flag 3 (0x8L): recommendAppCOMPRESS
        flag 4 (0x10L): null
    flag mapping end*/
}
