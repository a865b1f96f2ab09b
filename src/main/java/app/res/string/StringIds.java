/*
 * Holds Android string resource ids as public static int constants, sorted under banner comments
 * by the screen or feature whose names they share: dialogs, menu, layers, subscription, errors,
 * tooltips, guides, tool labels, and several sets whose prefixes match library resources. The
 * class does no work and keeps no state. An id from it yields text only once it is passed to the
 * platform's resource lookup, such as Resources.getString(int), which resolves it against the
 * app's compiled resource table for the current locale and configuration. Each field has a literal
 * initialiser, so it is a constant variable: other classes compile the number into themselves
 * instead of reading the field at run time.
 */
package app.res.string;

import androidx.annotation.StringRes;

/**
 * Only static final ints live here, so there is nothing to instantiate and no initialisation order
 * to get wrong. The fields are constant expressions, so they can serve as case labels in a switch
 * over a resource id and as annotation values. A changed number reaches a caller only when that
 * caller is recompiled, because javac copies the value into it.
 */
public final class StringIds {

    /* ============================================================================================
     * Dialogs
     * ========================================================================================== */

    public static final int dialog_app_updated_description = 2131886166;

    /**
     * The values follow the alphabetical order of the names, not the order the fields are written:
     * description is 2131886166, starting_popup 2131886167 and title 2131886168. When editing,
     * keep each number paired with its own name; neighbouring lines have no numeric link to each
     * other.
     */
    public static final int dialog_app_updated_title = 2131886168;

    /**
     * Written before the ok id, yet this one holds 2131886185, one above dialog_whats_new_ok at
     * 2131886184. A lookup must use the exact constant and never a neighbour plus or minus one.
     */
    public static final int dialog_whats_new_title = 2131886185;

    public static final int dialog_whats_new_ok = 2131886184;

    public static final int dialog_app_updated_starting_popup = 2131886167;

    /**
     * The banners are source layout only, and Java attaches no grouping to them. app_name is a
     * plain constant like the rest, with 2131886112, well below the dialog_* ids near 2131886166.
     */
    public static final int app_name = 2131886112;

    /* ============================================================================================
     * Animations
     * ========================================================================================== */

    public static final int animation_loading = 2131886109;

    /* ============================================================================================
     * Menu
     * ========================================================================================== */

    public static final int dialog_menu_title = 2131886175;

    /**
     * The seven dialog_menu_* ids form one unbroken run, from change_editor at 2131886169 to title
     * at 2131886175, ordered by suffix. The title entry is written first but holds the largest
     * value of the seven.
     */
    public static final int dialog_menu_change_editor = 2131886169;

    public static final int dialog_menu_subscription = 2131886173;

    public static final int dialog_menu_privacy_policy = 2131886170;

    public static final int dialog_menu_terms_of_use = 2131886174;

    public static final int dialog_menu_rate_app = 2131886171;

    public static final int dialog_menu_site = 2131886172;

    /**
     * The field holds the id of a string resource, not the link text itself; the text exists only
     * after a resource lookup. The three link_* ids are 2131886668, 2131886669 and 2131886670, for
     * privacy_policy, terms_of_use and web_site in that order.
     */
    public static final int link_privacy_policy = 2131886668;

    public static final int link_terms_of_use = 2131886669;

    public static final int link_web_site = 2131886670;

    /**
     * Like every field in this class it is an int. Concatenating it into a String without a
     * resource lookup first yields its decimal digits, 2131886215, instead of the text it names.
     */
    public static final int feedback_form_email = 2131886215;

    public static final int feedback_form_subject = 2131886216;

    /**
     * The three rating_dialog_* ids run cancel 2131886741, send 2131886742 and title 2131886743:
     * alphabetical by suffix, the reverse of the order written here.
     */
    public static final int rating_dialog_title = 2131886743;

    public static final int rating_dialog_send = 2131886742;

    public static final int rating_dialog_cancel = 2131886741;

    /* ============================================================================================
     * Choose Layer
     * ========================================================================================== */

    public static final int choose_layer = 2131886124;

    /**
     * text1 to text4 happen to be consecutive, 2131886125 to 2131886128, one above choose_layer at
     * 2131886124. Indexing them as choose_layer_text1 + i for i from 0 to 3 would rely on a
     * spacing that nothing in this class declares or checks, so naming each constant is the
     * dependable way to pick one.
     */
    public static final int choose_layer_text1 = 2131886125;

    public static final int choose_layer_text2 = 2131886126;

    public static final int choose_layer_text3 = 2131886127;

    public static final int choose_layer_text4 = 2131886128;

    /**
     * It is listed under the Choose Layer banner, but its value 2131886807 lies between
     * tooltip_whitening (2131886806) and unhide_layer (2131886808), nowhere near the choose_layer
     * ids. A field's banner says nothing about its number.
     */
    public static final int try_other_tooltip = 2131886807;

    /* ============================================================================================
     * Graphic layers
     * ========================================================================================== */

    public static final int image_layer = 2131886268;

    /**
     * The four layer ids are far apart: image_layer is 2131886268 and the other three lie between
     * 2131886750 and 2131886767. A range test such as id >= image_layer && id <= texture_layer
     * would also accept hundreds of unrelated strings.
     */
    public static final int text_layer = 2131886766;

    public static final int sticker_layer = 2131886750;

    public static final int texture_layer = 2131886767;

    /* ============================================================================================
     * Texts
     * ========================================================================================== */

    public static final int chip_text = 2131886123;

