package com.dranemex.module.scanocr.pdfviewer.utils

/** Width in pixels a page is rendered at. */
enum class PdfPageQuality(val width: Int) {
    QUALITY_1080(1080)
}
