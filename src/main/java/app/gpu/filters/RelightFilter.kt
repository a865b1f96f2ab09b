/*
 * Relights an image on the GPU. Pixels near a vignette center get a contrast-boosted, brightened
 * and vibrance-adjusted colour, pixels far from it a darkened one, and alpha blends that result
 * with the original. As in the prism filter, onInit resolves the uniform locations, onInitialized
 * uploads the stored fields, and each setter stores and uploads one value, so early settings still
 * take effect.
 */
package app.gpu.filters

import android.graphics.PointF
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class RelightFilter : GPUImageFilter(VERTEX_SHADER, RELIGHT_FRAGMENT_SHADER) {

    private var vignetteCenterLocation = 0
    private var vibranceLocation = 0
    private var brightnessMinLocation = 0
    private var brightnessMaxLocation = 0
    private var vignetteStartLocation = 0
    private var vignetteEndLocation = 0
    private var alphaLocation = 0
    /**
     * All tuning values start at 0, and with alpha 0 the shader returns the input RGB unchanged,
     * with output alpha set to 1.0, until setAlpha gets a non-zero value.
     */
    private var vibrance = 0.0f
    private var brightnessMin = 0.0f
    private var brightnessMax = 0.0f
    private var alpha = 0.0f
    /**
     * PointF() is (0, 0), so by default the vignette is centred on the texture-coordinate origin
     * corner.
     */
    private var vignetteCenter = PointF()
    /**
     * Distances from vignetteCenter where the change from lit to dark colour starts and ends; with
     * 0.3 and 0.75, a pixel at distance 0.2 is fully lit and one at 0.8 fully dark.
     */
    private var vignetteStart = 0.3f
    private var vignetteEnd = 0.75f

    override fun onInit() {
        super.onInit()
        vignetteCenterLocation = GLES20.glGetUniformLocation(program, "vignetteCenter")
        vignetteStartLocation = GLES20.glGetUniformLocation(program, "vignetteStart")
        vignetteEndLocation = GLES20.glGetUniformLocation(program, "vignetteEnd")
        vibranceLocation = GLES20.glGetUniformLocation(program, "vibrance")
        brightnessMinLocation = GLES20.glGetUniformLocation(program, "brightnessMin")
        brightnessMaxLocation = GLES20.glGetUniformLocation(program, "brightnessMax")
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
    }

    // Pushes the stored values to the shader once the program is ready.
    override fun onInitialized() {
        // Uses the setter, which stores the same point again and uploads it to
        // vignetteCenterLocation.
        setVignetteCenter(vignetteCenter)
        vignetteStart = vignetteStart
        setFloat(vignetteStartLocation, vignetteStart)
        vignetteEnd = vignetteEnd
        setFloat(vignetteEndLocation, vignetteEnd)
        vibrance = vibrance
        setFloat(vibranceLocation, vibrance)
        brightnessMin = brightnessMin
        setFloat(brightnessMinLocation, brightnessMin)
        brightnessMax = brightnessMax
        setFloat(brightnessMaxLocation, brightnessMax)
        alpha = alpha
        setFloat(alphaLocation, alpha)
    }

    /**
     * The shader mixes the original RGB with the relit RGB by this factor, so 0 leaves the image
     * as is and 1 shows only the relit colour.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        setFloat(alphaLocation, this.alpha)
    }

    fun setVignetteCenter(vignetteCenter: PointF) {
        this.vignetteCenter = vignetteCenter
        setPoint(vignetteCenterLocation, this.vignetteCenter)
    }

    fun setBrightnessMax(brightnessMax: Float) {
        this.brightnessMax = brightnessMax
        setFloat(brightnessMaxLocation, this.brightnessMax)
    }

    fun setBrightnessMin(brightnessMin: Float) {
        this.brightnessMin = brightnessMin
        setFloat(brightnessMinLocation, this.brightnessMin)
    }

    /**
     * A positive value makes the shader's amt negative, pushing channels away from the largest one
     * for more saturation; a negative value pulls them toward it.
     */
    fun setVibrance(vibrance: Float) {
        this.vibrance = vibrance
        setFloat(vibranceLocation, this.vibrance)
    }

    fun setVignetteStart(vignetteStart: Float) {
        this.vignetteStart = vignetteStart
        setFloat(vignetteStartLocation, this.vignetteStart)
    }

    companion object {
        private const val VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}"

        /**
         * percent is smoothstep(vignetteStart, vignetteEnd, distance to vignetteCenter). Both
         * colours first stretch contrast by 1.2 around 0.5, so 0.75 becomes 0.8; the lit one then
         * adds brightnessMax and the dark one subtracts brightnessMin. Vibrance moves the lit
         * channels relative to their maximum by (max - average) * -3 * vibrance. percent mixes lit
         * to dark, and alpha mixes the original toward that result.
         */
        private val RELIGHT_FRAGMENT_SHADER =
            " uniform sampler2D inputImageTexture;\n" +
                    " varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    " uniform lowp vec2 vignetteCenter;\n" +
                    " uniform highp float vibrance;\n" +
                    " uniform highp float brightnessMin;\n" +
                    " uniform highp float brightnessMax;\n" +
                    " uniform highp float alpha;\n" +
                    " uniform highp float vignetteStart;\n" +
                    " uniform highp float vignetteEnd;\n" +
                    " \n" +
                    " void main()\n" +
                    " {\n" +
                    "     /*\n" +
                    "     lowp vec3 rgb = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                    "     lowp float d = distance(textureCoordinate, vec2(0.5,0.5));\n" +
                    "     rgb *= (1.0 - smoothstep(vignetteStart, vignetteEnd, d));\n" +
                    "     gl_FragColor = vec4(vec3(rgb),1.0);\n" +
                    "      */\n" +
                    "     \n" +
                    "     lowp vec3 rgb = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                    "     lowp float d = distance(textureCoordinate, vec2(vignetteCenter.x, vignetteCenter.y));\n" +
                    "     lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);\n" +

                    "     lowp vec3 lightRgb = ((rgb - vec3(0.5)) * 1.2 + vec3(0.5) + vec3(brightnessMax));\n" +
                    "     lowp vec3 darkRgb = ((rgb - vec3(0.5)) * 1.2 + vec3(0.5) - vec3(brightnessMin));\n" +

                    "     lowp float average = (lightRgb.r + lightRgb.g + lightRgb.b) / 3.0;\n" +
                    "     lowp float mx = max(lightRgb.r, max(lightRgb.g, lightRgb.b));\n" +
                    "     lowp float amt = (mx - average) * (-vibrance * 3.0);\n" +
                    "     lowp vec3 vibranceLightRgb = mix(lightRgb.rgb, vec3(mx), amt);\n" +

                    "     lowp vec3 relightRgb = mix(vibranceLightRgb, darkRgb, percent);\n" +
                    "     gl_FragColor = vec4(mix(rgb, relightRgb, alpha), 1.0);\n" +
                    " }"
    }
}
