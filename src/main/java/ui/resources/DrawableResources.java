/*
 * Holds a fixed table of int identifiers for drawables, one public static final field per name, so
 * other code can refer to an image by field instead of by a literal number. Nothing here computes
 * or looks anything up; other code simply reads the values. Most fields get their value where they
 * are declared and are therefore compile-time constants. Six are blank finals that the static
 * initializer at the end fills in when the class is initialized. Taken in declaration order, all
 * values strictly increase, and the six late-assigned ones fill holes between their neighbours.
 */
package ui.resources;

/**
 * The <code>DrawableResources</code> class lists all the drawable IDs
 */
public final class DrawableResources {

	// Drawables list.
	public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;
	/**
	 * Through this first run each value is one greater than the one above it, for example
	 * 2131165190 then 2131165191 here. That step of one breaks before abc_switch_thumb_material,
	 * so an ID cannot be derived by adding an offset to another one.
	 */
	public final static int abc_action_bar_item_background_material = 2131165191;
	public final static int abc_btn_borderless_material = 2131165192;
	public final static int abc_btn_check_material = 2131165193;
	public final static int abc_btn_check_material_anim = 2131165194;
	public final static int abc_btn_check_to_on_mtrl_000 = 2131165195;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;
	public final static int abc_btn_colored_material = 2131165197;
	public final static int abc_btn_default_mtrl_shape = 2131165198;
	public final static int abc_btn_radio_material = 2131165199;
	public final static int abc_btn_radio_material_anim = 2131165200;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
	public final static int abc_cab_background_internal_bg = 2131165205;
	public final static int abc_cab_background_top_material = 2131165206;
	public final static int abc_cab_background_top_mtrl_alpha = 2131165207;
	public final static int abc_control_background_material = 2131165208;
	public final static int abc_dialog_material_background = 2131165209;
	public final static int abc_edit_text_material = 2131165210;
	public final static int abc_ic_ab_back_material = 2131165211;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;
	public final static int abc_ic_clear_material = 2131165213;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
	public final static int abc_ic_go_search_api_material = 2131165215;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
	public final static int abc_ic_menu_cut_mtrl_alpha = 2131165217;
	public final static int abc_ic_menu_overflow_material = 2131165218;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
	public final static int abc_ic_menu_share_mtrl_alpha = 2131165221;
	public final static int abc_ic_search_api_material = 2131165222;
	public final static int abc_ic_voice_search_api_material = 2131165223;
	public final static int abc_item_background_holo_dark = 2131165224;
	public final static int abc_item_background_holo_light = 2131165225;
	public final static int abc_list_divider_material = 2131165226;
	public final static int abc_list_divider_mtrl_alpha = 2131165227;
	public final static int abc_list_focused_holo = 2131165228;
	public final static int abc_list_longpressed_holo = 2131165229;
	public final static int abc_list_pressed_holo_dark = 2131165230;
	public final static int abc_list_pressed_holo_light = 2131165231;
	public final static int abc_list_selector_background_transition_holo_dark = 2131165232;
	public final static int abc_list_selector_background_transition_holo_light = 2131165233;
	public final static int abc_list_selector_disabled_holo_dark = 2131165234;
	public final static int abc_list_selector_disabled_holo_light = 2131165235;
	public final static int abc_list_selector_holo_dark = 2131165236;
	public final static int abc_list_selector_holo_light = 2131165237;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
	public final static int abc_popup_background_mtrl_mult = 2131165239;
	public final static int abc_ratingbar_indicator_material = 2131165240;
	public final static int abc_ratingbar_material = 2131165241;
	public final static int abc_ratingbar_small_material = 2131165242;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131165243;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131165246;
	public final static int abc_scrubber_track_mtrl_alpha = 2131165247;
	public final static int abc_seekbar_thumb_material = 2131165248;
	public final static int abc_seekbar_tick_mark_material = 2131165249;
	public final static int abc_seekbar_track_material = 2131165250;
	public final static int abc_spinner_mtrl_am_alpha = 2131165251;
	public final static int abc_spinner_textfield_background_material = 2131165252;
	/**
	 * The numbering jumps from 2131165252 to 2131165255 here, so the two values in between are not
	 * bound to any field in this class.
	 */
	public final static int abc_switch_thumb_material = 2131165255;
	public final static int abc_switch_track_mtrl_alpha = 2131165256;
	public final static int abc_tab_indicator_material = 2131165257;
	public final static int abc_tab_indicator_mtrl_alpha = 2131165258;
	public final static int abc_text_cursor_material = 2131165259;
	/**
	 * A second jump, from 2131165259 to 2131165263, leaves three values unbound.
	 */
	public final static int abc_textfield_activated_mtrl_alpha = 2131165263;
	public final static int abc_textfield_default_mtrl_alpha = 2131165264;
	public final static int abc_textfield_search_activated_mtrl_alpha = 2131165265;
	public final static int abc_textfield_search_default_mtrl_alpha = 2131165266;
	public final static int abc_textfield_search_material = 2131165267;
	public final static int abc_vector_test = 2131165268;
	public final static int avd_hide_password = 2131165271;
	public final static int avd_show_password = 2131165272;
	public final static int btn_checkbox_checked_mtrl = 2131165277;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165278;
	public final static int btn_checkbox_unchecked_mtrl = 2131165279;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165280;
	public final static int btn_radio_off_mtrl = 2131165282;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131165283;
	public final static int btn_radio_on_mtrl = 2131165284;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131165285;
	/**
	 * The sequence skips from 2131165285 to 2131165309, which leaves 23 values between these two
	 * fields unused by this class.
	 */
	public final static int design_bottom_navigation_item_background = 2131165309;
	public final static int design_fab_background = 2131165310;
	public final static int design_ic_visibility = 2131165311;
	public final static int design_ic_visibility_off = 2131165312;
	/**
	 * Declared without a value, so this is a blank final and not a constant expression. It cannot
	 * appear as a switch case label or an annotation argument, and other classes read it at run
	 * time instead of having the number inlined. The static block gives it 2131165313, which sits
	 * between 2131165312 above and 2131165314 below.
	 */
	public final static int design_password_eye;
	public final static int design_snackbar_background = 2131165314;
	/**
	 * After design_snackbar_background the numbers jump from 2131165314 to 2131165336, skipping 21
	 * values.
	 */
	public final static int ic_clock_black_24dp = 2131165336;
	public final static int ic_keyboard_black_24dp = 2131165343;
	public final static int ic_mtrl_checked_circle = 2131165347;
	public final static int ic_mtrl_chip_checked_black = 2131165348;
	public final static int ic_mtrl_chip_checked_circle = 2131165349;
	public final static int ic_mtrl_chip_close_circle = 2131165350;
	/**
	 * Another jump, from 2131165350 to 2131165377, leaves 26 values unbound between the chip icons
	 * and this field.
	 */
	public final static int material_cursor_drawable = 2131165377;
	/**
	 * Another blank final, assigned 2131165378 in the static block. That value falls between the
	 * 2131165377 above and the 2131165379 below.
	 */
	public final static int material_ic_calendar_black_24dp;
	public final static int material_ic_clear_black_24dp = 2131165379;
	/**
	 * This blank final gets 2131165380 from the static block, which keeps the order 2131165379,
	 * 2131165380, 2131165381 with its neighbours.
	 */
	public final static int material_ic_edit_black_24dp;
	public final static int material_ic_keyboard_arrow_left_black_24dp = 2131165381;
	public final static int material_ic_keyboard_arrow_next_black_24dp = 2131165382;
	public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131165383;
	public final static int material_ic_keyboard_arrow_right_black_24dp = 2131165384;
	public final static int material_ic_menu_arrow_down_black_24dp = 2131165385;
	public final static int material_ic_menu_arrow_up_black_24dp = 2131165386;
	public final static int mtrl_dialog_background = 2131165388;
	/**
	 * This blank final is later set to 2131165389, one above mtrl_dialog_background and one below
	 * mtrl_ic_arrow_drop_down.
	 */
	public final static int mtrl_dropdown_arrow;
	public final static int mtrl_ic_arrow_drop_down = 2131165390;
	public final static int mtrl_ic_arrow_drop_up = 2131165391;
	/**
	 * This blank final is later set to 2131165392, filling the slot between 2131165391 and
	 * 2131165393.
	 */
	public final static int mtrl_ic_cancel;
	public final static int mtrl_ic_error = 2131165393;
	public final static int mtrl_popupmenu_background = 2131165394;
	public final static int mtrl_popupmenu_background_dark = 2131165395;
	public final static int mtrl_tabs_default_indicator = 2131165396;
	/**
	 * This blank final is later set to 2131165398. It follows 2131165396, so 2131165397 is not
	 * bound to any field here.
	 */
	public final static int navigation_empty_icon;
	public final static int notification_action_background = 2131165399;
	public final static int notification_bg = 2131165400;
	public final static int notification_bg_low = 2131165401;
	public final static int notification_bg_low_normal = 2131165402;
	public final static int notification_bg_low_pressed = 2131165403;
	public final static int notification_bg_normal = 2131165404;
	public final static int notification_bg_normal_pressed = 2131165405;
	public final static int notification_icon_background = 2131165406;
	public final static int notification_template_icon_bg = 2131165407;
	public final static int notification_template_icon_low_bg = 2131165408;
	public final static int notification_tile_bg = 2131165409;
	public final static int notify_panel_notification_icon_bg = 2131165410;
	/**
	 * The numbers jump from 2131165410 to 2131165428, skipping 17 values. The next field then
	 * skips 2131165429.
	 */
	public final static int test_custom_background = 2131165428;
	public final static int tooltip_frame_dark = 2131165430;
	public final static int tooltip_frame_light = 2131165431;

	static {
		// Java requires each blank static final above to be assigned exactly once in a static
		// initializer. Dropping one of these lines, or assigning a field twice, is a compile
		// error. Any field added without an initializer must get its assignment here too.
		design_password_eye = 2131165313;
		material_ic_calendar_black_24dp = 2131165378;
		material_ic_edit_black_24dp = 2131165380;
		mtrl_dropdown_arrow = 2131165389;
		mtrl_ic_cancel = 2131165392;
		// The block runs once, when the class is first initialized. After it completes, all six
		// fields hold these values and cannot be changed.
		navigation_empty_icon = 2131165398;
	}
}
