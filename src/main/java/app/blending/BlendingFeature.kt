/*
 * Runs a blend-mode tool for one layer. open builds a BlendingView and fills its recycler with six
 * blend-mode entries, marking the layer's current mode as selected. Picking an entry stores the
 * mode and previews it live in the editor view. applyFeature restores the snapshot captured on
 * dismiss, saves, and reports the chosen mode and alpha. close and forceClose restore the layer's
 * stored bitmap and hide the view without reporting anything. open must run first, because the
 * other methods read the lateinit view.
 */
package app.blending

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.norrebex.gradient.photo.editor.view.SnappingLinearLayoutManager
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer

import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.editor.view.adapters.EffectAdapter
import app.editor.view.adapters.EffectModel
import app.photo.canvas.state.CanvasState

class BlendingFeature(
    private val context: Context,
    @JvmField val editorView: EditorView,
    private val layer: Layer,
    @JvmField val editorLayer: EditorLayer,
    router: EditorRouter
) : ToolFeature(router, ToolType.BLENDING) {

    /**
     * Assigned only in open; calling close, applyFeature, forceClose or onBlendModeSelected before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IBlendingView
    /**
     * Filled by the runOnDismiss callback, so it stays null until that fires, and every restore
     * step then skips setSnapshot.
     */
    private var canvasState: CanvasState? = null
    /**
     * Working values seeded from the layer's transformation; only applyFeature reads them, and
     * close discards them by resetting from the layer itself.
     */
    @JvmField var alpha = layer.layerTransformation.alpha
    private var blendMode = layer.layerTransformation.blendMode
    /**
     * The slider default is alpha scaled to 0..100 and truncated, for example 0.35 gives 35 and
     * 0.999 gives 99.
     */
    override var toolModel: ToolModel = FilterToolModel(
        ToolType.BLENDING,
        title = "Blend Mode",
        icon = R.drawable.ic_layer_blend
    ).withParams(
        AdjustableFilterParam(
            min = 0,
            max = 100,
            default = (layer.layerTransformation.alpha * 100).toInt()
        )
    )

    /**
     * Each id equals the BlendMode name so onBlendModeSelected can map it back. All entries start
     * unselected and act as a template for rebuilding the selection.
     */
    val blendModes = mutableListOf(
        EffectModel(
            BlendMode.NORMAL.name, BlendMode.NORMAL.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.normal_blend, false, false
        ),
        EffectModel(
            BlendMode.OVERLAY.name, BlendMode.OVERLAY.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.overlay_blend, false, false
        ),
        EffectModel(
            BlendMode.SCREEN.name, BlendMode.SCREEN.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.screen_blend, false, false
        ),
        EffectModel(
            BlendMode.LIGHTEN.name, BlendMode.LIGHTEN.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.lighten_blend, false, false
        ),
        EffectModel(
            BlendMode.DARKEN.name, BlendMode.DARKEN.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.darken_blend, false, false
        ),
        EffectModel(
            BlendMode.MULTIPLY.name, BlendMode.MULTIPLY.name, EffectModel.PanelState.NORMAL, ToolType.BLENDING, R.drawable.multiply_blend, false, false
        )
    )

    override fun open(callback: () -> Unit) {
        view = BlendingView(this, context, toolModel, editorView)

        view.show {
            // Registered inside the show callback, so the snapshot is only captured for a view
            // that has actually been shown.
            editorView.runOnDismiss { canvasState = it }
            val blendingModes = blendModes.map {
                // Only the entry matching the layer's current mode is copied, so exactly that one
                // ends up selected.
                if (it.id == layer.layerTransformation.blendMode.name) {
                    it.copy(selected = it.id == layer.layerTransformation.blendMode.name)
                } else {
                    it
                }
            }

            val blendingView = view as BlendingView
            val group = blendingView.rootLayout()
            val layoutManager = SnappingLinearLayoutManager(group.context, 0, false)
            val effectsRecycler = blendingView.rootLayout().findViewById<RecyclerView>(R.id.blendModesRecycler)
            val effectAdapter = EffectAdapter(blendingModes.toMutableList(), blendingView)
            effectAdapter.selectable = true
            effectsRecycler.adapter = effectAdapter
            effectsRecycler.layoutManager = layoutManager
            (effectsRecycler.adapter as? EffectAdapter)?.updateItems(blendingModes)
        }
    }

    override fun close(callback: () -> Unit) {
        // Restore the layer's original blend mode and opacity
        editorView.setBlendMode(editorLayer.id, layer.layerTransformation.blendMode)
        editorView.setAlpha(editorLayer.id, layer.layerTransformation.alpha)
        canvasState?.let {
            editorView.setSnapshot(it)
        }
        // The bitmap is force-unwrapped, so a layer without a bitmap makes close throw before the
        // view is hidden.
        editorView.setImage(editorLayer.id, layer.bitmap!!)
        view.hide(callback)
    }

    override fun applyFeature(callback: (layerId: String, result: FeatureResult) -> Unit) {
        editorView.hideLayerList()
        (view as BlendingView).applyAndHide {
            canvasState?.let {
                editorView.setSnapshot(it)
            }
            editorView.save()
            callback.invoke(
                editorLayer.id,
                FeatureResult.TransformationResult(
                    layer.layerTransformation.copy(
                        blendMode = blendMode,
                        alpha = alpha
                    )
                )
            )
        }
    }

    /**
     * Unlike close, this does not reset the blend mode or alpha, so a previewed mode can stay on
     * the editor view.
     */
    override fun forceClose(callback: () -> Unit) {
        canvasState?.let {
            editorView.setSnapshot(it)
        }
        editorView.setImage(editorLayer.id, layer.bitmap!!)
        view.hide(callback)
    }

    fun onBlendModeSelected(effectModel: EffectModel) {
        // Any id outside the six names falls back to NORMAL.
        blendMode = when (effectModel.id) {
            BlendMode.OVERLAY.name -> BlendMode.OVERLAY
            BlendMode.SCREEN.name -> BlendMode.SCREEN
            BlendMode.LIGHTEN.name -> BlendMode.LIGHTEN
            BlendMode.DARKEN.name -> BlendMode.DARKEN
            BlendMode.MULTIPLY.name -> BlendMode.MULTIPLY
            BlendMode.NORMAL.name -> BlendMode.NORMAL
            else -> BlendMode.NORMAL
        }
        (view as BlendingView).updateBlendModes(blendModes.map {
            it.copy(
                selected = it.id == effectModel.id
            )
        })
        // Previews immediately on the canvas; only applyFeature hands the mode back as a result.
        editorView.setBlendMode(editorLayer.id, blendMode)
    }
}
