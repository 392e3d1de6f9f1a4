package com.dranemex.module.scanocr.bean

import java.io.Serializable

/** OCR 识别任务响应 */
data class OCRTaskResponse(val data: OCRResponseData)

/** OCR 识别结果：识别出的文字，交给文字结果页 */
data class OCRResponseData(val text: String?) : Serializable
