package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

public interface ImageTranslationCallback {
    void updateSuccess(VipInfoList vipInfoList);

    void updateFail();
}
