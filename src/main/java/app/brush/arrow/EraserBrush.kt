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
import kotlin.math.max
import kotlin.math.min

/**
 * Eraser tip that places a square quad centred on the last touch position and draws it so that the
 * fragment shader zeroes the pixels inside the circle inscribed in that square; call reset after
 * addPoint to rebuild the quad, then setControlPoints to draw it.
 */
class EraserBrush : CurveListener {

    /**
     * Two triangles sharing vertices 0 and 2, which together cover the quad that reset writes in
     * the order left-bottom, left-top, right-top, right-bottom.
     */
    private val drawOrder = shortArrayOf(0, 1, 2, 0, 3, 2)
    private var sizePressureFactor = 0f
    private val vertexBufferManager: FloatBufferRing
    private var position: Vector4
    private var tiltMagnitude = 0f
    private var rotationAngle = 0f
    private var xTilt = 0f
    private var yTilt = 0f
    private var pressureSize = 0f

    /**
     * Half the side of the quad, in the same units as position; setStrength replaces it.
     */
    private var radius = 0.04f
    /**
     * Stays all zero until setCurveMode sets an opaque RGB value.
     */
    private var color = floatArrayOf(0f, 0f, 0f, 0f)

    private val program: Int
    private var positionHandle: Int = 0
    private var colorHandle: Int = 0
    private var mvpMatrixHandle: Int = 0

    val triangle: FloatArray = floatArrayOf(
        -1.0f, -1.0f, 0.0f, // 0. left-bottom
        1.0f, -1.0f, 0.0f, // 1. right-bottom
        0.0f, 1.0f, 0.0f // 2. top
    )
    private val drawBuffer: ShortBuffer

    init {
        IntBuffer.allocate(1)
        vertexBufferManager = FloatBufferRing(3, 12)
        position = Vector4()
        program = GLES20.glCreateProgram()

        GlShaderUtils.linkProgram(program, vertexShaderCode, fragmentShaderCode)

        // Four bytes per float; direct buffers in native byte order are what GLES20 reads
        // client-side data from.
        val bb = ByteBuffer.allocateDirect(
            triangle.size * 4
        )
        bb.order(ByteOrder.nativeOrder())
        val triangleBuffer = bb.asFloatBuffer()
        triangleBuffer.put(triangle)
        triangleBuffer.position(0)


        // Two bytes per unsigned short index, which matches the GL_UNSIGNED_SHORT type passed to
        // glDrawElements.
        val dlb = ByteBuffer.allocateDirect(drawOrder.size * 2)
        dlb.order(ByteOrder.nativeOrder())
        drawBuffer = dlb.asShortBuffer()
        drawBuffer.put(drawOrder)
        drawBuffer.position(0)
    }

    /**
     * Rebuilds the quad from the current position and radius, so addPoint must run first for it to
     * follow the latest touch. For example, at position (0.5, 0.5) with radius 0.04 the corners
     * span x and y from 0.46 to 0.54.
     */
    override fun reset() {
        val minX = position.x
        val minY = position.y

        val z = this.position.z

        val left = minX - radius
        val bottom = minY - radius
        val top = minY + radius
        val right = minX + radius

        val vertices = FloatArray(12)
        val verticesList = ArrayList<Float>()
        verticesList.add(left)
        verticesList.add(bottom)
        verticesList.add(z)
        verticesList.add(left)
        verticesList.add(top)
        verticesList.add(z)
        verticesList.add(right)
        verticesList.add(top)
        verticesList.add(z)
        verticesList.add(right)
        verticesList.add(bottom)
        verticesList.add(z)

        for (i in vertices.indices) {
            vertices[i] = verticesList[i]
        }

        // Advances the ring before writing, so the quad lands in the buffer that setControlPoints
        // later reads through currentBuffer.
        vertexBufferManager.advance()
        val buffer = vertexBufferManager.currentBuffer
        buffer.position(0)
        buffer.put(vertices)
        // Rewinds the buffer so that GL and the absolute get calls in setControlPoints start
        // reading at the first vertex.
        buffer.position(0)
    }

    /**
     * Draws the quad. Each GL lookup is checked with glGetError and throws on failure, so a broken
     * program stops the draw before glDrawElements runs.
     */
    override fun setControlPoints(mvpMatrix: FloatArray) {
        GLES20.glUseProgram(program)


        positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
        var err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $err")
        }

        GLES20.glEnableVertexAttribArray(positionHandle)

        // A stride of 12 bytes means three floats per vertex, which matches the x, y, z triples
        // that reset writes.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBufferManager.currentBuffer)

