/*
 * Hides the layer list, maps each layer id to its transformation copied with x, y and 1f as the
 * third argument, and passes that map, wrapped with this object in OrientationChangeAction, to
 * RotateFeatureView.getParams. RotateFeature.applyFeature hands it to doIfSubscribed as a
 * no-argument function.
 */
package app.editor.api

import app.editor.feature.base.FeatureResult
import com.norrebex.gradient.photo.photoeditor.domain.Orientation

internal class ResetLayersCallback(
    val owner: RotateFeature,
    val callback: (String, FeatureResult) -> Unit
) : () -> Unit {

    /** OrientationChangeAction and ApplyRotateCoroutine reach the feature under these names. */
    val feature: RotateFeature get() = owner
    val rotateFeature: RotateFeature get() = owner

    override fun invoke() {
        owner.editorView.hideLayerList()
        with(owner) {
            // Layers sharing an id end up as one map entry, and the later layer wins.
            getLayersProvider().getLayers()
                .associateTo(mutableMapOf()) { layer ->
                    // same position, third component set to 1f, the rest copied
                    layer.id to layer.layerTransformation.let { it.copy(it.x, it.y, 1f) }
                }
                .also {
                    (view as RotateFeatureView).getParams(OrientationChangeAction(this@ResetLayersCallback, it) as (Float, Float, Orientation, Boolean) -> Unit)
                }
        }
    }
}
