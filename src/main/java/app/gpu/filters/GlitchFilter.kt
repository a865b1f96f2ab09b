/*
 * Draws a channel-split glitch effect that is grayscale apart from its color fringes. The shader
 * samples the texture three times: once in place, once shifted by offsetX, and once shifted by
 * half of offsetX. Each shift direction flips in horizontal bands of screen rows, and the bands
 * are set by phase and size. Each sample becomes a gray value, and the red, green and blue outputs
 * take those grays from different samples, depending on the band. The four setters store their
 * values and upload them as uniforms once the filter is initialized. onInit must resolve the
 * uniform locations first, and onInitialized replays the stored values.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GlitchFilter : GPUImageFilter(vertex, fragment) {

    companion object {
        private val vertex = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
             
            varying vec4 textureCoordinate;
             
            void main()
            {
                gl_Position = position;
                textureCoordinate = inputTextureCoordinate;
            }
        """.trimIndent()

        /**
         * Rows are measured as gl_FragCoord.y / 100. size is ceil(sin(row × phase)) + k. The sign
         * of cos(row / size) chooses ±offsetX, and the sign of sin(row / size2) chooses ±offsetX /
         * 2. Each mat4 is column-major, so its last column adds the shift to x, scaled by w, which
         * GL sets to 1 when the attribute supplies only x and y. When v or vv is exactly 0, the
         * final else branch is used. alpha blends the split result toward the plain gray sample.
         */
        private val fragment = """
            precision lowp float;

            varying highp vec4 textureCoordinate;

            uniform float offsetX;
            uniform float phase;
            uniform float k;
            uniform float alpha;
            uniform sampler2D inputImageTexture;

            void main()
            {
                lowp vec2 st = gl_FragCoord.xy / 100.0;
                lowp mat4 translate1;
                float size = ceil(sin(dot(st.y, phase))) + k;
                float v = cos(st.y / size);
                
                if (v > 0.0) {
                   translate1 = mat4(vec4(1.0, 0.0, 0.0, 0.0),
                                  vec4(0.0, 1.0, 0.0, 0.0),
                                  vec4(0.0, 0.0, 1.0, 0.0),
                                  vec4(offsetX, 0.0, 0.0, 1.0));
                }
                else {
                   translate1 = mat4(vec4(1.0, 0.0, 0.0, 0.0),
                                  vec4(0.0, 1.0, 0.0, 0.0),
                                  vec4(0.0, 0.0, 1.0, 0.0),
                                  vec4(-offsetX, 0.0, 0.0, 1.0));
                }
                lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate.xy);
                lowp vec4 textureColor2 = texture2D(inputImageTexture, (translate1 * textureCoordinate).xy);
                
                float size2 = ceil(cos(dot(st.y, phase))) + k;
                float vv = sin(st.y / size2);
                if (vv > 0.0) {
                   translate1 = mat4(vec4(1.0, 0.0, 0.0, 0.0),
                                  vec4(0.0, 1.0, 0.0, 0.0),
                                  vec4(0.0, 0.0, 1.0, 0.0),
                                  vec4(offsetX / 2.0, 0.0, 0.0, 1.0));
                }
                else {
                   translate1 = mat4(vec4(1.0, 0.0, 0.0, 0.0),
                                  vec4(0.0, 1.0, 0.0, 0.0),
                                  vec4(0.0, 0.0, 1.0, 0.0),
                                  vec4(-offsetX / 2.0, 0.0, 0.0, 1.0));
                }
                lowp vec4 textureColor3 = texture2D(inputImageTexture, (translate1 * textureCoordinate).xy);
                
                float tmp1 = dot(textureColor.rgb, vec3(0.3, 0.59, 0.11));
                float tmp2 = dot(textureColor2.rgb, vec3(0.3, 0.59, 0.11));
                float tmp3 = dot(textureColor3.rgb, vec3(0.3, 0.59, 0.11));
                textureColor = vec4(tmp1, tmp1, tmp1, 1.0);
                textureColor2 = vec4(tmp2, tmp2, tmp2, 1.0);
                textureColor3 = vec4(tmp3, tmp3, tmp3, 1.0);
                
                if (v > 0.0 && vv > 0.0) {
                   gl_FragColor = mix(vec4(textureColor3.r, 0.0, 0.0, 1.0) + vec4(0.0, textureColor.g, 0.0, 1.0) + vec4(0.0, 0.0, textureColor2.b, 1.0), textureColor, alpha);
                }
                else if (v > 0.0 && vv < .0) {
                    gl_FragColor = mix(vec4(textureColor2.r, 0.0, 0.0, 1.0) + vec4(0.0, textureColor3.g, 0.0, 1.0) + vec4(0.0, 0.0, textureColor.b, 1.0), textureColor, alpha);
                }
                else if (v < .0 && vv > .0) {
                    gl_FragColor = mix(vec4(textureColor.r, 0.0, 0.0, 1.0) + vec4(0.0, textureColor2.g, 0.0, 1.0) + vec4(0.0, 0.0, textureColor3.b, 1.0), textureColor, alpha);
                }
                else {
                    gl_FragColor = mix(vec4(textureColor3.r, 0.0, 0.0, 1.0) + vec4(0.0, textureColor2.g, 0.0, 1.0) + vec4(0.0, 0.0, textureColor.b, 1.0), textureColor, alpha);
                }
            }
        """.trimIndent()
    }

    /**
     * All values start at 0, which means no shift and an alpha of 0, so the split colors are shown
     * unblended.
     */
    private var offsetX = 0.0f
    private var phase = 0.0f
    private var size = 0.0f
    private var alpha = 0.0f

    /**
     * Uniform handles stay 0 until onInit looks them up in the linked program.
     */
    private var offsetXLocation = 0
    private var phaseLocation = 0
    private var sizeLocation = 0
    private var alphaLocation = 0

    /**
     * alpha is the mix weight toward the unshifted gray sample. For example, 0 shows only the
     * split channels, 1 shows only the plain gray image, and 0.5 shows an even blend.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        if (isInitialized) setFloat(alphaLocation, this.alpha)
    }

    /**
     * offsetX is in texture-coordinate units, so 0.01 moves one sample by 1% of the texture width
     * and the other by 0.5%.
     */
    fun setOffsetX(offset: Float) {
        offsetX = offset
        if (isInitialized) setFloat(offsetXLocation, offsetX)
    }

    fun setPhase(phase: Float) {
        this.phase = phase
        if (isInitialized) setFloat(phaseLocation, this.phase)
    }

    /**
     * The value is uploaded to the shader's k, which is added to the band term that both
     * band-width divisors are built from.
     */
    fun setSize(size: Float) {
        this.size = size
        if (isInitialized) setFloat(sizeLocation, this.size)
    }

    override fun onInit() {
        super.onInit()
        offsetXLocation = GLES20.glGetUniformLocation(program, "offsetX")
        phaseLocation = GLES20.glGetUniformLocation(program, "phase")
        // the shader names the size uniform "k"
        sizeLocation = GLES20.glGetUniformLocation(program, "k")
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
    }

    /**
     * Re-sends every stored value through its setter, so values set before initialization reach
     * the shader.
     */
    override fun onInitialized() {
        setOffsetX(offsetX)
        setPhase(phase)
        setSize(size)
        setAlpha(alpha)
    }
}
