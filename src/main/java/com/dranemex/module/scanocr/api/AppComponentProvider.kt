package com.dranemex.module.scanocr.api

import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication

/**
 * 获取 AppComponent 实例
 */
internal object AppComponentProvider : () -> AppComponent {
    override fun invoke(): AppComponent {
        val component = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())
        if (component != null) {
            f.a.a.e("").b("AppComponent is initialized.")
        } else {
            throw IllegalStateException("AppComponent should never be null")
        }
        return component
    }
}
