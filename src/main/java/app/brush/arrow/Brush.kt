package app.brush.arrow

import app.brush.TouchData

/**
 * The light brush's names for the renderer's brush calls (CurveListener): each CurveListener call
 * hands on to the member of the same job.
 */
interface Brush : CurveListener {
    fun genVertexData()

    fun draw(mvpMatrix: FloatArray)

    fun updateBrush(touchData: TouchData, z: Float)

    override fun updateRadius(radius: Float)

    fun updateColor(color: Int)

    fun finalDraw(mvpMatrix: FloatArray)

    fun resetPosition()

    override fun reset() = genVertexData()

    override fun setControlPoints(points: FloatArray) = draw(points)

    override fun addPoint(data: TouchData, value: Float) = updateBrush(data, value)

    override fun setStrength(value: Float) = updateRadius(value)

    override fun setCurveMode(mode: Int) = updateColor(mode)

    override fun setCurveValues(curveValues: FloatArray) = finalDraw(curveValues)

    override fun apply() = resetPosition()
}
