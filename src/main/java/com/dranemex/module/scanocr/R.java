package com.dranemex.module.scanocr;

/**
 * Resource IDs of the scan module, one nested class per resource type.
 */
public final class R {

  /**
   * Holds animation resource IDs as static final int constants. These are compile-time constants, so
   * javac copies each value into any class that reads it. A changed value reaches such a class only
   * after that class is recompiled too.
   */
  public static final class anim
  {
      /**
       * Values rise with the names in alphabetical order but are not contiguous. Look an ID up by
       * its field name and never compute one from another by adding an offset.
       */
      public static final int abc_fade_in = 2130771968;
      public static final int abc_fade_out = 2130771969;
      public static final int abc_grow_fade_in_from_bottom = 2130771970;
      public static final int abc_popup_enter = 2130771971;
      public static final int abc_popup_exit = 2130771972;
      public static final int abc_shrink_fade_out_from_bottom = 2130771973;
      public static final int abc_slide_in_bottom = 2130771974;
      public static final int abc_slide_in_top = 2130771975;
      public static final int abc_slide_out_bottom = 2130771976;
      public static final int abc_slide_out_top = 2130771977;
      public static final int abc_tooltip_enter = 2130771978;
      public static final int abc_tooltip_exit = 2130771979;
      public static final int anim_btn_heartbeat = 2130771980;
      public static final int animation_stay = 2130771981;
      public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;
      public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;
      public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;
      public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;
      public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;
      public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;
      public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;
      public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;
      public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;
      public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;
      public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;
      public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;
      public static final int bullet_bottom_dialog_enter = 2130771994;
      public static final int bullet_bottom_dialog_exit = 2130771995;
      public static final int cj_pay_activity_add_in_animation = 2130771996;
      public static final int cj_pay_activity_fade_in_animation = 2130771997;
      public static final int cj_pay_activity_fade_out_animation = 2130771998;
      public static final int cj_pay_activity_remove_out_animation = 2130771999;
      public static final int cj_pay_expo_easeout_interpolator = 2130772000;
      public static final int cj_pay_fragment_down_out_animation = 2130772001;
      public static final int cj_pay_fragment_up_in_animation = 2130772002;
      public static final int cj_pay_quadratic_easein_interpolator = 2130772003;
      public static final int cj_pay_slide_in_from_bottom_with_bezier = 2130772004;
      public static final int cj_pay_slide_out_to_bottom_with_bezier = 2130772005;
      public static final int cj_pay_slide_right_in = 2130772006;
      /**
       * A gap: cj_pay_slide_right_in is 2130772006 and this is 2130772009, so 2130772007 and
       * 2130772008 belong to no field in this class.
       */
      public static final int design_bottom_sheet_slide_in = 2130772009;
      public static final int design_bottom_sheet_slide_out = 2130772010;
      public static final int design_snackbar_in = 2130772011;
      public static final int design_snackbar_out = 2130772012;
      public static final int ec_alpha_in = 2130772013;
      public static final int ec_alpha_out = 2130772014;
      public static final int ec_base_enter = 2130772015;
      public static final int ec_base_exit = 2130772016;
      public static final int ec_bottom_in = 2130772017;
      public static final int ec_bottom_out = 2130772018;
      public static final int ec_commerce_activity_in = 2130772019;
      public static final int ec_commerce_activity_out = 2130772020;
      public static final int ec_commerce_pre_out = 2130772021;
      public static final int ec_pop_bottom_in = 2130772022;
      public static final int ec_pop_bottom_out = 2130772023;
      public static final int ec_pop_slide_in = 2130772024;
      public static final int ec_pop_slide_out = 2130772025;
      public static final int ec_slide_in = 2130772026;
      public static final int ec_slide_out = 2130772027;
      public static final int ec_zoom_in = 2130772028;
      public static final int ec_zoom_out = 2130772029;
      public static final int ecommerce_activity_in = 2130772030;
      public static final int ecommerce_activity_out = 2130772031;
      public static final int ecommerce_pre_out = 2130772032;
      /**
       * Another gap: ecommerce_pre_out is 2130772032 and this is 2130772035, so 2130772033 and
       * 2130772034 have no field here.
       */
      public static final int mtrl_bottom_sheet_slide_in = 2130772035;
      public static final int mtrl_bottom_sheet_slide_out = 2130772036;
      public static final int mtrl_card_lowers_interpolator = 2130772037;
      /**
       * The widest gap: mtrl_card_lowers_interpolator is 2130772037, so the eight values 2130772038
       * to 2130772045 have no field here.
       */
      public static final int public_bottom_to_center = 2130772046;
      public static final int public_center_to_bottom = 2130772047;
      public static final int public_dialog_enter = 2130772048;
      public static final int public_dialog_exit = 2130772049;
      public static final int public_no_anim = 2130772050;
      public static final int public_slide_anim_delay_180 = 2130772051;
      public static final int public_slide_in_from_right = 2130772052;
      public static final int public_slide_out_to_right = 2130772053;
      public static final int public_translate_center_to_left = 2130772054;
      public static final int public_translate_center_to_right = 2130772055;
      public static final int public_translate_left_to_center = 2130772056;
      public static final int public_translate_right_to_center = 2130772057;
      /**
       * Three values, 2130772058 to 2130772060, have no field between
       * public_translate_right_to_center and this entry.
       */
      public static final int shopping_popup_fade_in = 2130772061;
      public static final int shopping_popup_fade_out = 2130772062;
      public static final int slide_anim_delay_180 = 2130772063;
      public static final int slide_in_from_bottom = 2130772064;
      public static final int slide_in_from_right = 2130772065;
      /**
       * 2130772066 has no field here. Adding one to slide_in_from_right's 2130772065 does not give
       * this ID, which is 2130772067.
       */
      public static final int slide_right_in = 2130772067;
      public static final int slide_up = 2130772068;
      public static final int ttlive_alpha_in = 2130772069;
      public static final int ttlive_alpha_out = 2130772070;
      public static final int ttlive_dialog_popup_enter = 2130772071;
      public static final int ttlive_dialog_popup_exit = 2130772072;
      public static final int ttlive_popup_enter = 2130772073;
      public static final int ttlive_popup_exit = 2130772074;
      public static final int ttlive_slide_in_bottom = 2130772075;
      public static final int ttlive_slide_in_bottom_fast = 2130772076;
      public static final int ttlive_slide_in_bottom_normal = 2130772077;
      public static final int ttlive_slide_in_left = 2130772078;
      public static final int ttlive_slide_in_right = 2130772079;
      public static final int ttlive_slide_in_top = 2130772080;
      public static final int ttlive_slide_out_bottom = 2130772081;
      public static final int ttlive_slide_out_bottom_fast = 2130772082;
      public static final int ttlive_slide_out_bottom_normal = 2130772083;
      public static final int ttlive_slide_out_left = 2130772084;
      public static final int ttlive_slide_out_right = 2130772085;
      public static final int ttlive_slide_out_top = 2130772086;

