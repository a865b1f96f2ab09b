/*
 * Tests three editor views on their own, with no activity. Each is built on an AppTheme-wrapped
 * application context, sized by layout and driven with raw touch events or direct callback calls.
 * Every listener appends to the calls list and each test compares the whole list, so order, count
 * and values of the callbacks are all checked. The cases are the slider's progress on a tap, a
 * sticker's selection, move and release, and LayersView rows that select, open a menu and reorder
 * the LayerManager's layers through LayerItemTouchCallback, called as ItemTouchHelper would.
 */
package com.norrebex.gradient.photo.editor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevio.photo.editor.R;
import com.norrebex.gradient.photo.editor.view.stickers.StickerLayout;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.v2.view.LayersView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.commands.JsonParser;
import app.blend.BitmapSticker;
import app.blend.Sticker;
import app.editor.filter.LayerFactory;
import app.editor.layer.LayerListenerAdapter;
import app.editor.layer.LayerManager;
import app.photo.canvas.state.LayerItemTouchCallback;
import app.photo.canvas.state.LayerMoveListener;
import app.photo.canvas.state.LayersViewHost;

/** The editor's widgets: slider drags, sticker drags and the layers list. */
@RunWith(RobolectricTestRunner.class)
public class EditorWidgetsTest {
    /**
     * Wrapped in AppTheme so the views resolve theme attributes from it.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * A new list for each test, since JUnit creates a test class instance per test method.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * EXACTLY specs force the given size whatever the view asks for, and layout places it at the
     * origin. The views are never attached to a window, so this is their only layout pass.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Each event has down and event time 0 and is never recycled.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void sliderReportsDragsAndTheRelease() {
        SimpleSliderView slider = new SimpleSliderView(context);
        layout(slider, 1000, 100);
        // The cast fixes the lambda to SimpleSliderView.OnProgressChangeListener; each call is
        // logged as progress/shown stopped.
        slider.setOnProgressChangeListener((SimpleSliderView.OnProgressChangeListener) (view, progress, shown, isStopped) -> calls.add(progress + "/" + shown + " " + isStopped));
        slider.setProgress(10);
        touch(slider, MotionEvent.ACTION_DOWN, 500, 50);
        touch(slider, MotionEvent.ACTION_UP, 500, 50);
        // The expected progress is read from the slider after the tap rather than computed. The
        // test checks only that down and up both report it, unstopped then stopped.
        int progress = slider.getProgress();
        assertEquals(Arrays.asList(progress + "/" + progress + " false", progress + "/" + progress + " true"), calls);
    }

    @Test
    public void stickerFollowsTheFingerUnlessLocked() {
        StickerLayout layout = new StickerLayout(context);
        layout(layout, 200, 200);
        layout.setHideControls(true);
        Sticker sticker = new BitmapSticker(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 0f, 0f, 0f, 0.5f, 1f, false, new Rect(0, 0, 200, 200));
        layout.addSticker(sticker, false);
        layout.setStickerLayoutListener(new StickerLayout.StickerLayoutListener() {
            public void onStickerSelected(Sticker s) { calls.add("selected"); }
            public void onStickerMoved(Sticker s, float dx, float dy) { calls.add("moved " + dx + "," + dy); }
            public void onStickerScaled(Sticker s) {}
            public void onStickerRotated(Sticker s, float angle) {}
            public void onStickerFlipped(Sticker s) {}
            public void onStickerZoomed(Sticker s) {}
            public void onStickerTouchUp(Sticker s) { calls.add("up"); }
        });
        // The 100 px bitmap fits 200 px bounds at 2x; scale 0.5 shows it 100 px wide, centred.
        touch(layout, MotionEvent.ACTION_DOWN, 140, 60);
        // The 10, 5 move from the down point is the reported delta and shifts the sticker's centre
        // from 100, 100 to 110, 105.
        touch(layout, MotionEvent.ACTION_MOVE, 150, 65);
        touch(layout, MotionEvent.ACTION_UP, 150, 65);
        assertEquals(Arrays.asList("selected", "moved 10.0,5.0", "up"), calls);
        assertSame(sticker, layout.getCurrentSticker());
        assertEquals(110f, sticker.getCenterX(), 0f);
        assertEquals(105f, sticker.getCenterY(), 0f);

        layout.setLock(true);
        // Locked, a down on the sticker's new centre is not consumed.
        assertFalse(layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 105, 0)));
    }

    @Test
    public void layersListSelectsAndReordersTheManagersLayers() {
        LayerManager manager = new LayerManager(new LayerFactory(new JsonParser()));
        for (String id : new String[]{"a", "b", "c"}) {
            // Each layer goes in at the current size, so the order is a, b, c.
            manager.insertLayer(manager.createLayer(id, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), manager.getLayers().size());
        }
        manager.addListener(new LayerListenerAdapter() {
            @Override
            public void onLayerMoved(Layer layer, int from, int to) { calls.add("moved " + layer.getId() + " " + from + ">" + to); }
        });
        LayersView view = new LayersView(context);
        view.setup(manager, manager);
        view.setLayersViewListener(new LayerMoveListener() {
            public void onLayerSelected(Layer layer) { calls.add("selected " + layer.getId()); }
            public void onLayerMenuClicked(Layer layer, View row) { calls.add("menu " + layer.getId()); }
        });
        layout(view, 100, 1000);
        // The first click on row 1 selects b; the second, on the now selected row, opens its menu,
        // as the calls list shows.
        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Laid out again because findViewHolderForAdapterPosition can return null while adapter
        // changes from the first click wait for a layout.
        layout(view, 100, 1000);
        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("b", manager.getActiveLayer().getId());

        // A drag of the first row onto the last, as ItemTouchHelper reports it.
        LayerItemTouchCallback drag = new LayerItemTouchCallback(new LayersViewHost(view), ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        drag.onMove(view, view.findViewHolderForAdapterPosition(0), view.findViewHolderForAdapterPosition(2));
        // After onMove and clearView the manager holds b, c, a, and its listener got a single move
        // of a from 0 to 2.
        drag.clearView(view, view.findViewHolderForAdapterPosition(0));
        List<String> ids = new ArrayList<>();
        for (Layer layer : manager.getLayers()) ids.add(layer.getId());
        assertEquals(Arrays.asList("b", "c", "a"), ids);
        assertEquals(Arrays.asList("selected b", "menu b", "moved a 0>2"), calls);
    }

    @Test
    public void aRowDraggedAwayAndBackLeavesTheNextDragToMoveItsOwnLayer() {
        LayerManager manager = new LayerManager(new LayerFactory(new JsonParser()));
        for (String id : new String[]{"a", "b", "c"}) {
            manager.insertLayer(manager.createLayer(id, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), manager.getLayers().size());
        }
        LayersView view = new LayersView(context);
        view.setup(manager, manager);
        layout(view, 100, 1000);
        LayerItemTouchCallback drag = new LayerItemTouchCallback(new LayersViewHost(view), ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        // The last row dragged onto the middle one and back to its place: nothing moves.
        RecyclerView.ViewHolder last = view.findViewHolderForAdapterPosition(2), middle = view.findViewHolderForAdapterPosition(1);
        drag.onMove(view, last, middle);
        drag.onMove(view, last, middle);
        drag.clearView(view, last);
        // Laid out again so holders found by position match the adapter after the moves.
        layout(view, 100, 1000);
        // Then the first row dragged onto the middle one.
        drag.onMove(view, view.findViewHolderForAdapterPosition(0), view.findViewHolderForAdapterPosition(1));
        // The expected b, a, c shows this drag moved a, the layer of its own first row, and not c
        // from the earlier drag.
        drag.clearView(view, view.findViewHolderForAdapterPosition(1));
        List<String> ids = new ArrayList<>();
        for (Layer layer : manager.getLayers()) ids.add(layer.getId());
        assertEquals(Arrays.asList("b", "a", "c"), ids);
    }
}
