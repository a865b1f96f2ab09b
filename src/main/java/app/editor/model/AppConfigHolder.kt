package app.editor.model

import android.content.Context
import app.billing.AppDependencies
import app.billing.AppHost
import app.billing.AppInfoProvider
import app.billing.BitmapManagerImpl
import app.billing.PerformanceTraceFactory
import app.billing.ProjectRepository
import app.billing.commands.CommandTag
import app.billing.commands.JsonParser
import app.billing.commands.Marker
import app.core.services.EditorConfig
import app.core.services.FeatureMarker
import app.core.services.PreferencesManager
import app.core.services.ToolMarker
import app.asset.model.StickerRepository
import app.beautify.BeautifyManager
import app.beauty.BeautyProcessor
import app.billing.PreloadManager
import app.landmarks.LandmarkOption
import app.landmarks.LandmarksModelLoader
import app.landmarks.LandmarksProviderImpl
import app.navigation.DalroRiaComponent
import app.asset.model.BackgroundTextureRepository
import app.asset.model.BorderTextureRepository
import app.asset.model.DoubleExposureTextureRepository
import app.asset.model.TextureRepository
import app.editor.filter.LayerFactory
import app.editor.presenter.EditorToolsProvider
import app.face.mask.CachedSegmentationProvider
import app.face.mask.SegmentationProvider
import app.face.mask.ServerSegmentationProvider
import app.photo.render.filter.ProjectMigrator
import app.photo.render.filter.ProjectStore
import app.photo.render.RenderScriptProcessor
import app.photo.render.layer.LayerRendererFactory
import app.photo.storage.EditorFileManagerFactory
import app.photoeditor.analytics.EditorAnalyticsTracker
import app.share.ShareModule
import com.belmevio.photo.editor.App
import com.norrebex.gradient.photo.ui.core.model.ImageManager
import com.norrebex.gradient.photo.editor.feature.FeatureBuilder
import app.cache.write.FilterPackRepository
import app.photo.render.RecolorEngine
import com.belmevio.photo.editor.R
import com.google.firebase.perf.FirebasePerformance

/** The editor screen's services, taken from App.appDependencies; the factories of this package build the rest. */
class AppConfigHolder(private val dependencies: AppDependencies) {

    val context: Context get() = dependencies.context
    val preferencesManager: PreferencesManager get() = dependencies.preferencesManager
    val subscriptionsManager: CommandTag get() = dependencies.subscriptionsManager
    val jsonParser: JsonParser get() = dependencies.jsonParser
    val editorJsonParser: JsonParser get() = dependencies.jsonParser
    val dispatchersProvider: FeatureMarker get() = dependencies.dispatchers
    val analyticsTracker get() = dependencies.eventTracker.analyticsTracker
    val appInfoProvider by lazy { AppInfoProvider(AppHost(dependencies)) }
    val appConfig: EditorConfig by lazy { appInfoProvider.appInfo }
    /** The analytics the editor's tracker reports to (LayerRepositoryFactory). */
    @JvmField val analyticsModule = AnalyticsModule(dependencies)

    val bitmapManager: Marker by lazy { BitmapManagerImpl(context) }
    /** The share screen's cache: save leaves the rendered photo there for it. */
    val bitmapCache get() = ShareModule.instance.bitmapCache
    val performanceTracer: ToolMarker by lazy { PerformanceTraceFactory(FirebasePerformance.getInstance()) }
    val rendererFactory: LayerRendererFactory get() = LayerRendererFactory.INSTANCE
    val bitmapFileManagerFactory by lazy { EditorFileManagerFactory(context, bitmapManager) }
    val projectRepository by lazy { ProjectRepository(context, jsonParser, preferencesManager) }

