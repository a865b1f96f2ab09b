/*
 * Maps each string-resource name to a fixed int identifier, and holds nothing else: there are no
 * methods and no instance state, so callers only read the static fields. Most fields get their
 * value in their declaration. Five are declared blank and filled once by the static block at the
 * end, which runs during class initialization before any of them can be read. If those five are
 * placed at their declaration slots, the values rise strictly from top to bottom, so no two fields
 * share a value and each number maps back to exactly one name. The sequence has gaps, so
 * neighbouring fields are not always one apart.
 */
package app.registry2;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every field is static.
 */
public final class StringResources {
    /**
     * The lowest value in the class. Values with an initializer here are compile-time constants,
     * so javac copies each value into the code that reads it. Changing one of these literals only
     * reaches callers once they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131886082;

    /**
     * Exactly one above the field before it (2131886082 + 1 = 2131886083). Adjacent fields are one
     * apart in places like this, but that does not hold everywhere.
     */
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

    /**
     * The shortcut-label fields from 2131886090 through 2131886099 form an unbroken run of ten
     * consecutive values. Nothing here relies on that, and it holds only because each literal was
     * written so.
     */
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

    public static final int animation_loading = 2131886109;

    /**
     * The next field, app_name, is 2131886112, so 2131886111 belongs to no field here. Worked
     * example: animation_pulse + 1 = 2131886111 matches no name, so an identifier cannot be found
     * by adding an offset to a neighbour.
     */
    public static final int animation_pulse = 2131886110;

    /**
     * A constant like the others, so a read of app_name compiles to the literal 2131886112 rather
     * than to a field access. It can therefore serve as a case label in a switch.
     */
    public static final int app_name = 2131886112;

    public static final int appbar_scrolling_view_behavior = 2131886113;

    public static final int bottom_sheet_behavior = 2131886114;

    /**
     * The four btn_ fields hold 2131886115 to 2131886118 with no gap. The next field then jumps to
     * 2131886120, skipping 2131886119.
     */
    public static final int btn_continue = 2131886115;

    public static final int btn_restore_purchases = 2131886116;

    public static final int btn_retry = 2131886117;

    public static final int btn_try_now = 2131886118;

    public static final int character_counter_content_description = 2131886120;

    public static final int character_counter_overflowed_content_description = 2131886121;

    public static final int character_counter_pattern = 2131886122;

    public static final int chip_text = 2131886123;

    public static final int choose_layer = 2131886124;

    public static final int choose_layer_text1 = 2131886125;

    public static final int choose_layer_text2 = 2131886126;

    public static final int choose_layer_text3 = 2131886127;

    public static final int choose_layer_text4 = 2131886128;

    public static final int clear_text_end_icon_content_description = 2131886129;

    /**
     * Picks up at 2131886131 after clear_text_end_icon_content_description at 2131886129, so
     * 2131886130 is unassigned here.
     */
    public static final int com_mixpanel_android_close = 2131886131;

    public static final int com_mixpanel_android_done = 2131886132;

    public static final int com_mixpanel_android_notification_image = 2131886133;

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

    public static final int crop_image_activity_no_permissions = 2131886152;

    public static final int crop_image_activity_title = 2131886153;

    public static final int crop_image_menu_crop = 2131886154;

    public static final int crop_image_menu_flip = 2131886155;

    public static final int crop_image_menu_flip_horizontally = 2131886156;

    public static final int crop_image_menu_flip_vertically = 2131886157;

    public static final int crop_image_menu_rotate_left = 2131886158;

    public static final int crop_image_menu_rotate_right = 2131886159;

    /**
     * Declared without a value. The static block assigns 2131886164, which lies between
     * crop_image_menu_rotate_right (2131886159) and description_editor_download (2131886165), so
     * the rising order still holds. Because the field is not a compile-time constant, readers
     * fetch it at run time, which first triggers class initialization. It cannot be used as a
     * switch case label.
     */
    public static final int demo_project_text;

    /**
     * Unlike the blank field above, this one is a constant. Callers of the two may compile
     * differently even though both are public static final int.
     */
    public static final int description_editor_download = 2131886165;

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
     * A second blank final. The static block assigns 2131886176, which sits between
     * dialog_menu_title (2131886175) and dialog_save_instagram (2131886177), filling that slot
     * exactly.
     */
    public static final int dialog_pick_photo_title;

    public static final int dialog_save_instagram = 2131886177;

    public static final int dialog_save_on_your_phone = 2131886178;

    public static final int dialog_save_saved_message = 2131886179;

    public static final int dialog_save_share = 2131886180;

    public static final int dialog_save_title = 2131886181;

    public static final int dialog_save_twitter = 2131886182;

    /**
     * Jumps from dialog_save_twitter at 2131886182 to 2131886184, leaving 2131886183 without a
     * field.
     */
    public static final int dialog_whats_new_ok = 2131886184;

    public static final int dialog_whats_new_title = 2131886185;

    public static final int editor_chooser_beauty = 2131886186;

    public static final int editor_chooser_next = 2131886187;

    public static final int editor_chooser_profi = 2131886188;