    /**
     * font_example_text (2131886218) and font_text (2131886219) are distinct resources one apart.
     * Swapping them still compiles, because both are plain ints, so only the name keeps the right
     * text on screen.
     */
    public static final int font_example_text = 2131886218;

    public static final int font_text = 2131886219;

    public static final int select_mode = 2131886746;

    /**
     * Its value 2131886118 directly follows btn_retry (2131886117) from the Subscription section.
     * It continues the alphabetical run of btn_* ids that starts with btn_continue at 2131886115.
     */
    public static final int btn_try_now = 2131886118;

    public static final int share_text = 2131886748;

    /* ============================================================================================
     * Game
     * ========================================================================================== */

    public static final int game_title = 2131886234;

    /**
     * game_title (2131886234) is written first but is the highest of the five game ids. text,
     * text1, text2 and text_btn run 2131886230 to 2131886233, the order a string sort of their
     * suffixes gives.
     */
    public static final int game_text = 2131886230;

    public static final int game_text1 = 2131886231;

    public static final int game_text2 = 2131886232;

    public static final int game_text_btn = 2131886233;

    /* ============================================================================================
     * Titles
     * ========================================================================================== */

    public static final int title_main_fun = 2131886782;

    /**
     * The three main-screen titles run edit 2131886780, features_title 2131886781 and fun
     * 2131886782, so the field written first holds the largest value.
     */
    public static final int title_main_edit = 2131886780;

    public static final int title_main_features_title = 2131886781;

    /* ============================================================================================
     * Subscription settings
     * ========================================================================================== */

    @StringRes public static final int btn_retry = 2131886117;

    @StringRes public static final int btn_continue = 2131886115;

    @StringRes public static final int btn_restore_purchases = 2131886116;

    /**
     * Both plans use the same five suffixes, and the two sets sit side by side: monthly runs
     * 2131886786 to 2131886790 and weekly 2131886791 to 2131886795. For these numbers a monthly id
     * plus 5 equals the matching weekly one, but no code here declares that offset, so refer to
     * the named field.
     */
    @StringRes public static final int title_subscription_weekly_price_pattern =
        2131886794;

    @StringRes public static final int title_subscription_weekly_price =
        2131886793;

    @StringRes public static final int title_subscription_weekly_title =
        2131886795;

    @StringRes public static final int title_subscription_weekly_description =
        2131886792;

    @StringRes public static final int title_subscription_weekly_button =
        2131886791;

    /**
     * price_pattern (2131886789) and price (2131886788) are separate resources one apart. Any
     * placeholder or wording inside either text lives in the resource files, not in this int.
     */
    @StringRes public static final int title_subscription_monthly_price_pattern =
        2131886789;

    @StringRes public static final int title_subscription_monthly_price =
        2131886788;

    @StringRes public static final int title_subscription_monthly_title =
        2131886790;

    @StringRes public static final int title_subscription_monthly_description =
        2131886787;

    @StringRes public static final int title_subscription_monthly_button =
        2131886786;

    /**
     * The five subscription messages run 2131886671 to 2131886675 in the alphabetical order of
     * their suffixes: already_subscribed, doesnt_restored, successfull_payment,
     * successfully_restored, unsuccessfull_payment. Renaming a field changes only the Java
     * identifier and leaves the number, and so the text shown, unchanged.
     */
    @StringRes public static final int message_subscription_successfull_payment =
        2131886673;

    @StringRes public static final int message_subscription_unsuccessfull_payment =
        2131886675;

    @StringRes public static final int message_subscription_successfully_restored =
        2131886674;

    @StringRes public static final int message_subscription_already_subscribed =
        2131886671;

    @StringRes public static final int message_subscription_doesnt_restored =
        2131886672;

    /* ============================================================================================
     * Badges
     * ========================================================================================== */

    @StringRes public static final int title_badge_new = 2131886769;

    /**
     * coming_soon is 2131886768 and new is 2131886769, so the two badge ids are adjacent but in
     * reverse of the order written.
     */
    @StringRes public static final int title_badge_coming_soon = 2131886768;

    /* ============================================================================================
     * Fun Features in natural language
     * ========================================================================================== */

    @StringRes public static final int fun_title_blur_background =
        2131886221;

    /**
     * The fun_title_* ids sit in one alphabetical run: blur_background 2131886221,
     * change_skin_tone 2131886222, filters_and_textures 2131886223, and so on up to whiten_teeth
     * at 2131886227.
     */
    @StringRes public static final int fun_title_filters_and_textures =
        2131886223;

    @StringRes public static final int fun_title_retouch_face = 2131886226;

    @StringRes public static final int fun_title_whiten_teeth = 2131886227;

    @StringRes public static final int fun_title_change_skin_tone =
        2131886222;

    @StringRes public static final int fun_title_recolor_lips = 2131886224;

    @StringRes public static final int fun_title_resize_eyes_and_lips =
        2131886225;

    /**
     * It holds 2131886220, one below fun_title_blur_background at 2131886221, so the eight fun_*
     * ids in this section fill 2131886220 to 2131886227 with no value repeated.
     */
    @StringRes public static final int fun_feature_is_coming_soon =
        2131886220;

    /* ============================================================================================
     * Error messages
     * ========================================================================================== */

    public static final int error_icon_content_description = 2131886203;

    /**
     * The twelve error_* ids in this section cover 2131886199 to 2131886210, each used once.
     * face_not_found (2131886201) and hair_not_found (2131886202) are adjacent, while skin and
     * lips are further apart.
     */
    public static final int error_face_not_found = 2131886201;