      /**
       * The private constructor means the class can never be instantiated. Being final, it also
       * cannot be subclassed, so it only ever serves as a holder of constants.
       */
      private anim() {
      }
  }

  /**
   * Layout resource IDs for this module, one int per layout file name. Each value must match the
   * app's compiled resource table. A value changed by hand would make inflation load a different
   * layout, or throw Resources.NotFoundException when no layout has that ID. Field order follows the
   * names alphabetically, and the IDs rise in the same order. Where a name is inserted, its ID must
   * fall between its neighbours' IDs.
   */
  public static final class layout {
    /**
     * Android IDs pack package, type and entry as 0xPPTTEEEE. Here 2131558401 is 0x7F0D0001: package
     * 0x7F, type 0x0D (every layout in this class), entry 0x0001. Every value below keeps the 0x7F0D
     * prefix, so all of them lie between 2131558401 and 2131559042, the last being 0x7F0D0282.
     */
    public static final int abc_action_bar_title_item = 2131558401;

    public static final int abc_action_bar_up_container = 2131558402;

    public static final int abc_action_menu_item_layout = 2131558403;

    public static final int abc_action_menu_layout = 2131558404;

    public static final int abc_action_mode_bar = 2131558405;

    public static final int abc_action_mode_close_item_material = 2131558406;

    public static final int abc_activity_chooser_view = 2131558407;

    public static final int abc_activity_chooser_view_list_item = 2131558408;

    public static final int abc_alert_dialog_button_bar_material = 2131558409;

    public static final int abc_alert_dialog_material = 2131558410;

    public static final int abc_alert_dialog_title_material = 2131558411;

    public static final int abc_cascading_menu_item_layout = 2131558412;

    public static final int abc_dialog_title_material = 2131558413;

    public static final int abc_expanded_menu_layout = 2131558414;

    public static final int abc_list_menu_item_checkbox = 2131558415;

    public static final int abc_list_menu_item_icon = 2131558416;

    public static final int abc_list_menu_item_layout = 2131558417;

    public static final int abc_list_menu_item_radio = 2131558418;

    public static final int abc_popup_menu_header_item_layout = 2131558419;

    public static final int abc_popup_menu_item_layout = 2131558420;

    public static final int abc_screen_content_include = 2131558421;

    public static final int abc_screen_simple = 2131558422;

    public static final int abc_screen_simple_overlay_action_mode = 2131558423;

