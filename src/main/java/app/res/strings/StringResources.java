/*
 * Holds named int constants and nothing else. Each field is static final with a literal value, so
 * the Java compiler copies the number into every caller, and editing a value here only reaches
 * callers that are recompiled. Fields are sorted by name, and their values rise in the same order.
 */
package app.res.strings;

/**
 * All members are static constants, so callers read them as StringResources.name without creating
 * an object.
 */
public final class StringResources {
    /**
     * The abc_ group runs from 2131886082 through 2131886108, 27 consecutive values, one per
     * field.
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
     * This group and the two common_ entries after it run from 2131886134 to 2131886151 without
     * gaps.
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
     * Values jump here from 2131886151 to 2131886166, and again from 2131886168 to 2131886176 for
     * the next dialog entry.
     */
    public static final int dialog_app_updated_description = 2131886166;
    public static final int dialog_app_updated_starting_popup = 2131886167;
    public static final int dialog_app_updated_title = 2131886168;
    public static final int dialog_pick_photo_title = 2131886176;
    public static final int error_device_hasnt_gallery = 2131886200;
    /**
     * Because every value is distinct, any two of these fields can serve as case labels in one
     * switch; a duplicate value would make that switch fail to compile.
     */
    public static final int search_menu_title = 2131886745;
    /**
     * The largest value here, 2131886749, is still below Integer.MAX_VALUE of 2147483647, so int
     * holds every entry.
     */
    public static final int status_bar_notification_info_overflow = 2131886749;
}
