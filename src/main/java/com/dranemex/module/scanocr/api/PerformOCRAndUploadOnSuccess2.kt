package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.OCRResponseData
import java.io.File

internal suspend fun MgTextOCRClient.performOCRAndUploadOnSuccess(
    compressedImagePath: File,
    onError: (Exception) -> Unit,
    onSuccess: (OCRResponseData) -> Unit
) {
    val callback = createOcrCallback(onSuccess, compressedImagePath.absolutePath)
    performOCR(compressedImagePath, callback, onError)
}
