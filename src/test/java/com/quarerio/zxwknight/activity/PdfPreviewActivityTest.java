/*
 * Builds real PDFs with PDFBox and opens them through FileUtil.openFile, as the file list would.
 * The tests check PdfPreviewActivity's page label, resumed position, password prompts and
 * unreadable files. Each open builds a fresh host and viewer, so resuming can only come from state
 * the viewer keeps between instances.
 */
package com.quarerio.zxwknight.activity;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static com.quarerio.zxwknight.activity.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.widgets.UZPopupDialog;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest {

    /**
     * Writes a three-page A4 PDF under a new temp directory, so repeated calls never share a file.
     */
    private static File pdf(String user) throws Exception {
        File f = new File(Files.createTempDirectory("pdf").toFile(), "three.pdf");
        try (PDDocument d = new PDDocument()) {
            for (int i = 0; i < 3; i++) d.addPage(new PDPage(PDRectangle.A4));
            // A non-null user password encrypts the file, using a fixed owner password and default
            // permissions; null leaves it open.
            if (user != null) d.protect(new StandardProtectionPolicy("owner", user, new AccessPermission()));
            d.save(f);
        }
        return f;
    }

    /** Opens the file as the file list does (FileUtil.openFile) and returns the viewer's page label. */
    private static TextView open(File f) throws Exception {
        // The host activity stands in for the file list, and its recorded start intent opens the
        // viewer.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FileUtil.openFile(host, f, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TextView page = Robolectric.buildActivity(PdfPreviewActivity.class, intent).setup().visible().get().findViewById(R.id.page_tv);
        // Returns once the label has text or a dialog is showing, because a protected or broken
        // file shows a dialog instead of a page number.
        waitFor(() -> page.getText().length() > 0 || dialogShown());
        return page;
    }

    /**
     * Only a dialog that is still showing counts, so one dismissed earlier does not end the wait.
     */
    private static boolean dialogShown() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
    }

    /** A 3-page PDF shows 1/3, the last page 3/3, and opening it again resumes there. */
    @Test
    public void pagesAndResume() throws Exception {
        File f = pdf(null);
        TextView page = open(f);
        assertEquals("1/3", page.getText().toString());
        ((PDFView) ((Activity) page.getContext()).findViewById(R.id.pdf_view)).jumpTo(2);
        // jumpTo takes a zero-based index, so 2 is the third page, labelled 3/3 once the change is
        // reported.
        waitFor(() -> page.getText().toString().equals("3/3"));
        // A second open of the same path starts at the page saved from the first.
        assertEquals("3/3", open(f).getText().toString());
    }

    /** A protected PDF asks again after a wrong password and opens with the right one; a damaged one offers WPS. */
    @Test
    public void passwordAndDamagedFile() throws Exception {
        TextView page = open(pdf("user"));
        AlertDialog ask = dialog(AlertDialog.class);
        ((EditText) shadowOf(ask).getView()).setText("wrong");
        // The prompt's view is the password field. A wrong entry must bring up a different prompt
        // rather than show the first one again.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog again = dialog(AlertDialog.class);
        assertNotSame(ask, again);
        ((EditText) shadowOf(again).getView()).setText("user");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> page.getText().toString().equals("1/3"));

        File bad = new File(Files.createTempDirectory("pdf").toFile(), "bad.pdf");
        // Plain text under a .pdf name cannot be parsed as a PDF, so opening it ends in a
        // UZPopupDialog instead of a page label.
        Files.write(bad.toPath(), "not a pdf".getBytes());
        open(bad);
        dialog(UZPopupDialog.class);
    }
}
