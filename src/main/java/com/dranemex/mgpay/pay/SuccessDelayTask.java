/*
 * Finishes a WeChat success after the 500 ms delay: it passes the order bean to the caller's
 * callback when present, reports VipPaySuccess with status "1" and shows a toast.
 */
package com.dranemex.mgpay.pay;

import com.blankj.utilcode.util.ToastUtils;

class SuccessDelayTask implements Runnable {
    final EasyPayCallback easyPayCallback;

    SuccessDelayTask(EasyPayCallback easyPayCallback){
        this.easyPayCallback = easyPayCallback;
    }

    @Override
    public void run() {
        if (easyPayCallback.callback != null) {
            easyPayCallback.callback.success(easyPayCallback.payListBean);
        }
        easyPayCallback.payConfigController.reportVipPayEvent("VipPaySuccess",  "1", null, null);
        ToastUtils.showShort("");
    }
}
