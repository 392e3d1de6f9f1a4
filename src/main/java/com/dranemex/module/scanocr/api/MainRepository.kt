/*
 * Exposes the scan and OCR network calls as suspend functions. Each one moves onto the IO
 * dispatcher and forwards to a Retrofit-backed implementation of the same RepairTaskApi interface.
 * Every call first fetches that service from the application component, then returns the raw
 * Retrofit Response unchanged, so status checks and body parsing fall to callers. No state is held
 * between calls.
 */
package com.dranemex.module.scanocr.api

import com.jess.arms.utils.ArmsUtils
import com.dranemex.module.scanocr.bean.CreateDocTranslationResponse
import com.dranemex.module.scanocr.bean.DocumentEnhanceUrlRequest
import com.dranemex.module.scanocr.bean.DocumentTranslationResponse
import com.dranemex.module.scanocr.bean.EnhanceTaskResponse
import com.dranemex.module.scanocr.bean.EraseHandWritingUrlRequest
import com.dranemex.module.scanocr.bean.FilePreSignedRequest
import com.dranemex.module.scanocr.bean.ImageTranslationResponse
import com.dranemex.module.scanocr.bean.OCRTaskResponse
import com.dranemex.module.scanocr.bean.RenderingRequest
import com.dranemex.module.scanocr.bean.RenderingTaskResponse
import com.dranemex.module.scanocr.bean.TextOCRFileUrlRequest
import com.dranemex.module.scanocr.bean.UploadImageAliyunData
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Implements RepairTaskApi itself so it can be used wherever that interface is expected. Every
 * override delegates to a separately obtained service of the interface, never to this object, so
 * calls do not recurse.
 */
object MainRepository : RepairTaskApi {

    // Resolves a Retrofit service through the app component's repository manager.
    private suspend fun <T> getService(clazz: Class<T>): T {
        // The elvis throw turns a missing component into an IllegalStateException. That exception
        // propagates out of whichever repository call triggered the lookup, rather than surfacing
        // as a null dereference later.
        val appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())
            ?: throw IllegalStateException("AppComponent should never be null")
        // Runs on every request, so this object keeps no service reference of its own.
        return appComponent.repositoryManager().obtainRetrofitService(clazz)
    }

    /**
     * The service lookup sits inside withContext, so both the lookup and the network call run on
     * the IO dispatcher. Exceptions thrown by either are not caught here.
     */
    override suspend fun fetchOcrResult(request: TextOCRFileUrlRequest): Response<OCRTaskResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchOcrResult(request)
        }

    override suspend fun fetchDocRenderingResult(request: RenderingRequest): Response<DocumentTranslationResponse>  =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchDocRenderingResult(request)
        }

    override suspend fun fetchImageRendering(request: RenderingRequest): Response<ImageTranslationResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchImageRendering(request)
        }

    override suspend fun fetchTextRendering(request: RenderingRequest): Response<RenderingTaskResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchTextRendering(request)
        }

    /**
     * Takes the same RenderingRequest type as the three rendering fetches above but returns a
     * CreateDocTranslationResponse.
     */
    override suspend fun createDocRendering(request: RenderingRequest): Response<CreateDocTranslationResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).createDocRendering(request)
        }

    /**
     * The UploadImageAliyunData body is passed back without inspection.
     */
    override suspend fun fetchFilePreSignedUrl(request: FilePreSignedRequest): Response<UploadImageAliyunData> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchFilePreSignedUrl(request)
        }

    override suspend fun fetchDocCropEnhanceResult(request: DocumentEnhanceUrlRequest): Response<EnhanceTaskResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchDocCropEnhanceResult(request)
        }

    /**
     * Shares EnhanceTaskResponse with fetchDocCropEnhanceResult.
     */
    override suspend fun fetchRemoveHandwritingResult(request: EraseHandWritingUrlRequest): Response<EnhanceTaskResponse> =
        withContext(Dispatchers.IO) {
            getService(RepairTaskApi::class.java).fetchRemoveHandwritingResult(request)
        }
}
