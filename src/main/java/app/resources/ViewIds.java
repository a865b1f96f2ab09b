/*
 * Maps names to fixed int values in one table of public static final int constants, with no
 * methods and no instance state, so other code can use an id by name instead of by number. Most
 * constants get their value in the declaration, so they are compile-time constants that callers
 * copy in when they are compiled. Eleven are blank finals that the static block assigns once, when
 * the class is first initialized. Names are declared in plain character-code order, and values are
 * distinct and rise strictly in that same order, with the static-block values fitting into the
 * sequence.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the implicit public
 * one exists, but an instance would hold nothing because every field is static. Entries are kept
 * in character-code order of their names: digits, then uppercase letters, then '_', then lowercase
 * letters. For example, chip3 comes before chip_group, text_input_end_icon before
 * textinput_counter, and scrollView before scrollable. A new entry should go at the place that
 * order gives it, with a value that keeps the strict rise.
 */
public final class ViewIds {
    /**
     * Each inline value here is a constant expression. The compiler copies it into every class
     * that names the field, and it can be used as a switch case label. Changing a number in this
     * file therefore reaches a caller only when that caller is recompiled as well. Until then the
     * caller keeps using the old number.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * The values have gaps, so a number one above a constant need not belong to any name here.
     * NO_DEBUG is 2131361801, yet the next declared value is SHOW_ALL at 2131361803. Code that
     * walks the range by adding one must expect numbers with no matching field.
     */
    public static final int NO_DEBUG = 2131361801;
    public static final int SHOW_ALL = 2131361803;
    public static final int SHOW_PATH = 2131361804;
    public static final int SHOW_PROGRESS = 2131361805;
    public static final int TOP_END = 2131361807;
    public static final int TOP_START = 2131361808;
    /**
     * This is the first lowercase name. It follows TOP_START because every uppercase letter sorts
     * below every lowercase one. The values keep rising across that switch: TOP_START is
     * 2131361808 and accelerate is 2131361809.
     */
    public static final int accelerate = 2131361809;
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The numeric suffixes sort as text, not as numbers. _0, _1 and then _10 to _19 come before
     * _2, and _3 follows _29. The values still rise by one along that text order, from 2131361811
     * to 2131361842. So the suffix number alone does not predict a value; for example, _2 is
     * 2131361823 while _10 is 2131361813.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * The value jumps from 2131361842 to 2131361844 here. This is one of many gaps, and nothing in
     * this table fills them.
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
    public static final int adjust_height = 2131361868;
    public static final int adjust_width = 2131361869;
    public static final int albumsDivider = 2131361870;
    /**
     * This is a blank final, with no initializer. It only gets its value, 2131361871, from the
     * static block. That value sits exactly between albumsDivider (2131361870) and
     * albumsPanelHeader (2131361872), so the strict rise still holds. Because it is not a constant
     * expression, callers read the field at run time, which triggers class initialization on first
     * use. For the same reason it cannot appear as a switch case label.
     */
    public static final int albumsGroup;
    public static final int albumsPanelHeader = 2131361872;
    public static final int alertTitle = 2131361873;
    public static final int aligned = 2131361874;
    public static final int animateToEnd = 2131361877;
    public static final int animateToStart = 2131361878;
    public static final int asConfigured = 2131361883;
    public static final int async = 2131361886;
    public static final int auto = 2131361893;
    public static final int autoComplete = 2131361894;
    public static final int autoCompleteToEnd = 2131361895;
    public static final int autoCompleteToStart = 2131361896;
    public static final int automatic = 2131361897;
    /**
     * This is a blank final, assigned 2131361902 in the static block. That fits between automatic
     * (2131361897) and baseline (2131361907). Callers read the current value from this class
     * instead of a copied number, so changing the assignment takes effect without recompiling
     * them.
     */
    public static final int backBtn;
    public static final int baseline = 2131361907;
    public static final int bidirectional = 2131361910;
    public static final int blocking = 2131361915;
    public static final int bottom = 2131361930;
    public static final int bounce = 2131361934;
    public static final int buttonPanel = 2131361972;
    /**
     * This is a blank final, assigned 2131361975 in the static block. That lies between
     * buttonPanel (2131361972) and cancel_button (2131361976).
     */
    public static final int cameraBtn;
    public static final int cancel_button = 2131361976;
    public static final int center = 2131361983;
    public static final int centerGuideline = 2131361986;
    public static final int chain = 2131361990;
    public static final int checkbox = 2131362007;
    public static final int checked = 2131362008;
    public static final int chip = 2131362009;
    /**
     * chip1, chip2 and chip3 take the consecutive values 2131362010 to 2131362012. chip_group
     * follows at 2131362013 because '_' sorts after the digits.
     */
    public static final int chip1 = 2131362010;
    public static final int chip2 = 2131362011;
    public static final int chip3 = 2131362012;
    public static final int chip_group = 2131362013;
    public static final int chronometer = 2131362020;
    public static final int circular = 2131362021;
    public static final int clear_text = 2131362023;
    public static final int confirm_button = 2131362076;
    public static final int container = 2131362078;
    public static final int content = 2131362079;
    public static final int contentPanel = 2131362080;
    public static final int coordinator = 2131362087;
    public static final int cos = 2131362088;
    public static final int custom = 2131362115;
    public static final int customPanel = 2131362116;
    public static final int cut = 2131362117;
    public static final int dark = 2131362118;
    public static final int date_picker_actions = 2131362119;
    public static final int decelerate = 2131362120;
    public static final int decelerateAndComplete = 2131362121;
    public static final int decor_content_parent = 2131362122;
    public static final int default_activity_button = 2131362123;
    public static final int deltaRelative = 2131362126;
    /**
     * This is a blank final, assigned 2131362128 in the static block. That is one below
     * design_bottom_sheet (2131362129) and above deltaRelative (2131362126).
     */
    public static final int description;
    public static final int design_bottom_sheet = 2131362129;
    public static final int design_menu_item_action_area = 2131362130;
    public static final int design_menu_item_action_area_stub = 2131362131;
    public static final int design_menu_item_text = 2131362132;
    public static final int design_navigation_view = 2131362133;
    public static final int dialog_button = 2131362138;
    public static final int dragDown = 2131362155;
    public static final int dragEnd = 2131362156;
    public static final int dragLeft = 2131362157;
    public static final int dragRight = 2131362158;
    public static final int dragStart = 2131362159;
    public static final int dragUp = 2131362160;
    public static final int dropdown_menu = 2131362172;
    public static final int easeIn = 2131362174;
    public static final int easeInOut = 2131362175;
    public static final int easeOut = 2131362176;
    public static final int edit_query = 2131362177;
    /**
     * From here to editorChooserVideoProfi the values run without a gap from 2131362178 to
     * 2131362189. That is twelve consecutive numbers in name order, since 'B' sorts below 'C'.
     */
    public static final int editorBtn = 2131362178;
    public static final int editorChooserBtn = 2131362179;
    public static final int editorChooserClose = 2131362180;
    public static final int editorChooserForegroundBeauty = 2131362181;
    public static final int editorChooserForegroundProfi = 2131362182;
    public static final int editorChooserRadioBtnBeauty = 2131362183;
    public static final int editorChooserRadioBtnProfi = 2131362184;
    public static final int editorChooserSubText = 2131362185;
    public static final int editorChooserText = 2131362186;
    public static final int editorChooserTitle = 2131362187;
    public static final int editorChooserVideoBeauty = 2131362188;
    public static final int editorChooserVideoProfi = 2131362189;
    public static final int end = 2131362201;
    public static final int errorDescriptionView = 2131362206;
    public static final int errorTitleView = 2131362207;
    public static final int expand_activities_button = 2131362218;
    public static final int expanded_menu = 2131362221;
    public static final int fade = 2131362245;
    public static final int fill = 2131362256;
    public static final int filled = 2131362259;
    public static final int fixed = 2131362272;
    public static final int flip = 2131362276;
    public static final int floating = 2131362280;
    public static final int forever = 2131362281;
    /**
     * This is a blank final, assigned 2131362293 in the static block. That places it after forever
     * (2131362281) and before gameSubImage (2131362303).
     */
    public static final int galleryBtn;
    public static final int gameSubImage = 2131362303;
    public static final int gameText = 2131362304;
    public static final int gameTitle = 2131362305;
    public static final int gameTopImage = 2131362306;
    public static final int ghost_view = 2131362308;
    public static final int ghost_view_holder = 2131362309;
    public static final int glide_custom_view_target_tag = 2131362311;
    public static final int gone = 2131362324;
    public static final int group_divider = 2131362342;
    public static final int guidelineNavigation = 2131362348;
    public static final int hardware = 2131362353;
    public static final int home = 2131362365;
    public static final int honorRequest = 2131362368;
    public static final int icon = 2131362372;
    public static final int icon_group = 2131362380;
    public static final int icon_only = 2131362381;
    public static final int ignore = 2131362383;
    public static final int ignoreRequest = 2131362384;
    public static final int image = 2131362385;
    public static final int incoming = 2131362390;
    public static final int info = 2131362392;
    /**
     * There is a large step here, from info at 2131362392 to 2131362490. Values are unique but not
     * dense, so no size or count of entries can be derived from the first and last values.
     */
    public static final int invisible = 2131362490;
    public static final int italic = 2131362491;
    public static final int item_touch_helper_previous_elevation = 2131362493;
    public static final int jumpToEnd = 2131362494;
    public static final int jumpToStart = 2131362495;
    public static final int labeled = 2131362500;
    public static final int largeLabel = 2131362501;
    public static final int layout = 2131362510;
    public static final int left = 2131362511;
    public static final int leftGuideline = 2131362512;
    public static final int light = 2131362514;
    public static final int line1 = 2131362521;
    public static final int line3 = 2131362522;
    public static final int linear = 2131362523;
    public static final int listMode = 2131362538;
    public static final int list_item = 2131362539;
    public static final int logo = 2131362542;
    public static final int lottie_layer_name = 2131362543;
    public static final int masked = 2131362550;
    public static final int message = 2131362554;
    public static final int middle = 2131362558;
    public static final int mini = 2131362559;
    public static final int month_grid = 2131362560;
    public static final int month_navigation_bar = 2131362561;
    public static final int month_navigation_fragment_toggle = 2131362562;
    public static final int month_navigation_next = 2131362563;
    public static final int month_navigation_previous = 2131362564;
    public static final int month_title = 2131362565;
    public static final int motion_base = 2131362567;
    /**
     * The names with this prefix run from 2131362573 to 2131362593 with no gap. multiply then
     * follows at 2131362600.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362573;
    public static final int mtrl_calendar_days_of_week = 2131362574;
    public static final int mtrl_calendar_frame = 2131362575;
    public static final int mtrl_calendar_main_pane = 2131362576;
    public static final int mtrl_calendar_months = 2131362577;
    public static final int mtrl_calendar_selection_frame = 2131362578;
    public static final int mtrl_calendar_text_input_frame = 2131362579;
    public static final int mtrl_calendar_year_selector_frame = 2131362580;
    public static final int mtrl_card_checked_layer_id = 2131362581;
    public static final int mtrl_child_content_container = 2131362582;
    public static final int mtrl_internal_children_alpha_tag = 2131362583;
    public static final int mtrl_motion_snapshot_view = 2131362584;
    public static final int mtrl_picker_fullscreen = 2131362585;
    public static final int mtrl_picker_header = 2131362586;
    public static final int mtrl_picker_header_selection_text = 2131362587;
    public static final int mtrl_picker_header_title_and_selection = 2131362588;
    public static final int mtrl_picker_header_toggle = 2131362589;
    public static final int mtrl_picker_text_input_date = 2131362590;
    public static final int mtrl_picker_text_input_range_end = 2131362591;
    public static final int mtrl_picker_text_input_range_start = 2131362592;
    public static final int mtrl_picker_title_text = 2131362593;
    public static final int multiply = 2131362600;
    /**
     * This is a blank final, assigned 2131362601 in the static block. It sits directly after
     * multiply (2131362600) and before navigationHeader (2131362604).
     */
    public static final int name;
    public static final int navigationHeader = 2131362604;
    public static final int navigation_header_container = 2131362606;
    public static final int none = 2131362615;
    public static final int normal = 2131362616;
    public static final int notification_background = 2131362631;
    public static final int notification_main_column = 2131362632;
    public static final int notification_main_column_container = 2131362633;
    public static final int off = 2131362637;
    public static final int okBtn = 2131362639;
    public static final int on = 2131362640;
    public static final int outgoing = 2131362649;
    public static final int outline = 2131362650;
    public static final int packed = 2131362652;
    public static final int parallax = 2131362655;
    public static final int parent = 2131362656;
    public static final int parentPanel = 2131362657;
    /**
     * parent, parentPanel, parentRelative and parent_matrix sort in that order because 'P' and 'R'
     * come below '_'. Their values are 2131362656 to 2131362659 in the same order.
     */
    public static final int parentRelative = 2131362658;
    public static final int parent_matrix = 2131362659;
    public static final int password_toggle = 2131362660;
    public static final int path = 2131362661;
    public static final int pathRelative = 2131362662;
    public static final int percent = 2131362664;
    public static final int photosPanelHeader = 2131362668;
    public static final int pickerAlbumsTitle = 2131362669;
    /**
     * pickerRoot and pickerTitle are blank finals, assigned 2131362670 and 2131362671 in the
     * static block. Together with pickerAlbumsTitle (2131362669) and pin (2131362672), they make
     * four consecutive values.
     */
    public static final int pickerRoot;
    /**
     * This is a blank final, assigned 2131362671 in the static block. So it is not a compile-time
     * constant, unlike its neighbours.
     */
    public static final int pickerTitle;
    public static final int pin = 2131362672;
    public static final int position = 2131362674;
    public static final int postLayout = 2131362675;
    public static final int privacyPolicyBtn = 2131362682;
    public static final int progressStatus = 2131362689;
    public static final int progress_circular = 2131362693;
    public static final int progress_horizontal = 2131362694;
    public static final int radio = 2131362698;
    public static final int rateAppBtn = 2131362700;
    public static final int rectangles = 2131362708;
    /**
     * This is a blank final, assigned 2131362709 in the static block. It follows rectangles
     * (2131362708) because "rect" sorts before "recy".
     */
    public static final int recyclerAlbums;
    /**
     * This is a blank final, assigned 2131362713 in the static block. That leaves a gap of three
     * below it, after recyclerAlbums at 2131362709.
     */
    public static final int recyclerPhotos;
    public static final int restart = 2131362742;
    public static final int retryButton = 2131362746;
    public static final int returnToGalleryButton = 2131362747;
    public static final int reverse = 2131362748;
    public static final int reverseSawtooth = 2131362749;
    public static final int right = 2131362750;
    public static final int rightGuideline = 2131362751;
    public static final int right_icon = 2131362752;
    public static final int right_side = 2131362753;
    public static final int rounded = 2131362759;
    public static final int row_index_key = 2131362761;
    public static final int saveOnPhoneBtn = 2131362767;
    public static final int save_non_transition_alpha = 2131362768;
    public static final int save_overlay_view = 2131362769;
    public static final int sawtooth = 2131362770;
    public static final int scale = 2131362771;
    public static final int screen = 2131362772;
    /**
     * scrollView (2131362776) comes before scrollable (2131362778). This is because the uppercase
     * 'V' sorts below the lowercase 'a', not because of word meaning.
     */
    public static final int scrollIndicatorDown = 2131362774;
    public static final int scrollIndicatorUp = 2131362775;
    public static final int scrollView = 2131362776;
    public static final int scrollable = 2131362778;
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
    public static final int select_dialog_listview = 2131362799;
    public static final int selected = 2131362800;
    public static final int shareBtn = 2131362804;
    public static final int shareInstagramBtn = 2131362812;
    public static final int shareTwitterBtn = 2131362819;
    public static final int shortcut = 2131362823;
    public static final int sin = 2131362827;
    public static final int siteBtn = 2131362828;
    public static final int slide = 2131362830;
    public static final int smallLabel = 2131362836;
    public static final int snackbar_action = 2131362838;
    public static final int snackbar_text = 2131362839;
    public static final int software = 2131362843;
    public static final int spacer = 2131362847;
    public static final int spline = 2131362848;
    public static final int split_action_bar = 2131362860;
    public static final int spread = 2131362861;
    public static final int spread_inside = 2131362862;
    public static final int square = 2131362864;
    public static final int src_atop = 2131362865;
    public static final int src_in = 2131362866;
    public static final int src_over = 2131362867;
    public static final int standard = 2131362868;
    public static final int start = 2131362869;
    public static final int startHorizontal = 2131362870;
    public static final int startVertical = 2131362871;
    public static final int staticLayout = 2131362872;
    public static final int staticPostLayout = 2131362873;
    public static final int stop = 2131362877;
    public static final int stretch = 2131362878;
    public static final int submenuarrow = 2131362880;
    public static final int submit_area = 2131362881;
    public static final int subscriptionBtn = 2131362882;
    public static final int tabMode = 2131362890;
    /**
     * From here to tag_unhandled_key_listeners the values climb by one from 2131362891 to
     * 2131362898.
     */
    public static final int tag_accessibility_actions = 2131362891;
    public static final int tag_accessibility_clickable_spans = 2131362892;
    public static final int tag_accessibility_heading = 2131362893;
    public static final int tag_accessibility_pane_title = 2131362894;
    public static final int tag_screen_reader_focusable = 2131362895;
    public static final int tag_transition_group = 2131362896;
    public static final int tag_unhandled_key_event_manager = 2131362897;
    public static final int tag_unhandled_key_listeners = 2131362898;
    public static final int termsOfUseBtn = 2131362901;
    /**
     * These four names run from 2131362902 to 2131362905. text follows at 2131362906.
     */
    public static final int test_checkbox_android_button_tint = 2131362902;
    public static final int test_checkbox_app_button_tint = 2131362903;
    public static final int test_radiobutton_android_button_tint = 2131362904;
    public static final int test_radiobutton_app_button_tint = 2131362905;
    public static final int text = 2131362906;
    public static final int text2 = 2131362908;
    public static final int textScrollContainer = 2131362916;
    public static final int textSpacerNoButtons = 2131362918;
    public static final int textSpacerNoTitle = 2131362919;
    public static final int textStatus = 2131362921;
    public static final int text_input_end_icon = 2131362935;
    public static final int text_input_start_icon = 2131362936;
    public static final int textinput_counter = 2131362938;
    public static final int textinput_error = 2131362939;
    public static final int textinput_helper_text = 2131362940;
    public static final int textinput_placeholder = 2131362941;
    public static final int textinput_prefix_text = 2131362942;
    public static final int textinput_suffix_text = 2131362943;
    /**
     * This is the last blank final, assigned 2131362946 in the static block. It is one below time
     * (2131362947).
     */
    public static final int thumbnail;
    public static final int time = 2131362947;
    public static final int title = 2131362948;
    public static final int titleDividerNoCustom = 2131362949;
    public static final int title_template = 2131362952;
    public static final int top = 2131362963;
    public static final int topPanel = 2131362964;
    public static final int touch_outside = 2131362968;
    public static final int transition_current_scene = 2131362971;
    public static final int transition_layout_save = 2131362972;
    public static final int transition_position = 2131362973;
    public static final int transition_scene_layoutid_cache = 2131362974;
    public static final int transition_transform = 2131362975;
    public static final int triangle = 2131362976;
    public static final int unchecked = 2131362980;
    public static final int uniform = 2131362990;
    public static final int unlabeled = 2131362991;
    public static final int up = 2131362992;
    public static final int view_offset_helper = 2131363012;
    public static final int view_tree_lifecycle_owner = 2131363013;
    public static final int visible = 2131363015;
    public static final int wide = 2131363028;
    public static final int withinBounds = 2131363031;
    public static final int wrap = 2131363033;
    public static final int wrap_content = 2131363034;
    /**
     * This is the final and highest value in the table, 2131363038. Any new name that sorts after
     * this one would need a higher value to keep the strict rise.
     */
    public static final int zero_corner_chip = 2131363038;

    static {
        // The static block runs once, at class initialization, before any of these eleven fields
        // can be read from outside. The compiler requires that each blank final be assigned
        // exactly once here. Removing a line, assigning a field twice, or also giving it an inline
        // initializer fails to compile. The assignments are independent, so their order within the
        // block does not matter.
        albumsGroup = 2131361871;
        backBtn = 2131361902;
        cameraBtn = 2131361975;
        description = 2131362128;
        galleryBtn = 2131362293;
        name = 2131362601;
        pickerRoot = 2131362670;
        pickerTitle = 2131362671;
        recyclerAlbums = 2131362709;
        recyclerPhotos = 2131362713;
        // This is the last assignment in the block. When the block completes, all eleven blank
        // finals hold their values, and the table has no two fields with the same number.
        thumbnail = 2131362946;
    }
}