    public static final int editor_chooser_save = 2131886189;

    public static final int editor_chooser_sub_text = 2131886190;

    public static final int editor_chooser_text = 2131886191;

    public static final int editor_chooser_text2 = 2131886192;

    public static final int editor_migration_progress_message = 2131886193;

    public static final int editor_migration_progress_title = 2131886194;

    public static final int editor_save_progress_message = 2131886195;

    public static final int editor_save_progress_title = 2131886196;

    public static final int editor_save_project_progress_message = 2131886197;

    public static final int editor_save_project_progress_title = 2131886198;

    /**
     * The error_ fields run unbroken from 2131886199 to 2131886210. Each is a plain int with no
     * link to its neighbours beyond the literal written.
     */
    public static final int error_could_not_found_email_client = 2131886199;

    public static final int error_device_hasnt_gallery = 2131886200;

    public static final int error_face_not_found = 2131886201;

    public static final int error_hair_not_found = 2131886202;

    public static final int error_icon_content_description = 2131886203;

    public static final int error_layers_limit = 2131886204;

    public static final int error_lips_not_found = 2131886205;

    public static final int error_network_check_internet_connection = 2131886206;

    public static final int error_skin_not_found = 2131886207;

    public static final int error_stub_btn_close = 2131886208;

    public static final int error_stub_btn_retry = 2131886209;

    public static final int error_stub_btn_try_other = 2131886210;

    public static final int exposed_dropdown_menu_content_description = 2131886211;

    public static final int fab_transformation_scrim_behavior = 2131886212;

    public static final int fab_transformation_sheet_behavior = 2131886213;

    public static final int fcm_fallback_notification_channel_label = 2131886214;

    public static final int feedback_form_email = 2131886215;

    public static final int feedback_form_subject = 2131886216;

    /**
     * Jumps from feedback_form_subject at 2131886216 to 2131886218, skipping 2131886217.
     */
    public static final int font_example_text = 2131886218;

    public static final int font_text = 2131886219;

    public static final int fun_feature_is_coming_soon = 2131886220;

    public static final int fun_title_blur_background = 2131886221;

    public static final int fun_title_change_skin_tone = 2131886222;

    public static final int fun_title_filters_and_textures = 2131886223;

    public static final int fun_title_recolor_lips = 2131886224;

    public static final int fun_title_resize_eyes_and_lips = 2131886225;

    public static final int fun_title_retouch_face = 2131886226;

    public static final int fun_title_whiten_teeth = 2131886227;

    /**
     * Together with the next field, a blank final assigned in the static block: this one gets
     * 2131886228 and the next 2131886229. Java requires each blank static final to be assigned
     * exactly once in an initializer, so removing either assignment, or adding a second one, fails
     * compilation.
     */
    public static final int gallery_delete_progress_message;

    public static final int gallery_delete_progress_title;

    public static final int game_text = 2131886230;

    public static final int game_text1 = 2131886231;

    public static final int game_text2 = 2131886232;

    public static final int game_text_btn = 2131886233;

    public static final int game_title = 2131886234;

    /**
     * Values jump from game_title at 2131886234 to 2131886240, so five values (2131886235 to
     * 2131886239) have no field here.
     */
    public static final int guide_background_text = 2131886240;

    public static final int guide_background_title = 2131886241;

    public static final int guide_blemish_fix_title = 2131886242;

    public static final int guide_blemish_text = 2131886243;

    public static final int guide_blemish_title = 2131886244;

    public static final int guide_check_it_out = 2131886245;

    public static final int guide_curves_text = 2131886246;

    public static final int guide_curves_title = 2131886247;

    public static final int guide_double_exp_text = 2131886248;

    public static final int guide_double_exp_title = 2131886249;

    public static final int guide_eyes_title = 2131886250;

    public static final int guide_face_title = 2131886251;

    public static final int guide_hair_text = 2131886252;

    public static final int guide_hair_title = 2131886253;

    public static final int guide_lips_title = 2131886254;

    public static final int guide_nose_title = 2131886255;

    public static final int guide_reshape_text = 2131886256;

    public static final int guide_reshape_title = 2131886257;

    public static final int guide_share_it = 2131886258;

    public static final int guide_share_main_title = 2131886259;

    public static final int guide_share_text = 2131886260;

    public static final int guide_share_title = 2131886261;

    public static final int guide_start_now = 2131886262;

    public static final int guide_tutorial_text = 2131886263;

    public static final int guide_tutorial_title = 2131886264;

    public static final int guide_use_slider = 2131886265;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886266;

    public static final int icon_content_description = 2131886267;

    public static final int image_layer = 2131886268;

    public static final int intercom_access_background_location_message = 2131886269;

    public static final int intercom_access_background_location_title = 2131886270;

    public static final int intercom_access_photos = 2131886271;

    public static final int intercom_active_15m_ago = 2131886272;

    public static final int intercom_active_day_ago = 2131886273;

    public static final int intercom_active_hour_ago = 2131886274;

    public static final int intercom_active_minute_ago = 2131886275;

    public static final int intercom_active_state = 2131886276;

    public static final int intercom_active_week_ago = 2131886277;