    public static final int abc_screen_toolbar = 2131558424;

    public static final int abc_search_dropdown_item_icons_2line = 2131558425;

    public static final int abc_search_view = 2131558426;

    public static final int abc_select_dialog_material = 2131558427;

    public static final int abc_tooltip = 2131558428;

    /**
     * Entry numbers are not contiguous. After 2131558429 the next listed ID is 2131558441
     * (activity_container, set in the static block), so IDs cannot be worked out by counting fields.
     */
    public static final int activity_ad_apk_permissionlist = 2131558429;

    /**
     * A blank final like this one gets its value only in the static block below, so it is not a
     * compile-time constant. Callers read it at class initialization time instead of inlining it,
     * and it cannot serve as a switch case label. The fields with an initializer are constants,
     * which the compiler copies into any class that uses them. Changing one of those takes effect in
     * a caller only once the caller is recompiled.
     */
    public static final int activity_container;

    public static final int activity_crop;

    public static final int activity_crop_image = 2131558443;

    public static final int activity_doc_detect = 2131558444;

    public static final int activity_document_tab_detail;

    public static final int activity_documtnt_detail;

    public static final int activity_endisable_service = 2131558448;

    public static final int activity_filter;

    public static final int activity_finish_page_animation = 2131558450;

    public static final int activity_finishpage_for_pic = 2131558451;

    /**
     * The numbering skips from 2131558451 to 2131558456; no field here holds the IDs in between.
     */
    public static final int activity_main = 2131558456;

    public static final int activity_new_scan;

    public static final int activity_pdf_documtnt;

    public static final int activity_scan = 2131558466;

    public static final int activity_text_ocr;

    public static final int activity_transaltion_result;

    public static final int brvah_quick_view_load_more = 2131558487;

    public static final int custom_dialog = 2131558510;

    public static final int design_bottom_navigation_item = 2131558513;

    public static final int design_bottom_sheet_dialog = 2131558514;

    public static final int design_layout_snackbar = 2131558515;

    public static final int design_layout_snackbar_include = 2131558516;

    public static final int design_layout_tab_icon = 2131558517;

    public static final int design_layout_tab_text = 2131558518;

    public static final int design_menu_item_action_area = 2131558519;

    public static final int design_navigation_item = 2131558520;

    public static final int design_navigation_item_header = 2131558521;

    public static final int design_navigation_item_separator = 2131558522;

    public static final int design_navigation_item_subheader = 2131558523;

    public static final int design_navigation_menu = 2131558524;

    public static final int design_navigation_menu_item = 2131558525;

    public static final int design_text_input_end_icon = 2131558526;

    public static final int design_text_input_start_icon = 2131558527;

    public static final int dialog_ad_stat = 2131558528;

    /**
     * Blank final; its value 2131558533 is assigned in the static block.
     */
    public static final int dialog_rename;

    public static final int dialog_watermark;

    public static final int dlg_dislike_custom = 2131558540;

    public static final int download_confirm_dialog = 2131558541;

    public static final int fragment_my_documtnt;

    public static final int hwpush_trans_activity = 2131558619;

    public static final int item_ad_permission = 2131558626;

    public static final int item_language;

    public static final int item_my_document;

    public static final int item_option;

    public static final int item_pdf_document;

    public static final int item_pick_view = 2131558652;

    public static final int item_pick_view_tag = 2131558653;

    public static final int item_row_filter;

    /**
     * This prefix group is one unbroken run, 2131558661 through 2131558808: 148 consecutive entries
     * in name order.
     */
    public static final int ksad_activity_ad_land_page = 2131558661;

    public static final int ksad_activity_ad_video_webview = 2131558662;

    public static final int ksad_activity_ad_webview = 2131558663;

    public static final int ksad_activity_apk_info_landscape = 2131558664;

    public static final int ksad_activity_feed_download = 2131558665;

    public static final int ksad_activity_fullscreen_video = 2131558666;

    public static final int ksad_activity_land_page_horizontal = 2131558667;

    public static final int ksad_activity_landpage = 2131558668;

    public static final int ksad_activity_playable = 2131558669;

    public static final int ksad_activity_reward_preview = 2131558670;

    public static final int ksad_activity_reward_video = 2131558671;

    public static final int ksad_activity_simple_ad_webview = 2131558672;

    public static final int ksad_activity_title_bar = 2131558673;

    public static final int ksad_ad_land_page_native = 2131558674;

    public static final int ksad_ad_landingpage_layout = 2131558675;

    public static final int ksad_ad_web_card_layout = 2131558676;

    public static final int ksad_app_score = 2131558677;

    public static final int ksad_author_icon = 2131558678;

    public static final int ksad_auto_close = 2131558679;

