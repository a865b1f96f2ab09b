package app.editor.feature.base

import app.editor.model.EditorModule
import app.editor.model.ToolModel
import app.editor.model.ToolType

/** A tool with a panel model (its title, icon and parameters); apply only hands back. */
abstract class ToolFeature(router: EditorModule, tool: ToolType) : FeatureBase(router, tool) {

    abstract var toolModel: ToolModel

    override fun apply(callback: () -> Unit) = callback()
}
