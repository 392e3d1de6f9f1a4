/* Stands in for AndroidUtilCode's ToastUtils: shows a short Toast, from any thread. */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int resId) {
        show(CommonApplication.getAppContext().getText(resId));
    }

    private static void show(CharSequence text) {
        // Always posted; AndroidUtilCode shows the toast at once when already on the main thread.
        MAIN.post(() -> Toast.makeText(CommonApplication.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }
}
