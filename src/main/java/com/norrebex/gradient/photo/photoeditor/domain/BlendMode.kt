package com.norrebex.gradient.photo.photoeditor.domain

/**
 * The shaders (TextureBlendWithMaskFilter and the Blend*ByMask filters) receive the ordinal, so
 * the order must match their applyBlendMode cases.
 */
enum class BlendMode {
    NORMAL,
    ADD,
    LIGHTEN,
    DARKEN,
    MULTIPLY,
    OVERLAY,
    SCREEN
}
