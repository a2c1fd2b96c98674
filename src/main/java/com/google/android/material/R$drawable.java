/*
 * Maps drawable resource names to the integer IDs that Android APIs such as Resources.getDrawable
 * or ContextCompat.getDrawable expect, so code can write R$drawable.abc_btn_check_material instead
 * of a raw number. Most fields carry their value directly in the declaration. Eight fields are
 * declared without a value and are filled in by the static block at the end when the class is
 * initialized. In Android's resource ID layout the top byte is the package, the next byte the type
 * and the low 16 bits the entry, which is why every value here starts with 0x7f07.
 */
package com.google.android.material;

/**
 * Declared final with only static members, so it works purely as a namespace of constants and is
 * never subclassed.
 */
public final class R$drawable {
    /**
     * A static final field whose initializer is a constant expression is a compile-time constant.
     * Java copies its value into every class that reads it, so if an ID here changes, those
     * classes keep the old number until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * Worked example of the layout: 0x7f07000b splits into package 0x7f, type 0x07 and entry
     * 0x000b, which is 11.
     */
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
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * The IDs ascend but are not consecutive: 0x7f070044 is followed by 0x7f070047. An entry index
     * therefore cannot be worked out from a field's position in this list.
     */
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    public static final int avd_hide_password = 0x7f070055;
    public static final int avd_show_password = 0x7f070056;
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
    /**
     * Declared without an initializer, so this is a blank final that must be assigned exactly once
     * in the static block. It is not a compile-time constant: readers load it at run time and it
     * cannot appear as a switch case label.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 0x7f07007d;
    public static final int ic_clock_black_24dp = 0x7f0700ad;
    public static final int ic_keyboard_black_24dp = 0x7f0700ae;
    public static final int ic_mtrl_checked_circle = 0x7f0700af;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700b0;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700b1;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700b2;
    public static final int material_cursor_drawable = 0x7f070114;
    /**
     * Another blank final, set in the static block to 2131165461. That number is 0x7f070115, which
     * falls between material_cursor_drawable at 0x7f070114 and material_ic_clear_black_24dp at
     * 0x7f070116.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 0x7f070116;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070118;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070119;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07011a;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07011b;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07011c;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07011d;
    public static final int mtrl_dialog_background = 0x7f070127;
    /**
     * This field and the next two blank finals get their values from the static block. Those
     * values keep them in ascending order with the surrounding 0x7f07012x constants.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07012a;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 0x7f07012c;
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 0x7f07012e;
    public static final int mtrl_popupmenu_background_dark = 0x7f07012f;
    public static final int mtrl_tabs_default_indicator = 0x7f070130;
    /**
     * The last blank final. Its static-block value 2131165489 equals 0x7f070131, just below
     * notification_action_background at 0x7f070132.
     */
    public static final int navigation_empty_icon;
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
    public static final int test_custom_background = 0x7f07017b;
    public static final int tooltip_frame_dark = 0x7f07017c;
    public static final int tooltip_frame_light = 0x7f07017d;

    /**
     * The private constructor stops instantiation from outside the class. No instance is ever
     * needed, because every member is static.
     */
    private R$drawable() {
    }

    static {
        // The static block runs once, during class initialization, before any code can read these
        // fields through the class. Worked check: 2131165308 minus 0x7f070000 (2131165184) is 124,
        // or 0x7c. That gives 0x7f07007c, between design_ic_visibility_off at 0x7f07007b and
        // design_snackbar_background at 0x7f07007d.
        design_password_eye = 2131165308;
        material_ic_calendar_black_24dp = 2131165461;
        material_ic_edit_black_24dp = 2131165463;
        // 2131165480 minus 2131165184 is 296, or 0x128. That gives 0x7f070128, right after
        // mtrl_dialog_background at 0x7f070127. mtrl_ic_arrow_drop_down follows at 0x7f070129.
        mtrl_dropdown_arrow = 2131165480;
        mtrl_ic_arrow_drop_down = 2131165481;
        // 2131165483 is 0x7f07012b, between mtrl_ic_arrow_drop_up at 0x7f07012a and mtrl_ic_error
        // at 0x7f07012c.
        mtrl_ic_cancel = 2131165483;
        mtrl_navigation_bar_item_background = 2131165485;
        // Each of the eight blank finals is assigned exactly once in this block. Leaving one out,
        // or assigning one twice, stops the class from compiling.
        navigation_empty_icon = 2131165489;
    }
}
