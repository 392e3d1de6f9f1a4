/*
 * Keeps the state of one document's detail screen. The current record is published through
 * currentDocument, which is filled in one of two ways: by importing a PDF path into the local
 * database, or by following a record looked up by id. The OCR and export calls read that record at
 * the moment they run, so one of the two loaders must have produced it first. Export builds an
 * image, PDF or Word Uri through ImageExport, shares it and reports the outcome through
 * exportStatus. Failures during import and OCR are posted to exception.
 */
package com.dranemex.module.scanocr.mvvm.model

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.dranemex.basemvvmlibrary.BaseModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.scanocr.api.MgTextOCRClient
import com.dranemex.module.scanocr.database.DocumentDatabase
import com.dranemex.module.scanocr.database.DocumentRecord
import com.dranemex.module.scanocr.database.DocumentRepository
import com.dranemex.module.scanocr.docdetect.filter.model.OcrResultCallback
import com.dranemex.module.scanocr.pdfviewer.renderer.PdfPageRenderer
import com.dranemex.module.scanocr.pdfviewer.utils.PdfPageQuality
import com.dranemex.module.scanocr.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DocumentDetailViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val tag = "MyDocumentViewModel"
    val repository: DocumentRepository
    val exception = MutableLiveData<Exception>()
    val exportStatus = MutableLiveData<Boolean>()

    // 默认文档名称
    var documentName: String = ""
        private set
        get() {
            // Only this getter ever writes the field. The first read stamps the current time to
            // the minute in yyyy-MM-dd HH:mm form, and later reads return that same text, so every
            // PDF imported by this instance gets one name.
            if (field.isEmpty()) {
                field = "文档扫描 ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())}"
            }
            return field
        }

    // 获取所有文档
    private val documents: LiveData<List<DocumentRecord>>
    // 当前选中的文档
    private val selectedDocument = MutableLiveData<DocumentRecord?>()
    val currentDocument: LiveData<DocumentRecord?> = selectedDocument

    val ocrClient = MgTextOCRClient.createInstance()

    /**
     * 保存PDF文档
     */
    fun importPdfDocumentToDatabase(documentPath: String, ) {
        // Runs on IO because the path lookup, the PDF rendering and the bitmap save all block.
        viewModelScope.launch(Dispatchers.IO) {  // 在IO线程执行数据库操作
            try {
                // 检查该路径的文档是否已存在
                val existingDocument = repository.getDocumentByPath(documentPath)
                LogUtils.d("importPdfDocumentToDatabase existingDocument with ID: $existingDocument")
                // When a record already has this path it is republished as it is, so reopening the
                // same PDF neither renders again nor inserts a duplicate row.
                if (existingDocument != null) {
                    // 直接通过 LiveData 通知
                    selectedDocument.postValue(existingDocument)
                    return@launch
                } else {
                    val pdfRenderer = PdfPageRenderer(
                        File(documentPath),
                        PdfPageQuality.QUALITY_1080,
                        Dispatchers.IO
                    )
                    // Page 0, the first page, is rendered at 1080 quality and saved under
                    // mgscan/enhanced to serve as the preview image. The millisecond timestamp in
                    // the file name keeps repeated imports from overwriting each other.
                    val imagePath = ImageExport.saveBitmap(
                        pdfRenderer.renderPage(0),
                        getApplication<Application>().applicationContext,
                        "mgscan/enhanced",
                        "pdf_first_image_${System.currentTimeMillis()}.jpg"
                    )
                    val document = DocumentRecord().apply {
                        name = documentName
                        this.imagePath = imagePath
                        originalPath = documentPath
                        type = "pdf"
                        fileSize = File(documentPath).length()
                        createTime = System.currentTimeMillis()
                    }

                    val insertedId = repository.insert(document)

                    // The repository reports a failed insert as -1L. In that case nothing is
                    // posted, so currentDocument keeps its previous value.
                    if (insertedId != -1L) {
                        LogUtils.d("Document saved successfully with ID: $insertedId")
                        selectedDocument.postValue(document)
                    } else {
                        LogUtils.e("Failed to save document info")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("Failed to import or check document: ${e.message}")
                // Any failure in the lookup, rendering, saving or insert ends up here, so a broken
                // or unreadable PDF surfaces to the UI rather than ending the coroutine silently.
                exception.postValue(e)
            }
        }
    }
    // The record loadDocumentById follows; its observer is removed when another is loaded or
    // the view model is cleared.
    private var loadedDocument: LiveData<DocumentRecord>? = null
    /**
     * Forwards every emission of the observed record into selectedDocument, including null, for
     * example after the row is deleted.
     */
    private val loadedDocumentObserver = Observer<DocumentRecord?> { selectedDocument.postValue(it) }

    fun loadDocumentById(documentId: Int) {
        viewModelScope.launch {
            // Detaches the previous source before subscribing to the new one, so only the most
            // recently requested id drives currentDocument.
            loadedDocument?.removeObserver(loadedDocumentObserver)
            val document = repository.getDocumentById(documentId)
            loadedDocument = document
            // observeForever is used because a view model has no lifecycle owner. The subscription
            // therefore stays active until it is removed here or in onCleared.
            document.observeForever(loadedDocumentObserver)
        }
    }

    override fun onCleared() {
        // Without this removal the repository's LiveData would keep the observer, and through it
        // this view model, alive after the screen is gone.
        loadedDocument?.removeObserver(loadedDocumentObserver)
        super.onCleared()
    }

    fun performOCRAndUploadWrapper(
        context: Context,
        callback: OcrResultCallback,
    ) {
        executeWithCatch {
            // The record is read when the coroutine runs. If no document has been loaded yet, the
            // block does nothing and the callback is never called.
            currentDocument.value?.let { document ->
                val file = File(document.originalPath)
                ocrClient.performOCRAndUpload(
                    coroutineScope = viewModelScope,
                    context = context,
                    file = file,
                    onSuccess = {ocrResponseData->
                        LogUtils.e("ocrResponseData-----$ocrResponseData")
                        // 回调切回主线程
                        viewModelScope.launch(Dispatchers.Main){
                            callback.onSuccess(ocrResponseData)
                        }
                    },
                    onError = {exception->
                        LogUtils.e("ocrResponseData---exception--${exception.message}")
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.onError(exception)
                        }
                    },
                )
            }
        }
    }

    fun updateDocument(
        document: DocumentRecord,
    ) {
        // 更新本地数据

        viewModelScope.launch {
            repository.updateDocument(document)
        }
    }

    private fun renameDocument(
        newName: String,
        documentId: Int
    ) {
        viewModelScope.launch {
            // An empty name is dropped without telling the caller.
            if (newName.isNotEmpty()) {
                repository.renameDocument(documentId, newName)
            }
        }
    }


    /**
     * 导出文档
     */
    fun exportDocuments(activity: Activity, exportFormat: String) {
        viewModelScope.launch {
            // Reads the selected record once, so a document loaded while the export is running
            // does not affect this export.
            currentDocument.value?.let { document ->
                try {
                    // The branch depends on both the format and the stored type. For example,
                    // "pdf" with a pdf-type record shares the original file through FileProvider
                    // with no conversion. "pdf" with any other type renders the record's image
                    // into a new PDF. An unknown format throws, and the catch below reports false.
                    val exportedFileUri = when (exportFormat) {
                        "image" -> {
                            if (document.type == "pdf") {
                                exportPdfToImages(activity, document)
                            } else {
                                exportImageToImage(activity, document)
                            }
                        }

                        "pdf" -> {
                            if (document.type == "pdf") {
                                FileProvider.getUriForFile(
                                    activity,
                                    "com.rennelia.scanmaste.scan.fileprovider",
                                    File(document.originalPath)
                                )
                            } else {
                                // 对于图片文档，转换为PDF
                                exportImageToPdf(activity, document)
                            }
                        }

                        "word" -> {
                            if (document.type == "pdf") {
                                exportPdfToWord(activity, document)
                            } else {
                                exportImageToWord(activity, document)
                            }
                        }

                        else -> {
                            throw IllegalArgumentException("Unsupported format: $exportFormat")
                        }
                    }
                    // Sharing starts only after the conversion has returned a Uri, and true is
                    // posted once shareFile returns.
                    ImageExport.shareFile(activity, exportedFileUri, exportFormat)
                    exportStatus.postValue(true)
                } catch (e: Exception) {
                    LogUtils.e("exportDocuments--Exception---${e.message}")
                    exportStatus.postValue(false)
                }
            } ?: run {
                LogUtils.e("No document selected for export")
                // Reached only when no document is selected. The UI gets the same false as for a
                // failed export.
                exportStatus.postValue(false)
            }
        }
    }

    /**
     * Non-PDF records are converted from the file at imagePath, whereas the PDF helpers below work
     * from originalPath.
     */
    private suspend fun exportImageToWord(activity: Activity, document: DocumentRecord): Uri {
        val bitmap = BitmapFactory.decodeFile(document.imagePath)
        return ImageExport.bitmapToWord(
            activity.applicationContext,
            bitmap,
            document.name
        )
    }

    private suspend fun exportPdfToImages(activity: Activity, document: DocumentRecord): Uri {
        return ImageExport.pdfToImages(
            activity.applicationContext,
            document.originalPath,
            document.name
        )
    }

    private suspend fun exportPdfToWord(activity: Activity, document: DocumentRecord): Uri {
        return ImageExport.pdfToWord(
            activity.applicationContext,
            document.originalPath,
            document.name
        )
    }

    private suspend fun exportImageToImage(activity: Activity, document: DocumentRecord): Uri {
        val bitmap = BitmapFactory.decodeFile(document.imagePath)
        return ImageExport.bitmapToImage(
            activity.applicationContext,
            bitmap,
            document.name
        )
    }

    private suspend fun exportImageToPdf(activity: Activity, document: DocumentRecord): Uri {
        val bitmap = BitmapFactory.decodeFile(document.imagePath)
        return ImageExport.bitmapToPdf(
            activity.applicationContext,
            bitmap,
            document.name
        )
    }

    private fun executeWithCatch(
        executeBlock: suspend () -> Unit,
    ) {
        // Any Exception thrown by the block is posted to exception instead of propagating out of
        // the coroutine.
        viewModelScope.launch {
            try {
                executeBlock()
            } catch (e: Exception) {
                exception.postValue(e)
            }
        }
    }

    init {
        // The repository comes from the database singleton. Property initializers and this block
        // run in declaration order, so ocrClient is already created when this runs.
        val db = DocumentDatabase.getInstance(application)
        repository = DocumentRepository.getInstance(db)
        documents = repository.allDocuments
    }
}
