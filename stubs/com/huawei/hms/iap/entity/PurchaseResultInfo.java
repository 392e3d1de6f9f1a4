// Stand-in for the HMS IAP SDK's checkout result (not served).
package com.huawei.hms.iap.entity;

/**
 * Unlike HMS's result, no purchase data or signature is carried.
 */
public class PurchaseResultInfo {
    private final int returnCode;
    private final String errMsg;

    public PurchaseResultInfo(int returnCode, String errMsg) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
