package com.dranemex.module.scanocr.bean

/** 获取上传地址的请求：文件类型、业务目录、用户目录 */
data class FilePreSignedRequest(
    val fileType: String,
    val fileRoute: String,
    val filePathRoute: String,
)
