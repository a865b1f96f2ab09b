/*
 * Adds bitmap inputs to a GPUImage filter. setInputBitmap queues a texture upload for input n.
 * Before every draw, onDrawArraysPre binds that texture to unit 4 + (n - 1), points its sampler
 * there, and feeds the second coordinate attribute the unrotated full-texture coordinates.
 */
package app.gpu.filters

import android.graphics.Bitmap
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A filter with extra bitmap inputs: input n (from 1) is the sampler named samplers[n - 1], read
 * with inputTextureCoordinate2.
 */
open class GPUImageMultiInputFilter(
    vertexShader: String,
    fragmentShader: String,
    private vararg val samplers: String
) : GPUImageFilter(vertexShader, fragmentShader) {

    private val textures = IntArray(samplers.size) { OpenGlUtils.NO_TEXTURE }
    private val samplerLocations = IntArray(samplers.size)
    private var coordinateAttribute = 0
    /**
     * 32 bytes hold the eight floats of four corner (x, y) pairs.
     */
    private val coordinates = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).apply {
        asFloatBuffer().put(TextureRotationUtil.TEXTURE_NO_ROTATION)
    }

    override fun onInit() {
        super.onInit()
        coordinateAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate2")
        GLES20.glEnableVertexAttribArray(coordinateAttribute)
        samplers.forEachIndexed { i, name -> samplerLocations[i] = GLES20.glGetUniformLocation(program, name) }
    }

    fun setInputBitmap(index: Int, bitmap: WeakReference<Bitmap>, recycle: Boolean = false) {
        // Queued to run on the GL thread before the next draw. Input 1 activates unit 3 + 1 = 4,
        // the same unit onDrawArraysPre assigns to it.
        runOnDraw {
            val b = bitmap.get()
            if (b != null && !b.isRecycled) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + index)
                // With NO_TEXTURE a new texture is created; otherwise the existing one is updated
                // in place.
                textures[index - 1] = OpenGlUtils.loadTexture(b, textures[index - 1], recycle)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GLES20.glDeleteTextures(textures.size, textures, 0)
        // Resetting to NO_TEXTURE makes a later upload create fresh textures instead of reusing
        // deleted ids.
        textures.fill(OpenGlUtils.NO_TEXTURE)
    }

    override fun onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(coordinateAttribute)
        coordinates.position(0)
        GLES20.glVertexAttribPointer(coordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, coordinates)
        textures.forEachIndexed { i, texture ->
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4 + i)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glUniform1i(samplerLocations[i], 4 + i)
        }
    }
}
