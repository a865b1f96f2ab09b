/*
 * Sharpens midtones on the GPU by adding back the difference between each pixel and the mean of
 * its four neighbours, weighted by the clamped clarity. The stored clarity is kept unclamped, so
 * setClarityRange can re-apply it against a new range.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter

/** Midtone local contrast: clarity (kept within min..max clarity) boosts the 3x3 detail. */
class ClarityFilter : GPUImage3x3TextureSamplingFilter(FRAGMENT_SHADER) {
    private var clarity = 0f
    private var minClarity = 0f
    private var maxClarity = 1f
    private var clarityLocation = 0

    override fun onInit() {
        super.onInit()
        clarityLocation = GLES20.glGetUniformLocation(program, "clarity")
    }

    override fun onInitialized() {
        super.onInitialized()
        // The uniform location is read in onInit. Re-sending the value here lets a clarity set
        // before initialisation reach the real uniform.
        setClarity(clarity)
    }

    fun setClarity(clarity: Float) {
        this.clarity = clarity
        setFloat(clarityLocation, clarity.coerceIn(minClarity, maxClarity))
    }

    fun setClarityRange(minClarity: Float, maxClarity: Float) {
        this.minClarity = minClarity
        this.maxClarity = maxClarity
        setClarity(clarity)
    }

    private companion object {
        /**
         * Example: colour 0.6, neighbour mean 0.5, clarity 0.5 and luma 0.6 give midtones 1 - |1.2
         * - 1| = 0.8, so the result is 0.6 + 0.1 * 0.5 * 4 * 0.8 = 0.76. Pure black or white
         * pixels get a weight of 0.
         */
        const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 bottomTextureCoordinate;
uniform sampler2D inputImageTexture;
uniform float clarity;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 blur = (texture2D(inputImageTexture, leftTextureCoordinate).rgb
        + texture2D(inputImageTexture, rightTextureCoordinate).rgb
        + texture2D(inputImageTexture, topTextureCoordinate).rgb
        + texture2D(inputImageTexture, bottomTextureCoordinate).rgb) * 0.25;
    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    float midtones = 1.0 - abs(luma * 2.0 - 1.0);
    gl_FragColor = vec4(clamp(color.rgb + (color.rgb - blur) * clarity * 4.0 * midtones, 0.0, 1.0), color.a);
}"""
    }
}