    public static final int ksad_card_tips = 2131558680;

    public static final int ksad_common_app_card = 2131558681;

    public static final int ksad_common_app_card_land = 2131558682;

    public static final int ksad_content_alliance_toast = 2131558683;

    public static final int ksad_content_alliance_toast_2 = 2131558684;

    public static final int ksad_content_alliance_toast_light = 2131558685;

    public static final int ksad_datail_webview_container = 2131558686;

    public static final int ksad_detail_webview = 2131558687;

    public static final int ksad_download_dialog_layout = 2131558688;

    public static final int ksad_download_progress_bar = 2131558689;

    public static final int ksad_download_progress_layout = 2131558690;

    public static final int ksad_draw_card_app = 2131558691;

    public static final int ksad_draw_card_h5 = 2131558692;

    public static final int ksad_draw_download_bar = 2131558693;

    public static final int ksad_draw_layout = 2131558694;

    public static final int ksad_draw_video_tailframe = 2131558695;

    public static final int ksad_endcard_close_view = 2131558696;

    public static final int ksad_feed_app_download = 2131558697;

    public static final int ksad_feed_label_dislike = 2131558698;

    public static final int ksad_feed_open_h5 = 2131558699;

    public static final int ksad_feed_shake = 2131558700;

    public static final int ksad_feed_text_above_group_image = 2131558701;

    public static final int ksad_feed_text_above_image = 2131558702;

    public static final int ksad_feed_text_above_video = 2131558703;

    public static final int ksad_feed_text_below_image = 2131558704;

    public static final int ksad_feed_text_below_video = 2131558705;

    public static final int ksad_feed_text_immerse_image = 2131558706;

    public static final int ksad_feed_text_left_image = 2131558707;

    public static final int ksad_feed_text_right_image = 2131558708;

    public static final int ksad_feed_video = 2131558709;

    public static final int ksad_feed_video_palyer_controller = 2131558710;

    public static final int ksad_feed_webview = 2131558711;

    public static final int ksad_fullscreen_detail_top_toolbar = 2131558712;

    public static final int ksad_fullscreen_end_top_toolbar = 2131558713;

    public static final int ksad_image_player_sweep = 2131558714;

    public static final int ksad_install_dialog = 2131558715;

    public static final int ksad_install_tips = 2131558716;

    public static final int ksad_install_tips_bottom = 2131558717;

    public static final int ksad_interstitial = 2131558718;

    public static final int ksad_interstitial_aggregate_manual_tips = 2131558719;

    public static final int ksad_interstitial_download = 2131558720;

    public static final int ksad_interstitial_exit_intercept_dialog = 2131558721;

    public static final int ksad_interstitial_horizontal = 2131558722;

    public static final int ksad_interstitial_left_slide_to_next = 2131558723;

    public static final int ksad_interstitial_multi_ad = 2131558724;

    public static final int ksad_interstitial_native = 2131558725;

    public static final int ksad_interstitial_native_above = 2131558726;

    public static final int ksad_interstitial_native_element = 2131558727;

    public static final int ksad_interstitial_right_slide_to_return = 2131558728;

    public static final int ksad_interstitial_toast_layout = 2131558729;

    public static final int ksad_interstitial_vertical = 2131558730;

    public static final int ksad_layout_splash_slideview = 2131558731;

    public static final int ksad_live_origin_dialog = 2131558732;

    public static final int ksad_live_subscribe_card = 2131558733;

    public static final int ksad_live_subscribe_dialog = 2131558734;

    public static final int ksad_live_subscribe_end_dialog = 2131558735;

    public static final int ksad_logo_layout = 2131558736;

    public static final int ksad_native_live_layout = 2131558737;

    public static final int ksad_native_video_layout = 2131558738;

    public static final int ksad_no_title_common_dialog_content_layout = 2131558739;

    public static final int ksad_notification_download_completed = 2131558740;

    public static final int ksad_notification_download_progress_with_control = 2131558741;

    public static final int ksad_notification_download_progress_without_control = 2131558742;

    public static final int ksad_playable_end_info = 2131558743;

    public static final int ksad_playable_pre_tips = 2131558744;

    public static final int ksad_promote_ad_click = 2131558745;

    public static final int ksad_push_ad_container = 2131558746;

    public static final int ksad_reward_actionbar_live_shop = 2131558747;

    public static final int ksad_reward_actionbar_origin_live_base = 2131558748;

    public static final int ksad_reward_apk_info_card = 2131558749;

    public static final int ksad_reward_apk_info_card_native = 2131558750;

    public static final int ksad_reward_apk_info_card_tag_item = 2131558751;

    public static final int ksad_reward_apk_info_card_tag_white_item = 2131558752;

