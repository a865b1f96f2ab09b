/*
 * Holds a flat table of named int constants and no behavior. Each field is static final with a
 * literal value, so the Java compiler inlines the number into every class that reads it, and a
 * changed value only takes effect in callers that are recompiled. Names are sorted in ASCII order,
 * where uppercase letters and digits sort below underscore and underscore sorts below lowercase
 * letters. The values ascend in that same order, from 2131361796 to 2131363034.
 */
package app.ui.res;

/**
 * Only static constants are declared, so callers refer to ResourceIds.name directly without an
 * instance.
 */
public final class ResourceIds {
    /**
     * Capitalized names sort ahead of lowercase ones in ASCII, so these three lead the list and
     * also carry the three smallest values.
     */
    public static final int CropOverlayView = 2131361796;
    public static final int CropProgressBar = 2131361797;
    public static final int ImageView_image = 2131361799;
    /**
     * The action_ group runs from 2131361844 to 2131361863 with one gap: after action_bar_title at
     * 2131361850, the next value is 2131361852; actions follows action_text because underscore
     * sorts below s.
     */
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361852;
    public static final int action_context_bar = 2131361853;
    public static final int action_divider = 2131361854;
    public static final int action_image = 2131361855;
    public static final int action_menu_divider = 2131361856;
    public static final int action_menu_presenter = 2131361857;
    public static final int action_mode_bar = 2131361858;
    public static final int action_mode_bar_stub = 2131361859;
    public static final int action_mode_close_button = 2131361860;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361864;
    public static final int alertTitle = 2131361873;
    public static final int async = 2131361886;
    public static final int blocking = 2131361915;
    public static final int bottom = 2131361930;
    public static final int buttonPanel = 2131361972;
    public static final int center = 2131361983;
    public static final int centerCrop = 2131361985;
    public static final int centerInside = 2131361987;
    public static final int checkbox = 2131362007;
    public static final int chronometer = 2131362020;
    public static final int content = 2131362079;
    public static final int contentPanel = 2131362080;
    public static final int cropImageView = 2131362091;
    public static final int crop_image_menu_crop = 2131362094;
    public static final int crop_image_menu_flip = 2131362095;
    public static final int crop_image_menu_flip_horizontally = 2131362096;
    public static final int crop_image_menu_flip_vertically = 2131362097;
    public static final int crop_image_menu_rotate_left = 2131362098;
    public static final int crop_image_menu_rotate_right = 2131362099;
    public static final int custom = 2131362115;
    public static final int customPanel = 2131362116;
    public static final int decor_content_parent = 2131362122;
    public static final int default_activity_button = 2131362123;
    public static final int edit_query = 2131362177;
    public static final int end = 2131362201;
    /**
     * expand_activities_button precedes expanded_menu because underscore sorts below the letter e,
     * and 2131362218 is below 2131362221 to match.
     */
    public static final int expand_activities_button = 2131362218;
    public static final int expanded_menu = 2131362221;
    public static final int fitCenter = 2131362270;
    public static final int forever = 2131362281;
    public static final int group_divider = 2131362342;
    public static final int home = 2131362365;
    public static final int icon = 2131362372;
    public static final int icon_group = 2131362380;
    public static final int image = 2131362385;
    public static final int info = 2131362392;
    public static final int italic = 2131362491;
    public static final int left = 2131362511;
    public static final int line1 = 2131362521;
    public static final int line3 = 2131362522;
    /**
     * listMode comes before list_item since uppercase M sorts below underscore; the values
     * 2131362538 and 2131362539 agree.
     */
    public static final int listMode = 2131362538;
    public static final int list_item = 2131362539;
    public static final int message = 2131362554;
    public static final int multiply = 2131362600;
    public static final int none = 2131362615;
    public static final int normal = 2131362616;
    public static final int notification_background = 2131362631;
    public static final int notification_main_column = 2131362632;
    public static final int notification_main_column_container = 2131362633;
    /**
     * off, on and onTouch are distinct ints, 2131362637, 2131362640 and 2131362641, so an int
     * compared with == matches at most one of them.
     */
    public static final int off = 2131362637;
    public static final int on = 2131362640;
    public static final int onTouch = 2131362641;
    public static final int oval = 2131362651;
    public static final int parentPanel = 2131362657;
    public static final int progress_circular = 2131362693;
    public static final int progress_horizontal = 2131362694;
    public static final int radio = 2131362698;
    public static final int rectangle = 2131362707;
    public static final int right = 2131362750;
    public static final int right_icon = 2131362752;
    public static final int right_side = 2131362753;
    public static final int screen = 2131362772;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView follow ASCII order, D before U before
     * V, with the consecutive values 2131362774 to 2131362776.
     */
    public static final int scrollIndicatorDown = 2131362774;
    public static final int scrollIndicatorUp = 2131362775;
    public static final int scrollView = 2131362776;
    public static final int search_badge = 2131362779;
    public static final int search_bar = 2131362780;
    public static final int search_button = 2131362781;
    public static final int search_close_btn = 2131362782;
    public static final int search_edit_frame = 2131362783;
    public static final int search_go_btn = 2131362784;
    public static final int search_mag_icon = 2131362785;
    public static final int search_plate = 2131362786;
    public static final int search_src_text = 2131362787;
    public static final int search_voice_btn = 2131362788;
    /**
     * Keep values unique: a switch that uses two fields with equal values as case labels would not
     * compile, and every value listed here is distinct.
     */
    public static final int select_dialog_listview = 2131362799;
    public static final int shortcut = 2131362823;
    public static final int spacer = 2131362847;
    public static final int split_action_bar = 2131362860;
    public static final int src_atop = 2131362865;
    public static final int src_in = 2131362866;
    public static final int src_over = 2131362867;
    public static final int start = 2131362869;
    public static final int submenuarrow = 2131362880;
    public static final int submit_area = 2131362881;
    public static final int tabMode = 2131362890;
    public static final int tag_transition_group = 2131362896;
    public static final int tag_unhandled_key_event_manager = 2131362897;
    public static final int tag_unhandled_key_listeners = 2131362898;
    /**
     * text2 sorts after text and before textSpacerNoButtons because the digit 2 is below the
     * letter S in ASCII.
     */
    public static final int text = 2131362906;
    public static final int text2 = 2131362908;
    public static final int textSpacerNoButtons = 2131362918;
    public static final int textSpacerNoTitle = 2131362919;
    public static final int time = 2131362947;
    public static final int title = 2131362948;
    /**
     * titleDividerNoCustom falls between title and title_template since uppercase D is below
     * underscore.
     */
    public static final int titleDividerNoCustom = 2131362949;
    public static final int title_template = 2131362952;
    public static final int top = 2131362963;
    public static final int topPanel = 2131362964;
    public static final int uniform = 2131362990;
    public static final int up = 2131362992;
    /**
     * The last and largest value, 2131363034, is 2131363034 − 2131361796 = 1238 above the first
     * and well under Integer.MAX_VALUE of 2147483647, so int holds it without overflow.
     */
    public static final int wrap_content = 2131363034;
}
