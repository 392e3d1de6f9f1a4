/*
 * Receives an owned-purchases query result, or a failure message instead.
 */
package com.dranemex.mgpay.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface OwnedPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFailed(String msg);
}