    public static final int error_skin_not_found = 2131886207;

    public static final int error_lips_not_found = 2131886205;

    public static final int error_hair_not_found = 2131886202;

    @StringRes public static final int error_layers_limit = 2131886204;

    @StringRes public static final int error_network_check_internet_connection =
        2131886206;

    @StringRes public static final int error_device_hasnt_gallery = 2131886200;

    @StringRes public static final int error_could_not_found_email_client = 2131886199;

    /**
     * The three stub buttons run close 2131886208, retry 2131886209 and try_other 2131886210.
     * error_stub_btn_retry is a different resource from btn_retry (2131886117), so each can carry
     * its own text.
     */
    @StringRes public static final int error_stub_btn_try_other = 2131886210;

    @StringRes public static final int error_stub_btn_retry = 2131886209;

    @StringRes public static final int error_stub_btn_close = 2131886208;

    /* ============================================================================================
     * Content descriptions
     * ========================================================================================== */

    @StringRes public static final int abc_search_hint = 2131886100;

    /**
     * The abc_* ids here lie between 2131886082 (abc_action_bar_home_description, the lowest value
     * in this class) and 2131886108 (abc_toolbar_collapse_description). They are kept as plain
     * constants like the app's own ids.
     */
    @StringRes public static final int abc_menu_sym_shortcut_label = 2131886098;

    @StringRes public static final int abc_menu_delete_shortcut_label = 2131886092;

    @StringRes public static final int abc_menu_function_shortcut_label = 2131886094;

    @StringRes public static final int abc_menu_meta_shortcut_label = 2131886095;

    @StringRes public static final int abc_toolbar_collapse_description = 2131886108;

    @StringRes public static final int abc_searchview_description_submit = 2131886104;

    @StringRes public static final int abc_searchview_description_search = 2131886103;

    @StringRes public static final int abc_action_mode_done = 2131886085;

    /**
     * This id and abc_shareactionprovider_share_with (2131886106) are two different resources. The
     * longer name is one higher, at 2131886107, so choose by the exact name.
     */
    @StringRes public static final int abc_shareactionprovider_share_with_application = 2131886107;

    @StringRes public static final int abc_activitychooserview_choose_application = 2131886087;

    @StringRes public static final int abc_activity_chooser_view_see_all = 2131886086;

    @StringRes public static final int abc_shareactionprovider_share_with = 2131886106;

    @StringRes public static final int abc_searchview_description_clear = 2131886101;

    @StringRes public static final int abc_searchview_description_query = 2131886102;

    @StringRes public static final int abc_searchview_description_voice = 2131886105;

    @StringRes public static final int abc_action_menu_overflow_description = 2131886084;

    @StringRes public static final int abc_action_bar_up_description = 2131886083;

    @StringRes public static final int abc_action_bar_home_description = 2131886082;

    @StringRes public static final int abc_menu_enter_shortcut_label = 2131886093;

    @StringRes public static final int abc_menu_ctrl_shortcut_label = 2131886091;

    @StringRes public static final int abc_menu_alt_shortcut_label = 2131886090;

    /**
     * abc_capital_off (2131886088) and abc_capital_on (2131886089) are adjacent and separate.
     * Choosing between them is a pick of one of two constants, not a flag added to a base id.
     */
    @StringRes public static final int abc_capital_off = 2131886088;

    @StringRes public static final int abc_capital_on = 2131886089;

    @StringRes public static final int abc_prepend_shortcut_label = 2131886099;

    @StringRes public static final int abc_menu_space_shortcut_label = 2131886097;

    @StringRes public static final int abc_menu_shift_shortcut_label = 2131886096;

    /**
     * Although it sits among the abc_* ids, its value 2131886749 falls between share_text
     * (2131886748) and sticker_layer (2131886750).
     */
    @StringRes public static final int status_bar_notification_info_overflow = 2131886749;

    /**
     * This is not error_icon_content_description (2131886203). This one holds 2131886267, just
     * below image_layer at 2131886268.
     */
    @StringRes public static final int icon_content_description = 2131886267;

    /* ============================================================================================
     * Search
     * ========================================================================================== */

    public static final int search_menu_title = 2131886745;

    /* ============================================================================================
     * Tooltips
     * ========================================================================================== */

    public static final int tooltip_editor_type = 2131886798;

    /**
     * The ten tooltip_* ids run from tooltip_beauty at 2131886797 to tooltip_whitening at
     * 2131886806 with none repeated. They are ordered by suffix, not by the order written, so
     * tooltip_editor_type (2131886798) is second by value although listed first.
     */
    public static final int tooltip_beauty = 2131886797;

    public static final int tooltip_retouch = 2131886801;

    public static final int tooltip_whitening = 2131886806;

    public static final int tooltip_eyes = 2131886799;

    public static final int tooltip_lips = 2131886800;

    public static final int tooltip_teeth = 2131886805;

    public static final int tooltip_slider = 2131886803;

    public static final int tooltip_save = 2131886802;

    public static final int tooltip_support = 2131886804;

    /* ============================================================================================
     * Topic guides
     * ========================================================================================== */

    public static final int guide_tutorial_title = 2131886264;

    /**
     * The guide_* ids fill 2131886240 to 2131886265: twenty-six values for twenty-six fields.
     * Wherever a topic has both, its *_text is one below its *_title, as with tutorial at
     * 2131886263 and 2131886264.
     */
    public static final int guide_tutorial_text = 2131886263;

    public static final int guide_blemish_title = 2131886244;