    public static final int ksad_reward_coupon_dialog = 2131558753;

    public static final int ksad_reward_detail_top_toolbar = 2131558754;

    public static final int ksad_reward_end_top_toolbar = 2131558755;

    public static final int ksad_reward_jinniu_dialog = 2131558756;

    public static final int ksad_reward_jinniu_end = 2131558757;

    public static final int ksad_reward_live_end_page = 2131558758;

    public static final int ksad_reward_order_card = 2131558759;

    public static final int ksad_reward_order_card_coupon = 2131558760;

    public static final int ksad_reward_order_dialog = 2131558761;

    public static final int ksad_reward_order_end_dialog = 2131558762;

    public static final int ksad_reward_order_jinniu = 2131558763;

    public static final int ksad_reward_playend_native = 2131558764;

    public static final int ksad_reward_task_dialog_dash = 2131558765;

    public static final int ksad_reward_task_launch_app_dialog = 2131558766;

    public static final int ksad_reward_task_step_item_checked = 2131558767;

    public static final int ksad_reward_task_step_item_unchecked = 2131558768;

    public static final int ksad_reward_time_close_dialog = 2131558769;

    public static final int ksad_reward_video_area = 2131558770;

    public static final int ksad_shake_center = 2131558771;

    public static final int ksad_shake_tips_title = 2131558772;

    public static final int ksad_skip_view = 2131558773;

    public static final int ksad_splash_action_native = 2131558774;

    public static final int ksad_splash_bottom_view = 2131558775;

    public static final int ksad_splash_end_card_native = 2131558776;

    public static final int ksad_splash_left_top = 2131558777;

    public static final int ksad_splash_right_top = 2131558778;

    public static final int ksad_splash_rotate_layout = 2131558779;

    public static final int ksad_splash_screen_layout = 2131558780;

    public static final int ksad_splash_screen_skip_button_top_left = 2131558781;

    public static final int ksad_splash_screen_skip_button_top_right = 2131558782;

    public static final int ksad_splash_shake_layout = 2131558783;

    public static final int ksad_splash_slidelayout = 2131558784;

    public static final int ksad_split_land_page = 2131558785;

    public static final int ksad_split_mini_video = 2131558786;

    public static final int ksad_tk_page = 2131558787;

    public static final int ksad_toast_corner = 2131558788;

    public static final int ksad_video_action_bar_landscape_layout = 2131558789;

    public static final int ksad_video_action_bar_portrait_layout = 2131558790;

    public static final int ksad_video_actionbar_app_landscape = 2131558791;

    public static final int ksad_video_actionbar_app_portrait = 2131558792;

    public static final int ksad_video_actionbar_h5 = 2131558793;

    public static final int ksad_video_close_dialog = 2131558794;

    public static final int ksad_video_close_extend_dialog = 2131558795;

    public static final int ksad_video_play_bar_app_portrait_for_live = 2131558796;

    public static final int ksad_video_tf_bar_app_landscape = 2131558797;

    public static final int ksad_video_tf_bar_app_portrait_horizontal = 2131558798;

    public static final int ksad_video_tf_bar_app_portrait_vertical = 2131558799;

    public static final int ksad_video_tf_bar_h5_landscape = 2131558800;

    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 2131558801;

    public static final int ksad_video_tf_bar_h5_portrait_vertical = 2131558802;

    public static final int ksad_video_tf_view_landscape_horizontal = 2131558803;

    public static final int ksad_video_tf_view_landscape_vertical = 2131558804;

    public static final int ksad_video_tf_view_portrait_horizontal = 2131558805;

    public static final int ksad_video_tf_view_portrait_vertical = 2131558806;

    public static final int ksad_video_tk_dialog_layout = 2131558807;

    public static final int ksad_web_exit_intercept_content_layout = 2131558808;

    /**
     * Another gap, 2131558808 to 2131558815, so neighbouring fields need not differ by one.
     */
    public static final int layout_include_title_back = 2131558815;

    public static final int layout_kind_pick_view = 2131558818;

    public static final int loading_row = 2131558822;

    public static final int material_chip_input_combo = 2131558823;

    public static final int material_clock_display = 2131558824;

    public static final int material_clock_display_divider = 2131558825;

    public static final int material_clock_period_toggle = 2131558826;

    public static final int material_clock_period_toggle_land = 2131558827;

    public static final int material_clockface_textview = 2131558828;

    public static final int material_clockface_view = 2131558829;

    public static final int material_radial_view_group = 2131558830;

    public static final int material_textinput_timepicker = 2131558831;

    public static final int material_time_chip = 2131558832;

    public static final int material_time_input = 2131558833;

    public static final int material_timepicker = 2131558834;

    public static final int material_timepicker_dialog = 2131558835;