    val editorRouter: EditorNavigatorImpl by lazy { NavigatorFactory.INSTANCE.invoke() as EditorNavigatorImpl }
    val newProjectManager: ProjectStore by lazy { ProcessorFactory(this).invoke() as ProjectStore }
    val migrationManager: ProjectMigrator by lazy { StepManagerFactory(this).invoke() as ProjectMigrator }
    val toolsProvider: EditorToolsProvider by lazy { ViewModelProvider(this).invoke() as EditorToolsProvider }
    val toolTipsManager: ToolTipsManager by lazy { ProcessorProvider(this).invoke() as ToolTipsManager }
    val editorAnalyticsManager by lazy { LayerRepositoryFactory(this).invoke() as EditorAnalyticsTracker }
    val imageManager = object : ImageManager {}
    val stickersManager: StickerRepository by lazy { EditorPipelineProvider(this).invoke() as StickerRepository }
    val texturesManager: TextureRepository by lazy { EditorSessionProvider(this).invoke() as TextureRepository }
    /** The border tool's textures (ToolFactory's borderTextureManager). */
    val borderTextureRepository: BorderTextureRepository by lazy { ToolPanelFactory(this).invoke() as BorderTextureRepository }
    /** The background tools' textures (ToolFactory's backgroundTextureManager). */
    val backgroundTextureRepository: BackgroundTextureRepository by lazy { CanvasToolFactory(this).invoke() as BackgroundTextureRepository }
    /** The double exposure tool's textures (ToolFactory's doubleExposureTextureManager). */
    val doubleExposureTextureRepository: DoubleExposureTextureRepository by lazy { OverlayToolFactory(this).invoke() as DoubleExposureTextureRepository }

    /** The tools' image engine (ToolFactory's photoEngine). */
    val photoEngine: RenderScriptProcessor by lazy { RenderScriptProvider(this).invoke() as RenderScriptProcessor }
    /** The filter packs (ToolFactory's filtersPackManager). */
    val filterPackRepository: FilterPackRepository by lazy { BrushToolFactory(this).invoke() as FilterPackRepository }
    /** app/editor/tools/ToolFactory builds the tools (ScreenPresenterFactory); the fragment attaches its context. */
    val featureBuilder: FeatureBuilder by lazy { ScreenPresenterFactory(this).invoke() as FeatureBuilder }

    /* The names ScreenPresenterFactory reads these members by. */
    val editorAnalyticsTracker get() = editorAnalyticsManager
    val editorNavigator get() = editorRouter
    val featureMarker get() = dispatchersProvider
    val renderScriptProcessor get() = photoEngine
    val commandTag get() = subscriptionsManager
    val stickerRepository get() = stickersManager
    /** The beauty tools' landmarks, from the face chooser's model; the PreloadManager readies the model as the provider is made. */
    val landmarkOption: LandmarkOption by lazy {
        val landmarksModel = DalroRiaComponent.get().landmarksModel
        val loader = LandmarksModelLoader(landmarksModel)
        PreloadManager(context, dispatchersProvider, loader, landmarksModel).preloadAll()
        LandmarksProviderImpl(loader, landmarksModel)
    }
    val beautifyManager: BeautifyManager by lazy { ImageLoaderFactory(this).invoke() as BeautifyManager }
    val beautyProcessor: BeautyProcessor by lazy { SkinSmoothProvider.instance.invoke() as BeautyProcessor }
    val layersDataSource: LayerFactory by lazy { FileStoreFactory(this).invoke() as LayerFactory }
    val segmentationProvider: SegmentationProvider by lazy { CachedSegmentationProvider(ServerSegmentationProvider(context, analyticsTracker, preferencesManager, context.getString(R.string.segmentation_api_base_url))) }
    /** The hair, lips and skin colour tools' recolouring (ScreenPresenterFactory hands it to ToolFactory). */
    @JvmField val recolorEngineLazy = lazy { PhotoEditorLibProvider.instance.invoke() as RecolorEngine }

    class AnalyticsModule(private val dependencies: AppDependencies) {
        fun provideAnalytics() = dependencies.eventTracker
    }

    companion object {
        /** The component the factories read the app's services from: the holder itself. */
        @JvmStatic
        fun getComponent(host: AppConfigHolder) = host

        /** The app's one component: the fragment and the presenter it keeps share its tool builder (onAttach gives it the new context). */
        @JvmStatic
        fun getInstance() = App.appDependencies.editorComponent
    }
}
