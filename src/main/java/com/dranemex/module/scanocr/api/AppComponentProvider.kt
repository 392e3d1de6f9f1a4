/*
 * Looks up the app-wide AppComponent from the application context on every call, so callers never
 * hold a stale copy, and throws IllegalStateException when none exists.
 */
package com.dranemex.module.scanocr.api

import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import timber.log.Timber

/**
 * 获取 AppComponent 实例
 */
internal object AppComponentProvider : () -> AppComponent {
    override fun invoke(): AppComponent {
        val component = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext())
        if (component != null) {
            Timber.tag("").e("AppComponent is initialized.")
        } else {
            // A missing component ends the call here instead of returning null.
            throw IllegalStateException("AppComponent should never be null")
        }
        return component
    }
}
