/*
 * Outcome of handling a Huawei pay result; failure carries only a message.
 */
package com.dranemex.mgpay.callback;

public interface HwPayResultCallback {
    void success();

    void fail(String message);
}
