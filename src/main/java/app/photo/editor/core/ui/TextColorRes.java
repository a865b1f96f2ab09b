/*
 * Gives the text colour resource ids a second home. Each public static final field holds the id of
 * the same-named colour in the app's R.color, colorText0 through colorText34, thirty-five in all.
 * Nothing is computed, and these are ids rather than ARGB colours. Passing one where a colour int
 * is expected draws a wrong colour without any error.
 */
package app.photo.editor.core.ui;

import com.belmevio.photo.editor.R;

/**
 * The text colours of the former core ui module under its table name: each constant copies the
 * R.color field of the same name.
 */
public final class TextColorRes {
    /**
     * Resolve these through Resources or ContextCompat before drawing. Keep them out of saved
     * data, since generated resource ids can change between builds.
     */
    public static final int colorText0 = R.color.colorText0;
    public static final int colorText1 = R.color.colorText1;
    public static final int colorText2 = R.color.colorText2;
    public static final int colorText3 = R.color.colorText3;
    public static final int colorText4 = R.color.colorText4;
    public static final int colorText5 = R.color.colorText5;
    public static final int colorText6 = R.color.colorText6;
    public static final int colorText7 = R.color.colorText7;
    public static final int colorText8 = R.color.colorText8;
    public static final int colorText9 = R.color.colorText9;
    public static final int colorText10 = R.color.colorText10;
    public static final int colorText11 = R.color.colorText11;
    public static final int colorText12 = R.color.colorText12;
    public static final int colorText13 = R.color.colorText13;
    public static final int colorText14 = R.color.colorText14;
    public static final int colorText15 = R.color.colorText15;
    public static final int colorText16 = R.color.colorText16;
    public static final int colorText17 = R.color.colorText17;
    public static final int colorText18 = R.color.colorText18;
    public static final int colorText19 = R.color.colorText19;
    public static final int colorText20 = R.color.colorText20;
    public static final int colorText21 = R.color.colorText21;
    public static final int colorText22 = R.color.colorText22;
    public static final int colorText23 = R.color.colorText23;
    public static final int colorText24 = R.color.colorText24;
    public static final int colorText25 = R.color.colorText25;
    public static final int colorText26 = R.color.colorText26;
    public static final int colorText27 = R.color.colorText27;
    public static final int colorText28 = R.color.colorText28;
    public static final int colorText29 = R.color.colorText29;
    public static final int colorText30 = R.color.colorText30;
    public static final int colorText31 = R.color.colorText31;
    public static final int colorText32 = R.color.colorText32;
    public static final int colorText33 = R.color.colorText33;
    /**
     * A field added here compiles only if R.color has a colour of the same name.
     */
    public static final int colorText34 = R.color.colorText34;
}
