/*
 * Saves a meta result's bitmap and meta under id, then clears the current feature and tool.
 */
package app.editor.presenter

import app.editor.feature.base.FeatureResult

suspend fun LayerResultAction.saveMetaFeatureCoroutine(id: String, result: FeatureResult) {
    with(presenter) {
        result as FeatureResult.MetaResult

        saveMeta(id, result.bitmap, result.meta)

        currentFeature = null
        openedTool = null
    }
}
