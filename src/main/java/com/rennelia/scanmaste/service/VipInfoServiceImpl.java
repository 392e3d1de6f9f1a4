/*
 * Decides whether the user counts as VIP for one function by reading two cached VIP records from
 * preferences: a general record and one stored under a key per function name. Either record is
 * enough, and a missing record counts as unpaid.
 */
package com.rennelia.scanmaste.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

/**
 * VIP status from the VIP info the pay module stored (PayConfigController.requestVipInfo and
 * requestConsumeVipInfo): unpaid unless the pay service answered that the user paid.
 */
@Route(path = "/vip/service/VipInfoService")
public class VipInfoServiceImpl implements VipInfoService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isVip(String functionName) {
        // The per-function key is the fixed prefix with the name appended, so isVip("scan_ocr")
        // reads key_consume_vip_infoscan_ocr. The general record is checked first and, if paid,
        // skips the second read.
        return paid("key_normal_vip_info") || paid("key_consume_vip_info" + functionName);
    }

    private static boolean paid(String key) {
        VipInfoList.VipInfoBean info = PrefsUtil.getInstance().getObject(key, VipInfoList.VipInfoBean.class);
        // Only the value 1 counts as paid; 0 or any other value does not.
        return info != null && info.getIsVip() == 1;
    }
}
