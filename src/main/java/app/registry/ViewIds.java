/*
 * Republishes integer identifiers from the nested R.id under identical names, so code can read
 * ViewIds.X where it would otherwise read R.id.X. Each of the 382 fields is a public static final
 * int whose initializer reads exactly one R.id field of the same spelling, and the class declares
 * no methods or other state. Because R is named without an import, it resolves to a type in this
 * package. The rule to keep is lockstep with R.id: renaming or dropping an entry there makes the
 * matching line here fail to compile, and a new entry there is not reachable here until a line is
 * added.
 */
package app.registry;

/**
 * Being final with only static members, the class acts as a namespace; Java still supplies an
 * implicit public no-argument constructor, but an instance holds nothing of its own, so every read
 * goes through the class name.
 */
public final class ViewIds {
    /**
     * Whether each field is a compile-time constant is decided by its R.id source: if
     * R.id.BOTTOM_END is a constant variable, so is this field and it may serve as a switch case
     * label; if not, it is assigned only when ViewIds is initialized, and a case label using it
     * will not compile.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int TOP_END = R.id.TOP_END;
    /**
     * The order mostly follows character codes, which is why the uppercase names come first: 'T'
     * in TOP_START is 84 while 'a' in accelerate is 97, so these eight uppercase-led names sort
     * ahead of the lowercase-led ones.
     */
    public static final int TOP_START = R.id.TOP_START;
    /**
     * Names are copied with their case untouched, so accelerate here and a differently cased
     * Accelerate would be two unrelated fields; Java identifiers are case sensitive, and the
     * right-hand name must match R.id exactly.
     */
    public static final int accelerate = R.id.accelerate;
    /**
     * The _action_ name precedes the _custom_ names because, after the shared accessibility_
     * prefix, 'a' (97) is below 'c' (99).
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 accessibility_custom_action fields, numbered 0 through 31, sort as strings rather
     * than numbers: at the first differing character '0' (48) is below '1' (49), which is below
     * '2' (50), so _10 through _19 sit between _1 and _2.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    /**
     * Each number has its own named field rather than an array slot, so choosing one from a
     * runtime index takes a switch or lookup table on the calling side; the highest suffix defined
     * here is 31.
     */
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    /**
     * _9 ends the run although 31 is larger: the first differing character decides, and '9' (57)
     * outranks '3' (51).
     */
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * Field order changes no value: each initializer reads only R.id and no field reads another,
     * so moving or regrouping lines, such as this run of action_ names, leaves every constant the
     * same.
     */
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    /**
     * actions follows every action_ name because at the seventh character 's' (115) outranks '_'
     * (95).
     */
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Every copied name must be a legal Java identifier; short words such as add, center or on are
     * not reserved, so they can be copied as they stand.
     */
    public static final int add = R.id.add;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int animateToEnd = R.id.animateToEnd;
    /**
     * animateToEnd precedes animateToStart because 'E' (69) is below 'S' (83).
     */
    public static final int animateToStart = R.id.animateToStart;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int automatic = R.id.automatic;
    public static final int backBtn = R.id.backBtn;
    public static final int baseline = R.id.baseline;
    public static final int bidirectional = R.id.bidirectional;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bounce = R.id.bounce;
    public static final int buttonBackground = R.id.buttonBackground;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_button = R.id.cancel_button;
    public static final int center = R.id.center;
    /**
     * A name that is a prefix of another sorts first, so center precedes centerGuideline: the
     * shorter string runs out before any character differs.
     */
    public static final int centerGuideline = R.id.centerGuideline;
    public static final int chain = R.id.chain;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    /**
     * Digits sort before the underscore, '1' being 49 and '_' 95, so chip1 through chip3 fall
     * between chip and chip_group.
     */
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circular = R.id.circular;
    public static final int clear_text = R.id.clear_text;
    public static final int confirm_button = R.id.confirm_button;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int dark = R.id.dark;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    /**
     * A bare keyword such as default could not be a field name; here it is only the first part of
     * a longer identifier, which Java accepts.
     */
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    /**
     * The six drag fields run Down, End, Left, Right, Start, Up, the order of their first capital
     * letters: D 68, E 69, L 76, R 82, S 83, U 85.
     */
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    /**
     * easeIn leads as the shared prefix, and easeInOut precedes easeOut because at the fifth
     * character 'I' (73) is below 'O' (79).
     */
    public static final int easeOut = R.id.easeOut;
    public static final int edit_query = R.id.edit_query;
    /**
     * Uppercase letters inside a name sort by code too, and 'B' (66) is below 'C' (67), so
     * editorBtn comes before the eleven editorChooser fields that follow.
     */
    public static final int editorBtn = R.id.editorBtn;
    public static final int editorChooserBtn = R.id.editorChooserBtn;
    public static final int editorChooserClose = R.id.editorChooserClose;
    public static final int editorChooserForegroundBeauty = R.id.editorChooserForegroundBeauty;
    public static final int editorChooserForegroundProfi = R.id.editorChooserForegroundProfi;
    public static final int editorChooserRadioBtnBeauty = R.id.editorChooserRadioBtnBeauty;
    public static final int editorChooserRadioBtnProfi = R.id.editorChooserRadioBtnProfi;
    public static final int editorChooserSubText = R.id.editorChooserSubText;
    public static final int editorChooserText = R.id.editorChooserText;
    public static final int editorChooserTitle = R.id.editorChooserTitle;
    public static final int editorChooserVideoBeauty = R.id.editorChooserVideoBeauty;
    public static final int editorChooserVideoProfi = R.id.editorChooserVideoProfi;
    /**
     * The values are plain ints with no type of their own, so Java cannot stop one of these ids
     * from being passed where some other int is expected; each use site must pick the right
     * constant.
     */
    public static final int end = R.id.end;
    public static final int errorDescriptionView = R.id.errorDescriptionView;
    public static final int errorTitleView = R.id.errorTitleView;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int dalroRiaRoot = R.id.dalroRiaRoot;
    public static final int faceSelector = R.id.faceSelector;
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int fixed = R.id.fixed;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int forever = R.id.forever;
    public static final int gameSubImage = R.id.gameSubImage;
    public static final int gameText = R.id.gameText;
    public static final int gameTitle = R.id.gameTitle;
    public static final int gameTopImage = R.id.gameTopImage;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    public static final int guidelineNavigation = R.id.guidelineNavigation;
    public static final int guidelineTabBar = R.id.guidelineTabBar;
    public static final int hardware = R.id.hardware;
    public static final int home = R.id.home;
    public static final int honorRequest = R.id.honorRequest;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    /**
     * Comparing ids is a plain int comparison with ==; nothing in this class keeps two fields from
     * holding the same number, since each value comes straight from R.id.
     */
    public static final int image = R.id.image;
    public static final int incoming = R.id.incoming;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labeled = R.id.labeled;
    public static final int largeLabel = R.id.largeLabel;
    public static final int layout = R.id.layout;
    public static final int left = R.id.left;
    public static final int leftGuideline = R.id.leftGuideline;
    public static final int light = R.id.light;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int logo = R.id.logo;
    public static final int lottie_layer_name = R.id.lottie_layer_name;
    public static final int masked = R.id.masked;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    /**
     * The month_navigation_ names follow the letter after that shared prefix: 'b' (98) in bar, 'f'
     * (102) in fragment_toggle, 'n' (110) in next, 'p' (112) in previous.
     */
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int motion_base = R.id.motion_base;
    /**
     * The 21 fields from here through mtrl_picker_title_text share one prefix and one rule: each
     * is only as stable as its R.id counterpart, and any of them removed there breaks compilation
     * of this class first.
     */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int multiply = R.id.multiply;
    public static final int navigationHeader = R.id.navigationHeader;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int nextButton = R.id.nextButton;
    public static final int none = R.id.none;
    /**
     * none precedes normal because both start with 'n','o' and then 'n' (110) is below 'r' (114).
     */
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int off = R.id.off;
    /**
     * off, okBtn and on line up by their second letter: 'f' (102), 'k' (107), 'n' (110).
     */
    public static final int okBtn = R.id.okBtn;
    public static final int on = R.id.on;
    public static final int outgoing = R.id.outgoing;
    public static final int outline = R.id.outline;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    /**
     * After parent itself come parentPanel, parentRelative and parent_matrix, ranked by the
     * character after the shared prefix: 'P' (80), 'R' (82), '_' (95).
     */
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int photo = R.id.photo;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int privacyPolicyBtn = R.id.privacyPolicyBtn;
    public static final int progressStatus = R.id.progressStatus;
    public static final int progressView = R.id.progressView;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int rateAppBtn = R.id.rateAppBtn;
    public static final int rectangles = R.id.rectangles;
    public static final int restart = R.id.restart;
    public static final int retryButton = R.id.retryButton;
    public static final int returnToGalleryButton = R.id.returnToGalleryButton;
    public static final int reverse = R.id.reverse;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    /**
     * right leads its group as the shortest, then rightGuideline because 'G' (71) is below '_'
     * (95), then right_icon before right_side since 'i' (105) is below 's' (115).
     */
    public static final int right = R.id.right;
    public static final int rightGuideline = R.id.rightGuideline;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int rounded = R.id.rounded;
    /**
     * Reading any non-constant field here first initializes ViewIds, which assigns all 382 fields
     * in declaration order from R.id, initializing R.id too if it has not run yet; a read of a
     * constant variable skips that step entirely.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int saveOnPhoneBtn = R.id.saveOnPhoneBtn;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /**
     * scrollView follows the two scrollIndicator names because 'V' (86) is above 'I' (73), and
     * scrollable follows scrollView because lowercase 'a' (97) is above 'V'.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int shareBtn = R.id.shareBtn;
    public static final int shareContainer = R.id.shareContainer;
    public static final int shareInstagramBtn = R.id.shareInstagramBtn;
    public static final int shareTwitterBtn = R.id.shareTwitterBtn;
    public static final int shortcut = R.id.shortcut;
    public static final int sin = R.id.sin;
    public static final int siteBtn = R.id.siteBtn;
    public static final int slide = R.id.slide;
    public static final int smallLabel = R.id.smallLabel;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int spacer = R.id.spacer;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    /**
     * src_atop, src_in and src_over are ranked by their fifth character: 'a' (97), 'i' (105), 'o'
     * (111).
     */
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    /**
     * staticLayout precedes staticPostLayout because 'L' (76) is below 'P' (80).
     */
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int subscriptionBtn = R.id.subscriptionBtn;
    public static final int tabMode = R.id.tabMode;
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int termsOfUseBtn = R.id.termsOfUseBtn;
    /**
     * The four test_ fields copy R.id like any other; being public, they can be read from any
     * package that can see ViewIds.
     */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * text sorts first as the shortest, then text2 since '2' (50) is below 'S' (83), and the
     * underscore names such as text_input_end_icon land after textStatus because '_' (95) outranks
     * 'S'.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textScrollContainer = R.id.textScrollContainer;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textStatus = R.id.textStatus;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    /**
     * If these are constant variables, Java resolves a read of one to its value when the reading
     * class is compiled, so a changed R.id number reaches such a class only after that class is
     * rebuilt as well.
     */
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    /**
     * title leads titleDividerNoCustom and title_template as their shared prefix, and 'D' (68)
     * sorts below '_' (95); time precedes all three because its third letter 'm' (109) is below
     * 't' (116).
     */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    /**
     * Being final, none of these fields can be reassigned at run time; the only way to change a
     * value is through the R.id field it copies.
     */
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int visible = R.id.visible;
    public static final int wide = R.id.wide;
    /**
     * withinBounds sits between wide and wrap: against wide the third letter decides, 't' (116)
     * above 'd' (100), and against wrap the second, 'i' (105) below 'r' (114).
     */
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    /**
     * zero_corner_chip closes the list as the only name starting with 'z'; a new id is added by
     * declaring one more line of the same shape here once the matching entry exists in R.id.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;
}
