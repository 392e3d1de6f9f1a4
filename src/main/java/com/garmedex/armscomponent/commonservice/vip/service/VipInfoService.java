package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The user's VIP status, served at /vip/service/VipInfoService. */
public interface VipInfoService extends IProvider {
    /** Whether the user has paid VIP for the function (normal VIP, or the function's consumable VIP). */
    boolean isVip(String functionName);
}
