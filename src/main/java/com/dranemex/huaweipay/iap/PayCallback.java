/*
 * Generic callback that pairs a typed success result with the failure exception.
 */
package com.dranemex.huaweipay.iap;

public interface PayCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception e);
}
