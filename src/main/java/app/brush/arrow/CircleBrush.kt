/*
 * Draws a filled disc of one colour on a quad centred on the last touch position, using OpenGL ES
 * 2.0. addPoint stores the touch position and smooths angles taken from the pen tilt. reset turns
 * the position and radius into four quad corners and writes them into the next buffer of a
 * FloatBufferRing. setControlPoints then draws that buffer as two triangles, and the fragment
 * shader discards everything outside the ellipse inscribed in the quad. The GL program is created
 * during construction, so the object must be built and drawn on a thread with a current GL
 * context.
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
import java.nio.IntBuffer
import java.nio.ShortBuffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class CircleBrush : CurveListener {

    private var positionHandle: Int = 0
    private var colorHandle: Int = 0
    private var mvpMatrixHandle: Int = 0

    override fun updateAspectRatio(aspectRatio: Float) {}

    /**
     * Fixed at zero, so in addPoint the size term is zero and dip's second argument is 0.001 for
     * any finite normalizedSize.
     */
    private val sizePressureFactor: Float = 0.0f

    private var verticalAngle: Float = 0f
    private var horizontalAngle: Float = 0f

    private var xTilt = 0f
    private var yTilt = 0f

    private var dip = 0f

    /**
     * Half the side of the quad in model units. Only reset reads it, so a value set through
     * setStrength shows after the next reset. The default 0.04 gives a quad 0.08 wide on each
     * axis.
     */
    var radius: Float = 0.04f

    /**
     * Stays all zero until setCurveMode runs. The fragment shader uses only rgb and forces alpha
     * to 1.0, so the default draws opaque black.
     */
    private var color: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)

    companion object {
        // Transforms the quad vertex and both corner points by the same matrix so the fragment
        // shader compares them in one space. coord repeats gl_Position because a fragment shader
        // cannot read gl_Position.
        private val vertexShaderCode =
                "uniform mat4 uMVPMatrix;" +
                        "attribute vec4 vPosition;" +
                        "attribute vec4 pointA;" +
                        "attribute vec4 pointC;" +
                        "varying vec4 coord;" +
                        "varying vec4 aP;" +
                        "varying vec4 cP;" +
                        "void main() {" +
                            "   gl_Position = uMVPMatrix * vec4(vPosition.xyz, 1.0);" +
                            "   coord = uMVPMatrix * vec4(vPosition.xyz, 1.0);" +
                            "   aP = uMVPMatrix * pointA;" +
                            "   cP = uMVPMatrix * pointC;" +
                        "}"

        // Keeps only fragments whose x lies between cP.x and aP.x and whose y lies between aP.y
        // and cP.y. It maps each axis of that box to -1..1 and keeps the point if x*x + y*y <= 1.
        // For example, the box centre maps to (0, 0) and is drawn, while a box corner maps to (±1,
        // ±1), sums to 2 and is discarded.
        private val fragmentShaderCode =
                "precision mediump float;" +
                        "varying vec4 coord;" +
                        "varying vec4 aP;" +
                        "varying vec4 cP;" +
                        "uniform vec4 vColor;" +
                        "void main() {" +
                        "   if (coord.x <= aP.x && coord.y >= aP.y && coord.x >= cP.x && coord.y <= cP.y) {" +
                        "       float dX = aP.x - cP.x;" +
                        "       float dY = cP.y - aP.y;" +
                        "       float x = (aP.x - coord.x) / dX;" +
                        "       float y = (cP.y - coord.y) / dY;" +
                        "       x = 2.0 * (x - 0.5);" +
                        "       y = 2.0 * (y - 0.5);" +
                        "       if (x * x + y * y <= 1.0) {" +
                        "           gl_FragColor = vec4(vColor.rgb, 1.0);" +
                        "       } else {" +
                        "           discard;" +
                        "       }" +
                        "   }" +
                        "   else {" +
                        "       discard;" +
                        "   }" +
                        "}"

        private val triangleVertices = floatArrayOf(
                -1.0f, -1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
                0.0f, 1.0f, 0.0f)

        // Indexes the four corners written by reset (0 left bottom, 1 left top, 2 right top, 3
        // right bottom), giving triangles 0-1-2 and 0-3-2, which together cover the quad.
        private val drawOrder = shortArrayOf(0, 1, 2, 0, 3, 2)

        // number of coordinates per vertex in this array
        private val coordsPerVertex = 3
        // 12 bytes, the distance between consecutive vertices in the tightly packed xyz data.
        private val vertexStride = coordsPerVertex * 4 // 4 bytes per float
    }

    private val drawBuffer: ShortBuffer
    /**
     * The second argument, 12, matches the four xyz corners that reset writes into each buffer.
     */
    private val vertexBufferManager: FloatBufferRing = FloatBufferRing(3, coordsPerVertex * 4)

    /**
     * Created during field initialisation, which Kotlin runs in declaration order before the init
     * block, so linkProgram receives this id.
     */
    private val program: Int = GLES20.glCreateProgram()

    init {
        IntBuffer.allocate(1)

        // prepare shaders and OpenGL program
        GlShaderUtils.linkProgram(program, vertexShaderCode, fragmentShaderCode)

        // initialize vertex byte buffer for shape coordinates
        val vertexBufferBuff = ByteBuffer.allocateDirect(
                triangleVertices.size * 4) // (# of coordinate values * 4 bytes per float)

        vertexBufferBuff.order(ByteOrder.nativeOrder())
        val vertexBuffer = vertexBufferBuff.asFloatBuffer()
        vertexBuffer.put(triangleVertices)
        vertexBuffer.position(0)

        // initialize byte buffer for the draw list
        val drawListBuff = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes per short)
                drawOrder.size * 2)
        // GLES20 pointer calls take direct, native-order buffers. The position is rewound to 0 so
        // glDrawElements reads from the first index.
        drawListBuff.order(ByteOrder.nativeOrder())
        val locDrawBuffer = drawListBuff.asShortBuffer()
        locDrawBuffer.put(drawOrder)
        locDrawBuffer.position(0)
        drawBuffer = locDrawBuffer
    }

    /**
     * Draws the brush quad, passing its A and C corners to the shader.
     *
     * @param mvpMatrix The matrix in which to translate Model-View-Projection coordinates to Screen
     * coordinates.
     */
    override fun setControlPoints(mvpMatrix: FloatArray) {
        // Add program to OpenGL environment
        GLES20.glUseProgram(program)

        // get handle to vertex shader's vPosition member
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
        // glGetError also reports errors left pending by earlier GL calls, so this exception can
        // come from code that ran before this draw.
        var glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glGetAttribLocation: glError $glError"
            throw RuntimeException(msg)
        }

        // Enable a handle to the quad vertices
        GLES20.glEnableVertexAttribArray(positionHandle)

        // Prepare the quad coordinate data
        GLES20.glVertexAttribPointer(
                positionHandle, coordsPerVertex,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBufferManager.currentBuffer)

        // Get handle to vertex shader's aP and cP variables
        val aPHandle = GLES20.glGetAttribLocation(program, "pointA")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glGetAttribLocation: glError $glError"
            throw RuntimeException(msg)
        }
        val cPHandle = GLES20.glGetAttribLocation(program, "pointC")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glGetAttribLocation: glError $glError"
            throw RuntimeException(msg)
        }

        // Set the values for the A and C points. (x, y)
        GLES20.glVertexAttrib4f(
                aPHandle, vertexBufferManager.currentBuffer[0], vertexBufferManager.currentBuffer[1], 0.0f, 1.0f)
        // Both corners are set as constant attributes instead of arrays. Indices 0 and 1 are A's x
        // and y (left bottom), and indices 6 and 7 are the third vertex, C (right top). These are
        // absolute reads, so the buffer position stays at 0.
        GLES20.glVertexAttrib4f(
                cPHandle, vertexBufferManager.currentBuffer[2 * 3], vertexBufferManager.currentBuffer[2 * 3 + 1], 0.0f, 1.0f)

        // get handle to fragment shader's vColor member
        colorHandle = GLES20.glGetUniformLocation(program, "vColor")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glGetUniformLocation: glError $glError"
            throw RuntimeException(msg)
        }

        // Set color for drawing
        GLES20.glUniform4fv(colorHandle, 1, color, 0)

        // get handle to shape's transformation matrix
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glGetUniformLocation: glError $glError"
            throw RuntimeException(msg)
        }

        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            val msg = "glUniformMatrix4fv: glError $glError"
            throw RuntimeException(msg)
        }

        // Draw the quad as two triangles
        GLES20.glDrawElements(
                GLES20.GL_TRIANGLES, drawOrder.size,
                GLES20.GL_UNSIGNED_SHORT, drawBuffer)

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle)

    }

    private var position: Vector4 = Vector4()

    /**
     * Builds an axis-aligned square of side 2 * radius around position, at position's z. For
     * example, position (0.5, 0.2, 1) with radius 0.04 gives A = (0.46, 0.16) and C = (0.54,
     * 0.24). It must run before setControlPoints, which draws whatever the ring's current buffer
     * holds.
     */
    override fun reset() {
        val x = position.x
        val y = position.y
        val z = position.z

        val r = radius

        val aX = x - r
        val aY = y - r
        val aZ = z

        val cX = x + r
        val cY = y + r
        val cZ = z

        val vertexBuffer = listOf<Float>(
                // Left Bottom
                aX, aY, aZ,
                // Left Top
                aX, cY, aZ,
                // Right Top
                cX, cY, cZ,
                // Right Bottom
                cX, aY, cZ).toFloatArray()

        // Advances first so the new corners go into the next ring buffer. The position is rewound
        // before put so writing starts at index 0, and rewound after put so GL reads from index 0.
        vertexBufferManager.advance()
        val currentBuffer = vertexBufferManager.currentBuffer
        currentBuffer.position(0)
        currentBuffer.put(vertexBuffer)
        currentBuffer.position(0)
    }

    override fun addPoint(touchData: TouchData, pressure: Float) {
        dip = MathUtils.clampDefault(dip, touchData.normalizedSize * 0.4f * 1.4f * sizePressureFactor + 0.001f)
        // The !! operator throws NullPointerException when the touch carries no position.
        position.setFromVector(touchData.position!!, pressure)

        // Both tilt components end in -1..1, so pNorm below is at most sqrt(2).
        xTilt = MathUtils.clamp(MathUtils.clampDefault(xTilt, touchData.tiltX), -1f, 1f)
        yTilt = MathUtils.clamp(MathUtils.clampDefault(yTilt, touchData.tiltY), -1f, 1f)

        val pNorm = sqrt(xTilt * xTilt + yTilt * yTilt)

        // horizontal angle: direction of the tilt, in degrees
        val hCos = xTilt / (pNorm + 0.0000001f).toDouble()
        val hSin = yTilt / (pNorm + 0.0000001f).toDouble()
        var hA = Math.toDegrees(Math.acos(hCos)).toFloat()
        if (Math.asin(hSin) < 0) {
            hA = abs(360 - hA)
        }
        // The difference is wrapped into -180..180 so smoothing turns the short way. For example,
        // current 350 and target 10 give -340, which becomes 20.
        hA -= horizontalAngle
        if (hA < -180f) {
            hA += 360f
        } else if (hA > 180f) {
            hA -= 360f
        }
        val horizontalAngleLerpFactor = 0.25f
        // Moves a quarter of the way toward the target, then wraps the angle into 0..360.
        // Continuing the example, 350 + 5 = 355, and a later 358 + 5 = 363 wraps to 3.
        horizontalAngle += hA * horizontalAngleLerpFactor
        // wrap into 0..360
        horizontalAngle = (horizontalAngle + 360f) % 360f

        // vertical
        val vTilt = pNorm / 1.0f
        // Full tilt (pNorm 1) targets 90 degrees. The angle moves 1% of the gap per point, so from
        // 0 it reaches 0.9 after one point. It is then capped at 30.
        var vA = vTilt * 90f
        val verticalAngleLerpFactor = 0.01f
        val dVer = vA - verticalAngle
        verticalAngle += dVer * verticalAngleLerpFactor
        val vAMax = 30f
        verticalAngle = max(0f, min(verticalAngle, vAMax))
    }

    override fun apply() {
        // Resets the position and all smoothing state, so the next stroke smooths from zero angles
        // instead of the previous stroke's values.
        position.set(0f, 0f, 1f)
        verticalAngle = 0f
        horizontalAngle = 0f
        xTilt = 0f
        yTilt = 0f
        dip = 0f
    }

    override fun setStrength(strength: Float) {
        radius = strength
    }

    override fun setCurveMode(colorInt: Int) {
        // Scales each channel to 0..1 and ignores the alpha in colorInt. For example, red 255,
        // green 128, blue 0 gives 1.0, about 0.502 and 0.0.
        val red = Color.red(colorInt).toFloat() / 255.0f
        val green = Color.green(colorInt).toFloat() / 255.0f
        val blue = Color.blue(colorInt).toFloat() / 255.0f

        color = floatArrayOf(red, green, blue, 1.0f)
    }

    override fun setCurveValues(mvpMatrix: FloatArray) {}

}
