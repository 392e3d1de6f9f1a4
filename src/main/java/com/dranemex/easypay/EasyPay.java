/*
 * Static entry point that passes the order and listener straight to the given strategy's pay
 * method.
 */
package com.dranemex.easypay;

import android.app.Activity;

import com.dranemex.easypay.callback.PayResultListener;

public class EasyPay {
    public static <T> void pay(PayStrategy<T> payWay, Activity activity, T payInfo, PayResultListener listener) {
        payWay.pay(activity, payInfo, listener);
    }
}
