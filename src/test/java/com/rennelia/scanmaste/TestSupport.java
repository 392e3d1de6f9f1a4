/*
 * Helpers the tests call between steps. waitFor is the one polling loop, and the helpers that wait
 * for a screen to be started build on it. The rest make input files, read a pixel back, empty
 * FileProvider's static cache or store a paid-user record through PrefsUtil.
 */
package com.rennelia.scanmaste;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: waiting for posted and background work, files, a paid user. */
public final class TestSupport {

    /**
     * Each failed check runs what is queued on the main looper, then sleeps 20 ms so background
     * threads can post more. After 60 s, or on an interrupt, it throws AssertionError.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive started activities, never the same one twice.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The type of the file the screen handed to the share sheet. */
    public static String sharedType(Activity activity) {
        Intent chooser = nextStarted(activity);
        // The started intent is the chooser; the shared intent, whose type is read, sits in its
        // EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType();
    }

    public static String png(Context context, String name, int color) throws Exception {
        // One flat colour over 40 by 60 pixels, saved losslessly, so any pixel read back, the
        // centre included, equals color.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static String pdf(File file, int pages) throws Exception {
        // The parent directory is made first because saving to a file in a missing directory
        // fails.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            // Blank pages of PDFBox's default size; pages of 0 saves a document without pages.
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            document.save(file);
        }
        return file.getAbsolutePath();
    }

    public static int centrePixel(ImageView view) {
        // Returns 0 when nothing or a non-bitmap drawable is shown. Otherwise, for a 40 by 60
        // bitmap the centre read is pixel (20, 30).
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * FileProvider keeps the roots of the first app it served in a static cache; each Robolectric
     * test has other app directories, so the cache is emptied before a test shares files.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The pay module's stored answer for a paying user (what VipInfoService reads). */
    public static void payVip() {
        VipInfoList.VipInfoBean info = new VipInfoList.VipInfoBean();
        // Only the VIP flag is set; the bean's other fields stay at their defaults.
        info.setIsVip(1);
        PrefsUtil.getInstance().putObject("key_normal_vip_info", info);
    }
}
