/*
 * Adapts Alipay results from EasyPay to the caller's PayResultCallback and to pay-event reporting
 * through PayConfigController. Cancel and failure both call callback.cancel() and report
 * VipPayFail at once, with status "2" or "0". Success defers its work 500 ms to an
 * AliPaySuccessDelayTask, which reads this object's fields.
 */
package com.dranemex.mgpay.pay;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.easypay.callback.PayResultListener;
import com.dranemex.mgpay.callback.PayResultCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class AliPayCallback implements PayResultListener {
    final PayConfigController payConfigController;
    final PayResultCallback callback;
    final PayList.PayListBean payListBean;

    AliPayCallback(PayConfigController payConfigController, PayResultCallback callback, PayList.PayListBean payListBean){
        this.payConfigController = payConfigController;
        this.callback = callback;
        this.payListBean = payListBean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();
        }
        payConfigController.reportVipPayEvent("VipPayFail",  "2", "", "" + payListBean.getOrderNo());
        ToastUtils.showShort("");
    }

    @Override
    public void failed(int code, String message) {
        if (callback != null) {
            callback.cancel();
        }
        payConfigController.reportVipPayEvent("VipPayFail",  "0", message.toString(), "" + payListBean.getOrderNo());
        ToastUtils.showShort("");
    }

    @Override
    public void success() {
        // new Handler() binds to the calling thread's Looper, so success() must be invoked on a
        // thread that has one.
        Handler handler = new Handler();
        //延时0.5s执行
        handler.postDelayed(new AliPaySuccessDelayTask(this), 500);
    }
}
