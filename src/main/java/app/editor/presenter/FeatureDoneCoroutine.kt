package app.editor.presenter

import app.editor.feature.base.FeatureResult

suspend fun EditorPresenter.featureDoneCoroutine(
    featureId: String,
    featureResult: FeatureResult
) {
    // Any other result type throws here, leaving currentFeature and openedTool set.
    val transformation = (featureResult as FeatureResult.TransformationResult).transformation
    applyTransformation(featureId, transformation)
    currentFeature = null
    openedTool = null
}
