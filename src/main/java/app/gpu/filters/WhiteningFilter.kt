/*
 * Lightens and desaturates the input image. The shader adds 0.2 to every channel, reduces the
 * result to grey by weighted luminance and mixes that grey with the original color by alpha.
 * onInit looks up the alpha location and onInitialized resends the stored value, so an alpha set
 * earlier is not lost.
 */
package app.gpu.filters

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class WhiteningFilter : GPUImageFilter(
    VERTEX_SHADER, FRAGMENT_SHADER
) {
    companion object {
        private const val VERTEX_SHADER = "" +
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
         * A mix factor of 0.0 keeps only the grey. Mid grey 0.5 becomes 0.7 per channel, and its
         * luminance stays 0.7 because the weights sum to 1.0; an alpha of 0.5 then gives 0.6.
         */
        private const val FRAGMENT_SHADER = "" +
                "precision highp float;\n" +
                "\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform lowp float alpha;\n" +
                "void main() {\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "   vec4 c1 = vec4((color.rgb + vec3(0.2)), color.w);" +
                "   vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);" +
                "   float luminance = dot(c1.rgb, luminanceWeighting);  " +
                "  lowp vec3 greyScaleColor = vec3(luminance);\n" +
                "    vec4 c2 = vec4(mix(greyScaleColor, c1.rgb, 0.0), color.w);" +
                "    gl_FragColor = mix(color, vec4(c2.rgb,color.a), alpha);\n" +
                "}"
    }

    private var alphaLocation: Int = 0

    var alpha: Float = 0.5f
        set(value) {
            field = value
            // Before initialization only the field changes; onInitialized writes it later.
            if (isInitialized) {
                setFloat(alphaLocation, value)
            }
        }

    override fun onInit() {
        super.onInit()
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha")
    }

    override fun onInitialized() {
        // Re-runs the setter now that isInitialized holds, writing the stored alpha to the
        // uniform.
        alpha = alpha
    }

}
