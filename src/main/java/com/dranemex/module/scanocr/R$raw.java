package com.dranemex.module.scanocr;

/**
 * Raw resource IDs, type byte 0x11. 2131820546 is 0x7F110002, and entries 1 and 3 have no field.
 */
public final class R$raw {
  public static final int keep = 2131820546;

  public static final int silence = 2131820548;

  public static final int zeus_keep_res_live = 2131820549;

  private R$raw() {}
}
