package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/** Loads images from a URL or a file path into image views off the main thread. */
public class ImageLoaderUtils {
    /** The source each view shows last; main thread only. */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    /** Shows the placeholder, then the image at the URL or path once it is loaded. */
    public static void displayNormal(Context context, ImageView imageView, String url, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
        REQUESTS.put(imageView, url);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogUtils.e("ImageLoaderUtils", "load " + url + " failed: " + e.getMessage());
            }
            Bitmap loaded = bitmap;
            imageView.post(() -> {
                if (loaded != null && url.equals(REQUESTS.get(imageView))) {
                    imageView.setImageBitmap(loaded);
                }
            });
        }).start();
    }
}
