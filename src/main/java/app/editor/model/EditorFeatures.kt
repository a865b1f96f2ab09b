/*
 * Lists the editor's features and maps a possibly null string to one of them.
 */
package app.editor.model

import java.util.Locale

enum class EditorFeatures {
    DOUBLE_EXPOSURE,
    BLEMISH_FIX,
    COLLAGE,
    CUT_BACKGROUND,
    VHS,
    GLITCH,
    HAIR_RECOLOR,
    RESHAPE,
    CHANGE_BACKGROUND;

    companion object {
        fun fromString(feature: String?): EditorFeatures? {
            return try {
                // Case is ignored, so "vhs" gives VHS; null input or an unknown name gives null.
                feature?.let { valueOf(it.toUpperCase(Locale.US)) }
            } catch (e: Exception) {
                null
            }
        }
    }
}