    /**
     * blemish_fix_title (2131886242) sorts before blemish_text (2131886243), so it sits two below
     * guide_blemish_title (2131886244) rather than next to it.
     */
    public static final int guide_blemish_fix_title = 2131886242;

    public static final int guide_blemish_text = 2131886243;

    public static final int guide_reshape_title = 2131886257;

    public static final int guide_reshape_text = 2131886256;

    public static final int guide_background_title = 2131886241;

    public static final int guide_background_text = 2131886240;

    public static final int guide_curves_title = 2131886247;

    public static final int guide_curves_text = 2131886246;

    public static final int guide_double_exp_title = 2131886249;

    public static final int guide_double_exp_text = 2131886248;

    public static final int guide_start_now = 2131886262;

    public static final int guide_share_main_title = 2131886259;

    public static final int guide_share_title = 2131886261;

    public static final int guide_share_text = 2131886260;

    public static final int guide_share_it = 2131886258;

    public static final int guide_check_it_out = 2131886245;

    /**
     * It appears under the guides banner, but its name has no guide_ prefix. Its value 2131886266
     * follows guide_use_slider (2131886265).
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886266;

    public static final int guide_face_title = 2131886251;

    public static final int guide_eyes_title = 2131886250;

    public static final int guide_nose_title = 2131886255;

    public static final int guide_lips_title = 2131886254;

    public static final int guide_hair_title = 2131886253;

    public static final int guide_hair_text = 2131886252;

    public static final int guide_use_slider = 2131886265;

    /**
     * Its value 2131886214 falls between fab_transformation_sheet_behavior (2131886213) and
     * feedback_form_email (2131886215), not near any guide id.
     */
    @StringRes public static final int fcm_fallback_notification_channel_label = 2131886214;

    /**
     * The three com_mixpanel_android_* ids run close 2131886131, done 2131886132 and
     * notification_image 2131886133, just below the common_google_play_services_* run that starts
     * at 2131886134.
     */
    public static final int com_mixpanel_android_notification_image = 2131886133;

    public static final int com_mixpanel_android_close = 2131886131;

    public static final int com_mixpanel_android_done = 2131886132;

    /* ============================================================================================
     * Editor migration
     * ========================================================================================== */

    public static final int editor_migration_progress_title = 2131886194;

    /**
     * In each progress pair the message is one below the title: migration 2131886193/2131886194,
     * save 2131886195/2131886196 and save_project 2131886197/2131886198. The six are consecutive
     * and end one below error_could_not_found_email_client (2131886199).
     */
    public static final int editor_migration_progress_message = 2131886193;

    /* ============================================================================================
     * Editor saving
     * ========================================================================================== */

    public static final int editor_save_project_progress_title = 2131886198;

    /**
     * save_project (2131886197/2131886198) and plain save (2131886195/2131886196) are separate
     * pairs, so showing progress for one with the other's ids still compiles but gives the wrong
     * text.
     */
    public static final int editor_save_project_progress_message = 2131886197;

    public static final int editor_save_progress_title = 2131886196;

    public static final int editor_save_progress_message = 2131886195;

    /**
     * The three picker_* ids, 2131886737 to 2131886739, appear under the Editor saving banner but
     * sit far from the editor_save ids near 2131886195.
     */
    @StringRes public static final int picker_albums_count_items = 2131886737;

    @StringRes public static final int picker_albums_title = 2131886738;

    @StringRes public static final int picker_all_photos_title = 2131886739;

    /* ============================================================================================
     * Tools navigation labels
     * ========================================================================================== */

    public static final int label_fx_tool_filters_button = 2131886638;

    /**
     * effects (2131886637) and filters (2131886638) are adjacent, and the preset labels continue
     * directly from 2131886639.
     */
    public static final int label_fx_tool_effects_button = 2131886637;

    /**
     * label_add_tool_gallery (2131886496), label_add_tool_from_gallery (2131886495) and
     * label_add_tool_by_gallery_button (2131886468) are three separate resources. None is an alias
     * of another.
     */
    public static final int label_add_tool_gallery = 2131886496;

    public static final int label_add_tool_color_button = 2131886490;

    public static final int label_add_tool_texture_button = 2131886502;

    /**
     * texture (2131886501) and texture_button (2131886502) are one apart and easy to swap, since
     * both are plain ints of the same kind.
     */
    public static final int label_add_tool_texture = 2131886501;

    public static final int label_add_tool_collage = 2131886472;

    public static final int label_add_tool_stickers = 2131886499;

    public static final int label_add_tool_text = 2131886500;

    public static final int label_add_tool_drawing = 2131886492;

    public static final int label_add_tool_double_exposure = 2131886491;

    public static final int label_add_tool_broken_glass = 2131886463;

    public static final int label_add_tool_border = 2131886462;

    public static final int label_add_tool_from_gallery = 2131886495;

    public static final int label_add_tool_format = 2131886494;

    public static final int label_add_tool_by_photo_button = 2131886470;

    public static final int label_add_tool_photo_button = 2131886497;

    @StringRes public static final int label_add_tool_by_photo_blur_button =
        2131886469;

    @StringRes public static final int label_add_tool_drawing_magic = 2131886493;

    @StringRes public static final int label_add_tool_by_gallery_button = 2131886468;

    /**
     * The values follow the spelling of the counts, not their size: five 2131886485, four
     * 2131886486, six 2131886487, three 2131886488, two 2131886489. A count cannot be turned into
     * its label id by arithmetic.
     */
    public static final int label_add_tool_collage_format_two = 2131886489;

