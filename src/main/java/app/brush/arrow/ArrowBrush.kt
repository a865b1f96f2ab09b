package app.brush.arrow

import android.graphics.Color
import android.graphics.PointF
import android.opengl.GLES20
import app.brush.FloatBufferRing
import app.brush.GlShaderUtils
import app.brush.MathUtils
import app.brush.TouchData
import app.brush.Vector4
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer

/**
 * Draws an arrow head out of small filled circles: reset builds a square quad around position,
 * setControlPoints draws it with a shader that keeps only the inscribed ellipse, and
 * setCurveValues repeats these two calls along two rotated wings. addPoint feeds the position and
 * the smoothed horizontalAngle that set where the arrow sits and which way it points.
 */
class ArrowBrush : CurveListener {
    /**
     * Passes the transformed vertex and the transformed corners pointA and pointC to the fragment
     * shader, so the inside test and the ellipse test compare values in the same space.
     */
    private val vertexShaderCode = (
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
                    "}")
    // Fills the ellipse inscribed in the quad spanned by pointA and pointC
    private val fragmentShaderCode = (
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
                    "           gl_FragColor = vColor;" +
                    "       } else {" +
                    "           discard;" +
                    "       }" +
                    "   }" +
                    "   else {" +
                    "       discard;" +
                    "   }" +
                    "}")
    /**
     * Looked up again on every draw in setControlPoints.
     */
    private var mPositionHandle: Int = 0
    private var mColorHandle: Int = 0
    private var mMVPMatrixHandle: Int = 0
    /**
     * Links once at construction, so the object must be created on a thread with a current GL
     * context.
     */
    private val mProgram: Int = GLES20.glCreateProgram().apply {
        GlShaderUtils.linkProgram(this, vertexShaderCode, fragmentShaderCode)
    }
    /**
     * Degrees. addPoint moves it a quarter of the way toward the pen's tilt direction, and
     * setCurveValues rotates both wings by it.
     */
    private var horizontalAngle = 0.0f
    private var dip = 0.0f
    private var sizePressureFactor = 0.0f
    private var xTilt = 0.0f
    private var yTilt = 0.0f
    /**
     * Half the side of each quad that reset builds; the default gives quads 0.08 wide. setStrength
     * overwrites it.
     */
    private var aspectRatio = 0.04f
    /**
     * RGBA passed to vColor; it stays transparent black until setCurveMode is called.
     */
    private var color = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    private var position = Vector4()
    /**
     * Two triangles, 0-1-2 and 0-3-2, over the four corners reset writes in the order lower-left,
     * upper-left, upper-right, lower-right.
     */
    private val drawOrder = shortArrayOf(0, 1, 2, 0, 3, 2)
    private val drawBuffer: ShortBuffer
    /**
     * 12 floats is room for four vertices of three coordinates, which is exactly one quad from
     * reset.
     */
    private val vertexBufferManager = FloatBufferRing(3, 12)

    init {
        // GL reads indices from native memory, so the buffer is direct and in native byte order: 6
        // shorts of 16 bits give 12 bytes.
        drawBuffer = ByteBuffer.allocateDirect(drawOrder.size * java.lang.Short.SIZE / java.lang.Byte.SIZE).run {
            order(ByteOrder.nativeOrder())
            asShortBuffer().apply {
                put(drawOrder)
                // Rewinds after put so glDrawElements reads from index 0.
                position(0)
            }
        }
    }

    override fun updateRadius(radius: Float) {
    }

    /**
     * With position (0, 0, 1) and r 0.04 the corners are (-0.04,-0.04), (-0.04,0.04), (0.04,0.04),
     * (0.04,-0.04), all at z 1.
     */
    override fun reset() {
        val data = arrayListOf<Float>()
        val x = position.x
        val y = position.y
        val z = position.z
        val r = aspectRatio
        data.add(x - r); data.add(y - r); data.add(z)
        data.add(x - r); data.add(y + r); data.add(z)
        data.add(x + r); data.add(y + r); data.add(z)
        data.add(x + r); data.add(y - r); data.add(z)
        val vertexData = data.toFloatArray()
        // Moves to the next ring buffer before writing; setControlPoints reads getCurrentBuffer,
        // so it draws whatever reset last wrote.
        vertexBufferManager.advance()
        with(vertexBufferManager.getCurrentBuffer()) {
            position(0)
            put(vertexData)
            position(0)
        }
    }

    override fun apply() {
        position.set(0f, 0f, 1f)
        dip = 0f
    }

