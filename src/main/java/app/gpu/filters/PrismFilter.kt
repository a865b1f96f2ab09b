/*
 * Renders a radial prism effect on the GPU. Away from a chosen center, each pixel becomes an
 * average of samples taken along the line from that center, and red and blue are read from
 * slightly offset positions so the colours fringe. onInit resolves the uniform locations,
 * onInitialized uploads the stored fields, and each setter both stores and uploads one value.
 */
package app.gpu.filters

import android.graphics.PointF
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class PrismFilter : GPUImageFilter(VERTEX_SHADER, PRISM_FRAGMENT_SHADER) {
    /**
     * Each location is 0 until onInit fills it from the linked program, so the value fields below
     * carry any setting made before initialisation.
     */
    private var blurCenterLocation = 0
    private var blurSizeLocation = 0
    private var aspectRatioLocation = 0
    private var sizeLocation = 0

    /**
     * Center of the effect in texture coordinates, where (0.5, 0.5) is the middle of the image.
     */
    private var blurCenter = PointF(0.5f, 0.5f)

    private var blurSize = 0.5f

    private var aspectRatio = 1.0f

    /**
     * Radius, as a texture-coordinate distance from blurCenter, of the area left sharp; the shader
     * fades to the effect between size - 0.1 and size + 0.1.
     */
    private var size = 0.3f

    override fun onInit() {
        super.onInit()

        blurCenterLocation = GLES20.glGetUniformLocation(program, "blurCenter")
        blurSizeLocation = GLES20.glGetUniformLocation(program, "blurSize")
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio")
        sizeLocation = GLES20.glGetUniformLocation(program, "size")
    }

    // Pushes the stored values to the shader once the program is ready.
    override fun onInitialized() {
        blurCenter = blurCenter
        setPoint(blurCenterLocation, blurCenter)

        blurSize = blurSize
        setFloat(blurSizeLocation, blurSize)

        aspectRatio = aspectRatio
        setFloat(aspectRatioLocation, aspectRatio)

        size = size
        setFloat(sizeLocation, size)
    }

    /**
     * Each setter stores the value so onInitialized can replay it, and also uploads it straight
     * away through the library's setFloat or setPoint.
     */
    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        setFloat(aspectRatioLocation, aspectRatio)
    }

    fun setBlurCenter(blurCenter: PointF) {
        this.blurCenter = blurCenter
        setPoint(blurCenterLocation, blurCenter)
    }

    fun setBlurSize(blurSize: Float) {
        this.blurSize = blurSize
        setFloat(blurSizeLocation, blurSize)
    }

    fun setSize(size: Float) {
        this.size = size
        setFloat(sizeLocation, size)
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
         * The loop takes 8 samples at st + i/8 * (st - center) * blurSize for i = 0..7, so i = 0
         * is the pixel itself; with st (0.8, 0.5), center (0.5, 0.5) and blurSize 0.5, i = 4 reads
         * x = 0.875. Per sample, red comes from the position shifted by -0.005 on both axes, green
         * from the position and blue from +0.005, and the sum is divided by 8. smoothstep over
         * distance from center then mixes the original pixel with this: with size 0.3, distance
         * 0.2 keeps the original and 0.4 shows only the effect.
         */
        private val PRISM_FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;" +
            "uniform sampler2D inputImageTexture;" +
            "uniform lowp vec2 blurCenter;" +
            "uniform lowp float blurSize;" +
            "uniform lowp float aspectRatio;" +
            "uniform lowp float size;" +
            "const int Samples = 8;" +
            "void main() {" +
            "   lowp vec4 color = vec4(0.0);" +
            "   lowp vec4 color2 = vec4(0.0);" +
            "   lowp vec2 st = textureCoordinate;" +
            "   lowp vec2 center = blurCenter;" +
            "   lowp vec4 c;" +
            "   lowp vec4 c1;" +
            "   lowp vec4 c2;" +
            "   color2 = texture2D(inputImageTexture, st);" +
            "   for (int i = 0; i < Samples; i += 2) {" +
            "       lowp vec2 shift1 = st + float(i) / float(Samples) * (st - center) * blurSize;" +
            "       lowp vec2 shift2 = st + float(i + 1) / float(Samples) * (st - center) * blurSize;" +

            "       c = texture2D(inputImageTexture, shift1);" +
            "       c1 = texture2D(inputImageTexture, shift1 - 0.005);" +
            "       c2 = texture2D(inputImageTexture, shift1 + 0.005);" +
            "       color += vec4(c1.r, 0.0, 0.0, c.a) + vec4(0.0, c.g, 0.0, c.a) + vec4(0.0, 0.0, c2.b, c.a);" +

            "       c = texture2D(inputImageTexture, shift2);" +
            "       c1 = texture2D(inputImageTexture, shift2 - 0.005);" +
            "       c2 = texture2D(inputImageTexture, shift2 + 0.005);" +
            "       color += vec4(c1.r, 0.0, 0.0, c.a) + vec4(0.0, c.g, 0.0, c.a) + vec4(0.0, 0.0, c2.b, c.a);" +
            "   }" +
            "   gl_FragColor = mix(color2, color / float(Samples), smoothstep(size - 0.1, size + 0.1, distance(st, center)));" +
            "}"
    }
}