    public static final int intercom_allow_access = 2131886278;

    public static final int intercom_allow_storage_access = 2131886279;

    public static final int intercom_also_in_this_conversation = 2131886280;

    public static final int intercom_android_activated_message = 2131886281;

    public static final int intercom_app_settings = 2131886282;

    public static final int intercom_article_load_error = 2131886283;

    public static final int intercom_article_question = 2131886284;

    public static final int intercom_article_response = 2131886285;

    public static final int intercom_ask_a_question = 2131886286;

    public static final int intercom_asked_about = 2131886287;

    public static final int intercom_attribute_collector_negative = 2131886288;

    public static final int intercom_attribute_collector_positive = 2131886289;

    public static final int intercom_away_state = 2131886290;

    public static final int intercom_bot = 2131886291;

    public static final int intercom_cancel = 2131886292;

    public static final int intercom_choose_one = 2131886293;

    public static final int intercom_choose_the_date = 2131886294;

    public static final int intercom_close = 2131886295;

    public static final int intercom_composer_send = 2131886296;

    public static final int intercom_composer_send_button_content_description = 2131886297;

    public static final int intercom_composer_tap_to_send = 2131886298;

    public static final int intercom_congratulations = 2131886299;

    public static final int intercom_connected = 2131886300;

    public static final int intercom_continue_the_conversation = 2131886301;

    public static final int intercom_conversation_card_office_hours_header = 2131886302;

    public static final int intercom_conversation_card_reply_time_header = 2131886303;

    public static final int intercom_conversation_has_ended = 2131886304;

    public static final int intercom_conversations = 2131886305;

    public static final int intercom_conversations_with_app = 2131886306;

    public static final int intercom_copied_to_clipboard = 2131886307;

    public static final int intercom_couldnt_complete_action = 2131886308;

    public static final int intercom_couldnt_load_apps = 2131886309;

    public static final int intercom_couldnt_load_content = 2131886310;

    public static final int intercom_couldnt_load_messenger = 2131886311;

    public static final int intercom_delivered = 2131886312;

    public static final int intercom_dismiss = 2131886313;

    public static final int intercom_empty_conversations = 2131886314;

    public static final int intercom_error_loading_conversation = 2131886315;

    /**
     * These fields are ordered by the text of their suffix, not its numeric size, and the values
     * rise with declaration order. So _1200 (2131886317) is one higher than _10800 (2131886316),
     * although 1200 is smaller than 10800. Sorting by these ids does not sort by the number in the
     * name.
     */
    public static final int intercom_expected_response_delay_10800 = 2131886316;

    public static final int intercom_expected_response_delay_1200 = 2131886317;

    public static final int intercom_expected_response_delay_14400 = 2131886318;

    public static final int intercom_expected_response_delay_172800 = 2131886319;

    public static final int intercom_expected_response_delay_1800 = 2131886320;

    public static final int intercom_expected_response_delay_18000 = 2131886321;

    public static final int intercom_expected_response_delay_21600 = 2131886322;

    /**
     * Same effect as above: _300 holds 2131886323, above _21600 at 2131886322, because "3" sorts
     * after "2" as text.
     */
    public static final int intercom_expected_response_delay_300 = 2131886323;

    public static final int intercom_expected_response_delay_3600 = 2131886324;

    public static final int intercom_expected_response_delay_600 = 2131886325;

    public static final int intercom_expected_response_delay_604800 = 2131886326;

    public static final int intercom_expected_response_delay_7200 = 2131886327;

    public static final int intercom_expected_response_delay_86400 = 2131886328;

    public static final int intercom_facebook_like = 2131886329;

    public static final int intercom_failed_delivery = 2131886330;

    public static final int intercom_failed_to_load_conversation = 2131886331;

    public static final int intercom_failed_to_send = 2131886332;

    public static final int intercom_file_access_failed = 2131886333;

    public static final int intercom_file_too_big = 2131886334;

    /**
     * An int field like every other here, holding 2131886335 between two neighbours one apart on
     * each side. Nothing in this class distinguishes it from the display-text entries around it.
     */
    public static final int intercom_gcm_sender_id = 2131886335;

    public static final int intercom_gif_attribution = 2131886336;

    public static final int intercom_gifs_load_error = 2131886337;

    public static final int intercom_give_it_another_try = 2131886338;

    public static final int intercom_go_to_device_settings = 2131886339;

    public static final int intercom_help_center = 2131886340;

    public static final int intercom_how_can_we_help = 2131886341;

    public static final int intercom_image_attached = 2131886342;

    public static final int intercom_inbox_error_state_title = 2131886343;

    public static final int intercom_message_failed_try_again = 2131886344;

    public static final int intercom_message_seen = 2131886345;

    public static final int intercom_message_state_sending = 2131886346;

    public static final int intercom_message_unseen = 2131886347;

    public static final int intercom_name_and_1_other = 2131886348;

    public static final int intercom_name_and_x_others = 2131886349;

    public static final int intercom_new_conversation = 2131886350;

    public static final int intercom_new_message = 2131886351;

    public static final int intercom_new_messages = 2131886352;

