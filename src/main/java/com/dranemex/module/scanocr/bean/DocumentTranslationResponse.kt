/*
 * A caller reaches translated file URLs through data.data.output.files, where each entry carries
 * exactly one url.
 */
package com.dranemex.module.scanocr.bean

/** 文档翻译结果响应，结果在 data.data */
data class DocumentTranslationResponse(val data: Task) {
    data class Task(val data: DocumentTranslationData)
}

/** 文档翻译结果：output.files[].url 为译文文件地址 */
data class DocumentTranslationData(val output: Output) {
    data class Output(val files: List<OutputFile>)
    data class OutputFile(val url: String)
}
