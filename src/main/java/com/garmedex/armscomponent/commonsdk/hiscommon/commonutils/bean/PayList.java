/*
 * The pay config answer: a code, a message and the order data. The data's payType decides which
 * payment fields are to be used: the WeChat group, the Alipay string or the Huawei payload.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** Answer of the pay config request: the order to pay and how (payType 1 WeChat, 2 Alipay, 3 Huawei). */
public class PayList {
    private String code;
    private String msg;
    private PayListBean data;

    public String getCode() {
        return code;
    }

    public PayListBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints only the code and the message, so logging the answer does not print the order or
        // the payment fields.
        return "PayList{code=" + code + ", msg=" + msg + "}";
    }

    public static class PayListBean {
        /**
         * Kept as a String, so the 1, 2 and 3 of the class comment have to be compared as text.
         */
        private String payType;
        private String orderNo;
        private String renewType;
        /**
         * Has a setter only; nothing in the class reads it back.
         */
        private boolean signVip;
        // WeChat
        private String appid;
        /**
         * These six fields are what WxPayRequest's setters take: appid, partnerid, prepayid,
         * noncestr, timestamp and sign.
         */
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        // Alipay order string, Huawei developer payload
        private String aliPay;
        private String huaWeiPay;

        public String getPayType() {
            return payType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRenewType() {
            return renewType;
        }

        public void setSignVip(boolean signVip) {
            this.signVip = signVip;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getAliPay() {
            return aliPay;
        }

        public String getHuaWeiPay() {
            return huaWeiPay;
        }
    }
}
