/*
 * Drives the document detail screen and its view model end to end under Robolectric, using the
 * real Room database from DocumentDatabase. Tests either insert a DocumentRecord through the DAO
 * or hand the activity a PDF path, open the activity with intent extras, then click its buttons.
 * Loading and saving run off the main thread, so the tests wait on LiveData or on view text
 * instead of reading it at once. Export checks read the MIME type of the next share and the class
 * of the next started screen through the TestSupport helpers. Model-only tests build
 * DocumentDetailViewModel directly to check record reuse, clearing and failed exports.
 */
package com.dranemex.module.scanocr.mvvm.ui;

import static com.rennelia.scanmaste.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.database.DocumentDao;
import com.dranemex.module.scanocr.database.DocumentDatabase;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.docdetect.translation.model.TranslationViewModel;
import com.dranemex.module.scanocr.mvvm.model.DocumentDetailViewModel;

import example.service.ServiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DocumentDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests insert records through this DAO and read them back, to confirm what the screen
     * wrote to the shared database instance.
     */
    private final DocumentDao dao = DocumentDatabase.getInstance(app).documentDao();

    /**
     * The component is set on the caller's own intent, so its extras stay attached; the activity
     * is then taken through create, start and resume before it is returned.
     */
    private DocumentDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(DocumentDetailActivity.class, intent.setClass(app, DocumentDetailActivity.class)).setup().get();
    }

    @Test
    public void imageDocumentRenamesExportsBehindTheGateAndOcrOpensTheTextScreen() throws Exception {
        String image = png(app, "page.png", Color.WHITE);
        // Runs before the first export is shared, as the @Before in ImageExportTest does before
        // each of its export tests.
        forgetFileProviderRoots();
        DocumentRecord record = new DocumentRecord();
        record.name = "scan";
        record.type = "image";
        record.imagePath = image;
        record.originalPath = image;
        // The DAO returns the new row id as a long, and the activity takes it as an int extra.
        int id = (int) dao.insert(record);

        DocumentDetailActivity activity = open(new Intent().putExtra("my_document_id", id));
        TextView title = activity.findViewById(R.id.pdfdetail_bartitle_tv);
        // The title is filled only after the record loads in the background, so the test waits for
        // it.
        waitFor(() -> "scan".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_view).getVisibility());

        activity.findViewById(R.id.rename_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("invoice");
        // Saving updates the title at once, but the stored name changes later, hence the wait on
        // the lookup by image path below.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("invoice", title.getText().toString());
        waitFor(() -> "invoice".equals(dao.getDocumentByPath(image).name));

        activity.findViewById(R.id.pdf_export_button).performClick();
        // Before paying, the export button opens the VIP pay screen and shares nothing.
        assertTrue(nextStarted(activity).getComponent().getClassName().endsWith("EasypayVipNormalActivity"));
        payVip();
        // After payVip the buttons share files: the text OCR button shares a Word document, the
        // export button a PDF and the save button an image.
        activity.findViewById(R.id.text_ocr_button).performClick();
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", sharedType(activity));
        activity.findViewById(R.id.pdf_export_button).performClick();
        assertEquals("application/pdf", sharedType(activity));
        activity.findViewById(R.id.image_save_button).performClick();
        assertEquals("image/*", sharedType(activity));

        // The local service server is started only before the OCR step; the export steps above
        // pass without it.
        ServiceServer.start();
        activity.findViewById(R.id.ocr_button).performClick();
        assertTrue(nextStarted(activity).getComponent().getClassName().endsWith("TextOCRActivity"));
    }

    @Test
    public void pdfShowsItsPagesWithTheCounter() throws Exception {
        String pdf = pdf(new File(app.getCacheDir(), "two.pdf"), 2);
        // A file path plus the from_pdf_convert marker under form_page_Key opens a PDF without any
        // stored record id.
        DocumentDetailActivity activity = open(new Intent()
                .putExtra("import_document_path", pdf).putExtra("form_page_Key", "from_pdf_convert"));
        TextView counter = activity.findViewById(R.id.page_count_text);
        // The counter reads current page over page count, so a two-page file shows 1/2 once its
        // pages are shown.
        waitFor(() -> "1/2".equals(counter.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdf_layout).getVisibility());
        // OCR is hidden for PDFs, while the image test relies on the same button being clickable.
        assertEquals(View.GONE, activity.findViewById(R.id.ocr_button).getVisibility());
    }

    @Test
    public void aClearedDetailModelNoLongerFollowsItsRecord() throws Exception {
        DocumentRecord record = new DocumentRecord();
        record.name = "kept";
        record.type = "image";
        record.id = (int) dao.insert(record);
        ViewModelStore store = new ViewModelStore();
        DocumentDetailViewModel detail = new ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(DocumentDetailViewModel.class);
        // The wait confirms the model is already following the record before it is cleared.
        detail.loadDocumentById(record.id);
        waitFor(() -> detail.getCurrentDocument().getValue() != null);
        // Clearing the store calls the model's onCleared, after which its copy of the record must
        // stop updating.
        store.clear();

        record.name = "renamed";
        dao.update(record);
        LiveData<DocumentRecord> stored = dao.getDocumentById(record.id);
        // A separate observed query shows that Room has already emitted the renamed row, so a
        // detail model that was still attached would have received it.
        stored.observeForever(document -> { });
        waitFor(() -> stored.getValue() != null && "renamed".equals(stored.getValue().name));
        // The pause and the main-looper idle let any late delivery to the cleared model land
        // before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kept", detail.getCurrentDocument().getValue().name);
    }

    @Test
    public void importingAPdfAgainReusesItsRecord() throws Exception {
        String pdf = pdf(new File(app.getCacheDir(), "one.pdf"), 1);
        DocumentDetailViewModel first = new DocumentDetailViewModel(app);
        // Importing stores a pdf-type record whose originalPath is the given file and whose
        // imagePath names a rendered, non-empty preview file.
        first.importPdfDocumentToDatabase(pdf);
        waitFor(() -> first.getCurrentDocument().getValue() != null);
        DocumentRecord stored = first.getCurrentDocument().getValue();
        assertEquals(pdf, stored.originalPath);
        assertEquals("pdf", stored.type);
        assertTrue(new File(stored.imagePath).length() > 0);

        DocumentDetailViewModel again = new DocumentDetailViewModel(app);
        // A second model importing the same path gets the existing row back, with the same id and
        // preview path, so no duplicate is inserted.
        again.importPdfDocumentToDatabase(pdf);
        waitFor(() -> again.getCurrentDocument().getValue() != null);
        assertEquals(stored.id, again.getCurrentDocument().getValue().id);
        assertEquals(stored.imagePath, again.getCurrentDocument().getValue().imagePath);
    }

    @Test
    public void exportFailsForAnUnknownFormatOrWithoutADocumentAndRenameWaitsForOne() throws Exception {
        // An intent without extras gives a screen with no document loaded.
        DocumentDetailActivity activity = open(new Intent());
        activity.findViewById(R.id.rename_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_rename)).setText("invoice");
        dialog.findViewById(R.id.btn_save).performClick();
        // With nothing loaded, saving a new name still closes the dialog.
        assertFalse(dialog.isShowing());
        DocumentDetailViewModel none = new DocumentDetailViewModel(app);
        // Exporting without a document posts false to getExportStatus instead of leaving it null.
        none.exportDocuments(activity, "pdf");
        waitFor(() -> none.getExportStatus().getValue() != null);
        assertFalse(none.getExportStatus().getValue());

        DocumentRecord record = new DocumentRecord();
        record.type = "image";
        record.imagePath = png(app, "other.png", Color.WHITE);
        DocumentDetailViewModel detail = new DocumentDetailViewModel(app);
        detail.loadDocumentById((int) dao.insert(record));
        waitFor(() -> detail.getCurrentDocument().getValue() != null);
        // A loaded document with an unknown format, here xls, also posts false;
        // TranslationViewModel reports the same through getExportResult.
        detail.exportDocuments(activity, "xls");
        waitFor(() -> detail.getExportStatus().getValue() != null);
        assertFalse(detail.getExportStatus().getValue());

        TranslationViewModel translation = new TranslationViewModel(app);
        translation.exportDocument(activity, "text", "xls");
        waitFor(() -> translation.getExportResult().getValue() != null);
        assertFalse(translation.getExportResult().getValue());
    }
}
