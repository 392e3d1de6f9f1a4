package com.dranemex.module.scanocr.bean

/** 文字翻译任务响应 */
data class RenderingTaskResponse(val data: RenderingResponseData)

/** 文字翻译结果：原文与译文 */
data class RenderingResponseData(val src: String?, val dst: String?)
