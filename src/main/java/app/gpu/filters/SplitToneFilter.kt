/*
 * Applies split toning on the GPU. Shadows are tinted toward one hue and highlights toward
 * another, weighted by each pixel's luminance shifted by balance. Unlike the neighbouring filters,
 * these setters upload only once isInitialized is true, and otherwise just store the value.
 * onInitialized replays every stored field through the setters, which relies on isInitialized
 * already being true by then, after onInit has resolved the uniform locations.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SplitToneFilter : GPUImageFilter(VERTEX_SHADER, SPLIT_TONE_FRAGMENT_SHADER) {
    private var highlightsHueLocation = 0
    private var highlightsSaturationLocation = 0
    private var shadowsHueLocation = 0
    private var shadowsSaturationLocation = 0
    private var balanceLocation = 0

    /**
     * All five start at 0. With both saturations 0, both tints are gray 0.5, so the shader returns
     * the input colour up to precision loss.
     */
    private var highlightsHue = 0f
    private var highlightsSaturation = 0f
    private var shadowsHue = 0f
    private var shadowsSaturation = 0f
    private var balance = 0f

    /**
     * Added to the pixel's luminance before it is clamped to 0..1, so positive values treat more
     * of the image as highlights and negative values treat more as shadows.
     */
    fun setBalance(balance: Float) {
        this.balance = balance
        if (isInitialized) {
            setFloat(balanceLocation, balance)
        }
    }

    /**
     * Hue is a fraction of the colour circle as read by hsl2rgb; with saturation 1, hue 0 gives
     * (1, 0, 0).
     */
    fun setHighlightsHue(highlightsHue: Float) {
        this.highlightsHue = highlightsHue
        if (isInitialized) {
            setFloat(highlightsHueLocation, highlightsHue)
        }
    }

    fun setHighlightsSaturation(highlightsSaturation: Float) {
        this.highlightsSaturation = highlightsSaturation
        if (isInitialized) {
            setFloat(highlightsSaturationLocation, highlightsSaturation)
        }
    }

    fun setShadowsHue(shadowsHue: Float) {
        this.shadowsHue = shadowsHue
        if (isInitialized) {
            setFloat(shadowsHueLocation, shadowsHue)
        }
    }

    fun setShadowsSaturation(shadowsSaturation: Float) {
        this.shadowsSaturation = shadowsSaturation
        if (isInitialized) {
            setFloat(shadowsSaturationLocation, shadowsSaturation)
        }
    }

    /**
     * Must run before any upload, since every setter's upload reads these locations.
     */
    override fun onInit() {
        super.onInit()
        highlightsHueLocation = GLES20.glGetUniformLocation(program, "highlightsHue")
        highlightsSaturationLocation = GLES20.glGetUniformLocation(program, "highlightsSaturation")
        shadowsHueLocation = GLES20.glGetUniformLocation(program, "shadowsHue")
        shadowsSaturationLocation = GLES20.glGetUniformLocation(program, "shadowsSaturation")
        balanceLocation = GLES20.glGetUniformLocation(program, "balance")
    }

    // Pushes the stored values to the shader once the program is ready.
    override fun onInitialized() {
        setHighlightsHue(highlightsHue)
        setHighlightsSaturation(highlightsSaturation)
        setShadowsHue(shadowsHue)
        setShadowsSaturation(shadowsSaturation)
        setBalance(balance)
    }

    companion object {
        /**
         * Passes each vertex position through and hands its texture coordinate to the fragment
         * shader unchanged.
         */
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
         * The pixel is raised to 1/2.2. Its luminance is the dot product with lumParam (weights
         * summing to about 1) plus balance, clamped to 0..1. Each tint is hsl2rgb(hue, saturation,
         * 0.5); lightness 0.5 gives q = 0.5 + 0.5s and p = 0.5 - 0.5s, so saturation 0 yields gray
         * 0.5. The shadow tint is weighted by 1 - lum and the highlight tint by lum * 1.4, which
         * passes 1 above lum ≈ 0.71 and extrapolates beyond the tint. softLight with blend 0.5
         * returns base unchanged, and pow 2.2 reverses the first step.
         */
        private const val SPLIT_TONE_FRAGMENT_SHADER =
            "precision lowp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float highlightsHue;\n" +
            "uniform lowp float highlightsSaturation;\n" +
            "uniform lowp float shadowsHue;\n" +
            "uniform lowp float shadowsSaturation;\n" +
            "uniform lowp float balance;\n" +
            "\n" +

            "float hue2rgb(float p, float q, float t) {\n" +
            "    if(t < 0.0) {\n" +
            "        t += 1.0;\n" +
            "    }\n" +
            "    if(t > 1.0) {\n" +
            "        t -= 1.0;\n" +
            "    }\n" +
            "    if(t < 1.0/6.0) {\n" +
            "        return p + (q - p) * 6.0 * t;\n" +
            "    }\n" +
            "    if(t < 1.0/2.0) {\n" +
            "        return q;\n" +
            "    }\n" +
            "    if(t < 2.0/3.0) {\n" +
            "        return p + (q - p) * (2.0/3.0 - t) * 6.0;\n" +
            "    }\n" +
            "    return p;\n" +
            "}\n" +
            "\n" +

            "vec3 hsl2rgb(vec3 inputColor) {\n" +
            "    vec3 color = inputColor;\n" +
            "    \n" +
            "    float h = color.r;\n" +
            "    float s = color.g;\n" +
            "    float l = color.b;\n" +
            "    \n" +
            "    float r,g,b;\n" +
            "    if(s <= 0.0){\n" +
            "        r = g = b = l;\n" +
            "    } else{\n" +
            "        float q = l < 0.5 ? (l * (1.0 + s)) : (l + s - l * s);\n" +
            "        float p = 2.0 * l - q;\n" +
            "        r = hue2rgb(p, q, h + 1.0/3.0);\n" +
            "        g = hue2rgb(p, q, h);\n" +
            "        b = hue2rgb(p, q, h - 1.0/3.0);\n" +
            "    }\n" +
            "    return vec3(r,g,b);\n" +
            "}\n" +
            "\n" +

            "vec3 lerp(vec3 a, vec3 b, float coef) {\n" +
            "    return a + (b - a) * coef;\n" +
            "}\n" +
            "\n" +

            "vec3 softLight(vec3 base, vec3 blend) {\n" +
            "    vec3 r1 = 2.0 * base * blend + base * base * (1.0 - 2.0 * blend);\n" +
            "    vec3 r2 = sqrt(base) * (2.0 * blend - 1.0) + 2.0 * base * (1.0 - blend);\n" +
            "    vec3 t = step(0.5, blend);\n" +
            "    return r2 * t + (1.0 - t) * r1;\n" +
            "}\n" +
            "\n" +

            "void main() {\n" +
            "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec3 rgb = color.rgb;\n" +
            "    vec3 gamma = pow(rgb, vec3(1.0 / 2.2));\n" +
            "    vec3 lumParam = vec3(0.2126729, 0.7151522, 0.0721750);\n" +
            "    float lum = clamp(dot(gamma, lumParam) + balance, 0.0, 1.0);\n" +
            "    vec3 shadowsHSL = vec3(shadowsHue, shadowsSaturation, 0.5);\n" +
            "    vec3 shadowsRGB = hsl2rgb(shadowsHSL);\n" +
            "    \n" +
            "    vec3 highlightsHSL = vec3(highlightsHue, highlightsSaturation, 0.5);\n" +
            "    vec3 highlightsRGB = hsl2rgb(highlightsHSL);\n" +
            "    \n" +
            "    vec3 splitShadows = lerp(vec3(0.5), shadowsRGB, 1.0 - lum);\n" +
            "    vec3 splitHighlights = lerp(vec3(0.5), highlightsRGB, lum * 1.4);\n" +
            "    \n" +
            "    vec3 s = softLight(gamma, splitShadows);\n" +
            "    vec3 r = softLight(s, splitHighlights);\n" +
            "    \n" +
            "    vec3 result = vec3(pow(r.r, 2.2), pow(r.g, 2.2), pow(r.b, 2.2));\n" +
            "    \n" +
            "    gl_FragColor = vec4(result, color.a);\n" +
            "}"
    }
}
