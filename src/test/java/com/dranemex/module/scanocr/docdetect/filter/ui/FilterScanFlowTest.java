/*
 * End-to-end Robolectric tests that drive FilterActivity the way a user does: open it on an image
 * and a page key, press crop, then follow the path the key chooses. Depending on the key this
 * leads to an enhanced preview, the translation result screen or the text screen. setUp starts the
 * ServiceServer that answers the scan service calls, sets EnhanceCount back to 0 and resets
 * TestSupport's file provider roots. The public static pagePng and open are shared with
 * FilterRulesTest. cropped and preview build on open and wait for each step's layout before a test
 * goes on, and started waits for and consumes the next started intent.
 */
package com.dranemex.module.scanocr.docdetect.filter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.bean.OCRResponseData;
import com.dranemex.module.scanocr.database.DocumentDatabase;
import com.dranemex.module.scanocr.database.DocumentRecord;
import com.dranemex.module.scanocr.docdetect.MatCache;
import com.dranemex.module.scanocr.docdetect.view.CropImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.rennelia.scanmaste.service.GeneralSwitchServiceImpl;

import com.rennelia.scanmaste.TestSupport;

import com.sun.net.httpserver.HttpHandler;

import example.service.ServiceServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scan route started as a user would: a picked image and a page key, through the scan service replacement. */
@RunWith(RobolectricTestRunner.class)
public class FilterScanFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ServiceServer.start();
        // EnhanceCount counts enhancements; starting at 0 means one preview raises it to exactly
        // 1, as the preview tests assert.
        PrefsUtil.getInstance().putInt("EnhanceCount", 0);
        TestSupport.forgetFileProviderRoots();
    }

    /** A white page with printed words on a grey desk. */
    public static String pagePng(Application app) throws Exception {
        // A 400 by 560 image with a 40 pixel grey border around a white page, so corner detection
        // has a clear edge and the pixel at (5, 5) always lies on the grey desk.
        Bitmap page = Bitmap.createBitmap(400, 560, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.rgb(90, 90, 90));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(40, 40, 360, 520, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        // This text is what the OCR test later expects to find as HELLO.
        canvas.drawText("HELLO SCANNER", 60, 200, paint);
        // Every call rewrites the same cache file, so tests that call this twice share one path.
        File file = new File(app.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static FilterActivity open(Application app, String pageKey, String path) {
        // The language extras are always auto to zh; without a path, the activity has no image
        // extra and takes its image from MatCache instead.
        Intent intent = new Intent(app, FilterActivity.class).putExtra("form_page_Key", pageKey)
                .putExtra("from_language_code", "auto").putExtra("to_language_code", "zh");
        if (path != null) {
            intent.putExtra("ImageItem_path", path);
        }
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        // Waiting for the loading view to disappear makes sure the image is loaded before any
        // click.
        waitFor(() -> activity.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        return activity;
    }

    private FilterActivity cropped(String pageKey) throws Exception {
        FilterActivity activity = open(app, pageKey, pagePng(app));
        // The crop click starts the work the page key selects: enhancement, translation or OCR.
        activity.findViewById(R.id.crop).performClick();
        return activity;
    }

    private FilterActivity preview(String pageKey) throws Exception {
        FilterActivity activity = cropped(pageKey);
        // The filter bottom bar becoming visible marks the preview state, and the filter image
        // must then hold a drawable.
        waitFor(() -> activity.findViewById(R.id.filter_bottom_layout).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) activity.findViewById(R.id.filter_image)).getDrawable());
        return activity;
    }

    private Intent started() {
        // peek waits without consuming, and get then takes the intent, so the next call sees the
        // following start.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private String title(FilterActivity activity) {
        return ((TextView) activity.findViewById(R.id.filter_bartitle_tv)).getText().toString();
    }

    @Test
    public void cropScreenDetectsCornersAndRotates() {
        // The MatCache Mat is 200 rows by 300 columns, yet the crop view shows a bitmap 200 wide,
        // so the landscape Mat is shown upright; one left rotation then makes it 300 wide.
        MatCache.Companion.setLastMat(new Mat(200, 300, CvType.CV_8UC4, new Scalar(200)));
        FilterActivity activity = open(app, "from_scan_document", null);
        CropImageView crop = activity.findViewById(R.id.crop_image_view);
        assertEquals(200, crop.getBitmap().getWidth());
        assertTrue(crop.canCrop());

        activity.findViewById(R.id.crop_left_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, crop.getBitmap().getWidth());
        // Auto and select-all corner modes must both still leave a croppable quadrilateral.
        activity.findViewById(R.id.crop_auto_ly).performClick();
        activity.findViewById(R.id.crop_all_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.canCrop());
    }

    @Test
    public void documentScanShowsTheEnhancedPreview() throws Exception {
        FilterActivity activity = preview("from_convert_pic_to_pdf");
        assertEquals(1, PrefsUtil.getInstance().getInt("EnhanceCount", 0));
        // The title starts with the document scan prefix even though this key maps to the PDF
        // function.
        assertTrue(title(activity).startsWith("文档扫描"));
    }

    @Test
    public void sixthNonVipEnhancementShowsTheUnenhancedImage() throws Exception {
        // Set to 5 beforehand; the counter stays at 5 and the grey desk at (5, 5) remains, red
        // value between 60 and 120 against the drawn 90, which shows the image was not enhanced.
        PrefsUtil.getInstance().putInt("EnhanceCount", 5);
        FilterActivity activity = preview("from_scan_document");
        assertEquals(5, PrefsUtil.getInstance().getInt("EnhanceCount", 0));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.filter_image)).getDrawable()).getBitmap();
        int desk = Color.red(shown.getPixel(5, 5));
        assertTrue("grey desk kept: " + desk, desk > 60 && desk < 120);
    }

    @Test
    public void examPaperShowsTheHandwritingFreePreview() throws Exception {
        FilterActivity activity = preview("from_scan_paper");
        assertEquals(1, PrefsUtil.getInstance().getInt("EnhanceCount", 0));
        assertTrue(title(activity).startsWith("试卷去手写"));
    }

    @Test
    public void photoTranslationOpensTheResultScreen() throws Exception {
        FilterActivity activity = cropped("from_pic_trans");
        Intent intent = started();
        // Translation needs no preview: after crop the result screen starts with the serialized
        // response, and this activity finishes.
        assertEquals("com.dranemex.module.scanocr.docdetect.translation.ui.TranslationResultActivity", intent.getComponent().getClassName());
        assertNotNull(intent.getSerializableExtra("translationResponseKey"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedTranslationOrOcrAfterCropBringsTheCropControlsBack() throws Exception {
        ServiceServer server = ServiceServer.start();
        // Each flow is a page key paired with the service endpoint its crop calls.
        String[][] flows = {{"from_pic_trans", "imageRendering"}, {"from_scan_text_extraction", "ocrIdentifyResult"}};
        for (String[] flow : flows) {
            String path = "/api/sample-app/repairTaskRecord/" + flow[1];
            // The endpoint answers 500 with no body (length -1); handle returns the handler it
            // replaces, which the finally block puts back for the next flow and later tests.
            HttpHandler served = server.handle(path, exchange -> exchange.sendResponseHeaders(500, -1));
            try {
                // The toast count is taken before the flow, so a toast left over from earlier does
                // not satisfy the wait.
                int toasts = ShadowToast.shownToastCount();
                FilterActivity activity = cropped(flow[0]);
                // After the failed request, the crop bottom bar and tools come back so the user
                // can retry, and a toast is shown.
                waitFor(() -> activity.findViewById(R.id.crop_bottom_layout).getVisibility() == View.VISIBLE);
                assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_tools_layout).getVisibility());
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                activity.onBackPressed();
                assertTrue(activity.isFinishing());
            } finally {
                server.handle(path, served);
            }
        }
    }

    @Test
    public void textExtractionOpensTheTextScreen() throws Exception {
        cropped("from_scan_text_extraction");
        Intent intent = started();
        assertEquals("com.dranemex.module.scanocr.textocr.ui.TextOCRActivity", intent.getComponent().getClassName());
        String text = ((OCRResponseData) intent.getSerializableExtra("ocrResponseKey")).getText();
        // The recognized text is used as the assertion message, so a miss shows what OCR returned.
        assertTrue(text, text.contains("HELLO"));
    }

    @Test
    public void previewRenamesMarksExportsAndKeepsTheDraft() throws Exception {
        ((GeneralSwitchServiceImpl) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation()).setSwitches(false, false);
        FilterActivity activity = preview("from_scan_document");

        activity.findViewById(R.id.filter_bartitle_tv).performClick();
        // The title click opens the rename dialog; saving it changes the title and also the export
        // file names used below.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_rename)).setText("合同");
        rename.findViewById(R.id.btn_save).performClick();
        assertEquals("合同", title(activity));

        activity.findViewById(R.id.filter_watermark_ly).performClick();
        // Confirming the watermark dialog shows the watermark overlay and turns the button label
        // into the remove text.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> activity.findViewById(R.id.watermark_image).getVisibility() == View.VISIBLE);
        assertEquals("移除水印", ((TextView) activity.findViewById(R.id.filter_add_watermark_tv)).getText().toString());

        activity.findViewById(R.id.save).performClick();
        // String.valueOf turns a missing toast text into "null", so the wait keeps polling instead
        // of throwing.
        waitFor(() -> app.getString(R.string.save_success_msg).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        activity.findViewById(R.id.filter_pdf_ly).performClick();
        // The share chooser wraps the real intent in EXTRA_INTENT, and its type is what is
        // checked; the exported file takes the renamed title.
        assertEquals("application/pdf", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertTrue(new File(app.getFilesDir(), "export/合同.pdf").length() > 0);
        activity.findViewById(R.id.filter_docx_ly).performClick();
        started();
        assertTrue(new File(app.getFilesDir(), "export/合同.docx").length() > 0);

        activity.onBackPressed();
        // Going back asks for confirmation; the left button lets the activity finish and keeps the
        // work as a draft record.
        ShadowDialog.getLatestDialog().findViewById(com.garmedex.armscomponent.commonres.R.id.public_confirm_left).performClick();
        waitFor(activity::isFinishing);
        LiveData<List<DocumentRecord>> all = DocumentDatabase.getInstance(app).documentDao().getAllDocuments();
        // Room LiveData only runs its query while it has an observer, so an empty observer is
        // added before polling the value.
        all.observeForever(list -> { });
        waitFor(() -> all.getValue() != null && !all.getValue().isEmpty());
        DocumentRecord draft = all.getValue().get(0);
        // The draft keeps the renamed title and points to both the processed image and the
        // original, which must exist on disk.
        assertEquals("合同", draft.name);
        assertTrue(new File(draft.imagePath).exists());
        assertTrue(new File(draft.originalPath).exists());
    }

    @Test
    public void vipGateSendsNonVipToThePayPageAndLetsVipThrough() throws Exception {
        FilterActivity activity = preview("from_scan_document");
        activity.findViewById(R.id.filter_docx_ly).performClick();
        Intent pay = started();
        // Without VIP, exporting Word opens the pay page, with the scene and the function of the
        // page key as extras.
        assertEquals("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_WORD", pay.getStringExtra("pageScene"));
        assertEquals("FUNCTION_DOCUMENT_SCANNING", pay.getStringExtra("pageFunction"));

        TestSupport.payVip();
        activity.findViewById(R.id.filter_docx_ly).performClick();
        // After payVip the same click starts an intent with no pageScene, so the gate lets the
        // export through.
        assertNull(started().getStringExtra("pageScene"));
    }
}
