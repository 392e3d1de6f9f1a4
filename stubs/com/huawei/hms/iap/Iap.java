// Stand-in for the HMS IAP SDK's entry point (not served): hands out the stand-in IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
