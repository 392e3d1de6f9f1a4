package com.garmedex.armscomponent.commonservice.generalswitch.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's feature switches, served at /vip/service/GeneralSwitchService. */
public interface GeneralSwitchService extends IProvider {
    /** Whether VIP-only functions are gated for non-VIP users. */
    boolean isOpenVip();

    /** Whether a non-VIP user may use one scan function or the other instead of paying. */
    boolean isUse_ScanFunc_Either_Or();
}
