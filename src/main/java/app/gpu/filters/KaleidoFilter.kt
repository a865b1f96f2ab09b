/*
 * Folds the picture into mirrored wedges around a centre on the GPU. Each setter stores its value
 * and uploads it through a uniform location found in onInit. onInitialized re-sends the stored
 * values to the built program.
 */
package app.gpu.filters

import android.graphics.PointF
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Kaleidoscope: kaleido mirrored sectors around center; slice is the sampled radius. */
class KaleidoFilter : GPUImageFilter(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER) {
    private var kaleido = 6
    private var center = PointF(0.5f, 0.5f)
    private var slice = 0.5f
    /**
     * Uniform locations in the order sectors, center, slice; the setters index them 0, 1 and 2 to
     * match the list in onInit.
     */
    private val locations = IntArray(3)

    override fun onInit() {
        super.onInit()
        listOf("sectors", "center", "slice").forEachIndexed { i, name ->
            locations[i] = GLES20.glGetUniformLocation(program, name)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        setKaleido(kaleido)
        setCenter(center)
        setSlice(slice)
    }

    fun setKaleido(kaleido: Int) {
        this.kaleido = kaleido
        setFloat(locations[0], kaleido.toFloat())
    }

    fun setCenter(center: PointF) {
        this.center = center
        setPoint(locations[1], center)
    }

    fun setSlice(slice: Float) {
        this.slice = slice
        setFloat(locations[2], slice)
    }

    private companion object {
        /**
         * With 6 sectors each wedge spans 60°, so a pixel at 100° folds to min(40°, 20°) = 20°.
         * Sectors below 1 count as 1. A radius of 0.7 with slice 0.5 samples at 0.2.
         */
        const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float sectors;
uniform vec2 center;
uniform float slice;
void main() {
    vec2 d = textureCoordinate - center;
    float sector = 6.2831853 / max(sectors, 1.0);
    float a = mod(atan(d.y, d.x), sector);
    a = min(a, sector - a);
    float r = mod(length(d), slice);
    gl_FragColor = texture2D(inputImageTexture, clamp(center + r * vec2(cos(a), sin(a)), 0.0, 1.0));
}"""
    }
}
