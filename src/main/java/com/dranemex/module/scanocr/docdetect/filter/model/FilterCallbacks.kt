/*
 * Callback contracts the editing flow uses to receive recognition, translation and save results,
 * plus a holder that reads the enhancement count from the OCR client on every access.
 */
package com.dranemex.module.scanocr.docdetect.filter.model

import com.dranemex.module.scanocr.api.MgTextOCRClient
import com.dranemex.module.scanocr.bean.ImageTranslationData
import com.dranemex.module.scanocr.bean.OCRResponseData

/** Result of text recognition, delivered on the main thread. */
interface OcrResultCallback {
    fun onSuccess(ocrResponseData: OCRResponseData)
    fun onError(e: Exception)
}

/** Result of photo translation, delivered on the main thread. */
interface TranslationResultCallback {
    fun onSuccess(translationResponseData: ImageTranslationData)
    fun onError(e: Exception)
}

/** Result of storing a document: its new id, or why it failed. */
interface SaveResultCallback {
    fun onSuccess(docId: Long)
    /**
     * Failure arrives as a message string here, while the recognition and translation callbacks
     * receive the exception itself.
     */
    fun onError(error: String)
}

/** Usage figures the editing screen reads. */
class FilterViewModelDatas {
    /** The stored count of enhancements, the one a non-VIP enhancement is checked against. */
    val remainingCount: Int
        get() = MgTextOCRClient.createInstance().enhanceCount
}
