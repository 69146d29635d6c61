/*
 * Holds a flat table of int identifiers, one public static final field per named dimension value,
 * which other code reads when it needs to refer to that dimension. The values rise by one in
 * declaration order, with jumps between name groups. For example, they go from 2131100488 to
 * 2131100499 between the last abc_ entry and the first compat_ entry. Most fields get their number
 * in the declaration, so they are compile-time constants that the compiler copies into any class
 * that reads them. Fifteen are left blank and filled in by the static block at the end, so reads
 * of those go through this class at run time and trigger its initialization.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed, and callers only ever read its static fields by
 * class name.
 */
public final class DimenIds {

    /**
     * Numbering of the abc_ group starts here at 2131100408, and each following abc_ entry is one
     * higher, whether its value is written inline or in the static block, so a name's place in
     * this run fixes its number.
     */
    public static final int abc_action_bar_content_inset_material = 2131100408;

    public static final int abc_action_bar_content_inset_with_nav = 2131100409;

    public static final int abc_action_bar_default_height_material = 2131100410;

    public static final int abc_action_bar_default_padding_end_material = 2131100411;

    public static final int abc_action_bar_default_padding_start_material = 2131100412;

    public static final int abc_action_bar_elevation_material = 2131100413;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131100414;

    public static final int abc_action_bar_overflow_padding_end_material = 2131100415;

    public static final int abc_action_bar_overflow_padding_start_material = 2131100416;

    /**
     * Blank final whose value, 2131100417, is set in the static block, keeping the run 2131100416,
     * 2131100417, 2131100418 unbroken. Because the initializer is not in the declaration, this
     * field is not a constant variable, so it cannot serve as a switch case label or annotation
     * value as the inline fields can.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100419;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131100420;

    public static final int abc_action_button_min_height_material = 2131100421;

    public static final int abc_action_button_min_width_material = 2131100422;

    public static final int abc_action_button_min_width_overflow_material = 2131100423;

    public static final int abc_alert_dialog_button_bar_height = 2131100424;

    public static final int abc_alert_dialog_button_dimen = 2131100425;

    public static final int abc_button_inset_horizontal_material = 2131100426;

    public static final int abc_button_inset_vertical_material = 2131100427;

    public static final int abc_button_padding_horizontal_material = 2131100428;

    public static final int abc_button_padding_vertical_material = 2131100429;

    /**
     * Like every blank final here, this field must be assigned exactly once in the static block.
     * Leaving out that assignment, or repeating it, is a compile error.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131100432;

    public static final int abc_control_inset_material = 2131100433;

    public static final int abc_control_padding_material = 2131100434;

    public static final int abc_dialog_corner_radius_material = 2131100435;

    public static final int abc_dialog_fixed_height_major = 2131100436;

    public static final int abc_dialog_fixed_height_minor = 2131100437;

    public static final int abc_dialog_fixed_width_major = 2131100438;

    public static final int abc_dialog_fixed_width_minor = 2131100439;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131100440;

    public static final int abc_dialog_list_padding_top_no_title = 2131100441;

    public static final int abc_dialog_min_width_major = 2131100442;

    public static final int abc_dialog_min_width_minor = 2131100443;

    public static final int abc_dialog_padding_material = 2131100444;

    public static final int abc_dialog_padding_top_material = 2131100445;

    public static final int abc_dialog_title_divider_material = 2131100446;

    public static final int abc_disabled_alpha_material_dark = 2131100447;

    public static final int abc_disabled_alpha_material_light = 2131100448;

    /**
     * Blank finals are read from this class at run time rather than copied into callers. A change
     * to their number in the static block therefore reaches other classes without recompiling
     * them, which does not hold for the inline constants.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131100451;

    public static final int abc_edit_text_inset_bottom_material = 2131100452;

    public static final int abc_edit_text_inset_horizontal_material = 2131100453;

    public static final int abc_edit_text_inset_top_material = 2131100454;

    public static final int abc_floating_window_z = 2131100455;

    public static final int abc_list_item_height_large_material = 2131100456;

    public static final int abc_list_item_height_material = 2131100457;

    public static final int abc_list_item_height_small_material = 2131100458;

    public static final int abc_list_item_padding_horizontal_material = 2131100459;

    public static final int abc_panel_menu_list_width = 2131100460;

    public static final int abc_progress_bar_height_material = 2131100461;

    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131100464;

    public static final int abc_seekbar_track_progress_height_material = 2131100465;

    public static final int abc_select_dialog_padding_start_material = 2131100466;

    /**
     * The three star sizes take 2131100467 to 2131100469 in the static block, directly before
     * abc_switch_padding at 2131100470.
     */
    public static final int abc_star_big;

    public static final int abc_star_medium;

    public static final int abc_star_small;

    public static final int abc_switch_padding = 2131100470;

    public static final int abc_text_size_body_1_material = 2131100471;

