/*
 * Holds the state of one document-filter screen: the cropped bitmap, the enhanced previews keyed
 * by filter type, the selected filter and the watermark text, all as LiveData. The cropped bitmap
 * set by cropImage is the input for OCR, translation rendering, network enhancement and
 * handwriting erasure. Enhancement and erasure publish their output into the preview map. The
 * save, album, PDF, share and Word exports then read the preview for the selected filter type and
 * draw the watermark onto it when one is set. Heavy work runs in viewModelScope on Default, and
 * results return to Main for LiveData writes and callbacks.
 */
package com.dranemex.module.scanocr.docdetect.filter.model

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.dranemex.basemvvmlibrary.BaseModel
import com.dranemex.basemvvmlibrary.BaseViewModel
import com.dranemex.module.scanocr.R
import com.dranemex.module.scanocr.api.MgTextOCRClient
import com.dranemex.module.scanocr.bean.FilterType
import com.dranemex.module.scanocr.database.DocumentDatabase
import com.dranemex.module.scanocr.database.DocumentRecord
import com.dranemex.module.scanocr.database.DocumentRepository
import com.dranemex.module.scanocr.docdetect.MatCache
import com.dranemex.module.scanocr.docdetect.ProcessingSize
import com.dranemex.module.scanocr.docdetect.utils.ImageCornerUtils
import com.dranemex.module.scanocr.docdetect.view.CropImageView
import com.dranemex.module.scanocr.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AddWatermarkUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class FilterViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
    private val tag = "FilterViewModel"
    /**
     * Empty means no name has been chosen yet. buildFileName fills it on first use, and from then
     * on every export reuses that same name.
     */
    private var fileName: String = ""

    // 初始化核心组件
    private val ocrClient: MgTextOCRClient = MgTextOCRClient.createInstance()
    private val documentRepository: DocumentRepository =
        DocumentRepository.getInstance(DocumentDatabase.getInstance(application))

    /**
     * Created only on the first getUsageInfo call and kept for the lifetime of the view model.
     */
    private val datas by lazy {
        FilterViewModelDatas()
    }

    /**
     * Maps each filter type to its processed bitmap. The enhancement and erasure paths replace the
     * whole map with a single BLACKANDWHITE entry, so a lookup for any other type returns null.
     */
    private val filteredPreviewsLiveData = MutableLiveData<Map<FilterType, Bitmap>>()
    /**
     * Holds the last bitmap produced by cropImage and is the shared input for every processing
     * path. While it is null, those paths do nothing.
     */
    private val cropImageLiveData = MutableLiveData<Bitmap>()
    private val watermarkOverlayLiveData = MutableLiveData<Bitmap>()
    private val bitmapLiveData = MutableLiveData<Bitmap>()
    private val currentFilterTypeLiveData = MutableLiveData<FilterType>()
    private val watermarkTextLiveData = MutableLiveData<String?>() // Nullable to support clearing
    /**
     * Written only by executeWithCatch, so it receives exceptions from performOCRAndUploadWrapper
     * alone.
     */
    private val errorLiveData = MutableLiveData<Exception>()

    interface CropCallback {
        fun onCropped(mat: Mat?)
    }

    //------------------------- Basic Image Operations -------------------------
    private fun notifyCropCallback(cropCallback: CropCallback) {
        // Reads the Mat that cropImage stored in MatCache just before posting this call, so the
        // callback sees the newly cropped image.
        cropCallback.onCropped(MatCache.currentMat)
    }

    // Add watermarks with specified parameters
    private fun addWatermark(sourceBitmap: Bitmap, text: String): Bitmap {
        // Draws black at alpha 26 of 255, roughly 10% opacity, sized from the bitmap. The result
        // is a new bitmap that the exports use in place of the plain preview.
        return AddWatermarkUtil.addSingleDiagonalWatermarkText(sourceBitmap, text, Color.argb(26, 0, 0, 0), computeWatermarkTextSize(sourceBitmap.width, sourceBitmap.height))
    }

    private fun computeWatermarkTextSize(width: Int, height: Int): Double {
        // Scales only with width and ignores height: a 1000-pixel-wide image gets a text size of
        // 80.0.
        return width * 0.08
    }

    // Stores the watermark text and renders it onto a transparent bitmap of the given size
    fun updateWaterMark(waterMark: String, width: Int, height: Int) {
        val color = Color.argb(26, 0, 0, 0)
        val textSize = computeWatermarkTextSize(width, height)
        // The text is posted even when the size is not positive, so exports still draw the
        // watermark although no overlay is produced.
        watermarkTextLiveData.postValue(waterMark)
        if (width > 0 && height > 0) {
            // Draws the text onto an empty transparent bitmap rather than the image, so the screen
            // can lay it over the preview without changing the pixels of the preview.
            val bitmap = AddWatermarkUtil.addSingleDiagonalWatermarkText(
                AddWatermarkUtil.createTransparentBitmap(width, height), waterMark, color, textSize
            )
            watermarkOverlayLiveData.postValue(bitmap)
        }
    }

    // Crops the image and triggers the callback with the cropped Mat
    @SuppressLint("CheckResult")
    fun cropImage(context: Context, cropImageView: CropImageView, cropCallback: CropCallback) {
        // When canCrop is false nothing is stored and the callback is never invoked.
        if (cropImageView.canCrop()) {
            val croppedBitmap = cropImageView.crop()
            // MatCache.currentMat must be set before the callback runs, because notifyCropCallback
            // reads it from there instead of taking the bitmap directly.
            MatCache.currentMat = ImageCornerUtils.bitmapToMat(croppedBitmap)
            // LiveData's setValue must be called on the main thread, so this method has to be
            // called from it. The cast on the next line also requires the context to be an
            // Activity, or it throws ClassCastException.
            cropImageLiveData.value = croppedBitmap
            (context as Activity).runOnUiThread { notifyCropCallback(cropCallback) }
        }
    }

    //------------------------- OCR and Translation Functions -------------------------

    // Performs OCR on the cropped image and uploads results
    fun performOCRAndUploadWrapper(context: Context, callback: OcrResultCallback) {
        // Only exceptions thrown while starting the upload reach errorLiveData. Results and
        // failures go to the callback, which is switched to Main. With no cropped bitmap, the
        // callback is never called.
        executeWithCatch {
            cropImageLiveData.value?.let { inputBitmap ->
                ocrClient.performOCRAndUpload(
                    coroutineScope = viewModelScope,
                    context = context,
                    bitmapToUpload = inputBitmap,
                    onSuccess = {
                        viewModelScope.launch(Dispatchers.Main) { callback.onSuccess(it) }
                    },
                    onError = {
                        viewModelScope.launch(Dispatchers.Main) { callback.onError(it) }
                    }
                )
            }
        }
    }


    // Renders image with translation
    fun performImageRenderingByNet(sourceLang: String, targetLang: String, callback: TranslationResultCallback) {
        // Reading LiveData.value from a Default-dispatcher thread is allowed. If no crop exists,
        // the callback is never invoked.
        viewModelScope.launch(Dispatchers.Default) {
            cropImageLiveData.value?.let { inputBitmap ->
                val originalImagePath = ImageExport.saveBitmap(
                    inputBitmap,
                    getApplication<Application>().applicationContext, "mgscan/original",
                    "original_rendering_image_" + System.currentTimeMillis() + ".jpg"
                )

                // The original is saved before the request starts, so its path, which may be null,
                // can be attached to the result with copy in the success branch.
                ocrClient.performImageRendering(
                    inputBitmap, targetLang, sourceLang,
                    { data ->
                        LogUtils.e("translationResponseData-----${data}")
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.onSuccess(data.copy(originalImagePath = originalImagePath))
                        }
                    },
                    { exception ->
                        LogUtils.e("translationResponseData---exception--${exception.message}")
                        viewModelScope.launch(Dispatchers.Main) {
                            callback.onError(exception)
                        }
                    }
                )
            }
        }
    }


    //------------------------- 文档编辑操作 -------------------------

    fun resizeMat(sourceMatrix: Mat): Mat {
        // Landscape input (height less than width) is first rotated 90° clockwise so every result
        // is portrait; square input is not rotated. Then, if either side exceeds
        // ProcessingSize.size, it is scaled by the smaller of the two ratios, which keeps the
        // aspect ratio. For example, with a processing size of 1000×1000, a 3000×2000 mat rotates
        // to 2000×3000; the ratios are 0.5 and 0.333, so 0.333 is chosen and the result is about
        // 667×1000. An image already within bounds is returned as is, and may be the same object
        // as the input.
        var result = sourceMatrix
        val sourceSize = sourceMatrix.size()
        if (sourceSize.height < sourceSize.width) {
            val rotated = Mat()
            Core.rotate(sourceMatrix, rotated, Core.ROTATE_90_CLOCKWISE)
            result = rotated
        }
        // Logs the size before rotation, not the size that is returned.
        LogUtils.e("sourceSize.height--${sourceSize.height}---sourceSize.width-${sourceSize.width}")
        val newSourceSize = result.size()
        if (newSourceSize.width > ProcessingSize.size.width || newSourceSize.height > ProcessingSize.size.height) {
            val widthCoefficient = ProcessingSize.size.width / newSourceSize.width
            val heightCoefficient = ProcessingSize.size.height / newSourceSize.height
            val coefficient = if (widthCoefficient < heightCoefficient) widthCoefficient else heightCoefficient
            val resizedMat = Mat()
            Imgproc.resize(result, resizedMat, Size(newSourceSize.width * coefficient, newSourceSize.height * coefficient))
            result = resizedMat
        }
        return result
    }


    //------------------------- Enhancement and Filtering -------------------------

    // Enhances the cropped image through the network service
    @SuppressLint("CheckResult")
    fun enhanceCroppedImage(context: Context, isNoVip: Boolean) {
        // Does nothing without a cropped bitmap. The fixed value 2 is forwarded as the enhance
        // type.
        LogUtils.e("cropImageLiveData-----${cropImageLiveData.value}")
        cropImageLiveData.value?.let { inputBitmap ->
            LogUtils.e("performEnhanceDocumentByNet-----$cropImageLiveData")
            performEnhanceDocumentByNet(context, inputBitmap, 2, isNoVip)
        }
    }

    // Compresses the image, enhances it through the network service and publishes the result as preview
    private fun performEnhanceDocumentByNet(context: Context, inputBitmap: Bitmap, enhanceType: Int, isNoVip: Boolean) {
        viewModelScope.launch {
            var temporaryFile: File? = null
            try {
                // Writes the bitmap to cache as a quality-100 JPEG, because the compressor works
                // on a file path and not on a bitmap.
                temporaryFile = createTempImageFile(context, inputBitmap)
                // Passes 2048 as both the pixel limit and the size limit. The listener fires when
                // compression finishes, after this coroutine has already ended.
                EasyImgCompress.withSinglePic(context, temporaryFile.path).maxPx(2048).maxSize(2048).enableLog(true)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(outFile: File) {
                            // Decoding and the network enhancement run on Default. Only the
                            // LiveData write switches to Main, since setValue requires it.
                            viewModelScope.launch(Dispatchers.Default) {
                                val compressedBitmap = BitmapFactory.decodeFile(outFile.absolutePath)
                                val processedBitmap = ocrClient.performEnhanceDocument(enhanceType, compressedBitmap, isNoVip)
                                // Replaces the whole preview map rather than merging into it, so
                                // any earlier previews are dropped.
                                val newFilteredPreviews = mapOf(FilterType.BLACKANDWHITE to processedBitmap)
                                withContext(Dispatchers.Main) {
                                    filteredPreviewsLiveData.value = newFilteredPreviews
                                }
                                // Both the input temp file and the compressor output are deleted
                                // only after the result is published.
                                temporaryFile?.delete()
                                outFile.delete()
                            }
                        }

                        override fun onError(error: String) {
                            // On failure only the temp input is deleted. No preview is published
                            // and nothing is reported to the caller.
                            temporaryFile?.delete()
                        }
                    }).start()
            } catch (e: Exception) {
                LogUtils.e("Loading bitmap failed: ${e.message}")
                // Covers failures while writing the temp file or starting compression. Failures
                // inside the success coroutine are not caught here.
                temporaryFile?.delete()
            }
        }
    }

    // Erases handwriting from cropped image
    fun eraseHandWritingCroppedImage(context: Context, isNoVip: Boolean) {
        LogUtils.e("loadEraseHandWriting-----${cropImageLiveData.value}")
        // Same flow as enhanceCroppedImage, but through the handwriting-erasure call. The value 2
        // is passed as enhanceType, which the erase path does not use.
        cropImageLiveData.value?.let { inputBitmap ->
            LogUtils.e("performEraseHandWritingByNet-----$cropImageLiveData")
            performEraseHandWritingByNet(context, inputBitmap, 2, isNoVip)
        }
    }

    private fun performEraseHandWritingByNet(context: Context, inputBitmap: Bitmap, enhanceType: Int, isNoVip: Boolean) {
        viewModelScope.launch {
            LogUtils.e("Loading bitmap performEraseHandWritingByNet--$inputBitmap")
            var temporaryFile: File? = null
            try {
                temporaryFile = createTempImageFile(context, inputBitmap)
                EasyImgCompress.withSinglePic(context, temporaryFile.path).maxPx(2048).maxSize(2048).enableLog(true)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(outFile: File) {
                            viewModelScope.launch(Dispatchers.Default) {
                                val compressedBitmap = BitmapFactory.decodeFile(outFile.absolutePath)
                                // Uses the erase call instead of the enhance call. The output is
                                // stored under the same BLACKANDWHITE key, so it overwrites any
                                // enhancement result.
                                val processedBitmap = ocrClient.performEraseHandWriting(compressedBitmap, isNoVip)
                                val newFilteredPreviews = mapOf(FilterType.BLACKANDWHITE to processedBitmap)
                                withContext(Dispatchers.Main) {
                                    filteredPreviewsLiveData.value = newFilteredPreviews
                                }
                                temporaryFile?.delete()
                                outFile.delete()
                            }
                        }

                        override fun onError(error: String) {
                            temporaryFile?.delete()
                        }
                    }).start()
            } catch (e: Exception) {
                LogUtils.e("Loading bitmap failed: ${e.message}")
                temporaryFile?.delete()
            }
        }
    }

    private fun createTempImageFile(context: Context, bitmap: Bitmap): File {
        // The name is unique only to the millisecond. Two calls in the same millisecond would
        // write the same file.
        val tempFile = File(context.cacheDir, "tempImage_${System.currentTimeMillis()}.jpg")
        FileOutputStream(tempFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        return tempFile
    }

    // Rotates cropped image
    fun rotate(cropImageView: CropImageView, rotateLeft: Boolean, activity: AppCompatActivity) {
        // Corner detection runs again once rotation completes, because the old crop points no
        // longer match the rotated bitmap.
        cropImageView.rotateImage(rotateLeft) {
            rotateCorners(cropImageView, activity)
        }
    }

    private fun resetCropView(cropImageView: CropImageView) {
        cropImageView.resetCropPoints()
    }

    private fun resetCorners(cropImageView: CropImageView, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            // Detection runs on Default and its result is applied back on Main, where the view can
            // be changed and redrawn.
            val fourPoint = withContext(Dispatchers.Default) { ImageCornerUtils.fourPointDetect(activity, cropImageView.bitmap) }
            if (ImageCornerUtils.isValidCorners(fourPoint)) {
                cropImageView.setCropPoints(fourPoint)
                cropImageView.invalidate()
            } else {
                // Unlike rotateCorners, an invalid detection leaves the current crop points
                // unchanged and shows a toast instead.
                ToastUtils.showShort("照片复杂无法识别，请手动裁剪!")
            }
        }
    }

    fun detectCorners(cropImageView: CropImageView, activity: AppCompatActivity) {
        resetCorners(cropImageView, activity)
    }

    private fun rotateCorners(cropImageView: CropImageView, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.Default) { ImageCornerUtils.fourPointDetect(activity, cropImageView.bitmap) }
            if (ImageCornerUtils.isValidCorners(result)) {
                cropImageView.setCropPoints(result)
                cropImageView.invalidate()
            } else {
                // After rotation, an invalid detection silently resets the crop points rather than
                // keeping points from before the rotation.
                cropImageView.resetCropPoints()
            }
        }
    }

    fun resetCrop(cropImageView: CropImageView) {
        resetCropView(cropImageView)
    }

    fun setFilterType(filterType: FilterType) {
        // postValue applies later on the main thread, so a value read straight after this call can
        // still return the previous type.
        currentFilterTypeLiveData.postValue(filterType)
    }

    //------------------------- Save/Share Operations -------------------------
    fun saveEnhancedImageAndDocumentInfo(pageKey: String, callback: SaveResultCallback) {

        // 1. Get the original Bitmap and validate
        val originalBitmap = cropImageLiveData.value
        // Checked on the caller's thread before any work starts. The bitmap is captured here, so a
        // later crop does not affect this save.
        if (originalBitmap == null) {
            callback.onError("Original image is null")
            return
        }

        // 2. Determine the filter type, with a fallback
        val runningFilterType = currentFilterTypeLiveData.value ?: FilterType.BLACKANDWHITE

        viewModelScope.launch(Dispatchers.Default) {
            try {
                // 3. Save the original bitmap
                val originalImagePath = ImageExport.saveBitmap(
                    originalBitmap, getApplication<Application>().applicationContext,
                    "mgscan/original", "original_image_${System.currentTimeMillis()}.jpg"
                )

                // 4. Save the filtered bitmap
                val filteredBitmap = getFilteredBitmap(runningFilterType)
                // When the chosen type has no preview, nothing is saved and the method reports an
                // error. The original image has already been written to disk by then.
                val filteredImagePath =
                    if (filteredBitmap != null) {
                        ImageExport.saveBitmap(
                            filteredBitmap, getApplication<Application>().applicationContext,
                            "mgscan/enhanced", "enhanced_image_${System.currentTimeMillis()}.jpg"
                        )
                    } else {
                        null
                    }

                // 5. Check if the filtered image was saved successfully
                if (filteredImagePath == null) {
                    withContext(Dispatchers.Main) {
                        callback.onError("Failed to save document info")
                    }
                    return@launch
                }

                // 6. Get the file size of the filtered image
                val fileSize = File(filteredImagePath).length()

                // 7. Create a new DocumentRecord
                val document = DocumentRecord().apply {
                    name = buildFileName(pageKey)
                    // A failed save of the original does not abort the operation; it is stored as
                    // an empty path.
                    originalPath = originalImagePath ?: ""
                    text = ""
                    imagePath = filteredImagePath
                    type = "image"
                    this.fileSize = fileSize
                    createTime = System.currentTimeMillis()
                }

                // 8. Save the document record to the database
                val documentId = documentRepository.insert(document)

                // 9. Handle the result of the save operation
                if (documentId != -1L) {
                    LogUtils.d(tag, "Document saved successfully with ID: $documentId")
                    withContext(Dispatchers.Main) {
                        callback.onSuccess(documentId)
                    }
                } else {
                    LogUtils.e(tag, "Failed to save document info")
                    withContext(Dispatchers.Main) {
                        callback.onError("Failed to save document info")
                    }
                }

            } catch (e: Exception) {
                // 10. Catch potential exceptions (e.g., file system error, database error)
                LogUtils.e(tag, "Error saving enhanced image and document info: ${e.message}")
                withContext(Dispatchers.Main) {
                    // Exceptions without a message are reported as an empty string.
                    callback.onError(e.message ?: "")
                }
            }
        }
    }

    fun saveImage(context: Context, pageKey: String) {
        LogUtils.d("filterType----${currentFilterTypeLiveData.value}")
        // Fails with a toast if no filter type has been set yet. There is no fallback here, unlike
        // saveEnhancedImageAndDocumentInfo.
        val currentFilterType = currentFilterTypeLiveData.value ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val filteredBitmap = getFilteredBitmap(currentFilterType) ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val textOnWaterMark = watermarkTextLiveData.value
        // Null or empty text leaves the preview bitmap untouched. Otherwise a watermarked copy is
        // saved.
        val finalBitmap = if (!textOnWaterMark.isNullOrEmpty()) {
            addWatermark(filteredBitmap, textOnWaterMark)
        } else {
            filteredBitmap
        }
        ImageExport.saveToAlbum(context, finalBitmap, buildFileName(pageKey), SaveImageCallback())
    }

    fun exportPdf(activity: Activity, pageKey: String) {
        // Uses the same checks and watermark step as saveImage; only the output target differs.
        val filterType = currentFilterTypeLiveData.value ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val filteredBitmap = getFilteredBitmap(filterType) ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val textOnWaterMark = watermarkTextLiveData.value
        val bitmap = if (!textOnWaterMark.isNullOrEmpty()) {
            addWatermark(filteredBitmap, textOnWaterMark)
        } else {
            filteredBitmap
        }
        ImageExport.exportToPdf(activity, bitmap, buildFileName(pageKey), ExportPdfCallback(activity))
    }

    fun exportImage(activity: Activity, pageKey: String) {
        // Uses the same checks and watermark step as saveImage, but passes the result to the share
        // flow.
        val filterType = currentFilterTypeLiveData.value ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val filteredBitmap = getFilteredBitmap(filterType) ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val textOnWaterMark = watermarkTextLiveData.value
        val bitmap = if (!textOnWaterMark.isNullOrEmpty()) {
            addWatermark(filteredBitmap, textOnWaterMark)
        } else {
            filteredBitmap
        }
        ImageExport.shareImage(activity, bitmap, buildFileName(pageKey), ShareImageCallback(activity))
    }

    // Shares the filtered image as a Word document; the watermark is drawn in as for the other exports
    fun exportWord(activity: Activity, pageKey: String) {
        // Merges the two checks: a missing filter type and a missing preview both end in the same
        // toast.
        val filteredBitmap = currentFilterTypeLiveData.value?.let { getFilteredBitmap(it) } ?: run {
            ToastUtils.showShort(R.string.save_failure_msg)
            return
        }
        val textOnWaterMark = watermarkTextLiveData.value
        val bitmap = if (!textOnWaterMark.isNullOrEmpty()) addWatermark(filteredBitmap, textOnWaterMark) else filteredBitmap
        val callback = ShareImageCallback(activity, "word")
        // Runs on viewModelScope's default Main dispatcher. An exception from bitmapToWord goes to
        // the callback's onError instead of propagating.
        viewModelScope.launch {
            try {
                callback.onSuccess(ImageExport.bitmapToWord(activity.applicationContext, bitmap, buildFileName(pageKey)))
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }

    fun getUsageInfo(): FilterViewModelDatas = datas

    //------------------------- Utility Functions -------------------------
    fun setFileName(newFileName: String) {
        // An empty name is ignored, so once a name is set it cannot be cleared through this
        // method.
        if (newFileName.isNotEmpty()) {
            fileName = newFileName
        }
    }

    fun buildFileName(pageKey: String): String {
        // The generated name is kept in fileName. Later calls return it unchanged, even with a
        // different pageKey or after the minute changes.
        if (fileName.isEmpty()) {
            val currentDate = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // Only the exact key "from_scan_paper" chooses the first prefix; any other key,
            // including an empty one, gets the second. Both prefixes are followed by the date to
            // the minute in the default locale.
            fileName = if ("from_scan_paper" == pageKey) {
                "试卷去手写${sdf.format(currentDate)}"
            } else {
                "文档扫描 ${sdf.format(currentDate)}"
            }
        }
        return fileName
    }

    fun getFilteredBitmap(filterType: FilterType): Bitmap? {
        // Returns null when no previews have been published yet or when the type has no entry.
        return filteredPreviewsLiveData.value?.get(filterType)
    }

    // Runs the block in viewModelScope and posts any exception to errorLiveData
    private fun executeWithCatch(block: suspend () -> Unit) {
        // Only exceptions thrown directly in the block are caught. Work started elsewhere by the
        // block keeps its own error handling.
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            }
        }
    }


    fun removeWatermark() {
        // Clears both values, so the overlay disappears and later exports skip the watermark step.
        watermarkOverlayLiveData.postValue(null)
        watermarkTextLiveData.postValue(null)
    }

    /**
     * Returns the mutable instance itself, so callers can both observe previews and write to them.
     */
    fun getFilteredPreviewsLiveData(): MutableLiveData<Map<FilterType, Bitmap>> {
        return filteredPreviewsLiveData
    }

    fun getTag(): String {
        return tag
    }

    fun getOcrClient(): MgTextOCRClient {
        return ocrClient
    }

    /**
     * Returns the overlay bitmap LiveData, not the watermark text.
     */
    fun getWatermarkLiveData(): MutableLiveData<Bitmap> {
        return watermarkOverlayLiveData
    }
}
