/*
 * Exercises the PDF picker screen, which scans external storage for PDF files, lists them in a
 * RecyclerView and keeps the selection in PdfDocumentViewModel. Opening or translating a chosen
 * file starts DocumentDetailActivity. The test seeds two PDFs in different folders plus a non-PDF
 * file. It then drives a checkbox, the select-all button, an item click and the translate button,
 * reading each started intent.
 */
package com.dranemex.module.scanocr.mvvm.ui;

import static com.rennelia.scanmaste.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.mvvm.model.PdfDocumentViewModel;

import example.service.ServiceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PdfDocumentActivityTest {

    @Test
    public void findsStoredPdfsSelectsOneAndAllOpensOneAndTranslatesOne() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        pdf(new File(storage, "Download/a.pdf"), 1);
        String second = pdf(new File(storage, "Documents/b.pdf"), 1);
        // A text file in the same folder must be skipped, which the expected count of two checks.
        Files.write(new File(storage, "Download/notes.txt").toPath(), new byte[]{1});

        PdfDocumentActivity activity = Robolectric.buildActivity(PdfDocumentActivity.class).setup().get();
        // Taken from the activity's own store, so this is the instance the screen updates.
        PdfDocumentViewModel viewModel = new ViewModelProvider(activity).get(PdfDocumentViewModel.class);
        RecyclerView list = activity.findViewById(R.id.pdf_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling lets the RecyclerView lay out, so findViewHolderForAdapterPosition returns
        // holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pdf_item_check).performClick();
        assertEquals(1, viewModel.getSelectedPaths().getValue().size());
        // Select-all toggles: with one of two checked it selects both, and pressed again it clears
        // all.
        activity.findViewById(R.id.select_all_button).performClick();
        assertEquals(2, viewModel.getSelectedPaths().getValue().size());
        activity.findViewById(R.id.select_all_button).performClick();
        assertTrue(viewModel.getSelectedPaths().getValue().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // List order is not fixed, so the row holding b.pdf is found from the model's documents.
        int position = viewModel.getDocuments().getValue().get(0).getPath().equals(second) ? 0 : 1;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = nextStarted(activity);
        assertEquals(DocumentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("import_document_path"));
        // An item click opens the file directly, passing its path and the from_pdf_convert marker.
        assertEquals("from_pdf_convert", opened.getStringExtra("form_page_Key"));

        ServiceServer.start();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pdf_item_check).performClick();
        // Translation downloads a result into the app's files directory and opens that file, not
        // the source, in the detail screen.
        activity.findViewById(R.id.translate_button).performClick();
        Intent translated = nextStarted(activity);
        File downloaded = new File(translated.getStringExtra("import_document_path"));
        assertEquals(DocumentDetailActivity.class.getName(), translated.getComponent().getClassName());
        assertEquals(activity.getFilesDir(), downloaded.getParentFile());
        assertTrue(downloaded.length() > 0);
    }
}
