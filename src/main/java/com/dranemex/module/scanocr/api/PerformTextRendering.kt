package com.dranemex.module.scanocr.api

import com.dranemex.module.scanocr.bean.RenderingRequest
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.scanocr.util.sign.RequestSigner

suspend fun MgTextOCRClient.performTextRendering(
    isNoVip: Boolean,
    renderingText: String,
): String {
    LogUtils.e("performTextRendering()------isNoVip---${isNoVip}")
    try {
        val currentTimestamp = System.currentTimeMillis()
        val request = RenderingRequest(
            sign = RequestSigner.createSign(
                sourceText = renderingText,
                timestamp = currentTimestamp
            ),
            timestamp = currentTimestamp,
            recognitionText = renderingText
        )

        val result = callCreateTextRenderingTask(request)
        if (result is MgTextOCRClient.Result.Success) {
            LogUtils.e("createTextRenderingTaskSuspend---Success---${result.data}")
        }

        return ""

    } catch (e: Exception) {
        LogUtils.e("createTextRenderingTaskSuspend---Exception---${e.message}")
        return ""
    }
}
