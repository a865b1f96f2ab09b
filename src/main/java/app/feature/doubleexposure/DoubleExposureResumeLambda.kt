package app.feature.doubleexposure

import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DoubleExposureResumeLambda(
    private val continuation: Continuation<() -> Unit>,
    private val applyBlock: DoubleExposureApplyBlock,
    val preset: Preset,
    private val notExposed: Boolean
) : () -> Unit {
    /**
     * Preset and notExposed are fixed at construction; a second invoke throws
     * IllegalStateException.
     */
    override fun invoke() { continuation.resume { HideDimViewAction(this).invoke() } }

    /** The feature, whether the open step hides the editor's photo (the tool not opened before), and the open's callback. */
    val feature get() = applyBlock.openCoroutine.feature
    val shouldHide get() = notExposed
    val callback get() = applyBlock.openCoroutine.callback
}