        val aPointHandle = GLES20.glGetAttribLocation(program, "pointA")
        err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $err")
        }

        val cPointHandle = GLES20.glGetAttribLocation(program, "pointC")
        err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $err")
        }

        // Floats 0 and 1 are the left-bottom corner and floats 6 and 7 are the right-top corner.
        // Because no array is enabled for these attributes, every vertex receives the same
        // constant values, which the fragment shader uses as the bounds of the circle.
        GLES20.glVertexAttrib4f(
            aPointHandle,
            vertexBufferManager.currentBuffer.get(0),
            vertexBufferManager.currentBuffer.get(1),
            0.0f,
            1.0f
        )
        GLES20.glVertexAttrib4f(
            cPointHandle,
            vertexBufferManager.currentBuffer.get(6),
            vertexBufferManager.currentBuffer.get(7),
            0.0f,
            1.0f
        )

        colorHandle = GLES20.glGetUniformLocation(program, "vColor")
        err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetUniformLocation: glError $err")
        }

        GLES20.glUniform4fv(colorHandle, 1, color, 0)

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetUniformLocation: glError $err")
        }

        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        err = GLES20.glGetError()
        if (err != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glUniformMatrix4fv: glError $err")
        }


        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            drawOrder.size,
            GLES20.GL_UNSIGNED_SHORT,
            drawBuffer
        )
        // Disables only the position array; the other attribute values and the uniforms remain set
        // on the program.
        GLES20.glDisableVertexAttribArray(positionHandle)
    }

    /**
     * Updates the position from the touch, then smooths the tilt into a heading and a magnitude
     * that persist between calls until apply clears them.
     */
    override fun addPoint(touchData: TouchData, adjustedW: Float) {
        pressureSize = MathUtils.clampDefault(
            pressureSize,
            touchData.normalizedSize * 0.4f * 1.4f * this.sizePressureFactor + 0.001f
        )

        val pos = touchData.position!!

        this.position.setFromVector(pos, adjustedW)

        this.xTilt = MathUtils.clampDefault(this.xTilt, touchData.tiltX)
        // Each tilt component is clamped to the range -1 to 1, so the combined tilt is at most
        // about 1.414.
        this.xTilt = MathUtils.clamp(this.xTilt, -1f, 1f)

        this.yTilt = MathUtils.clampDefault(this.yTilt, touchData.tiltY)
        this.yTilt = MathUtils.clamp(this.yTilt, -1f, 1f)

        val squareTotal = this.xTilt.toDouble() * this.xTilt + this.yTilt * this.yTilt
        val tilt = Math.sqrt(squareTotal).toFloat()
        // The small offset keeps the divisions below finite when both tilts are zero; the ratios
        // are then 0, which gives a 90 degree heading.
        val stilt = (1e-07f + tilt).toDouble()

        // Acos only covers 0 to 180 degrees, so the sign of the asin of the y ratio picks the
        // lower half. For example, x 0 and y -1 give acos 90, the asin is negative, and the result
        // is 270.
        val angle = Math.acos(this.xTilt / stilt)
        val rotation_radians = angle

        var rotation_angle: Float

        rotation_angle = Math.toDegrees(rotation_radians).toFloat()

        val asinVar = this.yTilt / stilt

        val asinMeasure = Math.asin(asinVar)

        if (asinMeasure < 0) {
            rotation_angle = Math.abs(360 - rotation_angle);
        }

        // Wraps the difference into -180 to 180 so the heading turns the short way. For example,
        // going from 350 to 10 gives -340, which becomes +20.
        var rotationDelta = rotation_angle - this.rotationAngle

        if (rotationDelta < -180) {
            rotationDelta += 360
        } else if (rotationDelta > 180) {
            rotationDelta -= 360
        }

        // Moves a quarter of the way toward the new heading and then folds the result back into 0
        // to 360; in the example above, 350 becomes 355.
        this.rotationAngle += rotationDelta / 4
        this.rotationAngle = (360 + this.rotationAngle) % 360

        val ftilt = tilt / 1.0f * 90.0f
        val ptilt = this.tiltMagnitude

        // Eases the magnitude 1% of the way toward tilt times 90 and caps it at 30. For example, a
        // tilt of 1 starting from 0 gives 0.9.
        this.tiltMagnitude = max(
            0f,
            min(ptilt + (ftilt - ptilt) * 0.01f, 30f)
        )
    }

    override fun setStrength(strength: Float) {
        radius = strength
    }

    override fun setCurveMode(brushColor: Int) {
        // The alpha is fixed at 1, and each channel is scaled from 0–255 down to 0–1.
        this.color = floatArrayOf(
            Color.red(brushColor) / 255f,
            Color.green(brushColor) / 255f,
            Color.blue(brushColor) / 255f,
            1.0f
        )
    }

    override fun setCurveValues(mvpMatrix: FloatArray) {
    }

    /**
     * Clears the position and all smoothed tilt and pressure state, so the next stroke starts from
     * rest at the origin with z set to 1.
     */
    override fun apply() {
        this.position.set(0f, 0f, 1f)
        this.tiltMagnitude = 0f
        this.rotationAngle = 0f
        this.xTilt = 0f
        this.yTilt = 0f
        this.pressureSize = 0f
    }

    companion object {
        /**
         * Transforms the vertex and both corner points by the same matrix, so the fragment shader
         * compares them all in the same space.
         */
        val vertexShaderCode =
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

        // Clears the pixels inside the circle inscribed in the quad spanned by pointA and pointC.
        val fragmentShaderCode =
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
                    "           gl_FragColor = vec4(0.0);" +
                    "       } else {" +
                    "           discard;" +
                    "       }" +
                    "   }"+
                    "   else {" +
                    "       discard;" +
                    "   }" +
                    "}"
    }
}
