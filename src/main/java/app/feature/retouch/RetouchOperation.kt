package app.feature.retouch

import app.beauty.SkinSmoothManager
import app.photo.pipeline.operation.BitmapOperation

/** The retouch as a step of the layer's pipeline: skin smoothing of the input at the chosen level. */
class RetouchOperation(private val skinSmoothManager: SkinSmoothManager, private val progress: Int) : BitmapOperation() {
    override suspend fun execute() {
        val input = this.input ?: return
        output = skinSmoothManager.smoothBitmap(input, progress) ?: input
    }
}
