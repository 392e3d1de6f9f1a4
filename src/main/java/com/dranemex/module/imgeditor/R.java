package com.dranemex.module.imgeditor;

import androidx.annotation.AnimRes;

/**
 * Resource ids of this module, one nested class per resource type.
 */
public final class R {
  private R() {
  }

  /**
   * Holds the animation resource IDs for this module. The initialized fields are compile-time
   * constants, so code compiled against them keeps the old number after a value here changes, until
   * that code is rebuilt.
   */
  public static final class anim {
      /**
       * Each ID packs package, type and entry. 2130771968 is 0x7F010000, which is package 0x7F, type
       * 0x01 and entry 0. abc_fade_out at 2130771969 is entry 1. Every field in this class shares
       * the 0x7F01 prefix.
       */
      @AnimRes
      public static final int abc_fade_in = 2130771968;
      @AnimRes
      public static final int abc_fade_out = 2130771969;
      @AnimRes
      public static final int abc_grow_fade_in_from_bottom = 2130771970;
      @AnimRes
      public static final int abc_popup_enter = 2130771971;
      @AnimRes
      public static final int abc_popup_exit = 2130771972;
      @AnimRes
      public static final int abc_shrink_fade_out_from_bottom = 2130771973;
      @AnimRes
      public static final int abc_slide_in_bottom = 2130771974;
      @AnimRes
      public static final int abc_slide_in_top = 2130771975;
      @AnimRes
      public static final int abc_slide_out_bottom = 2130771976;
      @AnimRes
      public static final int abc_slide_out_top = 2130771977;
      @AnimRes
      public static final int abc_tooltip_enter = 2130771978;
      @AnimRes
      public static final int abc_tooltip_exit = 2130771979;
      @AnimRes
      public static final int anim_btn_heartbeat = 2130771980;
      @AnimRes
      public static final int animation_stay = 2130771981;
      @AnimRes
      public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;
      @AnimRes
      public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;
      @AnimRes
      public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;
      @AnimRes
      public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;
      @AnimRes
      public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;
      @AnimRes
      public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;
      @AnimRes
      public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;
      @AnimRes
      public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;
      @AnimRes
      public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;
      @AnimRes
      public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;
      @AnimRes
      public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;
      @AnimRes
      public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;
      @AnimRes
      public static final int bullet_bottom_dialog_enter = 2130771994;
      @AnimRes
      public static final int bullet_bottom_dialog_exit = 2130771995;
      @AnimRes
      public static final int cj_pay_activity_add_in_animation = 2130771996;
      @AnimRes
      public static final int cj_pay_activity_fade_in_animation = 2130771997;
      @AnimRes
      public static final int cj_pay_activity_fade_out_animation = 2130771998;
      @AnimRes
      public static final int cj_pay_activity_remove_out_animation = 2130771999;
      @AnimRes
      public static final int cj_pay_expo_easeout_interpolator = 2130772000;
      @AnimRes
      public static final int cj_pay_fragment_down_out_animation = 2130772001;
      @AnimRes
      public static final int cj_pay_fragment_up_in_animation = 2130772002;
      @AnimRes
      public static final int cj_pay_quadratic_easein_interpolator = 2130772003;
      @AnimRes
      public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772004;
      @AnimRes
      public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772005;
      @AnimRes
      public static final int cj_pay_slide_right_in = 2130772006;
      /**
       * The numbering jumps here from 2130772006 to 2130772009. Values are not contiguous, so an ID
       * must never be computed from a neighbouring field's value.
       */
      @AnimRes
      public static final int design_bottom_sheet_slide_in = 2130772009;
      @AnimRes
      public static final int design_bottom_sheet_slide_out = 2130772010;
      @AnimRes
      public static final int design_snackbar_in = 2130772011;
      @AnimRes
      public static final int design_snackbar_out = 2130772012;
      @AnimRes
      public static final int ec_alpha_in = 2130772013;
      @AnimRes
      public static final int ec_alpha_out = 2130772014;
      @AnimRes
      public static final int ec_base_enter = 2130772015;
      @AnimRes
      public static final int ec_base_exit = 2130772016;
      @AnimRes
      public static final int ec_bottom_in = 2130772017;
      @AnimRes
      public static final int ec_bottom_out = 2130772018;
      @AnimRes
      public static final int ec_commerce_activity_in = 2130772019;
      @AnimRes
      public static final int ec_commerce_activity_out = 2130772020;
      @AnimRes
      public static final int ec_commerce_pre_out = 2130772021;
      @AnimRes
      public static final int ec_pop_bottom_in = 2130772022;
      @AnimRes
      public static final int ec_pop_bottom_out = 2130772023;
      @AnimRes
      public static final int ec_pop_slide_in = 2130772024;
      @AnimRes
      public static final int ec_pop_slide_out = 2130772025;
      @AnimRes
      public static final int ec_slide_in = 2130772026;
      @AnimRes
      public static final int ec_slide_out = 2130772027;
      @AnimRes
      public static final int ec_zoom_in = 2130772028;
      @AnimRes
      public static final int ec_zoom_out = 2130772029;
      @AnimRes
      public static final int ecommerce_activity_in = 2130772030;
      @AnimRes
      public static final int ecommerce_activity_out = 2130772031;
      @AnimRes
      public static final int ecommerce_pre_out = 2130772032;
      @AnimRes
      public static final int mtrl_bottom_sheet_slide_in = 2130772035;
      @AnimRes
      public static final int mtrl_bottom_sheet_slide_out = 2130772036;
      @AnimRes
      public static final int mtrl_card_lowers_interpolator = 2130772037;
      @AnimRes
      public static final int picker_anim_in = 2130772038;
      @AnimRes
      public static final int picker_anim_up = 2130772039;
      /**
       * Declared without a value, it gets its number from the static block below. Callers therefore
       * read it at run time instead of having the number copied into their own code, as happens with
       * the initialized fields.
       */
      @AnimRes
      public static final int picker_fade_in;
      @AnimRes
      public static final int picker_fade_out;
      @AnimRes
      public static final int picker_hide2bottom = 2130772042;
      @AnimRes
      public static final int picker_show2bottom = 2130772043;
      @AnimRes
      public static final int picker_top_in;
      @AnimRes
      public static final int picker_top_out;
      @AnimRes
      public static final int public_bottom_to_center = 2130772046;
      @AnimRes
      public static final int public_center_to_bottom = 2130772047;
      @AnimRes
      public static final int public_dialog_enter = 2130772048;
      @AnimRes
      public static final int public_dialog_exit = 2130772049;
      @AnimRes
      public static final int public_no_anim = 2130772050;
      @AnimRes
      public static final int public_slide_anim_delay_180 = 2130772051;
      @AnimRes
      public static final int public_slide_in_from_right = 2130772052;
      @AnimRes
      public static final int public_slide_out_to_right = 2130772053;
      @AnimRes
      public static final int public_translate_center_to_left = 2130772054;
      @AnimRes
      public static final int public_translate_center_to_right = 2130772055;
      @AnimRes
      public static final int public_translate_left_to_center = 2130772056;
      @AnimRes
      public static final int public_translate_right_to_center = 2130772057;
      @AnimRes
      public static final int shopping_popup_fade_in = 2130772061;
      @AnimRes
      public static final int shopping_popup_fade_out = 2130772062;
      @AnimRes
      public static final int slide_anim_delay_180 = 2130772063;
      @AnimRes
      public static final int slide_in_from_bottom = 2130772064;
      @AnimRes
      public static final int slide_in_from_right = 2130772065;
      @AnimRes
      public static final int slide_right_in = 2130772067;
      @AnimRes
      public static final int slide_up = 2130772068;
      @AnimRes
      public static final int ttlive_alpha_in = 2130772069;
      @AnimRes
      public static final int ttlive_alpha_out = 2130772070;
      @AnimRes
      public static final int ttlive_dialog_popup_enter = 2130772071;
      @AnimRes
      public static final int ttlive_dialog_popup_exit = 2130772072;
      @AnimRes
      public static final int ttlive_popup_enter = 2130772073;
      @AnimRes
      public static final int ttlive_popup_exit = 2130772074;
      @AnimRes
      public static final int ttlive_slide_in_bottom = 2130772075;
      @AnimRes
      public static final int ttlive_slide_in_bottom_fast = 2130772076;
      @AnimRes
      public static final int ttlive_slide_in_bottom_normal = 2130772077;
      @AnimRes
      public static final int ttlive_slide_in_left = 2130772078;
      @AnimRes
      public static final int ttlive_slide_in_right = 2130772079;
      @AnimRes
      public static final int ttlive_slide_in_top = 2130772080;
      @AnimRes
      public static final int ttlive_slide_out_bottom = 2130772081;
      @AnimRes
      public static final int ttlive_slide_out_bottom_fast = 2130772082;
      @AnimRes
      public static final int ttlive_slide_out_bottom_normal = 2130772083;
      @AnimRes
      public static final int ttlive_slide_out_left = 2130772084;
      @AnimRes
      public static final int ttlive_slide_out_right = 2130772085;
      @AnimRes
      public static final int ttlive_slide_out_top = 2130772086;

      // Assigned at class initialization, so these are not compile-time constants.
      static {
          // Java requires every blank static final to be assigned exactly once in this block, so
          // dropping or repeating one of these lines fails compilation. The values fit the
          // surrounding order: 2130772040 comes right after picker_anim_up at 2130772039.
          picker_fade_in = 2130772040;
          picker_fade_out = 2130772041;
          picker_top_in = 2130772044;
          picker_top_out = 2130772045;
      }

      /**
       * Private, so this holder of IDs is never instantiated.
       */
      private anim() {
      }
  }
}
