/*
 * Holds named int constants for drawable resources, one public static final field per resource,
 * with a private constructor so the type only serves as a namespace for these values. Every value
 * shares the 0x7f07 high half and the values rise strictly in declaration order, so no two fields
 * share an id. Callers read the fields directly. Nothing here holds state, needs setup, or depends
 * on call order.
 */
package com.qmuiteam.qmui.arch;

/**
 * Final with a private constructor, so it can neither be subclassed nor instantiated. The only way
 * to use it is to read its static fields.
 */
public final class R$drawable {
  /**
   * Each field below has a constant initializer, so it is a compile-time constant in Java.
   * Referencing classes get the literal value copied in at their own compile time. If a value here
   * changes, those classes keep the old number until they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * Because these are compile-time constants, they can serve as case labels in a switch over a
   * drawable id. Two labels can never collide, since every value in this class is distinct.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  /**
   * The first 63 fields, from 0x7f070006 here back up to the top, form an unbroken run with each
   * value exactly one above the previous. The run ends at this field, 0x7f070044.
   */
  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  /**
   * The next value jumps from 0x7f070044 to 0x7f070047, so ids are not contiguous across the
   * class. Code must not derive one drawable's id by adding an offset to a neighbour's; read the
   * named field instead.
   */
  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  /**
   * Another jump occurs here, from 0x7f07004b to 0x7f07004f. Ascending order still holds, but the
   * step between adjacent fields is not always one.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  public static final int abc_vector_test = 0x7f070054;

  public static final int avd_hide_password = 0x7f070055;

  public static final int avd_show_password = 0x7f070056;

  /**
   * Ordering follows the field names alphabetically as well as numerically. For example,
   * avd_show_password at 0x7f070056 is followed by btn_checkbox_checked_mtrl at 0x7f07006c, a step
   * of 0x16.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07006c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07006e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006f;

  public static final int btn_radio_off_mtrl = 0x7f070072;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070073;

  public static final int btn_radio_on_mtrl = 0x7f070074;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070075;

  public static final int design_fab_background = 0x7f070079;

  public static final int design_ic_visibility = 0x7f07007a;

  public static final int design_ic_visibility_off = 0x7f07007b;

  public static final int design_password_eye = 0x7f07007c;

  public static final int design_snackbar_background = 0x7f07007d;

  /**
   * The step widens further here, from 0x7f07007d to 0x7f0700af. Any lookup that assumes a dense
   * range between the first and last id would land on values no field in this class holds.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0700af;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700b0;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b1;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b2;

  /**
   * Values pass 0x7f0700ff and continue at 0x7f070127, still inside the 0x7f07 high half.
   * Comparisons should treat them as plain ints rather than as bytes.
   */
  public static final int mtrl_dialog_background = 0x7f070127;

  public static final int mtrl_dropdown_arrow = 0x7f070128;

  public static final int mtrl_ic_arrow_drop_down = 0x7f070129;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07012a;

  public static final int mtrl_ic_cancel = 0x7f07012b;

  public static final int mtrl_ic_error = 0x7f07012c;

  /**
   * This run skips 0x7f07012d between mtrl_ic_error and this field. It then stays contiguous
   * through notify_panel_notification_icon_bg at 0x7f07013d.
   */
  public static final int mtrl_popupmenu_background = 0x7f07012e;

  public static final int mtrl_popupmenu_background_dark = 0x7f07012f;

  public static final int mtrl_tabs_default_indicator = 0x7f070130;

  public static final int navigation_empty_icon = 0x7f070131;

  public static final int notification_action_background = 0x7f070132;

  public static final int notification_bg = 0x7f070133;

  public static final int notification_bg_low = 0x7f070134;

  public static final int notification_bg_low_normal = 0x7f070135;

  public static final int notification_bg_low_pressed = 0x7f070136;

  public static final int notification_bg_normal = 0x7f070137;

