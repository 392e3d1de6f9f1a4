/*
 * Bridges the WeChat payment result from EasyPay to the caller's PayResultCallback and to
 * PayConfigController's pay-event report. Unlike the Alipay adapter, a failure is forwarded as
 * callback.failed with the original code and message, and the toast comes before the report.
 * Success is delayed 500 ms and finished by a SuccessDelayTask.
 */
package com.dranemex.mgpay.pay;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.easypay.callback.PayResultListener;
import com.dranemex.mgpay.callback.PayResultCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class EasyPayCallback implements PayResultListener {
    final PayConfigController payConfigController;
    final PayResultCallback callback;
    final PayList.PayListBean payListBean;

    EasyPayCallback(PayConfigController payConfigController, PayResultCallback callback, PayList.PayListBean payListBean){
        this.payConfigController = payConfigController;
        this.callback = callback;
        this.payListBean = payListBean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();
        }
        ToastUtils.showShort("");
        // Cancel reports status "2" with an empty reason, while failure below reports "0" with the
        // SDK message as the reason.
        payConfigController.reportVipPayEvent("VipPayFail",  "2", "", "" + payListBean.getOrderNo());
    }

    @Override
    public void failed(int code, String message) {
        if (callback != null) {
            callback.failed(code, message);
        }
        ToastUtils.showShort("");
        payConfigController.reportVipPayEvent("VipPayFail",  "0", message.toString(), "" + payListBean.getOrderNo());
    }

    @Override
    public void success() {
        Handler handler = new Handler();
        //延时0.5s执行
        handler.postDelayed(new SuccessDelayTask(this), 500);
    }
}
