/*
 * Checks ImageExport's export routines against their real output. A bitmap can go to a one-page
 * PDF, a Word file or the media album, and each page of a PDF can go to album images or a Word
 * file. Suspend functions are called from Java through runBlocking, with the continuation passed
 * as the last argument; callback routines are waited on instead. File results come back as
 * FileProvider Uris, which fileOf maps onto the export folder, while album writes are caught in
 * output streams registered on the shadow content resolver.
 */
package com.dranemex.module.scanocr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;


import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import com.rennelia.scanmaste.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ImageExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * A 200 by 300 red bitmap, so the exported size and its 1.5 height-to-width ratio can be
     * checked in each format.
     */
    private static Bitmap image() {
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /** The exported file that a FileProvider Uri names. */
    private File fileOf(Uri uri) {
        // Fails when the Uri did not come from the export FileProvider.
        assertEquals(ImageExport.AUTHORITY, uri.getAuthority());
        // Only the last path segment is used, so exports are expected directly inside the export
        // folder.
        return new File(app.getFilesDir(), "export/" + uri.getLastPathSegment());
    }

    private Map<String, byte[]> unzip(Uri uri) throws Exception {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(fileOf(uri)))) {
            // Each entry of the docx package is read in full before the next one, keyed by its
            // path inside the archive, e.g. word/document.xml.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                zip.transferTo(bytes);
                entries.put(entry.getName(), bytes.toByteArray());
            }
        }
        return entries;
    }

    /** Output streams for the next album inserts (Robolectric numbers them from 1). */
    private ByteArrayOutputStream[] album(int count) {
        ByteArrayOutputStream[] streams = new ByteArrayOutputStream[count];
        for (int i = 0; i < count; i++) {
            streams[i] = new ByteArrayOutputStream();
            // Insert number i+1 writes into streams[i], so each page or image gets its own stream
            // in insert order.
            shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1)), streams[i]);
        }
        return streams;
    }

    /**
     * An A4 first page and a small 100 by 50 point second page, so sizing per page can be told
     * apart.
     */
    private String twoPagePdf() throws Exception {
        File file = new File(app.getCacheDir(), "two pages.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A4));
            document.addPage(new PDPage(new PDRectangle(100, 50)));
            document.save(file);
        }
        return file.getPath();
    }

    @Test
    public void imageExportsToPdfWithOnePage() throws Exception {
        // The title holds a space and a colon, and export must still give a readable file.
        Uri uri = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ImageExport.INSTANCE.bitmapToPdf(app, image(), "scan 12:30", c));
        try (PDDocument document = PDDocument.load(fileOf(uri))) {
            assertEquals(1, document.getNumberOfPages());
            PDRectangle box = document.getPage(0).getMediaBox();
            // The page takes the bitmap's shape: 300 / 200 = 1.5.
            assertEquals(1.5f, box.getHeight() / box.getWidth(), 0.01f);
        }
    }

    @Test
    public void imageExportsToDocxHoldingTheImage() throws Exception {
        Uri uri = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ImageExport.INSTANCE.bitmapToWord(app, image(), "scan", c));
        Map<String, byte[]> entries = unzip(uri);
        // The body refers to the image through relation rId1, and the picture keeps its full 300
        // pixel height.
        assertTrue(new String(entries.get("word/document.xml"), "UTF-8").contains("r:embed=\"rId1\""));
        byte[] jpeg = entries.get("word/media/image1.jpeg");
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(300, stored.getHeight());
    }

    @Test
    public void imageIsSavedToTheAlbum() {
        ByteArrayOutputStream[] album = album(1);
        Uri[] saved = new Uri[1];
        // saveToAlbum reports through ExportCallback, possibly later, so the Uri is captured and
        // waited for; any error fails the test.
        ImageExport.INSTANCE.saveToAlbum(app, image(), "scan", new ImageExport.ExportCallback() {
            @Override public void onSuccess(Uri uri) { saved[0] = uri; }
            @Override public void onError(Exception e) { throw new AssertionError(e); }
        });
        waitFor(() -> saved[0] != null);
        byte[] jpeg = album[0].toByteArray();
        assertEquals(200, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void pdfPagesExportToAlbumImagesAndToWord() throws Exception {
        String pdf = twoPagePdf();
        ByteArrayOutputStream[] album = album(2);
        Uri first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ImageExport.INSTANCE.pdfToImages(app, pdf, "doc", c));
        // The returned Uri is that of the first inserted page, while later pages still go to
        // inserts of their own.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", first.toString());
        byte[] second = album[1].toByteArray();
        assertEquals(200, BitmapFactory.decodeByteArray(second, 0, second.length).getWidth()); // 100 pt at 2x

        Uri word = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ImageExport.INSTANCE.pdfToWord(app, pdf, "doc", c));
        Map<String, byte[]> entries = unzip(word);
        // Two pages give two pictures, so the second image and its relation rId2 must be present.
        assertNotNull(entries.get("word/media/image2.jpeg"));
        assertTrue(new String(entries.get("word/document.xml"), "UTF-8").contains("r:embed=\"rId2\""));
    }

}
