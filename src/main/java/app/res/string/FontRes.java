/*
 * Named int IDs for font resources, one per typeface. There are forty constants, listed
 * alphabetically, and their values count up by one with no gaps from 2131296256 to 2131296295.
 * List order and numeric order therefore agree: berlin, fifth in the list, is 2131296256 + 4 =
 * 2131296260.
 */
package app.res.string;

public final class FontRes {
    /**
     * The lowest value here; every later constant is exactly one higher than the one before it.
     */
    public static final int airborne = 2131296256;
    
    public static final int arch_reactor = 2131296257;
    
    public static final int artisan = 2131296258;
    
    public static final int astrobia = 2131296259;
    
    public static final int berlin = 2131296260;
    
    public static final int blanch = 2131296261;
    
    public static final int candice = 2131296262;
    
    public static final int carboned = 2131296263;
    
    public static final int carefree = 2131296264;
    
    public static final int coca_cola = 2131296265;
    
    public static final int enchanted = 2131296266;
    
    public static final int hello_beautiful = 2131296267;
    
    public static final int league = 2131296268;
    
    public static final int linden = 2131296269;
    
    public static final int lulo_one = 2131296270;
    
    public static final int maven = 2131296271;
    
    public static final int mustang = 2131296272;
    
    public static final int my_pumo = 2131296273;
    
    public static final int nexa_thin = 2131296274;
    
    public static final int nimbus_mono = 2131296275;
    
    public static final int ostrich = 2131296276;
    
    public static final int ovfont = 2131296277;
    
    public static final int paper_cute = 2131296278;
    
    public static final int pirou = 2131296279;
    
    public static final int playfair = 2131296280;
    
    /**
     * Each of the three proxima_nova weights has its own constant, 2131296281 to 2131296283, so
     * choosing a weight means choosing a different ID.
     */
    public static final int proxima_nova_bold = 2131296281;
    
    public static final int proxima_nova_regular = 2131296282;
    
    public static final int proxima_nova_semibold = 2131296283;
    
    public static final int quicksand = 2131296284;
    
    public static final int raleway = 2131296285;
    
    public static final int ringbearer = 2131296286;
    
    public static final int selfie_regular = 2131296287;
    
    public static final int sheepman = 2131296288;
    
    public static final int sony = 2131296289;
    
    public static final int streamster = 2131296290;
    
    public static final int thin_skinned = 2131296291;
    
    public static final int true_lies = 2131296292;
    
   public static final int typnic = 2131296293;
    
   public static final int vcr_osd = 2131296294;
    
   /**
    * The highest value, 2131296295; any new constant needs a value not already used in this class.
    */
   public static final int wolfenstein = 2131296295;
    
}
