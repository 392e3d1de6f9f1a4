/*
 * Runs OCR on a compressed image file by building a success callback tied to the file's absolute
 * path, then passing the file, callback and onError to performOCR.
 */
package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.OCRResponseData
import java.io.File

internal suspend fun MgTextOCRClient.getTextRecognization(
    savedCompressOcrFile: File,
    onError: (Exception) -> Unit,
    onSuccess: (OCRResponseData) -> Unit
) {

    val callback = createOcrCallback(onSuccess, savedCompressOcrFile.absolutePath)
    performOCR(savedCompressOcrFile, callback, onError)
}
