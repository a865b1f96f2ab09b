/*
 * Draws a brush tip as a soft-edged round dot on a square quad with OpenGL ES 2.0. Touch input
 * enters through updateBrush, which stores the position and a size factor and smooths a tilt
 * heading. genVertexData then writes four vertices around that position into the next buffer of a
 * FloatBufferRing, and draw renders whichever buffer the ring currently points at. draw also
 * passes two opposite quad corners to the shaders, and the fragment shader uses them to place each
 * pixel inside the square and fade its alpha toward a circular edge. genVertexData has to run
 * before draw for each new position.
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
import kotlin.math.asin
import kotlin.math.sqrt

class LightBrush: Brush {

    /**
     * glCreateProgram runs during construction, so an OpenGL ES context must be current on the
     * constructing thread.
     */
    private val mProgram: Int = GLES20.glCreateProgram()

    private var mPositionHandle = 0
    private var mColorHandle = 0
    private var mMVPMatrixHandle = 0

    /*vertex buffer data (particles shape = units of measure) */
    private val drawOrder = shortArrayOf(0, 1, 2, 0, 3, 2)
    private val vertexBufferManager = FloatBufferRing(3, 12)
    private val drawBuffer: ShortBuffer

    var sizePressureFactor: Float = 0f //size multiplier
    var dip = 0f //context dimension relation

    private var horizontalAngle = 0f
    private var xTilt = 0f
    private var yTilt = 0f

    private var position: Vector4? = Vector4()

    private var radius = 0.04f

    private var color = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * Constructor
     */
    init{ //initializing shaders and buffers
        // The program is linked once here and then reused by every draw call.
        GlShaderUtils.linkProgram(mProgram, VERTEX_SHADER_SOURCE, FRAGMENT_SHADER_SOURCE)

        // Each short takes two bytes. A direct buffer in native order is what GL can read from
        // without copying. Resetting the position to 0 makes glDrawElements read from the first
        // index.
        val bb = ByteBuffer.allocateDirect(drawOrder.size * 2)
        bb.order(ByteOrder.nativeOrder())
        val buffer = bb.asShortBuffer()
        buffer.put(drawOrder)
        buffer.position(0)
        drawBuffer = buffer
    }

    /**
     * Builds the quad vertex data around the current position
     */
    override fun genVertexData() {
        //read particle's position
        val x = position!!.x
        val y = position!!.y
        val z = position!!.z

        //updates vertex data from updated position
        //setup vertex data of a new quad particle (consts are units of measure)
        val verticesArray = ArrayList<Float>()
        // The quad's half-width is twice the radius, so the default 0.04 gives r = 0.08. At x =
        // 0.5 and y = 0.5 the quad spans 0.42 to 0.58 on both axes. Vertex 0 is the lower-left
        // corner and vertex 2 is the upper-right.
        val r = radius * 2
        verticesArray.add(x - r)
        verticesArray.add(y - r)
        verticesArray.add(z)
        verticesArray.add(x - r)
        verticesArray.add(y + r)
        verticesArray.add(z)
        verticesArray.add(x + r)
        verticesArray.add(y + r)
        verticesArray.add(z)
        verticesArray.add(x + r)
        verticesArray.add(y - r)
        verticesArray.add(z)

        //load vertex data into the vertices buffer (read by glsl shader)
        val vertices = verticesArray.toFloatArray()

        // Moves the ring to its next buffer before writing. The buffer is rewound both before and
        // after put, so the data starts at index 0 and GL reads it from the start.
        vertexBufferManager.advance()
        val buffer = vertexBufferManager.getCurrentBuffer()
        buffer.position(0)
        buffer.put(vertices)
        buffer.position(0)
    }

    /**
     * Draws the brush quad
     */
    override fun draw(mvpMatrix: FloatArray) {
        //add program to OpenGL state
        GLES20.glUseProgram(mProgram) //each program contains one vertex shader, one f.shader and one program executable

        // Attribute and uniform locations are looked up again on every call rather than cached.
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition") //vertex attrib
        checkGlError("glGetAttribLocation")
        GLES20.glEnableVertexAttribArray(mPositionHandle) //enable pointer
        // The stride is 3 * 4 bytes, which is three floats per vertex, matching the x, y, z layout
        // written by genVertexData.
        GLES20.glVertexAttribPointer( //set vertex attrib pointer (pointer to data)
            mPositionHandle, 3,
            GLES20.GL_FLOAT, false,
            3 * 4, vertexBufferManager.getCurrentBuffer()
        ) //glVertexAttribPointer(index, size, type, normalized, stride, pointer)
        // pointA takes floats 0 to 2 (vertex 0, lower-left) and pointC takes floats 6 to 8 (vertex
        // 2, upper-right). Both are constant attributes with w set to 1, and the fragment shader
        // uses them as the square's bounds.
        val pAHandle = GLES20.glGetAttribLocation(mProgram, "pointA")
        checkGlError("glGetAttribLocation")
        val pCHandle = GLES20.glGetAttribLocation(mProgram, "pointC")
        checkGlError("glGetAttribLocation")
        GLES20.glVertexAttrib4f(
            pAHandle, vertexBufferManager.getCurrentBuffer().get(0),
            vertexBufferManager.getCurrentBuffer().get(1),
            vertexBufferManager.getCurrentBuffer().get(2),
            1f
        )
        GLES20.glVertexAttrib4f(
            pCHandle, vertexBufferManager.getCurrentBuffer().get(6),
            vertexBufferManager.getCurrentBuffer().get(7),
            vertexBufferManager.getCurrentBuffer().get(8),
            1f
        )


        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor") //fragment color attrib
        checkGlError("glGetUniformLocation")
        GLES20.glUniform4fv(mColorHandle, 1, color, 0) //set vector4 value from color

        /*CAMERA PROJECTION (MVP) MATRIX SETUP*/
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix")
        checkGlError("glGetUniformLocation")
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0) //send MVP matrix to current handle
        checkGlError("glUniformMatrix4fv")

        //Draw particle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.size, GLES20.GL_UNSIGNED_SHORT, drawBuffer)

        //Clean params
        GLES20.glDisableVertexAttribArray(mPositionHandle)
    }

    /**
     * Any GL error code turns into a RuntimeException that names the operation.
     */
    private fun checkGlError(glOperation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$glOperation: glError $error")
        }
    }

    override fun updateBrush(touchData: TouchData, z: Float) {
        // The new factor is normalizedSize * 0.56 * dip + 0.001, combined with the previous value
        // by MathUtils.clampDefault.
        sizePressureFactor =
            MathUtils.clampDefault(sizePressureFactor,
                touchData.normalizedSize * 0.4f * 1.4f * dip + 0.001f)
        position!!.setFromVector(touchData.position!!, z)

        // Each tilt is passed through clampDefault with its previous value and then limited to the
        // range -1 to 1.
        xTilt = MathUtils.clamp(MathUtils.clampDefault(xTilt, touchData.tiltX), -1f, 1f)
        yTilt = MathUtils.clamp(MathUtils.clampDefault(yTilt, touchData.tiltY), -1f, 1f)

        val distVec = sqrt(xTilt.toDouble() * xTilt + yTilt * yTilt).toFloat()

        // acos gives a heading from 0 to 180 degrees. A negative asin means yTilt is below zero,
        // and in that case the heading becomes 360 - alpha, which yields the full 0 to 360 range.
        // The 1e-7 prevents division by zero; with both tilts at 0 the ratio is 0, so alpha is 90.
        var alpha: Float = (Math.toDegrees(Math.acos(xTilt.toDouble() / (distVec + 0.0000001f).toDouble()))).toFloat()
        alpha = if (asin(yTilt.toDouble() / (distVec + 0.0000001f).toDouble()) < 0) Math.abs(360 - alpha) else alpha

        // The difference is wrapped into -180 to 180 so the heading turns the short way round. For
        // example, with horizontalAngle 350 and alpha 10, the difference is -340 + 360 = 20, and
        // the new heading is 350 + 5 = 355.
        var relativeAngle = alpha - horizontalAngle
        if (relativeAngle < -180) relativeAngle += 360
        else if (relativeAngle > 180) relativeAngle -= 360

        // The heading moves only a quarter of the way toward the new angle on each update.
        horizontalAngle = (horizontalAngle + relativeAngle / 4) % 360.0f
    }

    override fun updateRadius(radius: Float) {
        this.radius = radius
    }

    override fun updateColor(color: Int) {
        // Each channel is scaled from 0 to 255 into 0 to 1. The alpha of the input color is
        // replaced by 1.
        this.color = floatArrayOf(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f,
            1.0f
        )
    }

    override fun finalDraw(mvpMatrix: FloatArray) {
    }

    override fun resetPosition() {
        // Returns the position to the origin with z set to 1 and clears the size factor.
        position!!.set(0.0f, 0.0f, 1.0f)
        sizePressureFactor = 0.0f
    }

    companion object {
        /**
         * Particles GLES- code
         * uMVPMatrix: model-view-projection matrix for 3D
         */
        const val VERTEX_SHADER_SOURCE = "" +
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

        /**
         * The test keeps only fragments whose clip-space x lies between cP.x and aP.x and whose y
         * lies between aP.y and cP.y. It then maps x and y to 0 to 1 across the square and
         * discards anything outside the inscribed circle. Alpha is smoothstep(0.1, 0.7, 2 * (0.5 -
         * d)): 1 at the center, 0 at the rim, and about 0.74 at d = 0.25.
         */
        const val FRAGMENT_SHADER_SOURCE = "" +
                "precision mediump float;" +
                "varying vec4 coord;" +
                "varying vec4 aP;" + //primary point a, secondary point c
                "varying vec4 cP;" +
                "uniform vec4 vColor;" +
                "void main() {" +
                "   if (coord.x <= aP.x && coord.y >= aP.y && coord.x >= cP.x && coord.y <= cP.y) {" +
                "       float dX = aP.x - cP.x;" +
                "       float dY = cP.y - aP.y;" +
                "       float x = (aP.x - coord.x) / dX;" +
                "       float y = (cP.y - coord.y) / dY;" +
                "       float d = distance(vec2(0.5, 0.5), vec2(x, y));" + //distance from center

                "       x = 2.0 * (x - 0.5);" +
                "       y = 2.0 * (y - 0.5);" +
                "       if (x * x + y * y <= 1.0) {" +
                "           gl_FragColor = vec4(vColor.rgb, smoothstep(0.1, 0.7, 2.0 * (0.5 - d)));" +
                "       } else {" +
                "           discard;" +
                "       }" +
                "   }" +
                "   else {" +
                "       discard;" +
                "   }" +
                "}"
    }
}
