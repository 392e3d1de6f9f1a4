package com.dranemex.module.scanocr.pdfviewer.listener

import java.io.IOException

/** Failures of the viewer: the file cannot be read, it cannot be loaded, or a page fails to render. */
interface PdfErrorListener {
    fun onIoError(e: IOException)
    fun onLoadFailed(e: Exception)
    fun onError(e: Exception)
}