    public static final int label_add_tool_collage_format_three = 2131886488;

    public static final int label_add_tool_collage_format_four = 2131886486;

    public static final int label_add_tool_collage_format_five = 2131886485;

    public static final int label_add_tool_collage_format_six = 2131886487;

    /**
     * The names state ratios, but the ints carry no width or height. 1_1 is just 2131886473 and
     * 9_16 is 2131886476, so neither the field name nor its value gives the actual proportions.
     * The twelve aspect-ratio ids run 2131886473 to 2131886484.
     */
    public static final int label_add_tool_collage_aspect_ratio_1_1 = 2131886473;

    public static final int label_add_tool_collage_aspect_ratio_3_4 = 2131886475;

    public static final int label_add_tool_collage_aspect_ratio_9_16 = 2131886476;

    public static final int label_add_tool_collage_aspect_ratio_youtube = 2131886484;

    public static final int label_add_tool_collage_aspect_ratio_3_2 = 2131886474;

    public static final int label_add_tool_collage_aspect_ratio_portrait = 2131886479;

    public static final int label_add_tool_collage_aspect_ratio_cover_tw = 2131886478;

    public static final int label_add_tool_collage_aspect_ratio_cover = 2131886477;

    public static final int label_add_tool_collage_aspect_ratio_story = 2131886483;

    public static final int label_add_tool_collage_aspect_ratio_post_fb = 2131886480;

    public static final int label_add_tool_collage_aspect_ratio_post_tw = 2131886482;

    public static final int label_add_tool_collage_aspect_ratio_post_pint = 2131886481;

    /**
     * The six blending-mode labels are consecutive, from add at 2131886650 to screen at
     * 2131886655. They name labels only and hold no blend mode, so mapping a mode to its label
     * needs an explicit table or a switch, which these constants can serve as case labels in.
     */
    public static final int label_texture_blending_mode_normal = 2131886653;

    public static final int label_texture_blending_mode_add = 2131886650;

    public static final int label_texture_blending_mode_screen = 2131886655;

    public static final int label_texture_blending_mode_overlay = 2131886654;

    public static final int label_texture_blending_mode_darken = 2131886651;

    public static final int label_texture_blending_mode_lighten = 2131886652;

    public static final int label_add_tool_remove_back = 2131886498;

    public static final int label_add_tool_change_back = 2131886471;

    public static final int label_add_tool_back = 2131886461;

    /**
     * The brush buttons run arrow 2131886464, btn 2131886465, light 2131886466 and marker
     * 2131886467, so the plain btn is second by value.
     */
    public static final int label_add_tool_brush_btn = 2131886465;

    public static final int label_add_tool_brush_light_btn = 2131886466;

    public static final int label_add_tool_brush_marker_btn = 2131886467;

    public static final int label_add_tool_brush_arrow_btn = 2131886464;

    /**
     * The label_tool_* ids fill 2131886656 to 2131886667, twelve values for the twelve fields. The
     * next value, 2131886668, is link_privacy_policy from the Menu section.
     */
    public static final int label_tool_crop = 2131886659;

    public static final int label_tool_reshape = 2131886664;

    public static final int label_tool_brush = 2131886658;

    /**
     * label_tool_text_color (2131886665) is a different resource from label_edit_tool_text_color
     * (2131886630) and label_add_tool_color_button (2131886490).
     */
    public static final int label_tool_text_color = 2131886665;

    public static final int label_tool_text_font = 2131886666;

    public static final int label_tool_filters = 2131886662;

    public static final int label_tool_fx = 2131886663;

    public static final int label_tool_edit = 2131886661;

    public static final int label_tool_beauty = 2131886656;

    public static final int label_tool_blend_mode = 2131886657;

    public static final int label_tool_text_rasterize = 2131886667;

    public static final int label_tool_crop_canvas = 2131886660;

    /**
     * The values fit a character-by-character ordering of the names, in which '6' comes before
     * '_'. That puts 16_9 at 2131886551, ahead of 1_1 at 2131886552, with custom last at
     * 2131886557.
     */
    public static final int label_crop_tool_1_1 = 2131886552;

    public static final int label_crop_tool_3_4 = 2131886554;

    public static final int label_crop_tool_5_7 = 2131886556;

    public static final int label_crop_tool_2_3 = 2131886553;

    public static final int label_crop_tool_16_9 = 2131886551;

    public static final int label_crop_tool_4_5 = 2131886555;

    public static final int label_crop_tool_custom = 2131886557;

    /**
     * The crop_image_* ids run 2131886152 to 2131886159, with flip just below flip_horizontally
     * and flip_vertically and the rotate pair last. They are separate from the label_crop_tool_*
     * ids near 2131886551.
     */
    public static final int crop_image_activity_no_permissions = 2131886152;

    public static final int crop_image_activity_title = 2131886153;

    public static final int crop_image_menu_crop = 2131886154;

    public static final int crop_image_menu_flip = 2131886155;

    public static final int crop_image_menu_flip_horizontally = 2131886156;

    public static final int crop_image_menu_flip_vertically = 2131886157;

    public static final int crop_image_menu_rotate_left = 2131886158;

    public static final int crop_image_menu_rotate_right = 2131886159;

    public static final int label_beauty_tool_retouch = 2131886547;

    public static final int label_beauty_tool_intensity = 2131886532;

    public static final int label_beauty_tool_details = 2131886513;

    public static final int label_beauty_tool_whitening = 2131886550;

    public static final int label_beauty_tool_blemish_fix = 2131886504;

