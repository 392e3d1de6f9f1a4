package com.dranemex.module.scanocr.bean

/** 擦除手写请求 */
data class EraseHandWritingUrlRequest(
    val DocumentUrl: String,
    val Timestamp: Long,
    val Signature: String,
)