    public static final int intercom_new_notifications = 2131886353;

    public static final int intercom_no_conversations = 2131886354;

    public static final int intercom_no_gifs_found = 2131886355;

    public static final int intercom_no_gifs_matching_query = 2131886356;

    public static final int intercom_no_messages_from_the_team = 2131886357;

    public static final int intercom_no_network_connection = 2131886358;

    public static final int intercom_no_photos = 2131886359;

    public static final int intercom_no_photos_on_device = 2131886360;

    public static final int intercom_not_now = 2131886361;

    public static final int intercom_nothing_to_see_here_yet = 2131886362;

    public static final int intercom_notification_channel_actions_description = 2131886363;

    public static final int intercom_notification_channel_actions_title = 2131886364;

    public static final int intercom_notification_channel_chat_replies_description = 2131886365;

    public static final int intercom_notification_channel_chat_replies_title = 2131886366;

    public static final int intercom_notification_channel_new_chats_description = 2131886367;

    public static final int intercom_notification_channel_new_chats_title = 2131886368;

    public static final int intercom_number_is_incorrect = 2131886369;

    public static final int intercom_one_new_message = 2131886370;

    public static final int intercom_page_not_found = 2131886371;

    public static final int intercom_permission_denied = 2131886372;

    public static final int intercom_photo_access_denied = 2131886373;

    public static final int intercom_plus_x_more = 2131886374;

    public static final int intercom_profile_location = 2131886375;

    public static final int intercom_rate_your_conversation = 2131886376;

    public static final int intercom_reload = 2131886377;

    public static final int intercom_reply = 2131886378;

    public static final int intercom_reply_from_admin = 2131886379;

    public static final int intercom_reply_to_conversation = 2131886380;

    public static final int intercom_retry = 2131886381;

    public static final int intercom_search_gif = 2131886382;

    public static final int intercom_see_all = 2131886383;

    public static final int intercom_see_all_conversations = 2131886384;

    public static final int intercom_see_past_conversations = 2131886385;

    public static final int intercom_see_previous_conversations = 2131886386;

    public static final int intercom_send = 2131886387;

    public static final int intercom_send_us_a_message = 2131886388;

    public static final int intercom_something_went_wrong_try_again = 2131886389;

    public static final int intercom_start_a_conversation = 2131886390;

    public static final int intercom_start_another_conversation = 2131886391;

    public static final int intercom_start_conversation = 2131886392;

    public static final int intercom_storage_access_request = 2131886393;

    public static final int intercom_string_is_incorrect = 2131886394;

    public static final int intercom_submit = 2131886395;

    public static final int intercom_tap_to_send_image = 2131886396;

    public static final int intercom_team_name_custom_response_delay_2 = 2131886397;

    public static final int intercom_team_name_proactive_expected_response_delay_one_business_day = 2131886398;

    public static final int intercom_team_name_proactive_expected_response_delay_two_business_days = 2131886399;

    public static final int intercom_teammate_from_company = 2131886400;

    public static final int intercom_tell_us_more = 2131886401;

    public static final int intercom_tell_us_what_you_need = 2131886402;

    public static final int intercom_thanks_custom_response_delay_one_business_day = 2131886403;

    public static final int intercom_thanks_custom_response_delay_two_business_days = 2131886404;

    public static final int intercom_thanks_for_letting_us_know = 2131886405;

    public static final int intercom_thanks_proactive_expected_response_delay_unknown = 2131886406;

    public static final int intercom_that_country_code_doesnt_look_quite_right = 2131886407;

    public static final int intercom_that_email_address_doesnt_look_quite_right = 2131886408;

    public static final int intercom_that_number_doesnt_look_quite_right = 2131886409;

    public static final int intercom_that_number_has_too_many_digits = 2131886410;

    public static final int intercom_that_number_is_missing_a_few_digits = 2131886411;

    public static final int intercom_that_number_needs_a_prefix = 2131886412;

    public static final int intercom_the_team_typically_replies_in_hours = 2131886413;

    public static final int intercom_the_team_typically_replies_in_one_business_day = 2131886414;

    public static final int intercom_the_team_typically_replies_in_two_business_days = 2131886415;

    public static final int intercom_time_day_ago = 2131886416;

    public static final int intercom_time_future_1h = 2131886417;

    public static final int intercom_time_future_2h = 2131886418;

    public static final int intercom_time_future_30m = 2131886419;

    public static final int intercom_time_future_3h = 2131886420;

    /**
     * The seven day_ fields hold the consecutive values 2131886421 through 2131886427, in the same
     * order as their 0 to 6 suffixes. This run matches the suffix order, unlike the delay fields
     * above.
     */
    public static final int intercom_time_future_day_0 = 2131886421;

    public static final int intercom_time_future_day_1 = 2131886422;

    public static final int intercom_time_future_day_2 = 2131886423;

    public static final int intercom_time_future_day_3 = 2131886424;

    public static final int intercom_time_future_day_4 = 2131886425;

    public static final int intercom_time_future_day_5 = 2131886426;

    public static final int intercom_time_future_day_6 = 2131886427;

    public static final int intercom_time_future_later_today = 2131886428;

