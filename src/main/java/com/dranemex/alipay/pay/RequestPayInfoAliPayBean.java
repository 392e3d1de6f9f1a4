/*
 * Plain mutable holder: the order string starts null and changes only through the setter.
 */
package com.dranemex.alipay.pay;

/**
 * The Alipay order string the pay config returned.
 */
public class RequestPayInfoAliPayBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
