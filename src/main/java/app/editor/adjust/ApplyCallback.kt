package app.editor.adjust

import app.editor.feature.base.FeatureResult

/**
 * Missing from the first commit; written from its caller (ApplyFeatureCoroutine): the nose tool's
 * apply step's inputs, the feature and the editor's result callback.
 */
class ApplyCallback(val feature: NoseToolFeature, val callback: (String, FeatureResult) -> Unit)
