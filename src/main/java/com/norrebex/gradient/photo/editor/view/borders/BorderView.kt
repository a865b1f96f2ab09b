package com.norrebex.gradient.photo.editor.view.borders

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The border tool's preview of the photo in its border; the renderer reads its kinds of border and photo shapes. */
class BorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** What fills the border: a colour, a texture, a picked photo, the photo itself or it blurred. */
    enum class BorderType { COLOR, TEXTURE, PHOTO, CURRENT_PHOTO, CURRENT_BLUR_PHOTO }

    enum class Orientation { PORTRAIT, ALBUM }
}
