/*
 * Stands in for EasyImgCompress: start() compresses one picture, in the calling thread, to a JPEG
 * in the cache directory whose longer side is at most maxPx pixels and whose size is at most
 * maxSize KB (lowering the quality, then the size, until it fits) and reports the file.
 */
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EasyImgCompress {
    private static final String TAG = "EasyImgCompress";

    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static final class SinglePicBuilder {
        private final Context context;
        private final String path;
        private int maxPx;
        private int maxSizeKb;
        private boolean log;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        public SinglePicBuilder maxPx(int maxPx) {
            this.maxPx = maxPx;
            return this;
        }

        public SinglePicBuilder maxSize(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public SinglePicBuilder enableLog(boolean log) {
            this.log = log;
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            listener.onStart();
            File out;
            try {
                out = compress();
            } catch (IOException | RuntimeException e) {
                listener.onError(String.valueOf(e.getMessage()));
                return;
            }
            listener.onSuccess(out);
        }

        private File compress() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxPx) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxPx) {
                bitmap = scaled(bitmap, maxPx / (float) longer);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            for (int quality = 90; ; ) {
                jpeg.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                if (jpeg.size() <= maxSizeKb * 1024L || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= 64) {
                    break;
                }
                if (quality > 10) {
                    quality -= 10;
                } else {
                    bitmap = scaled(bitmap, 0.8f);
                }
            }
            File dir = new File(context.getCacheDir(), "easy_img_compress");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, "compress_" + System.nanoTime() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                jpeg.writeTo(stream);
            }
            if (log) {
                Log.d(TAG, path + " -> " + out + ": " + bitmap.getWidth() + "x" + bitmap.getHeight() + ", " + jpeg.size() / 1024 + " KB");
            }
            return out;
        }

        private static Bitmap scaled(Bitmap bitmap, float scale) {
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
    }
}
