package app.editor.presenter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.billing.BitmapManagerImpl
import app.billing.DispatcherHolder
import app.billing.commands.GuideRouteCommand
import app.billing.commands.ImageFormat
import app.billing.commands.JsonParser
import app.billing.commands.LruBitmapCache as BitmapCache
import app.billing.commands.Marker as BitmapManager
import app.billing.commands.ResourceProvider as AndroidResourceProvider
import app.core.services.FeatureMarker as DispatchersProvider
import app.core.services.PreferencesManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.EditorConfig as AppConfig
import app.core.services.ToolMarker as PerformanceTracer
import app.editor.R
import app.editor.layer.LayerListener
import app.editor.layer.LayerListenerAdapter
import app.editor.layer.LayerMarker as LayersManager
import app.editor.presenter.EditorToolsProvider as ToolsProvider
import app.editor.layer.LayersProvider
import app.editor.model.LayerSegmentationHistory
import app.photo.pipeline.operation.ImageFetchOperation
import app.blend.BlendMode2 as BlendingMode
import app.editor.feature.base.FeatureBase
import app.editor.model.EditorFeatures as EditorFeature
import app.editor.model.EditorNavigatorImpl as EditorRouter
import app.editor.model.EditorTool
import app.editor.model.StickerAssetModel
import app.editor.model.TextAssetModel
import app.editor.model.ToolBase as AssetModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType as Tools
import app.asset.model.StickerRepository as StickersManager
import app.asset.model.TextureRepository as TexturesManager
import app.editor.view.adapters.CategoryModel
import app.face.mask.SegmentationProvider
import com.norrebex.gradient.photo.editor.model.assets.Asset
import com.norrebex.gradient.photo.editor.model.assets.Texture
import com.norrebex.gradient.photo.editor.feature.FeatureBuilder
import app.editor.view.adapters.ToolGroupModel
import app.photo.render.filter.ProjectMigrator as MigrationManager
import app.photo.render.filter.ProjectStore as NewProjectManager
import app.photo.render.layer.LayerRendererFactory as RendererFactory
import app.photoeditor.analytics.EditorAnalyticsTracker as EditorAnalyticsManager
import app.photo.canvas.state.LayerMenuItem
import app.photo.render.layer.LayerSnapshot
import app.photo.storage.Action
import app.photo.storage.BitmapFileManager
import app.photo.storage.EditorHistoryManager
import com.norrebex.gradient.photo.android.core.domain.Project
import com.norrebex.gradient.photo.android.core.model.loadBitmapAndResizeSync
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.EditorState
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.domain.blendMode
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import java.util.UUID
import kotlin.coroutines.resume

/**
 * The editor screen's presenter. The project's history lives in [historyStore] (project.json and
 * commit.json under files/editor/<session id>), the layers on screen in [layerManager]; every
 * change is written to the history first and then applied to the layers.
 */
