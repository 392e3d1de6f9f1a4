/*
 * The VIP info answer: a code and the VIP data that is kept in the prefs. A field missing from the
 * JSON leaves data null and isVip at 0.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** Answer of the VIP info requests; its data is kept in the prefs and read by VipInfoService. */
public class VipInfoList {
    private String code;
    private VipInfoBean data;

    public String getCode() {
        return code;
    }

    public VipInfoBean getData() {
        return data;
    }

    public static class VipInfoBean {
        /** 1 when the user has paid for VIP. */
        private int isVip;

        public int getIsVip() {
            return isVip;
        }

        /**
         * Lets a cached copy's status be changed before it is stored again.
         */
        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
    }
}
