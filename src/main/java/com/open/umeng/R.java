package com.open.umeng;

/**
 * Resource ids of this module, one nested class per resource type.
 */
public final class R {
  private R() {
  }

  /**
   * Colour resource ids. The private constructor keeps the class from being instantiated.
   */
  public static final class color {
      public static final int emui_color_gray_1 = 2131099975;
      public static final int emui_color_gray_10 = 2131099976;
      public static final int emui_color_gray_7 = 2131099977;

      private color() {
      }
  }

  /**
   * View id constants. The private constructor keeps the class from being instantiated.
   */
  public static final class id {
      public static final int enable_service_text = 2131362462;
      public static final int upush_notification_banner = 2131364953;

      private id() {
      }
  }

  /**
   * Layout resource ids. The private constructor keeps the class from being instantiated.
   */
  public static final class layout {
      public static final int activity_endisable_service = 2131558448;
      public static final int hwpush_trans_activity = 2131558619;
      public static final int upush_notification_banner_layout = 2131559033;

      private layout() {
      }
  }

  /**
   * String resource ids as constants. Each value must match the app's built resource table. The
   * private constructor keeps the class from being instantiated.
   */
  public static final class string {
      public static final int app_name = 2131886173;
      public static final int hms_apk_not_installed_hints = 2131886836;
      public static final int hms_bindfaildlg_message = 2131886837;
      public static final int hms_bindfaildlg_title = 2131886838;
      public static final int hms_confirm = 2131886839;
      public static final int hms_is_spoof = 2131886840;
      public static final int hms_push_channel = 2131886841;
      public static final int hms_spoof_hints = 2131886842;
      public static final int push_cat_body = 2131887156;
      public static final int push_cat_head = 2131887157;
      public static final int system_default_channel = 2131887309;

      private string() {
      }
  }
}
