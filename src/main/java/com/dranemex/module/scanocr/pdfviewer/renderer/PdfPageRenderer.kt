package com.dranemex.module.scanocr.pdfviewer.renderer

import android.graphics.Bitmap
import com.dranemex.module.scanocr.pdfviewer.utils.PdfPageQuality
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.File

/**
 * Renders the pages of a PDF file to bitmaps [quality] pixels wide on [dispatcher], one at a time
 * (pdfbox-android; Android's PdfRenderer does not run on every host). The file opens on first use.
 */
class PdfPageRenderer(
    private val file: File,
    private val quality: PdfPageQuality,
    private val dispatcher: CoroutineDispatcher,
) : Closeable {
    private val lock = Mutex()
    private var document: PDDocument? = null

    private fun open(): PDDocument = document ?: run {
        PDFBoxResourceLoader.init(CommonApplication.getAppContext())
        PDDocument.load(file).also { document = it }
    }

    suspend fun getPageCount(): Int = withContext(dispatcher) { lock.withLock { open().numberOfPages } }

    suspend fun renderPage(index: Int): Bitmap = withContext(dispatcher) {
        lock.withLock {
            val doc = open()
            val scale = quality.width / doc.getPage(index).cropBox.width
            PDFRenderer(doc).renderImage(index, scale)
        }
    }

    override fun close() {
        document?.close()
        document = null
    }
}
