package com.dranemex.module.scanocr;

/**
 * Mipmap resource IDs. Type byte 0x0F, so every value starts with 0x7F0F.
 */
public final class R$mipmap {
  /**
   * 2131689473 is 0x7F0F0001: package 0x7F, type 0x0F, entry 1. Entries 5 and 6 and 20 to 46 have
   * no field here.
   */
  public static final int arms_component_logo = 2131689473;

  public static final int clean_permission23_guide_line = 2131689474;

  public static final int gank_ic_logo = 2131689475;

  public static final int gold_ic_logo = 2131689476;

  public static final int permission_close = 2131689479;

  public static final int permission_ic_launcher = 2131689480;

  public static final int permission_ic_launcher_round = 2131689481;

  public static final int permission_step01 = 2131689482;

  public static final int permission_step02 = 2131689483;

  public static final int permission_switch_on_icon = 2131689484;

  public static final int zhihu_ic_logo = 2131689519;

  private R$mipmap() {}
}
