/*
 * Builds a text-rendering request whose signature covers the text and a timestamp, sends it, and
 * logs the response data on success; every path returns an empty string.
 */
package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.RenderingRequest
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.scanocr.util.RequestSigner

suspend fun MgTextOCRClient.performTextRendering(
    isNoVip: Boolean,
    renderingText: String,
): String {
    LogUtils.e("performTextRendering()------isNoVip---${isNoVip}")
    try {
        // One clock reading feeds both the signature and the Timestamp field, so the server can
        // check them against each other.
        val currentTimestamp = System.currentTimeMillis()
        val request = RenderingRequest(
            Signature = RequestSigner.sign(
                sourceText = renderingText,
                timestamp = currentTimestamp
            ),
            Timestamp = currentTimestamp,
            RecognitionText = renderingText
        )

        val result = createTextRenderingTask(request)
        if (result is MgTextOCRClient.Result.Success) {
            LogUtils.e("createTextRenderingTaskSuspend---Success---${result.data}")
        }

        return ""

    } catch (e: Exception) {
        LogUtils.e("createTextRenderingTaskSuspend---Exception---${e.message}")
        return ""
    }
}
