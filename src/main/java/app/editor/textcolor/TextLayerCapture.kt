package app.editor.textcolor

import android.graphics.Bitmap
import app.editor.feature.base.FeatureResult
import kotlinx.coroutines.launch

/**
 * Missing class, written from its caller (LayerTextInvoker): takes the text drawn in the chosen
 * colour and hands it, with the layer's text entry [attrs], to the tool's result callback on the
 * main thread.
 */
class TextLayerCapture(
    @JvmField val attrs: Pair<String, String>,
    @JvmField val presenter: TextColorFeature,
    @JvmField val onDone: (String, FeatureResult) -> Unit
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        bitmap?.let { presenter.launch { LayerTextInvoker(this@TextLayerCapture, it).invoke() } }
    }
}
