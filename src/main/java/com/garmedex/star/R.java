package com.garmedex.star;

/**
 * Resource ids of this module, one nested class per resource type.
 */
public final class R {
  private R() {
  }

  /**
   * View id constants. The private constructor keeps the class from being instantiated.
   */
  public static final class id {
      public static final int star_all_id = 2131365120;
      public static final int star_banner_image = 2131365121;
      public static final int star_data_view = 2131365122;
      public static final int star_info_other_view = 2131365123;
      public static final int star_info_view = 2131365124;
      public static final int star_main_name = 2131365125;
      public static final int star_progress_health = 2131365126;
      public static final int star_progress_love = 2131365127;
      public static final int star_progress_money = 2131365128;
      public static final int star_progress_work = 2131365129;
      public static final int star_tv_health_percent = 2131365130;
      public static final int star_tv_love_percent = 2131365131;
      public static final int star_tv_money_percent = 2131365132;
      public static final int star_tv_work_percent = 2131365133;

      private id() {
      }
  }

  /**
   * Layout resource ids. The private constructor keeps the class from being instantiated.
   */
  public static final class layout {
      public static final int star_main_fragment_item_view = 2131559168;

      private layout() {
      }
  }
}
