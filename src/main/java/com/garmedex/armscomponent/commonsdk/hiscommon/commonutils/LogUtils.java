/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the fixed tag "LogUtils",
 * and the two-argument forms use the caller's tag.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/** Log output under a shared tag, or under the caller's tag. */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