    public static final int intercom_time_future_next_week = 2131886429;

    public static final int intercom_time_future_tomorrow = 2131886430;

    public static final int intercom_time_hour_ago = 2131886431;

    public static final int intercom_time_just_now = 2131886432;

    public static final int intercom_time_minute_ago = 2131886433;

    public static final int intercom_time_week_ago = 2131886434;

    public static final int intercom_time_yesterday = 2131886435;

    public static final int intercom_try_again = 2131886436;

    public static final int intercom_try_again_minute = 2131886437;

    public static final int intercom_twitter_follow = 2131886438;

    public static final int intercom_two_business_days = 2131886439;

    public static final int intercom_type_a_number = 2131886440;

    public static final int intercom_typically_replies_in_one_business_day = 2131886441;

    public static final int intercom_typically_replies_in_two_business_days = 2131886442;

    public static final int intercom_upfront_collection_form_close_out = 2131886443;

    public static final int intercom_upfront_collection_form_introduction = 2131886444;

    public static final int intercom_upfront_collection_form_submission_confirmation = 2131886445;

    public static final int intercom_upfront_collection_form_subtitle = 2131886446;

    public static final int intercom_upfront_collection_form_subtitle_submitted = 2131886447;

    public static final int intercom_upfront_collection_form_title = 2131886448;

    public static final int intercom_upfront_collection_form_title_submitted = 2131886449;

    public static final int intercom_we_run_on_intercom = 2131886450;

    public static final int intercom_you = 2131886451;

    public static final int intercom_you_rated_the_conversation = 2131886452;

    public static final int intercom_your_conversations = 2131886453;

    public static final int item_view_role_description = 2131886454;

    /**
     * Values jump from item_view_role_description at 2131886454 to 2131886461, so the six values
     * 2131886455 to 2131886460 have no field here.
     */
    public static final int label_add_tool_back = 2131886461;

    public static final int label_add_tool_border = 2131886462;

    public static final int label_add_tool_broken_glass = 2131886463;

    public static final int label_add_tool_brush_arrow_btn = 2131886464;

    public static final int label_add_tool_brush_btn = 2131886465;

    public static final int label_add_tool_brush_light_btn = 2131886466;

    public static final int label_add_tool_brush_marker_btn = 2131886467;

    public static final int label_add_tool_by_gallery_button = 2131886468;

    public static final int label_add_tool_by_photo_blur_button = 2131886469;

    public static final int label_add_tool_by_photo_button = 2131886470;

    public static final int label_add_tool_change_back = 2131886471;

    public static final int label_add_tool_collage = 2131886472;

    /**
     * The collage aspect-ratio fields are ordered by name text, so _9_16 (2131886476) comes after
     * _3_4 (2131886475) and before _cover (2131886477).
     */
    public static final int label_add_tool_collage_aspect_ratio_1_1 = 2131886473;

    public static final int label_add_tool_collage_aspect_ratio_3_2 = 2131886474;

    public static final int label_add_tool_collage_aspect_ratio_3_4 = 2131886475;

    public static final int label_add_tool_collage_aspect_ratio_9_16 = 2131886476;

    public static final int label_add_tool_collage_aspect_ratio_cover = 2131886477;

    public static final int label_add_tool_collage_aspect_ratio_cover_tw = 2131886478;

    public static final int label_add_tool_collage_aspect_ratio_portrait = 2131886479;

    public static final int label_add_tool_collage_aspect_ratio_post_fb = 2131886480;

    public static final int label_add_tool_collage_aspect_ratio_post_pint = 2131886481;

    public static final int label_add_tool_collage_aspect_ratio_post_tw = 2131886482;

    public static final int label_add_tool_collage_aspect_ratio_story = 2131886483;

    public static final int label_add_tool_collage_aspect_ratio_youtube = 2131886484;

    public static final int label_add_tool_collage_format_five = 2131886485;

    public static final int label_add_tool_collage_format_four = 2131886486;

    public static final int label_add_tool_collage_format_six = 2131886487;

    public static final int label_add_tool_collage_format_three = 2131886488;

    public static final int label_add_tool_collage_format_two = 2131886489;

    public static final int label_add_tool_color_button = 2131886490;

    public static final int label_add_tool_double_exposure = 2131886491;

    public static final int label_add_tool_drawing = 2131886492;

    public static final int label_add_tool_drawing_magic = 2131886493;

    public static final int label_add_tool_format = 2131886494;

    public static final int label_add_tool_from_gallery = 2131886495;

    public static final int label_add_tool_gallery = 2131886496;

    public static final int label_add_tool_photo_button = 2131886497;

    public static final int label_add_tool_remove_back = 2131886498;

    public static final int label_add_tool_stickers = 2131886499;

    public static final int label_add_tool_text = 2131886500;

    public static final int label_add_tool_texture = 2131886501;

    public static final int label_add_tool_texture_button = 2131886502;

    public static final int label_beauty_header_beauty_tools = 2131886503;

    public static final int label_beauty_tool_blemish_fix = 2131886504;

    public static final int label_beauty_tool_bloat = 2131886505;

