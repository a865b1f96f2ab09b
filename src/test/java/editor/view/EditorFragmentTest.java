/*
 * Drives the photo editor screen end to end under Robolectric. Each test starts from the gallery,
 * picks a generated solid-colour PNG in the picker, then works the editor through its presenter,
 * views and tool panels, and checks layers, history steps and pixels. The fixture leaves `editor`
 * and `presenter` pointing at the live fragment. Helpers that route a new photo or start a new
 * activity reassign both fields, so later lookups must go through the fields rather than a saved
 * reference. Most checks poll through `await` or `settle`, which pump the main looper until a
 * condition holds, because the editor also works on other threads. GPU drawing runs through
 * `ShadowGPUImage`, which records the last filter and reproduces only texture placement;
 * `ShadowGLThread`, opted into per test, runs a GL renderer on the test thread.
 */
package editor.view;

import static app.editor.model.ToolType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.belmevio.photo.editor.App;
import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.main.view.MainActivity;
import com.belmevio.photo.editor.main.view.MainActivityTest;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;
import com.norrebex.gradient.photo.android.core.domain.Project;
import com.norrebex.gradient.photo.photoeditor.v2.view.LayersView;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import app.blend.BlendMode2;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;
import com.norrebex.gradient.photo.photoeditor.domain.StepType;
import com.norrebex.gradient.photo.photoeditor.frontend.PhotoEditorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.billing.commands.DataRouteCommand;
import app.blending.BlendingFeature;
import app.editor.border.BorderFeature;
import app.editor.changeback.ChangeBackFeature;
import app.editor.changeback2.CutBackFeature;
import app.gpu.filters.BlendImageByMaskFilter;
import app.gpu.filters.CutBackgroundByMaskFilter;
import app.gpu.filters.BlendExposureByMaskFilter;
import app.feature.doubleexposure.DoubleExposureFeature;
import com.norrebex.gradient.photo.editor.view.stickers.ChangeBackLayout;
import com.norrebex.gradient.photo.editor.view.borders.BorderView;
import app.billing.commands.ResourceProvider;
import app.photo.height.controls.HeightFeature;
import app.editor.api.RotateFeature;
import app.editor.crop.CropTool;
import app.editor.cropcanvas.CropCanvasFeature;
import app.editor.reshape.ReshapeFeature;
import app.editor.waist.ReshapeTool;
import com.norrebex.gradient.photo.editor.feature.reshape.ReshapeControlView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep;
import app.photo.pipeline.operation.ImageFetchOperation;
import app.photo.render.RecolorEngine;
import app.recolor.hair.HairColorFeature;
import app.editor.recolor.skin.SkinColorFeature;
import app.recolor.lips.task.LipsColorFeature;
import app.editor.textcolor.TextColorFeature;
import app.editor.sticker.StickerFeature;
import app.photo.editor.feature.tool.TextFeature;
import app.editor.model.StickerAssetModel;
import com.norrebex.gradient.photo.editor.view.stickers.StickerLayout;
import app.collage.view.CollageFeature;
import com.norrebex.gradient.photo.editor.feature.collage.CollageLayout;
import com.revenuecat.purchases.Purchases;
import app.core.services.CommandBus;
import app.editor.feature.base.FeatureResult;
import app.editor.feature.base.FeatureView;
import app.editor.model.EditorTool;
import app.editor.model.SimpleToolModel;
import app.editor.model.TextAssetModel;
import app.editor.model.ToolType;
import app.editor.preview.BlemishFeature;
import g.q.a.a.j.o.history.BrushMagicFeature;
import app.brush.BrushFeature;
import app.brush.BrushRenderer;
import app.brush.arrow.CircleBrush;
import com.norrebex.gradient.photo.editor.feature.brush.BrushGLSurfaceView;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import app.editor.layer.LayerManager;
import app.editor.model.AppConfigHolder;
import app.editor.model.segmentation.SegmentationFetchOperation;
import app.editor.model.segmentation.SegmentationRequest;
import app.face.mask.FaceRegion;
import app.feature.retouch.RetouchFeature;
import app.editor.whitening.WhiteningFeature;
import app.bellevan.BelleVanFeature;
import app.feature.elvatra.ElvaTraFeature;
import app.editor.brows.BrowsFeature;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.norrebex.gradient.photo.ui.core.view.DrawingView;
import app.editor.adjust.NoseToolFeature;
import app.beauty.face.FaceFeature;
import app.editor.adjust.ui.EyesFeature;
import app.editor.lips.LipsFeature;
import app.editor.presenter.EditorPresenter;
import app.editor.filter.FilterFactory;
import app.editor.filter.FilterInstances;
import app.editor.feature.base.FilterGroupFeature;
import app.editor.light.LightFeature;
import app.editor.relight.BlurFeature;
import app.editor.relight2.FaceRelightFeature;
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks;
import app.editor.splittone.SplitToneFeature;
import app.photo.curves.CurvesFeature;
import app.editor.filters.FiltersFeature;
import filterpacks.server.FilterPackServer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import app.photo.editor.feature.base.TintFeature;
import app.gpu.filters.TintFilter;
import app.gpu.filters.VhsFilter;
import app.editor.colormix.ColorMixFeature;
import app.editor.model.FilterToolModel;
import app.photo.editor.feature.centercontrol.VignetteTool;
import app.photo.editor.feature.color.ColorFeature;
import editor.feature.effects.ui.EffectsFeature;
import app.photo.render.retouch.RetoucherFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import app.cache.write.FilterPackRepository;
import app.editor.fx.FxFeature;
import app.editor.fx.factory.EffectFactory;
import app.editor.fx.factory.EffectToolSwitchMap;
import java.time.Duration;
import app.editor.presenter.LayerResultAction;
import app.billing.commands.GuideRouteCommand;
import app.editor.view.adapters.ToolGroupModel;
import app.editor.view.guide.VideoGuideDialog;
import app.analytics.mapping.PickerFragment;
import app.gallery.AlbumCover;
import app.gallery.view.GalleryFragment;
import app.gpu.filters.TextureBlendWithMaskFilter;
import app.photo.canvas.state.LayerItemTouchCallback;
import app.photo.canvas.state.LayerMenuItem;
import app.photo.canvas.state.LayersViewHost;
import kotlin.Unit;
import app.share.view.ShareFragment;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import segmentation.server.SegmentationServer;
import com.sun.net.httpserver.HttpServer;