    public static final int material_timepicker_textinput_display = 2131558836;

    public static final int mobads_cutom_notification_layout = 2131558837;

    public static final int mtrl_alert_dialog = 2131558838;

    public static final int mtrl_alert_dialog_actions = 2131558839;

    public static final int mtrl_alert_dialog_title = 2131558840;

    public static final int mtrl_alert_select_dialog_item = 2131558841;

    public static final int mtrl_alert_select_dialog_multichoice = 2131558842;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131558843;

    public static final int mtrl_calendar_day = 2131558844;

    public static final int mtrl_calendar_day_of_week = 2131558845;

    public static final int mtrl_calendar_days_of_week = 2131558846;

    public static final int mtrl_calendar_horizontal = 2131558847;

    public static final int mtrl_calendar_month = 2131558848;

    public static final int mtrl_calendar_month_labeled = 2131558849;

    public static final int mtrl_calendar_month_navigation = 2131558850;

    public static final int mtrl_calendar_months = 2131558851;

    public static final int mtrl_calendar_vertical = 2131558852;

    public static final int mtrl_calendar_year = 2131558853;

    public static final int mtrl_layout_snackbar = 2131558854;

    public static final int mtrl_layout_snackbar_include = 2131558855;

    public static final int mtrl_navigation_rail_item = 2131558856;

    public static final int mtrl_picker_actions = 2131558857;

    public static final int mtrl_picker_dialog = 2131558858;

    public static final int mtrl_picker_fullscreen = 2131558859;

    public static final int mtrl_picker_header_dialog = 2131558860;

    public static final int mtrl_picker_header_fullscreen = 2131558861;

    public static final int mtrl_picker_header_selection_text = 2131558862;

    public static final int mtrl_picker_header_title_text = 2131558863;

    public static final int mtrl_picker_header_toggle = 2131558864;

    public static final int mtrl_picker_text_input_date = 2131558865;

    public static final int mtrl_picker_text_input_date_range = 2131558866;

    public static final int notification_action = 2131558871;

    public static final int notification_action_tombstone = 2131558872;

    public static final int notification_media_action = 2131558873;

    public static final int notification_media_cancel_action = 2131558874;

    public static final int notification_template_big_media = 2131558875;

    public static final int notification_template_big_media_custom = 2131558876;

    public static final int notification_template_big_media_narrow = 2131558877;

    public static final int notification_template_big_media_narrow_custom = 2131558878;

    public static final int notification_template_custom_big = 2131558879;

    public static final int notification_template_icon_group = 2131558880;

    public static final int notification_template_lines_media = 2131558881;

    public static final int notification_template_media = 2131558882;

    public static final int notification_template_media_custom = 2131558883;

    public static final int notification_template_part_chronometer = 2131558884;

    public static final int notification_template_part_time = 2131558885;

    /**
     * Blank final; its value 2131558886 sits between notification_template_part_time (2131558885)
     * and permission_activity_data_dialog (2131558887), as alphabetical order requires.
     */
    public static final int pdf_page;

    public static final int permission_activity_data_dialog = 2131558887;

    public static final int permission_activity_denied = 2131558888;

    public static final int permission_activity_mseeage_dialog = 2131558889;

    public static final int permission_activity_permission_sdk23_guide = 2131558890;

    public static final int permission_activity_repairguide_dialog = 2131558891;

    public static final int permission_activity_temp_mseeage_dialog = 2131558892;

    public static final int permission_all_file_access_dialog = 2131558893;

    public static final int permission_lock_activity_repairguide_dialog = 2131558894;

    /**
     * The largest jump in this class, 2131558894 to 2131558934. Forty entries have no field here.
     */
    public static final int public_alert_dialog = 2131558934;

    public static final int public_circle_loading = 2131558935;

    public static final int public_dialog_porgress = 2131558936;

    public static final int public_empty_data = 2131558937;

    public static final int public_free_dialog = 2131558938;

    public static final int public_include_title = 2131558939;

    public static final int public_item_common_height = 2131558940;

    public static final int public_layout_include_common_loading = 2131558941;

    public static final int public_message_dialog = 2131558942;

    public static final int public_pay_dialog = 2131558943;

    public static final int public_prompt_dialog = 2131558944;

    /**
     * The scanocr_ fields take the consecutive entries 2131558971 to 2131558975. Four of them are
     * set in the static block and only scanocr_main_rcv_itemview has an inline constant, yet the run
     * stays ascending and gap-free.
     */
    public static final int scanocr_guide_dialog;

    public static final int scanocr_main_fragment;

    public static final int scanocr_main_my_document;

    public static final int scanocr_main_rcv_itemview = 2131558974;

    public static final int scanocr_mg_master_fragment;