    public static final int label_beauty_tool_brows = 2131886506;

    public static final int label_beauty_tool_brows_contrast = 2131886507;

    public static final int label_beauty_tool_brows_lift = 2131886508;

    public static final int label_beauty_tool_brows_raise = 2131886509;

    public static final int label_beauty_tool_brows_shape = 2131886510;

    public static final int label_beauty_tool_brows_thick = 2131886511;

    public static final int label_beauty_tool_brows_tilt = 2131886512;

    public static final int label_beauty_tool_details = 2131886513;

    public static final int label_beauty_tool_eye_contrast = 2131886514;

    public static final int label_beauty_tool_eye_height = 2131886515;

    public static final int label_beauty_tool_eye_resize = 2131886516;

    public static final int label_beauty_tool_eye_size = 2131886517;

    public static final int label_beauty_tool_eye_tilt = 2131886518;

    public static final int label_beauty_tool_eye_translate_x = 2131886519;

    public static final int label_beauty_tool_eye_translate_y = 2131886520;

    public static final int label_beauty_tool_eye_width = 2131886521;

    public static final int label_beauty_tool_face_chin = 2131886522;

    public static final int label_beauty_tool_face_forehead = 2131886523;

    public static final int label_beauty_tool_face_resize = 2131886524;

    public static final int label_beauty_tool_face_thin = 2131886525;

    public static final int label_beauty_tool_face_width = 2131886526;

    public static final int label_beauty_tool_form = 2131886527;

    public static final int label_beauty_tool_hair = 2131886528;

    public static final int label_beauty_tool_height = 2131886529;

    public static final int label_beauty_tool_height_horizontal = 2131886530;

    public static final int label_beauty_tool_height_vertical = 2131886531;

    public static final int label_beauty_tool_intensity = 2131886532;

    public static final int label_beauty_tool_jaw_resize = 2131886533;

    public static final int label_beauty_tool_lips = 2131886534;

    public static final int label_beauty_tool_lips_height = 2131886535;

    public static final int label_beauty_tool_lips_resize = 2131886536;

    public static final int label_beauty_tool_lips_size = 2131886537;

    public static final int label_beauty_tool_lips_width = 2131886538;

    public static final int label_beauty_tool_nose_narrowly = 2131886539;

    public static final int label_beauty_tool_nose_raise = 2131886540;

    public static final int label_beauty_tool_nose_resize = 2131886541;

    public static final int label_beauty_tool_nose_tip_resize = 2131886542;

    public static final int label_beauty_tool_nose_width = 2131886543;

    public static final int label_beauty_tool_relight = 2131886544;

    public static final int label_beauty_tool_reshape = 2131886545;

    public static final int label_beauty_tool_restore = 2131886546;

    public static final int label_beauty_tool_retouch = 2131886547;

    public static final int label_beauty_tool_skin = 2131886548;

    public static final int label_beauty_tool_waist = 2131886549;

    public static final int label_beauty_tool_whitening = 2131886550;

    /**
     * The crop-ratio fields follow the same text ordering: _16_9 holds 2131886551, below _1_1 at
     * 2131886552, because "16" sorts before "1_" as text.
     */
    public static final int label_crop_tool_16_9 = 2131886551;

    public static final int label_crop_tool_1_1 = 2131886552;

    public static final int label_crop_tool_2_3 = 2131886553;

    public static final int label_crop_tool_3_4 = 2131886554;

    public static final int label_crop_tool_4_5 = 2131886555;

    public static final int label_crop_tool_5_7 = 2131886556;

    public static final int label_crop_tool_custom = 2131886557;

    public static final int label_edit_param_alpha = 2131886558;

    public static final int label_edit_param_blur_size = 2131886559;

    public static final int label_edit_param_brightness = 2131886560;

    public static final int label_edit_param_broken_glass_angle = 2131886561;

    public static final int label_edit_param_broken_glass_stretch = 2131886562;

    public static final int label_edit_param_curves_blue = 2131886563;

    public static final int label_edit_param_curves_green = 2131886564;

    public static final int label_edit_param_curves_light = 2131886565;

    public static final int label_edit_param_curves_red = 2131886566;

    public static final int label_edit_param_details = 2131886567;

    public static final int label_edit_param_flip = 2131886568;

    public static final int label_edit_param_glitch_alpha = 2131886569;

    public static final int label_edit_param_glitch_horizontal = 2131886570;

    public static final int label_edit_param_glitch_vertical = 2131886571;

    public static final int label_edit_param_highlight = 2131886572;

    public static final int label_edit_param_hue = 2131886573;

    public static final int label_edit_param_intensity = 2131886574;

    public static final int label_edit_param_kaleido = 2131886575;

    public static final int label_edit_param_line_width = 2131886576;

    public static final int label_edit_param_luminance = 2131886577;

    public static final int label_edit_param_quantization_levels = 2131886578;

    public static final int label_edit_param_reset = 2131886579;

    public static final int label_edit_param_rotate = 2131886580;

    public static final int label_edit_param_saturation = 2131886581;

    public static final int label_edit_param_shadow = 2131886582;

    public static final int label_edit_param_size = 2131886583;

