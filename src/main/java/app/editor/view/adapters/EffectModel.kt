package app.editor.view.adapters

import app.editor.model.ToolType

/** One effect of a tool's list (a blend mode, an FX effect, a brush): its id, name and icon; [selected] marks the chosen one. */
data class EffectModel(
    val id: String,
    val name: String,
    val panelState: PanelState,
    @JvmField val tool: ToolType,
    val icon: Int,
    val locked: Boolean,
    val selected: Boolean
) {
    enum class PanelState { NORMAL, ACTIVE, DETAILS }
}
