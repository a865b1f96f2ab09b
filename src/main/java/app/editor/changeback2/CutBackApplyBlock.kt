/*
 * Creates the change-back view as the feature's processor, opens it with a resume lambda, and
 * suspends until that lambda supplies an action to run.
 */
package app.editor.changeback2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine

class CutBackApplyBlock(
    val openCoroutine: CutBackOpenCoroutine,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke() {
        // Expects originalBitmap to be set by the open coroutine; the !! throws if it is null.
        openCoroutine.feature.processor = ChangeBackView(openCoroutine.feature,openCoroutine.feature.context,openCoroutine.feature.toolModel,openCoroutine.feature.editorView,openCoroutine.feature.originalBitmap!!)
        // Wait for the scheduled callback to hand back the action, then run it
        suspendCoroutine<() -> Unit> { continuation ->
            openCoroutine.feature.processor!!.open(CutBackResumeLambda(continuation,this))
        }.invoke()
    }

}
