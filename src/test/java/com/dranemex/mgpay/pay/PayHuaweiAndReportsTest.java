/*
 * Tests the Huawei pay path and the report uploads against a local service: checkout results
 * handed to PayConfigController, the IAP exception handler, picking owned purchase data by
 * product, and the JSON each report posts. setUp points RetrofitUrlManager at the started server
 * through a system property and clears the shared REPORTS list, so each test counts only its own
 * posts. Reports go out asynchronously, so the tests poll with waitFor before reading them.
 */
package com.dranemex.mgpay.pay;

import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.dranemex.huaweipay.iap.IapExceptionHandler;
import com.dranemex.huaweipay.iap.SubscriptionUtils;
import com.dranemex.huaweipay.pay.HwPushServicePayData;
import com.dranemex.mgpay.callback.HwPayResultCallback;
import com.google.gson.JsonObject;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.support.api.client.Status;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import example.service.PayReportHandlers;
import example.service.ServiceServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

@RunWith(RobolectricTestRunner.class)
public class PayHuaweiAndReportsTest {
    /**
     * A bare Robolectric activity, enough to receive result intents and intent-sender requests
     * from the code under test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        System.setProperty(RetrofitUrlManager.SERVER_PROPERTY, ServiceServer.start().url());
        // REPORTS is static and shared by every test in the run, so it is emptied before each one.
        PayReportHandlers.REPORTS.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Hands a checkout result to the controller; answers its callback and the report it sent. */
    private String hwResult(int resultCode, Intent data) {
        StringBuilder call = new StringBuilder();
        // Recording the size first lets the helper pick out the report this call adds, even when
        // earlier calls in the same test left entries.
        int sent = PayReportHandlers.REPORTS.size();
        // The request code 4002, product vip_month and order MG7 are passed as they are; the
        // anonymous callback records which branch ran.
        PayConfigController.getInstance().handleHwPayResult(activity, 4002, resultCode, data, "vip_month", "MG7",
                new HwPayResultCallback() {
                    @Override
                    public void success() {
                        call.append("success");
                    }

                    @Override
                    public void fail(String message) {
                        call.append("fail");
                    }
                });
        // The callback can run before the report arrives, so the helper waits for a new entry
        // before reading it.
        waitFor(() -> PayReportHandlers.REPORTS.size() > sent);
        JsonObject report = PayReportHandlers.REPORTS.get(sent).body();
        // The answer reads "callback behavior payStatus", plus " failReason orderNo" when the
        // report carries orderNo. An empty failReason gives the double space in the expected
        // strings, and a report with orderNo but no failReason would make getAsString throw.
        return call + " " + report.get("behavior").getAsString() + " " + report.get("payStatus").getAsString()
                + (report.has("orderNo") ? " " + report.get("failReason").getAsString() + " " + report.get("orderNo").getAsString() : "");
    }

