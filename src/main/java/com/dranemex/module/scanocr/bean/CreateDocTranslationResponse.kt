package com.dranemex.module.scanocr.bean

/** 创建文档翻译任务响应：任务 id */
data class CreateDocTranslationResponse(val data: String)
