/*
 * Named int IDs for resources, one per name, all static final and written into callers at compile
 * time. Values run consecutively from 2131820544 to 2131820553. They resume at 2131820559 for the
 * last three names.
 */
package app.res.string;

public final class DrawableRes2 {
   public static final int background = 2131820544;
    
   public static final int beauty_editor_video = 2131820545;
    
   public static final int blemish_fix = 2131820546;
    
   public static final int curves_tutorial_s = 2131820547;
    
   public static final int double_exp = 2131820548;
    
   public static final int guide_eyes = 2131820549;
    
   public static final int guide_face = 2131820550;
    
   public static final int guide_lips = 2131820551;
    
   public static final int guide_nose = 2131820552;
    
   public static final int hair_recolor = 2131820553;
    
   public static final int profi_editor_video = 2131820559;
    
   public static final int reshape = 2131820560;
    
   public static final int tutorial = 2131820561;
    
}