  public static final int notification_bg_normal_pressed = 0x7f070138;

  public static final int notification_icon_background = 0x7f070139;

  public static final int notification_template_icon_bg = 0x7f07013a;

  public static final int notification_template_icon_low_bg = 0x7f07013b;

  public static final int notification_tile_bg = 0x7f07013c;

  public static final int notify_panel_notification_icon_bg = 0x7f07013d;

  /**
   * The fields from here through qmui_tips_point form one contiguous run, 0x7f070142 to
   * 0x7f070162. That is 33 values for the 33 fields in between.
   */
  public static final int qmui_divider = 0x7f070142;

  public static final int qmui_divider_bottom_bitmap = 0x7f070143;

  public static final int qmui_divider_top_bitmap = 0x7f070144;

  public static final int qmui_icon_checkbox_checked = 0x7f070145;

  public static final int qmui_icon_checkbox_normal = 0x7f070146;

  public static final int qmui_icon_checkmark = 0x7f070147;

  public static final int qmui_icon_chevron = 0x7f070148;

  public static final int qmui_icon_notify_done = 0x7f070149;

  public static final int qmui_icon_notify_error = 0x7f07014a;

  public static final int qmui_icon_notify_info = 0x7f07014b;

  public static final int qmui_icon_popup_close = 0x7f07014c;

  public static final int qmui_icon_popup_close_with_bg = 0x7f07014d;

  public static final int qmui_icon_pull_down = 0x7f07014e;

  public static final int qmui_icon_quick_action_more_arrow_left = 0x7f07014f;

  public static final int qmui_icon_quick_action_more_arrow_right = 0x7f070150;

  public static final int qmui_icon_scroll_bar = 0x7f070151;

  public static final int qmui_icon_switch_checked = 0x7f070152;

  public static final int qmui_icon_switch_normal = 0x7f070153;

  public static final int qmui_icon_tip_new = 0x7f070154;

  public static final int qmui_icon_topbar_back = 0x7f070155;

  public static final int qmui_popup_arrow_down = 0x7f070156;

  public static final int qmui_popup_bg = 0x7f070157;

  public static final int qmui_s_checkbox = 0x7f070158;

  public static final int qmui_s_icon_switch = 0x7f070159;

  public static final int qmui_s_list_item_bg_1 = 0x7f07015a;

  public static final int qmui_s_list_item_bg_2 = 0x7f07015b;

  public static final int qmui_s_switch_thumb = 0x7f07015c;

  public static final int qmui_s_switch_track = 0x7f07015d;

  public static final int qmui_switch_thumb = 0x7f07015e;

  public static final int qmui_switch_thumb_checked = 0x7f07015f;

  public static final int qmui_switch_track = 0x7f070160;

  public static final int qmui_switch_track_checked = 0x7f070161;

  public static final int qmui_tips_point = 0x7f070162;

  /**
   * The four shadow fields are consecutive, 0x7f070169 to 0x7f07016c, in bottom, left, right, top
   * order. That is alphabetical, not a geometric sequence, so code must not step through them as
   * an ordered set of edges.
   */
  public static final int shadow_bottom = 0x7f070169;

  public static final int shadow_left = 0x7f07016a;

  public static final int shadow_right = 0x7f07016b;

  public static final int shadow_top = 0x7f07016c;

  /**
   * The last three fields resume at 0x7f07017b after a gap. tooltip_frame_light at 0x7f07017d is
   * the largest value in the class, and abc_ab_share_pack_mtrl_alpha at 0x7f070006 is the
   * smallest.
   */
  public static final int test_custom_background = 0x7f07017b;

  public static final int tooltip_frame_dark = 0x7f07017c;

  public static final int tooltip_frame_light = 0x7f07017d;

  /**
   * The empty private constructor replaces Java's implicit public one. Without it, other classes
   * could create useless instances of this holder.
   */
  private R$drawable() {
  }
}
