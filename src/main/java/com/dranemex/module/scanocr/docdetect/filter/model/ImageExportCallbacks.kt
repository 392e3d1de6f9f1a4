/*
 * These classes react to the end of an ImageExport run. Saving to the album only shows a toast,
 * while sharing passes the exported uri and a format string to ImageExport.shareFile. Both report
 * failure with the same save-failure toast.
 */
package com.dranemex.module.scanocr.docdetect.filter.model

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.scanocr.R
import com.dranemex.module.scanocr.util.ImageExport

/** What the editing screen does once ImageExport has saved the album image: tell the user. */
class SaveImageCallback : ImageExport.ExportCallback {
    override fun onSuccess(uri: Uri) {
        ToastUtils.showShort(R.string.save_success_msg)
    }

    override fun onError(e: Exception) {
        ToastUtils.showShort(R.string.save_failure_msg)
    }
}

/** Shares the exported file from [activity]; a failed export is told to the user. */
open class ShareImageCallback(private val activity: Activity, private val format: String = "image") : ImageExport.ExportCallback {
    override fun onSuccess(uri: Uri) {
        ImageExport.shareFile(activity, uri, format)
    }

    override fun onError(e: Exception) {
        ToastUtils.showShort(R.string.save_failure_msg)
    }
}

/**
 * Only the format handed to shareFile changes; failure handling is inherited unchanged.
 */
class ExportPdfCallback(activity: Activity) : ShareImageCallback(activity, "pdf")