    @Test
    public void huaweiCheckoutResultsMapToSuccessOrFailReports() {
        // returnCode 0 with RESULT_OK is the only success here: success callback, VipPaySuccess,
        // payStatus 1 and no orderNo in the report.
        assertEquals("success VipPaySuccess 1", hwResult(Activity.RESULT_OK, new Intent().putExtra("returnCode", 0)));
        // Code 60000 and a cancelled result with null data both give payStatus 2 with an empty
        // failReason, while 60051 gives payStatus 0 and carries the code as failReason.
        assertEquals("fail VipPayFail 2  MG7", hwResult(Activity.RESULT_OK, new Intent().putExtra("returnCode", 60000)));
        assertEquals("fail VipPayFail 0 60051 MG7", hwResult(Activity.RESULT_OK, new Intent().putExtra("returnCode", 60051)));
        assertEquals("fail VipPayFail 2  MG7", hwResult(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void iapExceptionsMapAsTheHandlerSays() {
        // The handler returns 60051 for that status and 0 for any other status or exception, and
        // none of these three starts anything.
        assertEquals(60051, IapExceptionHandler.handleException(activity, new IapApiException(new Status(60051, "owned", null))));
        assertEquals(0, IapExceptionHandler.handleException(activity, new IapApiException(new Status(60000, "cancelled", null))));
        assertEquals(0, IapExceptionHandler.handleException(activity, new IllegalStateException("other")));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        // A status carrying a PendingIntent makes the handler start that intent for result with
        // request code 2001, while it still returns 0.
        PendingIntent login = PendingIntent.getActivity(activity, 0, new Intent("hms.login"), PendingIntent.FLAG_IMMUTABLE);
        assertEquals(0, IapExceptionHandler.handleException(activity, new IapApiException(new Status(60050, "login", login))));
        assertEquals(2001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void pushServicePayDataTakesTheProductsPurchaseAndSignatureByIndex() {
        // Purchase data and signatures are parallel lists, so a match at index 2 takes sig2. The
        // unparsable entry at index 1 must not stop the search.
        OwnedPurchasesResult owned = new OwnedPurchasesResult(
                List.of("{\"productId\":\"vip_year\"}", "not json", "{\"productId\":\"vip_month\"}"),
                List.of("sig0", "sig1", "sig2"));
        HwPushServicePayData[] found = new HwPushServicePayData[2];
        SubscriptionUtils.queryPushServicePayData(owned, "vip_month", data -> found[0] = data);
        assertEquals("sig2", found[0].getSignature());
        assertEquals("vip_month", found[0].getPayData().getProductId());

        // Seeding found[1] with a non-null value shows that the callback runs with null when no
        // product matches, rather than not running at all.
        found[1] = found[0];
        SubscriptionUtils.queryPushServicePayData(owned, "vip_week", data -> found[1] = data);
        assertNull(found[1]);
    }

    @Test
    public void eachReportReachesTheReportServerWithItsFields() {
        // Four reports from two entry points are sent at once and their arrival order is not
        // fixed, so body() looks each one up by path and behavior.
        FunctionReportUtils.getInstance().reportRecoveryVipFuncBehavior("VipPageShow", "FUNCTION_ZPHF", "HOME", "from home");
        FunctionReportUtils.getInstance().reportInfusionInfo("finish", "banner", "com.example.other", true);
        FunctionReportUtils.getInstance().reportUserEventInfo("scan_done");
        PayConfigController.getInstance().reportFunctionDefaultStyle("VipClick", "FUNCTION_IMAGE_PDF", "PREVIEW", "p1", "0");
        waitFor(() -> PayReportHandlers.REPORTS.size() == 4);

        JsonObject recovery = body("/report/function", "VipPageShow");
        assertEquals("FUNCTION_ZPHF", recovery.get("pageFunction").getAsString());
        assertEquals("from home", recovery.get("behaviorMsg").getAsString());
        assertEquals("android", recovery.get("platform").getAsString());
        JsonObject click = body("/report/function", "VipClick");
        // reportFunctionDefaultStyle fills pageStyle with "default" and puts its fourth argument
        // into pageCode.
        assertEquals("default", click.get("pageStyle").getAsString());
        assertEquals("p1", click.get("pageCode").getAsString());
        JsonObject infusion = body("/report/infusion", null);
        // The true flag is reported as infusionAction "open".
        assertEquals("open", infusion.get("infusionAction").getAsString());
        assertEquals("com.example.other", infusion.get("infusionPkg").getAsString());
        assertTrue(infusion.get("reportTime").getAsLong() > 0);
        assertEquals("scan_done", body("/report/event", null).get("eventId").getAsString());
        // A function report and an event report carry the same ncoId, so that value does not
        // depend on the kind of report.
        assertEquals(recovery.get("ncoId"), body("/report/event", null).get("ncoId"));
    }

    /**
     * Returns the first report on the path whose behavior matches, or any report on it when
     * behavior is null. It throws if none matches, and a report on the path without a behavior key
     * cannot be matched by name.
     */
    private static JsonObject body(String path, String behavior) {
        return PayReportHandlers.REPORTS.stream()
                .filter(r -> r.path().equals(path) && (behavior == null || behavior.equals(r.body().get("behavior").getAsString())))
                .findFirst().orElseThrow().body();
    }
}
