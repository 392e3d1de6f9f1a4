/*
 * A pay-service request made of the common request fields plus the product, the pay type and the
 * function asked about. Being a HttpCommentBean, it goes through
 * HttpCommonDataUtil.getHttpCommentBean to get those common fields.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** Request of the pay service: VIP info, VIP packages and pay config. */
public class PayCommentBean extends HttpCommentBean {
    private String productId;
    private String productType;
    /**
     * Settable only; nothing in the class reads it back.
     */
    private String payType;
    private String functionName;
    /**
     * Held as a String, while isHwPayReady is an int, so each must be set in its own type.
     */
    private String isAgreement;
    private int isHwPayReady;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getIsAgreement() {
        return isAgreement;
    }

    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }

    public void setIsHwPayReady(int isHwPayReady) {
        this.isHwPayReady = isHwPayReady;
    }
}
