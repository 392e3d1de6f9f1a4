/*
 * Declares Retrofit endpoints for repair tasks. Each one is a suspending POST with an @Body
 * request and a Response wrapper, so callers must check the HTTP status and body themselves. Each
 * URL is absolute, so Retrofit ignores any base URL for these calls. The endpoints cover OCR
 * results, document, image and text rendering (all with RenderingRequest), pre-signed upload URLs,
 * and document enhancement and handwriting removal.
 */
package com.dranemex.module.scanocr.api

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 修复任务客户端
 * 提供处理文档翻译、OCR识别等任务的功能
 */
 interface RepairTaskApi {

    /**
     * 获取 OCR 识别结果
     * @param req OCR 识别请求参数
     * @return OCR 识别任务响应
     */
    @POST("https://service.example/api/sample-app/repairTaskRecord/ocrIdentifyResult")
     suspend fun fetchOcrResult(@Body req: TextOCRFileUrlRequest): Response<OCRTaskResponse>


     /**
      * The document, image and text rendering calls share RenderingRequest, so a change to that
      * type affects all of them and the create call below.
      */
     @POST("https://service.example/api/sample-app/repairTaskRecord/docRenderingResult")
    suspend fun fetchDocRenderingResult(@Body req: RenderingRequest): Response<DocumentTranslationResponse>

    @POST("https://service.example/api/sample-app/repairTaskRecord/imageRendering")
    suspend fun fetchImageRendering(@Body req: RenderingRequest):Response< ImageTranslationResponse>

    @POST("https://service.example/api/sample-app/repairTaskRecord/textRendering")
    suspend fun fetchTextRendering(@Body req: RenderingRequest):Response< RenderingTaskResponse>

    /**
     * Retrofit sends the path exactly as written, so it must match the server route character for
     * character.
     */
    @POST("https://service.example/api/sample-app/repairTaskRecord/creatDocRendering")
    suspend fun createDocRendering(@Body req: RenderingRequest): Response<CreateDocTranslationResponse>

    /**
     * The pre-signed URL and parameters returned here are what uploadFileToOss puts into its PUT
     * request and headers.
     */
    @POST("https://service.example/api/sample-app/repairTaskRecord/filePreSignedUrl")
    suspend fun fetchFilePreSignedUrl(@Body req: FilePreSignedRequest):Response< UploadImageAliyunData>

    /**
     * Crop-enhance and handwriting removal both decode into EnhanceTaskResponse, so that type must
     * fit both payloads.
     */
    @POST("https://service.example/api/sample-app/repairTaskRecord/docCropEnhanceResult")
    suspend fun fetchDocCropEnhanceResult(@Body req: DocumentEnhanceUrlRequest):Response<EnhanceTaskResponse>

    @POST("https://service.example/api/sample-app/repairTaskRecord/removeHandwritingResult")
    suspend fun fetchRemoveHandwritingResult(@Body req: EraseHandWritingUrlRequest):Response<EnhanceTaskResponse>
}
