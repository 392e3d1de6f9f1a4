/*
 * Fills the two service fields of a TranslationResultActivity by looking each one up through
 * ARouter by path; it runs when the activity calls ARouter's inject.
 */
package com.dranemex.module.scanocr.docdetect.translation.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class TranslationResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type; the two paths below must match
    // the @Autowired names on the fields.
    TranslationResultActivity substitute = (TranslationResultActivity)target;
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
