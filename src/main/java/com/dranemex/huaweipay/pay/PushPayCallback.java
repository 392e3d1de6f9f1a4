/*
 * Single-method callback receiving one purchase together with its signature.
 */
package com.dranemex.huaweipay.pay;

public interface PushPayCallback {
    void onResult(HwPushServicePayData data);
}
