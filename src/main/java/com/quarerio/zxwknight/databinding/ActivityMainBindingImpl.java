/*
 * Binds the main screen layout. A static table tells the binding library which of 62 slots hold
 * included sub-layouts and which hold views found by id. The public constructor has mapBindings
 * fill an array of those slots, and the private constructor hands them to the superclass and keeps
 * two containers itself. It tracks 22 included bindings in a single long guarded by the instance
 * lock, with one dirty bit per child plus one extra bit for a full refresh. Field-change callbacks
 * set bits, invalidateAll sets the extra bit and requests a rebind, and executeBindings clears the
 * bits and runs every included binding in turn, while lifecycle owners and pending-work checks fan
 * out to each child.
 */
package com.quarerio.zxwknight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

/**
 * Fills the superclass's typed fields once, in the private constructor; nothing in this class
 * reassigns them afterwards, and the class binds no variables or expressions of its own.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * For each container slot, lists the layouts included into it and the binding slots their
     * bindings take; it is sized for 62 slots, the same count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots for views reached by id rather than by tag; slot 9
     * and slots 32 to 61 come only from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 62 is the total slot count: slots 0 to 8 are not listed in either table, 9 and 32 to 61
        // are id-mapped views, and 10 to 31 are the 22 included bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(62);
        // The three arrays are parallel, so entry i of each describes the same include: here the
        // container in slot 1 gets the fab layout, whose binding lands in slot 11.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fab"},
            new int[] {11},
            new int[] {com.quarerio.zxwknight.R.layout.layout_fab});
        // Slot 2 hosts the title bar include at slot 10; slot 2 is the container later kept as
        // mboundView2.
        sIncludes.setIncludes(2, 
            new String[] {"layout_title_bar"},
            new int[] {10},
            new int[] {com.quarerio.zxwknight.R.layout.layout_title_bar});
        // Slot 4 hosts seven copies of the same row layout in slots 12 to 18, in order; each copy
        // gets its own binding object even though the layout id repeats.
        sIncludes.setIncludes(4, 
            new String[] {"sideslip_linear", "sideslip_linear", "sideslip_linear", "sideslip_linear", "sideslip_linear", "sideslip_linear", "sideslip_linear"},
            new int[] {12, 13, 14, 15, 16, 17, 18},
            new int[] {com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear});
        // Slot 5 takes two plain rows and then one of the second row layout, in slots 19, 20 and
        // 21.
        sIncludes.setIncludes(5, 
            new String[] {"sideslip_linear", "sideslip_linear", "sideslip_linear2"},
            new int[] {19, 20, 21},
            new int[] {com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear2});
        // Slot 6 takes one plain row at 22 and one of the second kind at 23.
        sIncludes.setIncludes(6, 
            new String[] {"sideslip_linear", "sideslip_linear2"},
            new int[] {22, 23},
            new int[] {com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear2});
        // Slot 7 orders its rows plain, plain, second kind, plain across slots 24 to 27, so slot
        // 26 is the only second-kind binding here.
        sIncludes.setIncludes(7, 
            new String[] {"sideslip_linear", "sideslip_linear", "sideslip_linear2", "sideslip_linear"},
            new int[] {24, 25, 26, 27},
            new int[] {com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear2, com.quarerio.zxwknight.R.layout.sideslip_linear});
        // Slot 8 ends at 31, the last include slot, which is why the id-mapped views start at 32.
        sIncludes.setIncludes(8, 
            new String[] {"sideslip_linear2", "sideslip_linear2", "sideslip_linear", "sideslip_linear"},
            new int[] {28, 29, 30, 31},
            new int[] {com.quarerio.zxwknight.R.layout.sideslip_linear2, com.quarerio.zxwknight.R.layout.sideslip_linear2, com.quarerio.zxwknight.R.layout.sideslip_linear, com.quarerio.zxwknight.R.layout.sideslip_linear});
        // Each entry pairs a resource id with the array index where mapBindings stores the
        // matching view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 9 falls between the container slots and the include slots, so the id-mapped slots
        // do not form a single contiguous range.
        sViewsWithIds.put(R.id.linear_radio, 9);
        // The horizontal and vertical list views, the refresh layout and the scroll bar with its
        // icon take slots 32 to 36.
        sViewsWithIds.put(R.id.horizontal_list_view, 32);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 33);
        sViewsWithIds.put(R.id.vertical_list_view, 34);
        sViewsWithIds.put(R.id.fastScrollBar, 35);
        sViewsWithIds.put(R.id.fastScrollBar_icon, 36);
        sViewsWithIds.put(R.id.fab_bg, 37);
        sViewsWithIds.put(R.id.main_layout_filelist_null, 38);
        sViewsWithIds.put(R.id.music_Action_window, 39);
        sViewsWithIds.put(R.id.activity_main_relative, 40);
        sViewsWithIds.put(R.id.activity_main_custom_dialog_background, 41);
        sViewsWithIds.put(R.id.activity_main_custom_dialog_title, 42);
        sViewsWithIds.put(R.id.activity_main_custom_dialog_text, 43);
        sViewsWithIds.put(R.id.activity_main_custom_dialog_cancel, 44);
        sViewsWithIds.put(R.id.activity_main_custom_dialog_ok, 45);
        sViewsWithIds.put(R.id.activity_main_splash, 46);
        sViewsWithIds.put(R.id.main_splash_white, 47);
        sViewsWithIds.put(R.id.main_splash_yellow, 48);
        sViewsWithIds.put(R.id.main_splash_icon, 49);
        sViewsWithIds.put(R.id.main_container1, 50);
        sViewsWithIds.put(R.id.nav_view, 51);
        sViewsWithIds.put(R.id.sideslip_head, 52);
        sViewsWithIds.put(R.id.sideslip_head_userImage, 53);
        sViewsWithIds.put(R.id.sideslip_head_userName, 54);
        sViewsWithIds.put(R.id.sideslip_vip_image, 55);
        sViewsWithIds.put(R.id.sideslip_vip_recycler, 56);
        sViewsWithIds.put(R.id.sideslip_vip_button, 57);
        sViewsWithIds.put(R.id.sideslip_Unzip_line, 58);
        sViewsWithIds.put(R.id.sideslip_sdcard_view, 59);
        sViewsWithIds.put(R.id.sideslip_LogOut, 60);
        // Slot 61 is the highest index used, one below the array size of 62.
        sViewsWithIds.put(R.id.sideslip_edition, 61);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView2 and mboundView3 hold the views in slots 2 and 3, for which the superclass
     * constructor takes no argument; in this class they are used only to clear their tags.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    /**
     * Entry point: mapBindings walks the view tree under root once, filling a 62-entry array from
     * the include and id tables, and the private constructor consumes that array.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped slots into typed fields, registers each included binding as a child, tags
     * the root and then forces a first full refresh.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of local field ids, one per included binding, matching cases 0 to 21 in
        // onFieldChange. The arguments must follow the superclass constructor's parameter order
        // exactly: each cast fixes which slot becomes which field, so reordering them either swaps
        // views silently or fails with a ClassCastException.
        super(bindingComponent, root, 22
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[46]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[37]
            , (com.quarerio.zxwknight.widgets.FastScrollBar) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[50]
            , (com.quarerio.zxwknight.databinding.LayoutFabBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (com.quarerio.zxwknight.widgets.MusicActionLayoutWindow) bindings[39]
            , (com.google.android.material.navigation.NavigationView) bindings[51]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[14]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[16]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[19]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[15]
            , (com.quarerio.zxwknight.databinding.SideslipLinear2Binding) bindings[26]
            , (android.widget.TextView) bindings[61]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[22]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[27]
            , (android.widget.TextView) bindings[60]
            , (com.quarerio.zxwknight.databinding.SideslipLinear2Binding) bindings[23]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[12]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[17]
            , (com.quarerio.zxwknight.databinding.SideslipLinear2Binding) bindings[28]
            , (com.quarerio.zxwknight.databinding.SideslipLinear2Binding) bindings[29]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[24]
            , (com.quarerio.zxwknight.databinding.SideslipLinear2Binding) bindings[21]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[18]
            , (android.view.View) bindings[59]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[31]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[30]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[20]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[13]
            , (android.view.View) bindings[58]
            , (android.widget.Button) bindings[57]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.quarerio.zxwknight.databinding.SideslipLinearBinding) bindings[25]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[33]
            , (com.quarerio.zxwknight.databinding.LayoutTitleBarBinding) bindings[10]
            , (android.widget.ListView) bindings[34]
            );
        // Once super returns, the field initializers have run, so mDirtyFlags already holds all
        // ones; clearing these tags frees the tags the layout used to mark views for mapping.
        this.drawerLayout.setTag(null);
        this.mainContainer.setTag(null);
        // Marks the fab binding as contained in this one, so a rebind it requests is routed
        // through this binding; every setContainedBinding call below does the same for one child.
        setContainedBinding(this.mainFab);
        // Slots 2 and 3 are read straight from the array because no superclass field receives
        // them.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.sideslipAlbum);
        setContainedBinding(this.sideslipBaidu);
        setContainedBinding(this.sideslipCollect);
        setContainedBinding(this.sideslipDownload);
        setContainedBinding(this.sideslipDownloadManagement);
        // These folder fields are plain views rather than bindings, so they only get their tags
        // cleared instead of a setContainedBinding call.
        this.sideslipFolder1.setTag(null);
        this.sideslipFolder2.setTag(null);
        this.sideslipFolder3.setTag(null);
        this.sideslipFolder4.setTag(null);
        this.sideslipFolder5.setTag(null);
        setContainedBinding(this.sideslipHistory);
        setContainedBinding(this.sideslipHttp);
        setContainedBinding(this.sideslipMark);
        setContainedBinding(this.sideslipMyfolder);
        setContainedBinding(this.sideslipMyphone);
        setContainedBinding(this.sideslipOtherApp);
        setContainedBinding(this.sideslipProblem);
        setContainedBinding(this.sideslipQRcode);
        setContainedBinding(this.sideslipRecovery);
        setContainedBinding(this.sideslipSdcard);
        setContainedBinding(this.sideslipSetting);
        setContainedBinding(this.sideslipShare);
        setContainedBinding(this.sideslipTypefile);
        setContainedBinding(this.sideslipUnzip);
        setContainedBinding(this.sideslipWiFi);
        setContainedBinding(this.titleBar);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Runs last so that every child is already registered before it is invalidated; the call
        // sets the full-refresh bit and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Marks everything for a refresh: it sets the own flags to bit 22, a bit no onChange handler
     * sets, invalidates all 22 children and then issues a single rebind request. Because of bit
     * 22, hasPendingBindings returns true right after construction even before any child is
     * checked.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an or, so any per-child bits already set are dropped;
            // executeBindings ignores them anyway.
            mDirtyFlags = 0x400000L;
        }
        // The children are invalidated after the synchronized block ends, so this binding's
        // monitor is not held while they run.
        titleBar.invalidateAll();
        mainFab.invalidateAll();
        sideslipMyfolder.invalidateAll();
        sideslipUnzip.invalidateAll();
        sideslipAlbum.invalidateAll();
        sideslipDownload.invalidateAll();
        sideslipBaidu.invalidateAll();
        sideslipMyphone.invalidateAll();
        sideslipSdcard.invalidateAll();
        sideslipCollect.invalidateAll();
        sideslipTypefile.invalidateAll();
        sideslipRecovery.invalidateAll();
        sideslipHistory.invalidateAll();
        sideslipMark.invalidateAll();
        sideslipQRcode.invalidateAll();
        sideslipWiFi.invalidateAll();
        sideslipDownloadManagement.invalidateAll();
        sideslipHttp.invalidateAll();
        sideslipOtherApp.invalidateAll();
        sideslipProblem.invalidateAll();
        sideslipShare.invalidateAll();
        sideslipSetting.invalidateAll();
        // Schedules executeBindings for this binding, which in turn runs every child.
        requestRebind();
    }

    /**
     * Reports outstanding work if any own dirty bit is set or any child has pending bindings.
     * Children are checked in the same order as in invalidateAll, and the method returns at the
     * first true.
     */
    @Override
    public boolean hasPendingBindings() {
        // The read is locked because invalidateAll, the onChange handlers and executeBindings all
        // change mDirtyFlags under this same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the own bits are zero; the child checks run without the lock.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (mainFab.hasPendingBindings()) {
            return true;
        }
        if (sideslipMyfolder.hasPendingBindings()) {
            return true;
        }
        if (sideslipUnzip.hasPendingBindings()) {
            return true;
        }
        if (sideslipAlbum.hasPendingBindings()) {
            return true;
        }
        if (sideslipDownload.hasPendingBindings()) {
            return true;
        }
        if (sideslipBaidu.hasPendingBindings()) {
            return true;
        }
        if (sideslipMyphone.hasPendingBindings()) {
            return true;
        }
        if (sideslipSdcard.hasPendingBindings()) {
            return true;
        }
        if (sideslipCollect.hasPendingBindings()) {
            return true;
        }
        if (sideslipTypefile.hasPendingBindings()) {
            return true;
        }
        if (sideslipRecovery.hasPendingBindings()) {
            return true;
        }
        if (sideslipHistory.hasPendingBindings()) {
            return true;
        }
        if (sideslipMark.hasPendingBindings()) {
            return true;
        }
        if (sideslipQRcode.hasPendingBindings()) {
            return true;
        }
        if (sideslipWiFi.hasPendingBindings()) {
            return true;
        }
        if (sideslipDownloadManagement.hasPendingBindings()) {
            return true;
        }
        if (sideslipHttp.hasPendingBindings()) {
            return true;
        }
        if (sideslipOtherApp.hasPendingBindings()) {
            return true;
        }
        if (sideslipProblem.hasPendingBindings()) {
            return true;
        }
        if (sideslipShare.hasPendingBindings()) {
            return true;
        }
        if (sideslipSetting.hasPendingBindings()) {
            return true;
        }
        // Reached only after all 22 children report no pending work.
        return false;
    }

    /**
     * The class has no variable fields, so nothing is stored, and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the owner to the superclass first and then to each included binding, so every child
     * uses the same owner as this binding; a null owner is passed on unchanged as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        mainFab.setLifecycleOwner(lifecycleOwner);
        sideslipMyfolder.setLifecycleOwner(lifecycleOwner);
        sideslipUnzip.setLifecycleOwner(lifecycleOwner);
        sideslipAlbum.setLifecycleOwner(lifecycleOwner);
        sideslipDownload.setLifecycleOwner(lifecycleOwner);
        sideslipBaidu.setLifecycleOwner(lifecycleOwner);
        sideslipMyphone.setLifecycleOwner(lifecycleOwner);
        sideslipSdcard.setLifecycleOwner(lifecycleOwner);
        sideslipCollect.setLifecycleOwner(lifecycleOwner);
        sideslipTypefile.setLifecycleOwner(lifecycleOwner);
        sideslipRecovery.setLifecycleOwner(lifecycleOwner);
        sideslipHistory.setLifecycleOwner(lifecycleOwner);
        sideslipMark.setLifecycleOwner(lifecycleOwner);
        sideslipQRcode.setLifecycleOwner(lifecycleOwner);
        sideslipWiFi.setLifecycleOwner(lifecycleOwner);
        sideslipDownloadManagement.setLifecycleOwner(lifecycleOwner);
        sideslipHttp.setLifecycleOwner(lifecycleOwner);
        sideslipOtherApp.setLifecycleOwner(lifecycleOwner);
        sideslipProblem.setLifecycleOwner(lifecycleOwner);
        sideslipShare.setLifecycleOwner(lifecycleOwner);
        sideslipSetting.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported for local field id 0 to 21 to the handler for that child, and the
     * case number is also the bit that the handler sets. For example, id 4 goes to the
     * download-management handler with a SideslipLinear2Binding cast, which sets 0x10, bit 4. The
     * cast must match the object registered under that id, or a ClassCastException results.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainFab((com.quarerio.zxwknight.databinding.LayoutFabBinding) object, fieldId);
            case 1 :
                return onChangeSideslipShare((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 2 :
                return onChangeSideslipAlbum((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 3 :
                return onChangeTitleBar((com.quarerio.zxwknight.databinding.LayoutTitleBarBinding) object, fieldId);
            case 4 :
                return onChangeSideslipDownloadManagement((com.quarerio.zxwknight.databinding.SideslipLinear2Binding) object, fieldId);
            case 5 :
                return onChangeSideslipDownload((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 6 :
                return onChangeSideslipOtherApp((com.quarerio.zxwknight.databinding.SideslipLinear2Binding) object, fieldId);
            case 7 :
                return onChangeSideslipTypefile((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 8 :
                return onChangeSideslipHistory((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 9 :
                return onChangeSideslipWiFi((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 10 :
                return onChangeSideslipSetting((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 11 :
                return onChangeSideslipProblem((com.quarerio.zxwknight.databinding.SideslipLinear2Binding) object, fieldId);
            case 12 :
                return onChangeSideslipMyphone((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 13 :
                return onChangeSideslipQRcode((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 14 :
                return onChangeSideslipMyfolder((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 15 :
                return onChangeSideslipRecovery((com.quarerio.zxwknight.databinding.SideslipLinear2Binding) object, fieldId);
            case 16 :
                return onChangeSideslipCollect((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 17 :
                return onChangeSideslipBaidu((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 18 :
                return onChangeSideslipUnzip((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 19 :
                return onChangeSideslipMark((com.quarerio.zxwknight.databinding.SideslipLinear2Binding) object, fieldId);
            case 20 :
                return onChangeSideslipHttp((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
            case 21 :
                return onChangeSideslipSdcard((com.quarerio.zxwknight.databinding.SideslipLinearBinding) object, fieldId);
        }
        // Any id outside 0 to 21 reports that no rebind is needed.
        return false;
    }
    /**
     * Each handler reacts only to BR._all, meaning the whole child changed; any other field id
     * returns false and leaves the bits as they are. The parameter itself is never read.
     */
    private boolean onChangeMainFab(com.quarerio.zxwknight.databinding.LayoutFabBinding MainFab, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    // The or keeps bits already set by other children: if 0x8 is already set, this
                    // step makes it 0x9.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 1 (0x2) for the share row.
     */
    private boolean onChangeSideslipShare(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipShare, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipAlbum(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipAlbum, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title bar handler uses bit 3 (0x8) and receives a LayoutTitleBarBinding, unlike the row
     * handlers.
     */
    private boolean onChangeTitleBar(com.quarerio.zxwknight.databinding.LayoutTitleBarBinding TitleBar, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This child is a SideslipLinear2Binding, the second row layout; its bit is 4 (0x10).
     */
    private boolean onChangeSideslipDownloadManagement(com.quarerio.zxwknight.databinding.SideslipLinear2Binding SideslipDownloadManagement, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipDownload(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipDownload, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipOtherApp(com.quarerio.zxwknight.databinding.SideslipLinear2Binding SideslipOtherApp, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipTypefile(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipTypefile, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipHistory(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipHistory, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipWiFi(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipWiFi, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipSetting(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipSetting, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * The problem row is also a second-kind row; its bit is 11 (0x800).
     */
    private boolean onChangeSideslipProblem(com.quarerio.zxwknight.databinding.SideslipLinear2Binding SideslipProblem, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipMyphone(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipMyphone, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipQRcode(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipQRcode, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipMyfolder(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipMyfolder, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipRecovery(com.quarerio.zxwknight.databinding.SideslipLinear2Binding SideslipRecovery, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipCollect(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipCollect, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipBaidu(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipBaidu, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipUnzip(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipUnzip, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The mark row uses bit 19 (0x80000) and is also a second-kind row.
     */
    private boolean onChangeSideslipMark(com.quarerio.zxwknight.databinding.SideslipLinear2Binding SideslipMark, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideslipHttp(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipHttp, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the last handler, with bit 21 (0x200000), the highest per-child bit; bit 22 above it
     * is set only by invalidateAll.
     */
    private boolean onChangeSideslipSdcard(com.quarerio.zxwknight.databinding.SideslipLinearBinding SideslipSdcard, int fieldId) {
        if (fieldId == com.quarerio.zxwknight.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the own bits and then runs each child's pending bindings. The bits are never tested,
     * so every child is visited on every pass whichever bit was set.
     */
    @Override
    protected void executeBindings() {
        // Because the bits are cleared before the children run, a change reported during the pass
        // sets a fresh bit and is kept for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The order matches invalidateAll and hasPendingBindings: title bar first, then the fab,
        // then the rows.
        executeBindingsOn(titleBar);
        executeBindingsOn(mainFab);
        executeBindingsOn(sideslipMyfolder);
        executeBindingsOn(sideslipUnzip);
        executeBindingsOn(sideslipAlbum);
        executeBindingsOn(sideslipDownload);
        executeBindingsOn(sideslipBaidu);
        executeBindingsOn(sideslipMyphone);
        executeBindingsOn(sideslipSdcard);
        executeBindingsOn(sideslipCollect);
        executeBindingsOn(sideslipTypefile);
        executeBindingsOn(sideslipRecovery);
        executeBindingsOn(sideslipHistory);
        executeBindingsOn(sideslipMark);
        executeBindingsOn(sideslipQRcode);
        executeBindingsOn(sideslipWiFi);
        executeBindingsOn(sideslipDownloadManagement);
        executeBindingsOn(sideslipHttp);
        executeBindingsOn(sideslipOtherApp);
        executeBindingsOn(sideslipProblem);
        executeBindingsOn(sideslipShare);
        // The settings row runs last. Adding a child means adding a line here and in
        // invalidateAll, hasPendingBindings, setLifecycleOwner and onFieldChange, plus a new
        // handler bit.
        executeBindingsOn(sideslipSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainFab
        flag 1 (0x2L): sideslipShare
        flag 2 (0x4L): sideslipAlbum
        flag 3 (0x8L): titleBar
        flag 4 (0x10L): sideslipDownloadManagement
        flag 5 (0x20L): sideslipDownload
        flag 6 (0x40L): sideslipOtherApp
        flag 7 (0x80L): sideslipTypefile
        flag 8 (0x100L): sideslipHistory
        flag 9 (0x200L): sideslipWiFi
        flag 10 (0x400L): sideslipSetting
        flag 11 (0x800L): sideslipProblem
        flag 12 (0x1000L): sideslipMyphone
        flag 13 (0x2000L): sideslipQRcode
        flag 14 (0x4000L): sideslipMyfolder
        flag 15 (0x8000L): sideslipRecovery
        flag 16 (0x10000L): sideslipCollect
        flag 17 (0x20000L): sideslipBaidu
        flag 18 (0x40000L): sideslipUnzip
        flag 19 (0x80000L): sideslipMark
        flag 20 (0x100000L): sideslipHttp
        flag 21 (0x200000L): sideslipSdcard
        flag 22 (0x400000L): null
    flag mapping end*/
}
