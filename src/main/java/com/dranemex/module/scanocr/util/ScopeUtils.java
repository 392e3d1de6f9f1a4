package com.dranemex.module.scanocr.util;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Gives Java screens the coroutine scope of their lifecycle (cancelled when it is destroyed). */
public class ScopeUtils {

    public static LifecycleCoroutineScope getScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
