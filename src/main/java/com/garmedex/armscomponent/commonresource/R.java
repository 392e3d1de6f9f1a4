package com.garmedex.armscomponent.commonresource;

/**
 * Resource ids of this module, one nested class per resource type.
 */
public final class R {
  private R() {
  }

  /**
   * Drawable resource ids. The private constructor keeps the class from being instantiated.
   */
  public static final class drawable {
      public static final int public_default_gray_placeholder = 2131230976;

      private drawable() {
      }
  }
}
