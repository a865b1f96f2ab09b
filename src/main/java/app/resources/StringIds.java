/*
 * Maps string resource names to their integer ids as public static int fields, for code that looks
 * a string up by id. Most fields are compile-time constants with literal initializers; four are
 * blank finals that the static block fills in. Values rise in the same order the names are
 * declared, with gaps between some neighbours.
 */
package app.resources;

/**
 * Helper class which contains string resource identifiers.
 */
public final class StringIds {

	/**
	 * Fields with a literal initializer are constant expressions, so javac copies the value into
	 * every class that reads them; after a value here changes, code using it must be recompiled or
	 * it keeps the old number.
	 */
	public static final int abc_action_bar_home_description = 2131886082;
	public static final int abc_action_bar_up_description = 2131886083;
	public static final int abc_action_menu_overflow_description = 2131886084;
	public static final int abc_action_mode_done = 2131886085;
	public static final int abc_activity_chooser_view_see_all = 2131886086;
	public static final int abc_activitychooserview_choose_application = 2131886087;
	public static final int abc_capital_off = 2131886088;
	public static final int abc_capital_on = 2131886089;
	public static final int abc_menu_alt_shortcut_label = 2131886090;
	public static final int abc_menu_ctrl_shortcut_label = 2131886091;
	public static final int abc_menu_delete_shortcut_label = 2131886092;
	public static final int abc_menu_enter_shortcut_label = 2131886093;
	public static final int abc_menu_function_shortcut_label = 2131886094;
	public static final int abc_menu_meta_shortcut_label = 2131886095;
	public static final int abc_menu_shift_shortcut_label = 2131886096;
	public static final int abc_menu_space_shortcut_label = 2131886097;
	public static final int abc_menu_sym_shortcut_label = 2131886098;
	public static final int abc_prepend_shortcut_label = 2131886099;
	public static final int abc_search_hint = 2131886100;
	public static final int abc_searchview_description_clear = 2131886101;
	public static final int abc_searchview_description_query = 2131886102;
	public static final int abc_searchview_description_search = 2131886103;
	public static final int abc_searchview_description_submit = 2131886104;
	public static final int abc_searchview_description_voice = 2131886105;
	public static final int abc_shareactionprovider_share_with = 2131886106;
	public static final int abc_shareactionprovider_share_with_application = 2131886107;
	public static final int abc_toolbar_collapse_description = 2131886108;
	/**
	 * Ids are not dense: animation_pulse is 2131886110 and app_name is 2131886112, so never derive
	 * one id by adding an offset to a neighbour.
	 */
	public static final int animation_loading = 2131886109;
	public static final int animation_pulse = 2131886110;
	public static final int app_name = 2131886112;
	public static final int appbar_scrolling_view_behavior = 2131886113;
	public static final int bottom_sheet_behavior = 2131886114;
	public static final int character_counter_content_description = 2131886120;
	public static final int character_counter_overflowed_content_description = 2131886121;
	public static final int character_counter_pattern = 2131886122;
	public static final int chip_text = 2131886123;
	public static final int clear_text_end_icon_content_description = 2131886129;
	/**
	 * This group runs through fifteen consecutive values, 2131886134 to 2131886148, and the next
	 * three common_ entries continue the run to 2131886151.
	 */
	public static final int common_google_play_services_enable_button = 2131886134;
	public static final int common_google_play_services_enable_text = 2131886135;
	public static final int common_google_play_services_enable_title = 2131886136;
	public static final int common_google_play_services_install_button = 2131886137;
	public static final int common_google_play_services_install_text = 2131886138;
	public static final int common_google_play_services_install_title = 2131886139;
	public static final int common_google_play_services_notification_channel_name = 2131886140;
	public static final int common_google_play_services_notification_ticker = 2131886141;
	public static final int common_google_play_services_unknown_issue = 2131886142;
	public static final int common_google_play_services_unsupported_text = 2131886143;
	public static final int common_google_play_services_update_button = 2131886144;
	public static final int common_google_play_services_update_text = 2131886145;
	public static final int common_google_play_services_update_title = 2131886146;
	public static final int common_google_play_services_updating_text = 2131886147;
	public static final int common_google_play_services_wear_update_text = 2131886148;
	public static final int common_open_on_phone = 2131886149;
	public static final int common_signin_button_text = 2131886150;
	public static final int common_signin_button_text_long = 2131886151;
	/**
	 * The dialog_ ids start at 2131886166 after a gap from 2131886151, and the seven dialog_menu_
	 * entries are consecutive from 2131886169 to 2131886175.
	 */
	public static final int dialog_app_updated_description = 2131886166;
	public static final int dialog_app_updated_starting_popup = 2131886167;
	public static final int dialog_app_updated_title = 2131886168;
	public static final int dialog_menu_change_editor = 2131886169;
	public static final int dialog_menu_privacy_policy = 2131886170;
	public static final int dialog_menu_rate_app = 2131886171;
	public static final int dialog_menu_site = 2131886172;
	public static final int dialog_menu_subscription = 2131886173;
	public static final int dialog_menu_terms_of_use = 2131886174;
	public static final int dialog_menu_title = 2131886175;
	/**
	 * Blank final with no initializer: Java requires the static block to assign it exactly once.
	 * Because it is not a constant expression, it cannot serve as a switch case label or an
	 * annotation value, and each read goes through the field at run time.
	 */
	public static final int dialog_pick_photo_title;
	public static final int dialog_save_instagram = 2131886177;
	public static final int dialog_save_on_your_phone = 2131886178;
	public static final int dialog_save_saved_message = 2131886179;
	public static final int dialog_save_share = 2131886180;
	public static final int dialog_save_title = 2131886181;
	public static final int dialog_save_twitter = 2131886182;
	public static final int dialog_whats_new_ok = 2131886184;
	public static final int dialog_whats_new_title = 2131886185;
	/**
	 * The editor_chooser_ ids step by two here, 2131886187, 2131886189 and 2131886191, before
	 * text2 follows at 2131886192.
	 */
	public static final int editor_chooser_next = 2131886187;
	public static final int editor_chooser_save = 2131886189;
	public static final int editor_chooser_text = 2131886191;
	public static final int editor_chooser_text2 = 2131886192;
	public static final int editor_save_progress_message = 2131886195;
	public static final int editor_save_progress_title = 2131886196;
	public static final int error_could_not_found_email_client = 2131886199;
	/**
	 * Also a blank final; its value, 2131886200, set in the static block, still sits between its
	 * neighbours 2131886199 and 2131886201, so declaration order stays ascending.
	 */
	public static final int error_device_hasnt_gallery;
	public static final int error_face_not_found = 2131886201;
	public static final int error_hair_not_found = 2131886202;
	public static final int error_icon_content_description = 2131886203;
	public static final int error_lips_not_found = 2131886205;
	public static final int error_skin_not_found = 2131886207;
	public static final int error_stub_btn_close = 2131886208;
	public static final int error_stub_btn_retry = 2131886209;
	public static final int error_stub_btn_try_other = 2131886210;
	public static final int exposed_dropdown_menu_content_description = 2131886211;
	public static final int fab_transformation_scrim_behavior = 2131886212;
	public static final int fab_transformation_sheet_behavior = 2131886213;
	public static final int feedback_form_email = 2131886215;
	public static final int feedback_form_subject = 2131886216;
	/**
	 * The five game_ ids are consecutive, 2131886230 to 2131886234.
	 */
	public static final int game_text = 2131886230;
	public static final int game_text1 = 2131886231;
	public static final int game_text2 = 2131886232;
	public static final int game_text_btn = 2131886233;
	public static final int game_title = 2131886234;
	public static final int hide_bottom_view_on_scroll_behavior = 2131886266;
	public static final int icon_content_description = 2131886267;
	/**
	 * Wide gaps surround this entry, with 2131886267 above and 2131886668 below, so nearby names
	 * are no guide to nearby values.
	 */
	public static final int item_view_role_description = 2131886454;
	public static final int link_privacy_policy = 2131886668;
	public static final int link_terms_of_use = 2131886669;
	public static final int link_web_site = 2131886670;
	public static final int message_subscription_already_subscribed = 2131886671;
	/**
	 * The thirty-six mtrl_ ids form one consecutive run, 2131886676 to 2131886711.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131886676;
	public static final int mtrl_chip_close_icon_content_description = 2131886677;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131886678;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131886679;
	public static final int mtrl_picker_a11y_next_month = 2131886680;
	public static final int mtrl_picker_a11y_prev_month = 2131886681;
	public static final int mtrl_picker_announce_current_selection = 2131886682;
	public static final int mtrl_picker_cancel = 2131886683;
	public static final int mtrl_picker_confirm = 2131886684;
	public static final int mtrl_picker_date_header_selected = 2131886685;
	public static final int mtrl_picker_date_header_title = 2131886686;
	public static final int mtrl_picker_date_header_unselected = 2131886687;
	public static final int mtrl_picker_day_of_week_column_header = 2131886688;
	public static final int mtrl_picker_invalid_format = 2131886689;
	public static final int mtrl_picker_invalid_format_example = 2131886690;
	public static final int mtrl_picker_invalid_format_use = 2131886691;
	public static final int mtrl_picker_invalid_range = 2131886692;
	public static final int mtrl_picker_navigate_to_year_description = 2131886693;
	public static final int mtrl_picker_out_of_range = 2131886694;
	public static final int mtrl_picker_range_header_only_end_selected = 2131886695;
	public static final int mtrl_picker_range_header_only_start_selected = 2131886696;
	public static final int mtrl_picker_range_header_selected = 2131886697;
	public static final int mtrl_picker_range_header_title = 2131886698;
	public static final int mtrl_picker_range_header_unselected = 2131886699;
	public static final int mtrl_picker_save = 2131886700;
	public static final int mtrl_picker_text_input_date_hint = 2131886701;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131886702;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131886703;
	public static final int mtrl_picker_text_input_day_abbr = 2131886704;
	public static final int mtrl_picker_text_input_month_abbr = 2131886705;
	public static final int mtrl_picker_text_input_year_abbr = 2131886706;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886707;
	public static final int mtrl_picker_toggle_to_day_selection = 2131886708;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131886709;
	public static final int mtrl_picker_toggle_to_year_selection = 2131886710;
	public static final int mtrl_slider_range_content_description = 2131886711;
	public static final int password_toggle_content_description = 2131886731;
	public static final int path_password_eye = 2131886732;
	public static final int path_password_eye_mask_strike_through = 2131886733;
	public static final int path_password_eye_mask_visible = 2131886734;
	public static final int path_password_strike_through = 2131886735;
	/**
	 * Blank final like dialog_pick_photo_title; its value 2131886737 keeps the ascending order
	 * between 2131886735 and 2131886738.
	 */
	public static final int picker_albums_count_items;
	public static final int picker_albums_title = 2131886738;
	/**
	 * Blank final set to 2131886739 in the static block, one above picker_albums_title.
	 */
	public static final int picker_all_photos_title;
	public static final int release_notes_item = 2131886744;
	public static final int search_menu_title = 2131886745;
	public static final int share_text = 2131886748;
	public static final int status_bar_notification_info_overflow = 2131886749;
	/**
	 * Last and highest id, 2131886807; a field added after it with a lower value would break the
	 * ascending order every earlier pair keeps.
	 */
	public static final int try_other_tooltip = 2131886807;

	static {
		// Runs once during class initialization, before any read of these four fields returns;
		// removing one assignment is a compile error, since a blank static final must be
		// definitely assigned. Unlike the inlined constants, reading one of these from another
		// class first initializes StringIds. For example, StringIds.picker_all_photos_title
		// triggers this block and then yields 2131886739.
		dialog_pick_photo_title = 2131886176;
		error_device_hasnt_gallery = 2131886200;
		picker_albums_count_items = 2131886737;
		picker_all_photos_title = 2131886739;
	}
}
