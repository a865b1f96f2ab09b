/*
 * When invoked, resumes the suspended apply block with an action that runs DrawingToolLaunchAction
 * for this lambda.
 */
package app.editor.changeback2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CutBackResumeLambda(
    private val continuation: Continuation<() -> Unit>,
    val applyBlock: CutBackApplyBlock
) : () -> Unit {
    override fun invoke() { continuation.resume { DrawingToolLaunchAction(this).invoke() } }
}
