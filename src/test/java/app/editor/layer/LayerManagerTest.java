/*
 * Exercises LayerManager's list through its create, insert, select, reorder, replace and remove
 * calls, and checks the order of ids after each step. The add helper appends a fresh 4x4 layer at
 * the end, and ids reads the current order, so every assertion compares whole lists. The second
 * test attaches a listener, then checks that removing a layer never inserted leaves both the list
 * and the listener untouched.
 */
package app.editor.layer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.billing.commands.JsonParser;
import app.editor.filter.LayerFactory;

/** The editor's layer list: add, select, duplicate, reorder, hide and delete. */
@RunWith(RobolectricTestRunner.class)
public class LayerManagerTest {
    private final LayerManager manager = new LayerManager(new LayerFactory(new JsonParser()));

    private Layer add(String id) {
        Layer layer = manager.createLayer(id, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Inserting at the current size appends, so add("a") then add("b") gives the order a, b.
        manager.insertLayer(layer, manager.getLayers().size());
        return layer;
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Layer layer : manager.getLayers()) ids.add(layer.getId());
        return ids;
    }

    @Test
    public void editsTheLayerList() {
        Layer a = add("a");
        Layer b = add("b");
        manager.selectLayer(b);
        assertEquals("b", manager.getActiveLayer().getId());
        // Duplicated as the history does it: the copy goes in at the source's index.
        manager.insertLayer(b.copy("b2", b.getBitmap(), b.getLayerTransformation(), b.getLayerType(), b.getParamsMap()), 1);
        // Index 1 puts the copy in front of b, so [a, b] becomes [a, b2, b].
        assertEquals(asList("a", "b2", "b"), ids());

        // Keys are target indices and values are ids, so 0→b, 1→b2 and 2→a turn [a, b2, b] into
        // [b, b2, a]; the map's insertion order differs from index order here.
        Map<Integer, String> positions = new LinkedHashMap<>();
        positions.put(2, "a");
        positions.put(0, "b");
        positions.put(1, "b2");
        manager.reorderLayers(positions);
        assertEquals(asList("b", "b2", "a"), ids());

        LayerTransformation hidden = new LayerTransformation();
        hidden.setVisible(false);
        // replaceLayer is handed a copy that keeps the id "a", and the lookup by id afterwards
        // sees the hidden transformation.
        manager.replaceLayer(a.copy("a", a.getBitmap(), hidden, a.getLayerType(), a.getParamsMap()));
        assertFalse(manager.getLayerById("a").getLayerTransformation().isVisible());

        // b2 sits at index 1 of [b, b2, a]; the call is expected to return 1 here, and 0 for a
        // layer that is not in the list.
        assertEquals(1, manager.removeLayer(manager.getLayerById("b2")));
        assertEquals(asList("b", "a"), ids());

        manager.selectLayer(a);
        manager.setMode(SelectionMode.SINGLE);
        // a was selected just before, yet after switching to SINGLE mode the active layer is
        // expected to be b, which is first in the list at this point.
        assertEquals("b", manager.getActiveLayer().getId());
    }

    @Test
    public void removingAnUnknownLayerChangesNothing() {
        add("a");
        List<Layer> removed = new ArrayList<>();
        manager.addListener(new LayerListenerAdapter() {
            @Override
            public void onLayerRemoved(Layer layer) {
                removed.add(layer);
            }
        });
        // createLayer alone does not put the layer in the list, as the unchanged ids below show;
        // only insertLayer does.
        Layer stranger = manager.createLayer("x", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertEquals(0, manager.removeLayer(stranger));
        assertEquals(asList("a"), ids());
        // The listener must not fire for a layer that was never in the list.
        assertTrue(removed.isEmpty());
    }
}