/** From the gallery, the editor opened on a 400x300 red photo picked in the picker; a second photo is 100x100 blue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = EditorFragmentTest.ShadowGPUImage.class,
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class EditorFragmentTest {
    /**
     * The Robolectric application. It is used for string lookups, for the cache and files
     * directories where test photos are written, for permission grants, and for the content
     * resolver the share screen writes its image to.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Controller of the main activity. `tapInTheStrip` and the layers-mode test replace it with a
     * fresh activity after calling `close`, so the `After` hook then destroys that newer activity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The editor fragment on screen. Every helper that routes a photo through the command bus or
     * rebuilds the activity assigns it again, because the routing puts a new fragment on screen.
     */
    private EditorFragment editor;
    /**
     * Presenter of the current editor, refreshed together with `editor`. `layers()`, history
     * checks and tool building all read it, so a stale value would inspect the previous project.
     */
    private EditorPresenter presenter;

    /** The device's GPU: the layer's texture is drawn at its place over the picture so far. */
    @Implements(value = GPUImage.class, isInAndroidSdk = false)
    public static class ShadowGPUImage {
        /**
         * Filter set on this instance. `getBitmapWithFilterApplied` checks its type to decide
         * whether a texture is drawn.
         */
        private GPUImageFilter filter;

        /**
         * Robolectric routes `GPUImage`'s constructor here. The empty body means no GL context is
         * created in the JVM.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        /** The filter of the last drawing, as the tools set it. */
        static GPUImageFilter lastFilter;

        /**
         * Every `setFilter` call updates both the per-instance filter and the shared `lastFilter`,
         * so `lastFilter` always reflects the most recent call across all instances.
         */
        @Implementation
        protected void setFilter(GPUImageFilter filter) {
            this.filter = filter;
            lastFilter = filter;
        }

        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap base) {
            // The result is always a fresh mutable ARGB_8888 copy, so the caller's bitmap is never
            // painted on. Every filter other than a texture blend leaves the pixels unchanged.
            Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
            if (filter instanceof TextureBlendWithMaskFilter) {
                // Only the texture's placement is reproduced: `postScale` then `postTranslate`
                // scales first and moves after. For example, scale 0.5 with position (100, 50)
                // draws a 200-pixel-wide texture 100 pixels wide, starting at (100, 50). The mask
                // and blend mode are not applied.
                float scale = ReflectionHelpers.getField(filter, "scale");
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postTranslate(ReflectionHelpers.getField(filter, "xPosition"), ReflectionHelpers.getField(filter, "yPosition"));
                new Canvas(out).drawBitmap(ReflectionHelpers.getField(filter, "texture"), matrix, new Paint());
            }
            return out;
        }

        /** The same drawing, as the filter operations ask for it (keeping the input). */
        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap base, boolean recycle) {
            // The recycle flag is ignored, so the input bitmap is never recycled and tests can
            // still read it after the render.
            return getBitmapWithFilterApplied(base);
        }

        /**
         * Deleting the image does nothing, because no GL image was ever made.
         */
        @Implementation
        protected void deleteImage() {
        }
    }

    /**
     * Fixture: a fresh activity, the gallery, the picker, and the red 400x300 photo opened as the
     * editor's single layer. The steps run in this order because each one needs the screen the
     * previous one left.
     */
    @Before
    public void openThePickedPhoto() throws Exception {
        // Drops handlers registered by an earlier test's activity, so `DataRouteCommand`
        // dispatches reach only this test's activity.
        CommandBus.handlers.clear();
        // Cleared so a filter rendered in an earlier test can never satisfy a `lastFilter` check
        // here.
        ShadowGPUImage.lastFilter = null;
        // Storage permissions are granted up front so neither the gallery nor the picker stops on
        // a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With onboarding marked as seen, the activity opens straight on the gallery screen, which
        // the cast below relies on.
        App.appDependencies.getPreferencesManager().saveBoolean("is_onboarding_shown", true);
        // `setup()` runs the activity through create, start, resume and visible, so the gallery
        // fragment already has a view.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The gallery opens the picker, and the picker hands the tapped photo back to it.
        ((GalleryFragment) MainActivityTest.screen(controller.get())).openGallery();
        // Idling runs the fragment transaction that puts the picker on screen before `pick` calls
        // into it.
        shadowOf(Looper.getMainLooper()).idle();
        // The red photo is 400x300 (see `photo`); assertions across the file rely on that 400
        // width and (200, 150) centre.
        pick(photo(Color.RED, "photo.png"));
        // `pick` has already idled the looper, so the screen is now the editor the picker handed
        // the photo to.
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        // The layer is decoded off the main thread, so the fixture waits until exactly one layer
        // exists.
        await(() -> layers().size() == 1);
    }

    /**
     * Runs after every test, and also directly from tests that need a fresh activity before they
     * build a new one.
     */
    @After
    public void close() {
        // A tooltip left showing outlives the activity in Robolectric's window manager and stops later panels' layout.
        ToolTipMenu tip = ReflectionHelpers.getField(editor, "currentToolTip");
        if (tip != null) tip.getPopupWindow().dismiss();
        // Destroying the activity ends its lifecycle; a test that replaced `controller` has its
        // newer activity destroyed here.
        controller.destroy();
    }

    /**
     * The picked photo becomes the first layer at full size, and the project file is written as
     * soon as the editor opens.
     */
    @Test
    public void thePickedPhotoOpensAsTheFirstLayer() {
        // 400 is the red photo's own width, so the layer holds the full-size picture rather than a
        // scaled preview.
        assertEquals(400, layers().get(0).getBitmap().getWidth());
        assertTrue(new File(presenter.getFileManager().getFullDirectoryPath(), "project.json").exists());
    }

    /**
     * A project with three photos and one moved layer, reopened through the command bus, keeps its
     * layer order, pixels and positions.
     */
    @Test
    public void aSavedProjectOpensAgainWithItsLayersInOrderAndPlace() throws Exception {
        // Each picked photo becomes the new top layer. `layers()` lists the top first, so after
        // the third pick the order is green, blue, red.
        presenter.onPhotoPicked(photo(Color.BLUE, "second.png"));
        await(() -> layers().size() == 2);
        presenter.onPhotoPicked(photo(Color.GREEN, "third.png"));
        await(() -> layers().size() == 3);
        // Index 1 is the blue photo, the middle of the three layers.
        Layer blue = layers().get(1);
        // `LayerResultAction` commits the blue layer's transformation as a step. Its first value,
        // 0.25, is the x the reopened project is checked for; the blend mode is carried over from
        // the layer unchanged.
        new LayerResultAction(presenter).invoke(blue.getId(), new FeatureResult.TransformationResult(new LayerTransformation(0.25f, 0.5f, 1f, 0f, true, blue.getLayerTransformation().getBlendMode(), 1f)));
        // Four steps: the opening photo, the two added photos, and the transformation.
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 4);
        // Routing the project itself through `DataRouteCommand` opens it again in a new editor
        // fragment, loading from what was saved.
        CommandBus.instance.dispatch(new DataRouteCommand(presenter.getProject(), new android.os.Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment on screen is new, and its presenter reads the project from disk, so the old
        // `presenter` is not used from here on.
        EditorPresenter reopened = ((EditorFragment) MainActivityTest.screen(controller.get())).editorPresenter;
        await(() -> reopened.getLayerManager().getLayers().size() == 3);
        List<Layer> layers = reopened.getLayerManager().getLayers();
        assertEquals(Color.GREEN, layers.get(0).getBitmap().getPixel(0, 0));
        assertEquals(Color.BLUE, layers.get(1).getBitmap().getPixel(0, 0));
        assertEquals(Color.RED, layers.get(2).getBitmap().getPixel(0, 0));
        // The blue layer keeps the x it was moved to. The red layer, never transformed, reads 0.5,
        // which shows the untouched default is kept too.
        assertEquals(0.25f, layers.get(1).getLayerTransformation().getX(), 0f);
        assertEquals(0.5f, layers.get(2).getLayerTransformation().getX(), 0f);
    }

    /**
     * A bare tool panel opened through `FeatureView`'s own open and close, without any tool logic.
     */
    @Test
    public void aToolPanelOpensInTheEditorsToolAreaAndClosingRemovesIt() {
        // An anonymous `FeatureView` pointed at the filter-group layout. Its overrides name the
        // layout to inflate and the container id placed in the editor's root, with no side margin.
        FeatureView panel = new FeatureView(editor.requireContext(), presenter.getView(), "Tool", R.drawable.ic_draw_brush) {
            public int getLayoutId() { return R.layout.layout_filter_group_tool; }
            public int getToolContainerId() { return R.id.filterGroupToolContainer; }
            public int getHorizontalMargin() { return 0; }
        };
        View root = editor.requireView().findViewById(R.id.editorRoot);
        // One completion flag per callback. `open` and `close` report the end of their animations
        // through these lambdas, which return `Unit` because they are Kotlin function types.
        boolean[] done = {false, false};
        panel.open(() -> { done[0] = true; return Unit.INSTANCE; });
        // Each poll advances the looper's clock by 100 ms, so animations with a duration can run
        // to their end.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); return done[0]; });
        assertEquals(View.VISIBLE, root.findViewById(R.id.filterGroupToolContainer).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.currentToolGroup).getVisibility());
        panel.close(() -> { done[1] = true; return Unit.INSTANCE; });
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); return done[1]; });
        // After `close`, the container is gone from the view tree, not merely hidden.
        assertNull(root.findViewById(R.id.filterGroupToolContainer));
    }

    /**
     * Undo on a project with only its opening step leaves everything as it was.
     */
    @Test
    public void undoWithNothingToUndoKeepsThePhoto() {
        // `onClick` dispatches on the view passed in, so handing it the undo button takes the same
        // path as a tap.
        editor.onClick(editor.requireView().findViewById(R.id.undo));
        // Step 0 is the opening photo; there is nothing earlier to go back to.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0);
        assertEquals(1, layers().size());
    }

    /**
     * A sticker tapped in the add sheet's asset list is added as a new top layer of type
     * `STICKER`.
     */
    @Test
    public void aStickerFromTheAddSheetBecomesAStickerLayer() {
        // A group model of type `STICKERS` opens the add sheet on its sticker assets rather than
        // opening a tool.
        editor.onToolGroupSelected(new ToolGroupModel("Stickers", 0, EditorTool.STICKERS, true, null, false, false));
        RecyclerView assets = editor.requireView().findViewById(R.id.recyclerAssets);
        // Assets are bound asynchronously, so the first child exists only once the list has
        // loaded.
        await(() -> assets.getChildCount() > 0);
        assets.getChildAt(0).performClick();
        await(() -> layers().size() == 2);
        // Index 0 is the top layer, which is where the sticker lands.
        assertEquals(LayerType.STICKER, layers().get(0).getLayerType());
    }

    /**
     * The photo entry of the add sheet goes out to the picker, and the picked photo comes back
     * with the sheet hidden.
     */
    @Test
    public void aPhotoFromTheAddSheetsPhotoEntryComesBackWithTheSheetClosed() throws Exception {
        addPhotoThroughThePicker();
        View sheet = editor.requireView().findViewById(R.id.addToolsBottomSheet);
        for (int i = 0; i < 20; i++) await(() -> true);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
    }

    /** The add sheet's photo entry opens the picker, and the blue photo tapped there comes back as a second layer. */
    private void addPhotoThroughThePicker() throws Exception {
        // Opens the add sheet through the stickers group, whose category list ends with the photo
        // entry.
        editor.onToolGroupSelected(new ToolGroupModel("Stickers", 0, EditorTool.STICKERS, true, null, false, false));
        RecyclerView categories = editor.requireView().findViewById(R.id.recyclerToolCategories);
        await(() -> categories.getAdapter().getItemCount() > 1);
        // The photo entry is the last category, so its position is the item count minus one.
        int photo = categories.getAdapter().getItemCount() - 1;
        // `RecyclerView` lays out items lazily: the entry is scrolled into view and awaited until
        // it has a view holder before it can be clicked.
        categories.scrollToPosition(photo);
        await(() -> categories.findViewHolderForAdapterPosition(photo) != null);
        categories.findViewHolderForAdapterPosition(photo).itemView.performClick();
        // Tapping the entry replaces the editor with the picker, which `pick` then calls into.
        await(() -> MainActivityTest.screen(controller.get()) instanceof PickerFragment);
        pick(photo(Color.BLUE, "second.png"));
        await(() -> layers().size() == 2);
    }

    /**
     * A second tap on the stickers entry, followed at once by a sticker tap, still adds the
     * sticker and hides the sheet.
     */
    @Test
    public void theBeautyStickersEntryTappedAgainAndAStickerAtOnceAddsTheStickerAndClosesTheSheet() {
        RecyclerView groups = editor.requireView().findViewById(R.id.recyclerToolGroups);
        // The stickers entry sits second from the end of the bar. The check against `currentMenu`
        // makes a reordered bar fail here rather than at a confusing later step.
        int entry = groups.getAdapter().getItemCount() - 2;
        groups.scrollToPosition(entry);
        await(() -> groups.findViewHolderForAdapterPosition(entry) != null);
        View stickers = groups.findViewHolderForAdapterPosition(entry).itemView;
        assertEquals(EditorTool.STICKERS, ((List<ToolGroupModel>) ReflectionHelpers.getField(editor, "currentMenu")).get(entry).getToolType());
        // The first tap opens the sheet and its assets.
        stickers.performClick();
        RecyclerView assets = editor.requireView().findViewById(R.id.recyclerAssets);
        await(() -> assets.getChildCount() > 0);
        // The second tap on the entry is followed by the asset tap with no idling between them.
        stickers.performClick();
        assets.getChildAt(0).performClick();
        await(() -> layers().size() == 2);
        View sheet = editor.requireView().findViewById(R.id.addToolsBottomSheet);
        await(() -> BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The text editor's result, delivered through `onActivityResult`, becomes a new top layer of
     * type `TEXT`.
     */
    @Test
    public void aTextFromTheTextEditorBecomesATextLayer() {
        // Request code 1000 with `RESULT_OK` and a `TEXT_TOOL_MODEL` extra is how the editor
        // receives a finished text. The model holds "Hello" in white.
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putExtra("TEXT_TOOL_MODEL", new TextAssetModel("Default", ToolType.TEXT, "Hello", null, Color.WHITE)));
        await(() -> layers().size() == 2);
        assertEquals(LayerType.TEXT, layers().get(0).getLayerType());
    }

    /**
     * The layer menu offers no merge on a single layer; duplicate, hide and delete each act on the
     * top layer.
     */
    @Test
    public void theLayerMenuDuplicatesHidesAndDeletes() {
        // With a single layer there is nothing below to merge into, so no item may carry the merge
        // id.
        for (LayerMenuItem item : presenter.layerMenuItems(layers().get(0))) {
            assertFalse("no layer below to merge with", item.getId().equals(EditorPresenter.MENU_MERGE));
        }
        // `menu` always acts on `layers().get(0)`. After the duplicate, that is the copy, so hide
        // and delete both act on it.
        menu(EditorPresenter.MENU_DUPLICATE);
        await(() -> layers().size() == 2);
        menu(EditorPresenter.MENU_HIDE);
        await(() -> !layers().get(0).getLayerTransformation().isVisible());
        // Three steps: the opening photo, the duplicate, and the hide.
        assertEquals(3, presenter.getHistoryStore().getCurrentState().getSteps().size());
        menu(EditorPresenter.MENU_DELETE);
        await(() -> layers().size() == 1);
    }

    /**
     * In a layers project, after a layer is chosen in the list, the menu's actions leave the tool
     * bar at its resting place.
     */
    @Test
    public void aLayerChosenInTheLayersProjectsListAndTheLayerMenusActionsLeaveTheToolBarOnScreen() throws Exception {
        LayersView list = openLayersProjectWithASecondPhoto();
        // The red layer chosen in the list takes the "choose a layer" bar away.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The menu acts on the top layer, so the duplicate goes on top, and hide and delete then
        // act on it.
        menu(EditorPresenter.MENU_DUPLICATE);
        await(() -> layers().size() == 3);
        menu(EditorPresenter.MENU_HIDE);
        await(() -> !layers().get(0).getLayerTransformation().isVisible());
        menu(EditorPresenter.MENU_DELETE);
        await(() -> layers().size() == 2);
        // `settle` lets the bar's slide animations finish before its translation is read.
        settle();
        // A translation of 0 means the bar rests in place rather than slid off screen.
        assertEquals(0f, editor.requireView().findViewById(R.id.recyclerToolGroups).getTranslationY(), 0f);
    }

    /**
     * A layers project opened with a single photo selects that photo, so the tool bar shows and
     * its tools open.
     */
    @Test
    public void theLayersModeWithOnePhotoFromThePickerLeavesTheToolBarOnScreenAndItsToolsOpen() throws Exception {
        // The fixture's activity is closed first, so the project-type preference takes effect on a
        // new one.
        close();
        // The project type is stored as the enum's ordinal.
        App.appDependencies.getPreferencesManager().saveInt("project_type_key", Project.Type.LAYERS.ordinal());
        // The whole fixture runs again, now producing a layers project.
        openThePickedPhoto();
        settle();
        // The only layer is chosen as the editor opens: the "choose a layer" bar gives way to the tool bar.
        assertEquals(0f, editor.requireView().findViewById(R.id.recyclerToolGroups).getTranslationY(), 0f);
        assertFalse(editor.requireView().findViewById(R.id.chooseLayerView).isShown());
        // `barTool` taps the beauty group and finds retouch in its list; `openFromTheBar` returns
        // the tool that actually opened.
        assertEquals(RETOUCH, openFromTheBar(barTool(EditorTool.BEAUTY, RETOUCH)));
    }

    /**
     * Merge down renders the blue layer into the red one as a single 400x300 layer, and undo
     * splits them again.
     */
    @Test
    public void mergeDownRendersTheTwoLayersIntoOne() throws Exception {
        presenter.onPhotoPicked(photo(Color.BLUE, "second.png"));
        await(() -> layers().size() == 2);
        // The merge acts on the top (blue) layer and the red layer below it.
        menu(EditorPresenter.MENU_MERGE);
        await(() -> layers().size() == 1);
        Bitmap merged = layers().get(0).getBitmap();
        // The merged layer keeps the red photo's 400 width. Its corner stays red while its centre
        // shows blue, so the smaller blue layer is drawn over the middle and not the edge.
        assertEquals(400, merged.getWidth());
        assertEquals(Color.RED, merged.getPixel(2, 2));
        assertEquals(Color.BLUE, merged.getPixel(200, 150));
        // Undo brings back both layers in their former order, blue on top.
        click(R.id.undo);
        await(() -> layers().size() == 2);
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(0, 0));
        assertEquals(Color.RED, layers().get(1).getBitmap().getPixel(0, 0));
    }

    /**
     * Undo and redo walk back and forth across both an added photo and a reorder made by dragging
     * in the layer list.
     */
    @Test
    public void undoAndRedoGoAcrossAnAddedLayerAndALayerDraggedInTheList() throws Exception {
        LayersView list = openLayersProjectWithASecondPhoto();
        // A touch callback that allows up and down drags and no swipes, wired to the list as the
        // layers panel wires it.
        LayerItemTouchCallback drag = new LayerItemTouchCallback(new LayersViewHost(list), ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        // `onMove` swaps the rows at positions 0 and 1. `clearView` then ends the drag, after
        // which the history holds a third step.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        drag.clearView(list, list.findViewHolderForAdapterPosition(0));
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
        // After the swap, blue sits at index 1, under red.
        assertEquals(Color.BLUE, layers().get(1).getBitmap().getPixel(0, 0));
        // The first undo reverts the reorder, putting blue back on top. The second undo removes
        // the added blue photo.
        click(R.id.undo);
        await(() -> layers().get(0).getBitmap().getPixel(0, 0) == Color.BLUE);
        click(R.id.undo);
        await(() -> layers().size() == 1);
        // Redo replays the same two steps in order: the photo comes back on top, then the reorder
        // puts it below red again.
        click(R.id.redo);
        await(() -> layers().size() == 2);
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(0, 0));
        click(R.id.redo);
        await(() -> layers().get(1).getBitmap().getPixel(0, 0) == Color.BLUE);
    }

    /**
     * A layer becomes active when tapped on the canvas, and also when its row is tapped in the
     * layer list.
     */
    @Test
    public void aLayerIsSelectedByATapOnTheCanvasAndInTheLayerList() throws Exception {
        LayersView list = openLayersProjectWithASecondPhoto();
        Layer red = layers().get(1);
        // The tap lands just inside the red layer's top-left corner, which the smaller blue layer
        // does not cover, so red is what gets picked.
        tapOnTheCanvas(red);
        assertEquals(red.getId(), presenter.getLayerManager().getActiveLayer().getId());
        // Row 0 of the list is the top layer.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(layers().get(0).getId(), presenter.getLayerManager().getActiveLayer().getId());
    }

    /**
     * Editing the selected text layer's text redraws it in place, and longer text makes a wider
     * picture.
     */
    @Test
    public void editingATextLayersTextChangesItsPicture() {
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putExtra("TEXT_TOOL_MODEL", new TextAssetModel("Default", ToolType.TEXT, "Hi", null, Color.WHITE)));
        await(() -> layers().size() == 2);
        Layer text = layers().get(0);
        // The text group on the selected text layer opens the text editor on the layer's text.
        editor.onToolGroupSelected(new ToolGroupModel("Text", 0, EditorTool.TEXT, true, null, false, false));
        // `getNextStartedActivity` takes the intent the editor launched for the text editor. Its
        // extra carries the layer's current text.
        TextAssetModel opened = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra("TEXT_TOOL_MODEL");
        assertEquals("Hi", opened.getText());
        // `EDIT_MODE` makes the result replace the selected text layer rather than add a new one;
        // the layer count staying at 2 checks this.
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("EDIT_MODE", true)
                .putExtra("TEXT_TOOL_MODEL", new TextAssetModel("Default", ToolType.TEXT, "Hi there", null, Color.WHITE)));
        // A redraw gives the layer a new bitmap object, so reference inequality shows the picture
        // was remade.
        await(() -> layers().get(0).getBitmap() != text.getBitmap());
        assertEquals(2, layers().size());
        // "Hi there" is longer than "Hi", so its picture is wider.
        assertTrue(layers().get(0).getBitmap().getWidth() > text.getBitmap().getWidth());
    }

    /**
     * A style tapped in the text style sheet redraws the text layer and adds exactly one step.
     */
    @Test
    public void aStyleFromTheTextFontSheetRedrawsTheTextLayerInOneStep() throws Exception {
        Layer text = openLayersProjectWithAText();
        // The step count before the change, so the check is for exactly one more step, whatever
        // the setup added.
        int steps = presenter.getHistoryStore().getCurrentState().getSteps().size();
        editor.onToolGroupSelected(barGroup(EditorTool.TEXT_FONT));
        RecyclerView styles = editor.requireView().findViewById(R.id.recyclerTextStyles);
        await(() -> styles.getChildCount() > 1);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.textStylesBottomSheetBehavior.getState());
        // The second style in the sheet. The check below finds its name in the stored text model.
        styles.getChildAt(1).performClick();
        await(() -> layers().get(0).getBitmap() != text.getBitmap());
        assertEquals(steps + 1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        // The layer's params keep the text model as a string under "layer_text" and `TEXT_MODEL`;
        // the chosen style's name appears in that string.
        assertTrue(layers().get(0).getParamsMap().get("layer_text").get(EditorPresenter.TEXT_MODEL).contains("airborne"));
    }

    /**
     * Rasterize turns the selected text layer into a sticker in one step, keeping its id and
     * picture; undo turns it back into text.
     */
    @Test
    public void rasterizeTurnsTheTextLayerIntoAStickerWithItsPictureInOneStep() throws Exception {
        Layer text = openLayersProjectWithAText();
        int steps = presenter.getHistoryStore().getCurrentState().getSteps().size();
        editor.onToolGroupSelected(barGroup(EditorTool.RASTERIZE));
        await(() -> layers().get(0).getLayerType() == LayerType.STICKER);
        // The layer keeps its id: rasterizing changes its type in place rather than adding a
        // layer.
        assertEquals(text.getId(), presenter.getLayerManager().getActiveLayer().getId());
        // The sticker has the same width as the text's picture, so the rendered pixels were
        // carried over.
        assertEquals(text.getBitmap().getWidth(), layers().get(0).getBitmap().getWidth());
        assertEquals(steps + 1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        // Idling lets the bar rebuild its groups for the layer's new type.
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker's tools show in the bar.
        assertNull(barGroup(EditorTool.TEXT_FONT));
        assertTrue(barGroup(EditorTool.RESHAPE) != null);
        click(R.id.undo);
        await(() -> layers().get(0).getLayerType() == LayerType.TEXT);
    }

    /**
     * After a tool's apply and undo no layer is picked. A canvas tap picks one again, a bar tool
     * then opens, and back leaves the editor.
     */
    @Test
    public void afterAToolsApplyAndUndoATapOnThePhotoPicksItAToolOpensFromTheBarAndBackLeaves() {
        editor.onToolGroupSelected(barGroup(EditorTool.BORDER));
        // Waits until the border panel is up before Done is clicked.
        settle(() -> editor.requireView().findViewById(R.id.currentToolGroup).getVisibility() == View.VISIBLE);
        // Applies the border and undoes it, back to step 0.
        applyIsOneStepThatUndoes();
        await(() -> layers().size() == 1 && presenter.getLayerManager().getActiveLayer() == null);
        // Undo leaves no layer picked: the bar's tool opens nothing, and none is recorded as open.
        editor.onToolGroupSelected(barGroup(EditorTool.FLIP_ROTATE));
        // With no layer selected, the tap opened nothing, and neither the feature nor the opened
        // tool is set.
        assertNull(presenter.getCurrentFeature());
        assertNull(presenter.getOpenedTool());
        tapOnTheCanvas(layers().get(0));
        assertEquals(FLIP_ROTATE, openFromTheBar(barGroup(EditorTool.FLIP_ROTATE)));
        // `onBackPressed` returns true for a handled back; with no tool open, it leaves for the
        // gallery.
        assertTrue(editor.onBackPressed());
        await(() -> MainActivityTest.screen(controller.get()) instanceof GalleryFragment);
    }

    /**
     * After a tool that resets the canvas zoom closes itself, a canvas tap still picks the layer
     * under the finger.
     */
    @Test
    public void afterAToolThatResetsTheCanvasZoomATapOnTheCanvasPicksALayer() throws Exception {
        openLayersProjectWithASecondPhoto();
        Layer red = layers().get(1);
        // The nose tool finds no face on the blue photo and closes, the canvas zoom reset.
        editor.onToolGroupSelected(barGroup(EditorTool.BEAUTY));
        // A copy is iterated because opening a tool can rebuild `toolGroupList` during the loop.
        for (ToolGroupModel item : new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))) {
            if (item.getTool() == NOSE_RESIZE) openFromTheBar(item);
        }
        // The red layer is picked again, so the canvas's hit testing is back in step with the
        // reset zoom.
        tapOnTheCanvas(red);
        assertEquals(red.getId(), presenter.getLayerManager().getActiveLayer().getId());
    }

    /**
     * After a face tool closes, and after the editor's view is rebuilt by the share-screen round
     * trip, a two-finger pinch still zooms the canvas.
     */
    @Test
    public void afterAFaceToolClosedAPinchZoomsTheCanvasAlsoBackFromTheShareScreen() throws Exception {
        // The face photo goes on as the top layer, so the nose tool has a face to find.
        addFacePhoto();
        // The nose tool finds the face; its Cancel closes it, the canvas zoom reset.
        editor.onToolGroupSelected(barGroup(EditorTool.BEAUTY));
        for (ToolGroupModel item : new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))) {
            // The face is found, so the nose tool really opens; `openFromTheBar` then cancels it.
            if (item.getTool() == NOSE_RESIZE) assertEquals(NOSE_RESIZE, openFromTheBar(item));
        }
        // The editor's view made anew (back from the share screen) keeps the canvas unlocked.
        backFromTheShareScreen();
        // Two fingers 400 px apart spread to 480, then to 634 px: a pinch of 1.32.
        PhotoEditorView canvas = editor.requireView().findViewById(R.id.photoEditorView);
        long now = android.os.SystemClock.uptimeMillis();
        // The first finger goes down at (0, 100). `ACTION_POINTER_DOWN` with index 1 shifted into
        // the action adds the second finger.
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 100, 0));
        canvas.onTouchEvent(fingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        canvas.onTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, 480));
        canvas.onTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, 634));
        // 1.32 matches 634 / 480 (1.3208), not 634 / 400 (1.585). The zoom is therefore measured
        // from the span at the first move, not from the 400 at pointer down.
        assertEquals(1.32f, canvas.getPhotoZoomView().getScale(), 0.01f);
    }

    /** Two fingers on the canvas' row at y 100, span px apart from x 0. */
    private static MotionEvent fingers(long time, int action, float span) {
        // Pointer ids 0 and 1. The second id is set explicitly, because a new `PointerProperties`
        // starts at id 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The first finger stays at x 0 and the second sits at x span, so the fingers are exactly
        // span pixels apart.
        at[1].x = span;
        at[0].y = at[1].y = 100;
        // A pressure of 1 on both pointers, so neither reads as a zero-pressure touch.
        at[0].pressure = at[1].pressure = 1;
        // Two pointers, with meta state, button state, device id, edge flags, source and flags all
        // 0, and a precision of 1 in x and y.
        return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A tap at the top left of the layer on the canvas. */
    private void tapOnTheCanvas(Layer layer) {
        PhotoEditorView canvas = editor.requireView().findViewById(R.id.photoEditorView);
        // `getLayerBounds` gives the layer's rectangle in canvas-view coordinates. The +2 puts the
        // tap just inside its corner.
        RectF bounds = canvas.getLayerBounds(canvas.findLayer(layer.getId()));
        long now = android.os.SystemClock.uptimeMillis();
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.left + 2, bounds.top + 2, 0));
        // The up event comes 10 ms after the down, at the same point, so the pair reads as a tap
        // rather than a drag.
        canvas.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bounds.left + 2, bounds.top + 2, 0));
        // Idling runs the selection callbacks the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A layers project with a text layer on top, selected; the text layer. */
    private Layer openLayersProjectWithAText() throws Exception {
        // The red and blue layers project; the text then goes on as the third, top layer.
        openLayersProjectWithASecondPhoto();
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putExtra("TEXT_TOOL_MODEL", new TextAssetModel("Default", ToolType.TEXT, "Hi", null, Color.WHITE)));
        // Waits for both the third layer and the text font group in the bar. That group appears
        // only once the new text layer is selected.
        await(() -> layers().size() == 3 && barGroup(EditorTool.TEXT_FONT) != null);
        return layers().get(0);
    }

    /** The tool of the bar's group, as the group's tap lists it. */
    private ToolGroupModel barTool(EditorTool group, ToolType tool) {
        // Tapping the group replaces `toolGroupList` with that group's tool list, which the loop
        // then searches.
        editor.onToolGroupSelected(barGroup(group));
        for (ToolGroupModel item : ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList")) {
            if (item.getTool() == tool) return item;
        }
        // Fails naming the tool when the group does not list it, rather than returning null to the
        // caller.
        throw new AssertionError(tool);
    }

    /** The tool bar's group of [type], or null. */
    private ToolGroupModel barGroup(EditorTool type) {
        // Matches on the group's `EditorTool` type. Returns null when the bar lacks it, which
        // tests use to assert a group is hidden.
        for (ToolGroupModel group : ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList")) {
            if (group.getToolType() == type) return group;
        }
        return null;
    }

    /**
     * The first tooltip, for the beauty group, shows once the editor opens and is recorded as
     * seen.
     */
    @Test
    public void theFirstTooltipPointsAtTheBeautyGroup() {
        // The preference flag turns true once the beauty tooltip has been shown.
        await(() -> App.appDependencies.getPreferencesManager().getBoolean("tool_tip_beauty_btn", false));
        ToolTipMenu tip = ReflectionHelpers.getField(editor, "currentToolTip");
        assertTrue(tip.getPopupWindow().isShowing());
    }

    /**
     * The bar's first entry is the beauty group, and tapping it lists retouch first.
     */
    @Test
    public void theBeautyGroupInTheToolBarListsTheBeautyTools() {
        RecyclerView bar = editor.requireView().findViewById(R.id.recyclerToolGroups);
        await(() -> bar.getChildCount() > 0);
        // Child 0 of the bar is its first group.
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ToolGroupModel> menu = ReflectionHelpers.getField(editor, "toolGroupList");
        assertEquals(ToolType.RETOUCH, menu.get(0).getTool());
        assertEquals(EditorTool.BEAUTY, menu.get(0).getToolType());
    }

    /**
     * The group list's back arrow returns to the bar, from which another group's tool opens.
     */
    @Test
    public void theBackArrowOfAGroupsToolListLeadsToAnotherGroupsTool() {
        editor.onToolGroupSelected(barGroup(EditorTool.BEAUTY));
        // A group's tool list shows a back arrow to leave it.
        assertTrue(editor.requireView().findViewById(R.id.navBackFromSubMenu).isShown());
        // After back, `toolGroupList` holds the bar's groups again, so `barGroup` can find the
        // border group.
        click(R.id.navBackFromSubMenu);
        assertEquals(BORDER, openFromTheBar(barGroup(EditorTool.BORDER)));
    }

    /**
     * Every tool listed under every bar group opens and cancels, first in a single-photo project
     * and then in a layers project.
     */
    @Test
    public void everyToolTheToolBarListsOpensFromTheBarInBothModes() throws Exception {
        // The subscription entitlement is added to the purchases library's shared instance, so
        // paid tools open instead of the paywall. The `finally` block clears it.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        // A local segmentation server at the app's configured URL, for the tools that ask for
        // masks.
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        // The filter pack server on this machine at port 8091, for the filters tool.
        FilterPackServer.start("http://127.0.0.1:8091/packs/");
        try {
            RecyclerView bar = editor.requireView().findViewById(R.id.recyclerToolGroups);
            await(() -> bar.getChildCount() > 0);
            // A copy of the bar's groups, taken before the face photo is added, so the
            // single-photo bar is what gets walked.
            List<ToolGroupModel> groups = new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"));
            // The face photo goes on top, so the face tools find landmarks and open rather than
            // closing.
            addFacePhoto();
            // Tools in bar order. A group that opens a tool directly gives one entry, and the
            // others give their listed tools; whitening and hair appear twice because two groups
            // list them.
            assertEquals(Arrays.asList(RETOUCH, BLEMISH_FIX, WHITENING, FACE_RESIZE, EYES_RESIZE, EYES_CONTRAST, NOSE_RESIZE,
                    LIPS_RESIZE, BROWS, BROWS_CONTRAST, SKIN, HAIR, WAIST, HEIGHT, ToolType.LIPS, FILTERS, FX, RESHAPE, WHITENING, LIGHT,
                    COLOR_MIX, COLOR, EFFECTS, CURVES, SPLIT_TONE, HAIR, BLUR, FACE_RELIGHT, CHANGE_BACK, BORDER, FLIP_ROTATE,
                    DRAWING, DRAWING_MAGIC), openEveryTool(groups));
            // The same walk in a layers project. Its bar lists different groups, such as crop,
            // blending and cut-out.
            openLayersProjectWithASecondPhoto();
            addFacePhoto();
            assertEquals(Arrays.asList(BLEMISH_FIX, RETOUCH, EYES_RESIZE, FACE_RELIGHT, LIPS_RESIZE, FACE_RESIZE, NOSE_RESIZE,
                    RESHAPE, HEIGHT, WAIST, BROWS, BROWS_CONTRAST, HAIR, ToolType.LIPS, SKIN, FILTERS, FX, LIGHT, COLOR, EFFECTS, COLOR_MIX,
                    FLIP_ROTATE, CURVES, SPLIT_TONE, VIGNETTE, TINT, CROP, BLENDING, CUT_BACK, BORDER, DRAWING, DRAWING_MAGIC),
                    openEveryTool(new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))));
            // The canvas crop opens from its button over the canvas.
            click(R.id.cropCanvas);
            // `null` makes `openFromTheBar` take whatever feature the crop button opened.
            assertEquals(CROP_CANVAS, openFromTheBar(null));
        } finally {
            // Servers are stopped and the entitlement cleared even when an assertion fails, so
            // later tests start without them.
            FilterPackServer.stop();
            SegmentationServer.stop();
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
    }

    /** Taps each group of the bar, and each tool of a group's list: the tools that opened. */
    private List<ToolType> openEveryTool(List<ToolGroupModel> groups) {
        // The list collects the `ToolType` of each feature that actually opened, in tap order.
        List<ToolType> opened = new ArrayList<>();
        for (ToolGroupModel group : groups) {
            // The stickers and the text open their own sheets, not a tool.
            if (group.getToolType() == EditorTool.STICKERS || group.getToolType() == EditorTool.TEXT) continue;
            editor.onToolGroupSelected(group);
            // A group that opens a tool directly sets the current feature; the others only list
            // their tools.
            if (presenter.getCurrentFeature() != null) {
                opened.add(openFromTheBar(null));
                continue;
            }
            // A copy is iterated because opening a tool changes the field being read.
            for (ToolGroupModel tool : new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))) {
                opened.add(openFromTheBar(tool));
            }
            // `loadTools` puts the top bar back before the next group is tapped.
            presenter.loadTools();
        }
        return opened;
    }

    /** Opens the bar's tool (null: the one its group opened): ToolFactory's tool shows its panel, and Cancel closes it. */
    private ToolType openFromTheBar(ToolGroupModel item) {
        // `null` skips the tap and checks what is already open.
        if (item != null) editor.onToolGroupSelected(item);
        app.editor.feature.base.FeatureBase feature = presenter.getCurrentFeature();
        // Nothing opened, for example because no layer is selected; the caller records null.
        if (feature == null) return null;
        View panel = editor.requireView().findViewById(R.id.currentToolGroup);
        // Waits for the panel to show, or for the tool to close on its own, as a face tool does
        // when it finds no face.
        settle(() -> panel.getVisibility() == View.VISIBLE || presenter.getCurrentFeature() == null);
        // Cancel is clicked only if the tool is still open, since a tool that closed itself has no
        // button to press.
        if (presenter.getCurrentFeature() != null) click(R.id.currentToolCloseBtn);
        settle(() -> presenter.getCurrentFeature() == null && panel.getVisibility() != View.VISIBLE);
        // `tool` is the `ToolType` the feature was built for, so a test can tell which tool really
        // opened.
        return feature.tool;
    }

    /**
     * The editor router opens a tool by its enum name on the editor on screen.
     */
    @Test
    public void aToolNamedToTheNavigatorOpensInTheEditor() {
        AppConfigHolder.getInstance().getEditorRouter().openTool(ToolType.BLEMISH_FIX.name());
        assertEquals(ToolType.BLEMISH_FIX, presenter.getOpenedTool());
    }

    /**
     * A feature card in the gallery's strip goes through the picker into the editor, straight into
     * that feature's tool.
     */
    @Test
    public void aFeatureOfTheGallerysStripOpensTheEditorOnItsToolThroughThePicker() throws Exception {
        // Collage is in neither tool bar: the strip is its way in.
        tapInTheStrip(app.editor.model.EditorFeatures.COLLAGE);
        // The red photo is picked in the picker the strip opened.
        pickTheFirstPhoto();
        settle(() -> presenter.getCurrentFeature() instanceof CollageFeature && editor.requireView().findViewById(R.id.collageLayout) != null);
        // The collage's first cell holds the picked red photo.
        assertEquals(Color.RED, ((CollageLayout) editor.requireView().findViewById(R.id.collageLayout)).getCollageImages().get(0).getBitmap().getPixel(0, 0));
        // The collage result is one step, and undo takes it back.
        applyIsOneStepThatUndoes();
        // VHS: the FX tool, open with its effect chosen.
        tapInTheStrip(app.editor.model.EditorFeatures.VHS);
        pickTheFirstPhoto();
        // The same route for VHS lands in the FX tool with the VHS effect selected.
        settle(() -> presenter.getCurrentFeature() instanceof FxFeature && "VHS".equals(((FxFeature) presenter.getCurrentFeature()).getSelectedEffectId()));
    }

    /**
     * Backing out of the strip's picker before any pick returns to the gallery and records the
     * cancel.
     */
    @Test
    public void thePickerCancelledBeforeAnyPhotoGoesBackToTheGalleryAndIsTracked() throws Exception {
        tapInTheStrip(app.editor.model.EditorFeatures.COLLAGE);
        // Back on the picker, with no photo chosen.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivityTest.screen(controller.get()) instanceof GalleryFragment);
        // The tracked cancel event carries the feature's name as its card title.
        assertEquals("COLLAGE", app.analytics.events.EventTrackerAdapterTest.mixpanelEvent(context, "main_screen_card_photo_selection_cancelled").getString("card_title"));
    }

    /** A new start of the app: the feature tapped in the gallery's strip, the editor for it opens the picker. */
    private void tapInTheStrip(app.editor.model.EditorFeatures feature) {
        // Ends the current activity, so the next one starts fresh on the gallery.
        close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView strip = controller.get().findViewById(R.id.recyclerFeatures);
        // Strip positions follow the enum's ordinal, so the card is found by `feature.ordinal()`.
        strip.scrollToPosition(feature.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(feature.ordinal()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's target fragment is the editor that opened it. `editor` and `presenter`
        // point at it even though the picker is on screen.
        editor = (EditorFragment) ((PickerFragment) MainActivityTest.screen(controller.get())).getTargetFragment();
        presenter = editor.editorPresenter;
    }

    /** The red photo tapped in the picker on screen: the editor shows it. */
    private void pickTheFirstPhoto() throws Exception {
        // Hands the red photo to the picker on screen, which passes it to the waiting editor.
        pick(photo(Color.RED, "photo.png"));
        await(() -> layers().size() == 1);
    }

    /**
     * The brush-eraser panel opens on a layer, and its Apply hands the painted mask to the tool's
     * callback.
     */
    @Test
    public void theBrushPanelOpensOnTheLayerAndHandsItsMaskToTheTool() {
        List<Bitmap> masks = new ArrayList<>();
        // The arguments are the brush model, two nulls, the layer's id, false, an apply callback
        // that keeps each mask it receives, and a cancel callback that does nothing.
        editor.showBrushEraserTool(new SimpleToolModel(ToolType.DRAWING, "Brush", "DRAWING", 0, 0, false), null, null,
                layers().get(0).getId(), false, (tool, mask) -> masks.add(mask) ? Unit.INSTANCE : Unit.INSTANCE, tool -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.drawingControlsPanel).getVisibility());
        editor.requireView().findViewById(R.id.applyBtn).performClick();
        // The mask comes at the layer's full width of 400, not the panel's preview size.
        assertEquals(400, masks.get(0).getWidth());
    }

    /**
     * A tool's transformation result becomes a `LayerUpdate` step, moves the layer on the canvas,
     * and clears the opened tool.
     */
    @Test
    public void aToolsTransformationBecomesAStepAndMovesTheLayer() {
        Layer layer = layers().get(0);
        // Marks blending as the opened tool, so the result's handling can be checked to clear it.
        presenter.setOpenedTool(ToolType.BLENDING);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        // The canvas offset before the move, kept so the move can be measured against it.
        float before = canvas.findLayer(layer.getId()).getOffsetX();
        new LayerResultAction(presenter).invoke(layer.getId(), new FeatureResult.TransformationResult(new LayerTransformation(0.25f, 0.5f, 1f, 0f, true, layer.getLayerTransformation().getBlendMode(), 1f)));
        // x going from the untouched 0.5 to 0.25 halves the offset, so the canvas places a layer
        // in proportion to its x.
        await(() -> canvas.findLayer(layer.getId()).getOffsetX() == before / 2);
        // Two steps: the opening photo and this update.
        assertEquals(2, presenter.getHistoryStore().getCurrentState().getSteps().size());
        assertEquals(new StepType.LayerUpdate(layer.getId()), presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getStepType());
        assertEquals(0.25f, presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getTransformations().get(layer.getId()).getX(), 0f);
        assertNull(presenter.getOpenedTool());
    }

    /**
     * An empty result from a tool closes it without adding a step.
     */
    @Test
    public void aToolsEmptyResultResetsWithoutAStep() {
        presenter.setOpenedTool(ToolType.BLENDING);
        // `EmptyResult` carries nothing to commit, so the history keeps its single step and the
        // opened tool is cleared.
        new LayerResultAction(presenter).invoke(layers().get(0).getId(), FeatureResult.EmptyResult.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        assertNull(presenter.getOpenedTool());
    }

    /**
     * Save renders both layers into one image, and the share screen writes it through the content
     * resolver and counts the saved photo.
     */
    @Test
    public void saveRendersTheLayersAndTheShareScreenSavesThem() throws Exception {
        presenter.onPhotoPicked(photo(Color.BLUE, "second.png"));
        await(() -> layers().size() == 2);
        editor.requireView().findViewById(R.id.saveBtn).performClick();
        // The share screen's status text reads the ok label once the save is done, which is what
        // the wait looks for.
        String saved = context.getString(app.resources2.StringResources.label_share_status_ok);
        await(() -> MainActivityTest.screen(controller.get()) instanceof ShareFragment && saved.equals(((TextView)
                MainActivityTest.screen(controller.get()).requireView().findViewById(app.share.R.id.statusText)).getText().toString()));
        // The first insert recorded by the content resolver is the saved image.
        try (InputStream in = context.getContentResolver().openInputStream(
                shadowOf(context.getContentResolver()).getInsertStatements().get(0).getUri())) {
            Bitmap image = BitmapFactory.decodeStream(in);
            assertEquals(400, image.getWidth());
            // OR-ing 0x0F0F0F sets the low four bits of each colour channel to absorb rendering
            // error. A saved red of 0xF8 with green 0x03 reads 0xFF and 0x0F, equal to pure red
            // OR-ed the same way.
            assertEquals(0xFFFF0F0F, image.getPixel(2, 2) | 0x0F0F0F);
            assertEquals(0xFF0F0FFF, image.getPixel(200, 150) | 0x0F0F0F);
        }
        // Saving counts one saved photo in the preferences.
        assertEquals(1, App.appDependencies.getPreferencesManager().getInt("NUMBER_OF_SAVED_PHOTOS", 0));
    }

    /**
     * Going back to the gallery from the share screen runs the editor's own back step, so the
     * gallery shows the project's preview.
     */
    @Test
    public void theShareScreensBackToGalleryTakesTheEditorsBackStepSoTheProjectShowsItsPicture() {
        editor.requireView().findViewById(R.id.saveBtn).performClick();
        String saved = context.getString(app.resources2.StringResources.label_share_status_ok);
        await(() -> MainActivityTest.screen(controller.get()) instanceof ShareFragment && saved.equals(((TextView)
                MainActivityTest.screen(controller.get()).requireView().findViewById(app.share.R.id.statusText)).getText().toString()));
        // The share screen's return-to-gallery button.
        MainActivityTest.screen(controller.get()).requireView().findViewById(app.share.R.id.returnToGalleryButton).performClick();
        await(() -> MainActivityTest.screen(controller.get()) instanceof GalleryFragment);
        // The gallery's first item uses the project's avatar as its preview, and that file exists.
        String preview = ((GalleryFragment) MainActivityTest.screen(controller.get())).galleryPresenter.getItems().get(0).getPreviewImagePath();
        assertEquals(presenter.getProject().getHeaderInfo().getAvatarPath(), preview);
        assertTrue(new File(preview).exists());
    }

    /**
     * Back from the editor saves a preview file and returns to a gallery that lists this one
     * project.
     */
    @Test
    public void backSavesThePreviewAndLeavesToTheGalleryThatListsTheProject() {
        assertTrue(editor.onBackPressed());
        await(() -> MainActivityTest.screen(controller.get()) instanceof GalleryFragment);
        RecyclerView projects = MainActivityTest.screen(controller.get()).requireView().findViewById(R.id.recyclerGalleryItems);
        // One project in the gallery list: the one just left.
        assertEquals(1, projects.getAdapter().getItemCount());
        // The preview is written as a file named "preview" in the project's directory.
        assertTrue(new File(presenter.getFileManager().getFullDirectoryPath(), "preview").exists());
        assertFalse(presenter.getProject().getHeaderInfo().getAvatarPath().isEmpty());
    }

    /**
     * The segmentation fetch sends a layer's picture to the server and returns a mask: opaque on
     * the background, clear on the figure.
     */
    @Test
    public void theSegmentationServerMasksTheBackgroundOfALayer() throws Exception {
        // A mutable copy, so drawing the figure never touches the layer's own bitmap.
        Bitmap picture = layers().get(0).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Paint figure = new Paint();
        figure.setColor(Color.WHITE);
        // A white figure from x 150 to 250 and y 100 to 300, on the red.
        new Canvas(picture).drawRect(150, 100, 250, 300, figure);
        // The fetch is built for this layer's id, with the presenter's segmentation history and
        // the app's segmentation provider.
        SegmentationFetchOperation fetch = new SegmentationFetchOperation(layers().get(0).getId(),
                presenter.getSegmentationHistory(), AppConfigHolder.getInstance().getSegmentationProvider());
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            // `runBlocking` calls the suspending `fetch` from Java, passing the continuation by
            // hand. The request asks for the background region.
            Bitmap mask = (Bitmap) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    fetch.fetch(new SegmentationRequest(picture, new FaceRegion[] { FaceRegion.BACK }, true), continuation));
            assertEquals(400, mask.getWidth());
            // The mask is opaque at (10, 10) in the red and clear at (200, 200) inside the figure.
            assertEquals(255, Color.alpha(mask.getPixel(10, 10)));
            assertEquals(0, Color.alpha(mask.getPixel(200, 200)));
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * The hair colour tool recolours only the hair region the server returns; Done makes it one
     * step, and undo restores the black.
     */
    @Test
    public void theHairColourToolRecoloursTheHairTheServerFindsInOneStep() throws Exception {
        // The red photo with dark hair at its top, which the segmentation stand-in reads as hair.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint hair = new Paint();
        hair.setColor(Color.BLACK);
        // Dark hair from x 150 to 250 and y 20 to 120; (200, 70) lies inside it.
        new Canvas(picture).drawRect(150, 20, 250, 120, hair);
        File file = new File(context.getCacheDir(), "hair.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Routing the photo file through `DataRouteCommand` opens it in a new editor, as opening
        // from the gallery does.
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        // Waits until the loaded layer shows the black at (200, 70), so the real picture is in
        // place before the tool opens.
        await(() -> layers().size() == 1 && layers().get(0).getBitmap().getPixel(200, 70) == Color.BLACK);
        Layer layer = layers().get(0);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            open(tool(ToolType.HAIR, layer), ToolType.HAIR);
            RecyclerView colors = editor.requireView().findViewById(R.id.recolorColorsRecycler);
            await(() -> colors.getChildCount() > 2);
            // The second colour of the palette.
            colors.getChildAt(1).performClick();
            // The canvas preview changes at the hair, while (10, 200), outside it, stays red.
            await(() -> canvas.findLayer(layer.getId()).getBitmap().getPixel(200, 70) != Color.BLACK);
            assertEquals(Color.RED, canvas.findLayer(layer.getId()).getBitmap().getPixel(10, 200));
            click(R.id.currentToolDoneBtn);
            // The `isEmpty` guard keeps `get(0)` from being called on an empty list while the
            // step's layers are replaced.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2
                    && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 70) != Color.BLACK);
            // Undo goes back to step 0, where the hair is black again.
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0
                    && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 70) == Color.BLACK);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * The skin colour tool recolours only the skin the server returns, as one step that undo takes
     * back.
     */
    @Test
    public void theSkinColourToolRecoloursTheSkinTheServerFindsInOneStep() throws Exception {
        // A skin-toned face on a white photo, which the segmentation stand-in reads as skin.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint skin = new Paint();
        skin.setColor(Color.rgb(224, 172, 140));
        // A skin-toned block from x 150 to 250 and y 60 to 200; (200, 130) lies inside it.
        new Canvas(picture).drawRect(150, 60, 250, 200, skin);
        File file = new File(context.getCacheDir(), "skin.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The subscription entitlement is added so skin colour opens without the paywall.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        int tone = Color.rgb(224, 172, 140);
        // Waits until the loaded layer shows the skin tone at (200, 130).
        await(() -> layers().size() == 1 && layers().get(0).getBitmap().getPixel(200, 130) == tone);
        Layer layer = layers().get(0);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            open(tool(ToolType.SKIN, layer), ToolType.SKIN);
            RecyclerView colors = editor.requireView().findViewById(R.id.recolorColorsRecycler);
            await(() -> colors.getChildCount() > 2);
            // The third colour of the palette.
            colors.getChildAt(2).performClick();
            await(() -> canvas.findLayer(layer.getId()).getBitmap().getPixel(200, 130) != tone);
            // The white background at (10, 10) is left untouched by the recolour.
            assertEquals(Color.WHITE, canvas.findLayer(layer.getId()).getBitmap().getPixel(10, 10));
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2
                    && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 130) != tone);
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0
                    && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 130) == tone);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * The blending panel sets the layer's mode and opacity live on the canvas, Done makes both one
     * step, and undo restores normal mode at full opacity.
     */
    @Test
    public void theBlendingPanelSetsTheLayersModeAndOpacityInOneStep() {
        Layer layer = layers().get(0);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        open(tool(ToolType.BLENDING, layer), ToolType.BLENDING);
        RecyclerView modes = editor.requireView().findViewById(R.id.blendModesRecycler);
        // Six blend modes are listed; the third, at index 2, is screen, as the check below
        // confirms.
        await(() -> modes.getChildCount() > 2 && modes.getAdapter().getItemCount() == 6);
        modes.getChildAt(2).performClick();
        SimpleSliderView opacity = editor.requireView().findViewById(R.id.multiSlider);
        // Slider progress 40 is taken as an opacity of 0.4.
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 40, true);
        assertEquals(BlendMode2.SCREEN, canvas.findLayer(layer.getId()).getBlendMode());
        assertEquals(0.4f, canvas.findLayer(layer.getId()).getOpacity(), 0f);
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        // The committed step's transformation for this layer carries both the mode and the alpha.
        LayerTransformation applied = presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getTransformations().get(layer.getId());
        assertEquals(BlendMode2.SCREEN, applied.getBlendMode());
        assertEquals(0.4f, applied.getAlpha(), 0f);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0
                && canvas.findLayer(layer.getId()) != null && canvas.findLayer(layer.getId()).getBlendMode() == BlendMode2.NORMAL);
        // After undo, the layer is back at opacity 1.
        assertEquals(1f, canvas.findLayer(layer.getId()).getOpacity(), 0f);
    }

    @Test
    public void theLightSlidersBuildTheirFiltersAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        // Brightness to +25 of -50..50: 75 percent, which the brightness filter takes as 0.25. The group runs each
        // tool after a pass-through: exposure, then brightness.
        List<GPUImageFilter> filters = slide(tool(ToolType.LIGHT, layer), ToolType.LIGHT, 6, 1, 25);
        assertEquals(0.25f, (float) ReflectionHelpers.getField(filters.get(3), "brightness"), 1e-6f);
        // Applying the light tool makes one step, and undo returns to step 0.
        applyIsOneStepThatUndoes();
    }

    @Test
    public void theColorSaturationSliderSetsTheColorFilter() {
        Layer layer = layers().get(0);
        // Five sliders, the one at index 3 moved to 25, which the colour filter takes as
        // saturation 0.5.
        List<GPUImageFilter> filters = slide(tool(ToolType.COLOR, layer), ToolType.COLOR, 5, 3, 25);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(filters.get(1), "saturation"), 1e-6f);
        applyIsOneStepThatUndoes();
    }

    @Test
    public void theEffectsSharpenSliderSetsTheSharpenFilter() {
        Layer layer = layers().get(0);
        // Two sliders, the first moved to 25, which the effects filter takes as sharpness 0.2.
        List<GPUImageFilter> filters = slide(tool(ToolType.EFFECTS, layer), ToolType.EFFECTS, 2, 0, 25);
        assertEquals(0.2f, (float) ReflectionHelpers.getField(filters.get(1), "sharpness"), 1e-6f);
        applyIsOneStepThatUndoes();
    }

    /**
     * The height tool stretches a band of the photo, Done makes one step at a new width, and undo
     * restores 400.
     */
    @Test
    public void heightStretchesTheMarkedBandAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        // Height is a subscriber's tool.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        open(tool(ToolType.HEIGHT, layer),
                ToolType.HEIGHT);
        // The height control exists once the panel has laid out.
        await(() -> editor.requireView().findViewById(R.id.heightControlView) != null);
        SimpleSliderView slider = editor.requireView().findViewById(R.id.heightToolContainer).findViewById(R.id.multiSlider);
        // The slider's left end makes the band, the middle third, 1.25 times as tall: the photo grows by a twelfth
        // and is scaled back into its 300 rows.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        // The band of 100 rows grows to 125, so the photo becomes 325 rows, 13/12 of 300. Scaling
        // back to 300 rows multiplies the width by 12/13: 400 × 12/13 = 369.2, kept as 369.
        await(() -> !layers().isEmpty() && layers().get(0).getBitmap().getWidth() == 369);
        // The height is back at 300, within one row of rounding.
        assertEquals(300, layers().get(0).getBitmap().getHeight(), 1);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getWidth() == 400);
    }

    /**
     * Blemish fix heals a tapped dark spot, its own undo and redo go back and forth, Done makes
     * one step, and the editor's undo brings the spot back.
     */
    @Test
    public void blemishFixHealsATappedSpotWithUndoAndRedoAndApplyIsOneStep() throws Exception {
        // A red photo with a dark spot in its middle, opened in the editor.
        Bitmap spotted = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        spotted.eraseColor(Color.RED);
        Paint dark = new Paint();
        dark.setColor(Color.BLACK);
        // A black spot of radius 5 at (200, 150), the middle of the 400x300 photo.
        new Canvas(spotted).drawCircle(200, 150, 5, dark);
        File file = new File(context.getCacheDir(), "spotted.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            spotted.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        // Waits until the loaded layer shows the spot.
        await(() -> layers().size() == 1 && layers().get(0).getBitmap().getPixel(200, 150) != Color.RED);
        Layer layer = layers().get(0);
        // Blemish fix is a subscriber's tool.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        BlemishFeature blemish = tool(ToolType.BLEMISH_FIX, layer);
        open(blemish, ToolType.BLEMISH_FIX);
        // The original view must have a width, so a tap at its centre lands on the photo.
        await(() -> editor.requireView().findViewById(R.id.blemishToolContainer) != null
                && editor.requireView().findViewById(R.id.originalView).getWidth() > 0);
        View panel = editor.requireView().findViewById(R.id.blemishToolContainer);
        // The tool's bitmap before any heal, kept to compare by reference.
        Bitmap opened = blemish.bitmap;

        // Undo with no heal yet changes nothing.
        panel.findViewById(R.id.undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Undo with no heal keeps the same bitmap object rather than making a new one.
        assertSame(opened, blemish.bitmap);

        // A tap in the middle of the shown photo heals the spot.
        View photo = panel.findViewById(R.id.originalView);
        // A down and up at the view's centre, which the wait below shows lands on the spot at
        // (200, 150).
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        // The heal also enables the panel's undo; both conditions are awaited.
        await(() -> blemish.bitmap.getPixel(200, 150) == Color.RED && panel.findViewById(R.id.undo).isEnabled());
        panel.findViewById(R.id.undo).performClick();
        await(() -> blemish.bitmap.getPixel(200, 150) != Color.RED);
        panel.findViewById(R.id.redo).performClick();
        await(() -> blemish.bitmap.getPixel(200, 150) == Color.RED);

        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        await(() -> !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 150) == Color.RED);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getPixel(200, 150) != Color.RED);
    }

    /**
     * The magic brush stamps a stroke into a new history slot, its undo and redo move between
     * slots, Done makes one step, and the editor's undo clears the stroke.
     */
    @Test
    public void theMagicBrushStampsAStrokeWithUndoAndRedoAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        BrushMagicFeature magic = tool(ToolType.DRAWING_MAGIC, layer);
        open(magic, ToolType.DRAWING_MAGIC);
        // The cache is filled with its first, empty slot once the panel is ready.
        await(() -> editor.requireView().findViewById(R.id.brushMagicToolContainer) != null && !magic.bitmapsCache.isEmpty());
        View panel = editor.requireView().findViewById(R.id.brushMagicToolContainer);

        // Undo with nothing drawn changes nothing.
        panel.findViewById(R.id.undo).performClick();
        // `currentCacheIndex` 0 is the empty slot, so undo had nothing to go back to.
        assertEquals(0, magic.currentCacheIndex);

        // A stroke across the photo stamps the first brush's texture on a new history slot.
        View photo = panel.findViewById(R.id.originalView);
        // A horizontal stroke along the middle of the tool's bounds, from 40 pixels in and 400
        // pixels long.
        float y = magic.getBounds().exactCenterY();
        float x = magic.getBounds().left + 40;
        stroke(photo, x, y, x + 400, y);
        assertEquals(1, magic.currentCacheIndex);
        // Slot 1 holds painted pixels, counted on every second row and column.
        assertTrue(drawn(magic.bitmapsCache.get(1)) > 0);
        panel.findViewById(R.id.undo).performClick();
        assertEquals(0, magic.currentCacheIndex);
        // Slot 0 stays fully transparent.
        assertEquals(0, drawn(magic.bitmapsCache.get(0)));
        panel.findViewById(R.id.redo).performClick();
        assertEquals(1, magic.currentCacheIndex);

        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2
                && editor.requireView().findViewById(R.id.brushMagicToolContainer) == null);
        // After Done, some pixels of the photo are no longer red.
        await(() -> !layers().isEmpty() && notRed(layers().get(0).getBitmap()) > 0);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && notRed(layers().get(0).getBitmap()) == 0);
    }

    /**
     * Lifting the finger and tapping where the last stroke ended stamps a new stroke in a new
     * slot.
     */
    @Test
    public void aTapWhereTheLastMagicBrushStrokeEndedStampsAsANewStroke() {
        BrushMagicFeature magic = tool(ToolType.DRAWING_MAGIC, layers().get(0));
        open(magic, ToolType.DRAWING_MAGIC);
        await(() -> editor.requireView().findViewById(R.id.brushMagicToolContainer) != null && !magic.bitmapsCache.isEmpty());
        View photo = editor.requireView().findViewById(R.id.brushMagicToolContainer).findViewById(R.id.originalView);
        Rect bounds = magic.getBounds();
        float y = bounds.exactCenterY();
        stroke(photo, bounds.left + 40, y, bounds.left + 440, y);
        // The finger lifted and put down again on the stroke's end: a new stroke, stamped at once.
        stroke(photo, bounds.left + 440, y, bounds.left + 440, y);
        // Slot 2: the tap opened a slot of its own after the first stroke's slot 1.
        assertEquals(2, magic.currentCacheIndex);
        // The new slot's picture differs from slot 1's, so the tap stamped something.
        assertFalse(magic.bitmapsCache.get(1).sameAs(magic.bitmapsCache.get(2)));
    }

    /**
     * Down at the start, four moves spaced evenly along the way, then up at the end. From x 40 to
     * 440, the moves land at 140, 240, 340 and 440.
     */
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The device's GL thread: the renderer runs its queue and frames on the test's thread, its surface made at the view's laid-out size. */
    @Implements(GLSurfaceView.class)
    public static class ShadowGLThread extends ShadowGLSurfaceView {
        /**
         * The real view, read for its laid-out width and height.
         */
        @RealObject private GLSurfaceView view;
        /**
         * The renderer the view was given, kept to drive its callbacks directly.
         */
        private GLSurfaceView.Renderer renderer;
        /**
         * Whether the surface callbacks have run. They run at most once per view, so texture
         * uploads made in them happen once.
         */
        private boolean created;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
        }

        /**
         * The render mode is ignored; frames come only from `requestRender`.
         */
        @Implementation
        protected void setRenderMode(int renderMode) {
        }

        /**
         * A queued event runs at once on the test thread, after the surface has been made if the
         * view is laid out.
         */
        @Implementation
        protected void queueEvent(Runnable event) {
            surface();
            event.run();
        }

        @Implementation
        protected void requestRender() {
            surface();
            // A frame is drawn only after the surface exists. Before layout, `requestRender` does
            // nothing.
            if (created) renderer.onDrawFrame(null);
        }

        private void surface() {
            // No surface is made while the view has width 0; the next `queueEvent` or
            // `requestRender` tries again.
            if (created || view.getWidth() == 0) return;
            created = true;
            // The order a GL thread uses: created, then changed with the view's size, with no GL
            // objects passed.
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        }
    }

    /**
     * The brush draws a stroke in the chosen colour and size as a history step. Undo and redo move
     * the back buffer, Done makes one editor step, and undo takes it back.
     */
    @Test
    @Config(shadows = ShadowGLThread.class)
    public void theBrushDrawsAStrokeInTheChosenColourAndSizeWithUndoAndRedoAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        BrushFeature brush = tool(ToolType.DRAWING, layer);
        open(brush, ToolType.DRAWING);
        // The palette is loaded once `colorList` has entries.
        await(() -> editor.requireView().findViewById(R.id.brushToolContainer) != null && !brush.colorList.isEmpty());
        View panel = editor.requireView().findViewById(R.id.brushToolContainer);
        BrushGLSurfaceView surface = panel.findViewById(R.id.brushGLView);
        BrushRenderer renderer = surface.getRenderer();

        // Undo with nothing drawn changes nothing.
        panel.findViewById(R.id.undo).performClick();
        // `undoIndex` 0 means nothing was drawn, so undo stayed there.
        assertEquals(0, brush.undoIndex);

        // The third colour of the palette and the size slider one step up (0.40 to 0.41 of the largest).
        RecyclerView palette = panel.findViewById(R.id.brushRecyclerToolColors);
        await(() -> palette.getChildCount() > 2);
        palette.getChildAt(2).performClick();
        // A DPAD_RIGHT key press moves the size slider one step.
        panel.findViewById(R.id.brushRadiusView).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));

        // A stroke across the photo: a new step of the history, drawn by the brush in that colour and size.
        float y = surface.getHeight() / 2f;
        stroke(surface, 40, y, 240, y);
        // The stroke took the renderer's back buffer and the brush's undo index from 0 to 1.
        assertEquals(1, renderer.backBufferManager.currentIndex);
        assertEquals(1, brush.undoIndex);
        CircleBrush circle = (CircleBrush) renderer.currentBrush;
        // `colorText2` is the third colour of the palette, the one tapped.
        int chosen = androidx.core.content.ContextCompat.getColor(context, R.color.colorText2);
        // The brush keeps its colour as RGBA floats from 0 to 1, so each channel is compared as
        // its byte value over 255.
        float[] color = ReflectionHelpers.getField(circle, "color");
        assertEquals(Color.red(chosen) / 255f, color[0], 0.001f);
        assertEquals(Color.blue(chosen) / 255f, color[2], 0.001f);
        // 0.041 is 0.41 of a largest radius of 0.1.
        assertEquals(0.041f, circle.getRadius(), 0.0001f);
        // The stroke's points run to its end, in the surface's units (x mirrored, y up).
        float aspect = surface.getWidth() / (float) surface.getHeight();
        assertEquals(-(240f / surface.getWidth() * 2 - 1) * aspect, renderer.touchDataManager.lastPoint.position.coordX, 0.01f);

        panel.findViewById(R.id.undo).performClick();
        assertEquals(0, renderer.backBufferManager.currentIndex);
        assertEquals(0, brush.undoIndex);
        panel.findViewById(R.id.redo).performClick();
        assertEquals(1, renderer.backBufferManager.currentIndex);
        assertEquals(1, brush.undoIndex);

        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2
                && editor.requireView().findViewById(R.id.brushToolContainer) == null);
        // After Done, the layer is still 400 wide, so the brush result replaced it at full size.
        await(() -> !layers().isEmpty() && layers().get(0).getBitmap().getWidth() == 400);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty());
    }

    /**
     * Counts non-transparent pixels on every second row and column, a quarter sample. Zero means
     * the bitmap is empty.
     */
    private static int drawn(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) count++;
            }
        }
        return count;
    }

    /**
     * Counts pixels that are not pure red on every second row and column; zero means the sample is
     * untouched red.
     */
    private static int notRed(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) != Color.RED) count++;
            }
        }
        return count;
    }

    /**
     * Flip and rotate turns the 400x300 photo a quarter to 300x400 as one step, and undo turns it
     * back.
     */
    @Test
    public void flipAndRotateTurnsThePhotoAQuarterInOneStep() {
        Layer layer = layers().get(0);
        open(tool(ToolType.FLIP_ROTATE, layer), ToolType.FLIP_ROTATE);
        await(() -> editor.requireView().findViewById(R.id.rotateBtn) != null);
        click(R.id.rotateBtn);
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        // A quarter turn swaps the sides, so width 300 and height 400.
        await(() -> !layers().isEmpty() && layers().get(0).getBitmap().getWidth() == 300);
        assertEquals(400, layers().get(0).getBitmap().getHeight());
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getWidth() == 400);
    }

    /**
     * A crop frame dragged far past the photo's left edge stops at it. Done crops to that frame as
     * one step, and undo restores the full width.
     */
    @Test
    public void aCropFrameDraggedPastThePhotosEdgeStaysInsideItAndApplyCropsInOneStep() {
        Layer layer = layers().get(0);
        CropTool crop = tool(ToolType.CROP, layer);
        open(crop, ToolType.CROP);
        // CropTool builds its panel on the main thread after a hop through the default dispatcher, which may come
        // after open's idle: the list is looked up until it is there.
        await(() -> editor.requireView().findViewById(R.id.recyclerToolCrop) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.recyclerToolCrop)).getChildCount() > 1);
        RecyclerView ratios = editor.requireView().findViewById(R.id.recyclerToolCrop);
        // The second ratio, which the resulting 300x300 frame shows to be square.
        ratios.getChildAt(1).performClick();
        View frame = editor.requireView().findViewById(R.id.cropView);
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The frame is dragged 2000 pixels left, well beyond the photo.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 2000, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 2000, y, 0));
        // The largest square of the 400x300 photo, clamped to its left edge, in photo pixels.
        assertEquals(new Rect(0, 0, 300, 300), crop.cropRect);
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        await(() -> !layers().isEmpty() && layers().get(0).getBitmap().getWidth() == 300);
        assertEquals(300, layers().get(0).getBitmap().getHeight());
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getWidth() == 400);
    }

    /**
     * The crop panel opened from the layers bar shows its title row, with the choose-a-layer bar
     * hidden.
     */
    @Test
    public void theCropPanelFromTheBarShowsItsTitleRowWithoutTheChooseALayerBar() throws Exception {
        openLayersProjectWithASecondPhoto();
        View choose = editor.requireView().findViewById(R.id.chooseLayerView);
        editor.onToolGroupSelected(barGroup(EditorTool.CROP));
        settle(() -> editor.requireView().findViewById(R.id.recyclerToolCrop) != null);
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.currentToolTitle).getVisibility());
        // `INVISIBLE` keeps the choose-a-layer bar's space while hiding it.
        assertEquals(View.INVISIBLE, choose.getVisibility());
    }

    /**
     * Liquify drags red pixels into the blue half, its own undo and redo swap the stroke out and
     * in, and Done makes one step that the editor's undo takes back.
     */
    @Test
    public void liquifyPushesPixelsAlongTheDragWithUndoAndRedoAndApplyIsOneStep() throws Exception {
        // A photo red on its left half and blue on its right, opened in the editor.
        openRedPhotoBlueFrom(200, 400);
        Layer layer = layers().get(0);
        open(tool(ToolType.RESHAPE, layer), ToolType.RESHAPE);
        settle(() -> editor.requireView().findViewById(R.id.reshapeControlView) != null
                && ((ReshapeControlView) editor.requireView().findViewById(R.id.reshapeControlView)).getScaleFactor() != 1f);
        settle();
        View panel = editor.requireView().findViewById(R.id.reshapeToolContainer);
        ReshapeControlView surface = panel.findViewById(R.id.reshapeControlView);
        ImageView shown = panel.findViewById(R.id.originalView);

        // A drag from the border 40 pixels into the blue half pushes the red along.
        float scale = surface.getScaleFactor();
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 190 * scale + surface.getTranslateX(), 150 * scale + surface.getTranslateY(), 0));
        for (int x = 195; x <= 230; x += 5) {
            surface.dispatchTouchEvent(MotionEvent.obtain(0, x, MotionEvent.ACTION_MOVE, x * scale + surface.getTranslateX(), 150 * scale + surface.getTranslateY(), 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 230 * scale + surface.getTranslateX(), 150 * scale + surface.getTranslateY(), 0));
        settle();
        // (215, 150) was blue; the stroke pushed red over it.
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(215, 150));

        // Undo takes the stroke back, redo draws it again.
        panel.findViewById(R.id.undo).performClick();
        settle(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(215, 150) == Color.BLUE);
        panel.findViewById(R.id.redo).performClick();
        settle(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(215, 150) == Color.RED);

        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        settle(() -> !layers().isEmpty() && layers().get(0).getBitmap().getPixel(215, 150) == Color.RED);
        click(R.id.undo);
        settle(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getPixel(215, 150) == Color.BLUE);
    }

    /**
     * From the bar, restore strokes over a form stroke bring the original back, and two undos
     * return exactly to the form and detail strokes.
     */
    @Test
    public void liquifyFromTheBarUndoesRestoreStrokesBackToTheFormAndDetailsStrokes() throws Exception {
        openRedPhotoBlueFrom(200, 400);
        editor.onToolGroupSelected(barGroup(EditorTool.RESHAPE));
        settle(() -> editor.requireView().findViewById(R.id.reshapeControlView) != null
                && ((ReshapeControlView) editor.requireView().findViewById(R.id.reshapeControlView)).getScaleFactor() != 1f);
        settle();
        View panel = editor.requireView().findViewById(R.id.reshapeToolContainer);
        ImageView shown = panel.findViewById(R.id.originalView);
        // A form stroke at y 150 from x 190 to 230.
        drag(panel, 150, 190, 230);
        // Detail mode, then a detail stroke at y 100.
        panel.findViewById(R.id.reshapeDetailBtn).performClick();
        drag(panel, 100, 190, 230);
        // A copy of what is shown after the two strokes, for the exact comparison at the end.
        Bitmap strokes = ((BitmapDrawable) shown.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        // Two restore strokes over the form stroke bring the blue back there.
        panel.findViewById(R.id.reshapeRestoreBtn).performClick();
        drag(panel, 150, 230, 190);
        drag(panel, 150, 190, 230);
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(215, 150));
        // Two undos remove the two restore strokes; no pixel then differs from the copy.
        panel.findViewById(R.id.undo).performClick();
        settle();
        panel.findViewById(R.id.undo).performClick();
        settle();
        assertEquals(0, changed(((BitmapDrawable) shown.getDrawable()).getBitmap(), strokes));
    }

    /** A finger dragged along the liquify surface at y from x0 to x1, in the picture's pixels. */
    private void drag(View panel, int y, int x0, int x1) {
        // The surface's current scale and translation turn photo pixels into touch points. They
        // are read once per drag.
        ReshapeControlView surface = panel.findViewById(R.id.reshapeControlView);
        float scale = surface.getScaleFactor(), dx = surface.getTranslateX(), dy = surface.getTranslateY();
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0 * scale + dx, y * scale + dy, 0));
        // Eight moves at even steps; for example, from x 190 to 230 in steps of 5.
        for (int i = 1; i <= 8; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * i / 8f) * scale + dx, y * scale + dy, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x1 * scale + dx, y * scale + dy, 0));
        // Lets the stroke's rendering finish before the caller reads the view.
        settle();
    }

    /**
     * Waist slims a blue band in the middle; undo and redo go back and forth, Done makes one step,
     * and undo restores the width.
     */
    @Test
    public void waistSlimsTheBandWithUndoAndRedoAndApplyIsOneStep() throws Exception {
        // A 400x300 photo, blue from x 120 to 280 and red around it; waist is a subscriber's tool.
        openRedPhotoBlueFrom(120, 280);
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        Layer layer = layers().get(0);
        ReshapeTool tool = tool(ToolType.WAIST, layer);
        open(tool, ToolType.WAIST);
        // The tool is ready once it has its params and a first result preview.
        settle(() -> tool.params != null && tool.previewResultBitmap != null);
        View panel = editor.requireView().findViewById(R.id.waistToolContainer);
        ImageView shown = panel.findViewById(R.id.originalView);
        Bitmap preview = tool.previewBitmap;
        // A point inside the blue, near its right edge, in the preview's pixels.
        int x = preview.getWidth() * 69 / 100, y = preview.getHeight() / 2;
        // Undo with nothing done changes nothing.
        panel.findViewById(R.id.undo).performClick();
        settle();
        // Undo with nothing done keeps the point blue.
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y));

        // The slider's left end slims the band (the middle of the photo): the blue narrows.
        SimpleSliderView slider = panel.findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        settle();
        // After slimming, the point is red: the blue's right edge moved in past it.
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y));

        // A tap on the band records the change as a step; undo takes it back, redo makes it again.
        View band = panel.findViewById(R.id.waistControlView);
        // A down and up on the band's centre.
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, band.getWidth() / 2f, band.getHeight() / 2f, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, band.getWidth() / 2f, band.getHeight() / 2f, 0));
        panel.findViewById(R.id.undo).performClick();
        settle(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y) == Color.BLUE);
        panel.findViewById(R.id.redo).performClick();
        settle(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y) == Color.RED);

        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        // The full-size photo shows the same slimming: red at 276, while the centre at 200 stays
        // blue.
        settle(() -> !layers().isEmpty() && layers().get(0).getBitmap().getPixel(276, 150) == Color.RED);
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(200, 150));
        click(R.id.undo);
        settle(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty()
                && layers().get(0).getBitmap().getPixel(276, 150) == Color.BLUE);
    }

    /**
     * A waist tool closed from the bar stays closed when the share screen round trip rebuilds the
     * editor's view, and opening it again shows its own preview.
     */
    @Test
    public void waistFromTheBarOpensOnceThoughTheShareScreenMakesTheEditorsViewAnew() throws Exception {
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, WAIST));
        ReshapeTool first = (ReshapeTool) presenter.getCurrentFeature();
        settle(() -> first.params != null && first.previewResultBitmap != null);
        click(R.id.currentToolCloseBtn);
        // Cancel removes both the feature and the panel.
        settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.waistToolContainer) == null);
        // The closed tool's panel does not open again on the editor's new view.
        backFromTheShareScreen();
        assertNull(editor.requireView().findViewById(R.id.waistToolContainer));
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, WAIST));
        // The waist tool opened anew from the bar.
        ReshapeTool waist = (ReshapeTool) presenter.getCurrentFeature();
        settle(() -> waist.params != null && waist.previewResultBitmap != null);
        SimpleSliderView slider = editor.requireView().findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        ImageView shown = editor.requireView().findViewById(R.id.waistToolContainer).findViewById(R.id.originalView);
        // The shown image is the tool's own result bitmap, so the panel displays this tool's
        // preview and not one left from before.
        assertSame(waist.previewResultBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    /**
     * An unpaid Done opens the paywall. Closing it rebuilds the editor's view with the open panel
     * still in place and still live.
     */
    @Test
    public void waistFromTheBarOpensOnceThoughThePaywallMakesTheEditorsViewAnew() throws Exception {
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, WAIST));
        ReshapeTool waist = (ReshapeTool) presenter.getCurrentFeature();
        settle(() -> waist.params != null && waist.previewResultBitmap != null);
        // Without the entitlement, Done shows the paywall instead of applying.
        click(R.id.currentToolDoneBtn);
        settle(() -> MainActivityTest.screen(controller.get()) instanceof app.subscriptions.SubscriptionsFragment);
        // Closing the paywall makes the editor's view anew: the open panel comes back on it, its open step not run again.
        MainActivityTest.screen(controller.get()).requireView().findViewById(R.id.closeSubscription).performClick();
        settle(() -> MainActivityTest.screen(controller.get()) == editor && editor.requireView().findViewById(R.id.waistSlider) != null);
        settle();
        SimpleSliderView slider = editor.requireView().findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        ImageView shown = editor.requireView().findViewById(R.id.waistToolContainer).findViewById(R.id.originalView);
        // The slider's result reaches the panel shown after the paywall, so the panel is bound to
        // the same tool.
        assertSame(waist.previewResultBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    /**
     * Cancel on the waist tool removes its panel, adds no step, and leaves the photo as it was.
     */
    @Test
    public void waistCancelClosesThePanelAndLeavesThePhotoAsItWas() throws Exception {
        openRedPhotoBlueFrom(120, 280);
        Layer layer = layers().get(0);
        open(tool(ToolType.WAIST, layer),
                ToolType.WAIST);
        settle(() -> editor.requireView().findViewById(R.id.waistControlView) != null);
        SimpleSliderView slider = editor.requireView().findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        // The slider is slimmed before Cancel, so there is a change for Cancel to drop.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        click(R.id.currentToolCloseBtn);
        // The panel goes (closing it opened it again before) and no step is added.
        settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.waistToolContainer) == null);
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        // At x 276 the photo is still blue, so the slimming was not applied.
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(276, 150));
    }

    /**
     * Reset inside the waist tool drops the steps made so far, so Done leaves the photo unchanged.
     */
    @Test
    public void waistResetDropsTheStepsSoApplyKeepsThePhoto() throws Exception {
        openRedPhotoBlueFrom(120, 280);
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        Layer layer = layers().get(0);
        open(tool(ToolType.WAIST, layer),
                ToolType.WAIST);
        settle(() -> editor.requireView().findViewById(R.id.waistControlView) != null);
        View panel = editor.requireView().findViewById(R.id.waistToolContainer);
        SimpleSliderView slider = panel.findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        View band = panel.findViewById(R.id.waistControlView);
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, band.getWidth() / 2f, band.getHeight() / 2f, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, band.getWidth() / 2f, band.getHeight() / 2f, 0));
        // Reset comes after the slider and a tap on the band, so both recorded changes are
        // dropped.
        panel.findViewById(R.id.waistResetBtn).performClick();
        // The full-size steps go with the preview's (Apply replayed them before).
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && !layers().isEmpty());
        // Still blue at 276, so none of the dropped steps reached the photo.
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(276, 150));
    }

    /** Opens in the editor a 400x300 red photo, blue from x left to right. */
    private void openRedPhotoBlueFrom(int left, int right) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(left, 0, right, 300, blue);
        // The file name includes `left`, so photos with different bands are written to different
        // files.
        File file = new File(context.getCacheDir(), "blue" + left + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opens the photo in a new editor through the command bus, as a gallery pick does.
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        // Waits until the middle of the blue band, for example x 200 for 120 to 280, reads blue,
        // which shows the real picture has loaded.
        await(() -> layers().size() == 1 && layers().get(0).getBitmap().getPixel((left + right) / 2, 150) == Color.BLUE);
    }

    /**
     * The canvas crop at 1:1 makes the layers project's canvas square in one step, and undo
     * restores its 400 width.
     */
    @Test
    public void canvasCropToOneToOneMakesTheCanvasSquareInOneStep() throws Exception {
        openLayersProjectWithASecondPhoto();
        // Built without a layer: the canvas crop works on the whole canvas, not on one layer.
        open(tool(ToolType.CROP_CANVAS),
                ToolType.CROP_CANVAS);
        settle(() -> editor.requireView().findViewById(R.id.recyclerToolCrop) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.recyclerToolCrop)).getChildCount() > 1);
        ((RecyclerView) editor.requireView().findViewById(R.id.recyclerToolCrop)).getChildAt(1).performClick();
        settle();
        click(R.id.currentToolDoneBtn);
        // The 400x300 canvas keeps the largest square of it.
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
        // Three steps: the red photo, the added blue photo, and the canvas crop.
        EditorStep step = presenter.getHistoryStore().getCurrentState().getCurrentEditorStep();
        assertEquals(300, step.getCanvasWidth());
        assertEquals(300, step.getCanvasHeight());
        // An aspect ratio of exactly 1 for the square canvas.
        assertEquals(1f, step.getAspectRatio(), 1e-6f);
        click(R.id.undo);
        settle(() -> presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getCanvasWidth() == 400);
    }

    /**
     * Retouch smooths the face's grain, paid Done makes one step that keeps both layers, and undo
     * restores the original grain.
     */
    @Test
    public void retouchSmoothsTheSkinAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        // The face layer's bitmap before retouch, kept for roughness and reference checks.
        Bitmap before = layer.getBitmap();
        RetouchFeature retouch = tool(ToolType.RETOUCH, layer);
        open(retouch, ToolType.RETOUCH);
        await(() -> editor.requireView().findViewById(R.id.retouchToolContainer) != null
                && editor.requireView().findViewById(R.id.retouchToolContainer).getAlpha() > 0);
        SimpleSliderView level = editor.requireView().findViewById(R.id.seekBar);
        // Progress 100, the strongest smoothing.
        shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 100, true);
        await(() -> retouch.getProcessedBitmap() != null);
        // On the face photo, roughness starts at 960, so the result must stay under 720.
        assertTrue(roughness(retouch.getProcessedBitmap()) < roughness(before) * 3 / 4);
        // Retouch is a premium tool: this user has paid.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // Three steps: the red photo, the face, and retouch. Both layers remain, and the top
            // one has a new bitmap.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3 && layers().size() == 2 && layers().get(0).getBitmap() != before);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        assertTrue(roughness(layers().get(0).getBitmap()) < roughness(before) * 3 / 4);
        click(R.id.undo);
        // Step 1 is the face photo just added.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1);
        // Undo restores the grain exactly, back to the starting roughness.
        await(() -> roughness(layers().get(0).getBitmap()) == roughness(before));
    }

    /**
     * Retouch from the bar shows the face on the canvas under its panel, and Done commits the
     * slider's last value.
     */
    @Test
    public void retouchFromTheBarShowsThePhotoAndAppliesTheSlidersLastValue() throws Exception {
        addFacePhoto();
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, RETOUCH));
        RetouchFeature retouch = (RetouchFeature) presenter.getCurrentFeature();
        await(() -> editor.requireView().findViewById(R.id.retouchToolContainer) != null
                && editor.requireView().findViewById(R.id.retouchToolContainer).getAlpha() == 1);
        // The slider's opening animation ends at 100: once that render is done, its progress no longer dims the canvas.
        settle(() -> retouch.getProcessedBitmap() != null && !editor.requireView().findViewById(R.id.progressBackground).isShown());
        // The face shows in the middle of the canvas, under the panel.
        View canvas = editor.requireView().findViewById(R.id.photoEditorView), root = canvas.getRootView();
        // The whole window is drawn into a bitmap, so the check sees what the user would see.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        // The skin's red channel is 224 ± 6 and the blue background's is 40, so a red above 200 at
        // the canvas centre means the face is shown there.
        assertTrue(Color.red(screen.getPixel(at[0] + canvas.getWidth() / 2, at[1] + canvas.getHeight() / 2)) > 200);

        SimpleSliderView level = editor.requireView().findViewById(R.id.seekBar);
        shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 100, true);
        await(() -> retouch.getProcessedBitmap() != null);
        // The render at 100, kept to compare against the committed picture.
        Bitmap strong = retouch.getProcessedBitmap();
        // A drag back and forth that ends strong: the last value is what Done commits.
        for (int i = 0; i < 10; i++) {
            shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 0, true);
            shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 100, true);
        }
        Bitmap before = layers().get(0).getBitmap();
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // The step's layer is taken out and put back with its new picture: both layers stand again.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3 && layers().size() == 2 && layers().get(0).getBitmap() != before);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        // No pixel differs from the render at 100, so Done committed the last value and not any
        // earlier one from the drag.
        assertEquals(0, changed(layers().get(0).getBitmap(), strong));
    }

    /**
     * Done before the slider is touched commits the opening strength as one step and ends the
     * tool.
     */
    @Test
    public void retouchsDoneBeforeAnySliderMoveEndsTheToolWithTheSlidersOpeningStrongAsOneStep() throws Exception {
        addFacePhoto();
        Bitmap before = layers().get(0).getBitmap();
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, RETOUCH));
        await(() -> editor.requireView().findViewById(R.id.retouchToolContainer) != null
                && editor.requireView().findViewById(R.id.retouchToolContainer).getAlpha() == 1);
        // The slider's opening animation runs out at 100, "strong", which the photo shows.
        settle();
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // Waits for the feature and its panel to be gone.
            settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.retouchToolContainer) == null);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        // Three steps: the red photo, the face, and retouch.
        assertEquals(3, presenter.getHistoryStore().getCurrentState().getSteps().size());
        // Below three quarters of the face's roughness, so the opening strength smoothed it.
        assertTrue(roughness(layers().get(0).getBitmap()) < roughness(before) * 3 / 4);
    }

    /**
     * The blur slider sets the blur size, the server's mask keeps the face sharp, Done makes one
     * step, and undo returns to step 1.
     */
    @Test
    public void theBlurSliderBlursTheBackgroundTheServerFindsAndApplyIsOneStep() throws Exception {
        Layer layer = addFacePhoto();
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            BlurFeature blur = tool(ToolType.BLUR, layer);
            // Size 100 of 0..100: the Gaussian blur's largest size, 5; then the blend keeps the face (the mask's hole) sharp.
            List<GPUImageFilter> filters = slide(blur, ToolType.BLUR, 1, 0, 100);
            assertEquals(5f, (float) ReflectionHelpers.getField(filters.get(0), "blurSize"), 1e-6f);
            // The filter group reaches two filters, blur then mask blend, once the mask has come
            // back from the server.
            await(() -> ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance).create(blur.getFilter(layer.getBitmap()))).getFilters().size() == 2);
            GPUImageFilter blend = ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance).create(blur.getFilter(layer.getBitmap()))).getFilters().get(1);
            Bitmap mask = ((java.lang.ref.WeakReference<Bitmap>) ReflectionHelpers.getField(blend, "mask")).get();
            // The mask is opaque at the corner, the background, and clear at (150, 200) in the
            // face, so the face stays unblurred.
            assertEquals(255, Color.alpha(mask.getPixel(10, 10)));
            assertEquals(0, Color.alpha(mask.getPixel(150, 200)));
            // Three steps after Done: the red photo, the face, and the blur.
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * The lips colour tool recolours only the lips the server returns; Done makes one step, and
     * undo restores them.
     */
    @Test
    public void theLipsColourToolRecoloursTheLipsTheServerFindsInOneStep() throws Exception {
        Layer layer = addFacePhoto();
        // (150, 232) lies in the lips oval from 125 to 175 and 225 to 240; (110, 200) is on the
        // cheek.
        int lips = layer.getBitmap().getPixel(150, 232), cheek = layer.getBitmap().getPixel(110, 200);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            open(tool(ToolType.LIPS, layer), ToolType.LIPS);
            RecyclerView colors = editor.requireView().findViewById(R.id.recolorColorsRecycler);
            await(() -> colors.getChildCount() > 2);
            // The second colour of the palette.
            colors.getChildAt(1).performClick();
            await(() -> canvas.findLayer(layer.getId()).getBitmap().getPixel(150, 232) != lips);
            // The cheek keeps its pixel, so only the lips were recoloured.
            assertEquals(cheek, canvas.findLayer(layer.getId()).getBitmap().getPixel(110, 200));
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3
                    && layers().get(0).getBitmap().getPixel(150, 232) != lips);
            click(R.id.undo);
            // Step 1 is the face photo; undo brings back the lips' original pixel.
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1
                    && layers().get(0).getBitmap().getPixel(150, 232) == lips);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
            SegmentationServer.stop();
        }
    }

    /**
     * With no mask from the server, the lips colour tool says that no lips were found, closes its
     * palette and leaves the photo.
     */
    @Test
    public void theLipsColourToolWithNoMaskFromTheServerSaysNoLipsWereFoundAndLeavesThePhoto() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        // A server at the segmentation URL that answers every request with 400.
        HttpServer server = refusingSegmentationServer();
        try {
            open(tool(ToolType.LIPS, layer), ToolType.LIPS);
            // The canvas stays shown under the palette: the message comes as a snackbar over it.
            await(() -> {
                TextView message = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
                return message != null && context.getString(R.string.error_lips_not_found).equals(message.getText().toString());
            });
            await(() -> editor.requireView().findViewById(R.id.recolorColorsRecycler) == null);
            // The layer keeps the same bitmap object, so nothing was drawn on it.
            assertSame(before, layers().get(0).getBitmap());
            // Two steps: the red photo and the face; the tool added none.
            assertEquals(2, presenter.getHistoryStore().getCurrentState().getSteps().size());
        } finally {
            server.stop(0);
        }
    }

    /** A segmentation server that turns every picture down. */
    private HttpServer refusingSegmentationServer() throws Exception {
        // 400 with a body length of -1: no response body, only the status line and headers.
        return server(URI.create(context.getString(R.string.segmentation_api_base_url)), exchange -> {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        });
    }

    /** A server of the handler at the url's address, once another run on this machine lets go of its port. */
    private HttpServer server(URI url, com.sun.net.httpserver.HttpHandler handler) throws Exception {
        // Retries the bind every 500 ms with no limit while the port is taken. A port that never
        // frees keeps the test waiting.
        HttpServer server = null;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            } catch (BindException e) {
                Thread.sleep(500);
            }
        }
        // The context "/" handles every path on the server.
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /**
     * Face relight puts its light at the nose, lights only the face, stops the dragged light at
     * the photo's corner, and applies as one step that undo takes back.
     */
    @Test
    public void faceRelightLightsTheFaceFromTheNoseAndWhereTheLightIsDraggedAndApplyIsOneStep() throws Exception {
        Layer layer = addFacePhoto();
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            FaceRelightFeature relight = tool(ToolType.FACE_RELIGHT, layer);
            open(relight, ToolType.FACE_RELIGHT);
            // The light starts at the nose, and the face (skin, lips and eyes) is what it lights.
            await(() -> filters(relight).size() == 2 && relight.getFaceLandmarks().stream().anyMatch(part -> part instanceof FaceLandmarks.NoseLandmark
                    && part.getCenter().equals(ReflectionHelpers.getField(filters(relight).get(0), "vignetteCenter"))));
            Bitmap mask = ((java.lang.ref.WeakReference<Bitmap>) ReflectionHelpers.getField(filters(relight).get(1), "mask")).get();
            // The mask is opaque at (150, 200) in the face and clear at (10, 10) in the
            // background.
            assertEquals(255, Color.alpha(mask.getPixel(150, 200)));
            assertEquals(0, Color.alpha(mask.getPixel(10, 10)));
            // The light dragged past the photo's top left corner stops at the corner.
            View control = editor.requireView().findViewById(R.id.lightControl);
            // A touch at the control's own (0, 0), above and left of the photo; the light is
            // clamped to the photo's corner.
            control.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals(new PointF(0f, 0f), ReflectionHelpers.getField(filters(relight).get(0), "vignetteCenter"));
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
            SegmentationServer.stop();
        }
    }

    /**
     * From the bar, a finger on the photo moves the light to that point in photo fractions.
     */
    @Test
    public void faceRelightFromTheBarLightsThePointOfThePhotoTouched() throws Exception {
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            editor.onToolGroupSelected(barGroup(EditorTool.FACE_RELIGHT));
            FaceRelightFeature relight = (FaceRelightFeature) presenter.getCurrentFeature();
            // The tool is ready once it has both filters and its mask.
            await(() -> filters(relight).size() == 2 && relight.getMask() != null);
            View control = editor.requireView().findViewById(R.id.lightControl);
            // The control's `imageRect` is private and read by reflection. It is set once the
            // control knows where the photo is drawn.
            settle(() -> !ReflectionHelpers.<Rect>getField(control, "imageRect").isEmpty());
            settle();
            // A finger on the photo a quarter across and three quarters down, where the canvas shows it.
            PhotoEditorView canvas = editor.requireView().findViewById(R.id.photoEditorView);
            // Where the canvas draws the photo, in canvas-view coordinates.
            Rect photo = canvas.getImageRect(null);
            int[] canvasAt = new int[2], controlAt = new int[2];
            canvas.getLocationInWindow(canvasAt);
            control.getLocationInWindow(controlAt);
            // Canvas coordinates become control coordinates by adding the canvas's window position
            // minus the control's. The point lies a quarter across and three quarters down the
            // photo.
            control.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, canvasAt[0] - controlAt[0] + photo.left + photo.width() / 4f,
                    canvasAt[1] - controlAt[1] + photo.top + photo.height() * 3 / 4f, 0));
            PointF light = ReflectionHelpers.getField(filters(relight).get(0), "vignetteCenter");
            // The light is kept in photo fractions: 0.25 across, 0.75 down.
            assertEquals(0.25f, light.x, 0.01f);
            assertEquals(0.75f, light.y, 0.01f);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
    }

    /**
     * On a photo without a face, relight still opens, with the light at the centre and the control
     * shown.
     */
    @Test
    public void faceRelightOnAPhotoWithoutAFaceStartsTheLightAtTheCentre() throws Exception {
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            FaceRelightFeature relight = tool(ToolType.FACE_RELIGHT, layers().get(0));
            open(relight, ToolType.FACE_RELIGHT);
            // The open step's own branch for no landmarks: the light in the middle, the tool open.
            await(() -> filters(relight).size() == 2 && relight.getMask() != null);
            assertTrue(relight.getFaceLandmarks().isEmpty());
            assertEquals(new PointF(0.5f, 0.5f), ReflectionHelpers.getField(filters(relight).get(0), "vignetteCenter"));
            assertTrue(editor.requireView().findViewById(R.id.lightControl).isShown());
        } finally {
            SegmentationServer.stop();
        }
    }

    /** The GPU filters a filter-group tool builds for the top layer. */
    private List<GPUImageFilter> filters(FilterGroupFeature<?> feature) {
        // The tool's description is built for the top layer's bitmap and turned into GPU filters
        // by the factory.
        return ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance).create(feature.getFilter(layers().get(0).getBitmap()))).getFilters();
    }

    /**
     * Whitening scales its strength with the slider; the eraser stroke across the mouth uncovers
     * it there only; Done makes one step that undo takes back.
     */
    @Test
    public void whiteningWhitensThePaintedTeethAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        // Its tooltip seen before: a popup still showing when a test ends stays in Robolectric's window manager and
        // keeps the next tests' panels from laying out (the crop test's ratio list).
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_whitening_type", true);
        WhiteningFeature whitening = tool(ToolType.WHITENING, layer);
        open(whitening, ToolType.WHITENING);
        await(() -> editor.requireView().findViewById(R.id.drawingView) != null
                && ((DrawingView) editor.requireView().findViewById(R.id.drawingView)).getMask() != null);
        // The whitening slider row; its inner slider is the one the listener belongs to.
        SimpleSliderView slider = editor.requireView().findViewById(R.id.whiteningSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 80, true);
        assertEquals("+80", ((TextView) editor.requireView().findViewById(R.id.whiteningSlider).findViewById(R.id.multiSliderToolValue)).getText().toString());
        // The filter's alpha is the slider fraction times 0.6: 80 gives 0.8 × 0.6 = 0.48.
        settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageFilterGroup
                && (float) ReflectionHelpers.getField(((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(0), "alpha") == 0.8f * 0.6f);
        // The eraser stroke across the mouth uncovers the whitening there, and only there.
        DrawingView drawing = editor.requireView().findViewById(R.id.drawingView);
        // A line across the mouth at y 232 from x 130 to 170, in photo pixels, mapped into the
        // drawing view by the mask's matrix.
        float[] mouth = {130, 232, 170, 232};
        drawing.getMaskMatrix().mapPoints(mouth);
        // A down and an up with no moves between them.
        drawing.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mouth[0], mouth[1], 0));
        drawing.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mouth[2], mouth[3], 0));
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
        Bitmap mask = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(
                ((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(1), "mask").get();
        // The committed mask is opaque on the mouth at (150, 232) and clear at (150, 180), above
        // it.
        assertEquals(255, Color.alpha(mask.getPixel(150, 232)));
        assertEquals(0, Color.alpha(mask.getPixel(150, 180)));
        click(R.id.undo);
        // Step 1 is the face photo; undo removes the whitening.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1);
    }

    /**
     * From the bar, a drag through several slider values previews only the last one.
     */
    @Test
    public void whiteningFromTheBarPreviewsTheLastValueOfADrag() throws Exception {
        addFacePhoto();
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_whitening_type", true);
        editor.onToolGroupSelected(barGroup(EditorTool.WHITENING));
        await(() -> editor.requireView().findViewById(R.id.drawingView) != null
                && ((DrawingView) editor.requireView().findViewById(R.id.drawingView)).getMask() != null);
        SimpleSliderView slider = editor.requireView().findViewById(R.id.whiteningSlider).findViewById(R.id.multiSlider);
        // Values 55, 65, 75, 85 and 95, the last giving an alpha of 0.95 × 0.6 = 0.57.
        for (int value = 55; value <= 95; value += 10) {
            shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, value, true);
        }
        settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageFilterGroup
                && (float) ReflectionHelpers.getField(((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(0), "alpha") == 0.95f * 0.6f);
    }

    /**
     * Eye contrast changes only the preview's eyes, recording one step of its own history; paid
     * Done changes the photo, and undo restores it.
     */
    @Test
    public void eyeContrastSharpensTheEyesAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        BelleVanFeature eyes = eyeContrast(layer);
        // The tool is ready once it has found the face rectangles.
        await(() -> eyes.getFaceRects() != null);
        // The slider let go at 80: one step of the tool's own history, the contrast on the preview's eyes only.
        SimpleSliderView slider = editor.requireView().findViewById(R.id.resizeSlider).findViewById(R.id.multiSlider);
        // `setProgress` alone does not record a step; the release through `onStopTrackingTouch`
        // does.
        slider.setProgress(80);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        ImageView preview = editor.requireView().findViewById(R.id.originalView);
        settle(() -> eyes.commands.size() == 1 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) > 0);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Below the face at (150, 300) and on the mouth at (150, 230), the preview matches the
        // original.
        assertEquals(before.getPixel(150, 300), shown.getPixel(150, 300));
        assertEquals(before.getPixel(150, 230), shown.getPixel(150, 230));
        paidApplyChangesThePhotoInOneStepThatUndoTakesBack(before);
    }

    /**
     * Eye contrast on the plain red photo shows the face-not-found message, closes, and adds no
     * step.
     */
    @Test
    public void eyeContrastOnAPhotoWithoutAFaceSaysSoAndCloses() {
        eyeContrast(layers().get(0));
        // The panel is gone once it has opened and closed again: wait for the message first.
        settle(() -> ShadowToast.getTextOfLatestToast() != null && editor.requireView().findViewById(R.id.belleVanToolContainer) == null);
        assertEquals(context.getString(R.string.error_face_not_found), ShadowToast.getTextOfLatestToast());
        // Only the opening photo's step remains.
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * Brow contrast changes only the preview's brows, recording one step of its own history; paid
     * Done changes the photo, and undo restores it.
     */
    @Test
    public void browContrastChangesTheBrowsAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        ElvaTraFeature brows = browContrast(layer);
        // The tool is ready once its command history exists.
        await(() -> brows.getCommandsHistory() != null);
        // The slider let go at 60: one step of the tool's own history, the contrast on the preview's brows only.
        SimpleSliderView slider = editor.requireView().findViewById(R.id.elvaTraSlider).findViewById(R.id.multiSlider);
        // `setProgress` then the release: 60 is recorded as one command.
        slider.setProgress(60);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        ImageView preview = editor.requireView().findViewById(R.id.originalView);
        settle(() -> brows.commands.size() == 1 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) > 0);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Below the face and at the mouth, the preview matches the original.
        assertEquals(before.getPixel(150, 300), shown.getPixel(150, 300));
        assertEquals(before.getPixel(150, 230), shown.getPixel(150, 230));
        paidApplyChangesThePhotoInOneStepThatUndoTakesBack(before);
    }

    /**
     * Brow contrast on the plain red photo shows the face-not-found message, closes, and adds no
     * step.
     */
    @Test
    public void browContrastOnAPhotoWithoutAFaceSaysSoAndCloses() {
        browContrast(layers().get(0));
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.error_face_not_found), ShadowToast.getTextOfLatestToast());
        settle(() -> editor.requireView().findViewById(R.id.elvaTraToolContainer) == null);
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * The brows tool records tilt and thickness as two steps of its own history, the thickness
     * with its own value; paid Done then changes the photo.
     */
    @Test
    public void browsThicknessWarpsTheBrowsAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        BrowsFeature brows = browsTool(layer);
        // The tool is ready once it has found faces.
        await(() -> brows.getFaces() != null);
        // Tilt alone, let go at +40, turns the brows: one step of the tool's own history.
        SimpleSliderView slider = editor.requireView().findViewById(R.id.browsSlider).findViewById(R.id.multiSlider);
        ImageView preview = editor.requireView().findViewById(R.id.originalView);
        editor.requireView().findViewById(R.id.browsTilt).performClick();
        // Progress 90 is +40, with 50 as the slider's neutral middle.
        slider.setProgress(90);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        settle(() -> brows.undoCommands.size() == 1 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) > 0);
        // The thickness slider let go at +30: a second step, the brows warped on the preview only.
        editor.requireView().findViewById(R.id.browsThick).performClick();
        // Thickness at progress 80, which is +30.
        slider.setProgress(80);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        settle(() -> brows.undoCommands.size() == 2);
        // The first command keeps the thickness at 80, so the two modes are stored apart.
        assertEquals(80, brows.commands.get(0).thick);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(before.getPixel(150, 300), shown.getPixel(150, 300));
        paidApplyChangesThePhotoInOneStepThatUndoTakesBack(before);
    }

    /**
     * From the bar, the brows slider opens at its neutral middle, and each mode shows its own
     * stored value when chosen again.
     */
    @Test
    public void browsFromTheBarPutTheSliderAtTheNeutralMiddleAndEachModeAtItsValue() throws Exception {
        addFacePhoto();
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_retouch_slider", true);
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, BROWS));
        BrowsFeature brows = (BrowsFeature) presenter.getCurrentFeature();
        await(() -> brows.getFaces() != null);
        View row = editor.requireView().findViewById(R.id.browsSlider);
        SimpleSliderView slider = row.findViewById(R.id.multiSlider);
        TextView shown = row.findViewById(R.id.multiSliderToolValue);
        // Progress 50 is neutral and shows as "0".
        assertEquals(50, slider.getProgress());
        assertEquals("0", shown.getText().toString());
        // The thickness let go at +30; lift shows its own 0, and thickness its +30 again.
        slider.setProgress(80);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        settle(() -> brows.undoCommands.size() == 1);
        editor.requireView().findViewById(R.id.browsLift).performClick();
        // Lift was never moved, so it shows its own neutral 50, "0".
        assertEquals(50, slider.getProgress());
        assertEquals("0", shown.getText().toString());
        editor.requireView().findViewById(R.id.browsThick).performClick();
        // Back on thickness, the slider shows its +30 again.
        assertEquals(80, slider.getProgress());
        assertEquals("30", shown.getText().toString());
    }

    /**
     * The brows tool on the plain red photo shows the face-not-found message, closes, and adds no
     * step.
     */
    @Test
    public void browsOnAPhotoWithoutAFaceSaysSoAndCloses() {
        browsTool(layers().get(0));
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.error_face_not_found), ShadowToast.getTextOfLatestToast());
        settle(() -> editor.requireView().findViewById(R.id.browsToolContainer) == null);
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /** The brows tool as ToolFactory's case builds it, opened on the layer (its slider tooltip seen before). */
    private BrowsFeature browsTool(Layer layer) {
        // Marks the slider tooltip as seen, so no popup covers the panel.
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_retouch_slider", true);
        // Built for this layer, then opened through `open`.
        BrowsFeature brows = tool(ToolType.BROWS, layer);
        open(brows, ToolType.BROWS);
        return brows;
    }

    /** The brow contrast tool as ToolFactory's case builds it, opened on the layer (its slider tooltip seen before). */
    private ElvaTraFeature browContrast(Layer layer) {
        // Marks the slider tooltip as seen, so no popup covers the panel.
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_retouch_slider", true);
        ElvaTraFeature brows = tool(ToolType.BROWS_CONTRAST, layer);
        open(brows, ToolType.BROWS_CONTRAST);
        return brows;
    }

    /** The eye contrast tool as ToolFactory's case builds it, opened on the layer (its slider tooltip seen before). */
    private BelleVanFeature eyeContrast(Layer layer) {
        // Marks the slider tooltip as seen, so no popup covers the panel.
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_retouch_slider", true);
        BelleVanFeature eyes = tool(ToolType.EYES_CONTRAST, layer);
        open(eyes, ToolType.EYES_CONTRAST);
        return eyes;
    }

    /** How many pixels of the two pictures differ (-1 for pictures of different sizes). */
    private static int changed(Bitmap a, Bitmap b) {
        // −1 for different sizes, so any caller checking for `== 0` or `> 0` fails on a size
        // change.
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return -1;
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) if (a.getPixel(x, y) != b.getPixel(x, y)) count++;
        }
        return count;
    }

    /**
     * The nose slider warps the preview's nose as one recorded step; paid Done warps the photo,
     * and undo restores it.
     */
    @Test
    public void theNoseSliderWarpsTheNoseAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        NoseToolFeature nose = tool(ToolType.NOSE_RESIZE, layer);
        open(nose, ToolType.NOSE_RESIZE);
        // The tool is ready once it has its params list.
        await(() -> nose.getParamsList() != null);
        // Recorded once the nose tool's undo stack holds one entry.
        slideAndPaidApplyIsOneStepThatUndoTakesBack(before, R.id.noseSlider, NOSE, () -> nose.undoStack.size() == 1);
    }

    /**
     * The nose tool on the plain red photo shows the face-not-found message and removes its panel.
     */
    @Test
    public void theNoseToolOnAPhotoWithoutAFaceSaysSoAndCloses() {
        open(tool(ToolType.NOSE_RESIZE, layers().get(0)), ToolType.NOSE_RESIZE);
        // The red photo holds no face: the tool says so and takes its panel away.
        settle(() -> context.getString(R.string.error_face_not_found).equals(ShadowToast.getTextOfLatestToast())
                && editor.requireView().findViewById(R.id.noseToolContainer) == null);
    }

    /**
     * The lips slider warps the preview's lips as one recorded step; paid Done warps the photo,
     * and undo restores it.
     */
    @Test
    public void theLipsSliderWarpsTheLipsAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        LipsFeature lips = tool(ToolType.LIPS_RESIZE, layer);
        open(lips, ToolType.LIPS_RESIZE);
        await(() -> lips.getLocations() != null);
        // Recorded once the lips tool holds one command.
        slideAndPaidApplyIsOneStepThatUndoTakesBack(before, R.id.lipsSlider, LIPS, () -> lips.commands.size() == 1);
    }

    /**
     * The lips tool on the plain red photo shows the face-not-found message and removes its panel.
     */
    @Test
    public void theLipsToolOnAPhotoWithoutAFaceSaysSoAndCloses() {
        open(tool(ToolType.LIPS_RESIZE, layers().get(0)), ToolType.LIPS_RESIZE);
        settle(() -> context.getString(R.string.error_face_not_found).equals(ShadowToast.getTextOfLatestToast())
                && editor.requireView().findViewById(R.id.lipsToolContainer) == null);
    }

    /**
     * The face-thin slider warps the preview as one step of the tool's history, its undo and redo
     * move between the values, and paid Done changes the photo.
     */
    @Test
    public void theFaceThinSliderWarpsTheFaceWithUndoAndRedoAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        FaceFeature face = tool(ToolType.FACE_RESIZE, layer);
        open(face, ToolType.FACE_RESIZE);
        await(() -> face.getLandmarks() != null);
        // Thin let go at +50: one step of the tool's own history, the face warped on the preview only.
        SimpleSliderView thin = editor.requireView().findViewById(R.id.faceSlider).findViewById(R.id.multiSlider);
        // Progress 100 is +50, with 50 as neutral.
        thin.setProgress(100);
        shadowOf(thin).getOnSeekBarChangeListener().onStopTrackingTouch(thin);
        ImageView preview = editor.requireView().findViewById(R.id.originalView);
        settle(() -> face.commands.size() == 1 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) > 0);
        // The stored thin value is the raw progress, 100.
        assertEquals(100, face.params.get(0).thin);
        View undoRedo = editor.requireView().findViewById(R.id.faceUndoRedoControl);
        undoRedo.findViewById(R.id.undo).performClick();
        // Undo returns thin to the neutral 50, and the preview matches the original exactly.
        settle(() -> face.params.get(0).thin == 50 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) == 0);
        undoRedo.findViewById(R.id.redo).performClick();
        settle(() -> face.params.get(0).thin == 100 && changed(((BitmapDrawable) preview.getDrawable()).getBitmap(), before) > 0);
        paidApplyChangesThePhotoInOneStepThatUndoTakesBack(before);
    }

    /**
     * The eyes size slider enlarges the preview's eyes, undo and redo move between the values,
     * paid Done changes the photo, and undo restores it.
     */
    @Test
    public void theEyesSizeSliderWarpsTheEyesWithUndoAndRedoAndApplyIsOneStepThatUndoTakesBack() throws Exception {
        Layer layer = addFacePhoto();
        Bitmap before = layer.getBitmap();
        EyesFeature eyes = tool(ToolType.EYES_RESIZE, layer);
        open(eyes, ToolType.EYES_RESIZE);
        await(() -> eyes.getParams() != null);
        SimpleSliderView size = editor.requireView().findViewById(R.id.eyesSlider).findViewById(R.id.multiSlider);
        size.setProgress(100);
        // The release records the command with size 100.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        android.widget.ImageView preview = editor.requireView().findViewById(R.id.originalView);
        await(() -> eyes.undoCommands.size() == 1 && !alike(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap(), before, EYES));
        // The command keeps the raw progress, 100, as its resize.
        assertEquals(100, eyes.commands.get(0).resize);
        // The panel's undo shows the eyes as they were, its redo the larger eyes again.
        View undoRedo = editor.requireView().findViewById(R.id.eyesUndoRedoControl);
        undoRedo.findViewById(R.id.undo).performClick();
        await(() -> eyes.redoCommands.size() == 1 && alike(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap(), before, EYES));
        undoRedo.findViewById(R.id.redo).performClick();
        await(() -> eyes.undoCommands.size() == 1 && !alike(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap(), before, EYES));
        // The eyes tool is a premium tool: this user has paid.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // Three steps: the red photo, the face, and the eyes.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3 && !alike(layers().get(0).getBitmap(), before, EYES));
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        click(R.id.undo);
        // Step 1 is the face photo; the eye region matches the original again.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1 && alike(layers().get(0).getBitmap(), before, EYES));
    }

    /** The face photo's nose, lips and eyes. */
    private static final Rect NOSE = new Rect(110, 150, 190, 230), LIPS = new Rect(110, 205, 190, 260),
            EYES = new Rect(100, 140, 200, 190);

    /** Whether the two pictures are alike in the area. */
    private static boolean alike(Bitmap a, Bitmap b, Rect area) {
        // Compares pixels exactly, stopping at the first difference. Both bitmaps must cover the
        // area.
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
            }
        }
        return true;
    }

    /** A face photo picked into the editor, as its top layer: a skin-tone oval of fine grain with dark eyes and lips on blue. */
    private Layer addFacePhoto() throws Exception {
        // A 300x400 portrait on a blue background of (40, 90, 160).
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The oval is centred at (150, 180) with half-widths of 75 across and 100 down. A pixel is
        // inside when dx² + dy² < 1.
        for (int y = 80; y < 280; y++) {
            for (int x = 75; x < 225; x++) {
                float dx = (x - 150) / 75f, dy = (y - 180) / 100f;
                // The grain alternates with pixel parity: red 224 ± 6, green 172 ± 12, blue 140 ±
                // 12.
                int grain = (x + y) % 2 == 0 ? 12 : -12;
                if (dx * dx + dy * dy < 1) bitmap.setPixel(x, y, Color.rgb(224 + grain / 2, 172 + grain, 140 + grain));
            }
        }
        // Two dark eye ovals, then a red lips oval below them.
        paint.setColor(Color.rgb(30, 30, 30));
        canvas.drawOval(110, 160, 135, 172, paint);
        canvas.drawOval(165, 160, 190, 172, paint);
        paint.setColor(Color.rgb(150, 40, 60));
        canvas.drawOval(125, 225, 175, 240, paint);
        File file = new File(context.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The layer count before the pick, so the helper works on top of any number of layers.
        int count = layers().size();
        presenter.onPhotoPicked(file.getPath());
        await(() -> layers().size() == count + 1);
        // The face becomes the top layer.
        return layers().get(0);
    }

    /** How much the cheek's neighbouring pixels differ. */
    private static int roughness(Bitmap bitmap) {
        // The sum of green differences between neighbours along y 200, from x 100 to 140. On the
        // untouched face every pair is 184 against 160, so 40 pairs × 24 = 960.
        int sum = 0;
        for (int x = 100; x < 140; x++) sum += Math.abs(Color.green(bitmap.getPixel(x, 200)) - Color.green(bitmap.getPixel(x + 1, 200)));
        return sum;
    }

    /**
     * The vignette below zero lightens the edges from the photo's centre, applies as one step, and
     * hides the centre control afterwards.
     */
    @Test
    public void theVignetteSliderBelowZeroLightensTheEdgesFromTheCentre() {
        Layer layer = layers().get(0);
        // -25 of -50..50 is 25 percent: a white vignette starting halfway between 0.75 and 0.3.
        List<GPUImageFilter> filters = slide(tool(ToolType.VIGNETTE, layer), ToolType.VIGNETTE, 1, 0, -25);
        // (0.75 + 0.3) / 2 = 0.525.
        assertEquals(0.525f, (float) ReflectionHelpers.getField(filters.get(0), "vignetteStart"), 1e-6f);
        // The centre stays in the middle of the photo.
        assertEquals(new PointF(0.5f, 0.5f), ReflectionHelpers.getField(filters.get(0), "vignetteCenter"));
        applyIsOneStepThatUndoes();
        // After apply and undo, the editor's centre control is hidden again.
        assertEquals(View.GONE, controller.get().findViewById(R.id.centerControl).getVisibility());
    }

    /**
     * Cancel on a filter-group tool shows the layer's own picture again, hides the vignette's
     * centre control, and adds no step.
     */
    @Test
    public void cancelPutsTheLayersOwnPictureBackAndHidesTheVignettesCentreControl() {
        Layer layer = layers().get(0);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        View centre = controller.get().findViewById(R.id.centerControl);
        // The canvas bitmap before the tool, for telling when the preview replaces it.
        Bitmap before = canvas.findLayer(layer.getId()).getBitmap();
        // The filter-group tools' shared Cancel, on the one of them with the editor's centre control.
        slide(tool(ToolType.VIGNETTE, layer), ToolType.VIGNETTE, 1, 0, -25);
        // The preview is on the canvas and the centre control is shown.
        settle(() -> canvas.findLayer(layer.getId()).getBitmap() != before && centre.getVisibility() == View.VISIBLE);
        // The brush eraser puts the centre control away while the mask is painted; its Apply brings it back.
        click(R.id.brushEraser);
        settle(() -> editor.requireView().findViewById(R.id.drawingControlsPanel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, centre.getVisibility());
        editor.requireView().findViewById(R.id.applyBtn).performClick();
        settle(() -> centre.getVisibility() == View.VISIBLE && canvas.findLayer(layer.getId()).getBitmap() != before);
        // The preview after the eraser, kept to show that Cancel replaced it.
        Bitmap preview = canvas.findLayer(layer.getId()).getBitmap();
        click(R.id.currentToolCloseBtn);
        settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.filterGroupToolContainer) == null);
        Bitmap shown = canvas.findLayer(layer.getId()).getBitmap();
        // The canvas now holds a bitmap other than the preview, with the same pixels as the
        // layer's own.
        assertTrue(shown != preview && shown.sameAs(layer.getBitmap()));
        assertEquals(View.GONE, centre.getVisibility());
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * The split tone balance slider stores its value in the tool's state, and Done makes one step.
     */
    @Test
    public void theSplitToneBalanceSliderSetsTheBalanceAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        SplitToneFeature splitTone = tool(ToolType.SPLIT_TONE, layer);
        open(splitTone, ToolType.SPLIT_TONE);
        await(() -> editor.requireView().findViewById(R.id.splitToneBalance) != null);
        SimpleSliderView balance = editor.requireView().findViewById(R.id.splitToneBalance).findViewById(R.id.multiSlider);
        shadowOf(balance).getOnSeekBarChangeListener().onProgressChanged(balance, 20, true);
        // The balance is the fifth param of the tool's model, and it now holds 20.
        assertEquals(20, ((FilterToolModel) splitTone.getState()).getParams().get(4).getDefault());
        applyIsOneStepThatUndoes();
    }

    /**
     * Split tone opened from the bar leaves entirely at Done, and the bar then opens the next
     * tool.
     */
    @Test
    public void splitToneFromTheBarLeavesAtApplyAndTheBarOpensTheNextTool() {
        fromTheBar(EditorTool.EDIT, SPLIT_TONE);
        settle(() -> editor.requireView().findViewById(R.id.splitToneBalance) != null);
        click(R.id.currentToolDoneBtn);
        // The panel and its Back/Apply row go, as at Cancel.
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && presenter.getCurrentFeature() == null
                && editor.requireView().findViewById(R.id.splitToneToolContainer) == null);
        // The panel's title row is hidden, not just empty.
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.currentToolGroup).getVisibility());
        // Curves opens from the same group, so the bar is usable again.
        assertEquals(CURVES, openFromTheBar(barTool(EditorTool.EDIT, CURVES)));
    }

    /**
     * A dragged curve point sets the tone curve filter, the guide button shows the curves guide,
     * and Done makes one step.
     */
    @Test
    public void aDraggedCurvePointSetsTheToneCurveAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        CurvesFeature curves = tool(ToolType.CURVES, layer);
        open(curves, ToolType.CURVES);
        await(() -> editor.requireView().findViewById(R.id.lightRgbCurves) != null);
        View view = editor.requireView().findViewById(R.id.lightRgbCurves);
        // A 200x200 layout makes touch points map simply: (100, 100) is the curve's (0.5, 0.5).
        view.layout(0, 0, 200, 200);
        // The light curve's middle point dragged up a quarter, to (0.5, 0.75).
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Dragging to y 50 gives curve y = 1 − 50/200 = 0.75, since the curve's y grows upward.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 50, 0));
        GPUImageFilter toneCurve = ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance)
                .create(curves.getFilter(layers().get(0).getBitmap()))).getFilters().get(0);
        // The second of the light curve's control points is the dragged middle one.
        assertEquals(new PointF(0.5f, 0.75f), ((PointF[]) ReflectionHelpers.getField(toneCurve, "rgbCompositeControlPoints"))[1]);
        // The guide button shows the curves guide over the editor.
        editor.requireView().findViewById(R.id.videoGuide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide dialog is found by its class's simple name, the tag it is shown under.
        VideoGuideDialog guide = (VideoGuideDialog) controller.get().getSupportFragmentManager().findFragmentByTag(VideoGuideDialog.class.getSimpleName());
        assertEquals(GuideRouteCommand.GuideType.CURVES, guide.requireArguments().getSerializable("guide_type"));
        // The dialog is dismissed, so it does not cover the panel's Done button.
        guide.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        applyIsOneStepThatUndoes();
    }

    /**
     * The colour mix hue slider moves the red band's hue in the filter, and Done makes one step.
     */
    @Test
    public void theColorMixHueSliderShiftsTheRedBandAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        ColorMixFeature colorMix = tool(ToolType.COLOR_MIX, layer);
        open(colorMix, ToolType.COLOR_MIX);
        await(() -> editor.requireView().findViewById(R.id.hueSeekbar) != null);
        // The red band is chosen first; its hue to +25 of -50..50, 75 percent of the hue filter's -0.08..0.08.
        SimpleSliderView hue = editor.requireView().findViewById(R.id.hueSeekbar);
        shadowOf(hue).getOnSeekBarChangeListener().onProgressChanged(hue, 25, true);
        GPUImageFilter hsl = ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance)
                .create(colorMix.getFilter(layers().get(0).getBitmap()))).getFilters().get(0);
        // −0.08 + 0.75 × 0.16 = 0.04.
        assertEquals(0.04f, ((float[]) ReflectionHelpers.getField(hsl, "hsl"))[0], 1e-6f);
        applyIsOneStepThatUndoes();
    }

    /**
     * A tool's panel hides the layer caption. Once it closes the caption returns, and the redo
     * count reads clearly on the dark area.
     */
    @Test
    public void theLayerCaptionGivesWayToAToolsPanelAndTheStepCountsReadOnTheDarkArea() {
        View caption = editor.requireView().findViewById(R.id.layerInfoText);
        fromTheBar(EditorTool.EDIT, COLOR_MIX);
        settle(() -> editor.requireView().findViewById(R.id.hueSeekbar) != null);
        // With the colour mix panel open, the caption is hidden.
        assertFalse(caption.isShown());
        applyIsOneStepThatUndoes();
        settle(() -> presenter.getCurrentFeature() == null);
        assertTrue(caption.isShown());
        TextView redo = editor.requireView().findViewById(R.id.redoCount);
        // After apply and undo there is one step to redo.
        assertEquals("1", redo.getText().toString());
        int background = ((android.graphics.drawable.ColorDrawable) editor.requireView().getBackground()).getColor();
        // A contrast of at least 4.5 to 1, the WCAG AA threshold for normal text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(redo.getCurrentTextColor(), background) >= 4.5);
    }

    /**
     * A tint colour is previewed through the tint filter, Done makes one step, and the palette
     * goes after undo.
     */
    @Test
    public void aTintColourTintsThePreviewAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        open(tool(ToolType.TINT, layer), ToolType.TINT);
        RecyclerView colors = editor.requireView().findViewById(R.id.recolorColorsRecycler);
        await(() -> colors.getChildCount() > 1);
        colors.getChildAt(1).performClick();
        // The second colour, #F2CE3D, scales red, green and blue by its own channels.
        settle(() -> ShadowGPUImage.lastFilter instanceof TintFilter);
        // Index 5 of the 4x4 colour matrix is the green diagonal, so green is scaled by 0xCE /
        // 255.
        assertEquals(0xCE / 255f, ((float[]) ReflectionHelpers.getField(ShadowGPUImage.lastFilter, "colorMatrix"))[5], 1e-6f);
        applyIsOneStepThatUndoes();
        // The palette is removed once the tool is closed.
        settle(() -> editor.requireView().findViewById(R.id.recolorColorsRecycler) == null);
    }

    /**
     * The tint palette from the bar leaves the canvas shown in a layers project.
     */
    @Test
    public void theTintPaletteFromTheBarLeavesThePhotoOnTheCanvas() throws Exception {
        openLayersProjectWithASecondPhoto();
        fromTheBar(EditorTool.EDIT, TINT);
        settle(() -> editor.requireView().findViewById(R.id.recolorColorsRecycler) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.recolorColorsRecycler)).getChildCount() > 2);
        settle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.photoEditorView).getVisibility());
    }

    /**
     * Done before any colour is chosen ends hair, skin and lips colour as Cancel does: no step,
     * and no dimming left.
     */
    @Test
    public void doneBeforeAColourIsChosenEndsTheHairSkinAndLipsColourToolsAsCancelDoes() throws Exception {
        addFacePhoto();
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            for (ToolType colour : Arrays.asList(HAIR, SKIN, ToolType.LIPS)) {
                fromTheBar(EditorTool.BEAUTY, colour);
                // Waits for the palette and more than two colours, so the tool has fully opened.
                settle(() -> editor.requireView().findViewById(R.id.recolorColorsRecycler) != null
                        && ((RecyclerView) editor.requireView().findViewById(R.id.recolorColorsRecycler)).getChildCount() > 2);
                click(R.id.currentToolDoneBtn);
                settle(() -> presenter.getCurrentFeature() == null && presenter.getOpenedTool() == null
                        && editor.requireView().findViewById(R.id.recolorColorsRecycler) == null);
                // The progress dimmer is gone after the tool ends.
                assertEquals(View.GONE, editor.requireView().findViewById(R.id.progressTransparentBackground).getVisibility());
                // Two steps: the red photo and the face; the tool added none.
                assertEquals(2, presenter.getHistoryStore().getCurrentState().getSteps().size());
                // Puts the top bar back for the next colour tool.
                presenter.loadTools();
            }
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
            SegmentationServer.stop();
        }
    }

    /** Taps the bar's group, then the tool in the group's list. */
    private void fromTheBar(EditorTool group, ToolType tool) {
        // Opens the group's list, then taps each item whose tool matches. If none matches, nothing
        // opens.
        editor.onToolGroupSelected(barGroup(group));
        for (ToolGroupModel item : new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))) {
            if (item.getTool() == tool) editor.onToolGroupSelected(item);
        }
    }

    /** Opens a filter-group tool, moves its slider at index to value and gives the GPU filters the tool builds. */
    private List<GPUImageFilter> slide(FilterGroupFeature<?> feature, ToolType tool, int count, int index, int value) {
        // Opens the tool, waits until it has built `count` sliders, and moves the one at `index`.
        open(feature, tool);
        LinearLayout sliders = editor.requireView().findViewById(R.id.filterGroupSlidersContainer);
        await(() -> sliders.getChildCount() == count);
        SimpleSliderView slider = sliders.getChildAt(index).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, value, true);
        // The filters the tool's description gives for the top layer's bitmap, as the factory
        // builds them.
        return ((GPUImageFilterGroup) new FilterFactory(FilterInstances.instance)
                .create(feature.getFilter(layers().get(0).getBitmap()))).getFilters();
    }

    /**
     * The text colour tool redraws the text in the tapped colour, Done stores the colour and makes
     * one step, and undo brings back the white text.
     */
    @Test
    public void theTextColourToolDrawsTheTextInTheTappedColourAndApplyIsOneStep() {
        editor.onActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putExtra("TEXT_TOOL_MODEL", new TextAssetModel("Default", ToolType.TEXT, "Hello", null, Color.WHITE)));
        await(() -> layers().size() == 2);
        Layer text = layers().get(0);
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        open(tool(ToolType.TEXT_COLOR, text), ToolType.TEXT_COLOR);
        RecyclerView colors = editor.requireView().findViewById(R.id.recolorColorsRecycler);
        await(() -> colors.getChildCount() > 5);
        // `colorText5` is the palette's sixth colour, at index 5.
        int red = context.getColor(R.color.colorText5);
        colors.getChildAt(5).performClick();
        await(() -> holds(canvas.findLayer(text.getId()).getBitmap(), red));
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3 && holds(layers().get(0).getBitmap(), red));
        // The stored text model's JSON carries the new colour as an int.
        assertTrue(layers().get(0).getParamsMap().get("layer_text").get(EditorPresenter.TEXT_MODEL).contains("\"color\":" + red));
        click(R.id.undo);
        // Step 1 is the text layer just added.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1 && layers().size() == 2
                && holds(layers().get(0).getBitmap(), Color.WHITE));
        assertFalse(holds(layers().get(0).getBitmap(), red));
    }

    /**
     * A photo picked for the open border stays in the border's panel and frames the photo on Done,
     * rather than becoming a new layer.
     */
    @Test
    public void aPhotoPickedInThePickerForTheOpenBorderStaysInItsPanelAndFramesThePhotoOnApply() throws Exception {
        // Written before the border opens, so the file is ready for the picker.
        String blue = photo(Color.BLUE, "blue.png");
        editor.onToolGroupSelected(barGroup(EditorTool.BORDER));
        settle(() -> editor.requireView().findViewById(R.id.borderBtnGallery) != null);
        BorderView panel = editor.requireView().findViewById(R.id.borderView);
        // The border's gallery button opens the picker; the photo tapped there comes back to the open border, not to a new layer.
        editor.requireView().findViewById(R.id.borderBtnGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(blue);
        // The picked photo turned the border's type to photo.
        settle(() -> panel.getBorderType() == BorderView.BorderType.PHOTO);
        // The same panel is still on screen: it was not rebuilt by the picker's round trip.
        assertSame(panel, editor.requireView().findViewById(R.id.borderView));
        SimpleSliderView size = editor.requireView().findViewById(R.id.sliderBorderSize).findViewById(R.id.multiSlider);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 40, true);
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && layers().size() == 1);
        // The frame shows the blue photo at (5, 150), while the centre keeps the red photo.
        assertEquals(Color.BLUE, layers().get(0).getBitmap().getPixel(5, 150));
        assertEquals(Color.RED, layers().get(0).getBitmap().getPixel(200, 150));
    }

    /**
     * The border's textures list and photo buttons show whole in the panel, above its tab row.
     */
    @Test
    public void theBordersTexturesAndPhotoButtonsShowWholeInThePanelAboveItsTabRow() {
        editor.onToolGroupSelected(barGroup(EditorTool.BORDER));
        settle(() -> editor.requireView().findViewById(R.id.borderButtonsContainer) != null
                && editor.requireView().findViewById(R.id.currentToolGroup).getVisibility() == View.VISIBLE);
        click(R.id.borderButtonTexture);
        settle();
        assertShownAboveTheTabs(R.id.borderRecyclerToolTextures);
        click(R.id.borderButtonPhoto);
        settle();
        assertShownAboveTheTabs(R.id.borderBtnGallery);
        assertShownAboveTheTabs(R.id.borderBtnPhoto);
        assertShownAboveTheTabs(R.id.borderBtnGalleryPhotoBlur);
    }

    /** The border's view is shown whole, on screen, within the panel and over the tab row. */
    private void assertShownAboveTheTabs(int id) {
        // Scratch rectangles for the view's, panel's and tab row's visible areas on screen.
        Rect shown = new Rect();
        Rect panel = new Rect();
        Rect tabs = new Rect();
        View view = editor.requireView().findViewById(id);
        // `getGlobalVisibleRect` returns false when no part of the view is visible.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        // A visible height equal to the view's height means it is not clipped top or bottom.
        assertEquals(view.getHeight(), shown.height());
        editor.requireView().findViewById(R.id.borderContainer).getGlobalVisibleRect(panel);
        editor.requireView().findViewById(R.id.borderButtonsContainer).getGlobalVisibleRect(tabs);
        assertTrue(shown + " in " + panel, panel.contains(shown));
        // The view ends at or above the tab row's top.
        assertTrue(shown + " over " + tabs, shown.bottom <= tabs.top);
    }

    /**
     * The collage puts the photo in the first of two cells, a 16:9 ratio widens it, and Done makes
     * a wide layer in one step that undo takes back.
     */
    @Test
    public void theCollageSetsThePhotoInItsFirstCellAtTheChosenRatioAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        open(tool(ToolType.COLLAGE, layer), ToolType.COLLAGE);
        settle(() -> editor.requireView().findViewById(R.id.collageAspectRatioRecyclerView) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.collageAspectRatioRecyclerView)).getChildCount() > 3);
        CollageLayout cells = editor.requireView().findViewById(R.id.collageLayout);
        assertEquals(2, cells.getCollageImages().size());
        // The second cell starts with no picture.
        assertSame(null, cells.getCollageImages().get(1).getBitmap());
        // 16:9, the fourth ratio: the frame turns wide.
        ((RecyclerView) editor.requireView().findViewById(R.id.collageAspectRatioRecyclerView)).getChildAt(3).performClick();
        // 16:9 is about 1.78, above 1.7.
        settle(() -> cells.getWidth() > 1.7f * cells.getHeight());
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && !layers().isEmpty()
                && layers().get(0).getBitmap().getWidth() > 1.7f * layers().get(0).getBitmap().getHeight());
        // The collage hid the canvas (reset) before its result; the result's layers show it again.
        assertTrue(controller.get().findViewById(R.id.photoEditorView).isShown());
        Bitmap result = layers().get(0).getBitmap();
        // The photo fills the left cell; the right one, left empty, shows the white border colour.
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 4, result.getHeight() / 2));
        // The right cell, with no picture, shows the white border colour.
        assertEquals(Color.WHITE, result.getPixel(result.getWidth() * 3 / 4, result.getHeight() / 2));
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty() && layers().get(0).getBitmap().getWidth() == 400);
    }

    /**
     * A sticker dragged on the photo lands at the size and place the editor showed. Cancel leaves
     * the photo unchanged, and Done draws the sticker in as one step.
     */
    @Test
    public void aStickerDraggedOnThePhotoIsDrawnIntoItInOneStepAndCancelLeavesThePhoto() throws Exception {
        Layer layer = layers().get(0);
        // The asset's url, used both as its id and its path in the model.
        String url = "file:///android_asset/stickers/shapes/square.png";
        // The same square image, decoded for its size and colour.
        Bitmap square = BitmapFactory.decodeStream(context.getAssets().open("stickers/shapes/square.png"));
        Bitmap applied = dragIntoThePhoto(() -> {
            // The editor shows the picked sticker in its sticker editor.
            presenter.setSelectedAsset(new StickerAssetModel(url, ToolType.STICKER, url));
            editor.showStickerEditor(square);
            return tool(ToolType.STICKER, layer);
        }, ToolType.STICKER, square.getPixel(32, 32));
        // The square (pixels 8 to 56 of the sticker) lands in the photo at the size and place the editor showed it.
        app.blend.Sticker shown = ((StickerLayout) editor.requireView().findViewById(R.id.stickerView)).getCurrentSticker();
        Rect bounds = shown.getBounds();
        // Pixels of the applied photo per pixel of the shown sticker bounds, the larger of the two
        // axes.
        float ratio = Math.max(applied.getWidth() / (float) bounds.width(), applied.getHeight() / (float) bounds.height());
        // The square's edges within the sticker image, 8 to 56, mapped through the sticker's
        // matrix into the layout's coordinates.
        float[] box = {8, 8, 56, 56};
        shown.getMatrix().mapPoints(box);
        // Starts with an inverted box, so the first matching pixel sets all four edges.
        int[] drawn = {applied.getWidth(), applied.getHeight(), 0, 0};
        for (int y = 0; y < applied.getHeight(); y++) {
            for (int x = 0; x < applied.getWidth(); x++) {
                if (applied.getPixel(x, y) != square.getPixel(32, 32)) continue;
                drawn = new int[] {Math.min(drawn[0], x), Math.min(drawn[1], y), Math.max(drawn[2], x + 1), Math.max(drawn[3], y + 1)};
            }
        }
        for (int i = 0; i < 4; i++) {
            // Each edge, measured from the bounds' origin and scaled by the ratio, matches the
            // drawn square within 2 pixels. Even indices are x edges, taken from `left`.
            assertEquals((box[i] - (i % 2 == 0 ? bounds.left : bounds.top)) * ratio, drawn[i], 2f);
        }
    }

    /**
     * Done with the sticker not yet placed ends the sticker tool with no step and hides its
     * overlay.
     */
    @Test
    public void doneWithTheStickerNotYetPlacedEndsTheStickerToolWithoutAStep() throws Exception {
        Layer layer = layers().get(0);
        AppConfigHolder component = AppConfigHolder.getInstance();
        editor.showStickerEditor(BitmapFactory.decodeStream(context.getAssets().open("stickers/shapes/square.png")));
        // A sticker feature built by hand with the app's dependencies, not through `buildTool`, so
        // the shown sticker is never placed.
        open(new StickerFeature(context, editor, layer, editorLayer(layer), originalFetch(layer),
                new RetoucherFactory(context, component.getBeautyProcessor()), new ResourceProvider(context), component.getEditorRouter(),
                component.getSubscriptionsManager(), component.getDispatchersProvider(), component.getPhotoEngine(), component.getStickersManager()), ToolType.STICKER);
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getCurrentFeature() == null);
        // The sticker overlay is hidden.
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.stickerView).getVisibility());
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * A text dragged on the photo is drawn onto its background in one step. Cancel leaves the
     * photo unchanged.
     */
    @Test
    public void aTextDraggedOnThePhotoIsDrawnOnItsBackgroundInOneStepAndCancelLeavesThePhoto() throws Exception {
        Layer layer = layers().get(0);
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            dragIntoThePhoto(() -> {
                // The editor shows the text over the photo; the server finds the plain photo all background.
                editor.addTextSticker(new TextAssetModel("Default", ToolType.TEXT, "Hello", null, Color.WHITE));
                return tool(ToolType.TEXT, layer);
            }, ToolType.TEXT, Color.WHITE);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * Opens the tool on what the editor shows over the photo, drags it and cancels (the photo stays as
     * it was), then again and applies: one step that draws it in, in colour, and undo takes back.
     */
    private Bitmap dragIntoThePhoto(java.util.function.Supplier<app.editor.feature.base.FeatureBase> tool, ToolType type, int color) {
        StickerLayout overlay = editor.requireView().findViewById(R.id.stickerView);
        // The first pass cancels, and the second applies.
        for (boolean cancel : new boolean[] {true, false}) {
            // A new tool is built each pass, because the first one closed.
            open(tool.get(), type);
            float x = overlay.getCurrentSticker().getCenterX(), y = overlay.getCurrentSticker().getCenterY();
            overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // Dragged 20 pixels right and 10 down.
            overlay.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 20, y + 10, 0));
            overlay.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 20, y + 10, 0));
            click(cancel ? R.id.currentToolCloseBtn : R.id.currentToolDoneBtn);
            // Done or Cancel each hide the overlay; the settles let the result finish.
            settle(() -> overlay.getVisibility() == View.GONE);
            settle();
            if (cancel) {
                assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
                // After Cancel, no pixel of the photo has the colour, so nothing was drawn.
                assertFalse(holds(layers().get(0).getBitmap(), color));
            }
        }
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && !layers().isEmpty() && holds(layers().get(0).getBitmap(), color));
        // A copy, taken before undo replaces the layer.
        Bitmap applied = layers().get(0).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0 && !layers().isEmpty() && !holds(layers().get(0).getBitmap(), color));
        return applied;
    }

    private static boolean holds(Bitmap bitmap, int color) {
        // A full scan that returns on the first pixel of exactly that colour.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    /**
     * The face tool's slider to its end warps the region on the preview (a step of the tool's own
     * history: recorded); Apply (a premium tool: this user has paid) warps the photo as one step, and
     * the editor's undo takes it back.
     */
    private void slideAndPaidApplyIsOneStepThatUndoTakesBack(Bitmap before, int sliderId, Rect region, BooleanSupplier recorded) {
        SimpleSliderView slider = editor.requireView().findViewById(sliderId).findViewById(R.id.multiSlider);
        // `setProgress`, `onProgressChanged` and `onStopTrackingTouch` together act as a drag to
        // 100 and a release.
        slider.setProgress(100);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 100, true);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        android.widget.ImageView preview = editor.requireView().findViewById(R.id.originalView);
        // The tool's own history has recorded the change, and the preview differs from the
        // original in the region.
        await(() -> recorded.getAsBoolean() && !alike(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap(), before, region));
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // Three steps: the red photo, the face, and the tool.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3 && !alike(layers().get(0).getBitmap(), before, region));
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        click(R.id.undo);
        // Step 1 is the face photo; the region matches the original again.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1 && alike(layers().get(0).getBitmap(), before, region));
    }

    /** A paid tool's Apply (this user has paid) changes the face photo as one step, and the editor's undo takes it back. */
    private void paidApplyChangesThePhotoInOneStepThatUndoTakesBack(Bitmap before) {
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        try {
            click(R.id.currentToolDoneBtn);
            // Three steps: the red photo, the face, and the tool.
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 3);
        } finally {
            Purchases.Companion.getSharedInstance().getActiveEntitlements().clear();
        }
        await(() -> changed(layers().get(0).getBitmap(), before) > 0);
        click(R.id.undo);
        // Undo back to the face photo, with no pixel differing from the original.
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 1 && changed(layers().get(0).getBitmap(), before) == 0);
    }

    /** Apply commits the tool's result as one step, and the editor's undo takes it back. */
    private void applyIsOneStepThatUndoes() {
        // Assumes a single opening step: Done makes it two, and undo returns to step 0.
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0);
    }

    /** Opens the tool as the editor's feature builder does for it. */
    private void open(app.editor.feature.base.FeatureBase feature, ToolType tool) {
        // The opened tool, then the current feature, then `open`. The idle runs what `open`
        // posted.
        presenter.setOpenedTool(tool);
        presenter.setCurrentFeature(feature);
        feature.open(() -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tool as the tool bar opens it on the layer tapped in the list: ToolFactory builds it. */
    private <T extends app.editor.feature.base.FeatureBase> T tool(ToolType type, Layer layer) {
        ((LayerManager) presenter.getLayerManager()).setSelectedLayerId(layer.getId());
        // The selected layer is set first, so the tool is built for this layer.
        return tool(type);
    }

    /**
     * An unchecked cast: asking for the wrong type fails with a `ClassCastException` at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends app.editor.feature.base.FeatureBase> T tool(ToolType type) {
        return (T) presenter.buildTool(type);
    }

    /** The fetch of the layer's full-size picture that a tool is built with. */
    private ImageFetchOperation originalFetch(Layer layer) {
        // The fetch reads the layer's original picture from its path, through the presenter's file
        // manager.
        return new ImageFetchOperation(editorLayer(layer).getOriginalPath(), presenter.getFileManager());
    }

    /**
     * Finds the layer by id among the current step's layers; fails naming the id when it is
     * absent.
     */
    private EditorLayer editorLayer(Layer layer) {
        for (EditorLayer editorLayer : presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getLayers()) {
            if (editorLayer.getId().equals(layer.getId())) return editorLayer;
        }
        throw new AssertionError(layer.getId());
    }

    /** A photo tapped in the picker on screen. */
    private void pick(String path) {
        // Calls the picker's private `onPhotoPicked` by reflection with an `AlbumCover` of the
        // path, then idles so the result is handed on.
        ReflectionHelpers.callInstanceMethod(MainActivityTest.screen(controller.get()), "onPhotoPicked",
                ReflectionHelpers.ClassParameter.from(AlbumCover.class, new AlbumCover(path)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor opened on the red photo as a layers project, with the blue photo added on top; its layer list. */
    private LayersView openLayersProjectWithASecondPhoto() throws Exception {
        // The project type is stored as the enum's ordinal, read when the next project opens.
        App.appDependencies.getPreferencesManager().saveInt("project_type_key", Project.Type.LAYERS.ordinal());
        // The red photo is routed through the command bus, which opens a new editor.
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(photo(Color.RED, "photo.png"), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        await(() -> layers().size() == 1);
        // The blue photo goes on top of the red.
        presenter.onPhotoPicked(photo(Color.BLUE, "second.png"));
        LayersView list = editor.requireView().findViewById(R.id.layersView);
        // Both rows are shown in the layer list, which the caller then taps.
        await(() -> list.getChildCount() == 2);
        return list;
    }

    /**
     * The border frames the photo in the tapped colour, the slider shows its value, Done makes one
     * step, and undo restores the red edge.
     */
    @Test
    public void theBorderFramesThePhotoInTheTappedColourAndApplyIsOneStep() {
        Layer layer = layers().get(0);
        open(tool(ToolType.BORDER, layer), ToolType.BORDER);
        await(() -> editor.requireView().findViewById(R.id.borderRecyclerToolColors) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.borderRecyclerToolColors)).getChildCount() > 2);
        RecyclerView colors = editor.requireView().findViewById(R.id.borderRecyclerToolColors);
        // The second colour is black; the size slider at 40 of 100 leaves the photo 80% of the frame.
        colors.getChildAt(1).performClick();
        View sizeRow = editor.requireView().findViewById(R.id.sliderBorderSize);
        SimpleSliderView size = sizeRow.findViewById(R.id.multiSlider);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 40, true);
        // The slider's label shows "+40".
        assertEquals("+40", ((TextView) sizeRow.findViewById(R.id.multiSliderToolValue)).getText().toString());
        click(R.id.currentToolDoneBtn);
        await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2
                && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(5, 150) == Color.BLACK);
        // The centre keeps the photo.
        assertEquals(Color.RED, layers().get(0).getBitmap().getPixel(200, 150));
        click(R.id.undo);
        await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0
                && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(5, 150) == Color.RED);
    }

    /**
     * The cut-out tool keeps the person the server finds, Done renders the cut as one step, and
     * undo takes it back.
     */
    @Test
    public void theCutOutToolCutsAwayTheBackgroundTheServerFindsInOneStep() throws Exception {
        Layer layer = openPhotoWithAFigure();
        // Cutting out is a subscriber's tool.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            CutBackFeature cutOut = tool(ToolType.CUT_BACK, layer);
            open(cutOut, ToolType.CUT_BACK);
            // The progress view going to `GONE` means the mask has arrived.
            await(() -> editor.requireView().findViewById(R.id.cutBackProgress) != null
                    && editor.requireView().findViewById(R.id.cutBackProgress).getVisibility() == View.GONE);
            // The photo is kept where the mask of the person is: the figure, not the red around it.
            Bitmap mask = cutOut.getMaskSource();
            // The mask is opaque on the figure at (200, 150) and clear on the red at (20, 20).
            assertEquals(255, Color.alpha(mask.getPixel(200, 150)));
            assertEquals(0, Color.alpha(mask.getPixel(20, 20)));
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
            // The apply rendered through the cut-by-mask filter.
            assertTrue(ShadowGPUImage.lastFilter instanceof CutBackgroundByMaskFilter);
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * The cut-out from the layers bar shows Cancel and Done. An unpaid Done opens the paywall;
     * closing it returns to a rebuilt, working panel.
     */
    @Test
    public void theCutOutFromTheLayersBarHasDoneAndCancelAndAnUnpaidApplyOpensThePaywall() throws Exception {
        openCutOutFromTheLayersBar();
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.currentToolCloseBtn).getVisibility());
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.currentToolDoneBtn).getVisibility());
        click(R.id.currentToolDoneBtn);
        // No entitlement, so Done shows the paywall.
        settle(() -> MainActivityTest.screen(controller.get()) instanceof app.subscriptions.SubscriptionsFragment);
        // Only the opening photo's step remains.
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        // Closing the paywall comes back to the cut-out, its panel made anew with the cut found.
        MainActivityTest.screen(controller.get()).requireView().findViewById(R.id.closeSubscription).performClick();
        settle(() -> MainActivityTest.screen(controller.get()) instanceof EditorFragment);
        // The editor on screen after the paywall, taken again for later lookups.
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        settle(() -> editor.requireView().findViewById(R.id.cutBackProgress) != null
                && editor.requireView().findViewById(R.id.cutBackProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.currentToolDoneBtn).getVisibility());
        // The tool bar slides away from under the panel's Back/Apply row again; Back leaves no panel
        // behind, and the bar's cut-out opens anew.
        View bar = editor.requireView().findViewById(R.id.recyclerToolGroups);
        // The bar has slid down by its full height, out from under the panel's Back/Apply row.
        settle(() -> bar.getTranslationY() == bar.getHeight());
        click(R.id.currentToolCloseBtn);
        // The bar's translation is 0 again once the tool has closed.
        settle(() -> presenter.getCurrentFeature() == null && bar.getTranslationY() == 0);
        assertNull(editor.requireView().findViewById(R.id.cutBackToolContainer));
        assertEquals(CUT_BACK, openFromTheBar(barGroup(EditorTool.CUT_BACK)));
    }

    /**
     * A texture tapped in the cut-out shows behind the person, and Done blends the photo over it
     * by the mask in one step.
     */
    @Test
    public void aTextureTappedInTheCutOutShowsBehindThePersonAndApplyBlendsItThereInOneStep() throws Exception {
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            CutBackFeature cutOut = openCutOutFromTheLayersBar();
            RecyclerView textures = editor.requireView().findViewById(R.id.cutBackTextures);
            settle(() -> textures.getChildCount() > 0);
            textures.getChildAt(0).performClick();
            // The panel shows the photo with the texture behind the person the server finds.
            settle(() -> ShadowGPUImage.lastFilter instanceof BlendImageByMaskFilter);
            // The preview's mask is clear on the red and opaque on the figure.
            Bitmap mask = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "mask").get();
            assertEquals(0, Color.alpha(mask.getPixel(20, 20)));
            assertEquals(255, Color.alpha(mask.getPixel(200, 150)));
            // Cleared, so the wait after Done sees only the apply's filter.
            ShadowGPUImage.lastFilter = null;
            click(R.id.currentToolDoneBtn);
            settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
            // Apply blends the photo over the texture, placed at the photo's size, by the mask.
            Bitmap placed = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "texture").get();
            assertEquals(400, placed.getWidth());
            // The corner of the texture shows at (20, 20) of the placed one.
            assertEquals(cutOut.texture.getPixel(0, 0), placed.getPixel(20, 20));
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0);
        } finally {
            SegmentationServer.stop();
        }
    }

    /** The figure photo in a layers project; its bar's cut-out tapped, the panel up with the server's mask. */
    private CutBackFeature openCutOutFromTheLayersBar() throws Exception {
        // The project type is set to layers before the photo opens.
        App.appDependencies.getPreferencesManager().saveInt("project_type_key", Project.Type.LAYERS.ordinal());
        openPhotoWithAFigure();
        RecyclerView bar = editor.requireView().findViewById(R.id.recyclerToolGroups);
        settle(() -> barGroup(EditorTool.CUT_BACK) != null);
        // The cut-out group's position in the bar.
        int position = ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList").indexOf(barGroup(EditorTool.CUT_BACK));
        bar.scrollToPosition(position);
        // The bar is scrolled to that position and awaited until the entry has a view holder.
        settle(() -> bar.findViewHolderForAdapterPosition(position) != null);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(() -> editor.requireView().findViewById(R.id.cutBackProgress) != null
                && editor.requireView().findViewById(R.id.cutBackProgress).getVisibility() == View.GONE);
        // The feature the bar opened.
        return (CutBackFeature) presenter.getCurrentFeature();
    }

    /**
     * With the segmentation server unreachable, the cut-out keeps the whole photo.
     */
    @Test
    public void theCutOutToolWithTheSegmentationServerUnreachableKeepsTheWholePhoto() throws Exception {
        Layer layer = openPhotoWithAFigure();
        CutBackFeature cutOut = tool(ToolType.CUT_BACK, layer);
        open(cutOut, ToolType.CUT_BACK);
        await(() -> editor.requireView().findViewById(R.id.cutBackProgress) != null
                && editor.requireView().findViewById(R.id.cutBackProgress).getVisibility() == View.GONE);
        // No mask came back: the empty one that stands in keeps the background too.
        assertEquals(255, Color.alpha(cutOut.getMaskSource().getPixel(20, 20)));
        assertEquals(255, Color.alpha(cutOut.getMaskSource().getPixel(200, 150)));
    }

    @Test
    public void theChangeBackgroundToolPutsATextureBehindThePersonTheServerFindsInOneStep() throws Exception {
        Layer layer = openPhotoWithAFigure();
        // Changing the background is a subscriber's tool.
        Purchases.Companion.getSharedInstance().getActiveEntitlements().add("belmevio_subscription_editor");
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            ChangeBackFeature changeBack = tool(ToolType.CHANGE_BACK, layer);
            open(changeBack, ToolType.CHANGE_BACK);
            // The tool is ready once it has its alpha mask and its layout is shown.
            settle(() -> changeBack.alphaMask != null
                    && editor.requireView().findViewById(R.id.changeBackLayout).getVisibility() == View.VISIBLE);
            // The brush takes the mask to refine; the panel makes way for it and comes back with the brush's mask.
            click(R.id.brushEraser);
            settle(() -> editor.requireView().findViewById(R.id.drawingControlsPanel).getVisibility() == View.VISIBLE);
            // The panel is hidden while the brush paints the mask.
            assertEquals(View.GONE, editor.requireView().findViewById(R.id.changeBackToolContainer).getVisibility());
            editor.requireView().findViewById(R.id.applyBtn).performClick();
            settle(() -> editor.requireView().findViewById(R.id.changeBackToolContainer).getVisibility() == View.VISIBLE);
            // The texture button lists the background packs; the first image of the first pack is tapped.
            click(R.id.changeBackTextureBtn);
            settle(() -> ((RecyclerView) editor.requireView().findViewById(R.id.recyclerAssets)).getChildCount() > 0);
            ((RecyclerView) editor.requireView().findViewById(R.id.recyclerAssets)).getChildAt(0).performClick();
            // The texture is loaded, and the blend modes list has more than one entry.
            settle(() -> changeBack.currentBackBitmap != null
                    && ((RecyclerView) editor.requireView().findViewById(R.id.blendModesRecycler)).getChildCount() > 1);
            // The second blend mode, Add.
            ((RecyclerView) editor.requireView().findViewById(R.id.blendModesRecycler)).getChildAt(1).performClick();
            click(R.id.currentToolDoneBtn);
            settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
            // The photo is blended over the texture, placed at the photo's size, by the mask of the person.
            assertTrue(ShadowGPUImage.lastFilter instanceof BlendImageByMaskFilter);
            // The apply used the second blend mode, add.
            assertEquals(BlendMode2.ADD, ReflectionHelpers.getField(ShadowGPUImage.lastFilter, "blendMode"));
            Bitmap texture = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "texture").get();
            Bitmap mask = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "mask").get();
            // The texture is placed at the photo's 400 width.
            assertEquals(400, texture.getWidth());
            assertEquals(changeBack.currentBackBitmap.getPixel(0, 0), texture.getPixel(20, 20));
            assertEquals(255, Color.alpha(mask.getPixel(200, 150)));
            // The mask keeps the figure at (200, 150) and drops the red at (20, 20).
            assertEquals(0, Color.alpha(mask.getPixel(20, 20)));
            click(R.id.undo);
            settle(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * With the server unreachable, change background finds no person, and Cancel leaves the photo
     * unchanged.
     */
    @Test
    public void theChangeBackgroundToolWithTheServerUnreachableFindsNoPersonAndCancelLeavesThePhoto() throws Exception {
        Layer layer = openPhotoWithAFigure();
        ChangeBackFeature changeBack = tool(ToolType.CHANGE_BACK, layer);
        open(changeBack, ToolType.CHANGE_BACK);
        settle(() -> changeBack.alphaMask != null);
        // No mask came back: the opaque background mask that stands in leaves no person to keep.
        assertEquals(0, Color.alpha(changeBack.alphaMask.getPixel(20, 20)));
        assertEquals(0, Color.alpha(changeBack.alphaMask.getPixel(200, 150)));
        // Cancel and Done show once a background is chosen.
        click(R.id.changeBackTextureBtn);
        settle(() -> ((RecyclerView) editor.requireView().findViewById(R.id.recyclerAssets)).getChildCount() > 0);
        ((RecyclerView) editor.requireView().findViewById(R.id.recyclerAssets)).getChildAt(0).performClick();
        // Cancel and Done show only once a background is chosen.
        settle(() -> editor.requireView().findViewById(R.id.currentToolCloseBtn).getVisibility() == View.VISIBLE);
        click(R.id.currentToolCloseBtn);
        settle(() -> editor.requireView().findViewById(R.id.changeBackToolContainer) == null);
        // Cancel added no step, and the red corner is unchanged.
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        assertEquals(Color.RED, layers().get(0).getBitmap().getPixel(20, 20));
    }

    /**
     * Double exposure previews the person's mask, leaves the photo on Cancel, and on Done blends
     * the tapped picture over the photo by the mask in one step.
     */
    @Test
    public void doubleExposureBlendsTheTextureOverThePhotoByThePersonsMaskInOneStep() throws Exception {
        Layer layer = openPhotoWithAFigure();
        SegmentationServer.start(context.getString(R.string.segmentation_api_base_url));
        try {
            // The first tool is cancelled, and a second one is built and applied.
            DoubleExposureFeature cancelled = tool(ToolType.DOUBLE_EXPOSURE, layer);
            open(cancelled, ToolType.DOUBLE_EXPOSURE);
            settle(() -> cancelled.getPreviewBitmap() != null);
            // The mask keeps the figure, not the red around it.
            assertEquals(255, Color.alpha(cancelled.getPreviewBitmap().getPixel(200, 150)));
            assertEquals(0, Color.alpha(cancelled.getPreviewBitmap().getPixel(20, 20)));
            click(R.id.currentToolCloseBtn);
            settle();
            assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
            // After Cancel, the figure is still white in the layer.
            assertEquals(Color.WHITE, layers().get(0).getBitmap().getPixel(200, 150));

            DoubleExposureFeature applied = tool(ToolType.DOUBLE_EXPOSURE, layer);
            open(applied, ToolType.DOUBLE_EXPOSURE);
            settle(() -> applied.getPreviewBitmap() != null);
            // The texture button lists the packs' pictures; a tapped one becomes the sticker over the photo.
            View panel = editor.requireView().findViewById(R.id.doubleExposureToolContainer);
            panel.findViewById(R.id.changeBackTextureBtn).performClick();
            RecyclerView pictures = panel.findViewById(R.id.recyclerAssets);
            settle(() -> pictures.getChildCount() > 0);
            pictures.getChildAt(0).performClick();
            // The tapped pack picture is loaded as the exposure bitmap.
            settle(() -> applied.exposureBitmap != null);
            ChangeBackLayout preview = panel.findViewById(R.id.doubleExposureLayout);
            // The preview's sticker is that same bitmap.
            settle(() -> preview.getCurrentSticker() != null && preview.getCurrentSticker().getBitmap() == applied.exposureBitmap);
            // The picture's corner colour, compared later with the texture used in the apply.
            int picture = applied.exposureBitmap.getPixel(0, 0);
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
            // Apply fetches the pack's picture anew, covering the photo, and blends it by the person's mask.
            assertTrue(ShadowGPUImage.lastFilter instanceof BlendExposureByMaskFilter);
            Bitmap texture = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "texture").get();
            Bitmap mask = ReflectionHelpers.<java.lang.ref.WeakReference<Bitmap>>getField(ShadowGPUImage.lastFilter, "mask").get();
            // The apply's texture shows the same corner colour at (20, 20).
            assertEquals(picture, texture.getPixel(20, 20));
            assertEquals(255, Color.alpha(mask.getPixel(200, 150)));
            assertEquals(0, Color.alpha(mask.getPixel(20, 20)));
            click(R.id.undo);
            await(() -> presenter.getHistoryStore().getCurrentState().getCurrentStep() == 0
                    && !layers().isEmpty() && layers().get(0).getBitmap().getPixel(200, 150) == Color.WHITE);
        } finally {
            SegmentationServer.stop();
        }
    }

    /**
     * With the server unreachable, double exposure takes the whole photo as the person.
     */
    @Test
    public void doubleExposureWithTheSegmentationServerUnreachableTakesTheWholePhotoForThePerson() throws Exception {
        Layer layer = openPhotoWithAFigure();
        DoubleExposureFeature tool = tool(ToolType.DOUBLE_EXPOSURE, layer);
        open(tool, ToolType.DOUBLE_EXPOSURE);
        settle(() -> tool.getPreviewBitmap() != null);
        // No mask came back: the empty one that stands in keeps the background too.
        assertEquals(255, Color.alpha(tool.getPreviewBitmap().getPixel(20, 20)));
        assertEquals(255, Color.alpha(tool.getPreviewBitmap().getPixel(200, 150)));
    }

    /**
     * Double exposure from the strip hides Done until its preview is ready, then Done applies it.
     */
    @Test
    public void doubleExposureFromTheStripShowsDoneOnceItsPreviewIsReady() throws Exception {
        // The segmentation server holds its answer: the panel shows before the preview is ready.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = server(URI.create(context.getString(R.string.segmentation_api_base_url)), exchange -> {
            try {
                // The handler thread blocks here until the test releases the latch, then answers
                // 500.
                answer.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            tapInTheStrip(app.editor.model.EditorFeatures.DOUBLE_EXPOSURE);
            pickTheFirstPhoto();
            settle(() -> editor.requireView().findViewById(R.id.doubleExposureToolContainer) != null
                    && editor.requireView().findViewById(R.id.doubleExposureToolContainer).getAlpha() == 1);
            // Done is not shown while the preview waits on the server.
            assertFalse(editor.requireView().findViewById(R.id.currentToolDoneBtn).isShown());
            answer.countDown();
            settle(() -> editor.requireView().findViewById(R.id.currentToolDoneBtn).isShown());
            click(R.id.currentToolDoneBtn);
            await(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        } finally {
            // Released again in `finally`, so a failed test does not leave the server thread
            // blocked before `stop`.
            answer.countDown();
            server.stop(0);
        }
    }

    /** The editor opened on a red photo with a white figure in its middle, which the segmentation stand-in reads as a person. */
    private Layer openPhotoWithAFigure() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint figure = new Paint();
        figure.setColor(Color.WHITE);
        // A white figure from x 150 to 250 and y 60 to 260; (200, 150) lies inside it.
        new Canvas(picture).drawRect(150, 60, 250, 260, figure);
        File file = new File(context.getCacheDir(), "figure.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        editor = (EditorFragment) MainActivityTest.screen(controller.get());
        presenter = editor.editorPresenter;
        // Waits until the loaded layer shows the figure's white at (200, 150).
        await(() -> layers().size() == 1 && layers().get(0).getBitmap().getPixel(200, 150) == Color.WHITE);
        return layers().get(0);
    }

    /**
     * The FX tool's sepia slider sets the filter's intensity, and Done makes one step and clears
     * the opened tool.
     */
    @Test
    public void theFxToolAppliesTheChosenEffectAsOneStep() {
        // FX is built without selecting a layer.
        FxFeature fx = tool(ToolType.FX);
        presenter.setCurrentFeature(fx);
        fx.open(() -> Unit.INSTANCE);
        settle();
        await(() -> editor.requireView().findViewById(R.id.fxRecyclerEffects) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.fxRecyclerEffects)).getChildCount() > 0);
        effect(ToolType.SEPIA).performClick();
        settle();
        await(() -> editor.requireView().findViewById(R.id.seekBarsContainer) != null);
        View slider = ((android.view.ViewGroup) editor.requireView().findViewById(R.id.seekBarsContainer)).getChildAt(0).findViewById(R.id.multiSlider);
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf((android.widget.SeekBar) slider).getOnSeekBarChangeListener();
        ((android.widget.SeekBar) slider).setProgress(80);
        drag.onProgressChanged((android.widget.SeekBar) slider, 80, true);
        drag.onStopTrackingTouch((android.widget.SeekBar) slider);
        settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageFilterGroup);
        GPUImageFilter sepia = ((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(0);
        // 1.6 is 80 / 100 × 2.
        assertEquals(1.6f, (float) ReflectionHelpers.getField(sepia, "intensity"), 0.01f);
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
        assertNull(presenter.getOpenedTool());
    }

    /**
     * The prism effect's brush eraser hides its centre control while the mask is painted, and
     * Apply brings it back.
     */
    @Test
    public void prismsBrushEraserPutsItsCentreControlAwayWhileTheMaskIsPainted() {
        FxFeature fx = tool(ToolType.FX);
        presenter.setCurrentFeature(fx);
        fx.open(() -> Unit.INSTANCE);
        settle(() -> editor.requireView().findViewById(R.id.fxRecyclerEffects) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.fxRecyclerEffects)).getChildCount() > 0);
        effect(ToolType.PRISM).performClick();
        View centre = controller.get().findViewById(R.id.centerControl);
        settle(() -> centre.getVisibility() == View.VISIBLE && editor.requireView().findViewById(R.id.brushEraser) != null);
        click(R.id.brushEraser);
        settle(() -> editor.requireView().findViewById(R.id.drawingControlsPanel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, centre.getVisibility());
        editor.requireView().findViewById(R.id.applyBtn).performClick();
        settle(() -> centre.getVisibility() == View.VISIBLE);
    }

    /**
     * The FX strip from the bar lists 16 effects, with glitch only once.
     */
    @Test
    public void theFxStripFromTheBarListsEachEffectOnceWithOneGlitch() {
        RecyclerView strip = fxStripFromTheBar();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            // Each item is scrolled to and bound before its label is read.
            strip.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) strip.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(16, names.size());
        assertEquals(1, java.util.Collections.frequency(names, context.getString(R.string.label_edit_tool_glitch)));
    }

    /**
     * FX closed from the bar is not opened again when the share screen rebuilds the editor's view,
     * and it still opens from the bar afterwards.
     */
    @Test
    public void theFxFromTheBarClosedIsNotOpenedAgainWhenTheShareScreenMakesTheEditorsViewAnew() {
        editor.onToolGroupSelected(barGroup(EditorTool.FX));
        View bar = editor.requireView().findViewById(R.id.recyclerToolGroups);
        // The tool bar slides away from under the panel's title row.
        settle(() -> editor.requireView().findViewById(R.id.fxToolContainer) != null && bar.getTranslationY() == bar.getHeight());
        click(R.id.currentToolCloseBtn);
        settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.fxToolContainer) == null);
        backFromTheShareScreen();
        assertNull(editor.requireView().findViewById(R.id.fxToolContainer));
        // The panel's title row is hidden after the round trip.
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.currentToolGroup).getVisibility());
        assertEquals(FX, openFromTheBar(barGroup(EditorTool.FX)));
    }

    /**
     * An applied FX effect is not committed a second time by the share-screen round trip, and
     * waist opens afterwards with its Done shown.
     */
    @Test
    public void anFxEffectDoneIsNotCommittedAgainByTheShareScreensRoundTripAndWaistOpensAfter() throws Exception {
        // The strip's first effect.
        fxStripFromTheBar().getChildAt(0).performClick();
        settle(() -> editor.requireView().findViewById(R.id.seekBarsContainer) != null);
        click(R.id.currentToolDoneBtn);
        // The step's full-size picture, written after the step is applied, is what Save renders.
        settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2 && presenter.getCurrentFeature() == null
                && new File(editorLayer(layers().get(0)).getOriginalPath()).exists());
        backFromTheShareScreen();
        // Still two steps after the round trip.
        assertEquals(2, presenter.getHistoryStore().getCurrentState().getSteps().size());
        editor.onToolGroupSelected(barTool(EditorTool.BEAUTY, WAIST));
        ReshapeTool waist = (ReshapeTool) presenter.getCurrentFeature();
        settle(() -> waist.params != null && editor.requireView().findViewById(R.id.waistSlider) != null);
        // Waist's Done is shown, so its panel opened fully.
        assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.currentToolDoneBtn).getVisibility());
    }

    /** Save, then the share screen's Back: the share screen replaced the editor, whose view is made anew. */
    private void backFromTheShareScreen() {
        // Save replaces the editor with the share screen.
        editor.requireView().findViewById(R.id.saveBtn).performClick();
        String saved = context.getString(app.resources2.StringResources.label_share_status_ok);
        await(() -> MainActivityTest.screen(controller.get()) instanceof ShareFragment && saved.equals(((TextView)
                MainActivityTest.screen(controller.get()).requireView().findViewById(app.share.R.id.statusText)).getText().toString()));
        // The share screen's back button.
        MainActivityTest.screen(controller.get()).requireView().findViewById(app.share.R.id.backBtn).performClick();
        // The same fragment is on screen again, with a new view.
        settle(() -> MainActivityTest.screen(controller.get()) == editor && editor.getView() != null);
        settle();
    }

    @Test
    public void theFiltersAndFxPanelsOpenWhenTheActivityIsMadeAnewAreMadeOnceAndCancelRemovesThem() throws Exception {
        // Filters and FX both use the same container id, so the same checks apply to each.
        for (EditorTool group : new EditorTool[] {EditorTool.FILTERS, EditorTool.FX}) {
            if (group == EditorTool.FX) {
                // FX gets a fresh activity, so its recreate starts from a clean screen.
                close();
                openThePickedPhoto();
            }
            editor.onToolGroupSelected(barGroup(group));
            settle(() -> editor.requireView().findViewById(R.id.fxToolContainer) != null);
            // The phone turned: Moxy's view state replays the open tool's commands on the editor's new view.
            controller.recreate();
            // The fragment after the recreate.
            editor = (EditorFragment) MainActivityTest.screen(controller.get());
            settle(() -> editor.requireView().findViewById(R.id.fxToolContainer) != null);
            settle();
            android.view.ViewGroup root = editor.requireView().findViewById(R.id.editorRoot);
            int panels = 0;
            // Counts children of the root that carry the container id; exactly one means the panel
            // was not added twice.
            for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == R.id.fxToolContainer) panels++;
            assertEquals(1, panels);
            click(R.id.currentToolCloseBtn);
            settle(() -> presenter.getCurrentFeature() == null && editor.requireView().findViewById(R.id.fxToolContainer) == null);
            // The kept presenter's tool builder has the new screen's context: the tool opens again.
            assertEquals(ToolType.valueOf(group.name()), openFromTheBar(barGroup(group)));
        }
    }

    /**
     * The VHS noise slider from the bar previews a VHS filter with that noise.
     */
    @Test
    public void theVhsSlidersFromTheBarPreviewTheVhsFilterTheySet() {
        fxStripFromTheBar();
        effect(ToolType.VHS).performClick();
        settle(() -> editor.requireView().findViewById(R.id.seekBarsContainer) != null);
        android.widget.SeekBar noise = ((android.view.ViewGroup) editor.requireView().findViewById(R.id.seekBarsContainer)).getChildAt(0).findViewById(R.id.multiSlider);
        noise.setProgress(80);
        shadowOf(noise).getOnSeekBarChangeListener().onProgressChanged(noise, 80, true);
        shadowOf(noise).getOnSeekBarChangeListener().onStopTrackingTouch(noise);
        settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageFilterGroup
                && ((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(0) instanceof VhsFilter);
        // Progress 80 is taken as a noise of 0.8.
        assertEquals(0.8f, (float) ReflectionHelpers.getField(((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(0), "noise"), 1e-6f);
    }

    /**
     * The glitch effect's three sliders carry their titles.
     */
    @Test
    public void theGlitchSlidersFromTheBarAreLabelledWithTheirTitles() {
        fxStripFromTheBar();
        effect(ToolType.GLITCH).performClick();
        settle(() -> editor.requireView().findViewById(R.id.glitchAlpha) != null);
        int[] sliders = {R.id.glitchHorizontalOffset, R.id.glitchVerticalOffset, R.id.glitchAlpha};
        int[] titles = {R.string.label_edit_param_glitch_horizontal, R.string.label_edit_param_glitch_vertical, R.string.label_edit_param_glitch_alpha};
        for (int i = 0; i < sliders.length; i++) {
            assertEquals(context.getString(titles[i]), ((TextView) editor.requireView().findViewById(sliders[i])
                    .findViewById(R.id.multiSliderToolName)).getText().toString());
        }
    }

    /**
     * A chosen filter previews its pack's lookup, the intensity slider sets it, and Done makes one
     * step.
     */
    @Test
    public void aChosenFilterPreviewsItsPacksLookupAndApplyIsOneStep() throws Exception {
        // The pack list's server, on this machine.
        FilterPackServer.start("http://127.0.0.1:8091/packs/");
        try {
            open(tool(ToolType.FILTERS, layers().get(0)), ToolType.FILTERS);
            settle(() -> filterList() != null && filterList().getChildCount() > 0);
            filterList().getChildAt(0).performClick();
            settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageLookupFilter);
            SimpleSliderView intensity = editor.requireView().findViewById(R.id.sliderFilter).findViewById(R.id.multiSlider);
            assertEquals(View.VISIBLE, editor.requireView().findViewById(R.id.sliderFilter).getVisibility());
            shadowOf(intensity).getOnSeekBarChangeListener().onProgressChanged(intensity, 60, true);
            // Progress 60 is taken as an intensity of 0.6.
            settle(() -> Math.abs((float) ReflectionHelpers.getField(ShadowGPUImage.lastFilter, "intensity") - 0.6f) < 1e-6f);
            applyIsOneStepThatUndoes();
        } finally {
            FilterPackServer.stop();
        }
    }

    /**
     * From the bar, the filter slider's label follows each value it is dragged to.
     */
    @Test
    public void aFiltersSliderDraggedFromTheBarShowsTheValueItIsAt() throws Exception {
        FilterPackServer.start("http://127.0.0.1:8091/packs/");
        try {
            editor.onToolGroupSelected(barGroup(EditorTool.FILTERS));
            settle(() -> filterList() != null && filterList().getChildCount() > 0);
            filterList().getChildAt(0).performClick();
            settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageLookupFilter);
            View row = editor.requireView().findViewById(R.id.sliderFilter);
            SimpleSliderView intensity = row.findViewById(R.id.multiSlider);
            for (int value : new int[] {40, 70}) {
                shadowOf(intensity).getOnSeekBarChangeListener().onProgressChanged(intensity, value, true);
                assertEquals("+" + value, ((TextView) row.findViewById(R.id.multiSliderToolValue)).getText().toString());
            }
        } finally {
            FilterPackServer.stop();
        }
    }

    /**
     * A filter whose pack cannot download is dimmed and has no slider, and Done with it adds no
     * step.
     */
    @Test
    public void aFilterWhosePackFailsToDownloadShowsAsNotAvailableAndTheToolStaysUsable() throws Exception {
        // The film pack's folder cannot be made (a file stands in its place), so its download fails.
        File packs = new File(context.getFilesDir(), "packs/filters");
        assertTrue(packs.mkdirs());
        assertTrue(new File(packs, "film").createNewFile());
        open(tool(ToolType.FILTERS, layers().get(0)), ToolType.FILTERS);
        settle(() -> filterList() != null && filterList().getChildCount() > 0);
        // The film pack's first filter, after the vintage pack's six.
        filterList().scrollToPosition(6);
        settle();
        filterList().findViewHolderForAdapterPosition(6).itemView.performClick();
        settle(() -> filterList().findViewHolderForAdapterPosition(6).itemView.isSelected());
        settle();
        // Alpha 0.4 is the dimmed look of a filter that is not available.
        assertEquals(0.4f, filterList().findViewHolderForAdapterPosition(6).itemView.getAlpha(), 0f);
        // The intensity slider is hidden for an unavailable filter.
        assertEquals(View.INVISIBLE, editor.requireView().findViewById(R.id.sliderFilter).getVisibility());
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getOpenedTool() == null);
        // Only the opening photo's step remains.
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * A dimmed filter tapped again once the pack server is up downloads its pack and is applied.
     */
    @Test
    public void aDimmedFilterTappedAgainOnceThePackServerIsUpDownloadsItsPackAndAppliesIt() throws Exception {
        // The pack server is not up: the download of the tapped filter's pack (six images) fails and it stays dimmed.
        open(tool(ToolType.FILTERS, layers().get(0)), ToolType.FILTERS);
        settle(() -> filterList() != null && filterList().getChildCount() > 0);
        // Failures recorded so far, so the count that follows is only this download's.
        int failures = FirebaseCrashlytics.getInstance().recorded.size();
        filterList().getChildAt(0).performClick();
        // Six more failures, one for each image of the pack.
        settle(() -> FirebaseCrashlytics.getInstance().recorded.size() == failures + 6);
        settle();
        // The filter is dimmed after the failed download.
        assertEquals(0.4f, filterList().getChildAt(0).getAlpha(), 0f);
        FilterPackServer.start("http://127.0.0.1:8091/packs/");
        try {
            filterList().getChildAt(0).performClick();
            settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageLookupFilter);
        } finally {
            FilterPackServer.stop();
        }
    }

    /**
     * A filter tapped while its pack is still downloading is applied once its image arrives.
     */
    @Test
    public void aFilterTappedWhileItsPackStillDownloadsIsAppliedOnceItsImageIsThere() throws Exception {
        // The pack server holds its answers until the second filter of the pack has been tapped.
        CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
        // Serves files from "stubs/filterpacks" by request path, but only after the test releases
        // the latch.
        HttpServer server = server(URI.create("http://127.0.0.1:8091/"), exchange -> {
            asked.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            byte[] image = java.nio.file.Files.readAllBytes(new File("stubs/filterpacks" + exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        try {
            open(tool(ToolType.FILTERS, layers().get(0)), ToolType.FILTERS);
            settle(() -> filterList() != null && filterList().getChildCount() > 1);
            filterList().getChildAt(0).performClick();
            // The first request has reached the server, so the download is under way.
            await(() -> asked.getCount() == 0);
            settle();
            filterList().getChildAt(1).performClick();
            // The tap is answered (the list shown anew) while the pack's download still runs.
            boolean[] answered = {false};
            // An observer that notes the list being redrawn.
            filterList().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    answered[0] = true;
                }
            });
            // The second tap was answered while the download was still held.
            settle(() -> answered[0]);
            answer.countDown();
            settle(() -> ShadowGPUImage.lastFilter instanceof GPUImageLookupFilter);
        } finally {
            // Released again in `finally`, so the server thread is not left blocked.
            answer.countDown();
            server.stop(0);
        }
    }

    /**
     * Null while no filters panel is open.
     */
    private RecyclerView filterList() {
        return editor.requireView().findViewById(R.id.fxRecyclerFilters);
    }

    @Test
    public void vintageBuildsItsPresetFromThePacksLookupImageAndAppliesAsOneStep() throws Exception {
        FilterPackServer.start("http://127.0.0.1:8091/packs/");
        try {
            FxFeature fx = tool(ToolType.FX);
            presenter.setCurrentFeature(fx);
            fx.open(() -> Unit.INSTANCE);
            settle();
            await(() -> editor.requireView().findViewById(R.id.fxRecyclerEffects) != null
                    && ((RecyclerView) editor.requireView().findViewById(R.id.fxRecyclerEffects)).getChildCount() > 0);
            effect(ToolType.VINTAGE).performClick();
            settle();
            click(R.id.currentToolDoneBtn);
            settle(() -> presenter.getHistoryStore().getCurrentState().getSteps().size() == 2);
            // The preset's group holds the vintage pack's image "6" as its lookup.
            GPUImageFilter lookup = ((GPUImageFilterGroup) ShadowGPUImage.lastFilter).getFilters().get(1);
            assertTrue(lookup instanceof GPUImageLookupFilter);
        } finally {
            FilterPackServer.stop();
        }
    }

    /** Lets the panels' fades and slides run out. */
    private void settle() {
        // Advances the main looper's clock by one second, running everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, its clock moving on, until the condition holds (work also runs off it). */
    private void settle(BooleanSupplier condition) {
        // Each poll advances the clock by 100 ms, so timed animations move on while `await` also
        // sleeps between polls.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** FX opened from the bar: its strip of effects, once it shows them. */
    private RecyclerView fxStripFromTheBar() {
        // Opens FX from the bar and waits until the strip shows effects.
        editor.onToolGroupSelected(barGroup(EditorTool.FX));
        settle(() -> editor.requireView().findViewById(R.id.fxRecyclerEffects) != null
                && ((RecyclerView) editor.requireView().findViewById(R.id.fxRecyclerEffects)).getChildCount() > 0);
        return editor.requireView().findViewById(R.id.fxRecyclerEffects);
    }

    /** The strip's item of the effect. */
    private View effect(ToolType tool) {
        RecyclerView strip = editor.requireView().findViewById(R.id.fxRecyclerEffects);
        // A tool's place in the strip is its rank among the `ToolType` values mapped in
        // `TOOL_CASES`, excluding `GLITCH2`. This works only while the strip keeps that order.
        int position = java.util.Arrays.stream(ToolType.values()).filter(t -> EffectToolSwitchMap.TOOL_CASES[t.ordinal()] != 0 && t != GLITCH2)
                .collect(java.util.stream.Collectors.toList()).indexOf(tool);
        // Scrolled to and idled until it is bound, because `findViewHolderForAdapterPosition`
        // needs a bound item.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Layer> layers() {
        // Top layer first, as the checks across the file read it.
        return presenter.getLayerManager().getLayers();
    }

    private void click(int id) {
        // Waits until the button is enabled, then clicks, so a click never lands on a disabled
        // button.
        View button = editor.requireView().findViewById(id);
        await(button::isEnabled);
        button.performClick();
    }

    private void menu(String id) {
        // Always acts on the top layer; an id missing from its menu does nothing.
        Layer layer = layers().get(0);
        for (LayerMenuItem item : presenter.layerMenuItems(layer)) {
            if (item.getId().equals(id)) presenter.onLayerMenuItemSelected(item, layer);
        }
    }

    private String photo(int color, String name) throws Exception {
        // Red photos are 400x300 and every other colour 100x100, written as lossless PNG to the
        // cache under the name given.
        Bitmap bitmap = Bitmap.createBitmap(color == Color.RED ? 400 : 100, color == Color.RED ? 300 : 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper until the condition holds; the editor's work also runs on IO threads. */
    static void await(BooleanSupplier condition) {
        // At most 250 rounds of idle plus a 20 ms sleep. A condition already true runs nothing;
        // one still false after the rounds fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Back while the brush is still loading closes the tool, and its panel never appears.
     */
    @Test
    public void backWhileTheBrushStillLoadsItsPhotoClosesIt() {
        editor.onToolGroupSelected(barTool(EditorTool.BRUSH, DRAWING));
        assertTrue(presenter.getCurrentFeature() instanceof BrushFeature);
        // Back before the brush's panel is built: the tool closes, and its panel never comes.
        editor.onBackPressed();
        assertNull(presenter.getCurrentFeature());
        settle();
        // After idling, no brush panel was added.
        assertNull(editor.requireView().findViewById(R.id.brushToolContainer));
    }

    /**
     * A new surface size does not upload the photo again; the renderer keeps its texture.
     */
    @Test
    @Config(shadows = ShadowGLThread.class)
    public void theBrushSurfaceResizedKeepsThePhotoItUploadedOnce() {
        BrushFeature brush = tool(ToolType.DRAWING, layers().get(0));
        open(brush, ToolType.DRAWING);
        await(() -> editor.requireView().findViewById(R.id.brushToolContainer) != null && !brush.colorList.isEmpty());
        BrushGLSurfaceView surface = editor.requireView().findViewById(R.id.brushGLView);
        BrushRenderer renderer = surface.getRenderer();
        // The first frame creates the surface and uploads the photo.
        surface.requestRender();
        // A texture id of 0 would mean nothing was uploaded.
        int texture = renderer.sourceTexture;
        assertTrue(texture != 0);
        // The GL thread tells the renderer of a new surface size (the panel laid out again).
        renderer.onSurfaceChanged(null, surface.getWidth(), surface.getHeight() - 10);
        assertEquals(texture, renderer.sourceTexture);
    }

    /**
     * Undo right after the waist slider, with no tap on the band, takes the slimming back.
     */
    @Test
    public void waistUndoRightAfterTheSliderTakesTheSlimmingBack() throws Exception {
        openRedPhotoBlueFrom(120, 280);
        ReshapeTool tool = tool(ToolType.WAIST, layers().get(0));
        open(tool, ToolType.WAIST);
        settle(() -> tool.params != null && tool.previewResultBitmap != null);
        View panel = editor.requireView().findViewById(R.id.waistToolContainer);
        ImageView shown = panel.findViewById(R.id.originalView);
        // A point inside the blue, near its right edge, in the preview's pixels.
        int x = tool.previewBitmap.getWidth() * 69 / 100, y = tool.previewBitmap.getHeight() / 2;
        SimpleSliderView slider = panel.findViewById(R.id.waistSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 0, true);
        settle();
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y));
        // No tap on the band in between: undo still takes the slider's change back.
        panel.findViewById(R.id.undo).performClick();
        settle(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(x, y) == Color.BLUE);
    }

    /**
     * Done right after the whitening slider, while its preview is still rendering, still commits
     * one step.
     */
    @Test
    public void whiteningDoneRightAfterTheSliderCommitsTheWhitenedTeeth() throws Exception {
        Layer layer = addFacePhoto();
        App.appDependencies.getPreferencesManager().saveBoolean("tool_tip_whitening_type", true);
        open(tool(ToolType.WHITENING, layer), ToolType.WHITENING);
        await(() -> editor.requireView().findViewById(R.id.drawingView) != null
                && ((DrawingView) editor.requireView().findViewById(R.id.drawingView)).getMask() != null);
        SimpleSliderView slider = editor.requireView().findViewById(R.id.whiteningSlider).findViewById(R.id.multiSlider);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 80, true);
        // Done at once, the slider's preview still on its way: the whitening is still one step.
        click(R.id.currentToolDoneBtn);
        settle(() -> presenter.getCurrentFeature() == null);
        // Three steps: the red photo, the face, and the whitening.
        assertEquals(3, presenter.getHistoryStore().getCurrentState().getSteps().size());
    }

    /**
     * Back with a tool open closes only its panel, and a second back leaves to the gallery.
     */
    @Test
    public void backWithAToolOpenClosesItsPanelAndASecondBackLeavesToTheGallery() throws Exception {
        addFacePhoto();
        editor.onToolGroupSelected(barGroup(EditorTool.BEAUTY));
        for (ToolGroupModel item : new ArrayList<>(ReflectionHelpers.<List<ToolGroupModel>>getField(editor, "toolGroupList"))) {
            // Opens the nose tool from the beauty list.
            if (item.getTool() == NOSE_RESIZE) editor.onToolGroupSelected(item);
        }
        View panel = editor.requireView().findViewById(R.id.currentToolGroup);
        settle(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(editor.onBackPressed());
        settle(() -> presenter.getCurrentFeature() == null && presenter.getOpenedTool() == null && panel.getVisibility() != View.VISIBLE);
        // The first back kept the editor on screen.
        assertTrue(MainActivityTest.screen(controller.get()) instanceof EditorFragment);
        assertTrue(editor.onBackPressed());
        await(() -> MainActivityTest.screen(controller.get()) instanceof GalleryFragment);
    }
}
