package com.dranemex.module.scanocr.bean

import java.io.Serializable

/** 图片翻译任务响应 */
data class ImageTranslationResponse(val data: ImageTranslationData)

/** 图片翻译结果：逐行原文/译文、全文、贴回译文的图片；originalImagePath 由本地填入 */
data class ImageTranslationData(
    val content: List<ImageTranslationContent>,
    val sumSrc: String?,
    val sumDst: String?,
    val pasteImg: String?,
    val originalImagePath: String? = null,
) : Serializable

/** 一行原文与译文 */
data class ImageTranslationContent(val src: String?, val dst: String?) : Serializable
