package com.dranemex.module.scanocr.api

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

/**
 * 获取 AppComponent 实例
 */
internal object AppComponentProvider : () -> com.jess.arms.a.a.a {
    override fun invoke(): com.jess.arms.a.a.a {
        val component = com.jess.arms.c.a.e(CommonApplication.a())
        if (component != null) {
            f.a.a.e("").b("AppComponent is initialized.")
        } else {
            throw IllegalStateException("AppComponent should never be null")
        }
        return component
    }
}
