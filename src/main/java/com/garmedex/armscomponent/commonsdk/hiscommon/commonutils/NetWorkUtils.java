/*
 * Reports connectivity from the active network of the system ConnectivityManager, using the
 * application context.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class NetWorkUtils {

    /** Whether the device has a connected network. */
    public static boolean hasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give false, as a network that is not
        // connected does.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
