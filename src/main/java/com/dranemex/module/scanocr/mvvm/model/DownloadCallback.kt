package com.dranemex.module.scanocr.mvvm.model

/** Result of downloading a file: its local path, or the error message. */
interface DownloadCallback {
    fun onSuccess(filePath: String)
    fun onError(message: String)
}
