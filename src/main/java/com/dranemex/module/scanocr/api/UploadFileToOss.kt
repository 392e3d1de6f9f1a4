/*
 * Uploads a local image to object storage with an HTTP PUT to a pre-signed URL, sending the
 * signing fields as headers. The outcome comes back as a Result instead of an exception.
 */
package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.UploadImageAliyunData
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun MgTextOCRClient.uploadFileToOss(
    file: File,
    uploadData: UploadImageAliyunData
): MgTextOCRClient.Result<Unit> {
    return try {
        // The content type is always image/jpeg, whatever the file's real format.
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val requestBody = file.asRequestBody(mediaType)

        val requestBuilder = Request.Builder()
            .url(uploadData.data.preSignedUrl)
            .put(requestBody)

        val preSignedParam = uploadData.data.preSignedParam
        requestBuilder.addHeader("OSSAccessKeyId", preSignedParam.OSSAccessKeyId)
        requestBuilder.addHeader("Signature", preSignedParam.signature)
        requestBuilder.addHeader("Expires", preSignedParam.expires)

        val request = requestBuilder.build()
        // execute() is a synchronous OkHttp call. The body is never read, so the response is
        // closed at once and only its status code and message are used.
        val response = okHttpClientOf().newCall(request).execute()
        response.close()

        if (response.isSuccessful) {
            MgTextOCRClient.Result.Success(Unit)
        } else {
            MgTextOCRClient.Result.Error(Exception("Failed to upload image to OSS: ${response.message}"))
        }
    } catch (e: Exception) {
        // Failures from building the request, such as a malformed URL, and I/O failures during the
        // call become Result.Error.
        MgTextOCRClient.Result.Error(e)
    }
}
