/*
 * Applies a VHS-style look: red is sampled offsetX to the left and blue offsetX to the right of
 * each pixel while green stays put, then per-pixel grain is added. alpha blends both the channel
 * split and the grain back toward the original, so 1 gives the unmodified colour and 0 the full
 * effect. Each setter stores its value and uploads it once initialized, and onInitialized pushes
 * the stored values.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class VhsFilter() : GPUImageFilter(vertexShader, fragmentShader) {

    companion object {
        private const val vertexShader = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"
        /**
         * offsetX is in texture coordinates, so 0.01 shifts by 1% of the width. noise() returns a
         * value in [0,1), making the grain offset range from -0.8 to 0.2 times noiseParam; e.g.
         * noiseParam 0.5 and noise 0.3 give -0.25, which brightens each channel by 0.25.
         */
        private const val fragmentShader = """precision highp float;varying vec2 textureCoordinate;uniform sampler2D inputImageTexture;uniform float offsetX;uniform float alpha;uniform float noiseParam;float noise(vec2 dest) {    vec2 seed = vec2(sin(dest.x), cos(dest.y));    return fract(sin(dot(seed, vec2(12.9898,78.233))) * 43758.5453);}void main() {   lowp vec4 rColor = texture2D(inputImageTexture, vec2(textureCoordinate.x - offsetX, textureCoordinate.y));   lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);   lowp vec4 bColor = texture2D(inputImageTexture, vec2(textureCoordinate.x + offsetX, textureCoordinate.y));   vec4 result = mix(vec4(rColor.r, 0.0, 0.0, 1.0 / 3.0) +                      vec4(0.0, color.g, 0.0, 1.0 / 3.0) +                      vec4(0.0, 0.0, bColor.b, 1.0 / 3.0), color, alpha);   float delta = noiseParam;   float offset = (-0.8 + noise(textureCoordinate)) * delta;   vec4 noiseResult = vec4(result.x - offset, result.y - offset, result.z - offset, 1.0);   gl_FragColor = mix(noiseResult, result, alpha);}"""
    }

    /**
     * All three parameters default to 0, which leaves colours unchanged and output alpha at 1.
     */
    private var alpha: Float = 0f

    private var offset: Float = 0f

    private var noise: Float = 0f

    private var alphaLocation: Int = 0
    private var offsetLocation: Int = 0
    private var noiseLocation: Int = 0

    override fun onInit() {
        super.onInit()
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
        offsetLocation = GLES20.glGetUniformLocation(program, "offsetX")
        noiseLocation = GLES20.glGetUniformLocation(program, "noiseParam")
    }

    /**
     * The self-assignments change nothing; each block uploads the stored value to its uniform.
     */
    override fun onInitialized() {
        this.alpha = this.alpha
        if (isInitialized) {
            setFloat(this.alphaLocation, this.alpha)
        }

        this.offset = this.offset
        if (isInitialized) {
            setFloat(this.offsetLocation, this.offset)
        }

        this.noise = this.noise
        if (isInitialized){
            setFloat(this.noiseLocation, this.noise)
        }
    }

    fun setAlpha(alpha: Float){
        this.alpha = alpha
        if (isInitialized){
            setFloat(this.alphaLocation, this.alpha)
        }
    }

    fun setNoise(noise: Float){
        this.noise = noise
        if (isInitialized){
            setFloat(this.noiseLocation, this.noise)
        }
    }

    fun setOffset(offset: Float){
        this.offset = offset
        if (isInitialized){
            setFloat(this.offsetLocation, this.offset)
        }
    }

}
