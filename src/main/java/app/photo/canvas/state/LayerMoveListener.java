package app.photo.canvas.state;

import android.view.View;

import com.norrebex.gradient.photo.photoeditor.domain.Layer;

/**
 * What LayersView reports: a tap on another layer selects it, a tap on the selected one asks for
 * its menu next to the row.
 */
public interface LayerMoveListener {
    void onLayerSelected(Layer layer);

    void onLayerMenuClicked(Layer layer, View view);
}
