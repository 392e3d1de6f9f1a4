/*
 * Turns translated text into a shareable Word or PDF file. exportDocument renders the text onto
 * one white bitmap off the main thread and hands it to ImageExport for the chosen format. It then
 * shares the resulting uri and posts the outcome to exportResult, which screens observe through
 * getExportResult.
 */
package com.dranemex.module.scanocr.docdetect.translation.model

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.scanocr.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslationViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    /**
     * Receives true or false once per finished export, written with postValue from the coroutine.
     */
    private val exportResult = MutableLiveData<Boolean>()

    fun getExportResult(): LiveData<Boolean> = exportResult

    /**
     * Writes the text as a page into a Word ("word") or PDF ("pdf") document and shares it;
     * the result is true once shared, false on any failure or another format.
     */
    fun exportDocument(activity: Activity, text: String, exportFormat: String) {
        viewModelScope.launch {
            try {
                // Layout and drawing run on Dispatchers.Default; the rest of the coroutine stays
                // on viewModelScope's main-thread dispatcher.
                val page = withContext(Dispatchers.Default) { textToPage(text) }
                // The millisecond timestamp keeps the file names of successive exports distinct.
                val name = "translation_${System.currentTimeMillis()}"
                val uri = when (exportFormat) {
                    "word" -> ImageExport.bitmapToWord(activity.applicationContext, page, name)
                    "pdf" -> ImageExport.bitmapToPdf(activity.applicationContext, page, name)
                    else -> throw IllegalArgumentException("Unsupported format: $exportFormat")
                }
                // Sharing sits inside the try, so a failure while sharing also posts false.
                ImageExport.shareFile(activity, uri, exportFormat)
                exportResult.postValue(true)
            } catch (e: Exception) {
                LogUtils.e("exportDocument--Exception---${e.message}")
                exportResult.postValue(false)
            }
        }
    }

    /** The text laid out black on white on a page 1240 px wide (A4 at 150 dpi). */
    private fun textToPage(text: String): Bitmap {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 36f }
        // Text wraps at 1240 - 2 * 80 = 1080 px, with line spacing of 1.2 times the font height
        // and no extra spacing added.
        val layout = StaticLayout(text, paint, PAGE_WIDTH - 2 * MARGIN, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, false)
        // The page height follows the text: the laid-out height plus 80 px above and below, so any
        // length of text ends up on this single bitmap.
        val page = Bitmap.createBitmap(PAGE_WIDTH, layout.height + 2 * MARGIN, Bitmap.Config.ARGB_8888)
        Canvas(page).apply {
            drawColor(Color.WHITE)
            // Moves the origin by the margin so the layout, which draws from (0,0), lands inside
            // the white border.
            translate(MARGIN.toFloat(), MARGIN.toFloat())
            layout.draw(this)
        }
        return page
    }

    private companion object {
        const val PAGE_WIDTH = 1240
        const val MARGIN = 80
    }
}
