/*
 * Runs a teeth-whitening brush tool over an immutable ARGB_8888 copy of the layer's bitmap. The
 * tool model holds one whitening filter with an "alpha" intensity of 0 to 100. Slider moves
 * rebuild that model in onProgressChanged and re-render through applyImageFilter and applyPreset,
 * which throttle renders and replay the last preset held back. open must finish before
 * applyPreset, applyFeature or the companion getView run, because it creates the view they read.
 * applyFeature takes the brush mask from the view and passes the rendered group to
 * FilterResultHandler; renders run on the unconfined context and views are updated on the main
 * context.
 */
package app.editor.whitening

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnLayout
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam
import com.norrebex.gradient.photo.photoeditor.domain.FloatFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.IntFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import app.billing.commands.CommandTag
import app.beautify.BeautifyManager
import app.core.services.FeatureMarker
import app.editor.feature.base.ToolFeature
import g.k.a.e.e.s.f
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.editor.tools.EditorMarker
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.photo.render.retouch.PresetManager
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.billing.commands.ResourceProvider
import app.res.string.ViewIds
import editor.view.EditorView
import editor.view.ToolTipMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WhiteningFeature(
    private val context: Context,
    private val editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    internal val dispatchersProvider: FeatureMarker,
    beautifyManager: BeautifyManager,
    subscriptionsManager: CommandTag,
    featureObserver: EditorMarker?,
    internal val presetManager: PresetManager,
    private val toolTipsManager: ToolTipsManager
) : ToolFeature(router, ToolType.WHITENING), CoroutineScope {

    /**
     * Every launch in this class reads this getter, so each top-level coroutine starts on the
     * unconfined context under a SupervisorJob created for that read.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + SupervisorJob()

    /**
     * Assigned only inside open on the main context; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: WhiteningView

    @JvmField var mode = WhiteningFeature.BrushEraserMode.WHITENING

    /**
     * Filled by open from imageFetchOperation before the view is built.
     */
    private var layerBitmap: Bitmap? = null

    enum class BrushEraserMode {
        WHITENING,
        RESTORE
    }

    /**
     * Set in init and later replaced as a whole by onProgressChanged; readers cast it to
     * FilterGroupToolModel.
     */
    override var toolModel: ToolModel
    /**
     * Every render starts from this bitmap, and createFilterGroupByToolModel passes it into the
     * group as the base image.
     */
    internal var processedBitmap: Bitmap
    /**
     * The throttle in applyPreset checks isActive on this job.
     */
    private var filterJob: Job? = null

    /**
     * A null filter gets callback(null) at once. Otherwise the filter is wrapped in a
     * one-operation preset with no fallback, so a throttled call hands null to the callback.
     */
    fun applyImageFilter(imageFilter: ImageFilter?, callback: (Bitmap?) -> Unit) {
        if (imageFilter == null) {
            callback(null)
            return
        }

        applyPreset(Preset(listOf(FilterOperation(imageFilter))), callback)
    }

    // Within 300 ms of the last run, a missing or still active filter job hands back the fallback
    // instead; the last preset so held back is shown once that job has shown its picture
    fun applyPreset(
        preset: Preset,
        callback: (Bitmap?) -> Unit,
        fallback: Bitmap? = null
    ) {
        // With lastFilterJobMs at 1000, a call at 1200 while the job is running fails both tests
        // and is held back. A call at 1400 renders even if that job is still running. A null job
        // makes the second test false, so the first call passes only because the stamp starts at
        // 0.
        if (System.currentTimeMillis() - lastFilterJobMs > 300
            || filterJob?.isActive == false
        ) {
            // Stamped before launching, so calls in the next 300 ms are throttled while this
            // render runs.
            lastFilterJobMs = System.currentTimeMillis()

            // The render uses its own copy, which is recycled afterwards, so processedBitmap
            // survives for later renders. Bitmap.copy can return null, and then this job does
            // nothing and never calls the callback.
            val originalBitmap = processedBitmap.copy(Bitmap.Config.ARGB_8888, false)
            filterJob = launch {
                originalBitmap?.let {
                    val bitmap = presetManager.process(it, preset)
                    it.recycle()
                    // ImageView updates must run on the main thread.
                    launch(dispatchersProvider.mainContext) {
                        (view as WhiteningFeatureView).getView()
                            .findViewById<ImageView>(ViewIds.originalView)
                            .setImageBitmap(bitmap)
                        callback(bitmap)
                        // Clearing heldBack first and zeroing the stamp lets the replayed call
                        // pass the time test at once. Its empty callback is enough, because each
                        // render sets the ImageView itself.
                        heldBack?.also { heldBack = null; lastFilterJobMs = 0 }?.let { applyPreset(it, {}) }
                    }
                }
            }
        } else {
            // Only the latest held-back preset is kept; an earlier one is overwritten.
            heldBack = preset
            callback(fallback)
        }
    }

    private var lastFilterJobMs: Long = 0

    private var heldBack: Preset? = null

    /**
     * The view's show method receives the callback and decides when it runs.
     */
    override fun close(callback: () -> Unit) {
        view.show(callback)
    }

    /**
     * The mask arrives asynchronously from the view, and only then is the masked filter group
     * built and rendered.
     */
    override fun applyFeature(callback: (feature: String, featureResult: FeatureResult) -> Unit) {
        (view as WhiteningFeatureView).getMask { maskBitmap ->
            val filter = createFilterGroupByToolModel(
                    toolModel = toolModel as FilterGroupToolModel,
                    brushMask = maskBitmap
                )
            // Dropping any held-back slider preset and zeroing the stamp lets this final masked
            // render through the throttle, and no stale unmasked preset is replayed after it.
            heldBack = null
            lastFilterJobMs = 0
            // FilterResultHandler receives the rendered bitmap together with the filter and a
            // FilterHost wrapping this feature and the caller's callback.
            @Suppress("UNCHECKED_CAST")
            applyImageFilter(filter, FilterResultHandler(filter, FilterHost(this, callback)) as (Bitmap?) -> Unit)
        }
    }

    override fun forceClose(callback: () -> Unit) {
    }

    override fun open(callback: () -> Unit) {
        // The layer list is hidden at once, before the asynchronous load and view setup below.
        editorView.hideLayerList()
        launch {
            layerBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {
                view = WhiteningFeatureView(
                    this@WhiteningFeature,
                    context,
                    toolModel,
                    editorView,
                    processedBitmap
                )
                view.open {
                    editorView.refresh()
                    // The first preview uses the model's defaults (alpha 50) through setupFilter,
                    // which skips the throttle and leaves lastFilterJobMs and heldBack untouched.
                    createFilterGroupByToolModel(toolModel as FilterGroupToolModel)?.let { imageFilter ->
                        setupFilter(imageFilter) { bitmap ->
                            (view as WhiteningFeatureView).getView()
                                .findViewById<ImageView>(ViewIds.originalView)
                                .setImageBitmap(bitmap)
                        }
                    }

                    val featureView = view as WhiteningFeatureView
                    // setImage is called only once the view has a layout; otherwise it waits for
                    // the next layout pass.
                    if (featureView.getView().isLaidOut) {
                        featureView.setImage(processedBitmap)
                    } else {
                        featureView.getView().doOnLayout {
                            featureView.setImage(processedBitmap)
                        }
                    }

                    // The tooltip is placed over the slider container once the view is laid out
                    val toolTip = toolTipsManager.getToolTip(ToolTipsManager.ToolTipType.WHITENING)
                    featureView.getView().doOnLayout {
                        if (toolTip != null) {
                            val viewContext = featureView.context
                            f.d(viewContext)
                            ToolTipMenu(viewContext).showToolTip(
                                featureView.getView()
                                    .findViewById<FrameLayout>(ViewIds.whiteningSliderContainer),
                                ToolTipMenu.ArrowPosition.NONE,
                                toolTip
                            )
                        }
                    }
                    // The manager is told about the tooltip right away, before the layout callback
                    // above places the menu.
                    if (toolTip != null) {
                        toolTipsManager.showToolTip(toolTip)
                    }
                }
            }
        }
    }

    /**
     * Renders processedBitmap directly, with no copy and no recycle, and posts the result to the
     * main context.
     */
    private fun setupFilter(imageFilter: ImageFilter, callback: (Bitmap?) -> Unit) {
        launch {
            val bitmap = presetManager.process(processedBitmap, Preset(listOf(FilterOperation(imageFilter))))
            launch(dispatchersProvider.mainContext) {
                callback(bitmap)
            }
        }
    }

    init {
        // One whitening filter tool whose single "alpha" parameter runs from 0 to 100 and starts
        // at 50.
        this.toolModel = FilterGroupToolModel(
            type = tool,
            title = resourceManager.getString(StringIds.label_beauty_tool_whitening),
            icon = DrawableRes.ic_icon_teeth,
            params = listOf(
                FilterToolModel(
                    type = tool,
                    title = resourceManager.getString(StringIds.label_beauty_tool_whitening),
                    icon = DrawableRes.ic_icon_teeth
                ).withParams(
                    AdjustableFilterParam(
                        name = "alpha",
                        title = resourceManager.getString(StringIds.label_beauty_tool_intensity),
                        mid = 50,
                        default = 50,
                        min = 0,
                        max = 100
                    )
                )
            )
        )

        // The double-bang throws NullPointerException during construction if the layer has no
        // bitmap.
        this.processedBitmap = layer.bitmap?.copy(Bitmap.Config.ARGB_8888, false)!!
    }

    /**
     * Each filter tool in the group becomes one Whitening filter whose map links parameter names
     * to values. Adjustable parameters go through defaultToFilterProgress, and any other parameter
     * uses its default, which must not be null. The mask is null for previews and set only by
     * applyFeature.
     */
    fun createFilterGroupByToolModel(
        toolModel: FilterGroupToolModel,
        brushMask: Bitmap? = null
    ): ImageFilter {
        val filters = mutableListOf<ImageFilter.AdjustableFilter.Whitening>()
        toolModel.params.forEach { filterToolModel ->
            val filterParams = filterToolModel.params.map { toolParam ->
                toolParam.name to if (toolParam is AdjustableFilterParam) toolParam.defaultToFilterProgress() else toolParam.default!!
            }.toMap()
            filters.add(ImageFilter.AdjustableFilter.Whitening(filterParams))
        }

        return ImageFilter.FilterGroup(filters, processedBitmap, brushMask)
    }

    /**
     * Rebuilds the model as a copy instead of editing it in place. Only the filter tool whose name
     * equals toolName and, within it, the parameter whose name matches filterParam are replaced;
     * every other entry is kept as it is.
     */
    fun onProgressChanged(progress: Int, toolName: String, filterParam: FilterParam<*>) {
        val toolModel = this.toolModel as FilterGroupToolModel

        this.toolModel =
                toolModel.copy(params = toolModel.params.mapNotNull { filterToolModelInGroup ->
                    if (filterToolModelInGroup.name == toolName) {
                        val newToolParams = filterToolModelInGroup.params.map { filter ->
                            if (filter.name == filterParam.name) {
                                when (filter) {
                                    is AdjustableFilterParam -> {
                                        // The new default is clamped to the parameter's range:
                                        // with 0..100, progress 130 becomes 100 and -5 becomes 0.
                                        val newParam = AdjustableFilterParam(
                                            name = filter.name,
                                            title = filter.title,
                                            min = filter.min,
                                            max = filter.max,
                                            default = progress
                                                    .coerceIn(filter.min..filter.max),
                                            step = filter.step,
                                            mid = filter.mid,
                                            keyPoints = filter.keyPoints,
                                            labels = filter.labels
                                        )

                                        newParam
                                    }
                                    is IntFilterParam -> IntFilterParam(
                                        filter.name,
                                        filter.title,
                                        progress
                                    )
                                    is FloatFilterParam -> FloatFilterParam(
                                        filter.name,
                                        filter.title,
                                        progress as Float
                                    )
                                    else -> filter
                                }
                            } else
                                filter
                        }.toMutableList()

                        // The lambda never returns null, so mapNotNull keeps every filter tool in
                        // the group.
                        filterToolModelInGroup.copy(params = newToolParams)
                    } else filterToolModelInGroup
                })

        createFilterGroupByToolModel(this.toolModel as FilterGroupToolModel)?.let {
            // Slider changes go through the throttle; the last one it holds back is shown after.
            // The result bitmap is ignored here because applyPreset already shows it.
            applyImageFilter(it, { bitmap -> })
        }
    }

    /** The tool's parts that its Java result steps (FilterResultHandler, ApplyFilterAction) read. */
    companion object {
        /**
         * Throws if open has not yet assigned view.
         */
        @JvmStatic fun getView(feature: WhiteningFeature): WhiteningView = feature.view
        @JvmStatic fun getEditorLayer(feature: WhiteningFeature): EditorLayer = feature.editorLayer
        @JvmStatic fun getImageFetchOperation(feature: WhiteningFeature): ImageFetchOperation = feature.imageFetchOperation
        @JvmStatic fun getContext(feature: WhiteningFeature): Context = feature.context
    }
}
