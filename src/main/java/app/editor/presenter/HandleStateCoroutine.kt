package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class HandleStateCoroutine(
    val presenter: EditorPresenter,
    private val step: EditorStep,
    val layers: List<EditorStep>,
    val forceRedraw: Boolean,
    val callback: (EditorState) -> Unit,
    val state: EditorState
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Suspends until the view calls AspectRatioCallback after animateAlpha, which resumes with
        // the action to run.
        val action = suspendCoroutine<() -> Unit> { cont ->
            presenter.view.animateAlpha(step.aspectRatio, AspectRatioCallback(cont, this, scope))
        }
        action.invoke()
    }
}

// Resumes the waiting coroutine with the action to run once the view has applied the aspect ratio
class AspectRatioCallback(
    val continuation: Continuation<() -> Unit>,
    val coroutine: HandleStateCoroutine,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // A continuation can be resumed only once, so a second invoke throws
        // IllegalStateException.
        continuation.resume(SaveLayersAction(this))
    }
}