    public static final int abc_text_size_body_2_material = 2131100472;

    public static final int abc_text_size_button_material = 2131100473;

    public static final int abc_text_size_caption_material = 2131100474;

    public static final int abc_text_size_display_1_material = 2131100475;

    public static final int abc_text_size_display_2_material = 2131100476;

    public static final int abc_text_size_display_3_material = 2131100477;

    public static final int abc_text_size_display_4_material = 2131100478;

    public static final int abc_text_size_headline_material = 2131100479;

    public static final int abc_text_size_large_material = 2131100480;

    public static final int abc_text_size_medium_material = 2131100481;

    public static final int abc_text_size_menu_header_material = 2131100482;

    public static final int abc_text_size_menu_material = 2131100483;

    public static final int abc_text_size_small_material = 2131100484;

    public static final int abc_text_size_subhead_material = 2131100485;

    public static final int abc_text_size_subtitle_material_toolbar = 2131100486;

    public static final int abc_text_size_title_material = 2131100487;

    public static final int abc_text_size_title_material_toolbar = 2131100488;

    /**
     * The compat_ group starts at 2131100499 rather than 2131100489, so the ten numbers 2131100489
     * to 2131100498 are not assigned to any field in this class.
     */
    public static final int compat_button_inset_horizontal_material = 2131100499;

    public static final int compat_button_inset_vertical_material = 2131100500;

    public static final int compat_button_padding_horizontal_material = 2131100501;

    public static final int compat_button_padding_vertical_material = 2131100502;

    public static final int compat_control_corner_material = 2131100503;

    public static final int compat_notification_large_icon_max_height = 2131100504;

    public static final int compat_notification_large_icon_max_width = 2131100505;

    /**
     * A second jump, from 2131100505 to 2131100555, separates the compat_ entries from the alpha
     * entries. Within this group the numbers skip again, from 2131100556 to 2131100561.
     */
    public static final int disabled_alpha_material_dark = 2131100555;

    public static final int disabled_alpha_material_light = 2131100556;

    public static final int highlight_alpha_material_colored = 2131100561;

    public static final int highlight_alpha_material_dark = 2131100562;

    public static final int highlight_alpha_material_light = 2131100563;

    public static final int hint_alpha_material_dark = 2131100564;

    public static final int hint_alpha_material_light = 2131100565;

    public static final int hint_pressed_alpha_material_dark = 2131100566;

    public static final int hint_pressed_alpha_material_light = 2131100567;

    /**
     * The notification_ entries run without a gap from 2131100783 to 2131100797, all given inline.
     */
    public static final int notification_action_icon_size = 2131100783;

    public static final int notification_action_text_size = 2131100784;

    public static final int notification_big_circle_margin = 2131100785;

    public static final int notification_content_margin_start = 2131100786;

    public static final int notification_large_icon_height = 2131100787;

    public static final int notification_large_icon_width = 2131100788;

    public static final int notification_main_column_padding_top = 2131100789;

    public static final int notification_media_narrow_margin = 2131100790;

    public static final int notification_right_icon_size = 2131100791;

    public static final int notification_right_side_padding_top = 2131100792;

    public static final int notification_small_icon_background_padding = 2131100793;

    public static final int notification_small_icon_size_as_large = 2131100794;

    public static final int notification_subtext_size = 2131100795;

    public static final int notification_top_pad = 2131100796;

    public static final int notification_top_pad_large_text = 2131100797;

    public static final int tooltip_corner_radius = 2131100805;

    public static final int tooltip_horizontal_padding = 2131100806;

    public static final int tooltip_margin = 2131100807;

    /**
     * The tooltip fields mix inline and static-block values, but together they still cover
     * 2131100805 through 2131100812 in declaration order.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131100810;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Java runs this block once, when the class is first initialized, executing the
        // assignments in text order. Each line here gives one blank final its only value, and the
        // numbers match the gaps left between the inline fields above.
        abc_action_bar_stacked_max_height = 2131100417;
        abc_action_bar_stacked_tab_max_width = 2131100418;
        abc_cascading_menus_min_smallest_width = 2131100430;
        abc_config_prefDialogWidth = 2131100431;
        abc_dropdownitem_icon_width = 2131100449;
        abc_dropdownitem_text_padding_left = 2131100450;
        abc_search_view_preferred_height = 2131100462;
        abc_search_view_preferred_width = 2131100463;
        abc_star_big = 2131100467;
        abc_star_medium = 2131100468;
        abc_star_small = 2131100469;
        // The last four assignments fill 2131100808, 2131100809, 2131100811 and 2131100812, the
        // slots left open between the tooltip fields given inline.
        tooltip_precise_anchor_extra_offset = 2131100808;
        tooltip_precise_anchor_threshold = 2131100809;
        tooltip_y_offset_non_touch = 2131100811;
        tooltip_y_offset_touch = 2131100812;
    }
}
