package com.dranemex.module.scanocr.pdfviewer

import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranemex.module.scanocr.R
import com.dranemex.module.scanocr.databinding.PdfPageBinding
import com.dranemex.module.scanocr.pdfviewer.listener.PdfErrorListener
import com.dranemex.module.scanocr.pdfviewer.listener.PdfPageListener
import com.dranemex.module.scanocr.pdfviewer.renderer.PdfPageRenderer
import com.dranemex.module.scanocr.pdfviewer.utils.PdfPageQuality
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * Shows the pages of a PDF as a vertical list inside [container] (each page through layout
 * pdf_page), rendering pages on [dispatcher] as they come into view within [scope], and tells the
 * page listener the page on screen and the page count. Pinch zoom up to maxZoom when enabled.
 */
class PdfViewer private constructor(builder: Builder) {
    private val scope = builder.scope
    private val quality = builder.quality
    private val dispatcher = builder.dispatcher
    private val pageListener = builder.pageListener
    private val errorListener = builder.errorListener
    private var currentPage = 0
    private var zoom = 1f

    private val pages = RecyclerView(builder.container.context).apply {
        layoutManager = LinearLayoutManager(context)
        builder.container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (first != RecyclerView.NO_POSITION && first + 1 != currentPage) {
                    currentPage = first + 1
                    pageListener?.onPageCountChanged(currentPage, adapter?.itemCount ?: 0)
                }
            }
        })
        if (builder.zoomEnabled) {
            val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    zoom = (zoom * detector.scaleFactor).coerceIn(1f, builder.maxZoom)
                    pivotX = detector.focusX
                    pivotY = detector.focusY
                    scaleX = zoom
                    scaleY = zoom
                    return true
                }
            })
            setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
        }
    }

    fun load(file: File) {
        val renderer = PdfPageRenderer(file, quality, dispatcher)
        scope.coroutineContext[Job]?.invokeOnCompletion { renderer.close() }
        scope.launch {
            val count = try {
                renderer.getPageCount()
            } catch (e: IOException) {
                errorListener?.onIoError(e)
                return@launch
            } catch (e: Exception) {
                errorListener?.onLoadFailed(e)
                return@launch
            }
            pages.adapter = PageAdapter(renderer, count)
            currentPage = if (count > 0) 1 else 0
            pageListener?.onPageCountChanged(currentPage, count)
        }
    }

    private class PageHolder(val binding: PdfPageBinding) : RecyclerView.ViewHolder(binding.root) {
        var job: Job? = null
    }

    private inner class PageAdapter(private val renderer: PdfPageRenderer, private val count: Int) :
        RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.pdf_page, parent, false)
        )

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.job?.cancel()
            holder.binding.pageImage.setImageDrawable(null)
            holder.job = scope.launch {
                try {
                    holder.binding.pageImage.setImageBitmap(renderer.renderPage(position))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    errorListener?.onError(e)
                }
            }
        }
    }

    class Builder(internal val container: ViewGroup, internal val scope: CoroutineScope) {
        internal var maxZoom = 1f
        internal var zoomEnabled = false
        internal var quality = PdfPageQuality.QUALITY_1080
        internal var pageListener: PdfPageListener? = null
        internal var errorListener: PdfErrorListener? = null
        internal var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun setMaxZoom(maxZoom: Float) = apply { this.maxZoom = maxZoom }
        fun setZoomEnabled(enabled: Boolean) = apply { zoomEnabled = enabled }
        fun setQuality(quality: PdfPageQuality) = apply { this.quality = quality }
        fun setPageListener(listener: PdfPageListener) = apply { pageListener = listener }
        fun setErrorListener(listener: PdfErrorListener) = apply { errorListener = listener }
        fun setDispatcher(dispatcher: CoroutineDispatcher) = apply { this.dispatcher = dispatcher }
        fun build() = PdfViewer(this)
    }
}
