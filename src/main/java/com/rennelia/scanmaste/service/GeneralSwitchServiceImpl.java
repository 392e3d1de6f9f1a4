/*
 * Answers two fixed feature switches to any caller that looks the service up through ARouter by
 * its route path. Both flags live in this one instance, so every caller of it sees the same values
 * until setSwitches replaces both together. init does nothing, so no context is needed before the
 * getters are used.
 */
package com.rennelia.scanmaste.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

/** The switches: VIP gate open, either-or use off. Nothing in the app changes them. */
@Route(path = "/vip/service/GeneralSwitchService")
public class GeneralSwitchServiceImpl implements GeneralSwitchService {
    private boolean openVip = true;
    private boolean eitherOr = false;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isOpenVip() {
        return openVip;
    }

    @Override
    public boolean isUse_ScanFunc_Either_Or() {
        return eitherOr;
    }

    /** For tests only: no start option, setting or screen calls this. */
    public void setSwitches(boolean openVip, boolean eitherOr) {
        this.openVip = openVip;
        this.eitherOr = eitherOr;
    }
}
