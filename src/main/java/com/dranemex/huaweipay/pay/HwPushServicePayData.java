/*
 * Mutable pair of a purchase and its signature; both start null and are set separately, with no
 * check that they match.
 */
package com.dranemex.huaweipay.pay;

import com.huawei.hms.iap.entity.InAppPurchaseData;

/**
 * One owned Huawei purchase and its signature, as handed on to the push service.
 */
public class HwPushServicePayData {
    private InAppPurchaseData payData;
    private String signature;

    public InAppPurchaseData getPayData() {
        return payData;
    }

    public void setPayData(InAppPurchaseData payData) {
        this.payData = payData;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Prints both fields as they stand, null included, using the purchase data's own toString.
     */
    @Override
    public String toString() {
        return "HwPushServicePayData{payData=" + payData + ", signature=" + signature + "}";
    }
}
