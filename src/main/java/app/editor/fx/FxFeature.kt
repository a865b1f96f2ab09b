/*
 * The FX tool keeps the layer's picture from the moment the tool was built (fallbackBitmap) and
 * renders every effect from it, so switching effects or closing the tool can always fall back to
 * it. selectEffect gets an effect from EffectFactory, closes the previous one and shows the new
 * panel. The effects then call applyFilter or applyPreset, which render on the default dispatcher
 * and put the result on the target layer from the main thread. open hides layers and keeps the
 * returned CanvasState, which close reapplies. applyFeature passes the active effect's result, or
 * an empty one, back through EffectCallbackHost to the editor's callback.
 */
package app.editor.fx

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.cache.write.FilterPackRepository
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.feature.base.FeatureBase
import app.editor.feature.base.FeatureResult
import app.editor.fx.base.Effect
import app.editor.fx.factory.EffectFactory
import app.editor.tools.ToolFactory
import app.editor.fx.factory.EffectToolSwitchMap
import app.editor.model.EditorModule
import app.editor.model.ToolType
import app.editor.model.segmentation.LayerSegmentationFetch
import app.editor.view.adapters.EffectModel
import app.photo.canvas.state.CanvasState
import app.photo.pipeline.operation.BitmapOperation
import app.photo.pipeline.operation.FilterOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory
import app.photoeditor.analytics.EditorAnalyticsTracker
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The FX tool: a strip of effects (each built by [EffectFactory]); choosing one shows its panel,
 * its changes are previewed on the layer, and Apply commits the active effect's result.
 */
