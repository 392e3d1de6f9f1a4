package com.dranemex.module.picrestore;

/**
 * Resource ids of this module, one nested class per resource type.
 */
public final class R {
  private R() {
  }

  /**
   * Holds mipmap resource IDs as int constants in the Android 0xPPTTEEEE layout: package byte 0x7f,
   * type byte 0x0f shared by every entry here, then an entry index. Being static final, each value
   * is inlined where it is read, so changing one means rebuilding those callers.
   */
  public static final class mipmap {
      public static final int arms_component_logo = 0x7f0f0001;
      public static final int clean_permission23_guide_line = 0x7f0f0002;
      public static final int gank_ic_logo = 0x7f0f0003;
      public static final int gold_ic_logo = 0x7f0f0004;
      public static final int permission_close = 0x7f0f0007;
      public static final int permission_ic_launcher = 0x7f0f0008;
      public static final int permission_ic_launcher_round = 0x7f0f0009;
      public static final int permission_step01 = 0x7f0f000a;
      public static final int permission_step02 = 0x7f0f000b;
      public static final int permission_switch_on_icon = 0x7f0f000c;
      public static final int picker_arrow_down = 0x7f0f000d;
      public static final int picker_arrow_up = 0x7f0f000e;
      public static final int picker_checkbox_checked = 0x7f0f000f;
      public static final int picker_checkbox_unchecked = 0x7f0f0010;
      public static final int picker_ic_camera = 0x7f0f001b;
      public static final int picker_icon_close_black = 0x7f0f001c;
      public static final int picker_icon_fill = 0x7f0f001d;
      public static final int picker_icon_fit = 0x7f0f001e;
      public static final int picker_icon_full = 0x7f0f001f;
      public static final int picker_icon_haswhite = 0x7f0f0020;
      public static final int picker_icon_item_photo = 0x7f0f0021;
      public static final int picker_icon_unselect = 0x7f0f0022;
      public static final int picker_icon_video = 0x7f0f0023;
      public static final int picker_import_bg = 0x7f0f0024;
      public static final int picker_item_import_icon = 0x7f0f0025;
      public static final int picker_item_video = 0x7f0f0026;
      public static final int picker_item_video_mask = 0x7f0f0027;
      public static final int picker_text_indicator = 0x7f0f0028;
      public static final int picker_wechat_select = 0x7f0f0029;
      public static final int picker_wechat_unselect = 0x7f0f002a;
      public static final int pricker_drop_down_checked = 0x7f0f002b;
      public static final int video_play_small = 0x7f0f002c;
      public static final int zhihu_ic_logo = 0x7f0f002f;

      /**
       * Only holds constants, so the private constructor keeps it from being instantiated.
       */
      private mipmap() {}
  }

  /**
   * Raw resource IDs, all using type byte 0x11 under package 0x7f.
   */
  public static final class raw {
      public static final int keep = 0x7f110002;
      public static final int zeus_keep_res_live = 0x7f110005;

      private raw() {}
  }
}
