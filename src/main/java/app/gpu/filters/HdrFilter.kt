/*
 * Boosts local contrast on the GPU by setting each pixel against a blurred copy given as a second
 * input. Once the base has built the program, onInit finds the intensity uniform, and
 * onInitialized re-sends the stored intensity and binds the weakly held blurred bitmap as input 1.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import java.lang.ref.WeakReference

/**
 * Local contrast: texture is a blurred copy of the input, and the detail (input minus blur) is
 * boosted by intensity (0: unchanged, 1: detail tripled).
 */
class HdrFilter(private val texture: WeakReference<Bitmap>) :
    GPUImageMultiInputFilter(CutBackgroundByMaskFilter.VERTEX_SHADER, FRAGMENT_SHADER, "texture") {

    private var intensity = 0f
    private var intensityLocation = 0

    override fun onInit() {
        super.onInit()
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity")
    }

    override fun onInitialized() {
        super.onInitialized()
        setIntensity(intensity)
        setInputBitmap(1, texture)
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
        setFloat(intensityLocation, intensity)
    }

    private companion object {
        /**
         * Example at intensity 1: a channel of 0.6 over a blur of 0.5 becomes 0.6 + 0.1 × 2 = 0.8,
         * and every result is clamped to 0–1.
         */
        const val FRAGMENT_SHADER = """
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D texture;
uniform lowp float intensity;
void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    lowp vec3 blur = texture2D(texture, textureCoordinate2).rgb;
    gl_FragColor = vec4(clamp(color.rgb + (color.rgb - blur) * 2.0 * intensity, 0.0, 1.0), color.a);
}"""
    }
}
