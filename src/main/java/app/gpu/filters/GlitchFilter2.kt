/*
 * Drives the colour-split shader through four uniforms, alpha, offsetX, offsetY and palette, kept
 * in values and locations at matching indices. Each setter stores its value and sends it.
 * onInitialized re-sends all four, so values set before the locations were read still apply.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Colour-split glitch: two channels are sampled shifted by +offset and -offset; the palette type
 * (0, 1, 2) picks which channel stays in place (green, red, blue). Alpha mixes it over the input.
 */
class GlitchFilter2 : GPUImageFilter(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER) {
    /**
     * Defaults: full alpha, no shift, palette type 0.
     */
    private val values = floatArrayOf(1f, 0f, 0f, 0f)
    private val locations = IntArray(4)

    override fun onInit() {
        super.onInit()
        listOf("alpha", "offsetX", "offsetY", "palette").forEachIndexed { i, name ->
            locations[i] = GLES20.glGetUniformLocation(program, name)
        }
    }

    override fun onInitialized() {
        super.onInitialized()
        values.forEachIndexed(::set)
    }

    private fun set(index: Int, value: Float) {
        values[index] = value
        setFloat(locations[index], value)
    }

    fun setAlpha(alpha: Float) = set(0, alpha)

    fun setOffsetX(offset: Float) = set(1, offset)

    fun setOffsetY(offset: Float) = set(2, offset)

    fun setPaletteType(type: Int) = set(3, type.toFloat())

    private companion object {
        // Offsets are in texture coordinates, so offsetX 0.01 shifts the sampled copies by 1% of
        // the width, and alpha 0.5 gives half input and half split. Palette is compared as a
        // float, so types above 2 behave like 2 and negative ones like 0.
        const val FRAGMENT_SHADER = """
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float alpha;
uniform float offsetX;
uniform float offsetY;
uniform float palette;
void main() {
    vec2 shift = vec2(offsetX, offsetY);
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec4 ahead = texture2D(inputImageTexture, textureCoordinate + shift);
    vec4 behind = texture2D(inputImageTexture, textureCoordinate - shift);
    vec3 split = palette < 0.5 ? vec3(ahead.r, color.g, behind.b)
        : palette < 1.5 ? vec3(color.r, ahead.g, behind.b) : vec3(ahead.r, behind.g, color.b);
    gl_FragColor = vec4(mix(color.rgb, split, alpha), color.a);
}"""
    }
}
