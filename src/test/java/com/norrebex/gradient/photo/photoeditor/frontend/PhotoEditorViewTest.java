/*
 * Renders PhotoEditorView with native graphics so composited and mask pixels can be read back.
 * Setup ties the view to the LayerManager, layers are added as solid-colour 100 by 50 bitmaps, and
 * the view is laid out by hand. It is then read through getCanvasBitmap, getImageRect and the
 * drawing mask. The first test checks fit, alpha blending, and hiding then restoring layers
 * through a CanvasState; the second checks an eraser stroke with its undo and redo.
 */
package com.norrebex.gradient.photo.photoeditor.frontend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;
import com.norrebex.gradient.photo.ui.core.view.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.billing.commands.JsonParser;
import app.editor.filter.LayerFactory;
import app.editor.layer.LayerManager;
import app.photo.canvas.state.CanvasState;
import kotlin.Unit;

/** The editor canvas: the layer manager's layers composited, hidden and restored; mask drawing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorViewTest {
    private final LayerManager manager = new LayerManager(new LayerFactory(new JsonParser()));
    private final PhotoEditorView view = new PhotoEditorView(RuntimeEnvironment.getApplication());

    /**
     * Each call inserts at index 0, ahead of the layers added before it, with the given alpha in a
     * fresh transformation; copy keeps the created layer's type and params.
     */
    private Layer add(String id, int color, float alpha) {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        LayerTransformation transformation = new LayerTransformation();
        transformation.setAlpha(alpha);
        Layer layer = manager.createLayer(id, bitmap);
        layer = layer.copy(id, bitmap, transformation, layer.getLayerType(), layer.getParamsMap());
        manager.insertLayer(layer, 0);
        return layer;
    }

    private void layout(int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void compositesTheVisibleLayers() {
        view.setup(manager, manager);
        add("photo", Color.RED, 1f);
        Layer top = add("top", Color.BLUE, 0.5f);
        manager.selectLayer(top);
        layout(200, 200);
        // The 100 by 50 image scaled to fit 200 wide is 200 by 100, centred vertically: (200 -
        // 100) / 2 = 50 from the top.
        assertEquals(new Rect(0, 50, 200, 150), view.getImageRect(null));
        assertNotNull(view.findLayer("top"));

        int both = view.getCanvasBitmap().getPixel(50, 25);
        // Blue at alpha 0.5 over red gives about 255 × 0.5 = 127.5 in each channel; the delta of 2
        // absorbs the rounding.
        assertEquals(127, Color.red(both), 2);
        assertEquals(128, Color.blue(both), 2);

        // The predicate hides the active layer, top, which leaves plain red; the returned state,
        // applied back, must give the exact blended pixel again.
        CanvasState before = view.hideLayers((layer, active) -> active);
        assertEquals(Color.RED, view.getCanvasBitmap().getPixel(50, 25));
        view.applyCanvasState(before);
        assertEquals(both, view.getCanvasBitmap().getPixel(50, 25));
    }

    private void touch(int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 25, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void erasesTheMaskAndUndoesAndRedoesTheStroke() {
        view.setup(manager, manager);
        add("photo", Color.RED, 1f);
        view.setMode(PhotoEditorView.Mode.DRAWING_AND_MAGNIFY);
        // Laid out at the bitmap's own size, so the image fits at scale 1 and touch coordinates
        // match mask pixels.
        layout(100, 50);
        // An array, so the lambda can count strokes.
        int[] strokes = {0};
        view.setDrawingLayer("photo", null);
        view.setDrawingMode(DrawingView.DrawingMode.ERASER);
        view.setBrushHardness(1f);
        view.setBrushSize(10f);
        view.setDrawingListener(() -> { strokes[0]++; return Unit.INSTANCE; });

        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_UP, 90);
        assertEquals(1, strokes[0]);
        assertEquals(1, view.getUndoDrawingCount());
        assertEquals(0, Color.alpha(view.getDrawingMask().getPixel(50, 25)));
        // The stroke along y = 25 clears the mask there, while y = 2, 23 px away, is beyond a size
        // 10 brush and stays opaque.
        assertEquals(255, Color.alpha(view.getDrawingMask().getPixel(50, 2)));

        view.undoDrawing();
        assertEquals(0, view.getUndoDrawingCount());
        assertEquals(1, view.getRedoDrawingCount());
        assertEquals(255, Color.alpha(view.getDrawingMask().getPixel(50, 25)));

        view.redoDrawing();
        assertEquals(0, Color.alpha(view.getDrawingMask().getPixel(50, 25)));
    }
}
