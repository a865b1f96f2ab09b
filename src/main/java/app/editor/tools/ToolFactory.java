/*
 * Turns a selected tool into a ready editor feature by passing each feature constructor the shared
 * collaborators it needs. The collaborators are fixed in the constructor. context, observer and
 * enabled can change, and they are read again on every create call. attach must run first, and
 * setObserver supplies the observer that some tools take. There are three entry points:
 * createCropCanvasTool for CROP_CANVAS, createTool for the per-layer ToolType tools, and
 * createLayerTool for the EditorTool FILTERS and FX tools. Each one checks its non-null arguments,
 * builds at most one feature, copies the current enabled flag into it and returns it, or returns
 * null.
 */
package app.editor.tools;

import android.content.Context;

import app.asset.model.BackgroundTextureRepository;
import app.asset.model.BorderTextureRepository;
import app.asset.model.DoubleExposureTextureRepository;
import app.asset.model.StickerRepository;
import app.beautify.BeautifyManager;
import app.beauty.BeautyProcessor;
import app.billing.commands.CommandTag;
import app.billing.commands.Marker;
import app.billing.commands.ResourceProvider;
import app.cache.write.FilterPackRepository;
import app.core.services.FeatureMarker;
import app.core.services.PreferencesManager;
import app.editor.feature.base.FeatureBase;
import app.editor.layer.LayersProvider;
import app.editor.model.EditorModule;
import app.editor.model.EditorTool;
import app.editor.model.ToolTipsManager;
import app.editor.model.ToolType;
import app.landmarks.LandmarkOption;
import app.photo.pipeline.operation.ImageFetchOperation;
import app.photo.render.RecolorEngine;
import app.photo.render.RenderScriptProcessor;
import app.photo.render.retouch.RetoucherFactory;
import app.photoeditor.analytics.EditorAnalyticsTracker;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import kotlin.jvm.internal.Intrinsics;
import editor.view.EditorView;
import app.editor.model.segmentation.SegmentationFetchOperation;
import app.editor.filters.FiltersFeature;
import app.editor.fx.FxFeature;
import app.editor.sticker.StickerFeature;
import app.editor.changeback.ChangeBackFeature;
import app.editor.textcolor.TextColorFeature;
import app.blending.BlendingFeature;
import app.editor.cropcanvas.CropCanvasFeature;
import app.editor.crop.CropTool;
import app.editor.api.RotateFeature;
import app.collage.view.CollageFeature;
import app.editor.border.BorderFeature;
import app.recolor.hair.HairColorFeature;
import app.recolor.lips.task.LipsColorFeature;
import app.editor.recolor.skin.SkinColorFeature;
import app.editor.reshape.ReshapeFeature;
import app.editor.waist.ReshapeTool;
import app.photo.height.controls.HeightFeature;
import app.editor.brows.BrowsFeature;
import app.brush.BrushFeature;
import g.q.a.a.j.o.history.BrushMagicFeature;
import app.feature.elvatra.ElvaTraFeature;
import app.editor.adjust.ui.EyesFeature;
import app.bellevan.BelleVanFeature;
import app.editor.adjust.NoseToolFeature;
import app.beauty.face.FaceFeature;
import app.editor.lips.LipsFeature;
import app.editor.whitening.WhiteningFeature;
import app.editor.preview.BlemishFeature;
import app.feature.retouch.RetouchFeature;
import app.editor.light.LightFeature;
import app.editor.relight.BlurFeature;
import app.editor.relight2.FaceRelightFeature;
import app.photo.editor.feature.tool.TextFeature;
import app.photo.editor.feature.color.ColorFeature;
import app.photo.editor.feature.base.TintFeature;
import editor.feature.effects.ui.EffectsFeature;
import app.editor.colormix.ColorMixFeature;
import app.photo.curves.CurvesFeature;
import app.editor.splittone.SplitToneFeature;
import app.photo.editor.feature.centercontrol.VignetteTool;
import app.feature.doubleexposure.DoubleExposureFeature;
import app.editor.changeback2.CutBackFeature;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the editor feature for a chosen tool from the shared collaborators passed to the
 * constructor. Nothing is built until attach has been called: every create method returns null
 * while context is null. The enabled, observer and context fields are read when a feature is
 * created, not when the factory is constructed.
 */