    public static final int select_dialog_item_material = 2131558977;

    public static final int select_dialog_multichoice_material = 2131558978;

    public static final int select_dialog_singlechoice_material = 2131558979;

    public static final int select_language_popup_window;

    public static final int support_simple_spinner_dropdown_item = 2131559006;

    public static final int test_action_chip = 2131559007;

    public static final int test_chip_zero_corner_radius = 2131559008;

    public static final int test_design_checkbox = 2131559009;

    public static final int test_design_radiobutton = 2131559010;

    public static final int test_navigation_bar_item_layout = 2131559011;

    public static final int test_reflow_chipgroup = 2131559012;

    public static final int test_toolbar = 2131559013;

    public static final int test_toolbar_custom_background = 2131559014;

    public static final int test_toolbar_elevation = 2131559015;

    public static final int test_toolbar_surface = 2131559016;

    public static final int text_view_with_line_height_from_appearance = 2131559017;

    public static final int text_view_with_line_height_from_layout = 2131559018;

    public static final int text_view_with_line_height_from_style = 2131559019;

    public static final int text_view_with_theme_line_height = 2131559020;

    public static final int text_view_without_line_height = 2131559021;

    public static final int tt_appdownloader_notification_layout = 2131559025;

    public static final int ttdownloader_activity_app_detail_info = 2131559026;

    public static final int ttdownloader_activity_app_privacy_policy = 2131559027;

    public static final int ttdownloader_dialog_appinfo = 2131559028;

    public static final int ttdownloader_dialog_select_operation = 2131559029;

    public static final int ttdownloader_item_permission = 2131559030;

    public static final int upsdk_app_dl_progress_dialog = 2131559031;

    public static final int upsdk_ota_update_view = 2131559032;

    public static final int upush_notification_banner_layout = 2131559033;

    public static final int utils_toast_view = 2131559034;

    public static final int view_app_compliance_info = 2131559036;

    public static final int view_marquee_horiz = 2131559042;

    static {
      // Every blank final above must be assigned exactly once here, or the class does not compile.
      // Nothing in the block reads a field, so the statement order has no effect on the values.
      // Statements can be reordered freely, but a duplicate assignment or a missing one is a compile
      // error. Each value must still respect the alphabetical ordering of IDs. For example,
      // activity_filter (2131558449) lies between activity_endisable_service (2131558448) and
      // activity_finish_page_animation (2131558450).
      scanocr_main_my_document = 2131558973;
      item_option = 2131558647;
      item_my_document = 2131558646;
      dialog_rename = 2131558533;
      select_language_popup_window = 2131558980;
      item_language = 2131558642;
      dialog_watermark = 2131558536;
      fragment_my_documtnt = 2131558578;
      activity_container = 2131558441;
      activity_new_scan = 2131558458;
      activity_filter = 2131558449;
      activity_documtnt_detail = 2131558446;
      activity_text_ocr = 2131558470;
      activity_transaltion_result = 2131558471;
      scanocr_mg_master_fragment = 2131558975;
      item_pdf_document = 2131558648;
      pdf_page = 2131558886;
      activity_crop = 2131558442;
      activity_pdf_documtnt = 2131558461;
      activity_document_tab_detail = 2131558445;
      scanocr_guide_dialog = 2131558971;
      scanocr_main_fragment = 2131558972;
      item_row_filter = 2131558656;
    }

    /**
     * Private and empty, so the class is never instantiated. All access goes through the static
     * fields.
     */
    private layout() {}
  }

  /**
   * Mipmap resource IDs. Type byte 0x0F, so every value starts with 0x7F0F.
   */
  public static final class mipmap {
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

    private mipmap() {}
  }

  /**
   * Raw resource IDs, type byte 0x11. 2131820546 is 0x7F110002, and entries 1 and 3 have no field.
   */
  public static final class raw {
    public static final int keep = 2131820546;

    public static final int silence = 2131820548;

    public static final int zeus_keep_res_live = 2131820549;

    private raw() {}
  }

  public static final class color {
    public static final int public_white = 2131099981;
    public static final int public_transparent_80 = 2131099980;
    public static final int public_transparent = 2131099979;
    public static final int my_documeny_select_color_EBF2FF = 2131099978;
  }

  public static final class dimen {
    public static final int public_mar_or_padding_30dp = 2131165185;
  }

  public static final class drawable {
    public static final int home_guide_image = 2131230726;
    public static final int up = 2131230725;
    public static final int switch_image_tranationed = 2131230724;
    public static final int switch_image_org = 2131230723;
    public static final int pdf_item_icon = 2131230722;
    public static final int down = 2131230721;
  }