    public static final int label_edit_param_slice = 2131886584;

    public static final int label_edit_param_spacing = 2131886585;

    public static final int label_edit_param_split_tone_balance = 2131886586;

    public static final int label_edit_param_split_tone_h = 2131886587;

    public static final int label_edit_param_split_tone_highlights = 2131886588;

    public static final int label_edit_param_split_tone_hue = 2131886589;

    public static final int label_edit_param_split_tone_shadows = 2131886590;

    public static final int label_edit_param_temperature = 2131886591;

    public static final int label_edit_param_threshold = 2131886592;

    public static final int label_edit_param_tint = 2131886593;

    public static final int label_edit_param_tone_aqua = 2131886594;

    public static final int label_edit_param_tone_blue = 2131886595;

    public static final int label_edit_param_tone_green = 2131886596;

    public static final int label_edit_param_tone_magenta = 2131886597;

    public static final int label_edit_param_tone_orange = 2131886598;

    public static final int label_edit_param_tone_purple = 2131886599;

    public static final int label_edit_param_tone_red = 2131886600;

    public static final int label_edit_param_tone_yellow = 2131886601;

    public static final int label_edit_param_vhs_noise = 2131886602;

    public static final int label_edit_param_vhs_offset = 2131886603;

    public static final int label_edit_param_vhs_transparency = 2131886604;

    public static final int label_edit_param_vibrance = 2131886605;

    public static final int label_edit_tool_blur = 2131886606;

    public static final int label_edit_tool_brightness = 2131886607;

    public static final int label_edit_tool_color = 2131886608;

    public static final int label_edit_tool_color_mix = 2131886609;

    public static final int label_edit_tool_contrast = 2131886610;

    public static final int label_edit_tool_crosshatch = 2131886611;

    public static final int label_edit_tool_curves = 2131886612;

    public static final int label_edit_tool_effects = 2131886613;

    public static final int label_edit_tool_exposition = 2131886614;

    public static final int label_edit_tool_flip_rotate = 2131886615;

    public static final int label_edit_tool_gamma = 2131886616;

    public static final int label_edit_tool_glitch = 2131886617;

    public static final int label_edit_tool_haze = 2131886618;

    public static final int label_edit_tool_hdr = 2131886619;

    public static final int label_edit_tool_highlight_and_shadow = 2131886620;

    public static final int label_edit_tool_kaleido = 2131886621;

    public static final int label_edit_tool_kuwahara = 2131886622;

    public static final int label_edit_tool_light = 2131886623;

    public static final int label_edit_tool_noise = 2131886624;

    public static final int label_edit_tool_posterize = 2131886625;

    public static final int label_edit_tool_prism = 2131886626;

    public static final int label_edit_tool_sepia = 2131886627;

    public static final int label_edit_tool_sharpen = 2131886628;

    public static final int label_edit_tool_split_tone = 2131886629;

    public static final int label_edit_tool_text_color = 2131886630;

    public static final int label_edit_tool_tint = 2131886631;

    public static final int label_edit_tool_toon = 2131886632;

    public static final int label_edit_tool_vhs = 2131886633;

    public static final int label_edit_tool_vignette = 2131886634;

    public static final int label_edit_tool_zoom_blur = 2131886635;

    /**
     * Jumps from label_edit_tool_zoom_blur at 2131886635 to 2131886637, leaving 2131886636 without
     * a field.
     */
    public static final int label_fx_tool_effects_button = 2131886637;

    public static final int label_fx_tool_filters_button = 2131886638;

    public static final int label_preset_tool_bw = 2131886639;

    public static final int label_preset_tool_perfection = 2131886640;

    public static final int label_preset_tool_vintage = 2131886641;

    /**
     * Jumps from label_preset_tool_vintage at 2131886641 to 2131886650, so eight values
     * (2131886642 to 2131886649) are unassigned here.
     */
    public static final int label_texture_blending_mode_add = 2131886650;

    public static final int label_texture_blending_mode_darken = 2131886651;

    public static final int label_texture_blending_mode_lighten = 2131886652;

    public static final int label_texture_blending_mode_normal = 2131886653;

    public static final int label_texture_blending_mode_overlay = 2131886654;

    public static final int label_texture_blending_mode_screen = 2131886655;

    public static final int label_tool_beauty = 2131886656;

    public static final int label_tool_blend_mode = 2131886657;

    public static final int label_tool_brush = 2131886658;

    public static final int label_tool_crop = 2131886659;

    public static final int label_tool_crop_canvas = 2131886660;

    public static final int label_tool_edit = 2131886661;

    public static final int label_tool_filters = 2131886662;

    public static final int label_tool_fx = 2131886663;

    public static final int label_tool_reshape = 2131886664;

    public static final int label_tool_text_color = 2131886665;

    public static final int label_tool_text_font = 2131886666;

    public static final int label_tool_text_rasterize = 2131886667;

    /**
     * The link_ fields are int identifiers like the rest, not text. Whatever they refer to is
     * looked up by callers elsewhere using these numbers.
     */
    public static final int link_privacy_policy = 2131886668;

    public static final int link_terms_of_use = 2131886669;

