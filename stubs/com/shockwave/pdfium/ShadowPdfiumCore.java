// Stand-in for pdfium's native engine (libjniPdfium, not loadable on the JVM): a Robolectric shadow
// of the PdfiumCore native members that the PDF viewer reaches when it shows a file. Documents are
// opened through PDFBox for page count, page sizes and meta data; a wrong password or a damaged
// file throws as the engine does. Pages are not drawn (a rendered bitmap is left white), and there
// are no bookmarks or links.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Integer, ParcelFileDescriptor> files = new ConcurrentHashMap<>();
    private static final Map<Long, PDDocument> documents = new ConcurrentHashMap<>();

    /** The JVM's descriptors have no number to hand over: the descriptor is kept under a number of our own. */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        int number = (int) handles.incrementAndGet();
        files.put(number, fd);
        return number;
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(files.remove(fd).getFileDescriptor());
        in.getChannel().position(0);
        PDDocument document;
        try {
            // the descriptor stays open: closeDocument closes it
            document = PDDocument.load(in, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        } catch (IOException e) {
            throw new IOException("cannot create document: File not in PDF format or corrupted.", e);
        }
        long handle = handles.incrementAndGet();
        documents.put(handle, document);
        return handle;
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
        PDDocument document = documents.remove(docPtr);
        try {
            if (document != null) document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return documents.get(docPtr).getNumberOfPages();
    }

    /** A handle of the page; nothing is kept for it, as pages are not drawn. */
    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        return handles.incrementAndGet();
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] size = points(documents.get(docPtr).getPage(pageIndex));
        return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
    }

    /** Width and height as shown: the crop box, turned with the page's rotation. */
    private static float[] points(PDPage page) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new float[]{turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
    }

    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected String nativeGetDocumentMetaText(long docPtr, String tag) {
        String value = documents.get(docPtr).getDocumentInformation().getCOSObject().getString(tag);
        return value == null ? "" : value;
    }

    @Implementation
    protected Long nativeGetFirstChildBookmark(long docPtr, Long bookmarkPtr) {
        return null;
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }
}