class EditorPresenter(
    val context: Context,
    val analyticsManager: EditorAnalyticsManager,
    val performanceTracer: PerformanceTracer,
    val resourceProvider: AndroidResourceProvider,
    val toolsProvider: ToolsProvider,
    val preferencesManager: PreferencesManager,
    val subscriptionsManager: SubscriptionsManager,
    val bitmapManager: BitmapManager,
    val rendererFactory: RendererFactory,
    val stickersManager: StickersManager,
    val texturesManager: TexturesManager,
    val featureBuilder: FeatureBuilder,
    val segmentationProvider: SegmentationProvider,
    val newProjectManager: NewProjectManager,
    val jsonParser: JsonParser,
    val migrationManager: MigrationManager,
    val layersManager: LayersManager,
    val layerManager: LayersProvider,
    val router: EditorRouter,
    dispatchersProvider: DispatchersProvider,
    var imageUri: String?,
    val fromCamera: Boolean,
    val projectId: String?,
    var feature: EditorFeature?,
    val toolTipsManager: ToolTipsManager,
    val drawableResource: Int?,
    val appConfig: AppConfig,
    val bitmapCache: BitmapCache
) : MvpPresenter<EditorView>(), CoroutineScope by MainScope() {

    enum class EditorMode { BEAUTY, LAYERS }

    class Session(val sessionId: String)

    class PremiumStatus(var isActive: Boolean = false)

    val view: EditorView get() = viewState
    val dispatchers = dispatchersProvider as DispatcherHolder
    val session = Session(projectId ?: UUID.randomUUID().toString())
    val premiumStatus = PremiumStatus()

    lateinit var historyStore: EditorHistoryManager
    lateinit var fileManager: BitmapFileManager

    var project: Project? = null
    var editorMode: EditorMode? = null
    var currentFeature: FeatureBase? = null
    var selectedAsset: AssetModel? = null
    var openedTool: Tools? = null
    var currentAssetTool: Tools? = null
    var isProcessing = false
    var hasSubscription = false
    var allToolsUnlocked = false
    private var packs: List<Asset> = emptyList()

    /** Layer changes made on the canvas or in the layer list go to the history as one step each. */
    val layerListener: LayerListener = object : LayerListenerAdapter() {
        override fun onLayerSelected(layer: Layer) {
            view.updateLayerInfoText(layer.layerType)
            view.updateBottomNavigation(layer.layerType, !layer.layerTransformation.isVisible, true)
        }

        override fun onLayerMoved(layer: Layer, fromPosition: Int, toPosition: Int) {
            launch { commit(Action.LayerMove(layer.id, fromPosition, toPosition)) }
        }
    }

    override fun onFirstViewAttach() {
        view.initViews()
        view.requestReadWritePermissions()
    }

    override fun onDestroy() {
        layerManager.removeListener(layerListener)
        super.onDestroy()
    }

    fun isProjectLoaded() = this::historyStore.isInitialized && historyStore.currentState.currentStep != -1

    fun setProjectType(type: Project.Type?) {
        editorMode = if (type == Project.Type.LAYERS) EditorMode.LAYERS else EditorMode.BEAUTY
        openSession()
        view.switchToEditorMode()
    }

    private fun openSession() {
        if (this::historyStore.isInitialized) return
        fileManager = BitmapFileManager(context, bitmapManager, "editor/${session.sessionId}").apply { init() }
        historyStore = EditorHistoryManager(EditorState(session.sessionId, emptyList(), -1), jsonParser, fileManager.fullDirectoryPath)
        layerManager.addListener(layerListener)
    }

    fun loadTools() {
        view.updateBottomNavigation(null as LayerType?, false, true)
    }

    /** The first photo sets the canvas: its size and aspect ratio. */
    fun loadImage(uri: String) {
        launch {
            val bitmap = bitmapManager.loadBitmapAndResizeSync(uri, (bitmapManager as BitmapManagerImpl).maxBitmapSize, Bitmap.Config.ARGB_8888)
            if (bitmap == null) {
                view.hideDelayedProgress()
                view.showSnackbar(resourceProvider.getString(R.string.editor_error_photo))
                router.close()
                return@launch
            }
            addFirstLayer(bitmap)
        }
    }

    suspend fun loadFromDrawable(resource: Int) {
        val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            bitmapManager.loadBitmap(resource, app.billing.commands.BitmapPostProcessingParams.None, Bitmap.Config.ARGB_8888) {
                if (continuation.isActive) continuation.resume(it)
            }
        }
        isProcessing = false
        if (bitmap == null) view.hideDelayedProgress() else addFirstLayer(bitmap)
    }

    private suspend fun addFirstLayer(bitmap: Bitmap) {
        suspendCancellableCoroutine<Unit> { continuation ->
            view.setupCanvas(bitmap.width.toFloat() / bitmap.height) { continuation.resume(Unit) }
        }
        addLayerBitmap(bitmap, LayerType.IMAGE, bitmap.width, bitmap.height) {}
        view.showPhotoEditorView()
    }

    suspend fun openProject() {
        OnPermissionsGrantedCoroutine(this).run(this)
        isProcessing = false
    }

    fun onPhotoPicked(photoUrl: String) {
        if (!isProjectLoaded()) {
            imageUri = photoUrl
            loadImage(photoUrl)
        } else {
            launch { PickPhotoCoroutine(this@EditorPresenter, photoUrl)() }
        }
    }

    fun addLayer(bitmap: Bitmap, layerType: LayerType) {
        launch { addLayerBitmap(bitmap, layerType) {} }
    }

    /**
     * Writes the bitmap into the session, records the new layer as one history step and puts it on
     * top of the canvas, fitted as its type is (LayerTransformer).
     */
    suspend fun addLayerBitmap(
        bitmap: Bitmap,
        layerType: LayerType,
        canvasWidth: Int? = null,
        canvasHeight: Int? = null,
        callback: (Layer) -> Unit
    ) {
        view.showDelayedProgress()
        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
        val editorLayer = EditorLayer(UUID.randomUUID().toString(), path, path, path, layerType)
        val transformation = LayerTransformation(blendMode = layerType.blendMode)
        commit(Action.LayerAdd(editorLayer, 0, transformation), canvasWidth, canvasHeight, bitmap.width.toFloat() / bitmap.height)
        val layer = Layer(editorLayer.id, bitmap, transformation, layerType, emptyMap())
        layerManager.insertLayer(layer, 0)
        layerManager.selectLayer(layer)
        view.hideDelayedProgress()
        callback(layer)
    }

    /** One history step; the undo and redo counts follow it. */
    suspend fun commit(action: Action, canvasWidth: Int? = null, canvasHeight: Int? = null, aspectRatio: Float? = null) {
        val state = withContext(dispatchers.ioContext) {
            historyStore.apply(
                action = action,
                aspectRatio = if (historyStore.currentState.currentStep == -1) aspectRatio else null,
                canvasWidth = canvasWidth,
                canvasHeight = canvasHeight
            )
        }
        UndoRedoRefresh(this)(state)
    }

    suspend fun undo() {
        UndoPressedCoroutine(this, this).run()
    }

    suspend fun redo() {
        RedoPressedCoroutine(this)(this)
    }

    /** Puts the layers of the state's current step on the canvas, replacing those shown. */
    suspend fun applyState(state: EditorState) {
        val step = state.currentEditorStep
        layerManager.removeListener(layerListener)
        layerManager.getLayers().forEach { layerManager.removeLayer(it) }
        step?.layers?.forEachIndexed { index, editorLayer ->
            val bitmap = withContext(dispatchers.ioContext) { fileManager.loadBitmap(editorLayer.previewPath ?: editorLayer.originalPath!!) }
            val transformation = step.transformations[editorLayer.id]?.copy() ?: LayerTransformation()
            layerManager.insertLayer(Layer(editorLayer.id, bitmap, transformation, editorLayer.layerType, step.meta[editorLayer.id] ?: emptyMap()), index)
        }
        layerManager.addListener(layerListener)
        step?.layers?.firstOrNull()?.let { first -> layerManager.getLayerById(first.id)?.let { layerManager.selectLayer(it) } }
        UndoRedoRefresh(this)(state)
        view.hideDelayedProgress()
    }

    /** Renders the layers with the current step's transformations, at the canvas size unless given. */
    suspend fun renderLayers(
        layers: List<EditorLayer>,
        transformations: Map<String, LayerTransformation>,
        width: Int,
        height: Int,
        fitToLayers: Boolean = false,
        ignoreVisibility: Boolean = false
    ): LayerSnapshot? =
        rendererFactory.createLayerRenderer(context, width, height, fileManager, performanceTracer).render(layers, transformations, fitToLayers, ignoreVisibility)

    suspend fun renderLayers(layers: List<EditorLayer>, fitToLayers: Boolean, ignoreVisibility: Boolean): LayerSnapshot? {
        val step = historyStore.currentState.currentEditorStep ?: return null
        return renderLayers(layers, step.transformations, step.canvasWidth, step.canvasHeight, fitToLayers, ignoreVisibility)
    }

    /** The picked photo's file name, which the saved copy keeps. */
    val fileName: String? get() = imageUri?.let { Uri.parse(it).lastPathSegment }

    fun onSaveClicked() {
        view.showSaveToolTip()
        save()
    }

    /** Renders the layers and opens the share screen with the result. */
    fun save() {
        // Rendering waits for bitmaps the main thread delivers, so it runs off it.
        launch(dispatchers.ioContext) { SaveImageCoroutine(this, this@EditorPresenter).run() }
    }

    suspend fun saveProjectAndExit() {
        withContext(dispatchers.ioContext) { HandleBackButtonCoroutine(this@EditorPresenter, this).invokeSuspend() }
    }

    fun selectTool(tool: Tools, isGroup: Boolean = true) {
        openedTool = tool
        currentFeature = featureBuilder.build(tool)
        currentFeature?.open {}
    }

    fun onToolOpened(tool: Tools) {
        preferencesManager.saveBoolean(tool.name, true)
    }

    fun onToolGroupSelected(group: ToolGroupModel) {
        when (group.toolType) {
            EditorTool.STICKERS -> view.showStickersBottomSheet()
            EditorTool.TEXT -> view.showTextEditor(null, false)
            else -> group.tool?.let { selectTool(it) }
        }
    }

    fun onTextEditorResult(model: TextAssetModel?, editMode: Boolean) {
        if (model == null) return
        view.getTextBitmap(model) { bitmap -> bitmap?.let { addLayer(it, LayerType.TEXT) } }
    }

    /** The add-tools sheet: the sticker packs, then the texture packs, then a photo from the gallery. */
    fun loadStickers(callback: (List<Asset>) -> Unit) {
        stickersManager.getList { stickers ->
            texturesManager.getList { textures ->
                packs = stickers.getOrDefault(emptyList()) + textures.getOrDefault(emptyList())
                if (packs.isNotEmpty()) callback(packs)
            }
        }
    }

    fun getStickerCategories(assets: List<Asset>, selected: Int) =
        assets.mapIndexed { index, pack -> CategoryModel(index, pack.name, pack.title, index == selected, pack.subscription == true) } +
            CategoryModel(assets.size, Tools.TEXTURE_FROM_GALLERY.name, resourceProvider.getString(R.string.editor_category_photo), false)

    fun getAssets(pack: Asset, tool: Tools) = pack.images.map { StickerAssetModel(pack.getImageUrl(it), tool, pack.getPreviewUrl(it)) }

    fun onCategorySelected(category: CategoryModel, tool: Tools) {
        val pack = packs.getOrNull(category.id)
        if (pack == null) {
            view.closeAddToolsBottomSheet()
            view.openPhotoPicker(false)
            return
        }
        val packTool = if (pack is Texture) Tools.TEXTURE else Tools.STICKER
        view.updateToolCategories(getStickerCategories(packs, category.id), packTool)
        view.updateAssetsList(getAssets(pack, packTool), packTool, pack.columsCount)
    }

    /** A picked sticker or texture image becomes a new layer. */
    fun onAssetSelected(asset: AssetModel, tool: Tools?) {
        selectedAsset = asset
        currentAssetTool = tool
        val repository = if (tool == Tools.TEXTURE) texturesManager else stickersManager
        repository.fetch(asset.key!!) { image ->
            view.closeAddToolsBottomSheet()
            launch { if (tool == Tools.TEXTURE) textureLayerCoroutine(this@EditorPresenter, image) else stickerLayerCoroutine(this@EditorPresenter, image) }
        }
    }

    fun onBlendingModeSelected(blendMode: BlendingMode, toolModel: ToolModel?) {
        view.updateStickerBlendingMode(blendMode)
    }

    fun onGuideFinished(guideType: GuideRouteCommand.GuideType) {
    }

    fun applyChanges() {
    }

    /** The layer popup menu: duplicate, merge with the layer below, hide or show, and delete while another layer is left. */
    fun layerMenuItems(layer: Layer): List<LayerMenuItem> = listOfNotNull(
        LayerMenuItem(MENU_DUPLICATE, resourceProvider.getString(R.string.layer_menu_duplicate), R.drawable.ic_layer_duplicate),
        LayerMenuItem(MENU_MERGE, resourceProvider.getString(R.string.layer_menu_merge), R.drawable.ic_layer_merge)
            .takeIf { layerManager.getLayers().lastOrNull()?.id != layer.id },
        if (layer.layerTransformation.isVisible) {
            LayerMenuItem(MENU_HIDE, resourceProvider.getString(R.string.layer_menu_hide), R.drawable.ic_layer_hide)
        } else {
            LayerMenuItem(MENU_SHOW, resourceProvider.getString(R.string.layer_menu_show), R.drawable.ic_layer_hide)
        },
        LayerMenuItem(MENU_DELETE, resourceProvider.getString(R.string.layer_menu_delete), R.drawable.ic_layer_delete)
            .takeIf { layerManager.getLayers().size > 1 }
    )

    fun onLayerMenuItemSelected(menuItem: LayerMenuItem, layer: Layer?) {
        layer ?: return
        val editorLayer = historyStore.currentState.currentEditorStep?.layers?.firstOrNull { it.id == layer.id } ?: return
        launch {
            layerManager.removeListener(layerListener)
            when (menuItem.id) {
                MENU_DUPLICATE -> {
                    val copy = layer.copy(id = UUID.randomUUID().toString(), layerTransformation = layer.layerTransformation.copy())
                    commit(Action.LayerClone(layer.id, copy.id))
                    layerManager.insertLayer(copy, layerManager.getLayers().indexOfFirst { it.id == layer.id })
                    layerManager.selectLayer(copy)
                }
                MENU_HIDE, MENU_SHOW -> {
                    val transformation = layer.layerTransformation.copy(isVisible = menuItem.id == MENU_SHOW)
                    commit(Action.LayerUpdate(editorLayer, transformation))
                    layerManager.replaceLayer(layer.copy(layerTransformation = transformation))
                    view.updateBottomNavigation(layer.layerType, !transformation.isVisible, true)
                }
                MENU_MERGE -> {
                    // The two layers are rendered into one image layer of the canvas' size, in the upper one's place.
                    val index = layerManager.getLayers().indexOfFirst { it.id == layer.id }
                    val below = layerManager.getLayers()[index + 1]
                    val step = historyStore.currentState.currentEditorStep!!
                    val sources = step.layers.filter { it.id == layer.id || it.id == below.id }
                    val bitmap = withContext(dispatchers.ioContext) {
                        renderLayers(sources, step.transformations, step.canvasWidth, step.canvasHeight)?.bitmap
                    }
                    if (bitmap != null) {
                        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
                        val merged = Layer(UUID.randomUUID().toString(), bitmap, LayerTransformation(), LayerType.IMAGE, emptyMap())
                        commit(Action.LayerMerge(EditorLayer(merged.id, path, path, path, LayerType.IMAGE), sources, merged.layerTransformation))
                        layerManager.removeLayer(layer)
                        layerManager.removeLayer(below)
                        layerManager.insertLayer(merged, index)
                        layerManager.selectLayer(merged)
                    }
                }
                MENU_DELETE -> {
                    commit(Action.LayerDelete(layer.id))
                    layerManager.removeLayer(layer)
                    layerManager.getLayers().firstOrNull()?.let { layerManager.selectLayer(it) }
                }
            }
            layerManager.addListener(layerListener)
        }
    }

    /** Waits for the last result's full-size save; meant for the next tool's fetch (not yet passed to ToolFactory). */
    lateinit var imageFetchOperation: ImageFetchOperation
    val segmentationHistory by lazy { LayerSegmentationHistory(historyStore) }

    /** A tool's new transformation of a layer: one history step, then the layer on the canvas. */
    suspend fun applyTransformation(layerId: String, transformation: LayerTransformation) {
        val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layerId }
        commit(Action.LayerUpdate(editorLayer, transformation))
        layerManager.getLayerById(layerId)?.let { layerManager.replaceLayer(it.copy(layerTransformation = transformation)) }
        view.hideDelayedProgress()
    }

    /** A tool's new image and params of a layer (a recoloured text): one history step, then the layer on the canvas. */
    suspend fun saveMeta(layerId: String, bitmap: Bitmap, meta: Map<String, Map<String, String>>) {
        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
        val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layerId }
        commit(Action.LayerUpdate(editorLayer.copy(originalPath = path, previewPath = path, thumbnailPath = path), map = meta.mapValues { it.value.toMutableMap() }))
        layerManager.getLayerById(layerId)?.let { layerManager.replaceLayer(it.copy(bitmap = bitmap, paramsMap = meta)) }
        view.hideDelayedProgress()
    }

    companion object {
        const val MENU_DUPLICATE = "duplicate"
        const val MENU_MERGE = "merge"
        const val MENU_HIDE = "hide"
        const val MENU_SHOW = "show"
        const val MENU_DELETE = "delete"
    }
}
