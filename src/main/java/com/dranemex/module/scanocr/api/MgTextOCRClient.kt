/*
 * Uploads images and documents to object storage through pre-signed URLs, then asks the backend to
 * run OCR, translation, document enhancement or handwriting removal on the uploaded copy. Each
 * public flow follows the same order: it requests upload parameters, PUTs the bytes to
 * preSignedUrl with the returned headers, then sends completePreSignedUrl, usually signed by
 * RequestSigner with a fresh timestamp, to a MainRepository call. Backend replies are wrapped in
 * the nested Result type. The image flows fall back to the original Bitmap on any failure, while
 * the OCR and rendering flows report through onSuccess and onError callbacks. Enhancement and
 * handwriting removal share a persisted EnhanceCount, which performEnhanceDocument checks for
 * non-VIP users.
 */
package com.dranemex.module.scanocr.api

import android.content.Context
import android.graphics.Bitmap
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.dranemex.module.scanocr.bean.DocumentEnhanceUrlRequest
import com.dranemex.module.scanocr.bean.DocumentTranslationData
import com.dranemex.module.scanocr.bean.EnhanceResponseData
import com.dranemex.module.scanocr.bean.EraseHandWritingUrlRequest
import com.dranemex.module.scanocr.bean.FilePreSignedRequest
import com.dranemex.module.scanocr.bean.ImageTranslationData
import com.dranemex.module.scanocr.bean.OCRResponseData
import com.dranemex.module.scanocr.bean.RenderingRequest
import com.dranemex.module.scanocr.bean.RenderingResponseData
import com.dranemex.module.scanocr.bean.TextOCRFileUrlRequest
import com.dranemex.module.scanocr.bean.UploadImageAliyunData
import com.dranemex.module.scanocr.util.ImageLoader
import com.dranemex.module.scanocr.util.RequestSigner
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil
import com.zs.easy.imgcompress.EasyImgCompress
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 文字识别、翻译与文档增强的网络客户端
 * OkHttpClient 取自 AppComponent
 */
class MgTextOCRClient private constructor() {

    /**
     * The constructor is private, so createInstance is the only way to get an instance; each call
     * builds a new object with its own lazy fields.
     */
    companion object {
        /**
         * 创建 MgTextOCRClient 实例
         */
        fun createInstance(): MgTextOCRClient {
            return MgTextOCRClient()
        }
    }

    /**
     * 请求结果：成功时携带数据，失败时携带异常
     */
    sealed class Result<out T> {
        /**
         * Carries the unwrapped part of the response that the caller needs, not the whole HTTP
         * response.
         */
        data class Success<out T>(val data: T) : Result<T>()
        /**
         * Typed as Result<Nothing> so one Error fits any Result<T>; the flows either pass
         * exception to onError or throw it into their own catch block.
         */
        data class Error(val exception: Exception) : Result<Nothing>()
    }

