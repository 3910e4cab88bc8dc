/*
 * Holds ten views of R.layout.activity_pdf_preview, among them a PDFView from the barteksc
 * pdfviewer library. It also offers static factories. The inflate overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout id. bind attaches to a view already inflated
 * from the layout. The constructor only stores the views the subclass supplies.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_pdf_preview: the PDF viewer screen.
 */
public abstract class ActivityPdfPreviewBinding extends ViewDataBinding {
    /**
     * Each field takes its view by id name, for example backImg from R.id.back_img and
     * wordWpsRoundImage from R.id.word_wps_roundImage. ActivityPdfPreviewBindingImpl assigns their
     * slots.
     */
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final TextView pageTv;
    @NonNull
    public final ImageView pdfMore;
    @NonNull
    public final RelativeLayout pdfTitleBar;
    /**
     * pdfView is the only field typed outside the Android and AndroidX widget classes. The
     * subclass casts slot 1 to PDFView.
     */
    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final TextView tvActivityTitle;
    @NonNull
    public final ImageView wordWpsRoundImage;
    @NonNull
    public final ImageView wpsClose;
    @NonNull
    public final TextView wpsDownload;
    @NonNull
    public final RelativeLayout wpsLayout;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityPdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImg, TextView pageTv, ImageView pdfMore, RelativeLayout pdfTitleBar, PDFView pdfView, TextView tvActivityTitle, ImageView wordWpsRoundImage, ImageView wpsClose, TextView wpsDownload, RelativeLayout wpsLayout) {
        // Every field is final and set once here, so replacing a view means building a new
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.pageTv = pageTv;
        this.pdfMore = pdfMore;
        this.pdfTitleBar = pdfTitleBar;
        this.pdfView = pdfView;
        this.tvActivityTitle = tvActivityTitle;
        this.wordWpsRoundImage = wordWpsRoundImage;
        this.wpsClose = wpsClose;
        this.wpsDownload = wpsDownload;
        this.wpsLayout = wpsLayout;
    }

    @NonNull
    public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. With true, the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_pdf_preview, null, false, component);
    }

    public static ActivityPdfPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPdfPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.activity_pdf_preview. The layout id selects the binding
        // class, and the result is cast to this type.
        return (ActivityPdfPreviewBinding)bind(component, view, R.layout.activity_pdf_preview);
    }
}
