package editor.view

import android.view.View
import app.photo.canvas.state.LayerMoveListener
import com.norrebex.gradient.photo.photoeditor.domain.Layer

/**
 * The layer list's listener in the editor: choosing a layer takes the "choose a layer" bar away,
 * tapping the chosen one again opens its popup menu.
 */
class OwnerListener(val fragment: EditorFragment): LayerMoveListener {

    override fun onLayerSelected(layer: Layer) {
        fragment.hideChooseLayerView(HideChooseLayerAction(this))
    }

    override fun onLayerMenuClicked(layer: Layer, view: View) {
        fragment.showLayersPopup(fragment.editorPresenter.layerMenuItems(layer), view, layer)
    }
}
