/*
 * Callbacks for changes to an ordered layer list: adding, moving, removing, selecting, updating a
 * layer, reordering as a whole, and resetting everything.
 */
package app.editor.layer;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import java.util.Map;

public interface LayerListener {
    void onLayerAdded(Layer layer, int position);

    void onLayerMoved(Layer layer, int fromPosition, int toPosition);

    void onLayerPositionsChanged(Map<Integer, String> positions);

    void onLayerRemoved(Layer layer);

    void onLayerSelected(Layer layer);

    void onLayerUpdated(Layer layer, int position);

    void onReset();
}
