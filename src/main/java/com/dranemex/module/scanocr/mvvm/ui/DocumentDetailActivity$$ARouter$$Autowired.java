package com.dranemex.module.scanocr.mvvm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

public class DocumentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DocumentDetailActivity substitute = (DocumentDetailActivity)target;
    // pageKey is null when the extra is absent, and handleIntent allows for that. The services
    // are looked up by route path, and the click handlers accept null for either.
    substitute.pageKey = substitute.getIntent().getStringExtra("form_page_Key");
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
