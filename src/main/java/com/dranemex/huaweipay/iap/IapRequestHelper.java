/*
 * Static helpers that build a Huawei IAP request, send it through the given client and route the
 * asynchronous outcome to a PayCallback. The request methods return at once; the callback runs
 * later from the task's success or failure listener. startResolution instead launches the
 * resolution screen a status offers, whose outcome arrives in the activity's onActivityResult
 * under reqCode.
 */
package com.dranemex.huaweipay.iap;

import android.app.Activity;
import android.content.IntentSender;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import timber.log.Timber;

/**
 * Huawei IAP requests: purchase intent, owned purchases, and starting a status resolution.
 */
public class IapRequestHelper {

    public static void createPurchaseIntent(IapClient iapClient, String productId, String developerPayload, int priceType,
                                            final PayCallback<PurchaseIntentResult> callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload(developerPayload);
        iapClient.createPurchaseIntent(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFailure);
    }

    public static void obtainOwnedPurchases(IapClient iapClient, int priceType, String continuationToken,
                                            final PayCallback<OwnedPurchasesResult> callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        // The token is sent unchanged, so a caller pages by resending the one a previous result
        // returned.
        req.setContinuationToken(continuationToken);
        iapClient.obtainOwnedPurchases(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFailure);
    }

    public static void startResolution(Activity activity, Status status, int reqCode) {
        // A null status or one without a resolution is only logged: nothing launches and the
        // caller gets no signal.
        if (status == null || !status.hasResolution()) {
            Timber.tag("").e("IapRequestHelper startResolution  no resolution : " + status);
            return;
        }
        // A failed launch is caught and logged, so this method does not throw for it.
        try {
            status.startResolutionForResult(activity, reqCode);
        } catch (IntentSender.SendIntentException e) {
            Timber.tag("").e("IapRequestHelper startResolution  : " + e.getMessage());
        }
    }
}