    public static final int label_beauty_tool_restore = 2131886546;

    public static final int label_beauty_tool_face_width = 2131886526;

    public static final int label_beauty_tool_face_resize = 2131886524;

    public static final int label_beauty_tool_face_thin = 2131886525;

    /**
     * The face_* ids run chin 2131886522, forehead 2131886523, resize 2131886524, thin 2131886525
     * and width 2131886526. forehead, written much lower in the file, falls in the middle.
     */
    public static final int label_beauty_tool_face_chin = 2131886522;

    /**
     * The eight eye_* ids fill 2131886514 (contrast) to 2131886521 (width). translate_x and
     * translate_y are 2131886519 and 2131886520.
     */
    public static final int label_beauty_tool_eye_size = 2131886517;

    public static final int label_beauty_tool_eye_height = 2131886515;

    public static final int label_beauty_tool_eye_width = 2131886521;

    public static final int label_beauty_tool_eye_translate_x = 2131886519;

    public static final int label_beauty_tool_eye_translate_y = 2131886520;

    public static final int label_beauty_tool_eye_tilt = 2131886518;

    public static final int label_beauty_tool_eye_resize = 2131886516;

    public static final int label_beauty_tool_eye_contrast = 2131886514;

    public static final int label_beauty_tool_nose_tip_resize = 2131886542;

    public static final int label_beauty_tool_nose_narrowly = 2131886539;

    public static final int label_beauty_tool_nose_width = 2131886543;

    public static final int label_beauty_tool_nose_resize = 2131886541;

    public static final int label_beauty_tool_nose_raise = 2131886540;

    /**
     * label_beauty_tool_lips (2131886534) is one below its variants height, resize, size and width
     * at 2131886535 to 2131886538.
     */
    public static final int label_beauty_tool_lips = 2131886534;

    public static final int label_beauty_tool_lips_resize = 2131886536;

    public static final int label_beauty_tool_lips_size = 2131886537;

    public static final int label_beauty_tool_lips_width = 2131886538;

    public static final int label_beauty_tool_lips_height = 2131886535;

    public static final int label_beauty_tool_hair = 2131886528;

    public static final int label_beauty_tool_bloat = 2131886505;

    public static final int label_beauty_tool_reshape = 2131886545;

    public static final int label_beauty_tool_waist = 2131886549;

    public static final int label_beauty_tool_height = 2131886529;

    /**
     * label_beauty_tool_brows (2131886506) is one below its six brows_* variants, 2131886507 to
     * 2131886512, which are written far below it.
     */
    public static final int label_beauty_tool_brows = 2131886506;

    public static final int label_beauty_tool_relight = 2131886544;

    public static final int label_beauty_tool_skin = 2131886548;

    public static final int label_beauty_tool_form = 2131886527;

    public static final int label_beauty_tool_brows_shape = 2131886510;

    public static final int label_beauty_tool_height_horizontal = 2131886530;

    public static final int label_beauty_tool_height_vertical = 2131886531;

    public static final int label_beauty_tool_jaw_resize = 2131886533;

    public static final int label_beauty_tool_brows_contrast = 2131886507;

    public static final int label_beauty_tool_brows_lift = 2131886508;

    public static final int label_beauty_tool_brows_raise = 2131886509;

    public static final int label_beauty_tool_brows_thick = 2131886511;

    public static final int label_beauty_tool_brows_tilt = 2131886512;

    public static final int label_beauty_tool_face_forehead = 2131886523;

    /**
     * At 2131886503 the header is the lowest label_beauty_* value, one below
     * label_beauty_tool_blemish_fix at 2131886504.
     */
    public static final int label_beauty_header_beauty_tools =
        2131886503;

    /**
     * The thirty label_edit_tool_* ids cover 2131886606 (blur) to 2131886635 (zoom_blur), each
     * value used once, ordered by suffix, not by the order written.
     */
    public static final int label_edit_tool_brightness = 2131886607;

    public static final int label_edit_tool_contrast = 2131886610;

    public static final int label_edit_tool_sharpen = 2131886628;

    public static final int label_edit_tool_split_tone = 2131886629;

    public static final int label_edit_tool_curves = 2131886612;

    public static final int label_edit_tool_light = 2131886623;

    public static final int label_edit_tool_color = 2131886608;

    public static final int label_edit_tool_tint = 2131886631;

    public static final int label_edit_tool_color_mix = 2131886609;

    public static final int label_edit_tool_blur = 2131886606;

    public static final int label_edit_tool_gamma = 2131886616;

    public static final int label_edit_tool_exposition = 2131886614;

    public static final int label_edit_tool_highlight_and_shadow =
        2131886620;

    public static final int label_edit_tool_vignette = 2131886634;

    public static final int label_edit_tool_text_color = 2131886630;

    public static final int label_edit_tool_posterize = 2131886625;

    public static final int label_edit_tool_sepia = 2131886627;

    public static final int label_edit_tool_flip_rotate = 2131886615;

    public static final int label_edit_tool_hdr = 2131886619;

    public static final int label_edit_tool_noise = 2131886624;

    public static final int label_edit_tool_haze = 2131886618;

    public static final int label_edit_tool_prism = 2131886626;

    public static final int label_edit_tool_crosshatch = 2131886611;

    public static final int label_edit_tool_kuwahara = 2131886622;

    public static final int label_edit_tool_kaleido = 2131886621;

    public static final int label_edit_tool_glitch = 2131886617;

    public static final int label_edit_tool_toon = 2131886632;

    public static final int label_edit_tool_vhs = 2131886633;

