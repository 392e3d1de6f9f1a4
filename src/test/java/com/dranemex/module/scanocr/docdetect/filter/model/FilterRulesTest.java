/*
 * Robolectric tests for the rules behind the filter screen, each checked on its own rather than
 * through a whole scan. The page key is mapped to a function name, which is read by reflection
 * from a FilterActivity opened with FilterScanFlowTest's shared open and pagePng helpers.
 * ImageCornerUtils rejects corner sets that are not a convex quadrilateral in order.
 * FilterViewModel.resizeMat brings a Mat to an upright, bounded size, a watermark is drawn into
 * the exported JPEG but never into the preview bitmap, the first built file name sticks, and saves
 * report errors when there is no image or preview.
 */
package com.dranemex.module.scanocr.docdetect.filter.model;

import static com.dranemex.module.scanocr.docdetect.filter.ui.FilterScanFlowTest.open;
import static com.dranemex.module.scanocr.docdetect.filter.ui.FilterScanFlowTest.pagePng;
import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;

import com.dranemex.module.scanocr.R;
import com.dranemex.module.scanocr.bean.FilterType;
import com.dranemex.module.scanocr.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.scanocr.docdetect.utils.ImageCornerUtils;
import com.rennelia.scanmaste.TestSupport;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    @Test
    public void pageKeyNamesTheFunction() throws Exception {
        String path = pagePng(app);
        // Each pair is a page key followed by the function name the activity is expected to store;
        // any key not in the list, such as anything_else, falls back to
        // FUNCTION_DOCUMENT_SCANNING.
        String[][] cases = {{"from_convert_pic_to_pdf", "FUNCTION_IMAGE_PDF"}, {"from_convert_pic_to_word", "FUNCTION_IMAGE_WORD"},
                {"from_scan_text_extraction", "FUNCTION_TEXT_EXTRACTIO"}, {"from_pdf_convert", "FUNCTION_PDF_FORMAT"},
                {"from_scan_paper", "FUNCTION_EXAM_TOHANDWRITING"}, {"from_pic_trans", "FUNCTION_PHOTO_TRANSLATE"},
                {"anything_else", "FUNCTION_DOCUMENT_SCANNING"}, {"", ""}};
        // functionName is private and is read by reflection, so renaming that field makes this
        // test fail with NoSuchFieldException rather than with an assertion.
        Field functionName = FilterActivity.class.getDeclaredField("functionName");
        functionName.setAccessible(true);
        for (String[] c : cases) {
            // The page key is the assertion message, so a failure names the case; open builds a
            // fresh activity for every key and waits until its loading view is gone.
            assertEquals(c[0], c[1], functionName.get(open(app, c[0], path)));
        }
    }

    @Test
    public void cornersMustEncloseAConvexAreaInOrder() {
        // A 100 by 150 rectangle given clockwise from top left; the second valid case moves two
        // corners inward but stays convex and in the same order.
        Point tl = new Point(0, 0), tr = new Point(100, 0), br = new Point(100, 150), bl = new Point(0, 150);
        assertTrue(ImageCornerUtils.isValidCorners(new Point[]{tl, tr, br, bl}));
        assertTrue(ImageCornerUtils.isValidCorners(new Point[]{new Point(20, 10), tr, new Point(80, 120), bl}));
        // Counter-clockwise order is rejected, as is the order tl, br, tr, bl, whose edges cross
        // each other.
        assertFalse(ImageCornerUtils.isValidCorners(new Point[]{tl, bl, br, tr}));
        assertFalse(ImageCornerUtils.isValidCorners(new Point[]{tl, br, tr, bl}));
        // Three corners on the line y = 0 are rejected, and (30, 30) in place of the bottom right
        // makes a dent: the turn at tr has a cross product of +3000 but the turn at (30, 30) has
        // -7500.
        assertFalse(ImageCornerUtils.isValidCorners(new Point[]{tl, new Point(50, 0), tr, bl}));
        assertFalse(ImageCornerUtils.isValidCorners(new Point[]{tl, tr, new Point(30, 30), bl}));
        // Fewer than four points, an empty array and null are all rejected rather than throwing.
        assertFalse(ImageCornerUtils.isValidCorners(new Point[]{tl, tr, br}));
        assertFalse(ImageCornerUtils.isValidCorners(new Point[0]));
        assertFalse(ImageCornerUtils.isValidCorners(null));
    }

    @Test
    public void resizeFitsTheProcessingSizeUpright() {
        FilterViewModel model = new FilterViewModel(app);
        // Mat takes rows then columns, so this is 3000 wide and 4000 tall; the width is capped at
        // 2048, giving a height of 4000 * 2048 / 3000 = 2730.67, and the delta of 1 allows for
        // rounding.
        Mat large = model.resizeMat(new Mat(4000, 3000, CvType.CV_8UC4));
        assertEquals(2048, large.cols());
        assertEquals(2730, large.rows(), 1);
        Mat wide = model.resizeMat(new Mat(3000, 4000, CvType.CV_8UC4));
        assertEquals(2048, wide.cols());
        // The 1024 width is within its cap, but the 8192 height is over 4096, so both sides are
        // halved to 4096 by 512.
        Mat tall = model.resizeMat(new Mat(8192, 1024, CvType.CV_8UC4));
        assertEquals(4096, tall.rows());
        assertEquals(512, tall.cols());
        // A 400 wide, 300 tall Mat under both caps still comes back with 400 rows, so a landscape
        // Mat is turned upright.
        Mat small = new Mat(300, 400, CvType.CV_8UC4);
        assertEquals(400, model.resizeMat(small).rows());
        Mat upright = new Mat(400, 300, CvType.CV_8UC4);
        // An upright Mat within the caps is returned as the same instance, not as a copy.
        assertSame(upright, model.resizeMat(upright));
    }

    /** The exported image, after the share sheet opens. */
    private Bitmap exported(FilterViewModel model, Activity activity) {
        // The export is named after the model's file name, so this path only works after
        // setFileName("page"); the wait on the next started activity makes sure the share step,
        // and with it the file write, has happened.
        model.exportImage(activity, "k");
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        return BitmapFactory.decodeFile(new File(app.getFilesDir(), "export/page.jpg").getPath());
    }

    /**
     * Counts the pixels whose red channel differs by more than 12 levels, so small lossy JPEG
     * differences in the export are not counted; b must be at least as large as a.
     */
    private static int marked(Bitmap a, Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                count += Math.abs(Color.red(a.getPixel(x, y)) - Color.red(b.getPixel(x, y))) > 12 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void watermarkIsDrawnOnlyIntoExports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterViewModel model = new FilterViewModel(app);
        model.setFileName("page");
        // A plain white 300 by 300 preview is put straight into the previews LiveData, so no image
        // processing is needed; setValue works here because the test runs on the main looper
        // thread.
        Bitmap preview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        preview.eraseColor(Color.WHITE);
        model.getFilteredPreviewsLiveData().setValue(Collections.singletonMap(FilterType.BLACKANDWHITE, preview));
        model.setFilterType(FilterType.BLACKANDWHITE);
        model.updateWaterMark("FOR REFERENCE ONLY", 300, 300);
        // The watermark is applied through posted work, so the main looper is idled before
        // exporting.
        shadowOf(Looper.getMainLooper()).idle();

        // More than 50 changed pixels in the export, while the model still hands back the same
        // preview object with its centre still white, shows that the mark is drawn into a copy.
        assertTrue(marked(preview, exported(model, activity)) > 50);
        assertSame(preview, model.getFilteredBitmap(FilterType.BLACKANDWHITE));
        assertEquals(Color.WHITE, preview.getPixel(150, 150));
        model.removeWatermark();
        shadowOf(Looper.getMainLooper()).idle();
        // After removeWatermark the export matches the white preview again, with no pixel over the
        // tolerance.
        assertEquals(0, marked(preview, exported(model, activity)));
    }

    @Test
    public void fileNameIsKeptAfterTheFirstBuild() {
        FilterViewModel model = new FilterViewModel(app);
        // The first build uses the page key to choose the name's prefix.
        String first = model.buildFileName("from_scan_paper");
        assertTrue(first.startsWith("试卷去手写"));
        // Once a name exists, another key does not change it, and setting an empty name does not
        // clear it; only a non-empty setFileName replaces it.
        assertEquals(first, model.buildFileName("from_scan_document"));
        model.setFileName("");
        assertEquals(first, model.buildFileName("from_scan_document"));
        model.setFileName("合同");
        assertEquals("合同", model.buildFileName("from_scan_paper"));
    }

    @Test
    public void savingWithoutImageOrPreviewFails() throws Exception {
        FilterActivity activity = open(app, "from_scan_document", pagePng(app));
        FilterViewModel model = new FilterViewModel(app);
        // A one-element array lets the anonymous callback hand its result back to the test;
        // onSuccess writes "saved" so an unexpected success still fails with a readable value.
        String[] error = new String[1];
        SaveResultCallback callback = new SaveResultCallback() {
            @Override
            public void onSuccess(long docId) {
                error[0] = "saved";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        };
        model.saveEnhancedImageAndDocumentInfo("k", callback);
        // With no image at all, the error is delivered before the save call returns, so there is
        // no wait.
        assertEquals("Original image is null", error[0]);

        // cropImage gives the model an image from the activity's crop view, with a callback that
        // does nothing, so no filtered preview exists yet.
        model.cropImage(activity, activity.findViewById(R.id.crop_image_view), mat -> { });
        // Cleared so that the wait below only ends on the new callback, not on the earlier error.
        error[0] = null;
        model.saveEnhancedImageAndDocumentInfo("k", callback);
        waitFor(() -> error[0] != null);
        assertEquals("Failed to save document info", error[0]);

        // saveImage reports its failure as a toast instead of through a callback.
        model.saveImage(activity, "k");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.save_failure_msg), ShadowToast.getTextOfLatestToast());
    }
}