public final class ToolFactory {
    /**
     * Collaborators are stored once and shared, so every feature built by one factory gets the
     * same instances. resourceManager goes to every feature built here except BLENDING and
     * FILTERS.
     */
    public final ResourceProvider resourceManager;
    /**
     * Within this class, passed only to FILTERS and FX in createLayerTool.
     */
    public final FilterPackRepository filtersPackManager;
    /**
     * Within this class, passed only to the BORDER feature.
     */
    public final BorderTextureRepository borderTextureManager;
    /**
     * Within this class, passed only to FILTERS and FX; none of the ToolType tools receive it.
     */
    public final EditorAnalyticsTracker analyticsManager;
    /**
     * Passed to DOUBLE_EXPOSURE, BLEMISH_FIX, CURVES, FILTERS and FX; all other features built
     * here go without it.
     */
    public final PreferencesManager preferencesManager;
    /**
     * The one collaborator handed to every feature this class builds, including the minimal
     * BLENDING feature.
     */
    public final EditorModule router;
    /**
     * Passed to every feature built here except BLENDING.
     */
    public final FeatureMarker dispatchersProvider;
    /**
     * Shared by CUT_BACK and CHANGE_BACK, which take the same background repository.
     */
    public final BackgroundTextureRepository backgroundTextureManager;
    /**
     * Within this class, passed only to the DOUBLE_EXPOSURE feature.
     */
    public final DoubleExposureTextureRepository doubleExposureTextureManager;
    /**
     * Passed to BROWS, BROWS_CONTRAST, EYES_CONTRAST, NOSE_RESIZE, EYES_RESIZE, FACE_RESIZE,
     * LIPS_RESIZE and WHITENING.
     */
    public final BeautifyManager beautifyManager;
    /**
     * Within this class, passed only to the RETOUCH feature.
     */
    public final BeautyProcessor skinSmoothManager;
    /**
     * Within this class, passed only to FACE_RELIGHT, together with segmentationFetchOperation.
     */
    public final LandmarkOption landmarksProvider;
    /**
     * Passed to CROP_CANVAS, STICKER, CROP, FLIP_ROTATE, DOUBLE_EXPOSURE, CUT_BACK, CHANGE_BACK,
     * BLEMISH_FIX and TEXT.
     */
    public final RenderScriptProcessor photoEngine;
    /**
     * Most features that use it receive this object itself. CHANGE_BACK and WHITENING receive the
     * result of createRetoucher() instead, and that call is made each time one of those features
     * is built.
     */
    public final RetoucherFactory presetManagerFactory;
    /**
     * Passed only to HAIR, LIPS and SKIN, the three recolor features that share one argument list.
     */
    public final RecolorEngine recolorManager;
    /**
     * Within this class, passed only to the BLEMISH_FIX feature.
     */
    public final Marker bitmapManager;
    /**
     * Passed to most features. The ones built without it are CROP_CANVAS, BLENDING, CROP,
     * DOUBLE_EXPOSURE, COLLAGE, BORDER, RESHAPE, DRAWING and DRAWING_MAGIC.
     */
    public final CommandTag subscriptionsManager;
    /**
     * Passed to RETOUCH, BROWS, BROWS_CONTRAST, EYES_CONTRAST, NOSE_RESIZE, EYES_RESIZE,
     * FACE_RESIZE, LIPS_RESIZE, WHITENING and BLEMISH_FIX.
     */
    public final ToolTipsManager toolTipsManager;
    /**
     * Within this class, passed only to the STICKER feature.
     */
    public final StickerRepository stickersManager;
    /**
     * Starts false. It is copied into each non-null feature at the moment it is created. A later
     * change here does not reach features already returned; only features created after the change
     * see the new value.
     */
    public boolean enabled;
    /**
     * Null until setObserver runs. The value it holds at creation time is passed to TEXT_COLOR,
     * HAIR, LIPS, SKIN, BROWS, BROWS_CONTRAST, EYES_CONTRAST, NOSE_RESIZE, EYES_RESIZE,
     * FACE_RESIZE, LIPS_RESIZE, WHITENING and TINT.
     */
    public EditorMarker observer;
    /**
     * Must be set through attach before any create method can return a feature. Each create
     * method checks it first and returns null while it is unset.
     */
    public Context context;

