package app.feature.doubleexposure

import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DoubleExposureResumeLambda(
    private val continuation: Continuation<() -> Unit>,
    private val applyBlock: DoubleExposureApplyBlock,
    private val preset: Preset,
    private val notExposed: Boolean
) : () -> Unit {
    /**
     * Preset and notExposed are fixed at construction; a second invoke throws
     * IllegalStateException.
     */
    override fun invoke() { continuation.resume(HideDimViewAction(this)) }
}
