/*
 * Reports a VIP info reply, or a failure without detail.
 */
package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

public interface VipInfoCallback {
    void updateSuccess(VipInfoList vipInfoList);

    void updateFail();
}
