/*
 * Holds drawable resource identifiers as int constants, one per name, so callers can write a name
 * such as qmui_icon_chevron instead of a literal number wherever a drawable ID is expected. The
 * class has no state and no behaviour: every member is a static final int with a constant
 * initializer, and the constructor is private. Each field is a compile-time constant, so the Java
 * compiler copies its value into every class that reads it. A changed value here therefore reaches
 * other classes only after they are recompiled against this one.
 */
package com.qmuiteam.qmui.arch;

/**
 * The dollar sign is legal in a Java identifier. R$drawable is also the binary name that a nested
 * class drawable declared inside a class R would have in this package.
 */
public final class R$drawable {
    /**
     * The constructor is private and empty, so no instance can ever be made. Together with final,
     * this leaves the class as nothing more than a namespace for the constants below.
     */
    private R$drawable() {
    }

    /**
     * Every value in this class differs from every other one. Because of that, and because each is
     * a constant expression, these fields can serve as case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * The numeric suffixes are part of the names only and are not reflected in the values. The 000
     * and 015 entries hold 2131165195 and 2131165196, one apart, exactly like any other
     * neighbouring pair in this run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * The values are not contiguous. After 2131165252 the next one is 2131165255, so two numbers
     * are skipped. An ID must never be computed by adding an offset to a neighbouring field;
     * always read the field itself.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * There is another gap here: 2131165259 is followed by 2131165263, so 2131165260 to 2131165262
     * belong to none of these fields.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    public static final int avd_hide_password = 2131165269;
    public static final int avd_show_password = 2131165270;
    /**
     * The sequence jumps from 2131165270 to 2131165291. Any table or array indexed by these values
     * minus the first one would need slots for the twenty unused numbers in between.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165291;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165292;
    public static final int btn_checkbox_unchecked_mtrl = 2131165293;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165294;
    /**
     * The value 2131165295 is skipped here, one past the checkbox animation above. The radio
     * entries therefore do not start right where the checkbox entries end.
     */
    public static final int btn_radio_off_mtrl = 2131165296;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165297;
    public static final int btn_radio_on_mtrl = 2131165298;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165299;
    /**
     * The design_ entries run without a break from 2131165301 to 2131165305, which sits after the
     * unused 2131165300.
     */
    public static final int design_fab_background = 2131165301;
    public static final int design_ic_visibility = 2131165302;
    public static final int design_ic_visibility_off = 2131165303;
    public static final int design_password_eye = 2131165304;
    public static final int design_snackbar_background = 2131165305;
    /**
     * There is a large jump here, from 2131165305 to 2131165336. These four chip and circle icons
     * form their own unbroken run up to 2131165339.
     */
    public static final int ic_mtrl_checked_circle = 2131165336;
    public static final int ic_mtrl_chip_checked_black = 2131165337;
    public static final int ic_mtrl_chip_checked_circle = 2131165338;
    public static final int ic_mtrl_chip_close_circle = 2131165339;
    /**
     * The mtrl_ run starts at 2131165466, more than a hundred past the previous field. Code that
     * treats a range of these values as one group should check the bounds against actual fields
     * rather than assume density.
     */
    public static final int mtrl_dialog_background = 2131165466;
    public static final int mtrl_dropdown_arrow = 2131165467;
    public static final int mtrl_ic_arrow_drop_down = 2131165468;
    public static final int mtrl_ic_arrow_drop_up = 2131165469;
    public static final int mtrl_ic_cancel = 2131165470;
    public static final int mtrl_ic_error = 2131165471;
    /**
     * 2131165472 is not used by any field, so the popup background entries start one later than
     * the arrow and icon entries would suggest.
     */
    public static final int mtrl_popupmenu_background = 2131165473;
    public static final int mtrl_popupmenu_background_dark = 2131165474;
    public static final int mtrl_tabs_default_indicator = 2131165475;
    /**
     * From navigation_empty_icon at 2131165476 through notify_panel_notification_icon_bg at
     * 2131165488, the values increase by exactly one per line with no gaps.
     */
    public static final int navigation_empty_icon = 2131165476;
    public static final int notification_action_background = 2131165477;
    public static final int notification_bg = 2131165478;
    public static final int notification_bg_low = 2131165479;
    public static final int notification_bg_low_normal = 2131165480;
    public static final int notification_bg_low_pressed = 2131165481;
    public static final int notification_bg_normal = 2131165482;
    public static final int notification_bg_normal_pressed = 2131165483;
    public static final int notification_icon_background = 2131165484;
    public static final int notification_template_icon_bg = 2131165485;
    public static final int notification_template_icon_low_bg = 2131165486;
    public static final int notification_tile_bg = 2131165487;
    public static final int notify_panel_notification_icon_bg = 2131165488;
    /**
     * The qmui_ entries begin at 2131165493, skipping four numbers after 2131165488. They then run
     * without a break to 2131165525.
     */
    public static final int qmui_divider = 2131165493;
    public static final int qmui_divider_bottom_bitmap = 2131165494;
    public static final int qmui_divider_top_bitmap = 2131165495;
    public static final int qmui_icon_checkbox_checked = 2131165496;
    public static final int qmui_icon_checkbox_normal = 2131165497;
    public static final int qmui_icon_checkmark = 2131165498;
    public static final int qmui_icon_chevron = 2131165499;
    public static final int qmui_icon_notify_done = 2131165500;
    public static final int qmui_icon_notify_error = 2131165501;
    public static final int qmui_icon_notify_info = 2131165502;
    public static final int qmui_icon_popup_close = 2131165503;
    public static final int qmui_icon_popup_close_with_bg = 2131165504;
    public static final int qmui_icon_pull_down = 2131165505;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131165506;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131165507;
    public static final int qmui_icon_scroll_bar = 2131165508;
    public static final int qmui_icon_switch_checked = 2131165509;
    public static final int qmui_icon_switch_normal = 2131165510;
    public static final int qmui_icon_tip_new = 2131165511;
    public static final int qmui_icon_topbar_back = 2131165512;
    public static final int qmui_popup_arrow_down = 2131165513;
    public static final int qmui_popup_bg = 2131165514;
    /**
     * The qmui_s_ names and the plain qmui_switch_ names are separate fields with distinct values.
     * For example, qmui_s_switch_thumb is 2131165519 and qmui_switch_thumb is 2131165521, so they
     * must not be used interchangeably.
     */
    public static final int qmui_s_checkbox = 2131165515;
    public static final int qmui_s_icon_switch = 2131165516;
    public static final int qmui_s_list_item_bg_1 = 2131165517;
    public static final int qmui_s_list_item_bg_2 = 2131165518;
    public static final int qmui_s_switch_thumb = 2131165519;
    public static final int qmui_s_switch_track = 2131165520;
    public static final int qmui_switch_thumb = 2131165521;
    public static final int qmui_switch_thumb_checked = 2131165522;
    public static final int qmui_switch_track = 2131165523;
    public static final int qmui_switch_track_checked = 2131165524;
    public static final int qmui_tips_point = 2131165525;
    /**
     * This value jumps from 2131165525 to 2131165565. The shadow_ fields declared further down
     * fill part of that interval.
     */
    public static final int test_custom_background = 2131165565;
    public static final int tooltip_frame_dark = 2131165566;
    public static final int tooltip_frame_light = 2131165567;
    /**
     * The last four fields, 2131165536 to 2131165539, are lower than test_custom_background and
     * both tooltip frames above them. Declaration order therefore does not match value order at
     * the end of the class. Any logic that takes the fields in declaration order and assumes
     * ascending values, such as a binary search, would misplace these four.
     */
    public static final int shadow_bottom = 2131165536;
    public static final int shadow_left = 2131165537;
    public static final int shadow_right = 2131165538;
    public static final int shadow_top = 2131165539;
}
