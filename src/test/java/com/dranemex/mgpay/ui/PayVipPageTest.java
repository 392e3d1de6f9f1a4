/*
 * Exercises the VIP purchase page end to end against a local service: listing packages (falling
 * back to a cached list when the server fails), paying by each type, and the Alipay agreement
 * flow. Each test starts a fresh server, points RetrofitUrlManager at it and clears REPORTS. The
 * @After method resets the paid flag, so a test that turns it on does not leak into the next. VIP
 * state is read back through the ARouter-registered VipInfoService.
 */
package com.dranemex.mgpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.JsonObject;
import com.rennelia.scanmaste.R;
import com.sun.net.httpserver.HttpHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import example.service.PayReportHandlers;
import example.service.ServiceServer;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

@RunWith(RobolectricTestRunner.class)
public class PayVipPageTest {
    private ServiceServer server;

    @Before
    public void startServer() {
        server = ServiceServer.start();
        System.setProperty(RetrofitUrlManager.SERVER_PROPERTY, server.url());
        PayReportHandlers.REPORTS.clear();
    }

    @After
    public void unpaid() {
        PayReportHandlers.setPaid(false);
    }

    /**
     * Filters posted bodies by behavior and skips bodies that have none, so each match keeps its
     * posting order.
     */
    public static List<JsonObject> reports(String behavior) {
        return PayReportHandlers.REPORTS.stream().map(PayReportHandlers.Report::body)
                .filter(b -> b.has("behavior") && behavior.equals(b.get("behavior").getAsString()))
                .collect(Collectors.toList());
    }

    static VipInfoService vip() {
        // Looks up VipInfoServiceImpl by its route path, so isVip reads the preference records the
        // pay flow wrote.
        return (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    }

    /** The page as FilterActivity's gate opens it, once its package list has arrived. */
    private EasypayVipNormalActivity openPage() {
        // The extras stand for what the gate passes; pageScene and toType reappear in the fail
        // reports as pageScene and pageCode.
        Intent intent = new Intent(CommonApplication.getAppContext(), EasypayVipNormalActivity.class)
                .putExtra("uMengStr", "ScanOcr")
                .putExtra("pageFunction", "FUNCTION_DOCUMENT_SCANNING")
                .putExtra("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                .putExtra("pageStyle", "default")
                .putExtra("toType", "vip_pop_comefrom_func_ocr")
                .putExtra("showVideoAds", true);
        EasypayVipNormalActivity page = Robolectric.buildActivity(EasypayVipNormalActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.vip_package_list);
        // The package list loads asynchronously; three rows means the server's answer, or the
        // cached one, has been shown.
        waitFor(() -> list.getCount() == 3);
        return page;
    }

    /**
     * Checks the package row, then taps the pay-type button, then the pay button, in the order a
     * user would.
     */
    private void pay(Activity page, int packageIndex, int payTypeId) {
        ((ListView) page.findViewById(R.id.vip_package_list)).setItemChecked(packageIndex, true);
        page.findViewById(payTypeId).performClick();
        page.findViewById(R.id.vip_pay).performClick();
    }

    @Test
    public void listsThePackagesAndTheCachedListWhenTheServerFails() {
        ListView list = openPage().findViewById(R.id.vip_package_list);
        // The first package is checked by default, and row 1 is the yearly package.
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals("VIP 1 year ¥98.00", list.getItemAtPosition(1));

        // handle returns the route it replaced, so the finally block can restore it for later
        // tests. The second page must fall back to the list kept from the first load.
        HttpHandler packages = server.handle("/vip/packages", ex -> ex.sendResponseHeaders(500, -1));
        try {
            assertEquals("VIP monthly renewal ¥15.00", openPage().<ListView>findViewById(R.id.vip_package_list).getItemAtPosition(2));
        } finally {
            server.handle("/vip/packages", packages);
        }
    }

    @Test
    public void payingByEachTypeEndsUnpaidWithAFailReportCarryingTheOrder() {
        EasypayVipNormalActivity page = openPage();
        int[] types = {R.id.vip_pay_wechat, R.id.vip_pay_alipay, R.id.vip_pay_huawei};
        // Each pass adds one fail report, so the count expected after pass i is i + 1 and get(i)
        // is that pass's report.
        for (int i = 0; i < types.length; i++) {
            pay(page, 0, types[i]);
            int count = i + 1;
            waitFor(() -> reports("VipPayFail").size() == count);
            JsonObject report = reports("VipPayFail").get(i);
            // Order numbers are MG followed by digits.
            assertTrue(report.get("orderNo").getAsString().matches("MG\\d+"));
            assertEquals("FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF", report.get("pageScene").getAsString());
            assertEquals("vip_pop_comefrom_func_ocr", report.get("pageCode").getAsString());
            // WeChat and Alipay end cancelled (2); Huawei's purchase intent fails with its status (0).
            assertEquals(i < 2 ? "2" : "0", report.get("payStatus").getAsString());
        }
        // The Huawei report's failReason begins with the status code of the failed purchase
        // intent.
        assertTrue(reports("VipPayFail").get(2).get("failReason").getAsString().startsWith("60000"));
        assertTrue(reports("VipPaySuccess").isEmpty());
        assertFalse(page.isFinishing());
        // After all three failures the page stays open and no VIP record grants scan_ocr.
        assertFalse(vip().isVip("scan_ocr"));
    }

    @Test
    public void anAgreementOrderGoesToSigningAndOnlyAPaidAnswerStoresVip() {
        EasypayVipNormalActivity page = openPage();
        // Package 2 is the monthly renewal. With Alipay, the page starts an alipays URI whose
        // orderStr begins with the order number, and no fail report is posted.
        pay(page, 2, R.id.vip_pay_alipay);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sign = shadowOf(page).getNextStartedActivity();
        assertEquals("alipays", sign.getData().getScheme());
        assertTrue(sign.getData().getQueryParameter("orderStr").startsWith("out_trade_no=MG"));
        assertTrue(reports("VipPayFail").isEmpty());
        // Even while unpaid, the flow stores a general VIP record; isVip still says no because
        // that record's isVip is not 1.
        waitFor(() -> PrefsUtil.getInstance().getString("key_normal_vip_info", null) != null);
        assertFalse(vip().isVip("scan_ocr"));
        assertFalse(page.isFinishing());

        // With the server answering paid, the second attempt finishes the page with RESULT_OK, and
        // the stored record now grants VIP.
        PayReportHandlers.setPaid(true);
        pay(page, 2, R.id.vip_pay_alipay);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(vip().isVip("scan_ocr"));
    }
}
