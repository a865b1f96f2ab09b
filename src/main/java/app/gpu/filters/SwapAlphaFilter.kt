/*
 * GPUImage filter that shows transparency as colour: the fragment shader writes each pixel's alpha
 * into red, zeroes green and blue and forces full opacity, so alpha 0.5 becomes (0.5, 0, 0, 1).
 */
package app.gpu.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SwapAlphaFilter() : GPUImageFilter(vertexShader, fragmentShader) {

    companion object {
        private const val vertexShader = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}"
        private const val fragmentShader = """precision mediump float;varying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main() {   vec4 color = texture2D(inputImageTexture, textureCoordinate);   gl_FragColor = vec4(color.a, 0.0, 0.0, 1.0);}"""
    }

}
