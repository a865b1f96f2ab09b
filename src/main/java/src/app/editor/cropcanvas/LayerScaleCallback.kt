/*
 * Turns a numeric callback value into a new transformation for the owner's layer, taken relative
 * to the task's crop, and stores it in the task's map under the layer id, replacing any earlier
 * entry.
 */
package app.editor.cropcanvas

import android.graphics.Matrix

class LayerScaleCallback(
    private val owner: LayerLoadAction,
    private val scale: Float
) : Function1<Any, Unit> {
    override fun invoke(t: Any) {
        val value = (t as Number).toFloat()

        val scaleX = value / scale

        val tempMatrix = Matrix()
        val matrixValues = floatArrayOf(
            owner.layer.layerTransformation.scale, 0f, owner.layer.layerTransformation.x,
            0f, owner.layer.layerTransformation.scale, owner.layer.layerTransformation.y,
            0f, 0f, 1f
        )
        // Only element 0 is read back, and after scaling by cropScale it equals layer scale times
        // cropScale, e.g. 2 × 1.5 = 3; with value/scale = 2 the stored scale is 1.5.
        tempMatrix.setValues(matrixValues)
        tempMatrix.postScale(owner.task.cropScale, owner.task.cropScale, 0.5f, 0.5f)
        tempMatrix.getValues(matrixValues)

        // Position relative to the crop offset, scaled and re-centered around 0.5
        val newX = ((owner.layer.layerTransformation.x - owner.task.cropOffset.x) * owner.task.scaleFactorX + 0.5f)
        val newY = ((owner.layer.layerTransformation.y - owner.task.cropOffset.y) * owner.task.scaleFactorY + 0.5f)

        owner.task.layerTransformations[owner.layer.id] =
            owner.layer.layerTransformation.copy(x = newX, y = newY, scale = matrixValues[0] / scaleX)
    }
}
