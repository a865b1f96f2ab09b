package app.editor.model

import android.os.Parcelable

/**
 * Base model of an editor tool.
 */
abstract class ToolModel(
    open val type: ToolType,
    open val title: String,
    open val name: String = type.name,
    open val icon: Int,
    open val tint: Int,
    isUnderSubscription: Boolean = false
) : ToolModelRoot(), Parcelable
