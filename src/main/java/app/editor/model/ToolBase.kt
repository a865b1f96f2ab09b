package app.editor.model

import android.os.Parcelable

/**
 * Parcelable base pairing a string key (may be null) with a tool type; subclasses do the parceling.
 */
abstract class ToolBase(
    open val key: String?,
    open val tool: ToolType
) : Parcelable
