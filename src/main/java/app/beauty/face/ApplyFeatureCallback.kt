package app.beauty.face

import app.editor.feature.base.FeatureResult

/**
 * Missing, written from its caller (ApplyFeatureCoroutine): the face tool's apply step's inputs, the
 * feature and the editor's result callback.
 */
class ApplyFeatureCallback(val feature: FaceFeature, val callback: (String, FeatureResult) -> Unit)

/** Missing, written from its callers (the apply and redo steps): marks the index of the face a snapshot was taken on. */
@Target(AnnotationTarget.TYPE)
annotation class FaceIndex
