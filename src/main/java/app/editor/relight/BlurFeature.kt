/*
 * Builds the blur tool on FilterGroupFeature: its model has one "size" slider, its panel is
 * RelightFeatureBase, and open adds a background mask. Open runs the base open first, then fetches
 * segmentation of the layer's bitmap for FaceRegion.BACK on the default dispatcher. It softens
 * that mask, scales it to the bitmap, and back on the main dispatcher sets it and reapplies the
 * filter. If the fetch returns null, setMask receives null.
 */
package app.editor.relight

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.LayerSegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.launch

/**
 * Missing class, written from its callers (ToolFactory's BLUR case, its panel RelightFeatureBase):
 * the blur tool. Its size slider blurs the photo's background, the region the segmentation server
 * finds (the whole photo when it finds none); Apply commits the blur as one step.
 */
class BlurFeature(
    context: Context,
    editorView: EditorView,
    private val layer: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: PresetManagerFactory,
    resourceManager: ResourceManager,
    router: EditorRouter,
    subscriptionsManager: SubscriptionsManager,
    dispatchersProvider: DispatchersProvider,
    private val segmentationFetchOperation: LayerSegmentationFetch
) : FilterGroupFeature<RelightFeatureBase>(
    context,
    ToolType.BLUR,
    editorView,
    layer,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
) {

    /**
     * The one slider param is named "size"; its four numbers are passed to AdjustableFilterParam
     * as they stand, and the panel built in getView reads this model.
     */
    override var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(R.string.label_edit_tool_blur),
        icon = R.drawable.ic_blur
    ).withParams(
        AdjustableFilterParam("size", resourceManager.getString(R.string.label_edit_param_blur_size), 0, 0, 100, 50)
    )

    /**
     * Each call builds a new RelightFeatureBase from the current toolModel.
     */
    override fun getView() = RelightFeatureBase(context, editorView, this, toolModel)

    override fun open(callback: () -> Unit) {
        // The base open runs before the mask work starts, so the panel opens without waiting for
        // the segmentation fetch.
        super.open(callback)
        launch(dispatchersProvider.defaultContext) {
            // The mask is later scaled to this bitmap's width and height, so it lines up pixel for
            // pixel with the layer.
            val bitmap = layer.bitmap
            // The background mask, softened as the FX blur softens it and sized to the layer.
            val mask = segmentationFetchOperation.fetch(SegmentationRequest(bitmap, arrayOf(FaceRegion.BACK)))?.let {
                // The softening radius is 1.4% of the mask's width, truncated: a 500-pixel-wide
                // mask gives 7. The final false scales without filtering.
                Bitmap.createScaledBitmap(PhotoEditorLib.blurMask(it, (it.width * 0.014f).toInt(), Bitmap.Config.ALPHA_8), bitmap.width, bitmap.height, false)
            }
            // setMask and applyFilter touch the view, so they run on the main context, launched as
            // a child of the background coroutine.
            launch(dispatchersProvider.mainContext) {
                setMask(mask)
                // Reapplying re-renders the blur with the new mask at the slider's current value.
                applyFilter(getFilter())
            }
        }
    }
}
