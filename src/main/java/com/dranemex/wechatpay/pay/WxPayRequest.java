/*
 * Holds the fields of one WeChat pay request, each set through its own setter. Only the prepay id
 * can be read back, and nothing checks that every field was set before the request is used. The
 * setters line up with the WeChat fields of PayList.PayListBean: appid, partnerid, prepayid,
 * noncestr, timestamp and sign.
 */
package com.dranemex.wechatpay.pay;

/**
 * The WeChat pay request built from the pay config.
 */
public class WxPayRequest {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /**
     * Returns null until setPrepayId has been called.
     */
    public String getPrepayId() {
        return prepayId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
