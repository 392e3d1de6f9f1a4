// Stand-in for the HMS IAP SDK's owned-purchases request (not served).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;
    private String continuationToken;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
