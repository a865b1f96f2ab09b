/*
 * No-op base for the layer callbacks, so a subclass overrides only the events it needs; every
 * method except onReset just rejects a null argument and does nothing else.
 */
package app.editor.layer;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public class LayerListenerAdapter implements LayerListener {
    @Override // app.editor.layer.LayerListener
    public void onReset() {
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerSelected(Layer layer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerAdded(Layer layer, int position) {
        Intrinsics.checkNotNullParameter(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerMoved(Layer layer, int fromPosition, int toPosition) {
        Intrinsics.checkNotNullParameter(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerPositionsChanged(Map<Integer, String> positions) {
        // Only the map reference is checked; its entries are never read.
        Intrinsics.checkNotNullParameter(positions, "positions");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerRemoved(Layer layer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerUpdated(Layer layer, int position) {
        Intrinsics.checkNotNullParameter(layer, "layer");
    }
}
