// Stand-in for the HMS IAP SDK's owned purchases (not served): purchase data JSON strings and
// their signatures, index by index.
package com.huawei.hms.iap.entity;

import java.util.List;

/**
 * HMS's result also has a continuation token; this stub has none.
 */
public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
