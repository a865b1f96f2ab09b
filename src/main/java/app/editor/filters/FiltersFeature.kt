package app.editor.filters

import android.content.Context
import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.billing.commands.CommandTag
import app.cache.write.FilterPackRepository
import app.cache.write.PackManager
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.editor.feature.base.FeatureBase
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.ToolType
import app.editor.view.adapters.FilterModel
import app.editor.view.adapters.PackInfo
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory
import app.photoeditor.analytics.EditorAnalyticsTracker
import com.norrebex.gradient.photo.editor.model.assets.packs.FilterPack
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The filters panel under the name its inflater uses. */
typealias FilterPanel = FiltersFeatureView

/** The feature under the name its apply steps (AdjustLookupAction, FilterApplyCoroutine) use. */
typealias FilterFeature = FiltersFeature

/** The main dispatcher under the name the apply step uses. */
val DispatcherHolder.dispatcher get() = mainContext

/**
 * Missing class, written from its callers (ToolFactory's FILTERS case; its panel
 * FiltersFeatureView; FilterPackHandler and ImageLookupHandler, which name it FilterController):
 * the filters tool. The list holds a filter for each image of each filter pack
 * (FilterPackRepository); a chosen filter's pack is downloaded and its image becomes the lookup
 * filter over the layer (ImageLookupHandler, at 100), whose intensity the slider sets; Apply
 * renders the lookup over the layer and commits it as one step (AdjustLookupAction,
 * FilterApplyCoroutine).
 */
class FiltersFeature(
    private val context: Context,
    private val editorView: EditorView,
    analyticsManager: EditorAnalyticsTracker,
    private val layer: Layer,
    @JvmField val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory,
    @JvmField val packLoader: FilterPackRepository,
    router: EditorModule,
    @JvmField val dispatchers: FeatureMarker,
    toolMode: ToolType?,
    subscriptionsManager: CommandTag,
    preferencesManager: PreferencesManager
) : FeatureBase(router, ToolType.FILTERS), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.mainContext + job

    private val presetManager = presetManagerFactory.createRetoucher()
    private val view = FiltersFeatureView(this, context, editorView)

    /** The names the apply steps give the retoucher, the picture, the operation's context and input, the panel and the editor view. */
    val retoucher get() = presetManager
    fun currentBitmap() = layer.bitmap
    val operationSource get() = context
    val mask get() = imageFetchOperation
    val filtersView get() = view
    val editorController get() = editorView

    private var packs: List<FilterPack> = emptyList()
    private var filters: List<FilterModel> = emptyList()
    private var currentItem: PackInfo? = null

    /** The lookup filter shown on the layer (ImageLookupHandler sets the chosen filter's). */
    @JvmField
    var savedScope: ImageFilter.AdjustableFilter.ImageLookup? = null

    override fun open(callback: () -> Unit) {
        view.open {
            packLoader.getList { result ->
                packs = result.getOrDefault(emptyList())
                var id = 0
                filters = packs.flatMap { pack ->
                    pack.tags.map { tag ->
                        FilterModel(id++, pack.localize(tag), tag, pack.name, "${pack.name} $tag", false, isActive = packLoader.isPackAvalable(pack))
                    }
                }
                view.setupFilters(filters)
            }
            callback()
        }
    }

    /** Downloads the filter's pack (where it is not there yet); FilterPackHandler goes on with its image. */
    fun onFilterSelected(filter: FilterItem) {
        val item = filter as PackInfo
        currentItem = item
        filters.forEach { it.isSelected = it.id == item.id }
        view.updateFilters(filters, item, false)
        val pack = packs.first { it.name == item.packName }
        @Suppress("UNCHECKED_CAST")
        packLoader.downloadPack(pack, FilterPackHandler(FilterItemSelection(this, item), pack) as (Map<String, Map<String, PackManager.State>>) -> Unit)
    }

    /** Marks each filter available or not by its pack's image's state. */
    fun updatePacks(selected: PackInfo?, packsState: Map<String, Map<String, PackManager.State>>) {
        filters.forEach { it.isActive = packsState[it.packName]?.get(it.name) == PackManager.State.AVAILABLE }
        view.updateFilters(filters, selected, false)
    }

    /** The preview being made; a newer one waits for it, so the last choice is the one shown. */
    private var previewJob: Job? = null

    /** Shows the layer through [imageFilter]; [callback] gets the picture. */
    fun setImageFilter(imageFilter: ImageFilter.AdjustableFilter.ImageLookup, callback: (Bitmap) -> Unit) {
        savedScope = imageFilter
        val previous = previewJob?.apply { cancel() }
        previewJob = launch {
            previous?.join()
            val bitmap = presetManager.process(layer.bitmap, Preset(listOf(FilterOperation(imageFilter))))
            editorView.show(editorLayer.id, bitmap)
            callback(bitmap)
        }
    }

    /** The slider's intensity [progress] of the filter's lookup image. */
    fun applyImageFilter(filter: FilterItem, imageFilter: ImageFilter.AdjustableFilter.ImageLookup, progress: Int) =
        setImageFilter(ImageFilter.AdjustableFilter.ImageLookup(imageFilter.filterBitmap, mapOf("default" to progress))) {}

    override fun close(callback: () -> Unit) {
        job.cancel()
        editorView.show(editorLayer.id, layer.bitmap)
        view.close(callback)
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    override fun apply(callback: () -> Unit) = view.apply(callback)

    /** Renders the lookup over the layer and commits it; with no filter shown, the tool closes with an empty result. */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        val filter = savedScope ?: return view.apply { callback(editorLayer.id, FeatureResult.EmptyResult) }
        AdjustLookupAction(this, filter, callback).invoke()
    }

    companion object {
        @JvmStatic
        fun getCurrentItem(feature: FiltersFeature): PackInfo? = feature.currentItem

        @JvmStatic
        fun getPanel(feature: FiltersFeature): FiltersView = feature.view
    }
}
