/*
 * Turns an exception from an in-app purchase call into one int that the caller can act on. For an
 * IapApiException it logs a message chosen by the status code. Only 60051 gives a nonzero return.
 * 60050 starts the resolution flow through IapRequestHelper, and unknown codes also show a short
 * toast. Any other exception is logged and 0 is returned.
 */
package com.dranemex.huaweipay.iap;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.iap.IapApiException;
import timber.log.Timber;

public class IapExceptionHandler {

    public static int handleException(Activity activity, Exception ex) {
        // Stays 0 on every path except the already-owned case, so 0 means the caller has nothing
        // further to do.
        int exceptionReturnCode = 0;
        if (ex instanceof IapApiException) {

            IapApiException apiException = (IapApiException) ex;

            Timber.tag("").e("Hw pay ExceptionHandle  handle returnCode  : " + apiException.getStatusCode());

            int returnCode = apiException.getStatusCode();
            // Each listed code other than 60050 and 60051 is only logged and leaves the return
            // value at 0.
            switch (returnCode) {

                case 60000:
                    Timber.tag("").e("ExceptionHandle  handle   : Order has been canceled!");
                    break;

                case 60001:
                    Timber.tag("").e("ExceptionHandle  handle   : Order state param error!");
                    break;

                case 60005:
                    Timber.tag("").e("ExceptionHandle  handle   : Order state net error!");
                    break;

                case 60020:
                    Timber.tag("").e("ExceptionHandle  handle   : Order vr uninstall error!");
                    break;

                // The product is already owned: this code is passed back to the caller.
                case 60051:
                    exceptionReturnCode = returnCode;
                    Timber.tag("").e("ExceptionHandle  handle   : Product already owned error!");
                    break;

                case 60052:
                    Timber.tag("").e("ExceptionHandle  handle   : Product not owned error!");
                    break;

                case 60053:
                    Timber.tag("").e("ExceptionHandle  handle   : Product consumed error!");
                    break;

                case 60054:
                    Timber.tag("").e("ExceptionHandle  handle   : Order account area not supported error!");
                    break;

                case 60055:
                    Timber.tag("").e("ExceptionHandle  handle   : User does not agree the agreement");
                    break;

                // The user has to resolve the status, so the resolution flow is started.
                case 60050:
                    // The activity hosts the resolution, so it must not be null on this path. The
                    // status and request code 2001 are passed on unchanged, and the method still
                    // returns 0.
                    IapRequestHelper.startResolution(activity, apiException.getStatus(), 2001);
                    break;

                default:
                    Timber.tag("").e("ExceptionHandle  handle   : Order unknown error!");
                    // Toast needs a thread with a Looper, so this path must run on the main
                    // thread.
                    Toast.makeText(activity, "该设备不支持华为支付!", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // Covers every exception that is not an IapApiException, such as network or parsing
            // failures raised outside the IAP client.
            Timber.tag("").e("ExceptionHandle  handle   : external error");
            Log.e("ContentValues", ex.getMessage());
        }
        return exceptionReturnCode;
    }
}
