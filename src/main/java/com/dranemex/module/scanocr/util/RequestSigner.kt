/*
 * Each signing method joins its parts with no separator before the MAC, so text "ab1" at timestamp
 * 2 and text "ab" at timestamp 12 both sign the same string "ab12"; the text goes in as UTF-8
 * bytes.
 */
package com.dranemex.module.scanocr.util

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 请求签名：以应用密钥对数据与时间戳做 HMAC-SHA256，结果为小写十六进制
 */
object RequestSigner {

    private const val KEY = "com.rennelia.scanmaste"

    fun sign(sourceText: String, timestamp: Long): String = hmac("$sourceText$timestamp")

    fun signWithType(type: Int, data: String, timestamp: Long): String = hmac("$type$data$timestamp")

    private fun hmac(text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(KEY.toByteArray(), "HmacSHA256"))
        // "%02x" keeps leading zeros and prints a negative byte as its unsigned value (0x0a gives
        // "0a", -1 gives "ff"), so the 32-byte MAC always yields 64 characters.
        return mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
