/*
 * Adjusts hue, saturation and brightness per colour band on the GPU. Eight bands of three floats
 * are kept on the Kotlin side, and the band centres are sent once in onInitialized. A change to
 * any band queues the whole table for the next draw. The shader blends each band's adjustment by
 * how close a pixel's hue is to that band.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Per-band HSL: each band gets (hue shift in turns, saturation factor, luminance factor); a pixel
 * takes each band's adjustment weighted by its hue's closeness to the band centre.
 */
class HslFilter : GPUImageFilter(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER) {

    enum class Hue(val center: Float) {
        RED(0f), ORANGE(30f), YELLOW(60f), GREEN(120f), AQUA(180f), BLUE(240f), PURPLE(280f), MAGENTA(320f)
    }

    /**
     * Eight bands × 3 gives 24 floats, each band starting at (0, 1, 1): no hue shift and factors
     * of 1, so the filter starts neutral.
     */
    private val hsl = FloatArray(Hue.values().size * 3) { if (it % 3 == 0) 0f else 1f }
    private var hslLocation = 0
    private var centersLocation = 0

    override fun onInit() {
        super.onInit()
        hslLocation = GLES20.glGetUniformLocation(program, "hsl")
        centersLocation = GLES20.glGetUniformLocation(program, "centers")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloatArray(centersLocation, Hue.values().map { it.center / 360f }.toFloatArray())
        upload()
    }

    fun setHsl(hue: Hue, values: FloatArray) {
        // values should hold three floats; a longer array overwrites the next band, or throws
        // IndexOutOfBoundsException from MAGENTA at offset 21.
        values.copyInto(hsl, hue.ordinal * 3)
        upload()
    }

    private fun upload() = runOnDraw { GLES20.glUniform3fv(hslLocation, Hue.values().size, hsl, 0) }

    private companion object {
        /**
         * A band reaches 1/12 turn (30°) on either side, with the distance wrapped round the
         * circle. At 350° RED weighs 1 − (10/360) × 12 ≈ 0.67 and MAGENTA 0. At 90°, between
         * YELLOW and GREEN, no band applies.
         */
        const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 hsl[8];
uniform float centers[8];
vec3 rgb2hsv(vec3 c) {
    vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);
    vec4 p = mix(vec4(c.bg, K.wz), vec4(c.gb, K.xy), step(c.b, c.g));
    vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));
    float d = q.x - min(q.w, q.y);
    return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + 1e-10)), d / (q.x + 1e-10), q.x);
}
vec3 hsv2rgb(vec3 c) {
    vec3 p = abs(fract(c.xxx + vec3(1.0, 2.0 / 3.0, 1.0 / 3.0)) * 6.0 - 3.0);
    return c.z * mix(vec3(1.0), clamp(p - 1.0, 0.0, 1.0), c.y);
}
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 hsv = rgb2hsv(color.rgb);
    vec3 adjust = vec3(0.0, 1.0, 1.0);
    for (int i = 0; i < 8; i++) {
        float d = abs(hsv.x - centers[i]);
        float w = max(0.0, 1.0 - min(d, 1.0 - d) * 12.0);
        adjust += vec3(hsl[i].x, hsl[i].y - 1.0, hsl[i].z - 1.0) * w;
    }
    hsv = vec3(fract(hsv.x + adjust.x), clamp(hsv.y * adjust.y, 0.0, 1.0), clamp(hsv.z * adjust.z, 0.0, 1.0));
    gl_FragColor = vec4(hsv2rgb(hsv), color.a);
}"""
    }
}
