/*
 * Editor tool-menu entry; by default it is a group (isGroup true) with no single tool (null).
 */
package app.editor.view.adapters

import app.editor.model.EditorTool
import app.editor.model.ToolType

data class ToolGroupModel(
    val title: String,
    val iconRes: Int,
    val toolType: EditorTool,
    val isGroup: Boolean = true,
    val tool: ToolType? = null,
    val isNew: Boolean = false,
    var isUnderSubscription: Boolean = false
)
