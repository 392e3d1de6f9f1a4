/*
 * Carries one function or VIP-pay report as a plain bean that RequestBodyHelper turns into the
 * JSON body for report/function. Gson writes fields by name, so each private field name here is
 * the JSON key the report server sees, alongside the fields inherited from HttpCommentBean. The
 * tests read pageFunction, pageScene, pageStyle, pageCode, behavior, behaviorMsg, payStatus,
 * failReason and orderNo back from the posted body, so renaming a field changes what they find.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * A function / VIP pay report: page, package, pay status and behaviour.
 */
public class FunctionReportInfo extends HttpCommentBean {
    private String pageFunction;
    private String pageScene;
    private String pageStyle;
    private String pageCode;
    private String userVip;
    private String clickState;
    private String productId;
    private String productName;
    private String duration;
    private String payType;
    /**
     * A primitive int, so it always appears in the JSON, as 0 when setProductType was never
     * called, while String fields left null are left out.
     */
    private int productType;
    /**
     * Held as a string; the Huawei tests expect "1" on success, "2" on a cancel and "0" when a
     * fail reason code is carried.
     */
    private String payStatus;
    private String behavior;
    private String behaviorMsg;
    /**
     * An empty string here still reaches the JSON, which is why a cancelled checkout yields an
     * empty failReason rather than none.
     */
    private String failReason;
    /**
     * Whether this key is present in the JSON is how the Huawei test helper tells an
     * order-carrying fail report from a success report.
     */
    private String orderNo;

    public String getPageFunction() {
        return pageFunction;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public String getPageScene() {
        return pageScene;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public String getClickState() {
        return clickState;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDuration() {
        return duration;
    }

    public String getPayType() {
        return payType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getBehaviorMsg() {
        return behaviorMsg;
    }

    public void setBehaviorMsg(String behaviorMsg) {
        this.behaviorMsg = behaviorMsg;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
