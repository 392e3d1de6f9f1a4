package com.dranemex.module.scanocr.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.jess.arms.utils.ArmsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Loads images from a file path or an http(s) URL, decoding off the main thread. A view that was
 * given another image meanwhile (a recycled list row) keeps the newer one.
 */
object ImageLoader {
    private val mainScope = MainScope()

    fun loadImage(context: Context, source: String, imageView: ImageView) {
        imageView.tag = source
        mainScope.launch {
            val bitmap = loadImage(context, source)
            if (bitmap != null && imageView.tag == source) imageView.setImageBitmap(bitmap)
        }
    }

    /** The image as a Bitmap, or null when it cannot be read. URLs go through the app's OkHttp client. */
    suspend fun loadImage(context: Context, source: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                val request = Request.Builder().url(source).build()
                ArmsUtils.obtainAppComponentFromContext(context).okHttpClient().newCall(request).execute().use {
                    if (it.isSuccessful) BitmapFactory.decodeStream(it.body?.byteStream()) else null
                }
            } else {
                BitmapFactory.decodeFile(source)
            }
        } catch (e: Exception) {
            LogUtils.e("ImageLoader cannot load $source: ${e.message}")
            null
        }
    }

    fun loadRoundedImage(context: Context, source: String, imageView: ImageView, radiusDp: Int) {
        roundCorners(imageView, radiusDp)
        loadImage(context, source, imageView)
    }

    fun loadResourceImage(context: Context, resId: Int, imageView: ImageView, radiusDp: Int) {
        roundCorners(imageView, radiusDp)
        imageView.tag = null
        imageView.setImageResource(resId)
    }

    private fun roundCorners(imageView: ImageView, radiusDp: Int) {
        val radius = radiusDp * imageView.resources.displayMetrics.density
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        imageView.clipToOutline = true
    }
}
