package com.norrebex.gradient.photo.photoeditor.domain

enum class LayerType {
    IMAGE,
    TEXTURE,
    STICKER,
    TEXT
}

/** Blend mode a new layer of this type starts with: textures overlay the layers below. */
val LayerType.blendMode: BlendMode
    get() = if (this == LayerType.TEXTURE) BlendMode.OVERLAY else BlendMode.NORMAL

val LayerType.alpha: Float
    get() = 1f
