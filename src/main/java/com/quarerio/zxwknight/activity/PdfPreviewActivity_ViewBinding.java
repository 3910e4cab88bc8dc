/*
 * Binds the PDF viewer and page-number text of PdfPreviewActivity from a root view by id, and
 * nulls them on unbind.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  private PdfPreviewActivity target;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    // Uses the decor view as root, so call this once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a PDFView.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    target.mPageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'mPageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.mPageTv = null;
  }
}
