/*
 * Covers shared utilities: the diagonal text watermark on a bitmap, object storage in PrefsUtil
 * through Gson, and the VIP check served through ARouter. The VIP test writes VIP beans into
 * PrefsUtil under the keys the service reads, so the check depends on that storage.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void watermarkMarksACopyAndLeavesTheSource() {
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        // Colour and size as FilterViewModel passes them.
        Bitmap marked = AddWatermarkUtil.addSingleDiagonalWatermarkText(source, "SCAN COPY", Color.argb(26, 0, 0, 0), 400 * 0.08);
        int changed = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // The source stays white everywhere, so the mark must be drawn on a copy.
                assertEquals(Color.WHITE, source.getPixel(x, y));
                if (marked.getPixel(x, y) != Color.WHITE) {
                    changed++;
                }
            }
        }
        assertTrue("marked pixels: " + changed, changed > 100);
        // The diagonal text leaves the top-left corner untouched.
        assertEquals(Color.WHITE, marked.getPixel(0, 0));
    }

    @Test
    public void storedObjectComesBackWithItsList() {
        // The VIP package list as PayConfigController caches it for failed requests.
        VipTypeList list = new Gson().fromJson(
                "{\"expand\":\"ch1\",\"data\":[{\"productId\":\"p1\",\"price\":\"9.9\"},{\"productId\":\"p2\"}]}", VipTypeList.class);
        // An unknown key gives null rather than an empty object.
        assertNull(PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class));
        PrefsUtil.getInstance().putObject("normal_vipTypeList", list);
        VipTypeList back = PrefsUtil.getInstance().getObject("normal_vipTypeList", VipTypeList.class);
        assertEquals("ch1", back.getExpand());
        assertEquals(2, back.getData().size());
        assertEquals("9.9", back.getData().get(0).getPrice());
        // A missing field, such as the second entry's price, does not stop the list from being
        // restored.
        assertEquals("p2", back.getData().get(1).getProductId());
    }

    @Test
    public void vipOnlyAfterThePayFlowStoredAPaidAnswer() {
        // Served as the screens' injectors fetch them; the gate is on and the either-or use off.
        GeneralSwitchService switches = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertTrue(switches.isOpenVip());
        assertFalse(switches.isUse_ScanFunc_Either_Or());
        VipInfoService service = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        // With no stored info the answer is not VIP.
        assertFalse(service.isVip("scan_ocr"));
        VipInfoList.VipInfoBean info = new VipInfoList.VipInfoBean();
        PrefsUtil.getInstance().putObject("key_normal_vip_info", info);
        // A stored bean with isVip left unset still counts as not VIP.
        assertFalse(service.isVip("scan_ocr"));
        // A consumable VIP counts for its own function only.
        info.setIsVip(1);
        PrefsUtil.getInstance().putObject("key_consume_vip_infopic_repair", info);
        // Consumable VIP is stored under a key ending in the function name, and the check for
        // another function does not read it.
        assertFalse(service.isVip("scan_ocr"));
        assertTrue(service.isVip("pic_repair"));
        PrefsUtil.getInstance().putObject("key_normal_vip_info", info);
        // Normal VIP info with isVip set to 1 opens scan_ocr.
        assertTrue(service.isVip("scan_ocr"));
    }
}
