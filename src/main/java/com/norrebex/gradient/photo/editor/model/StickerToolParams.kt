package com.norrebex.gradient.photo.editor.model

import android.graphics.Bitmap
import app.blend.BlendMode2

/** Where the sticker being placed sits on the canvas, with its bitmap and blend mode; rotation in degrees. */
data class StickerToolParams(
    val x: Float,
    val y: Float,
    val scale: Float,
    val rotation: Float,
    val bitmap: Bitmap?,
    val blendingMode: BlendMode2
)
