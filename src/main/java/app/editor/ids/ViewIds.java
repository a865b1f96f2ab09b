/*
 * Holds named int constants for view resource ids, grouped as a block of editor, chooser and
 * screen controls followed by a long, mostly alphabetical list. Each field is public static final
 * and set from an int literal, so each is a compile-time constant: javac copies the value into
 * every class that reads it, and the value can serve as a switch case label. Changing a value
 * therefore reaches callers only when they are recompiled. Nothing here keeps the literals in step
 * with the resources they name.
 */
package app.editor.ids;

/**
 * View resource ids.
 */
public final class ViewIds {

  /**
   * Source order does not affect any value; only the literals do. The first block gathers editor
   * controls, and the chooser ids in it form a contiguous run. For example, editorBtn 2131362178
   * is one below editorChooserBtn 2131362179, and the chooser ids continue without a gap up to
   * editorChooserVideoProfi 2131362189.
   */
  public final static int editorBtn = 2131362178;
  public final static int editorChooserBtn = 2131362179;
  /**
   * editorChooserClose 2131362180 sits directly after editorChooserBtn 2131362179 and before the
   * two foreground ids, 2131362181 and 2131362182. Any new chooser id inserted into this run would
   * collide with a value already present unless it is placed past 2131362189, where 2131362190 is
   * not declared in this class.
   */
  public final static int editorChooserClose = 2131362180;
  /**
   * The Beauty and Profi variants come in adjacent pairs with the Beauty id one lower: foreground
   * 2131362181/2131362182, radio button 2131362183/2131362184 and video 2131362188/2131362189.
   * That offset of one is only a result of these literals; nothing in the class enforces it, so
   * picking a variant by adding one to its Beauty id would depend on values that can change.
   */
  public final static int editorChooserForegroundBeauty = 2131362181;
  public final static int editorChooserForegroundProfi = 2131362182;
  public final static int editorChooserRadioBtnBeauty = 2131362183;
  public final static int editorChooserRadioBtnProfi = 2131362184;
  /**
   * editorChooserText 2131362186 falls between editorChooserSubText 2131362185 and
   * editorChooserTitle 2131362187. Those two are declared in the later block, so the chooser run
   * 2131362179–2131362189 is split across both blocks. Java rejects a second field with an
   * existing name but accepts a second field with an existing value, so checking only this block
   * can miss a clash.
   */
  public final static int editorChooserText = 2131362186;
  public final static int editorChooserVideoBeauty = 2131362188;
  public final static int editorChooserVideoProfi = 2131362189;

  /**
   * gameText 2131362304 is declared here, while its neighbours gameSubImage 2131362303 and
   * gameTitle 2131362305 appear in the later block. The split follows the same pattern as the
   * chooser ids, so a search by prefix across the whole class finds the full group.
   */
  public final static int gameText = 2131362304;

  /**
   * okBtn 2131362639 falls between off 2131362637 and on 2131362640 in the later block. This shows
   * that the values of the first block interleave with the alphabetical list rather than occupying
   * a range of their own.
   */
  public final static int okBtn = 2131362639;
  public final static int privacyPolicyBtn = 2131362682;
  /**
   * progressStatus 2131362689 lies just below progress_circular 2131362693 and progress_horizontal
   * 2131362694 further down. The names share a prefix, but their spelling styles differ, so a
   * search for either style alone finds only part of the group.
   */
  public final static int progressStatus = 2131362689;

  public final static int rateAppBtn = 2131362700;
  /**
   * returnToGalleryButton 2131362747 sits between retryButton 2131362746 and reverse 2131362748,
   * both declared in the later block. No unused value is left between these three.
   */
  public final static int returnToGalleryButton = 2131362747;

  /**
   * siteBtn 2131362828 falls between sin 2131362827 and slide 2131362830, so the first block's
   * values continue to track the alphabetical order of the later list.
   */
  public final static int siteBtn = 2131362828;

  public final static int subscriptionBtn = 2131362882;

