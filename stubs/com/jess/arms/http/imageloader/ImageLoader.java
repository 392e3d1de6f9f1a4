/*
 * Stands in for MVPArms's ImageLoader: loadImage shows the config's placeholder, then
 * loads its URL (http(s) through the app's OkHttp client, else a file path or content/file URI)
 * off the main thread and sets the picture on the ImageView, unless the view was given another
 * URL meanwhile.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.garmedex.armscomponent.commonsdk.imageengine.config.CommonImageConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> pending = new WeakHashMap<>();
    private final OkHttpClient client;

    public ImageLoader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Unlike MVPArms's ImageLoader, which passes the config to a loading strategy, this decodes
     * the picture itself with no cache, reading only the config's view, URL and placeholder.
     */
    public void loadImage(Context context, CommonImageConfig config) {
        ImageView view = config.getImageView();
        String url = config.getUrl();
        if (config.getPlaceholder() != 0) {
            view.setImageResource(config.getPlaceholder());
        }
        synchronized (pending) {
            pending.put(view, url);
        }
        Context appContext = context.getApplicationContext();
        LOADER.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = load(appContext, url);
            } catch (IOException e) {
                Log.w("ImageLoader", "cannot load " + url, e);
                return;
            }
            main.post(() -> {
                synchronized (pending) {
                    if (bitmap != null && url.equals(pending.get(view))) {
                        view.setImageBitmap(bitmap);
                    }
                }
            });
        });
    }

    private Bitmap load(Context context, String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            }
        }
        if (url.contains("://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                return BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(url);
    }
}
