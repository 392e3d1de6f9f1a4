package com.dranemex.module.scanocr.pdfviewer.listener

/** Told which page is on screen (1-based) out of how many. */
interface PdfPageListener {
    fun onPageCountChanged(currentPage: Int, pageCount: Int)
}
