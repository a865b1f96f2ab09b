/*
 * Draws a slanted, flat-colored quad at one point with OpenGL ES 2.0. addPoint moves the point,
 * reset rebuilds the quad's four vertices around it into the ring's next buffer, and
 * setControlPoints binds that buffer, uploads the color and matrix and issues the indexed draw. So
 * reset must follow addPoint, and setControlPoints must follow reset, for the quad to land where
 * the point now is. Construction and drawing both call GLES20, so they need a current GL context.
 */
package app.brush.arrow

import android.graphics.Color
import android.opengl.GLES20
import app.brush.FloatBufferRing
import app.brush.GlShaderUtils
import app.brush.MathUtils
import app.brush.TouchData
import app.brush.Vector4
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.cos
import kotlin.math.sin

class MarkerBrush : CurveListener {
    private var colorHandle = 0
    private var positionHandle = 0
    private var mvpMatrixHandle = 0
    private var smoothedWidth = 0f

    private var pressureFactor = 0f

    companion object {
        const val VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;" +
                "attribute vec4 vPosition;" +
                "void main() {" +
                "   gl_Position = uMVPMatrix * vPosition;" +
                "}"

        const val FRAGMENT_SHADER =
            "precision mediump float;" +
                "uniform vec4 vColor;" +
                "uniform vec2 center;" +
                "uniform float radius;" +
                "void main() {" +
                "   gl_FragColor = vColor;" +
                "}"
    }

    var radius = 0.04f
    private var color = floatArrayOf(0f, 0f, 0f, 0f)
    /**
     * Two triangles, 0-1-2 and 0-3-2, share the diagonal from vertex 0 to vertex 2 and together
     * cover the four-vertex quad.
     */
    private val drawOrder = shortArrayOf(0, 1, 2, 0, 3, 2)
    private val vertexBufferManager = FloatBufferRing(3, 4 * 3)
    private var position = Vector4()

    /**
     * Built in the initializer, so the brush must be constructed on a thread with a current GL
     * context.
     */
    private val program: Int = GLES20.glCreateProgram().also {
        GlShaderUtils.linkProgram(it, VERTEX_SHADER, FRAGMENT_SHADER)
    }

    /**
     * Two bytes per short; a direct buffer in native order lets GL read the indices, and
     * position(0) makes it read from the first one.
     */
    private val drawBuffer: ShortBuffer = ByteBuffer.allocateDirect(drawOrder.size * 2).run {
        order(ByteOrder.nativeOrder())
        asShortBuffer().apply {
            put(drawOrder)
            position(0)
        }
    }

    override fun reset() {
        val x = position.x
        val y = position.y
        val z = position.z
        val squareCoords = ArrayList<Float>()
        // The side edges are tilted by 30 degrees. With radius 0.04, vertices sit at (x-0.04, y),
        // (x+0.029, y-0.04), (x+0.04, y) and (x-0.029, y+0.04), all at depth z.
        val pp = Math.toRadians(30.0).toFloat()

        // Slanted quad, symmetric around the current position
        squareCoords.add(x - radius)
        squareCoords.add(y)
        squareCoords.add(z)

        squareCoords.add(x - radius + 2 * radius * cos(pp).toFloat())
        squareCoords.add(y - 2 * radius * sin(pp).toFloat())
        squareCoords.add(z)

        squareCoords.add(x + radius)
        squareCoords.add(y)
        squareCoords.add(z)

        squareCoords.add(x + radius - 2 * radius * cos(pp).toFloat())
        squareCoords.add(y + 2 * radius * sin(pp).toFloat())
        squareCoords.add(z)
        val tmp2 = squareCoords.toFloatArray()

        // Advancing before writing puts the new quad in a fresh current buffer, which
        // setControlPoints then binds.
        vertexBufferManager.advance()
        vertexBufferManager.currentBuffer.run {
            position(0)
            put(tmp2)
            position(0)
        }
    }

    override fun setControlPoints(mvpMatrix: FloatArray) {
        GLES20.glUseProgram(program)
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
        val attribError = GLES20.glGetError()
        if (attribError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $attribError")
        }
        GLES20.glEnableVertexAttribArray(positionHandle)
        // Stride 12 bytes: three floats per vertex, as reset wrote them.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBufferManager.currentBuffer)

        colorHandle = GLES20.glGetUniformLocation(program, "vColor")

        val radiusHandle = GLES20.glGetUniformLocation(program, "radius")
        val centerHandle = GLES20.glGetUniformLocation(program, "center")
        GLES20.glUniform4fv(colorHandle, 1, color, 0)
        GLES20.glUniform2f(centerHandle, position.x, position.y)
        GLES20.glUniform1f(radiusHandle, radius)

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        val uniformError = GLES20.glGetError()
        if (uniformError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetUniformLocation: glError $uniformError")
        }
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        val matrixError = GLES20.glGetError()
        if (matrixError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glUniformMatrix4fv: glError $matrixError")
        }

        // Disabling the attribute afterwards leaves no array enabled for other programs.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.size, GLES20.GL_UNSIGNED_SHORT, drawBuffer)
        GLES20.glDisableVertexAttribArray(positionHandle)
    }

    override fun addPoint(touchData: TouchData, weight: Float) {
        smoothedWidth = MathUtils.clampDefault(smoothedWidth, touchData.normalizedSize * 0.4f * 1.4f * pressureFactor + 0.001f)
        // Only the position feeds the quad; it takes effect at the next reset.
        position.setFromVector(touchData.position!!, weight)
    }

    override fun setStrength(strength: Float) {
        radius = strength
    }

    override fun setCurveMode(colorInt: Int) {
        // Channels 0-255 scale to 0-1, e.g. 0xFF8000 gives (1.0, 0.502, 0.0); alpha is always 0.9.
        color = floatArrayOf(
            Color.red(colorInt) / 255f,
            Color.green(colorInt) / 255f,
            Color.blue(colorInt) / 255f,
            0.9f)
    }

    override fun setCurveValues(values: FloatArray) = Unit

    override fun apply() {
        // Returns the point to (0, 0, 1) and clears smoothedWidth.
        position.set(0f, 0f, 1f)
        smoothedWidth = 0f
    }
}
