package com.dranemex.module.scanocr.bean

/** 文档增强 / 擦除手写任务响应 */
data class EnhanceTaskResponse(val data: EnhanceResponseData)

/** 处理后图片的地址 */
data class EnhanceResponseData(val resultUrl: String?)
