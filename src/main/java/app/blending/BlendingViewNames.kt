package app.blending

import app.photo.canvas.state.CanvasState
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import editor.view.EditorView

/*
 * The names BlendingFeature calls the editor view by (EditorView.java names them otherwise): the
 * layer's preview blend mode, opacity and bitmap, the canvas state kept while the tool is open.
 */

internal fun EditorView.setBlendMode(layerId: String, blendMode: BlendMode) = updateLayerBlendMode(layerId, blendMode)

fun EditorView.setAlpha(layerId: String, alpha: Float) = updateLayerAlpha(layerId, alpha)

internal fun EditorView.setImage(layerId: String, bitmap: android.graphics.Bitmap) = updateLayerBitmap(layerId, bitmap)

internal fun EditorView.setSnapshot(state: CanvasState) = applyCanvasState(state)

internal fun EditorView.runOnDismiss(listener: (CanvasState) -> Unit) = hideTopLayers(listener)

internal fun EditorView.hideLayerList() = showDelayedProgress()

internal fun EditorView.save() = resetCenterControl()
