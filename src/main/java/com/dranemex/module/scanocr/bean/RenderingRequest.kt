package com.dranemex.module.scanocr.bean

/** 翻译（文档、图片、文字）任务请求，各调用只填自己用到的字段 */
data class RenderingRequest(
    val Timestamp: Long,
    val Signature: String,
    val DocumentUrl: String? = null,
    val FromLanguage: String? = null,
    val ToLanguage: String? = null,
    val DocumentFormat: String? = null,
    val Type: String? = null,
    val TaskId: String? = null,
    val RecognitionText: String? = null,
)