    public static final int label_edit_tool_effects = 2131886613;

    public static final int label_edit_tool_zoom_blur = 2131886635;

    /**
     * The three preset ids, bw 2131886639, perfection 2131886640 and vintage 2131886641, directly
     * follow label_fx_tool_filters_button at 2131886638.
     */
    public static final int label_preset_tool_perfection = 2131886640;

    public static final int label_preset_tool_vintage = 2131886641;

    public static final int label_preset_tool_bw = 2131886639;

    public static final int label_edit_param_rotate = 2131886580;

    public static final int label_edit_param_flip = 2131886568;

    public static final int label_edit_param_reset = 2131886579;

    public static final int label_edit_param_saturation = 2131886581;

    public static final int label_edit_param_highlight = 2131886572;

    public static final int label_edit_param_shadow = 2131886582;

    public static final int label_edit_param_brightness = 2131886560;

    public static final int label_edit_param_details = 2131886567;

    public static final int label_edit_param_intensity = 2131886574;

    public static final int label_edit_param_temperature = 2131886591;

    public static final int label_edit_param_tint = 2131886593;

    public static final int label_edit_param_vibrance = 2131886605;

    public static final int label_edit_param_size = 2131886583;

    public static final int label_edit_param_alpha = 2131886558;

    /**
     * The curves channels run blue 2131886563, green 2131886564, light 2131886565 and red
     * 2131886566. Listing them by value does not give the light, red, green, blue order written
     * here.
     */
    public static final int label_edit_param_curves_light = 2131886565;

    public static final int label_edit_param_curves_red = 2131886566;

    public static final int label_edit_param_curves_green = 2131886564;

    public static final int label_edit_param_curves_blue = 2131886563;

    public static final int label_edit_param_luminance = 2131886577;

    public static final int label_edit_param_hue = 2131886573;

    /**
     * The eight tone_* ids, 2131886594 to 2131886601, follow colour names alphabetically, not hue:
     * orange is 2131886598 and red 2131886600. Walking them by value gives aqua, blue, green,
     * magenta, orange, purple, red, yellow, so a hue-ordered list must name each field.
     */
    public static final int label_edit_param_tone_red = 2131886600;

    public static final int label_edit_param_tone_orange = 2131886598;

    public static final int label_edit_param_tone_yellow = 2131886601;

    public static final int label_edit_param_tone_green = 2131886596;

    public static final int label_edit_param_tone_aqua = 2131886594;

    public static final int label_edit_param_tone_blue = 2131886595;

    public static final int label_edit_param_tone_purple = 2131886599;

    public static final int label_edit_param_tone_magenta = 2131886597;

    public static final int label_edit_param_blur_size = 2131886559;

    public static final int label_edit_param_quantization_levels = 2131886578;

    /**
     * split_tone_h (2131886587) and split_tone_hue (2131886589) are separate resources, with
     * split_tone_highlights (2131886588) between them. Use the short name as it stands.
     */
    public static final int label_edit_param_split_tone_h = 2131886587;

    public static final int label_edit_param_split_tone_hue = 2131886589;

    public static final int label_edit_param_split_tone_highlights =
        2131886588;

    public static final int label_edit_param_split_tone_shadows =
        2131886590;

    public static final int label_edit_param_split_tone_balance =
        2131886586;

    public static final int label_edit_param_line_width = 2131886576;

    public static final int label_edit_param_threshold = 2131886592;

    public static final int label_edit_param_kaleido = 2131886575;

    public static final int label_edit_param_slice = 2131886584;

    public static final int label_edit_param_spacing = 2131886585;

    public static final int label_edit_param_glitch_vertical = 2131886571;

    public static final int label_edit_param_glitch_horizontal = 2131886570;

    /**
     * The glitch params run alpha 2131886569, horizontal 2131886570 and vertical 2131886571, the
     * reverse of the order written.
     */
    public static final int label_edit_param_glitch_alpha = 2131886569;

    public static final int label_edit_param_vhs_transparency = 2131886604;

    public static final int label_edit_param_vhs_noise = 2131886602;

    public static final int label_edit_param_vhs_offset = 2131886603;

    public static final int label_edit_param_broken_glass_angle = 2131886561;

    /**
     * The broken-glass params, angle 2131886561 and stretch 2131886562, are separate from
     * label_add_tool_broken_glass (2131886463).
     */
    public static final int label_edit_param_broken_glass_stretch = 2131886562;

    /* ============================================================================================
     * Other strings
     * ========================================================================================== */

    public static final int release_notes_item = 2131886744;

    /**
     * The dialog_save_* ids run instagram 2131886177 to twitter 2131886182, directly after
     * dialog_pick_photo_title at 2131886176.
     */
    public static final int dialog_save_title = 2131886181;

    public static final int dialog_save_on_your_phone = 2131886178;

    public static final int dialog_save_saved_message = 2131886179;

    public static final int dialog_save_instagram = 2131886177;

    public static final int dialog_save_twitter = 2131886182;

    public static final int dialog_save_share = 2131886180;

    public static final int dialog_pick_photo_title = 2131886176;

    /**
     * description_editor_download (2131886165) and title_editor_download (2131886770) are far
     * apart because their names start differently. A title and description pair in this class need
     * not share a prefix or sit close in value.
     */
    public static final int description_editor_download = 2131886165;

    public static final int title_editor_download = 2131886770;

    /**
     * The seven editor_chooser_* ids fill 2131886186 (beauty) to 2131886192 (text2). next, written
     * first, is 2131886187.
     */
    public static final int editor_chooser_next = 2131886187;

