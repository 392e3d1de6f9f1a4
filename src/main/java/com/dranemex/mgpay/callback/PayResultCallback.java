/*
 * Outcome of a pay-config request: success carries the order, failure a code and message.
 */
package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

public interface PayResultCallback {
    void success(PayList.PayListBean payListBean);

    void failed(int code, String message);

    void cancel();
}