  /**
   * termsOfUseBtn 2131362901 is one below test_checkbox_android_button_tint 2131362902. The later
   * ids text 2131362906 and text2 2131362908 leave 2131362907 undeclared in this class.
   */
  public final static int termsOfUseBtn = 2131362901;

  public final static int text = 2131362906;
  /**
   * textStatus 2131362921 lies between textSpacerNoTitle 2131362919 and text_input_end_icon
   * 2131362935. As the surrounding names show, mixed-case names here sort ahead of underscored
   * ones in the value order.
   */
  public final static int textStatus = 2131362921;

  /**
   * From this field on, names run alphabetically with values rising, and uppercase names come
   * first. For example, SHOW_PATH 2131361804 and SHOW_PROGRESS 2131361805 precede accelerate
   * 2131361809. TOP_END 2131361807 follows SHOW_PROGRESS with 2131361806 undeclared.
   */
  public final static int SHOW_PATH = 2131361804;
  public final static int SHOW_PROGRESS = 2131361805;
  public final static int TOP_END = 2131361807;
  public final static int TOP_START = 2131361808;
  public final static int accelerate = 2131361809;
  /**
   * The numbered accessibility actions take values in string order of their suffix, not numeric
   * order. _0 is 2131361811, _1 is 2131361812 and _10 is 2131361813, and _2 only arrives at
   * 2131361823. Adding 2 to _0 therefore yields _10, not _2, so the suffix cannot be used as an
   * offset from _0.
   */
  public final static int accessibility_action_clickable_span = 2131361810;
  public final static int accessibility_custom_action_0 = 2131361811;
  public final static int accessibility_custom_action_1 = 2131361812;
  public final static int accessibility_custom_action_10 = 2131361813;
  public final static int accessibility_custom_action_11 = 2131361814;
  public final static int accessibility_custom_action_12 = 2131361815;
  public final static int accessibility_custom_action_13 = 2131361816;
  public final static int accessibility_custom_action_14 = 2131361817;
  public final static int accessibility_custom_action_15 = 2131361818;
  public final static int accessibility_custom_action_16 = 2131361819;
  public final static int accessibility_custom_action_17 = 2131361820;
  public final static int accessibility_custom_action_18 = 2131361821;
  public final static int accessibility_custom_action_19 = 2131361822;
  public final static int accessibility_custom_action_2 = 2131361823;
  public final static int accessibility_custom_action_20 = 2131361824;
  public final static int accessibility_custom_action_21 = 2131361825;
  public final static int accessibility_custom_action_22 = 2131361826;
  public final static int accessibility_custom_action_23 = 2131361827;
  public final static int accessibility_custom_action_24 = 2131361828;
  public final static int accessibility_custom_action_25 = 2131361829;
  public final static int accessibility_custom_action_26 = 2131361830;
  public final static int accessibility_custom_action_27 = 2131361831;
  public final static int accessibility_custom_action_28 = 2131361832;
  public final static int accessibility_custom_action_29 = 2131361833;
  public final static int accessibility_custom_action_3 = 2131361834;
  public final static int accessibility_custom_action_30 = 2131361835;
  public final static int accessibility_custom_action_31 = 2131361836;
  public final static int accessibility_custom_action_4 = 2131361837;
  public final static int accessibility_custom_action_5 = 2131361838;
  public final static int accessibility_custom_action_6 = 2131361839;
  public final static int accessibility_custom_action_7 = 2131361840;
  public final static int accessibility_custom_action_8 = 2131361841;
  public final static int accessibility_custom_action_9 = 2131361842;
  /**
   * action_bar 2131361844 comes after accessibility_custom_action_9 2131361842, leaving 2131361843
   * undeclared. A value missing from this class is not proof that the id is unused elsewhere, so a
   * new constant needs a value known to match its resource.
   */
  public final static int action_bar = 2131361844;
  public final static int action_bar_activity_content = 2131361845;
  public final static int action_bar_container = 2131361846;
  public final static int action_bar_root = 2131361847;
  public final static int action_bar_spinner = 2131361848;
  public final static int action_bar_subtitle = 2131361849;
  public final static int action_bar_title = 2131361850;
  public final static int action_container = 2131361852;
  public final static int action_context_bar = 2131361853;
  public final static int action_divider = 2131361854;
  public final static int action_image = 2131361855;
  public final static int action_menu_divider = 2131361856;
  public final static int action_menu_presenter = 2131361857;
  public final static int action_mode_bar = 2131361858;
  public final static int action_mode_bar_stub = 2131361859;
  public final static int action_mode_close_button = 2131361860;
  public final static int action_text = 2131361861;
  public final static int actions = 2131361862;
  public final static int activity_chooser_view_content = 2131361863;
  public final static int add = 2131361864;
  public final static int adjust_height = 2131361868;
  public final static int adjust_width = 2131361869;
  public final static int alertTitle = 2131361873;
  public final static int aligned = 2131361874;
  public final static int animateToEnd = 2131361877;
  public final static int animateToStart = 2131361878;
  public final static int asConfigured = 2131361883;
  public final static int async = 2131361886;
  public final static int auto = 2131361893;
  public final static int autoComplete = 2131361894;
  public final static int autoCompleteToEnd = 2131361895;
  public final static int autoCompleteToStart = 2131361896;
  public final static int automatic = 2131361897;
  public final static int baseline = 2131361907;
  public final static int bidirectional = 2131361910;
  public final static int blocking = 2131361915;
  public final static int bottom = 2131361930;
  public final static int bounce = 2131361934;
  public final static int buttonPanel = 2131361972;
  public final static int cancel_button = 2131361976;
  public final static int center = 2131361983;
  public final static int centerGuideline = 2131361986;
  public final static int chain = 2131361990;
  public final static int checkbox = 2131362007;
  public final static int checked = 2131362008;
  public final static int chip = 2131362009;
  public final static int chip1 = 2131362010;
  public final static int chip2 = 2131362011;
  public final static int chip3 = 2131362012;
  public final static int chip_group = 2131362013;
  public final static int chronometer = 2131362020;
  public final static int circular = 2131362021;
  public final static int clear_text = 2131362023;
  public final static int confirm_button = 2131362076;
  public final static int container = 2131362078;
  public final static int content = 2131362079;
  public final static int contentPanel = 2131362080;
  public final static int coordinator = 2131362087;
  /**
   * cos 2131362088 and sin 2131362827 are far apart only because of their alphabetical positions.
   * The name alone gives no hint of where a field's value falls.
   */
  public final static int cos = 2131362088;
  public final static int custom = 2131362115;
  public final static int customPanel = 2131362116;
  public final static int cut = 2131362117;
  public final static int dark = 2131362118;
  public final static int date_picker_actions = 2131362119;
  public final static int decelerate = 2131362120;
  public final static int decelerateAndComplete = 2131362121;
  public final static int decor_content_parent = 2131362122;
  public final static int default_activity_button = 2131362123;
  public final static int deltaRelative = 2131362126;
  public final static int design_bottom_sheet = 2131362129;
  public final static int design_menu_item_action_area = 2131362130;
  public final static int design_menu_item_action_area_stub = 2131362131;
  public final static int design_menu_item_text = 2131362132;
  public final static int design_navigation_view = 2131362133;
  public final static int dialog_button = 2131362138;
  public final static int dragDown = 2131362155;
  public final static int dragEnd = 2131362156;
  public final static int dragLeft = 2131362157;
  public final static int dragRight = 2131362158;
  public final static int dragStart = 2131362159;
  public final static int dragUp = 2131362160;
  public final static int dropdown_menu = 2131362172;
  public final static int easeIn = 2131362174;
  public final static int easeInOut = 2131362175;
  public final static int easeOut = 2131362176;
  public final static int edit_query = 2131362177;
  public final static int editorChooserSubText = 2131362185;
  public final static int editorChooserTitle = 2131362187;
  public final static int end = 2131362201;
  public final static int errorDescriptionView = 2131362206;
  public final static int errorTitleView = 2131362207;
  public final static int expand_activities_button = 2131362218;
  public final static int expanded_menu = 2131362221;
  public final static int fade = 2131362245;
  public final static int fill = 2131362256;
  public final static int filled = 2131362259;
  public final static int fixed = 2131362272;
  public final static int flip = 2131362276;
  public final static int floating = 2131362280;
  public final static int forever = 2131362281;
  public final static int gameSubImage = 2131362303;
  public final static int gameTitle = 2131362305;
  public final static int gameTopImage = 2131362306;
  public final static int ghost_view = 2131362308;
  public final static int ghost_view_holder = 2131362309;
  public final static int glide_custom_view_target_tag = 2131362311;
  public final static int gone = 2131362324;
  public final static int group_divider = 2131362342;
  public final static int hardware = 2131362353;
  public final static int home = 2131362365;
  public final static int honorRequest = 2131362368;
  public final static int icon = 2131362372;
  public final static int icon_group = 2131362380;
  public final static int icon_only = 2131362381;
  public final static int ignore = 2131362383;
  public final static int ignoreRequest = 2131362384;
  public final static int image = 2131362385;
  public final static int incoming = 2131362390;
  public final static int info = 2131362392;
  public final static int invisible = 2131362490;
  public final static int italic = 2131362491;
  public final static int item_touch_helper_previous_elevation = 2131362493;
  public final static int jumpToEnd = 2131362494;
  public final static int jumpToStart = 2131362495;
  public final static int labeled = 2131362500;
  public final static int largeLabel = 2131362501;
  public final static int layout = 2131362510;
  public final static int left = 2131362511;
  public final static int leftGuideline = 2131362512;
  public final static int light = 2131362514;
  public final static int line1 = 2131362521;
  public final static int line3 = 2131362522;
  public final static int linear = 2131362523;
  public final static int listMode = 2131362538;
  public final static int list_item = 2131362539;
  public final static int lottie_layer_name = 2131362543;
  public final static int masked = 2131362550;
  public final static int message = 2131362554;
  public final static int middle = 2131362558;
  public final static int mini = 2131362559;
  public final static int month_grid = 2131362560;
  public final static int month_navigation_bar = 2131362561;
  public final static int month_navigation_fragment_toggle = 2131362562;
  public final static int month_navigation_next = 2131362563;
  public final static int month_navigation_previous = 2131362564;
  public final static int month_title = 2131362565;
  public final static int motion_base = 2131362567;
  /**
   * The mtrl_calendar and mtrl_picker ids form an unbroken run from 2131362573 to 2131362593, with
   * one value per field in name order. The run ends where multiply 2131362600 resumes after a gap.
   */
  public final static int mtrl_calendar_day_selector_frame = 2131362573;
  public final static int mtrl_calendar_days_of_week = 2131362574;
  public final static int mtrl_calendar_frame = 2131362575;
  public final static int mtrl_calendar_main_pane = 2131362576;
  public final static int mtrl_calendar_months = 2131362577;
  public final static int mtrl_calendar_selection_frame = 2131362578;
  public final static int mtrl_calendar_text_input_frame = 2131362579;
  public final static int mtrl_calendar_year_selector_frame = 2131362580;
  public final static int mtrl_card_checked_layer_id = 2131362581;
  public final static int mtrl_child_content_container = 2131362582;
  public final static int mtrl_internal_children_alpha_tag = 2131362583;
  public final static int mtrl_motion_snapshot_view = 2131362584;
  public final static int mtrl_picker_fullscreen = 2131362585;
  public final static int mtrl_picker_header = 2131362586;
  public final static int mtrl_picker_header_selection_text = 2131362587;
  public final static int mtrl_picker_header_title_and_selection = 2131362588;
  public final static int mtrl_picker_header_toggle = 2131362589;
  public final static int mtrl_picker_text_input_date = 2131362590;
  public final static int mtrl_picker_text_input_range_end = 2131362591;
  public final static int mtrl_picker_text_input_range_start = 2131362592;
  public final static int mtrl_picker_title_text = 2131362593;
  public final static int multiply = 2131362600;
  public final static int navigation_header_container = 2131362606;
  public final static int none = 2131362615;
  public final static int normal = 2131362616;
  public final static int notification_background = 2131362631;
  public final static int notification_main_column = 2131362632;
  public final static int notification_main_column_container = 2131362633;
  public final static int off = 2131362637;
  public final static int on = 2131362640;
  public final static int outgoing = 2131362649;
  public final static int outline = 2131362650;
  public final static int packed = 2131362652;
  public final static int parallax = 2131362655;
  public final static int parent = 2131362656;
  public final static int parentPanel = 2131362657;
  public final static int parentRelative = 2131362658;
  public final static int parent_matrix = 2131362659;
  public final static int password_toggle = 2131362660;
  public final static int path = 2131362661;
  public final static int pathRelative = 2131362662;
  public final static int percent = 2131362664;
  public final static int pin = 2131362672;
  public final static int position = 2131362674;
  public final static int postLayout = 2131362675;
  public final static int progress_circular = 2131362693;
  public final static int progress_horizontal = 2131362694;
  public final static int radio = 2131362698;
  public final static int rectangles = 2131362708;
  public final static int restart = 2131362742;
  public final static int retryButton = 2131362746;
  public final static int reverse = 2131362748;
  public final static int reverseSawtooth = 2131362749;
  public final static int right = 2131362750;
  public final static int rightGuideline = 2131362751;
  public final static int right_icon = 2131362752;
  public final static int right_side = 2131362753;
  public final static int rounded = 2131362759;
  public final static int row_index_key = 2131362761;
  public final static int saveOnPhoneBtn = 2131362767;
  public final static int save_non_transition_alpha = 2131362768;
  public final static int save_overlay_view = 2131362769;
  public final static int sawtooth = 2131362770;
  public final static int scale = 2131362771;
  public final static int screen = 2131362772;
  public final static int scrollIndicatorDown = 2131362774;
  public final static int scrollIndicatorUp = 2131362775;
  public final static int scrollView = 2131362776;
  public final static int scrollable = 2131362778;
  public final static int search_badge = 2131362779;
  public final static int search_bar = 2131362780;
  public final static int search_button = 2131362781;
  public final static int search_close_btn = 2131362782;
  public final static int search_edit_frame = 2131362783;
  public final static int search_go_btn = 2131362784;
  public final static int search_mag_icon = 2131362785;
  public final static int search_plate = 2131362786;
  public final static int search_src_text = 2131362787;
  public final static int search_voice_btn = 2131362788;
  public final static int select_dialog_listview = 2131362799;
  public final static int selected = 2131362800;
  public final static int shareBtn = 2131362804;
  public final static int shareInstagramBtn = 2131362812;
  public final static int shareTwitterBtn = 2131362819;
  public final static int shortcut = 2131362823;
  public final static int sin = 2131362827;
  public final static int slide = 2131362830;
  public final static int smallLabel = 2131362836;
  public final static int snackbar_action = 2131362838;
  public final static int snackbar_text = 2131362839;
  public final static int software = 2131362843;
  public final static int spacer = 2131362847;
  public final static int spline = 2131362848;
  public final static int split_action_bar = 2131362860;
  public final static int spread = 2131362861;
  public final static int spread_inside = 2131362862;
  public final static int square = 2131362864;
  public final static int src_atop = 2131362865;
  public final static int src_in = 2131362866;
  public final static int src_over = 2131362867;
  public final static int standard = 2131362868;
  public final static int start = 2131362869;
  public final static int startHorizontal = 2131362870;
  public final static int startVertical = 2131362871;
  public final static int staticLayout = 2131362872;
  public final static int staticPostLayout = 2131362873;
  public final static int stop = 2131362877;
  public final static int stretch = 2131362878;
  public final static int submenuarrow = 2131362880;
  public final static int submit_area = 2131362881;
  public final static int tabMode = 2131362890;
  public final static int tag_accessibility_actions = 2131362891;
  public final static int tag_accessibility_clickable_spans = 2131362892;
  public final static int tag_accessibility_heading = 2131362893;
  public final static int tag_accessibility_pane_title = 2131362894;
  public final static int tag_screen_reader_focusable = 2131362895;
  public final static int tag_transition_group = 2131362896;
  public final static int tag_unhandled_key_event_manager = 2131362897;
  public final static int tag_unhandled_key_listeners = 2131362898;
  public final static int test_checkbox_android_button_tint = 2131362902;
  public final static int test_checkbox_app_button_tint = 2131362903;
  public final static int test_radiobutton_android_button_tint = 2131362904;
  public final static int test_radiobutton_app_button_tint = 2131362905;
  public final static int text2 = 2131362908;
  public final static int textScrollContainer = 2131362916;
  public final static int textSpacerNoButtons = 2131362918;
  public final static int textSpacerNoTitle = 2131362919;
  public final static int text_input_end_icon = 2131362935;
  public final static int text_input_start_icon = 2131362936;
  public final static int textinput_counter = 2131362938;
  public final static int textinput_error = 2131362939;
  public final static int textinput_helper_text = 2131362940;
  public final static int textinput_placeholder = 2131362941;
  public final static int textinput_prefix_text = 2131362942;
  public final static int textinput_suffix_text = 2131362943;
  public final static int time = 2131362947;
  public final static int title = 2131362948;
  public final static int titleDividerNoCustom = 2131362949;
  public final static int title_template = 2131362952;
  public final static int top = 2131362963;
  public final static int topPanel = 2131362964;
  public final static int touch_outside = 2131362968;
  public final static int transition_current_scene = 2131362971;
  public final static int transition_layout_save = 2131362972;
  public final static int transition_position = 2131362973;
  public final static int transition_scene_layoutid_cache = 2131362974;
  public final static int transition_transform = 2131362975;
  public final static int triangle = 2131362976;
  public final static int unchecked = 2131362980;
  public final static int uniform = 2131362990;
  public final static int unlabeled = 2131362991;
  public final static int up = 2131362992;
  public final static int view_offset_helper = 2131363012;
  public final static int view_tree_lifecycle_owner = 2131363013;
  public final static int visible = 2131363015;
  /**
   * NO_DEBUG 2131361801 and SHOW_ALL 2131361803 are declared after visible 2131363015 even though
   * their values are lower than SHOW_PATH 2131361804 at the head of this block. Declaration order
   * carries no meaning to Java, so these fields are read exactly as if they were listed first.
   */
  public final static int NO_DEBUG = 2131361801;
  public final static int SHOW_ALL = 2131361803;
  public final static int wide = 2131363028;
  public final static int withinBounds = 2131363031;
  public final static int wrap = 2131363033;
  /**
   * BOTTOM_END 2131361793 is the smallest value in the class, and BOTTOM_START 2131361794 follows
   * it. Both are declared near the end, so a reader looking for the lowest id by scanning from the
   * top of the block would miss them.
   */
  public final static int BOTTOM_END = 2131361793;
  public final static int BOTTOM_START = 2131361794;
  /**
   * wrap_content 2131363034 is one above wrap 2131363033. Each is a separate constant, so a caller
   * comparing against one does not match the other.
   */
  public final static int wrap_content = 2131363034;
  /**
   * zero_corner_chip 2131363038 is the largest value in the class. Like every other value here, it
   * stays below Integer.MAX_VALUE 2147483647, so each literal fits in a positive int without
   * overflow.
   */
  public final static int zero_corner_chip = 2131363038;

}
