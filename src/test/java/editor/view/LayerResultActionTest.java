package editor.view;

import static editor.view.EditorFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.main.view.MainActivity;
import com.belmevio.photo.editor.main.view.MainActivityTest;
import com.norrebex.gradient.photo.android.core.domain.PhotoContainer;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;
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

import java.io.File;
import java.io.FileOutputStream;

import app.billing.commands.DataRouteCommand;
import app.core.services.CommandBus;
import app.editor.feature.base.FeatureResult;
import app.editor.model.ToolType;
import app.editor.presenter.EditorPresenter;
import app.editor.presenter.LayerResultAction;

/** A tool's result committed on the photo opened from the picker, as EditorFragmentTest opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = EditorFragmentTest.ShadowGPUImage.class,
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class LayerResultActionTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private EditorPresenter presenter;
    private Layer layer;

    @Before
    public void openThePickedPhoto() throws Exception {
        CommandBus.handlers.clear();
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommandBus.instance.dispatch(new DataRouteCommand(new PhotoContainer(file.getPath(), false), new Bundle(), false, null));
        shadowOf(Looper.getMainLooper()).idle();
        presenter = ((EditorFragment) MainActivityTest.screen(controller.get())).editorPresenter;
        await(() -> presenter.getLayerManager().getLayers().size() == 1);
        layer = presenter.getLayerManager().getLayers().get(0);
        presenter.setOpenedTool(ToolType.BLENDING);
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void aTransformationBecomesAStepAndMovesTheLayer() {
        PhotoEditorView canvas = controller.get().findViewById(R.id.photoEditorView);
        float before = canvas.findLayer(layer.getId()).getOffsetX();
        new LayerResultAction(presenter).invoke(layer.getId(), new FeatureResult.TransformationResult(new LayerTransformation(0.25f, 0.5f, 1f, 0f, true, layer.getLayerTransformation().getBlendMode(), 1f)));
        await(() -> canvas.findLayer(layer.getId()).getOffsetX() == before / 2);
        assertEquals(2, presenter.getHistoryStore().getCurrentState().getSteps().size());
        assertEquals(new StepType.LayerUpdate(layer.getId()), presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getStepType());
        assertEquals(0.25f, presenter.getHistoryStore().getCurrentState().getCurrentEditorStep().getTransformations().get(layer.getId()).getX(), 0f);
        assertNull(presenter.getOpenedTool());
    }

    @Test
    public void anEmptyResultResetsWithoutAStep() {
        new LayerResultAction(presenter).invoke(layer.getId(), FeatureResult.EmptyResult.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presenter.getHistoryStore().getCurrentState().getSteps().size());
        assertNull(presenter.getOpenedTool());
    }
}
