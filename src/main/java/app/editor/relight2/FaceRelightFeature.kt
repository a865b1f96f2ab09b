package app.editor.relight2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF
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
import app.landmarks.LandmarkOption
import app.landmarks.LandmarksProvider
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.launch

/**
 * Missing class, written from its callers (ToolFactory's FACE_RELIGHT case, its panel
 * RelightFeatureView and its open step RelightOpenContinuation, which call it RelightFeature): the
 * face relight tool. The light starts at the nose the face landmarks give, over an ellipse of the
 * face; it lights the skin, lips and eyes the segmentation server finds. The light control moves
 * it, the sliders set its intensity, brightness and vibrance; Apply commits one step.
 */
class FaceRelightFeature(
    context: Context,
    editorView: EditorView,
    @JvmField val photo: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: PresetManagerFactory,
    landmarksProvider: LandmarkOption,
    @JvmField val segmenter: LayerSegmentationFetch,
    resourceManager: ResourceManager,
    router: EditorRouter,
    subscriptionsManager: SubscriptionsManager,
    dispatchersProvider: DispatchersProvider
) : FilterGroupFeature<RelightFeatureView>(
    context,
    ToolType.FACE_RELIGHT,
    editorView,
    photo,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
) {

    /** The editor's progress while the tool opens. */
    inner class ProgressView {
        fun hide() = editorView.hideDelayedProgress()
    }

    val landmarksDetector = landmarksProvider as LandmarksProvider
    val faceLandmarks = mutableListOf<FaceLandmarks>()
    var lightPosition = PointF(0.5f, 0.5f)
    var lightSize = SizeF(1f, 1f)
    val dispatchers get() = dispatchersProvider
    val progressView = ProgressView()

    /** The lit region, which the filter blends by. */
    @set:JvmName("setLitMask")
    var mask: Bitmap? = null
        set(value) {
            field = value
            setMask(value)
        }

    /** The lit region as the brush and eraser show it. */
    var maskPreview: Bitmap?
        get() = drawingMask
        set(value) { drawingMask = value }

    override var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(R.string.label_beauty_tool_relight),
        icon = R.drawable.ic_relight
    ).withParams(
        AdjustableFilterParam("vignette", resourceManager.getString(R.string.label_edit_param_intensity), 0, 0, 100, 50),
        AdjustableFilterParam("brightness", resourceManager.getString(R.string.label_edit_tool_brightness), 0, 0, 100, 50),
        AdjustableFilterParam("vibrance", resourceManager.getString(R.string.label_edit_param_vibrance), -50, 0, 50, 0),
        CenterControlFilterParam("centerControl", "", PointF(0.5f, 0.5f))
    )

    fun controls() = view

    override fun getView() = RelightFeatureView(context, editorView, this, toolModel)

    override fun open(callback: () -> Unit) {
        super.open(callback)
        editorView.showDelayedProgress()
        launch(dispatchersProvider.defaultContext) {
            RelightOpenContinuation(this@FaceRelightFeature).open(this)
            // After the light control is set: the light where the open step placed it.
            launch(dispatchersProvider.mainContext) { onPointerMoved(lightPosition) }
        }
    }

    /** The light moved to [normalizedPosition] (fractions of the photo). */
    fun onPointerMoved(normalizedPosition: PointF) {
        lightPosition = normalizedPosition
        val model = toolModel as FilterToolModel
        toolModel = model.copy(params = model.params.map {
            if (it is CenterControlFilterParam) CenterControlFilterParam(it.name, it.title, normalizedPosition) else it
        }.toMutableList())
        applyFilter(getFilter())
    }
}

/** The relight tool under the name its open step uses. */
typealias RelightFeature = FaceRelightFeature

/** The open step's names for the panel's light control. */
fun RelightFeatureView.setPointer(defaultPosition: PointF, callback: (PointF) -> Unit) = showLightControl(defaultPosition, callback)

fun RelightFeatureView.showLight(position: PointF, centerPosition: PointF, ellipseSize: SizeF) =
    updateLightControl(position, centerPosition, ellipseSize)
