/*
 * Runs half a second after an Alipay success: it hands the order bean to the caller's callback if
 * one is set, reports VipPaySuccess with status "1" and shows a toast.
 */
package com.dranemex.mgpay.pay;

import com.blankj.utilcode.util.ToastUtils;

class AliPaySuccessDelayTask implements Runnable {
    final AliPayCallback aliPayCallback;

    AliPaySuccessDelayTask(AliPayCallback aliPayCallback){
        this.aliPayCallback = aliPayCallback;
    }

    @Override
    public void run() {
        if (aliPayCallback.callback != null) {
            aliPayCallback.callback.success(aliPayCallback.payListBean);
        }
        aliPayCallback.payConfigController.reportVipPayEvent("VipPaySuccess",  "1", null, null);
        ToastUtils.showShort("");
    }
}
