/*
 * Holds the state for a PDF list and translation screen. The document list is the file manager's
 * own LiveData, and searchPdfFiles asks that manager to scan. The selected paths and the loading
 * flag are kept here and exposed as read-only LiveData. Translation first sends a file to the OCR
 * client. It then downloads the first translated output over the shared OkHttp client into
 * internal storage. Finally it reports the saved path or an error message to the callback on the
 * main thread.
 */
package com.dranemex.module.scanocr.mvvm.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.scanocr.api.MgTextOCRClient
import com.dranemex.module.scanocr.bean.PdfDocument
import com.dranemex.module.scanocr.pdfviewer.PdfFileManager
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.jess.arms.utils.ArmsUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class PdfDocumentViewModel(application: Application) : BaseViewModel<BaseModel>(application) {

    private val tag = "PdfDocumentViewModel"

    private val fileManager = PdfFileManager.getInstance(application)
    /**
     * Resolved on the first use of client; if no app component can be obtained, that first access
     * throws IllegalStateException.
     */
    private val appComponent by lazy {
        ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())?.run {
            Timber.tag("").e("AppComponent is initialized.")
            this
        } ?: throw IllegalStateException("AppComponent should never be null")
    }
    private val client: OkHttpClient by lazy { appComponent.okHttpClient() }

    private val documents = fileManager.getDocuments()
    private val loading = MutableLiveData(false)
    private val loadingView: LiveData<Boolean> = loading
    private val selectedPaths = MutableLiveData(HashSet<String>())
    private val selectedPathsView: LiveData<HashSet<String>> = selectedPaths

    fun getDocuments(): LiveData<List<PdfDocument>> = documents
    fun getSelectedPaths(): LiveData<HashSet<String>> = selectedPathsView
    fun getLoading(): LiveData<Boolean> = loadingView
    fun searchPdfFiles() {
        viewModelScope.launch {
            LogUtils.d("searchPdfFiles--start")
            fileManager.scan()
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * The same HashSet held by the LiveData is changed in place and then reassigned, so observers
     * are notified but old and new values are the same object.
     */
    fun toggleSelection(pdfFilePath: String) {
        val current = selectedPaths.value ?: HashSet()
        if (current.contains(pdfFilePath)) {
            current.remove(pdfFilePath)
        } else {
            current.add(pdfFilePath)
        }
        selectedPaths.value = current
    }

    fun toggleSelectAll() {
        val all = documents.value ?: return
        val current = selectedPaths.value ?: return
        // Only counts are compared: with 3 documents and 3 selected paths the selection is
        // cleared, while with 2 of 3 selected every document path becomes selected.
        if (all.size == current.size) {
            clearSelection()
        } else {
            selectedPaths.value = all.map { it.path }.toHashSet()
        }
    }

    fun clearSelection() {
        selectedPaths.value = HashSet()
        // Clearing the selection also resets the loading flag.
        loading.value = false
    }

    /**
     * Called from the translation success handler; network and file work run on the IO dispatcher,
     * and the callback is switched back to Main.
     */
    private fun downloadAndSaveFile(url: String, context: Context, callback: DownloadCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).build()
                val response: Response = client.newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    throw IOException("Unexpected code $response")
                }

                val byteStream = response.body?.byteStream()
                // The file is named after the text after the last slash, so ".../out/doc.pdf"
                // becomes filesDir/doc.pdf. Any query string stays in the name, and an existing
                // file with that name is overwritten.
                val file = File(
                    context.filesDir, url.substring(
                        url.lastIndexOf("/") + 1
                    )
                )
                byteStream?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                withContext(Dispatchers.Main) {
                    callback.onSuccess(file.absolutePath) // 返回文件路径
                }
            } catch (e: Exception) {
                // Any failure lands here, including the IOException thrown above for a
                // non-successful status, and only its message reaches the callback.
                LogUtils.e("文件下载失败: ${e.message}")
                withContext(Dispatchers.Main) {
                    callback.onError(e.message ?: "Unknown error") // 返回错误信息
                }
            }
        }
    }

    fun performPdfRendering(
        pdfFilePath: String,
        targetLang: String,
        sourceLang: String,
        callback: DownloadCallback
    ) {
        // viewModelScope runs on the main dispatcher, so the missing-file error below is also
        // delivered on the main thread.
        viewModelScope.launch {
            val application = getApplication<Application>()
            val file = File(pdfFilePath)
            if (file.exists()) {
                val ocrClient = MgTextOCRClient.createInstance()
                ocrClient.performPdfRendering(file, targetLang, sourceLang, { response ->
                    LogUtils.d("文档翻译成功的文档response: $response")
                    // 处理成功的响应
                    val translatedFile = response.output.files[0]
                    val translatedUrl = translatedFile.url

                    LogUtils.d("文档翻译成功的文档URL: $translatedUrl")
                    // 下载翻译后的文件
                    downloadAndSaveFile(translatedUrl, application, callback)
                }, { exception ->
                    // 处理失败
                    LogUtils.e("文档翻译失败: ${exception.message}")
                    callback.onError(exception.message ?: "Unknown error")
                })
            } else {
                // A missing file is reported by passing its path itself as the error message.
                LogUtils.e(pdfFilePath)

                callback.onError(pdfFilePath)

            }
        }

    }
}