    /**
     * Draws the quad from the last reset; each call sets the program, attributes, color and matrix
     * again, and any GL error raises a RuntimeException.
     */
    override fun setControlPoints(mvpMatrix: FloatArray) {
        // 12 bytes: three floats of four bytes each.
        val vertexStride = COORDS_PER_VERTEX * 4 // 4 bytes per vertex
        GLES20.glUseProgram(mProgram)
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition")
        var glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $glError")
        }
        GLES20.glEnableVertexAttribArray(mPositionHandle)
        GLES20.glVertexAttribPointer(
                mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBufferManager.getCurrentBuffer())
        var mPointAHandle = GLES20.glGetAttribLocation(mProgram, "pointA")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $glError")
        }
        var mPointCHandle = GLES20.glGetAttribLocation(mProgram, "pointC")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetAttribLocation: glError $glError")
        }
        // pointA gets floats 0 and 1, the first corner (x-r, y-r); pointC gets floats 6 and 7, the
        // third corner (x+r, y+r). Their arrays are never enabled, so every vertex gets these
        // constant values.
        GLES20.glVertexAttrib4f(mPointAHandle, vertexBufferManager.getCurrentBuffer().get(0), vertexBufferManager.getCurrentBuffer().get(1), 0f, 1f)
        GLES20.glVertexAttrib4f(mPointCHandle, vertexBufferManager.getCurrentBuffer().get(6), vertexBufferManager.getCurrentBuffer().get(7), 0f, 1f)
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetUniformLocation: glError $glError")
        }
        GLES20.glUniform4fv(mColorHandle, 1, color, 0)
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix")
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glGetUniformLocation: glError $glError")
        }
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0)
        glError = GLES20.glGetError()
        if (glError != GLES20.GL_NO_ERROR) {
            throw RuntimeException("glUniformMatrix4fv: glError $glError")
        }
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.size, GLES20.GL_UNSIGNED_SHORT, drawBuffer)
        // Only the position array was enabled, so only it is turned off after the draw.
        GLES20.glDisableVertexAttribArray(mPositionHandle)
    }

    override fun addPoint(touchData: TouchData, weight: Float) {
        // 0.4 * 1.4 makes 0.56 times normalizedSize times sizePressureFactor, plus 0.001.
        dip = MathUtils.clampDefault(dip, touchData.normalizedSize * 0.4f * 1.4f * sizePressureFactor + 0.001f)
        position.setFromVector(touchData.position!!, weight)

        xTilt = MathUtils.clampDefault(xTilt, touchData.tiltX)
        // Keeps each tilt component in [-1, 1] before the magnitude and angle are worked out.
        xTilt = MathUtils.clamp(xTilt, -1.0f, 1.0f)
        yTilt = MathUtils.clampDefault(yTilt, touchData.tiltY)
        yTilt = MathUtils.clamp(yTilt, -1.0f, 1.0f)

        val tilt = Math.sqrt(xTilt.toDouble() * xTilt + yTilt * yTilt).toFloat()

        // acos gives 0 to 180 degrees. The epsilon keeps a zero tilt from dividing by zero; the
        // ratio is then 0 and the angle 90.
        var xAngle = Math.toDegrees(Math.acos(xTilt / (tilt + 0.0000001f).toDouble())).toFloat()
        // A negative y tilt mirrors the angle into the lower half. For example, xTilt 0 and yTilt
        // -0.5 give 90, then 270.
        xAngle = if (Math.asin(yTilt / (tilt + 0.0000001f).toDouble()) < 0) Math.abs(360 - xAngle) else xAngle
        // Wraps the change from horizontalAngle into about -180..180. With horizontalAngle 10 and
        // xAngle 350, the change is 340 and becomes -20.
        xAngle = if (xAngle - horizontalAngle < -180) xAngle - horizontalAngle + 360 else xAngle - horizontalAngle
        xAngle = if (xAngle > 180) xAngle - 360 else xAngle
        // Moves a quarter of the change, so in that example the angle goes from 10 to 5.
        horizontalAngle += xAngle / 4
        // Kotlin's % keeps the sign, so the result lies strictly between -360 and 360.
        horizontalAngle %= 360
    }

    override fun setStrength(strength: Float) {
        aspectRatio = strength
    }

    override fun setCurveMode(colorValue: Int) {
        // Scales the ColorInt channels to 0..1 and always uses alpha 1. For example, 0xFF8000
        // gives 1, about 0.502 and 0.
        val r = Color.red(colorValue) / 255.0f
        val g = Color.green(colorValue) / 255.0f
        val b = Color.blue(colorValue) / 255.0f
        color = floatArrayOf(r, g, b, 1.0f)
    }

     /**
      * aPoint is the tip and stays fixed. The step of 0.005 gives about 21 passes while p runs up
      * to 0.1, and each pass draws one circle on each wing.
      */
     override fun setCurveValues(mvpMatrix: FloatArray) {
        val step = 0.1f / 20
        val aPoint = PointF(position.x, position.y)
        val cPoint = PointF(aPoint.x + 0.1f, aPoint.y + 0.1f)
        val ePoint = PointF(aPoint.x + 0.1f, aPoint.y - 0.1f)
        // Holds the angle in radians, not a length.
        val radius: Double = Math.toRadians(horizontalAngle.toDouble())
        var p = 0.0f
        // Draws both wings of the arrow, rotated around its tip by horizontalAngle
        while (p <= 0.1f) {
            val pXR = aPoint.x + Math.cos(radius) * (cPoint.x - aPoint.x) - Math.sin(radius) * (cPoint.y - aPoint.y)
            val pYR = aPoint.y + Math.cos(radius) * (cPoint.y - aPoint.y) + Math.sin(radius) * (cPoint.x - aPoint.x)
            // Overwrites the position field so that reset centres the quad on the wing point;
            // after the loop, position still holds the last lower-wing point.
            position = Vector4(pXR.toFloat(), pYR.toFloat(), position.z)
            reset()
            setControlPoints(mvpMatrix)
            // Moves the upper wing point one step back toward the tip along the diagonal. After
            // the first pass it is at tip + (0.095, 0.095).
            cPoint.set(aPoint.x + 0.1f - p - step, aPoint.y + 0.1f - p - step)
            val qXR = aPoint.x + Math.cos(radius) * (ePoint.x - aPoint.x) - Math.sin(radius) * (ePoint.y - aPoint.y)
            val qYR = aPoint.y + Math.cos(radius) * (ePoint.y - aPoint.y) + Math.sin(radius) * (ePoint.x - aPoint.x)
            position = Vector4(qXR.toFloat(), qYR.toFloat(), position.z)
            reset()
            setControlPoints(mvpMatrix)
            // Does the same for the lower wing point, along the direction (0.1, -0.1).
            ePoint.set(aPoint.x + 0.1f - p - step, aPoint.y - 0.1f + p + step)
            p += step
        }
    }

    companion object {
        // Number of coordinates per vertex in this array
        const val COORDS_PER_VERTEX = 3
    }
}
