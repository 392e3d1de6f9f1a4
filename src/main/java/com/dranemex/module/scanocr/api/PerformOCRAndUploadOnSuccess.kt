/*
 * Builds an OCR callback bound to the image's absolute path, then hands the file and callback to
 * performOCR, with failures going to onError.
 */
package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.OCRResponseData
import java.io.File

internal suspend fun MgTextOCRClient.performOCRAndUploadOnSuccess(
    compressedImageFile: File,
    onError: (Exception) -> Unit,
    onSuccess: (OCRResponseData) -> Unit
) {
    val callback = createOcrCallback(onSuccess, compressedImageFile.absolutePath)
    performOCR(compressedImageFile, callback, onError)
}
