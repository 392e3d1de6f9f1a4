// Stand-in for the HMS IAP SDK's IapClient (billing; HMS Core is not here). It answers unpaid: a
// purchase intent is refused with status 60000 (order cancelled), nothing is owned, and a
// checkout result is read from the returned intent's extras "returnCode" and "errMsg", so only a
// test that hands in such an intent itself can give a paid answer.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;

/**
 * HMS's IapClient is an interface that also has isEnvReady, obtainProductInfo and
 * consumeOwnedPurchase, none of which exist here.
 */
public class IapClient {
    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_NONCONSUMABLE = 1;
        int IN_APP_SUBSCRIPTION = 2;
    }

    IapClient(Activity activity) {
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return new Task<>(null, new IapApiException(new Status(60000, "order cancelled: no HMS Core here", null)));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(), new ArrayList<>()), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("errMsg"));
    }
}
