package com.norrebex.gradient.photo.photoeditor.domain

/**
 * The blend modes are the tree's app.blend.BlendMode2. The shaders (TextureBlendWithMaskFilter and
 * the Blend*ByMask filters) receive the ordinal, so its order must match their applyBlendMode cases.
 */
typealias BlendMode = app.blend.BlendMode2
