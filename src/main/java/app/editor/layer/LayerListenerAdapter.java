package app.editor.layer;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import e.b0.c.i_2;

import java.util.Map;

/**
 * Base LayerListener whose methods do nothing beyond passing their Layer or map to i_2.c, so
 * subclasses override only the callbacks they need. onReset does nothing at all.
 */
public class LayerListenerAdapter implements LayerListener {
    @Override // app.editor.layer.LayerListener
    public void onReset() {
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerSelected(Layer layer) {
        i_2.c(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerAdded(Layer layer, int position) {
        i_2.c(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerMoved(Layer layer, int fromPosition, int toPosition) {
        i_2.c(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerPositionsChanged(Map<Integer, String> positions) {
        i_2.c(positions, "positions");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerRemoved(Layer layer) {
        i_2.c(layer, "layer");
    }

    @Override // app.editor.layer.LayerListener
    public void onLayerUpdated(Layer layer, int position) {
        i_2.c(layer, "layer");
    }
}