    // 使用延迟初始化 (lazy)。
    private val appComponent: AppComponent by lazy {
        // Resolved on the first use of client, so the application context from CommonApplication
        // must already exist by the first upload.
        ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())
    }

    /**
     * Shared by every object storage PUT in this instance, while backend task calls go through
     * MainRepository instead.
     */
    private val client: OkHttpClient by lazy {
        appComponent.okHttpClient() // 默认的 OkHttpClient
    }


    /**
     * Hands other code in the module the same lazily created client and triggers its creation on
     * the first call.
     */
    internal fun okHttpClientOf(): OkHttpClient = client

    /**
     * OCR 成功回调：删除识别用的压缩文件后交给 onSuccess
     */
    internal fun createOcrCallback(
        onSuccess: (OCRResponseData) -> Unit,
        compressedFilePath: String,
    ): (OCRResponseData) -> Unit = { data ->
        File(compressedFilePath).delete()
        onSuccess(data)
    }

    /**
     * 创建文档翻译任务 - suspend
     */
    private suspend fun createDocRenderingTask(requestBody: RenderingRequest): Result<String> {
        // Starts the document translation job; on a 2xx reply the body's data field is the task
        // id, which queryRenderingResult later signs and sends back. A 2xx reply with no body
        // becomes an Error, not an exception.
        val response = MainRepository
            .createDocRendering(requestBody) // 返回 Response<CreateDocTranslationResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }
    }


    /**
     * 获取上传阿里云Oss文件地址
     */
    private suspend fun getOSSUploadParams(
        fileType: String,
        fileRoute: String,
        filePathRoute: String,
    ): Result<UploadImageAliyunData> {
        // fileType, fileRoute and filePathRoute go into FilePreSignedRequest, and the whole body
        // is returned because callers need both the upload fields and completePreSignedUrl.
        val response = MainRepository
            .fetchFilePreSignedUrl(
                FilePreSignedRequest(
                    fileType, fileRoute, filePathRoute
                )
            ) // 返回 Response<UploadImageAliyunData>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it) }
                ?: Result.Error(Exception("Empty response body"))
        } else {
            Result.Error(Exception("Failed to get OSS upload parameters"))
        }
    }

    /**
     * 将 Bitmap 转换为 RequestBody
     */
    private suspend fun bitmapToRequestBody(bitmap: Bitmap): RequestBody {
        // Encodes the bitmap in memory as JPEG at quality 90, so the whole encoded image is held
        // as a byte array until the PUT completes.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()

        return imageBytes.toRequestBody("image/jpeg".toMediaType())
    }

    /**
     * 保存 Bitmap 为文件并返回该文件
     */
    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): File? {
        // Writes into the app cache directory and overwrites any file with the same name;
        // performOCRAndUpload adds a millisecond timestamp to the name.
        val file = File(context.cacheDir, fileName)
        return try {
            // use closes the stream even when compress throws; any exception is printed and
            // becomes null, which the caller reports through onError.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 上传文件到oss
     */
    private suspend fun uploadFileToOSS(
        ossUploadData: UploadImageAliyunData,
        file: File,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The PUT goes to preSignedUrl, while later requests to the backend carry
        // completePreSignedUrl; the body streams the file with no media type set.
        val requestBuilder = Request.Builder()
            .url(ossUploadData.data.preSignedUrl)
            .put(file.asRequestBody())

        val preSignedParam = ossUploadData.data.preSignedParam
        // All three header values come from preSignedParam of the same pre-sign response that
        // supplied the URL.
        requestBuilder.addHeader("OSSAccessKeyId", preSignedParam.OSSAccessKeyId)
        requestBuilder.addHeader("Signature", preSignedParam.signature)
        requestBuilder.addHeader("Expires", preSignedParam.expires)

        // execute blocks the calling thread, which is why this method switches to Dispatchers.IO;
        // use closes the response after reading only its status.
        val isSuccessful = client.newCall(requestBuilder.build()).execute().use { it.isSuccessful }
        if (isSuccessful) {
            Result.Success(Unit)
        } else {
            Result.Error(Exception("Failed to upload file to OSS"))
        }
    }

    /**
     * 上传 Bitmap 到oss
     */
    private suspend fun uploadBitmapToOSS(
        ossUploadData: UploadImageAliyunData,
        bitmap: Bitmap,
    ): Result<Unit> {
        // Uses the same PUT target and headers as uploadFileToOSS, but the body is the JPEG bytes
        // built from the bitmap.
        val requestBody = bitmapToRequestBody(bitmap)

        val requestBuilder = Request.Builder()
            .url(ossUploadData.data.preSignedUrl)
            .put(requestBody)

        // 添加所有必要的头部信息
        val preSignedParam = ossUploadData.data.preSignedParam
        requestBuilder.addHeader("OSSAccessKeyId", preSignedParam.OSSAccessKeyId)
        requestBuilder.addHeader("Signature", preSignedParam.signature)
        requestBuilder.addHeader("Expires", preSignedParam.expires)

        // 构建最终的 Request 对象
        val request = requestBuilder.build()
        // This blocking call runs on the caller's dispatcher; performEnhanceDocument and
        // performEraseHandWriting call it inside Dispatchers.IO.
        val isSuccessful = client.newCall(request).execute().use { it.isSuccessful }
        if (isSuccessful) {
            return Result.Success(Unit)
        } else {
            return Result.Error(Exception("Failed to upload image to OSS"))
        }

    }

    /**
     * 创建文档增强图片 - suspend
     */
    private suspend fun createEnhanceDocumentTaskSuspend(
        requestBody: DocumentEnhanceUrlRequest,
    ): Result<EnhanceResponseData> {
        // Sends the uploaded image URL with enhanceType and its signature; on success only the
        // data field, which holds resultUrl, is returned.
        val response = MainRepository
            .fetchDocCropEnhanceResult(requestBody) // 返回 Response<EnhanceTaskResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }
    }

    /**
     * 创建擦除手写任务 - suspend
     */
    private suspend fun createEraseHandWritingSuspend(requestBody: EraseHandWritingUrlRequest): Result<EnhanceResponseData> {
        // Follows the same pattern as the enhancement call, but the request has no type field and
        // is signed with RequestSigner.sign.
        val response = MainRepository
            .fetchRemoveHandwritingResult(requestBody) // 返回 Response<EnhanceTaskResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty createEraseHandWritingTaskSuspend response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }
    }

    /**
     * 创建图片识别任务 - suspend
     */
    private suspend fun createImageOCRTask(
        requestBody: TextOCRFileUrlRequest,
    ): Result<OCRResponseData> {
        // The OCR result comes back directly in the response data, so performOCR needs no
        // follow-up query.
        val response = MainRepository
            .fetchOcrResult(requestBody) // 返回 Response<OCRTaskResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }

    }

    /**
     * 创建图片翻译 - suspend
     */
    private suspend fun createImageRenderingTask(requestBody: RenderingRequest): Result<ImageTranslationData> {
        // Image translation returns its result in a single call, and the body's data goes straight
        // to performImageRendering's onSuccess.
        val response = MainRepository
            .fetchImageRendering(requestBody) // 返回 Response<ImageTranslationResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }
    }

    /**
     * 创建文字识别翻译 - suspend
     */
    internal suspend fun createTextRenderingTask(requestBody: RenderingRequest): Result<RenderingResponseData> {
        // This helper is internal so other code in the module can call it; that caller builds the
        // whole RenderingRequest, including the timestamp and signature.
        val response =
            MainRepository.fetchTextRendering(requestBody) // 返回 Response<RenderingTaskResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data) }
                ?: Result.Error(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }

    }

    /**
     * 文档翻译 - 最终的原文和译文结果 - suspend
     */
    private suspend fun createDocRenderingResultTask(requestBody: RenderingRequest): Result<DocumentTranslationData> {
        // Unwraps two levels, body.data.data, to reach DocumentTranslationData; this request
        // carries TaskId instead of a document URL.
        val response = MainRepository
            .fetchDocRenderingResult(requestBody) // 返回 Response<DocumentTranslationResponse>
        // 检查 HTTP 状态码是否为 2xx
        return if (response.isSuccessful) {
            response.body()?.let { Result.Success(it.data.data) }
                ?: Result.Error(Exception("Empty createTextRenderingTaskSuspend response body"))
        } else {
            Result.Error(Exception("Failed to create image repair task"))
        }
    }


    /**
     * 执行文档增强 - suspend
     * 返回增强后的图片，失败时返回原图
     */
    suspend fun performEnhanceDocument(
        enhanceType: Int,
        originalBitmap: Bitmap,
        isNoVip: Boolean,
    ): Bitmap = withContext(Dispatchers.IO) {
        // ImageLoader needs this context to download the result image from resultUrl.
        val application = CommonApplication.getAppContext()
        LogUtils.e("getEnhanceCount()---" + enhanceCount + "---isNoVip---" + isNoVip)

        // 检查非会员的增强次数限制
        if (isNoVip && enhanceCount >= 5) {
            // This branch is reached only when isNoVip is true and the stored count is 5 or more,
            // and it returns the original with no network call. Example: a count of 4 passes, a
            // successful enhancement writes 5, and the next non-VIP call stops here. When isNoVip
            // is false the count is not checked, but it still grows.
            LogUtils.d("\u5df2\u8fbe\u5230\u9ad8\u6e05\u6587\u6863\u589e\u5f3a\u7684\u6700\u5927\u6b21\u6570")
            return@withContext originalBitmap
        }

        // Upload folder prefix: an id of "42" gives "42/android/", which is sent as filePathRoute
        // in the pre-sign request.
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------" + filePathRoute + "---")

        return@withContext try {
            // Every branch of the nested when yields a Bitmap, which becomes the value of the try;
            // any failing step falls back to originalBitmap.
            val urlResult = getOSSUploadParams("jpg", "enhanceDocumentFile", filePathRoute)

            when (urlResult) {
                is Result.Success -> {
                    val uploadResult = uploadBitmapToOSS(urlResult.data, originalBitmap)

                    when (uploadResult) {
                        is Result.Success -> {
                            // The request and the signature both use this one timeStamp, so they
                            // must come from the same value.
                            val timeStamp = System.currentTimeMillis()
                            val enhanceResult = createEnhanceDocumentTaskSuspend(
                                DocumentEnhanceUrlRequest(
                                    enhanceType,
                                    urlResult.data.data.completePreSignedUrl,
                                    timeStamp,
                                    RequestSigner.signWithType(
                                        enhanceType,
                                        urlResult.data.data.completePreSignedUrl,
                                        timeStamp
                                    )
                                )
                            )

                            when (enhanceResult) {
                                is Result.Success -> {
                                    // A null resultUrl or a failed download both fall back to the
                                    // original; the counter grows only when an enhanced bitmap has
                                    // actually loaded.
                                    val url = enhanceResult.data.resultUrl
                                    if (url != null) {
                                        val enhancedBitmap = ImageLoader.loadImage(application, url)
                                        if (enhancedBitmap != null) {
                                            // 增加增强次数
                                            incrementEnhanceCount()
                                            enhancedBitmap
                                        } else {
                                            originalBitmap  // 返回原始 Bitmap
                                        }
                                    } else {
                                        originalBitmap  // 返回原始 Bitmap
                                    }
                                }

                                is Result.Error -> {
                                    originalBitmap  // 返回原始 Bitmap
                                }
                            }
                        }

                        is Result.Error -> {
                            originalBitmap  // 返回原始 Bitmap
                        }
                    }
                }

                is Result.Error -> {
                    originalBitmap  // 返回原始 Bitmap
                }
            }
        } catch (e: Exception) {
            // Exceptions from any step are logged here and not rethrown, so callers always get a
            // Bitmap back.
            LogUtils.e("createEnhanceDocumentTaskSuspend---Exception---" + e.message)
            originalBitmap  // 返回原始 Bitmap
        }
    }


    /**
     * 执行擦除手写 - suspend
     * 返回擦除手写后的图片，失败时返回原图
     */
    suspend fun performEraseHandWriting(
        originalBitmap: Bitmap,
        isNoVip: Boolean,
    ): Bitmap = withContext(Dispatchers.IO) {
        // This flow has no count check; isNoVip appears only in the log line.
        val application = CommonApplication.getAppContext()
        LogUtils.e("performEraseHandWriting()---" + enhanceCount + "---isNoVip---" + isNoVip)

        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------" + filePathRoute + "---")

        return@withContext try {
            // Same chain as performEnhanceDocument, but the file is stored under the
            // eraseHandWritingFile route and sent to the handwriting removal task.
            val urlResult = getOSSUploadParams("jpg", "eraseHandWritingFile", filePathRoute)

            when (urlResult) {
                is Result.Success -> {
                    val uploadResult = uploadBitmapToOSS(urlResult.data, originalBitmap)
                    when (uploadResult) {
                        is Result.Success -> {
                            // As in the enhancement flow, the request and the signature share this
                            // timestamp.
                            val timeStamp = System.currentTimeMillis()
                            val enhanceResult = createEraseHandWritingSuspend(
                                EraseHandWritingUrlRequest(
                                    urlResult.data.data.completePreSignedUrl,
                                    timeStamp,
                                    RequestSigner.sign(
                                        urlResult.data.data.completePreSignedUrl,
                                        timeStamp
                                    )
                                )
                            )

                            when (enhanceResult) {
                                is Result.Success -> {
                                    val url = enhanceResult.data.resultUrl
                                    if (url != null) {
                                        val enhancedBitmap = ImageLoader.loadImage(application, url)
                                        // A successful erase also increments EnhanceCount, the
                                        // same counter that performEnhanceDocument compares
                                        // against 5 for non-VIP users.
                                        if (enhancedBitmap != null) {
                                            // 增加增强次数
                                            incrementEnhanceCount()
                                            enhancedBitmap
                                        } else {
                                            originalBitmap  // 返回原始 Bitmap
                                        }
                                    } else {
                                        originalBitmap  // 返回原始 Bitmap
                                    }
                                }

                                is Result.Error -> {
                                    originalBitmap  // 返回原始 Bitmap
                                }
                            }
                        }

                        is Result.Error -> {
                            originalBitmap  // 返回原始 Bitmap
                        }
                    }
                }

                is Result.Error -> {
                    originalBitmap  // 返回原始 Bitmap
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged and the original is returned, just like the failure branches
            // that do not throw.
            LogUtils.e("createEraseHandWritingSuspend---Exception---" + e.message)
            originalBitmap  // 返回原始 Bitmap
        }
    }


    /**
     * 执行 PDF 渲染 - suspend
     */
    suspend fun performPdfRendering(
        file: File,
        targetLanguage: String,
        sourceLanguage: String,
        onSuccess: (DocumentTranslationData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // 准备文件信息
        val fileName = file.name
        // The extension, such as pdf for report.pdf, is used both as the pre-sign fileType and as
        // DocumentFormat in the rendering request.
        val fileType = file.extension
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"

        LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

        try {
            // 获取上传 URL
            val ossUploadDataResult =
                getOSSUploadParams(fileType, "renderingFile", filePathRoute)
            // Result has only Success and Error, so when the safe cast fails the cast to Error
            // holds; throwing sends the exception to the catch below and so to onError.
            val ossUploadData = (ossUploadDataResult as? Result.Success)?.data
                ?: throw (ossUploadDataResult as Result.Error).exception

            // 上传文件
            val uploadResult = uploadFileToOSS(ossUploadData, file)
            // uploadFileToOSS switches to Dispatchers.IO itself, so this method needs no
            // dispatcher change around the upload.
            if (uploadResult is Result.Error) throw uploadResult.exception

            // 创建渲染请求
            val timeStamp = System.currentTimeMillis()
            val completePreSignedUrl = ossUploadData.data.completePreSignedUrl
            // Signs completePreSignedUrl with the same timestamp that is placed in the request.
            val renderingRequest = RenderingRequest(
                DocumentUrl = completePreSignedUrl,
                Timestamp = timeStamp,
                Signature = RequestSigner.sign(completePreSignedUrl, timeStamp),
                FromLanguage = sourceLanguage,
                ToLanguage = targetLanguage,
                DocumentFormat = fileType
            )

            // 执行渲染任务
            val createTaskResult = createDocRenderingTask(renderingRequest)
            // data is the task id string; the result is queried once, right after the task is
            // created, with no retry or wait in this class.
            val taskId = (createTaskResult as? Result.Success)?.data
                ?: throw (createTaskResult as Result.Error).exception

            // 查询渲染结果
            queryRenderingResult(taskId, onSuccess, onError)
        } catch (e: Exception) {
            // Reached by every failure thrown before the query step; failures during the query are
            // handled inside queryRenderingResult.
            LogUtils.e("performPdfRendering error: ${e.message}")
            onError(e)
        }
    }

    /**
     * 查询渲染结果
     */
    private suspend fun queryRenderingResult(
        taskId: String,
        onSuccess: (DocumentTranslationData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        try {
            val timeStamp = System.currentTimeMillis()
            // The result query signs the task id instead of a URL, using a fresh timestamp.
            val resultRequest = RenderingRequest(
                Timestamp = timeStamp,
                Signature = RequestSigner.sign(taskId, timeStamp),
                TaskId = taskId
            )

            val getResultResult = createDocRenderingResultTask(resultRequest)
            // The same safe-cast-or-throw pattern as in performPdfRendering turns an Error into an
            // exception for the catch below.
            val documentResult = (getResultResult as? Result.Success)?.data
                ?: throw (getResultResult as Result.Error).exception

            // onSuccess runs inside the try, so an exception it throws is also logged and passed
            // to onError.
            onSuccess(documentResult)
        } catch (e: Exception) {
            // Catching here means performPdfRendering's catch never sees query failures, so
            // onError is called once for each failure.
            LogUtils.e("queryRenderingResult error: ${e.message}")
            onError(e)
        }
    }


    /**
     * 执行图片渲染 - suspend
     * 将位图上传到 OSS，然后执行图片渲染任务。
     */
    suspend fun performImageRendering(
        bitmap: Bitmap,
        targetLanguage: String,
        sourceLanguage: String,
        onSuccess: (ImageTranslationData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // 获取文件路径
        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---")

        try {
            // bitmapToRequestBody always encodes JPEG, so the pre-sign type is fixed to jpg.
            val imageType = "jpg"

            // 获取 OSS 上传参数
            val ossUploadDataResult =
                getOSSUploadParams(imageType, "renderingFile", filePathRoute)
            // Unlike performPdfRendering, failures here call onError and return instead of
            // throwing; either way onError receives that step's exception.
            val ossUploadData = when (ossUploadDataResult) {
                is Result.Success -> ossUploadDataResult.data
                is Result.Error -> {
                    onError(ossUploadDataResult.exception)
                    return
                }
            }

            // 上传图片到 OSS
            val uploadResult = uploadBitmapToOSS(ossUploadData, bitmap)
            // On a failed upload the method stops before any rendering task is created.
            if (uploadResult is Result.Error) {
                onError(uploadResult.exception)
                return
            }

            // 创建图片渲染任务
            val timeStamp = System.currentTimeMillis()
            val completePreSignedUrl = ossUploadData.data.completePreSignedUrl
            // Same signed request as the PDF flow, but Type is set and DocumentFormat is left out.
            val renderingRequest = RenderingRequest(
                DocumentUrl = completePreSignedUrl,
                Timestamp = timeStamp,
                Signature = RequestSigner.sign(completePreSignedUrl, timeStamp),
                FromLanguage = sourceLanguage,
                ToLanguage = targetLanguage,
                Type = "1"
            )

            // Logs the pre-sign result after the upload, just before the rendering task is
            // created.
            LogUtils.e("uploadDataResult---$ossUploadDataResult")

            // 执行图片渲染任务
            val renderingResult = createImageRenderingTask(renderingRequest)
            // The two branches are exclusive, so each run ends in exactly one callback unless
            // onSuccess itself throws into the catch below.
            when (renderingResult) {
                is Result.Success -> {
                    onSuccess(renderingResult.data)
                }

                is Result.Error -> {
                    onError(renderingResult.exception)
                }
            }

        } catch (e: Exception) {
            // Catches exceptions thrown by the pre-sign, upload and task calls, and also by
            // onSuccess, and forwards them to onError.
            LogUtils.e("performImageRendering---Exception---" + e.message)
            onError(e)
        }
    }


    /**
     * 执行 OCR 识别 - suspend
     */
    suspend fun performOCR(
        file: File,
        onSuccess: (OCRResponseData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        val fileName = file.name
        // The extension, such as png for scan.png, is reused as both the pre-sign fileType and
        // DocumentFormat.
        val fileType = file.extension

        val filePathRoute = HttpCommonDataUtil.getNcoId() + "/android/"
        LogUtils.d("filePathRoute------$filePathRoute---fileName---$fileName---fileType---$fileType")

        // Exceptions from the pre-sign, upload or OCR calls (a network failure) reach onError.
        try {
            // Stores the file under the ocrUserFile route.
            val ossUploadDataResult = getOSSUploadParams(fileType, "ocrUserFile", filePathRoute)
            val ossUploadData = when (ossUploadDataResult) {
                is Result.Success -> ossUploadDataResult.data
                is Result.Error -> {
                    onError(ossUploadDataResult.exception)
                    return
                }
            }

            // uploadFileToOSS moves its blocking PUT to Dispatchers.IO, so performOCR can be
            // started from the compression callback's launch.
            val fileUpload = uploadFileToOSS(ossUploadData, file)
            if (fileUpload is Result.Error) {
                onError(fileUpload.exception)
                return
            }

            val completePreSignedUrl = ossUploadData.data.completePreSignedUrl
            // Unlike the rendering requests, the OCR request carries no timestamp or signature,
            // and its scene and language values are fixed here.
            val ocrRequest = TextOCRFileUrlRequest(
                DocumentFormat = fileType,
                DocumentUrl = completePreSignedUrl,
                OcrScene = "0",
                DocumentLanguage = "ch",
            )

            val ocrResult = createImageOCRTask(ocrRequest)
            // Each branch ends the flow with a single callback, since the OCR result needs no
            // later query.
            when (ocrResult) {
                is Result.Success -> {
                    onSuccess(ocrResult.data)
                }

                is Result.Error -> {
                    onError(ocrResult.exception)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("performOCR---Exception---" + e.message)
            onError(e)
        }
    }


    /**
     * 文档增强次数
     */
    val enhanceCount: Int
        get() = PrefsUtil.getInstance().getInt("EnhanceCount", 0)

    /**
     * Increments the enhancement count by 1
     */
    private fun incrementEnhanceCount() {
        // Reads the current value through enhanceCount and writes it plus one under the same key,
        // so 2 becomes 3; the value stays in PrefsUtil across calls and instances.
        PrefsUtil.getInstance().putInt("EnhanceCount", enhanceCount + 1)
    }

    /**
     * 执行 OCR 识别并上传到 OSS - suspend
     */
    suspend fun performOCRAndUpload(
        coroutineScope: CoroutineScope,
        context: Context,
        bitmapToUpload: Bitmap,
        onSuccess: (OCRResponseData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // The save and the compression setup run on Dispatchers.IO; OCR runs in a coroutine
        // launched on coroutineScope from the compression callback, so this method does not wait
        // for it.
        withContext(Dispatchers.IO) {
            try {
                // The millisecond timestamp in the name keeps repeated calls from overwriting each
                // other's saved input.
                val fileToUpload = saveBitmapToFile(
                    context,
                    bitmapToUpload,
                    "original_image_${System.currentTimeMillis()}.jpg"
                )
                // A failed save is reported once and the method returns before compression starts.
                if (fileToUpload == null) {
                    onError(Exception("Failed to save the bitmap as a file."))
                    return@withContext
                }

                // 压缩图片后再识别
                EasyImgCompress.withSinglePic(context, fileToUpload.absolutePath)
                    .maxPx(1200)
                    .maxSize(100)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        // Compression applies the maxPx and maxSize limits, and only its output
                        // reaches performOCR.
                        override fun onStart() {}

                        // The file parameter is the compressed output; performOCR is launched in
                        // the caller's scope, so it is cancelled together with that scope.
                        override fun onSuccess(file: File) {
                            coroutineScope.launch {
                                performOCR(file, onSuccess, onError)
                            }
                        }

                        override fun onError(error: String) {
                            // Compression errors arrive as a message string and are wrapped in an
                            // Exception; onError here names the caller's lambda parameter, not
                            // this override.
                            onError.invoke(Exception(error))
                        }
                    })
                    .start()
            } catch (e: Exception) {
                // Catches exceptions from setting up compression; errors after compression starts
                // reach onError through the listener or performOCR.
                onError(e)
            }
        }
    }

    /**
     * 执行文件 OCR 识别并上传到 OSS - suspend
     */
    suspend fun performOCRAndUpload(
        coroutineScope: CoroutineScope,
        context: Context,
        file: File,
        onSuccess: (OCRResponseData) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // Works like the Bitmap overload but compresses the given file in place of a saved copy.
        withContext(Dispatchers.IO) {
            try {
                // 压缩文件后再识别
                EasyImgCompress.withSinglePic(context, file.absolutePath)
                    .maxPx(1200)
                    .maxSize(100)
                    .enableLog(true)
                    .setOnCompressSinglePicListener(object : OnCompressSinglePicListener {
                        override fun onStart() {}

                        // This file parameter shadows the outer one, so performOCR receives the
                        // compressed output, not the original file.
                        override fun onSuccess(file: File) {
                            coroutineScope.launch {
                                performOCR(file, onSuccess, onError)
                            }
                        }

                        override fun onError(error: String) {
                            // The message is wrapped in an Exception and passed to the caller's
                            // onError lambda, as in the Bitmap overload.
                            onError.invoke(Exception(error))
                        }
                    })
                    .start()
            } catch (e: Exception) {
                // Only exceptions thrown while starting compression land here; later failures
                // arrive through the listener or through performOCR's own callbacks.
                onError(e)
            }
        }
    }
}
