/*
 * The response body sits under data, and PreSignedData pairs both addresses with PreSignedParam,
 * whose expires field is a String, not a number.
 */
package com.dranemex.module.scanocr.bean

/** 上传地址响应：预签名上传地址、完整访问地址与上传时带的签名头 */
data class UploadImageAliyunData(val data: PreSignedData) {
    data class PreSignedData(
        val preSignedUrl: String,
        val completePreSignedUrl: String,
        val preSignedParam: PreSignedParam,
    )

    data class PreSignedParam(
        val OSSAccessKeyId: String,
        val signature: String,
        val expires: String,
    )
}