    public static final int link_web_site = 2131886670;

    public static final int message_subscription_already_subscribed = 2131886671;

    public static final int message_subscription_doesnt_restored = 2131886672;

    public static final int message_subscription_successfull_payment = 2131886673;

    public static final int message_subscription_successfully_restored = 2131886674;

    public static final int message_subscription_unsuccessfull_payment = 2131886675;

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

    /**
     * The largest gap in the class: mtrl_slider_range_content_description is 2131886711 and this
     * field is 2131886731, so nineteen values (2131886712 to 2131886730) have no field.
     */
    public static final int password_toggle_content_description = 2131886731;

    public static final int path_password_eye = 2131886732;

    public static final int path_password_eye_mask_strike_through = 2131886733;

    public static final int path_password_eye_mask_visible = 2131886734;

    public static final int path_password_strike_through = 2131886735;

    public static final int pick_image_intent_chooser_title = 2131886736;

    public static final int picker_albums_count_items = 2131886737;

    public static final int picker_albums_title = 2131886738;

    public static final int picker_all_photos_title = 2131886739;

    /**
     * Jumps from picker_all_photos_title at 2131886739 to 2131886741, skipping 2131886740.
     */
    public static final int rating_dialog_cancel = 2131886741;

    public static final int rating_dialog_send = 2131886742;

    public static final int rating_dialog_title = 2131886743;

    public static final int release_notes_item = 2131886744;

    public static final int search_menu_title = 2131886745;

    public static final int select_mode = 2131886746;

    /**
     * Jumps from select_mode at 2131886746 to 2131886748, skipping 2131886747.
     */
    public static final int share_text = 2131886748;

    public static final int status_bar_notification_info_overflow = 2131886749;

    public static final int sticker_layer = 2131886750;

    /**
     * Jumps from sticker_layer at 2131886750 to 2131886766, so fifteen values (2131886751 to
     * 2131886765) are unassigned here.
     */
    public static final int text_layer = 2131886766;

    public static final int texture_layer = 2131886767;

    public static final int title_badge_coming_soon = 2131886768;

    public static final int title_badge_new = 2131886769;

    public static final int title_editor_download = 2131886770;

    /**
     * The last blank final. The static block assigns 2131886778, above title_editor_download
     * (2131886770) and one below title_gallery_features (2131886779), so the rising order holds
     * across this slot too.
     */
    public static final int title_gallery;

    public static final int title_gallery_features = 2131886779;

    public static final int title_main_edit = 2131886780;

    public static final int title_main_features_title = 2131886781;

    public static final int title_main_fun = 2131886782;

    /**
     * Jumps from title_main_fun at 2131886782 to 2131886786, leaving three values (2131886783 to
     * 2131886785) without a field.
     */
    public static final int title_subscription_monthly_button = 2131886786;

    public static final int title_subscription_monthly_description = 2131886787;

    /**
     * The price and price_pattern fields are separate identifiers one apart (2131886788 and
     * 2131886789). Nothing in this class ties one to the other.
     */
    public static final int title_subscription_monthly_price = 2131886788;

    public static final int title_subscription_monthly_price_pattern = 2131886789;

    public static final int title_subscription_monthly_title = 2131886790;

    public static final int title_subscription_weekly_button = 2131886791;

    public static final int title_subscription_weekly_description = 2131886792;

    public static final int title_subscription_weekly_price = 2131886793;

    public static final int title_subscription_weekly_price_pattern = 2131886794;

    public static final int title_subscription_weekly_title = 2131886795;

    /**
     * Jumps from title_subscription_weekly_title at 2131886795 to 2131886797, skipping 2131886796.
     */
    public static final int tooltip_beauty = 2131886797;

    public static final int tooltip_editor_type = 2131886798;

    public static final int tooltip_eyes = 2131886799;

    public static final int tooltip_lips = 2131886800;

    public static final int tooltip_retouch = 2131886801;

    public static final int tooltip_save = 2131886802;

    public static final int tooltip_slider = 2131886803;

    public static final int tooltip_support = 2131886804;

    public static final int tooltip_teeth = 2131886805;

    public static final int tooltip_whitening = 2131886806;

    public static final int try_other_tooltip = 2131886807;

    /**
     * The highest value in the class, 2131886808. Together with the lowest, 2131886082, it bounds
     * every value here, a span of 726 that holds fewer fields than that because of the gaps.
     */
    public static final int unhide_layer = 2131886808;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each assignment in this block stores an independent literal, so the five can run in any
        // order. Each must stay a single assignment to its own blank final, because Java rejects a
        // second assignment or a missing one.
        demo_project_text = 2131886164;
        dialog_pick_photo_title = 2131886176;
        // This and the next line fill the two gallery_delete_ fields with consecutive values.
        // Swapping the literals would compile but exchange which name maps to which identifier.
        gallery_delete_progress_message = 2131886228;
        gallery_delete_progress_title = 2131886229;
        // Runs as part of class initialization, which Java completes before any code can read
        // title_gallery. A reader therefore never sees the default 0 in normal use.
        title_gallery = 2131886778;
    }
}
