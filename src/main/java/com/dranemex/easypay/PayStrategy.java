/*
 * The type parameter binds each strategy to its own order type, which EasyPay.pay checks at
 * compile time.
 */
package com.dranemex.easypay;

import android.app.Activity;

import com.dranemex.easypay.callback.PayResultListener;

/**
 * One way to pay (WeChat, Alipay): pays the given order and tells the listener how it ended.
 */
public interface PayStrategy<T> {
    void pay(Activity activity, T payInfo, PayResultListener listener);
}
