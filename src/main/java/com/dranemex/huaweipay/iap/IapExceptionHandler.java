package com.dranemex.huaweipay.iap;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.iap.IapApiException;

public class IapExceptionHandler {

    public static int handleException(Activity activity, Exception ex) {
        int exceptionReturnCode = 0;
        if (ex instanceof IapApiException) {

            IapApiException apiException = (IapApiException) ex;

            f.a.a.e("").b("Hw pay ExceptionHandle  handle returnCode  : " + apiException.getStatusCode());

            int returnCode = apiException.getStatusCode();
            switch (returnCode) {

                case 60000:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order has been canceled!");
                    break;

                case 60001:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order state param error!");
                    break;

                case 60005:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order state net error!");
                    break;

                case 60020:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order vr uninstall error!");
                    break;

                // The product is already owned: this code is passed back to the caller.
                case 60051:
                    exceptionReturnCode = returnCode;
                    f.a.a.e("").b("ExceptionHandle  handle   : Product already owned error!");
                    break;

                case 60052:
                    f.a.a.e("").b("ExceptionHandle  handle   : Product not owned error!");
                    break;

                case 60053:
                    f.a.a.e("").b("ExceptionHandle  handle   : Product consumed error!");
                    break;

                case 60054:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order account area not supported error!");
                    break;

                case 60055:
                    f.a.a.e("").b("ExceptionHandle  handle   : User does not agree the agreement");
                    break;

                // The user has to resolve the status, so the resolution flow is started.
                case 60050:
                    IapRequestHelper.startResolution(activity, apiException.getStatus(), 2001);
                    break;

                default:
                    f.a.a.e("").b("ExceptionHandle  handle   : Order unknown error!");
                    Toast.makeText(activity, "该设备不支持华为支付!", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            f.a.a.e("").b("ExceptionHandle  handle   : external error");
            Log.e("ContentValues", ex.getMessage());
        }
        return exceptionReturnCode;
    }
}
