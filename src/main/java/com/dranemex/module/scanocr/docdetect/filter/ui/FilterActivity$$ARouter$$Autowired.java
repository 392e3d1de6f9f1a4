/*
 * Fills a FilterActivity's routed fields when ARouter injects into it. Four strings are copied
 * from the launching intent's extras under fixed keys, and two services are looked up by route
 * path. The activity must run this before it reads any of those fields.
 */
package com.dranemex.module.scanocr.docdetect.filter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class FilterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilterActivity substitute = (FilterActivity)target;
    // getStringExtra gives null for a missing key, and the result is assigned as is, so an absent
    // extra leaves the field null.
    substitute.fromLanguageCode = substitute.getIntent().getStringExtra("from_language_code");
    substitute.toLanguageCode = substitute.getIntent().getStringExtra("to_language_code");
    substitute.imagePath = substitute.getIntent().getStringExtra("ImageItem_path");
    substitute.pageKey = substitute.getIntent().getStringExtra("form_page_Key");
    // Each service is looked up by its route path and cast to its interface; the activity
    // null-checks both before using them.
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