    /**
     * Only stores the references. Unlike setObserver and the create methods, it makes no
     * checkNotNullParameter calls, so the arguments are kept exactly as given.
     */
    public ToolFactory(@NotNull ResourceProvider resourceManager,
                       @NotNull FilterPackRepository filtersPackManager,
                       @NotNull BorderTextureRepository borderTextureManager,
                       @NotNull EditorAnalyticsTracker analyticsManager,
                       @NotNull PreferencesManager preferencesManager,
                       @NotNull EditorModule router,
                       @NotNull FeatureMarker dispatchersProvider,
                       @NotNull BackgroundTextureRepository backgroundTextureManager,
                       @NotNull DoubleExposureTextureRepository doubleExposureTextureManager,
                       @NotNull BeautifyManager beautifyManager,
                       @NotNull BeautyProcessor skinSmoothManager,
                       @NotNull LandmarkOption landmarksProvider,
                       @NotNull RenderScriptProcessor photoEngine,
                       @NotNull RetoucherFactory presetManagerFactory,
                       @NotNull RecolorEngine recolorManager,
                       @NotNull Marker bitmapManager,
                       @NotNull CommandTag subscriptionsManager,
                       @NotNull ToolTipsManager toolTipsManager,
                       @NotNull StickerRepository stickersManager) {
        this.resourceManager = resourceManager;
        this.filtersPackManager = filtersPackManager;
        this.borderTextureManager = borderTextureManager;
        this.analyticsManager = analyticsManager;
        this.preferencesManager = preferencesManager;
        this.router = router;
        this.dispatchersProvider = dispatchersProvider;
        this.backgroundTextureManager = backgroundTextureManager;
        this.doubleExposureTextureManager = doubleExposureTextureManager;
        this.beautifyManager = beautifyManager;
        this.skinSmoothManager = skinSmoothManager;
        this.landmarksProvider = landmarksProvider;
        this.photoEngine = photoEngine;
        this.presetManagerFactory = presetManagerFactory;
        this.recolorManager = recolorManager;
        this.bitmapManager = bitmapManager;
        this.subscriptionsManager = subscriptionsManager;
        this.toolTipsManager = toolTipsManager;
        this.stickersManager = stickersManager;
    }

    /**
     * Rejects null with an exception that names the parameter. Setting a new observer affects only
     * features created afterwards, because each feature gets the value at construction.
     */
    public final void setObserver(@NotNull EditorMarker observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observer = observer;
    }

