// Stands in for the Alipay pay module and SDK (billing; no Alipay client here): a payment ends
// cancelled (failed when the order string is empty), never paid. Agreement signing opens the
// Alipay client's signing page by its URL scheme; with no client it is only logged.
package com.dranemex.alipay.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dranemex.easypay.PayStrategy;
import com.dranemex.easypay.callback.PayResultListener;
import timber.log.Timber;

public class AliPayManager implements PayStrategy<RequestPayInfoAliPayBean> {

    @Override
    public void pay(Activity activity, RequestPayInfoAliPayBean payInfo, PayResultListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(payInfo.getOrderInfo())) {
            main.post(() -> listener.failed(4000, "empty order info"));
        } else {
            main.post(listener::cancel);
        }
    }

    public void startSign(Activity activity, RequestPayInfoAliPayBean payInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=60000157&orderStr="
                + Uri.encode(payInfo.getOrderInfo())));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.tag("").e("AliPayManager startSign no Alipay client : " + e.getMessage());
        }
    }
}
