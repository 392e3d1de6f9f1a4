// Stand-in for the HMS IAP SDK's purchase data (not served): read from its JSON string.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String json;
    private final String productId;

    public InAppPurchaseData(String json) throws JSONException {
        this.json = json;
        // Only productId is read; HMS's class also gives the token and state.
        this.productId = new JSONObject(json).optString("productId");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return json;
    }
}
