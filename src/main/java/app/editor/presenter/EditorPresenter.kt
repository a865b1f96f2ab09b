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
import app.editor.model.segmentation.SegmentationFetchOperation
import app.editor.tools.EditorMarker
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import java.util.UUID
import kotlin.jvm.internal.Ref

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
) : MvpPresenter<EditorView>(), CoroutineScope by MainScope(), EditorMarker {

    init {
        featureBuilder.setObserver(this)
    }

    enum class EditorMode { BEAUTY, LAYERS }

    class Session(val sessionId: String)

    class PremiumStatus(var isActive: Boolean = false)

    val view: EditorView get() = viewState
    @JvmField val dispatchers = dispatchersProvider as DispatcherHolder
    val session = Session(projectId ?: UUID.randomUUID().toString())
    val premiumStatus = PremiumStatus()

    lateinit var historyStore: EditorHistoryManager

    /* The names the presenter's parts read these members by. */
    val stepProvider get() = historyStore
    val layersProvider get() = layerManager
    val layerEditor get() = layerManager
    val layerSource get() = layerManager
    val modelConverter get() = jsonParser
    val resources get() = resourceProvider
    val marker get() = bitmapManager as BitmapManagerImpl
    var isBusy by ::isProcessing
    var pendingCheck by ::selectedAsset
    var pendingRetry by ::currentAssetTool
    lateinit var fileManager: BitmapFileManager

    var project: Project? = null
    var editorMode: EditorMode? = null
    var currentFeature: FeatureBase? = null
    var selectedAsset: AssetModel? = null
    var openedTool: Tools? = null
    var currentAssetTool: Tools? = null
    var isProcessing = false
    /** The text layer the text editor edits, and the text model it was opened with. */
    var editingLayer: Layer? = null
    var selectedText: TextAssetModel? = null
    /** The layers on the canvas as the history knows them (their files), which applyLayers brings to a step's. */
    var shownLayers: List<EditorLayer> = emptyList()
    /** The canvas size of the first layer's step, once the first photo's size is known. */
    private var canvasSize: Pair<Int, Int>? = null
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
            launch {
                commit(Action.LayerMove(layer.id, fromPosition, toPosition))
                MoveLayerCoroutine(this@EditorPresenter)()
            }
        }
    }

    override fun onFirstViewAttach() {
        view.initViews()
        view.requestReadWritePermissions()
    }

    override fun onDestroy() {
        layerManager.removeListener(layerListener)
        cancel()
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
            view.animateAlpha(bitmap.width.toFloat() / bitmap.height)
            onSizeKnown(bitmap.width, bitmap.height)
            onBitmapReady(bitmap)
            addLayerBitmap(bitmap, LayerType.IMAGE, true) { view.showPhotoEditorView(); openedTool?.let { selectTool(it) } }
        }
    }

    /** The editor opened on a drawable (InitDrawableCoroutine). */
    suspend fun loadFromDrawable(resource: Int) = initDrawableCoroutine(resource)

    /** The first photo's size is the canvas size of the first step. */
    fun onSizeKnown(width: Int, height: Int) {
        canvasSize = width to height
    }

    /** The first photo is loaded: the tool the editor was opened for is noted, to open on it once it is a layer. */
    fun onBitmapReady(bitmap: Bitmap) {
        openedTool = FEATURE_TOOLS[feature] ?: Tools.values().firstOrNull { it.name == feature?.name }
    }

    fun applyFeature(feature: FeatureBase) {
        feature.open {}
    }

    suspend fun openProject() {
        OnPermissionsGrantedCoroutine(this).run(this)
        isProcessing = false
    }

    fun onPhotoPicked(photoUrl: String) {
        if (!isProjectLoaded()) {
            // The editor opened with no photo (for a feature) starts on the picked one, as on a photo given to it.
            imageUri = photoUrl
            view.requestReadWritePermissions()
        } else if (currentFeature != null) {
            // A photo picked for the open tool goes to the tool (BitmapResultAction), not to a new layer.
            launch {
                val bitmap = bitmapManager.loadBitmapAndResizeSync(photoUrl, marker.maxBitmapSize, Bitmap.Config.ARGB_8888)
                // A failed load reaches no tool and reports nothing, as for a new layer.
                bitmap?.let { BitmapResultAction(this@EditorPresenter).invoke(e.m_2<Bitmap>(it)) }
            }
        } else {
            launch { PickPhotoCoroutine(this@EditorPresenter, photoUrl)() }
        }
    }

    fun addLayer(bitmap: Bitmap, layerType: LayerType, userProperties: Map<String, Map<String, String>> = emptyMap(), callback: (Layer) -> Unit = {}) {
        launch { addLayerBitmap(bitmap, layerType, userProperties = userProperties, callback = callback) }
    }

    /**
     * Writes the bitmap into the session, records the new layer as one history step and puts it on
     * top of the canvas, fitted as its type is (LayerTransformer).
     */
    suspend fun addLayerBitmap(
        bitmap: Bitmap,
        layerType: LayerType,
        firstLayer: Boolean = false,
        userProperties: Map<String, Map<String, String>> = emptyMap(),
        callback: (Layer) -> Unit
    ) {
        view.showDelayedProgress()
        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
        val editorLayer = EditorLayer(UUID.randomUUID().toString(), path, path, path, layerType)
        val transformation = LayerTransformation(blendMode = layerType.blendMode)
        val size = canvasSize.takeIf { firstLayer }
        val state = commit(Action.LayerAdd(editorLayer, 0, transformation, userProperties.mapValues { it.value.toMutableMap() }), size?.first, size?.second, bitmap.width.toFloat() / bitmap.height)
        val layer = Layer(editorLayer.id, bitmap, transformation, layerType, userProperties)
        layerManager.insertLayer(layer, 0)
        LayerSelectHandler(this, layer.id)(state)
        view.hideDelayedProgress()
        callback(layer)
    }

    /**
     * One history step. Unless [applied] is false (the step's layers are then put on the canvas by
     * applyState), the caller has already changed the canvas as the step does.
     */
    suspend fun commit(action: Action, canvasWidth: Int? = null, canvasHeight: Int? = null, aspectRatio: Float? = null, applied: Boolean = true): EditorState {
        val state = withContext(dispatchers.ioContext) {
            historyStore.apply(
                action = action,
                aspectRatio = if (historyStore.currentState.currentStep == -1) aspectRatio else null,
                canvasWidth = canvasWidth,
                canvasHeight = canvasHeight
            )
        }
        if (applied) shownLayers = state.currentEditorStep?.layers.orEmpty()
        return state
    }

    suspend fun undo() {
        UndoPressedCoroutine(this, this).run()
    }

    suspend fun redo() {
        RedoPressedCoroutine(this)(this)
    }

    /**
     * Puts the layers of the state's current step on the canvas (HandleStateCoroutine: the canvas
     * takes the step's aspect ratio, then RestoreLayersCoroutine its layers, with their params,
     * transformations and order when [forceRedraw]), then calls [callback].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyState(state: EditorState, forceRedraw: Boolean = true, callback: (EditorState) -> Unit = NoOpStateListener.instance as (EditorState) -> Unit) {
        val step = state.currentEditorStep ?: return UndoRedoRefresh(this)(state)
        withContext(dispatchers.mainContext) { HandleStateCoroutine(this@EditorPresenter, step, shownLayers, forceRedraw, callback, state).invokeSuspend(this) }
    }

    /**
     * Brings the canvas from the [shown] layers to a step's: a layer gone or with another file or type is
     * removed, a new one inserted at its place, a changed transformation replaced (the diff parts,
     * on the main thread).
     */
    suspend fun applyLayers(
        shown: List<EditorLayer>,
        layers: List<EditorLayer>,
        transformations: Map<String, LayerTransformation>,
        meta: Map<String, Map<String, Any>>
    ) {
        shown.filter { old -> layers.none { it.id == old.id && it.previewPath == old.previewPath && it.layerType == old.layerType } }.forEach { old ->
            val ref = Ref.ObjectRef<Layer>().apply { element = layerManager.getLayerById(old.id) ?: return@forEach }
            withContext(dispatchers.mainContext) { RemoveDiffCoroutine(this@EditorPresenter, ref).invokeSuspend() }
        }
        layers.forEachIndexed { index, editorLayer ->
            val transformation = transformations[editorLayer.id]?.copy() ?: LayerTransformation(blendMode = editorLayer.layerType.blendMode)
            val ref = Ref.ObjectRef<Layer>()
            val layer = layerManager.getLayerById(editorLayer.id)
            if (layer == null) {
                val bitmap = withContext(dispatchers.ioContext) { fileManager.loadBitmap(editorLayer.previewPath ?: editorLayer.originalPath!!) }
                @Suppress("UNCHECKED_CAST")
                ref.element = Layer(editorLayer.id, bitmap, transformation, editorLayer.layerType, (meta[editorLayer.id] ?: emptyMap()) as Map<String, Map<String, String>>)
                withContext(dispatchers.mainContext) { InsertDiffCoroutine(this@EditorPresenter, ref, index)() }
            } else if (layer.layerTransformation != transformation) {
                ref.element = layer
                withContext(dispatchers.mainContext) { ChangeDiffCoroutine(this@EditorPresenter, ref, transformation)() }
            }
        }
        shownLayers = layers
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
        currentFeature = buildTool(tool)
        // With no layer to work on nothing opens, and no tool is recorded as open (Back still leaves).
        openedTool = tool.takeIf { currentFeature != null }
        currentFeature?.open {}
    }

    /**
     * ToolFactory builds [tool] on the active layer from the layer's full-size picture: CROP_CANVAS
     * over the canvas's layers, FILTERS and FX through createLayerTool, the rest through createTool.
     */
    fun buildTool(tool: Tools): FeatureBase? {
        val layer = layerManager.getActiveLayer() ?: return null
        val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layer.id }
        val fetch = ImageFetchOperation(editorLayer.originalPath, fileManager)
        val segmentation = SegmentationFetchOperation(layer.id, segmentationHistory, segmentationProvider)
        return when (tool) {
            Tools.CROP_CANVAS -> featureBuilder.createCropCanvasTool(tool, view, layerManager, fetch)
            Tools.FILTERS, Tools.FX -> featureBuilder.createLayerTool(EditorTool.valueOf(tool.name), view, layer, editorLayer, fetch, segmentation, Tools.values().firstOrNull { it.name == feature?.name })
            else -> featureBuilder.createTool(tool, view, layer, editorLayer, fetch, segmentation, feature != null, layerManager)
        }
    }

    /** A tool that found nothing to work on closed itself. */
    override fun onClosed() {
        currentFeature = null
        openedTool = null
        view.unlockZoom()
    }

    fun onToolOpened(tool: Tools) {
        preferencesManager.saveBoolean(tool.name, true)
    }

    fun onToolGroupSelected(group: ToolGroupModel) {
        when (group.toolType) {
            EditorTool.STICKERS -> view.showStickersBottomSheet()
            EditorTool.TEXT -> {
                // On a text layer the editor opens on its text, to change it.
                val layer = layerManager.getActiveLayer()?.takeIf { it.layerType == LayerType.TEXT }
                val text = layer?.paramsMap?.get("layer_text")?.get(TEXT_MODEL)
                editingLayer = layer
                view.showTextEditor(text?.let { jsonParser.convertToModel(it, TextAssetModel::class.java) }, layer != null)
            }
            EditorTool.TEXT_FONT -> {
                // The styles sheet: the text layer's text in each style of the text editor; a tap redraws the layer (onAssetSelected).
                val layer = layerManager.getActiveLayer()?.takeIf { it.layerType == LayerType.TEXT } ?: return
                val text = jsonParser.convertToModel(layer.paramsMap["layer_text"]?.get(TEXT_MODEL) ?: return, TextAssetModel::class.java)
                view.initTextFontList(TextEditorPresenter.getTextsList(resourceProvider).map { text.copy(name = it.name, key = it.key) })
                view.openTextFontBottomSheet()
            }
            EditorTool.RASTERIZE -> {
                // The text layer becomes a sticker with its picture, one step (ChangeLayerType); the sticker's tools then show.
                val layer = layerManager.getActiveLayer()?.takeIf { it.layerType == LayerType.TEXT } ?: return
                val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layer.id }
                launch { applyState(commit(Action.ChangeLayerType(editorLayer, LayerType.STICKER), applied = false), false, LayerSelectHandler(this@EditorPresenter, layer.id)) }
            }
            // A group opens its tool list in the bar (getTools); a tool of the list, or a group with none, opens.
            else -> group.tool?.let { selectTool(it) } ?: toolsProvider.getTools(group.toolType, Project.Type.valueOf(editorMode!!.name))
                .takeIf { it.isNotEmpty() }?.let { view.updateBottomNavigation(it, group.toolType, true) }
                ?: selectTool(GROUP_TOOLS[group.toolType] ?: Tools.valueOf(group.toolType.name))
        }
    }

    /**
     * The text editor's text: a new text layer (BitmapPreviewHandler), or in edit mode the new picture
     * of the text layer it was opened on (LayerBitmapHandler), else of the selected layer
     * (BitmapReadyHandler).
     */
    fun onTextEditorResult(model: TextAssetModel?, editMode: Boolean) {
        if (model == null) return
        val layer = editingLayer
        selectedText = model
        view.getTextBitmap(model, when {
            !editMode -> BitmapPreviewHandler(this, model)
            layer != null -> LayerBitmapHandler(model, layer, this, model)
            else -> BitmapReadyHandler(this, model)
        })
    }

    /** A text layer keeps its text model in its meta, under "layer_text". */
    fun textEntry(model: TextAssetModel) = TEXT_MODEL to jsonParser.convertModelToString(model, TextAssetModel::class.java)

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
        // A style from the text styles sheet redraws the selected text layer in it.
        if (asset is TextAssetModel) {
            editingLayer = layerManager.getActiveLayer()
            return onTextEditorResult(asset, true)
        }
        selectedAsset = asset
        currentAssetTool = tool
        val repository = if (tool == Tools.TEXTURE) texturesManager else stickersManager
        repository.fetch(asset.key!!) { image ->
            view.closeAddToolsBottomSheet()
            if (tool == Tools.TEXTURE) ConnectionRetryHandler(this)(image) else ConnectionCheckHandler(this)(image)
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

    /**
     * One history step each, whose layers applyState then puts on the canvas (the diff parts); the
     * new or next layer is selected.
     */
    @Suppress("UNCHECKED_CAST")
    fun onLayerMenuItemSelected(menuItem: LayerMenuItem, layer: Layer?) {
        layer ?: return
        launch {
            when (menuItem.id) {
                MENU_DUPLICATE -> {
                    val copyId = UUID.randomUUID().toString()
                    val state = commit(Action.LayerClone(layer.id, copyId), applied = false)
                    applyState(state, false, LayerSelectionCallback(this@EditorPresenter, copyId, EmptyStateAction.instance as (EditorState) -> Unit))
                }
                MENU_HIDE, MENU_SHOW -> {
                    val editorLayer = historyStore.currentState.currentEditorStep?.layers?.firstOrNull { it.id == layer.id } ?: return@launch
                    val transformation = layer.layerTransformation.copy(isVisible = menuItem.id == MENU_SHOW)
                    val state = commit(Action.LayerUpdate(editorLayer, transformation), applied = false)
                    applyState(state, false, UndoRedoCallback(this@EditorPresenter) { view.updateBottomNavigation(layer.layerType, !transformation.isVisible, true) })
                }
                MENU_MERGE -> mergeDown(layer) { view.hideDelayedProgress() }
                MENU_DELETE -> {
                    val state = commit(Action.LayerDelete(layer.id), applied = false)
                    val next = state.currentEditorStep?.layers?.firstOrNull()?.id ?: return@launch
                    applyState(state, false, LayerSelectHandler(this@EditorPresenter, next))
                }
            }
        }
    }

    /** Merge down: the layer and the one below rendered into one image layer of the canvas' size, in the upper one's place. */
    suspend fun mergeDown(layer: Layer, callback: (EditorState?) -> Unit) {
        val step = historyStore.currentState.currentEditorStep ?: return MergeLayersCoroutine(callback)()
        val index = step.layers.indexOfFirst { it.id == layer.id }.takeIf { it >= 0 } ?: return MergeLayersCoroutine(callback)()
        val below = step.layers.getOrNull(index + 1) ?: return MergeLayersCleanup(callback)()
        val sources = listOf(step.layers[index], below)
        val bitmap = withContext(dispatchers.ioContext) {
            renderLayers(sources, step.transformations, step.canvasWidth, step.canvasHeight)?.bitmap
        } ?: return MergeLayersCompletion(callback)()
        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
        val merged = EditorLayer(UUID.randomUUID().toString(), path, path, path, LayerType.IMAGE)
        val state = commit(Action.LayerMerge(merged, sources, LayerTransformation()), applied = false)
        applyState(state, false, LayerSelectionWithCallback(this, merged.id, callback))
    }

    /** Waits for the last result's full-size save; meant for the next tool's fetch (not yet passed to ToolFactory). */
    lateinit var imageFetchOperation: ImageFetchOperation
    val segmentationHistory by lazy { LayerSegmentationHistory(historyStore) }

    /** A tool's new transformation of a layer: one history step, then the layer on the canvas. */
    suspend fun applyTransformation(layerId: String, transformation: LayerTransformation) {
        val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layerId }
        commit(Action.LayerUpdate(editorLayer, transformation))
        layerManager.getLayerById(layerId)?.let { layerManager.replaceLayer(it.copy(layerTransformation = transformation)) }
        UpdateLayerCoroutine(this)()
        view.hideDelayedProgress()
    }

    /** A tool's new image and params of a layer (a recoloured text): one history step, then the layer on the canvas. */
    suspend fun saveMeta(layerId: String, bitmap: Bitmap, meta: Map<String, Map<String, String>>) {
        val path = withContext(dispatchers.ioContext) { fileManager.saveBitmap(bitmap, ImageFormat.PNG) }
        val editorLayer = historyStore.currentState.currentEditorStep!!.layers.first { it.id == layerId }
        commit(Action.LayerUpdate(editorLayer.copy(originalPath = path, previewPath = path, thumbnailPath = path), map = meta.mapValues { it.value.toMutableMap() }))
        layerManager.getLayerById(layerId)?.let { layerManager.replaceLayer(it.copy(bitmap = bitmap, paramsMap = meta)) }
        UpdateLayerCoroutine(this)()
        view.hideDelayedProgress()
        view.showPhotoEditorView()
    }

    companion object {
        const val MENU_DUPLICATE = "duplicate"
        const val MENU_MERGE = "merge"
        const val MENU_HIDE = "hide"
        const val MENU_SHOW = "show"
        const val MENU_DELETE = "delete"
        const val TEXT_MODEL = "text_model"

        /** The tool bar's groups whose tool goes by another name in ToolFactory; the others open the tool of their own name. */
        val GROUP_TOOLS = mapOf(EditorTool.HAIR_RECOLOR to Tools.HAIR, EditorTool.BLEND_MODE to Tools.BLENDING)
        /** The tool an entry feature opens on where its name is not a tool's (VHS and glitch: FX, with the effect as its toolMode). */
        val FEATURE_TOOLS = mapOf(EditorFeature.CUT_BACKGROUND to Tools.CUT_BACK, EditorFeature.CHANGE_BACKGROUND to Tools.CHANGE_BACK,
            EditorFeature.HAIR_RECOLOR to Tools.HAIR, EditorFeature.VHS to Tools.FX, EditorFeature.GLITCH to Tools.FX)
    }
}
