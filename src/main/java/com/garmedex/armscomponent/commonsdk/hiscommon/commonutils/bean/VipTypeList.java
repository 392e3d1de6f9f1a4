/*
 * The VIP package answer: a code, an expand string and the list of packages. When the JSON has no
 * data field, Gson leaves the list null, so callers must check for that.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/** Answer of the VIP package request: the packages on sale and the install's attribution channel. */
public class VipTypeList {
    private String code;
    private String expand;
    private List<VipTypeBean> data;

    public String getExpand() {
        return expand;
    }

    public List<VipTypeBean> getData() {
        return data;
    }

    public static class VipTypeBean {
        private String productId;
        private String productName;
        /**
         * The price stays the server's text, with no number parsing.
         */
        private String price;
        private String renewType;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPrice() {
            return price;
        }

        public String getRenewType() {
            return renewType;
        }
    }
}
