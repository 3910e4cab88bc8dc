/*
 * Exposes typed handles on the recommended apps dialog: four nested RecommendAppLayoutBinding
 * objects, one per included card, plus a close ImageView and two TextViews. The inflate and bind
 * overloads all reach the data binding library with the recommend_app_dialog id. The library
 * builds the concrete binding, which creates the nested card bindings while mapping the views and
 * stores all seven fields once through the protected constructor.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.recommend_app_dialog: the recommended apps dialog; the four cards
 * are included recommend_app_layout bindings.
 */
public abstract class RecommendAppDialogBinding extends ViewDataBinding {
    /**
     * Each card field is a whole binding, so a card's own views are reached through that binding's
     * fields, not directly from this class.
     */
    @NonNull
    public final RecommendAppLayoutBinding recommendAppCOMPRESS;
    @NonNull
    public final ImageView recommendAppClose;
    @NonNull
    public final RecommendAppLayoutBinding recommendAppMEASURE;
    @NonNull
    public final RecommendAppLayoutBinding recommendAppPC;
    @NonNull
    public final RecommendAppLayoutBinding recommendAppSPV;
    @NonNull
    public final TextView recommendAppWeChat;
    @NonNull
    public final TextView recommendAppWebsite;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected RecommendAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecommendAppLayoutBinding recommendAppCOMPRESS, ImageView recommendAppClose, RecommendAppLayoutBinding recommendAppMEASURE, RecommendAppLayoutBinding recommendAppPC, RecommendAppLayoutBinding recommendAppSPV, TextView recommendAppWeChat, TextView recommendAppWebsite) {
        // The concrete binding passes a field count of 4 here, one for each card binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendAppCOMPRESS = recommendAppCOMPRESS;
        this.recommendAppClose = recommendAppClose;
        this.recommendAppMEASURE = recommendAppMEASURE;
        this.recommendAppPC = recommendAppPC;
        this.recommendAppSPV = recommendAppSPV;
        this.recommendAppWeChat = recommendAppWeChat;
        this.recommendAppWebsite = recommendAppWebsite;
    }

    /**
     * The default component is null unless set through DataBindingUtil; with attachToRoot false,
     * the root only takes the parent's layout params.
     */
    @NonNull
    public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecommendAppDialogBinding>inflateInternal(inflater, R.layout.recommend_app_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the root detached.
     */
    @NonNull
    public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RecommendAppDialogBinding>inflateInternal(inflater, R.layout.recommend_app_dialog, null, false, component);
    }

    /**
     * Binds an existing dialog view without inflating it again.
     */
    public static RecommendAppDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library maps recommend_app_dialog to a subclass of this type.
        return (RecommendAppDialogBinding)bind(component, view, R.layout.recommend_app_dialog);
    }
}
