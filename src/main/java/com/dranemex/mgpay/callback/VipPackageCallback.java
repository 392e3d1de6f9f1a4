/*
 * Delivers the VIP package list on success; failure carries no detail.
 */
package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

public interface VipPackageCallback {
    void updateSuccess(List<VipTypeList.VipTypeBean> packages);

    void updateFail();
}
