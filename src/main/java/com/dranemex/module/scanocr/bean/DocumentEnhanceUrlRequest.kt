package com.dranemex.module.scanocr.bean

/** 文档增强请求 */
data class DocumentEnhanceUrlRequest(
    val EnhanceType: Int,
    val DocumentUrl: String,
    val Timestamp: Long,
    val Signature: String,
)
