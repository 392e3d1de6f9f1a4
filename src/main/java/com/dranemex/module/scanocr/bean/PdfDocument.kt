package com.dranemex.module.scanocr.bean

/** 存储中找到的一个 PDF 文件 */
data class PdfDocument(
    val path: String,
    val name: String,
    val size: Long,
    val lastModified: Long,
)
