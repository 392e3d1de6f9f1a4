// Stands in for the WeChat pay module and SDK (billing; no WeChat client here): a payment ends
// cancelled (failed when the request has no prepay id), never paid.
package com.dranemex.wechatpay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dranemex.easypay.PayStrategy;
import com.dranemex.easypay.callback.PayResultListener;

public class WxPayManager implements PayStrategy<WxPayRequest> {
    private static WxPayManager instance;

    public static synchronized WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    @Override
    public void pay(Activity activity, WxPayRequest payInfo, PayResultListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(payInfo.getPrepayId())) {
            main.post(() -> listener.failed(-1, "no prepay id"));
        } else {
            main.post(listener::cancel);
        }
    }
}
