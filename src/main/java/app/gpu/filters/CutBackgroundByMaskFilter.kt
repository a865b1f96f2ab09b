/*
 * Multiplies every channel of the input, alpha included, by the mask's alpha at the same texture
 * coordinate, so a mask alpha of 0.5 halves both colour and opacity. The mask is uploaded as the
 * single extra input once the filter is initialised.
 */
package app.gpu.filters

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.lang.ref.WeakReference

/** Keeps the input where the mask is opaque and makes it transparent elsewhere. */
class CutBackgroundByMaskFilter(private val mask: WeakReference<Bitmap>) :
    GPUImageMultiInputFilter(VERTEX_SHADER, FRAGMENT_SHADER, "mask") {

    override fun onInitialized() {
        super.onInitialized()
        // If the weak reference is already cleared or the bitmap is recycled, no mask texture is
        // loaded.
        setInputBitmap(1, mask)
    }

    companion object {
        const val VERTEX_SHADER = """
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
attribute vec4 inputTextureCoordinate2;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
void main() {
    gl_Position = position;
    textureCoordinate = inputTextureCoordinate.xy;
    textureCoordinate2 = inputTextureCoordinate2.xy;
}"""
        private const val FRAGMENT_SHADER = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D mask;
void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = color * texture2D(mask, textureCoordinate).a;
}"""
    }
}
