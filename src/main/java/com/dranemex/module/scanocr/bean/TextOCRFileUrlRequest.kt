package com.dranemex.module.scanocr.bean

/** OCR 识别请求：已上传文件的地址与格式 */
data class TextOCRFileUrlRequest(
    val DocumentFormat: String,
    val DocumentUrl: String,
    val OcrScene: String,
    val DocumentLanguage: String,
)
