package editor.view

import app.photo.canvas.state.LayerMoveListener

/**
 * Carries the fragment for LayerMoveListener and declares no members of its own.
 */
class OwnerListener(val fragment: EditorFragment): LayerMoveListener {
}
