package com.zs.easy.imgcompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ArmsImgCompressTest {
    private File result;
    private String error;

    @Test
    public void compressesToTheBoundsAndReportsUnreadableFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Noise does not compress well, so both the pixel bound and the size bound must act.
        Bitmap noise = Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        int[] row = new int[3000];
        for (int y = 0; y < 1500; y++) {
            for (int x = 0; x < row.length; x++) {
                row[x] = 0xff000000 | random.nextInt(0x1000000);
            }
            noise.setPixels(row, 0, row.length, 0, y, row.length, 1);
        }
        File input = new File(context.getCacheDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnCompressSinglePicListener listener = new OnCompressSinglePicListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                result = file;
            }

            @Override
            public void onError(String message) {
                error = message;
            }
        };
        EasyImgCompress.withSinglePic(context, input.getPath()).maxPx(1200).maxSize(100)
                .setOnCompressSinglePicListener(listener).start();
        assertNotNull(error, result);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getPath(), bounds);
        assertTrue(Math.max(bounds.outWidth, bounds.outHeight) <= 1200);
        assertEquals(2.0, bounds.outWidth / (double) bounds.outHeight, 0.01);
        assertTrue(result.length() <= 100 * 1024);

        File text = new File(context.getCacheDir(), "not-a-picture.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("text".getBytes());
        }
        EasyImgCompress.withSinglePic(context, text.getPath()).maxPx(1200).maxSize(100)
                .setOnCompressSinglePicListener(listener).start();
        assertNotNull(error);
    }
}
