package app.editor.model

/**
 * Every tool the editor opens; [isPremium] tools run only for subscribers (FeatureBase.doIfSubscribed).
 * The premium set is the one the tool menus mark as under subscription.
 */
enum class ToolType(val isPremium: Boolean = false) {
    // Menu groups
    BEAUTY, FILTERS, FX, EDIT, BRUSH, EFFECTS, STICKERS, HAIR_RECOLOR,

    // Beauty
    RETOUCH(true), BLEMISH_FIX(true), WHITENING, FACE_RESIZE, EYES_RESIZE(true), EYES_CONTRAST(true),
    NOSE_RESIZE(true), LIPS_RESIZE(true), BROWS(true), BROWS_CONTRAST(true), SKIN(true), HAIR,
    LIPS(true), RESHAPE, WAIST(true), HEIGHT(true), FACE_RELIGHT(true),

    // Edit
    LIGHT, COLOR, COLOR_MIX, CURVES, SPLIT_TONE, VIGNETTE, TINT, BLUR, CROP, CROP_CANVAS, FLIP_ROTATE,
    BRIGHTNESS, CONTRAST, SHARPEN, EXPOSURE, GAMMA, HUE, SATURATE, TEMPERATURE, HIGHLIGHT_SHADOW, HAZE,
    RGB, NOISE, EMBOSS,

    // Effects
    PERFECTION, VINTAGE, BW, SEPIA, POSTERIZE, KUWAHARA, TOON, CROSS_HATCH, PRISM, ZOOM_BLUR, BROKEN_GLASS,
    GLITCH, GLITCH2, VHS, HDR, KALEIDO,

    // Layers and additions
    CHANGE_BACK(true), CUT_BACK(true), BLENDING, BLEND_MODE, DOUBLE_EXPOSURE, COLLAGE, BORDER, STICKER,
    TEXTURE, TEXTURE_FROM_GALLERY, TEXT, TEXT_FONT, TEXT_COLOR, RASTERIZE, DRAWING, DRAWING_MAGIC
}