    /**
     * Builds a feature only for CROP_CANVAS; any other ToolType returns null. Unlike createTool,
     * it requires a non-null layersProvider, takes no Layer or EditorLayer, and passes the layers
     * provider straight to CropCanvasFeature.
     */
    @Nullable
    public final FeatureBase createCropCanvasTool(@NotNull ToolType tool,
                                                  @NotNull EditorView editorView,
                                                  @NotNull LayersProvider layersProvider,
                                                  @NotNull ImageFetchOperation originalImageFetchOperation) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(layersProvider, "layersProvider");
        Intrinsics.checkNotNullParameter(originalImageFetchOperation, "originalImageFetchOperation");
        // Starts as null, so a tool with no matching case falls through and returns null. Such a
        // tool also skips the enabled step.
        FeatureBase featureBase = null;
        // The argument checks above run before this test, so a null argument throws even while no
        // context is attached.
        if (context == null) return null;
        switch (tool) {
            case CROP_CANVAS:
                featureBase = new CropCanvasFeature(context, editorView, resourceManager, router,
                        dispatchersProvider, layersProvider, photoEngine, originalImageFetchOperation);
                break;
        }
        if (featureBase != null) {
            // Writes the flag directly on the feature, while the other two create methods use
            // setSubscriptionEnabled. Either way, it only happens for a non-null result.
            featureBase.isSubscriptionEnabled = enabled;
        }
        return featureBase;
    }

    /**
     * Builds the per-layer tools. Every non-null argument is checked even when the chosen tool
     * ignores it. For example, BLENDING uses neither segmentationFetchOperation nor
     * originalImageFetchOperation, and only DOUBLE_EXPOSURE reads isOriginal.
     */
    @Nullable
    public final FeatureBase createTool(@NotNull ToolType tool,
                                            @NotNull EditorView editorView,
                                            @NotNull Layer layer,
                                            @NotNull EditorLayer editorLayer,
                                            @NotNull ImageFetchOperation originalImageFetchOperation,
                                            @NotNull SegmentationFetchOperation segmentationFetchOperation,
                                            boolean isOriginal,
                                            @Nullable LayersProvider layersProvider) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(editorLayer, "editorLayer");
        Intrinsics.checkNotNullParameter(originalImageFetchOperation, "originalImageFetchOperation");
        Intrinsics.checkNotNullParameter(segmentationFetchOperation, "segmentationFetchOperation");
        FeatureBase featureBase = null;
        // The context check comes after the argument checks, so an unattached factory still throws
        // on a null argument. Only then does it return null.
        if (context == null) return null;
        // There is no default branch. Any ToolType without a case below, such as CROP_CANVAS,
        // leaves featureBase null, and the method returns null.
        switch (tool) {
            case RETOUCH:
                // RETOUCH is the only tool given skinSmoothManager. It also takes toolTipsManager
                // but no observer.
                featureBase = new RetouchFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, skinSmoothManager,
                        router, subscriptionsManager, dispatchersProvider, toolTipsManager);
                break;
            case STICKER:
                featureBase = new StickerFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider, photoEngine, stickersManager);
                break;
            // TEXT_COLOR gets the observer but no original image operation and no photo engine.
            case TEXT_COLOR:
                featureBase = new TextColorFeature(context, editorView, layer, editorLayer,
                        resourceManager, router, subscriptionsManager, dispatchersProvider, observer);
                break;
            case BLENDING:
                // BLENDING takes the smallest set: context, view, both layers and router, with no
                // resource, dispatcher or subscription collaborators.
                featureBase = new BlendingFeature(context, editorView, layer,
                        editorLayer, router);
                break;
            case CROP:
                featureBase = new CropTool(context, editorView, photoEngine,
                        resourceManager, router, dispatchersProvider, layer, editorLayer,
                        originalImageFetchOperation);
                break;
            case FLIP_ROTATE:
                // FLIP_ROTATE, COLLAGE and BORDER are the only cases here that use the nullable
                // layersProvider. A caller going through createToolWithDefaults with bit 0x80 set
                // passes null in.
                g.k.a.e.e.s.f.d(layersProvider);
                featureBase = new RotateFeature(context, editorView, photoEngine,
                        resourceManager, router, subscriptionsManager, dispatchersProvider,
                        layer, editorLayer, originalImageFetchOperation, layersProvider);
                break;
            case DOUBLE_EXPOSURE:
                // The only case that reads isOriginal. It also takes preferencesManager and the
                // double exposure textures, but no subscriptionsManager.
                featureBase = new DoubleExposureFeature(context, editorView, photoEngine,
                        segmentationFetchOperation, resourceManager, doubleExposureTextureManager,
                        router, dispatchersProvider, layer, editorLayer, originalImageFetchOperation,
                        presetManagerFactory, isOriginal, preferencesManager);
                break;
            case CUT_BACK:
                // CUT_BACK and CHANGE_BACK take the same arguments in the same order. The one
                // difference is that CUT_BACK receives presetManagerFactory itself, while
                // CHANGE_BACK receives the result of createRetoucher().
                featureBase = new CutBackFeature(context, editorView, photoEngine,
                        segmentationFetchOperation, resourceManager, backgroundTextureManager,
                        router, dispatchersProvider, layer, editorLayer, originalImageFetchOperation,
                        presetManagerFactory, subscriptionsManager);
                break;
            case CHANGE_BACK:
                featureBase = new ChangeBackFeature(context, editorView, photoEngine,
                        segmentationFetchOperation, resourceManager, backgroundTextureManager,
                        router, dispatchersProvider, layer, editorLayer, originalImageFetchOperation,
                        presetManagerFactory.createRetoucher(), subscriptionsManager);
                break;
            case COLLAGE:
                // This case uses layersProvider in the same way as FLIP_ROTATE and BORDER.
                g.k.a.e.e.s.f.d(layersProvider);
                featureBase = new CollageFeature(context, editorView, resourceManager, router,
                        dispatchersProvider, layer, editorLayer, originalImageFetchOperation, layersProvider);
                break;
            case BORDER:
                g.k.a.e.e.s.f.d(layersProvider);
                featureBase = new BorderFeature(context, editorView, resourceManager, borderTextureManager,
                        router, dispatchersProvider, layer, editorLayer, layersProvider,
                        originalImageFetchOperation);
                break;
            case HAIR:
                // HAIR, LIPS and SKIN pass the same twelve arguments in the same order and differ
                // only in the feature class. Each one combines recolorManager, segmentation and
                // observer.
                featureBase = new HairColorFeature(context, editorView, recolorManager,
                        segmentationFetchOperation, resourceManager, router, subscriptionsManager,
                        dispatchersProvider, layer, editorLayer, originalImageFetchOperation, observer);
                break;
            case LIPS:
                featureBase = new LipsColorFeature(context, editorView, recolorManager,
                        segmentationFetchOperation, resourceManager, router, subscriptionsManager,
                        dispatchersProvider, layer, editorLayer, originalImageFetchOperation, observer);
                break;
            case SKIN:
                featureBase = new SkinColorFeature(context, editorView, recolorManager,
                        segmentationFetchOperation, resourceManager, router, subscriptionsManager,
                        dispatchersProvider, layer, editorLayer, originalImageFetchOperation, observer);
                break;
            case RESHAPE:
                // RESHAPE, WAIST and HEIGHT receive editorLayer but no Layer. RESHAPE is the only
                // one of the three built without subscriptionsManager.
                featureBase = new ReshapeFeature(context, editorView, resourceManager, router, dispatchersProvider,
                        editorLayer, originalImageFetchOperation);
                break;
            case WAIST:
                featureBase = new ReshapeTool(context, editorView, resourceManager,
                        router, dispatchersProvider, editorLayer, originalImageFetchOperation, subscriptionsManager);
                break;
            case HEIGHT:
                featureBase = new HeightFeature(context, editorView, resourceManager, router,
                        dispatchersProvider, editorLayer, originalImageFetchOperation, subscriptionsManager);
                break;
            case BROWS:
                // BROWS puts originalImageFetchOperation before resourceManager and editorLayer
                // after observer. It receives no Layer, so the argument order differs from the
                // face tools below.
                featureBase = new BrowsFeature(context, editorView, originalImageFetchOperation, resourceManager,
                        router, dispatchersProvider, beautifyManager, observer, editorLayer, toolTipsManager,
                        subscriptionsManager);
                break;
            case DRAWING:
                // DRAWING and DRAWING_MAGIC get identical arguments. Neither receives
                // subscriptionsManager or observer.
                featureBase = new BrushFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router,
                        dispatchersProvider);
                break;
            case DRAWING_MAGIC:
                featureBase = new BrushMagicFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router,
                        dispatchersProvider);
                break;
            case BROWS_CONTRAST:
                // BROWS_CONTRAST, EYES_CONTRAST, NOSE_RESIZE, EYES_RESIZE, FACE_RESIZE and
                // LIPS_RESIZE all pass the same twelve arguments in the same order. Only the
                // feature class differs.
                featureBase = new ElvaTraFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router, dispatchersProvider,
                        beautifyManager, subscriptionsManager, observer, toolTipsManager);
                break;
            case EYES_CONTRAST:
                featureBase = new BelleVanFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router, dispatchersProvider,
                        beautifyManager, subscriptionsManager, observer, toolTipsManager);
                break;
            case NOSE_RESIZE:
                featureBase = new NoseToolFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router, dispatchersProvider,
                        beautifyManager, subscriptionsManager, observer, toolTipsManager);
                break;
            case EYES_RESIZE:
                featureBase = new EyesFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router, dispatchersProvider,
                        beautifyManager, subscriptionsManager, observer, toolTipsManager);
                break;
            case FACE_RESIZE:
                featureBase = new FaceFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router,
                        dispatchersProvider, beautifyManager, subscriptionsManager, observer,
                        toolTipsManager);
                break;
            case LIPS_RESIZE:
                featureBase = new LipsFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router,
                        dispatchersProvider, beautifyManager, subscriptionsManager, observer,
                        toolTipsManager);
                break;
            case WHITENING:
                // WHITENING follows the face tool argument list but inserts the result of
                // createRetoucher() before toolTipsManager. That makes it the second case, after
                // CHANGE_BACK, to take a retoucher instead of the factory.
                featureBase = new WhiteningFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, resourceManager, router,
                        dispatchersProvider, beautifyManager, subscriptionsManager, observer,
                        presetManagerFactory.createRetoucher(), toolTipsManager);
                break;
            case BLEMISH_FIX:
                // BLEMISH_FIX is the only tool given bitmapManager. It takes editorLayer but no
                // Layer, and it also receives photoEngine and preferencesManager.
                featureBase = new BlemishFeature(context, editorView,
                        editorLayer, originalImageFetchOperation, photoEngine,
                        bitmapManager, resourceManager,
                        router, subscriptionsManager, dispatchersProvider, preferencesManager, toolTipsManager);
                break;
            case LIGHT:
                // LIGHT starts the adjustment group. These tools share the base list of context,
                // view, layers, original image, presetManagerFactory, resourceManager, router,
                // subscriptionsManager and dispatchersProvider.
                featureBase = new LightFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider);
                break;
            case BLUR:
                // BLUR adds segmentationFetchOperation after the shared adjustment arguments.
                featureBase = new BlurFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider, segmentationFetchOperation);
                break;
            case TEXT:
                // TEXT adds both segmentationFetchOperation and photoEngine after the shared
                // adjustment arguments.
                featureBase = new TextFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        resourceManager, router, subscriptionsManager, dispatchersProvider,
                        segmentationFetchOperation, photoEngine);
                break;
            case COLOR:
                // COLOR, EFFECTS, COLOR_MIX, SPLIT_TONE and VIGNETTE pass exactly the shared
                // adjustment arguments and nothing more.
                featureBase = new ColorFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        resourceManager, router, subscriptionsManager, dispatchersProvider);
                break;
            case EFFECTS:
                featureBase = new EffectsFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        resourceManager, router, subscriptionsManager, dispatchersProvider);
                break;
            case COLOR_MIX:
                featureBase = new ColorMixFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        resourceManager, router, subscriptionsManager, dispatchersProvider
                );
                break;
            case CURVES:
                // CURVES adds preferencesManager after the shared adjustment arguments.
                featureBase = new CurvesFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        resourceManager, router, subscriptionsManager, dispatchersProvider, preferencesManager);
                break;
            case SPLIT_TONE:
                featureBase = new SplitToneFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider);
                break;
            case VIGNETTE:
                featureBase = new VignetteTool(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider);
                break;
            case TINT:
                // TINT adds the observer after the shared adjustment arguments. It is the only
                // adjustment tool that does.
                featureBase = new TintFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory, resourceManager, router,
                        subscriptionsManager, dispatchersProvider, observer);
                break;
            case FACE_RELIGHT:
                // FACE_RELIGHT inserts landmarksProvider and segmentationFetchOperation between
                // presetManagerFactory and resourceManager.
                featureBase = new FaceRelightFeature(context, editorView, layer, editorLayer,
                        originalImageFetchOperation, presetManagerFactory,
                        landmarksProvider, segmentationFetchOperation, resourceManager, router,
                        subscriptionsManager, dispatchersProvider);
                break;
        }
        // The flag is applied after the constructor has returned, so a feature's constructor runs
        // before its subscription flag is set from enabled.
        if (featureBase != null) {
            featureBase.setSubscriptionEnabled(enabled);
        }
        return featureBase;
    }

    // Bit 0x40 of the mask defaults isOriginal, bit 0x80 defaults layersProvider.
    public static /* synthetic */ FeatureBase createToolWithDefaults(ToolFactory toolFactory, ToolType tool,
                                                                    EditorView editorView, Layer layer, EditorLayer editorLayer,
                                                                    ImageFetchOperation originalImageFetchOperation,
                                                                    SegmentationFetchOperation segmentationFetchOperation,
                                                                    boolean isOriginal,
                                                                    LayersProvider layersProvider,
                                                                    int defaultMask) {
        // Each default is taken from one bit. With defaultMask 0xC0, isOriginal becomes false and
        // layersProvider becomes null. With 0x40, only isOriginal is reset. With 0 or a value like
        // 0x01, both arguments pass through unchanged.
        if ((defaultMask & 0x40) != 0) {
            isOriginal = false;
        }
        // Resetting layersProvider to null is allowed by createTool's signature, but FLIP_ROTATE,
        // COLLAGE and BORDER then receive null.
        if ((defaultMask & 0x80) != 0) {
            layersProvider = null;
        }
        // All the argument checks and the context check are left to createTool, so this helper
        // adds no validation of its own.
        return toolFactory.createTool(tool, editorView, layer, editorLayer, originalImageFetchOperation,
                segmentationFetchOperation, isOriginal, layersProvider);
    }

    /**
     * Builds the FILTERS and FX features from an EditorTool, which is a separate enum from
     * ToolType. toolMode is the only nullable argument, and it is forwarded unchecked to both
     * features.
     */
    @Nullable
    public final FeatureBase createLayerTool(@NotNull EditorTool toolType, @NotNull EditorView editorView, @NotNull Layer layer,
             @NotNull EditorLayer editorLayer, @NotNull ImageFetchOperation originalImageFetchOperation,
             @NotNull SegmentationFetchOperation segmentationFetchOperation, @Nullable ToolType toolMode) {
        Intrinsics.checkNotNullParameter(toolType, "toolType");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(editorLayer, "editorLayer");
        Intrinsics.checkNotNullParameter(originalImageFetchOperation, "originalImageFetchOperation");
        Intrinsics.checkNotNullParameter(segmentationFetchOperation, "segmentationFetchOperation");
        FeatureBase featureBase = null;
        if (context == null) return null;
        // There is no default branch, so any EditorTool other than FILTERS or FX returns null
        // without touching enabled.
        switch (toolType) {
            case FILTERS:
                // FILTERS takes analyticsManager and filtersPackManager but no resourceManager and
                // no segmentation operation.
                featureBase =  new FiltersFeature(context, editorView, analyticsManager, layer,
                        editorLayer, originalImageFetchOperation, presetManagerFactory, filtersPackManager,
                        router, dispatchersProvider, toolMode, subscriptionsManager, preferencesManager);
                break;
            case FX:
                // FX receives this factory as its last argument, giving it the same collaborators
                // and create methods. It also receives segmentationFetchOperation, which FILTERS
                // does not.
                featureBase = new FxFeature(context, editorView, analyticsManager, preferencesManager, layer,
                        editorLayer, originalImageFetchOperation, presetManagerFactory, resourceManager,
                        filtersPackManager, segmentationFetchOperation, router, dispatchersProvider, toolMode,
                        subscriptionsManager, this);
                break;
        }
        // The flag is applied through the same setter that createTool uses, and only to a non-null
        // result.
        if (featureBase != null) {
            featureBase.setSubscriptionEnabled(enabled);
        }

        return featureBase;
    }

    /**
     * Rejects a null context. It can be called again: later create calls use the new context,
     * while features already built keep the one they were given.
     */
    public final void attach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

}
