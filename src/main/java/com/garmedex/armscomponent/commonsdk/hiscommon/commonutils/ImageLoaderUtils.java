/*
 * Hands image loading to the image loader of the app component, with the URL or path, the
 * placeholder and the target view packed into a CommonImageConfig.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.garmedex.armscomponent.commonsdk.imageengine.config.CommonImageConfig;
import com.jess.arms.utils.ArmsUtils;

/** Loads images from a URL or a file path into image views through the app component's image loader. */
public class ImageLoaderUtils {
    /** Shows the placeholder, then the image at the URL or path once it is loaded. */
    public static void displayNormal(Context context, ImageView imageView, String url, int placeholderRes) {
        // The context must lead to the app component through ArmsUtils; the loader decides how the
        // placeholder and the URL are used.
        ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                CommonImageConfig.builder().url(url).placeholder(placeholderRes).imageView(imageView).build());
    }
}
