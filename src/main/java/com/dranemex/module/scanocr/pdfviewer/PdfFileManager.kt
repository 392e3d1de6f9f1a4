package com.dranemex.module.scanocr.pdfviewer

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranemex.module.scanocr.bean.PdfDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The PDF files found on shared storage, newest first; [scan] searches again. */
class PdfFileManager private constructor() {
    private val documents = MutableLiveData<List<PdfDocument>>(emptyList())

    fun getDocuments(): LiveData<List<PdfDocument>> = documents

    suspend fun scan() {
        val found = withContext(Dispatchers.IO) {
            Environment.getExternalStorageDirectory().walkTopDown()
                .onEnter { it.canRead() && !it.isHidden }
                .filter { it.isFile && it.extension.equals("pdf", true) }
                .map { PdfDocument(it.absolutePath, it.name, it.length(), it.lastModified()) }
                .sortedByDescending { it.lastModified }
                .toList()
        }
        documents.postValue(found)
    }

    companion object {
        @Volatile
        private var instance: PdfFileManager? = null

        fun getInstance(context: Context): PdfFileManager =
            instance ?: synchronized(this) { instance ?: PdfFileManager().also { instance = it } }
    }
}
