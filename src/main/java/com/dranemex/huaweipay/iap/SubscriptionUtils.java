/*
 * Static helpers for results from the in-app purchase SDK. parsePurchaseResult turns the intent
 * from the purchase screen into a code. The code is -1 when nothing could be parsed, 0 on success,
 * 60051 when the product is already owned, and otherwise the SDK's code after it is logged.
 * queryPushServicePayData scans an owned-purchases result for the first entry whose product id
 * matches. It reports that entry and its signature through the PushPayCallback, and every other
 * outcome reports null.
 */
package com.dranemex.huaweipay.iap;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.dranemex.huaweipay.pay.HwPushServicePayData;
import com.dranemex.huaweipay.pay.PushPayCallback;

import java.util.List;

import org.json.JSONException;
import timber.log.Timber;

public class SubscriptionUtils {
    private static final String TAG = "SubscriptionUtils";

    /**
     * 解析购买结果
     */
    public static int parsePurchaseResult(Activity activity, Intent data) {
        // Parse PurchaseResultInfo from intent.
        PurchaseResultInfo purchaseResultInfo =
                Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        if (purchaseResultInfo == null) {
            Log.e(TAG, "PurchaseResultInfo is null");
            // -1 marks that no result could be parsed from the intent.
            return -1;
        }
        // get code and errMsg using below calls
        int returnCode = purchaseResultInfo.getReturnCode();
        String errMsg = purchaseResultInfo.getErrMsg();
        switch (returnCode) {

            // The payment API returns zero, indicating that the call is successful.
            case 0:
                return 0;

            // The payment API returns 60051, indicating that the product has been purchased.
            case 60051:
                Log.w(TAG, "you have owned this product");
                return 60051;
            default:
                Log.e(TAG, "returnCode: " + returnCode + " , errMsg: " + errMsg);
                break;
        }
        // Cases 0 and 60051 would return this same value anyway; their early returns only skip the
        // error log.
        return returnCode;
    }

    /**
     * 查询推送服务支付数据
     */
    public static void queryPushServicePayData(OwnedPurchasesResult result, String productId, PushPayCallback callback) {
        // A null result still calls back with null, so a non-null callback gets exactly one
        // onResult on each path that finishes normally.
        if (result == null) {
            Timber.tag("").e("SubscriptionUtils  getPushServiceHwPayData  OwnedPurchasesResult is null : ");
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
        Timber.tag("").d("SubscriptionUtils  getPushServiceHwPayData  inAppPurchaseDataList : " + inAppPurchaseDataList.size());
        InAppPurchaseData inAppPurchaseData;
        for (String purchaseDataJson : inAppPurchaseDataList) {
            try {
                inAppPurchaseData = new InAppPurchaseData(purchaseDataJson);
                if (productId.equals(inAppPurchaseData.getProductId())) {
                    // The signature list runs parallel to the data list, so the entry's position
                    // selects its signature. indexOf gives the position of the first equal string.
                    int index = inAppPurchaseDataList.indexOf(purchaseDataJson);
                    String signature = result.getInAppSignature().get(index);
                    Timber.tag("").d("SubscriptionUtils  getPushServiceHwPayData signature  : " + signature);
                    if (callback != null) {
                        HwPushServicePayData servicePayData = new HwPushServicePayData();
                        servicePayData.setPayData(inAppPurchaseData);
                        servicePayData.setSignature(signature);
                        callback.onResult(servicePayData);
                    }
                    // Stops at the first match, so later entries for the same product are ignored.
                    return;
                }
            } catch (JSONException e) {
                // A malformed entry is skipped and the search goes on with the next one.
                Timber.tag("").e("SubscriptionUtils  getPushServiceHwPayData JSONException  : " + e.getMessage());
            }
        }
        // Reached when nothing matched, which includes an empty list and the case where every
        // entry failed to parse.
        if (callback != null) {
            Timber.tag("").e("SubscriptionUtils  getPushServiceHwPayData callback null  : ");
            callback.onResult(null);
        }
    }
}