  public static final class id {
    public static final int watermark_image = 2131365174;
    public static final int scan_anim_view = 2131365173;
    public static final int network_hint_tv = 2131365172;
    public static final int filter_title_layout = 2131365171;
    public static final int filter_image = 2131365170;
    public static final int filter_bottom_layout = 2131365169;
    public static final int filter_anim_view = 2131365168;
    public static final int crop_tools_layout = 2131365167;
    public static final int crop_title_layout = 2131365166;
    public static final int crop_tips_layout = 2131365165;
    public static final int crop_image_view = 2131365164;
    public static final int crop_bottom_layout = 2131365163;
    public static final int word_button = 2131365162;
    public static final int view_pager = 2131365161;
    public static final int translate_button = 2131365160;
    public static final int toggle_image_text = 2131365159;
    public static final int toggle_image_button = 2131365158;
    public static final int toggle_arrow = 2131365157;
    public static final int text_ocr_button = 2131365156;
    public static final int tab_layout = 2131365155;
    public static final int switch_image_button = 2131365154;
    public static final int select_all_button = 2131365153;
    public static final int result_text_view = 2131365152;
    public static final int rename_button = 2131365151;
    public static final int pdf_viewer_container = 2131365150;
    public static final int pdf_recycler_view = 2131365149;
    public static final int pdf_layout = 2131365148;
    public static final int pdf_item_name = 2131365147;
    public static final int pdf_item_check = 2131365146;
    public static final int pdf_footer = 2131365145;
    public static final int pdf_export_button = 2131365144;
    public static final int pdf_button = 2131365143;
    public static final int page_image = 2131365142;
    public static final int page_count_text = 2131365141;
    public static final int ocr_button = 2131365140;
    public static final int loading_view = 2131365139;
    public static final int image_view = 2131365138;
    public static final int image_save_button = 2131365137;
    public static final int copy_button = 2131365136;
    public static final int bottom_sheet_container = 2131365135;
    public static final int back_button = 2131365134;
    public static final int text_ocr_content = 2131364996;
    public static final int scanocr_mg_select_tv = 2131364995;
    public static final int scanocr_mg_rcv = 2131364994;
    public static final int scanocr_main_trans_tv = 2131364993;
    public static final int scanocr_main_text_tv = 2131364992;
    public static final int scanocr_main_scan_tv = 2131364991;
    public static final int scanocr_main_rcv = 2131364990;
    public static final int scanocr_main_pdf_tv = 2131364989;
    public static final int scanocr_main_paper_tv = 2131364988;
    public static final int scanocr_main_empty_tv = 2131364987;
    public static final int scanocr_main_delete_tv = 2131364986;
    public static final int scan_guide_title = 2131364985;
    public static final int scan_guide_img = 2131364984;
    public static final int scan_guide_content = 2131364983;
    public static final int scan_guide_comfirm_tv = 2131364982;
    public static final int save = 2131364981;
    public static final int root_view = 2131364980;
    public static final int public_toolbar_view = 2131364979;
    public static final int public_toolbar_title = 2131364978;
    public static final int public_toolbar_rl = 2131364977;
    public static final int pdfdetail_bartitle_tv = 2131364976;
    public static final int options_button = 2131364975;
    public static final int filter_watermark_ly = 2131364974;
    public static final int filter_toolbar_back_rlyt = 2131364973;
    public static final int filter_pdf_ly = 2131364972;
    public static final int filter_ocr_ly = 2131364971;
    public static final int filter_docx_ly = 2131364970;
    public static final int filter_bartitle_tv = 2131364969;
    public static final int filter_add_watermark_tv = 2131364968;
    public static final int et_watermark = 2131364967;
    public static final int et_rename = 2131364966;
    public static final int draft_logo_tv = 2131364965;
    public static final int document_preview_image = 2131364964;
    public static final int document_name = 2131364963;
    public static final int document_info = 2131364962;
    public static final int crop_right_ly = 2131364961;
    public static final int crop_left_ly = 2131364960;
    public static final int crop_auto_ly = 2131364959;
    public static final int crop_all_ly = 2131364958;
    public static final int crop = 2131364957;
    public static final int btn_save = 2131364956;
    public static final int btn_confirm = 2131364955;
    public static final int btn_clear = 2131364954;
  }

  public static final class string {
    public static final int save_success_msg = 2131887316;
    public static final int home_select = 2131887315;
    public static final int home_guide_content = 2131887314;
    public static final int home_cancel = 2131887313;
    public static final int save_failure_msg = 2131887312;
    public static final int pdf_page_counter = 2131887311;
    public static final int image_tranaltion_title = 2131887310;
  }

  public static final class style {
    public static final int public_dialog_inout_anim = 2131951618;
    public static final int public_Dialog_Fullscreen = 2131951617;
  }
}