    public static final int editor_chooser_beauty = 2131886186;

    public static final int editor_chooser_save = 2131886189;

    public static final int editor_chooser_sub_text = 2131886190;

    public static final int editor_chooser_profi = 2131886188;

    public static final int editor_chooser_text = 2131886191;

    public static final int editor_chooser_text2 = 2131886192;

    /**
     * At 2131886808 this is the highest value in the class, one above try_other_tooltip.
     */
    public static final int unhide_layer = 2131886808;

    public static final int pick_image_intent_chooser_title = 2131886736;

    /**
     * The common_google_play_services_* ids run from enable_button at 2131886134 to
     * wear_update_text at 2131886148. common_open_on_phone (2131886149) and the two signin ids
     * (2131886150, 2131886151) follow them.
     */
    public static final int common_google_play_services_update_title = 2131886146;

    public static final int common_google_play_services_update_text = 2131886145;

    public static final int common_google_play_services_install_text = 2131886138;

    public static final int common_google_play_services_enable_text = 2131886135;

    public static final int common_google_play_services_wear_update_text = 2131886148;

    public static final int common_open_on_phone = 2131886149;

    public static final int common_google_play_services_install_title = 2131886139;

    public static final int common_google_play_services_notification_ticker = 2131886141;

    public static final int common_google_play_services_update_button = 2131886144;

    public static final int common_google_play_services_enable_title = 2131886136;

    public static final int common_google_play_services_install_button = 2131886137;

    public static final int common_google_play_services_enable_button = 2131886134;

    public static final int common_google_play_services_unsupported_text = 2131886143;

    public static final int common_google_play_services_updating_text = 2131886147;

    public static final int common_google_play_services_unknown_issue = 2131886142;

    public static final int common_google_play_services_notification_channel_name = 2131886140;

    public static final int common_signin_button_text = 2131886150;

    public static final int common_signin_button_text_long = 2131886151;

    /**
     * The mtrl_picker_* ids fill 2131886680 to 2131886710: thirty-one values for thirty-one
     * fields, each used once, in an order unrelated to the lines below.
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131886693;

    public static final int mtrl_picker_day_of_week_column_header = 2131886688;

    public static final int mtrl_picker_date_header_selected = 2131886685;

    public static final int mtrl_picker_invalid_format_example = 2131886690;

    public static final int mtrl_picker_range_header_unselected = 2131886699;

    public static final int mtrl_picker_text_input_year_abbr = 2131886706;

    public static final int mtrl_picker_range_header_selected = 2131886697;

    public static final int mtrl_picker_text_input_day_abbr = 2131886704;

    public static final int mtrl_picker_date_header_unselected = 2131886687;

    public static final int mtrl_picker_invalid_format_use = 2131886691;

    public static final int mtrl_picker_range_header_title = 2131886698;

    public static final int mtrl_picker_text_input_month_abbr = 2131886705;

    public static final int mtrl_picker_date_header_title = 2131886686;

    public static final int mtrl_picker_invalid_format = 2131886689;

    public static final int mtrl_picker_text_input_date_hint = 2131886701;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886703;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886707;

    public static final int mtrl_picker_a11y_next_month = 2131886680;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886709;

    public static final int mtrl_picker_a11y_prev_month = 2131886681;

    public static final int mtrl_picker_cancel = 2131886683;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886696;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886695;

    public static final int mtrl_picker_announce_current_selection = 2131886682;

    public static final int mtrl_picker_confirm = 2131886684;

    public static final int mtrl_picker_invalid_range = 2131886692;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886702;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886710;

    public static final int mtrl_picker_save = 2131886700;

    public static final int mtrl_picker_out_of_range = 2131886694;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886708;

    /**
     * The other mtrl_* ids are badge 2131886676, chip 2131886677 and the two
     * exceed_max_badge_number ids at 2131886678 and 2131886679, just below the picker run. The
     * slider id, at 2131886711, sits just above it.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886676;

    public static final int mtrl_chip_close_icon_content_description = 2131886677;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886678;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886679;

    public static final int mtrl_slider_range_content_description = 2131886711;

    /**
     * The *_behavior ids are scattered: appbar 2131886113, bottom_sheet 2131886114, the fab pair
     * at 2131886212 and 2131886213, and hide_bottom_view_on_scroll_behavior at 2131886266.
     */
    public static final int appbar_scrolling_view_behavior = 2131886113;

    public static final int bottom_sheet_behavior = 2131886114;

    public static final int fab_transformation_scrim_behavior = 2131886212;

    public static final int fab_transformation_sheet_behavior = 2131886213;

    /**
     * The three character_counter_* ids run 2131886120 to 2131886122, just below chip_text at
     * 2131886123.
     */
    public static final int character_counter_content_description = 2131886120;

    public static final int character_counter_overflowed_content_description = 2131886121;

    public static final int character_counter_pattern = 2131886122;

    public static final int clear_text_end_icon_content_description = 2131886129;

    public static final int exposed_dropdown_menu_content_description = 2131886211;

    public static final int item_view_role_description = 2131886454;

    public static final int password_toggle_content_description = 2131886731;

    /**
     * The four path_password_* ids, 2131886732 to 2131886735, directly follow
     * password_toggle_content_description at 2131886731.
     */
    public static final int path_password_eye = 2131886732;

    public static final int path_password_eye_mask_strike_through = 2131886733;

    public static final int path_password_eye_mask_visible = 2131886734;

    public static final int path_password_strike_through = 2131886735;

}
