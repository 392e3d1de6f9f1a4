/*
 * Outcome callbacks of a strategy's payment; only failure carries a code and message.
 */
package com.dranemex.easypay.callback;

public interface PayResultListener {
    void success();

    void failed(int code, String message);

    void cancel();
}
