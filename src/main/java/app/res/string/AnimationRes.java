/*
 * Named int constants, one per animation resource, so code can pass a name where an animation ID
 * is expected instead of a raw number. No two constants share a value, and values rise in the
 * order the names are listed. Some numbers are skipped, so an ID must be taken by name and never
 * computed from a neighbouring one.
 */
package app.res.string;

/**
 * Every member is static final with a literal value, so javac copies each value into the classes
 * that read it. Changing a value here means those classes must be recompiled as well.
 */
public final class AnimationRes {
   /**
    * The lowest value in this class; the constants below count up from it.
    */
   public static final int abc_fade_in = 2130771968;
    
   public static final int abc_fade_out = 2130771969;
    
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
    
   public static final int abc_popup_enter = 2130771971;
    
   public static final int abc_popup_exit = 2130771972;
    
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    
   public static final int abc_slide_in_bottom = 2130771974;
    
   public static final int abc_slide_in_top = 2130771975;
    
   public static final int abc_slide_out_bottom = 2130771976;
    
   public static final int abc_slide_out_top = 2130771977;
    
   public static final int abc_tooltip_enter = 2130771978;
    
   public static final int abc_tooltip_exit = 2130771979;
    
   /**
    * The sequence skips here, from 2130771979 to 2130771981; no constant holds 2130771980.
    */
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
    
   public static final int clockwise_rotation = 2130771993;
    
   public static final int com_mixpanel_android_fade_in = 2130771994;
    
   public static final int com_mixpanel_android_fade_out = 2130771995;
    
   public static final int design_bottom_sheet_slide_in = 2130771996;
    
   public static final int design_bottom_sheet_slide_out = 2130771997;
    
   public static final int design_snackbar_in = 2130771998;
    
   public static final int design_snackbar_out = 2130771999;
    
   /**
    * After 2130771999 the next value is 2130772021, a gap of 22. A loop from the first ID to the
    * last would therefore hit numbers that have no constant here.
    */
   public static final int item_animation_fade_down = 2130772021;
    
   public static final int item_animation_fade_up = 2130772022;
    
   public static final int item_animation_fall_down = 2130772023;
    
   public static final int layout_animation = 2130772024;
    
   public static final int layout_recyclerview_animation = 2130772025;
    
   public static final int mtrl_bottom_sheet_slide_in = 2130772026;
    
   public static final int mtrl_bottom_sheet_slide_out = 2130772027;
    
   public static final int mtrl_card_lowers_interpolator = 2130772028;
    
   public static final int scale_and_jump = 2130772029;
    
   /**
    * Another gap: scale_and_jump is 2130772029, and this list resumes at 2130772033.
    */
   public static final int tooltip_hide = 2130772033;
    
   public static final int tooltip_show = 2130772034;
    
}