class FxFeature(
    private val context: Context,
    @JvmField val editorView: EditorView,
    private val analyticsManager: EditorAnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val layer: Layer,
    @JvmField val target: EditorLayer,
    @JvmField val fetchOperation: ImageFetchOperation,
    private val presetManagerFactory: RetoucherFactory,
    private val resourceManager: ResourceProvider,
    private val filtersPackManager: FilterPackRepository,
    private val segmentationFetchOperation: LayerSegmentationFetch,
    router: EditorModule,
    @JvmField val dispatchers: FeatureMarker,
    private val toolMode: ToolType?,
    private val subscriptionsManager: CommandTag,
    private val effectFactory: EffectFactory
) : FeatureBase(router, ToolType.FX), CoroutineScope {

    /** ToolFactory's FX case hands over itself: the effects come from an EffectFactory over the same services. */
    constructor(
        context: Context, editorView: EditorView, analyticsManager: EditorAnalyticsTracker, preferencesManager: PreferencesManager,
        layer: Layer, target: EditorLayer, fetchOperation: ImageFetchOperation, presetManagerFactory: RetoucherFactory,
        resourceManager: ResourceProvider, filtersPackManager: FilterPackRepository, segmentationFetchOperation: LayerSegmentationFetch,
        router: EditorModule, dispatchers: FeatureMarker, toolMode: ToolType?, subscriptionsManager: CommandTag, toolFactory: ToolFactory
    ) : this(context, editorView, analyticsManager, preferencesManager, layer, target, fetchOperation, presetManagerFactory,
        resourceManager, filtersPackManager, segmentationFetchOperation, router, dispatchers, toolMode, subscriptionsManager,
        EffectFactory(preferencesManager, resourceManager, filtersPackManager, segmentationFetchOperation, presetManagerFactory, dispatchers))

    /**
     * With a SupervisorJob, a failing render does not cancel its siblings or the scope. Cancelling
     * this job in close stops every coroutine still running from launch.
     */
    private val job = SupervisorJob()

    /**
     * Launched blocks start on the main context, so updateLayerBitmap and the callbacks run there.
     * The heavy work is moved off it with withContext.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchers.mainContext + job

    /** The layer's picture as the tool opened; every effect starts from it. */
    @JvmField
    val fallbackBitmap: Bitmap = layer.bitmap

    /**
     * Typed as FxView but always built as FxFeatureViewImpl, which is why the casts to
     * FxFeatureViewImpl further down succeed.
     */
    @JvmField
    val view: FxView = FxFeatureViewImpl(this, context, editorView)

    /**
     * At most one effect is open at a time. selectEffect and close manage it, and setActiveEffect
     * lets helpers replace it.
     */
    private var activeEffect: Effect? = null
    private var selectedEffectId: String? = null
    /**
     * Filled in by the hideLayers callback in open and null until then. close only reapplies it
     * when it is set.
     */
    private var canvasState: CanvasState? = null
    /**
     * The render started by the most recent applyFilter call. Each new call cancels it first, so
     * an outdated render stops instead of finishing.
     */
    private var filterJob: Job? = null

    /**
     * The strip: every tool EffectFactory builds an effect for, in the order of [ToolType]. GLITCH2's
     * case number has no branch there (its filter has no effect panel), so it stays off the strip.
     */
    private val effects: List<EffectModel> = ToolType.values()
        .filter { EffectToolSwitchMap.TOOL_CASES[it.ordinal] != 0 && it != ToolType.GLITCH2 }
        .map { EffectModel(it.name, resourceManager.getString(titleOf(it)), EffectModel.PanelState.NORMAL, it, iconOf(it), false, false) }

    /**
     * Runs at construction, before open can reach selectEffect, so the factory already has the
     * context when it builds the first effect.
     */
    init {
        effectFactory.setContext(context)
    }

    fun getSelectedEffectId(): String? = selectedEffectId

    /**
     * Returns the same picture as getImage. BrokenGlassEffect reads it as the input for its person
     * segmentation.
     */
    fun getSourceBitmap(): Bitmap = fallbackBitmap

    /** The source a filter group blends its mask over. */
    fun getImage(): Bitmap = fallbackBitmap

    /**
     * Opens the effect of [effectModel] in place of the one open before. Where EffectFactory builds
     * nothing for it (a case number without a branch), nothing changes.
     */
    fun selectEffect(effectModel: EffectModel) {
        // A null from the factory returns before anything is touched, so the previously open
        // effect, the layer and the strip all stay as they were.
        val effect = effectFactory.createEffect(effectModel, view, editorView, this) ?: return
        // The old effect's panel is hidden and the effect force-closed before the new one takes
        // its place, so two panels never act on the layer at once.
        activeEffect?.let {
            it.hideUi()
            it.forceClose()
        }
        // Resets the layer to the original so the new effect's preview does not start from the
        // previous effect's result.
        editorView.updateLayerBitmap(target.id, fallbackBitmap)
        // An effect's centre control (prism, zoom blur, kaleido) goes with it.
        editorView.hideCenterControl()
        activeEffect = effect
        selectedEffectId = effectModel.id
        (view as FxFeatureViewImpl).updateEffects(effects.map { if (it.id == effectModel.id) DetailsEffectMapper(it) else it })
        // showUi comes last, after activeEffect and selectedEffectId are set, so anything the new
        // panel triggers already sees it as the active effect.
        effect.showUi()
    }

    /** Runs [filter] over the source, shows the result on the layer and hands it to [callback]. */
    fun applyFilter(filter: ImageFilter, callback: ((Bitmap) -> Unit)?) {
        filterJob?.cancel()
        // The coroutine starts on the main context. Only the filter run itself moves to the
        // default dispatcher.
        filterJob = launch {
            // A new operation whose input is always fallbackBitmap. Effects therefore never stack:
            // choosing a blur twice shows one blur, not a blur of a blur.
            val operation = FilterOperation2(context, filter)
            operation.input = fallbackBitmap
            val bitmap = withContext(dispatchers.defaultContext) {
                operation.perform()
                operation.output
            } ?: return@launch
            editorView.updateLayerBitmap(target.id, bitmap)
            // The callback is null when a caller set bit 2 in the mask of the static applyFilter
            // below. In that case only the layer is updated.
            callback?.invoke(bitmap)
        }
    }

    /**
     * apply, renderFilter and runFilter all go through applyFilter, so they share filterJob: a
     * call through any one of them cancels a render started through another.
     */
    fun apply(filter: ImageFilter, callback: (Bitmap) -> Unit) = applyFilter(filter, callback)

    fun renderFilter(filter: ImageFilter, callback: (Bitmap) -> Unit) = applyFilter(filter, callback)

    fun runFilter(filter: ImageFilter, callback: (Bitmap) -> Unit) = applyFilter(filter, callback)

    /** Renders [preset] over the source, shows it on the layer and hands it to [callback]. */
    fun applyPreset(preset: Preset, callback: (Bitmap?) -> Unit, previous: Bitmap?) {
        // Unlike applyFilter, this render is not kept in filterJob. A newer preset does not cancel
        // an older one; only close's job.cancel does.
        launch {
            val bitmap = withContext(dispatchers.defaultContext) {
                // A fresh retoucher is made for each call, and it always processes fallbackBitmap,
                // never the last preview.
                presetManagerFactory.createRetoucher().process(fallbackBitmap, preset)
            }
            editorView.updateLayerBitmap(target.id, bitmap)
            callback(bitmap)
        }
    }

    /** Hands [callback] the layer's original (full-size) picture. */
    fun requestBitmap(callback: (Bitmap?) -> Unit) {
        // The loader is handed this coroutine's scope, so its work falls under job and ends when
        // close cancels it.
        launch { OriginalBitmapLoader(this@FxFeature, callback)(this) }
    }

    override fun open(callback: () -> Unit) {
        // The state returned here is what close later reapplies to bring the hidden layers back.
        editorView.hideLayers({ _, visible -> !visible }) { canvasState = it }
        // The strip is filled only once the panel has opened. A matching toolMode then selects its
        // effect before the editor's callback runs.
        view.open {
            (view as FxFeatureViewImpl).setupEffects(effects)
            // Opened for an effect (toolMode: the editor's entry feature), the tool opens with it chosen.
            effects.firstOrNull { it.tool == toolMode }?.let { selectEffect(it) }
            callback()
        }
    }

    /**
     * Order of teardown: the centre control and the effect go first, then the layer is reset to
     * the original and the canvas state restored. The job is cancelled only once the panel has
     * finished closing.
     */
    override fun close(callback: () -> Unit) {
        editorView.hideCenterControl()
        activeEffect?.forceClose()
        activeEffect = null
        editorView.updateLayerBitmap(target.id, fallbackBitmap)
        canvasState?.let { editorView.applyCanvasState(it) }
        view.close {
            job.cancel()
            callback()
        }
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    override fun apply(callback: () -> Unit) = (view as FxFeatureViewImpl).apply(callback)

    /** Commits the active effect's result; with none open, the tool closes with an empty result. */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // Hidden before committing, so a prism, zoom blur or kaleido handle does not stay on the
        // canvas after Apply.
        editorView.hideCenterControl()
        // One host carries both this tool and the editor's callback to ApplyEffectAction and
        // BitmapOperationHandler, the two paths that report the result.
        val host = EffectCallbackHost(this, callback)
        val effect = activeEffect
        // With no effect open, the result for target.id is FeatureResult.EmptyResult. It is
        // reported only after the panel's own apply has run.
        if (effect == null) {
            val action = ApplyEffectAction(host, target.id, FeatureResult.EmptyResult)
            (view as FxFeatureViewImpl).apply { action.invoke() }
        } else {
            // The handler is passed to the effect as its function type. The effect calls it with
            // the result bitmap and the operation to commit.
            @Suppress("UNCHECKED_CAST")
            effect.apply(BitmapOperationHandler(host) as (Bitmap?, BitmapOperation) -> Unit)
        }
    }

    /**
     * Static accessors used by the Java-side helpers to reach the tool's private state and its
     * rendering.
     */
    companion object {
        @JvmStatic
        fun getView(feature: FxFeature): FxView = feature.view

        @JvmStatic
        fun getCanvasState(feature: FxFeature): CanvasState? = feature.canvasState

        /** The fetch of the layer's original, which the committed operation runs over. */
        @JvmStatic
        fun getResultDetails(feature: FxFeature): ImageFetchOperation = feature.fetchOperation

        /**
         * Replaces the open effect without closing the previous one. Closing it is the caller's
         * part.
         */
        @JvmStatic
        fun setActiveEffect(feature: FxFeature, effect: Effect?) {
            feature.activeEffect = effect
        }

        /**
         * Bit 2 of mask drops the callback. For example, a mask of 2 or 3 renders with no
         * callback, while 0 or 1 keeps it.
         */
        @JvmStatic
        fun applyFilter(feature: FxFeature, filter: ImageFilter, callback: ((Bitmap) -> Unit)?, mask: Int) =
            feature.applyFilter(filter, if (mask and 2 != 0) null else callback)

        /**
         * The three $default entry points all lead to the same masked applyFilter, so the same
         * bit-2 rule applies to each of them.
         */
        @JvmStatic
        fun `applyFilter$default`(feature: FxFeature, filter: ImageFilter, callback: ((Bitmap) -> Unit)?, mask: Int) =
            applyFilter(feature, filter, callback, mask)

        @JvmStatic
        fun `renderFilter$default`(feature: FxFeature, filter: ImageFilter, callback: ((Bitmap) -> Unit)?, mask: Int) =
            applyFilter(feature, filter, callback, mask)

        @JvmStatic
        fun `updateFilter$default`(feature: FxFeature, filter: ImageFilter, callback: ((Bitmap) -> Unit)?, mask: Int) =
            applyFilter(feature, filter, callback, mask)

        /**
         * Any tool without a branch falls to the glitch label. For example, VHS maps to
         * label_edit_tool_vhs, while GLITCH takes the else branch.
         */
        private fun titleOf(tool: ToolType): Int = when (tool) {
            ToolType.PERFECTION -> StringIds.label_preset_tool_perfection
            ToolType.VINTAGE -> StringIds.label_preset_tool_vintage
            ToolType.BW -> StringIds.label_preset_tool_bw
            ToolType.BLUR -> StringIds.label_edit_tool_blur
            ToolType.SEPIA -> StringIds.label_edit_tool_sepia
            ToolType.POSTERIZE -> StringIds.label_edit_tool_posterize
            ToolType.KUWAHARA -> StringIds.label_edit_tool_kuwahara
            ToolType.TOON -> StringIds.label_edit_tool_toon
            ToolType.CROSS_HATCH -> StringIds.label_edit_tool_crosshatch
            ToolType.PRISM -> StringIds.label_edit_tool_prism
            ToolType.ZOOM_BLUR -> StringIds.label_edit_tool_zoom_blur
            ToolType.BROKEN_GLASS -> StringIds.label_add_tool_broken_glass
            ToolType.VHS -> StringIds.label_edit_tool_vhs
            ToolType.HDR -> StringIds.label_edit_tool_hdr
            ToolType.KALEIDO -> StringIds.label_edit_tool_kaleido
            else -> StringIds.label_edit_tool_glitch
        }

        /**
         * Tools without a branch, such as PERFECTION, PRISM, VHS or KALEIDO, get the generic ic_fx
         * icon. GLITCH and GLITCH2 share ic_glitch.
         */
        private fun iconOf(tool: ToolType): Int = when (tool) {
            ToolType.BLUR -> DrawableRes.ic_blur
            ToolType.SEPIA -> DrawableRes.ic_filter_sepia
            ToolType.POSTERIZE -> DrawableRes.ic_filter_posterize
            ToolType.KUWAHARA -> DrawableRes.ic_paint
            ToolType.TOON -> DrawableRes.ic_toon
            ToolType.CROSS_HATCH -> DrawableRes.ic_crosshatch
            ToolType.ZOOM_BLUR -> DrawableRes.ic_zoom_blur
            ToolType.BROKEN_GLASS -> DrawableRes.ic_edit_broken_glass
            ToolType.GLITCH, ToolType.GLITCH2 -> DrawableRes.ic_glitch
            else -> DrawableRes.ic_fx
        }
    }
}
