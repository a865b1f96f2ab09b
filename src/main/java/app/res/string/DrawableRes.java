package app.res.string;

import com.belmevio.photo.editor.R;

/**
 * Each constant copies the R.drawable field of the same name.
 */
public final class DrawableRes {
    public static final int ic_beauty = R.drawable.ic_beauty;
    public static final int ic_beauty_height = R.drawable.ic_beauty_height;
    public static final int ic_blemish = R.drawable.ic_blemish;
    public static final int ic_blur = R.drawable.ic_blur;
    public static final int ic_border = R.drawable.ic_border;
    public static final int ic_brows = R.drawable.ic_brows;
    public static final int ic_brows_contrast = R.drawable.ic_brows_contrast;
    public static final int ic_brush = R.drawable.ic_brush;
    public static final int ic_color = R.drawable.ic_color;
    public static final int ic_color_mix = R.drawable.ic_color_mix;
    public static final int ic_crop_flip_rotate = R.drawable.ic_crop_flip_rotate;
    public static final int ic_crop_layer = R.drawable.ic_crop_layer;
    public static final int ic_crosshatch = R.drawable.ic_crosshatch;
    public static final int ic_curves = R.drawable.ic_curves;
    public static final int ic_edit = R.drawable.ic_edit;
    public static final int ic_edit_broken_glass = R.drawable.ic_edit_broken_glass;
    public static final int ic_eye_contrast = R.drawable.ic_eye_contrast;
    public static final int ic_eye_resize = R.drawable.ic_eye_resize;
    public static final int ic_face_resize = R.drawable.ic_face_resize;
    public static final int ic_filter_effects = R.drawable.ic_filter_effects;
    public static final int ic_filter_light = R.drawable.ic_filter_light;
    public static final int ic_filter_posterize = R.drawable.ic_filter_posterize;
    public static final int ic_filter_sepia = R.drawable.ic_filter_sepia;
    public static final int ic_filter_tint = R.drawable.ic_filter_tint;
    public static final int ic_filter_vignette = R.drawable.ic_filter_vignette;
    public static final int ic_filters = R.drawable.ic_filters;
    public static final int ic_fx = R.drawable.ic_fx;
    public static final int ic_glitch = R.drawable.ic_glitch;
    public static final int ic_hair = R.drawable.ic_hair;
    public static final int ic_icon_remove_back = R.drawable.ic_icon_remove_back;
    public static final int ic_icon_reshape = R.drawable.ic_icon_reshape;
    public static final int ic_icon_teeth = R.drawable.ic_icon_teeth;
    public static final int ic_layer_blend = R.drawable.ic_layer_blend;
    public static final int ic_lips = R.drawable.ic_lips;
    public static final int ic_lips_resize = R.drawable.ic_lips_resize;
    public static final int ic_magic_brush = R.drawable.ic_magic_brush;
    public static final int ic_nose_resize = R.drawable.ic_nose_resize;
    public static final int ic_paint = R.drawable.ic_paint;
    public static final int ic_relight = R.drawable.ic_relight;
    public static final int ic_retouch = R.drawable.ic_retouch;
    public static final int ic_skin = R.drawable.ic_skin;
    public static final int ic_split_tone = R.drawable.ic_split_tone;
    public static final int ic_toon = R.drawable.ic_toon;
    public static final int ic_waist = R.drawable.ic_waist;
    public static final int ic_zoom_blur = R.drawable.ic_zoom_blur;
}
