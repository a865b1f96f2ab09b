package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.EditorState
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

class HandleStateCoroutine(
    val presenter: EditorPresenter,
    private val step: EditorStep,
    val layers: List<EditorLayer>,
    val forceRedraw: Boolean,
    val callback: (EditorState) -> Unit,
    val state: EditorState
) {
    /** The step whose layers are restored, and the presenter, as SaveLayersAction reads them. */
    @JvmField val editorState = step
    @JvmField val dependencies = presenter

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
    /** The coroutine that waits, as SaveLayersAction reads it. */
    @JvmField val binding = coroutine

    override fun invoke() {
        // A continuation can be resumed only once, so a second invoke throws
        // IllegalStateException.
        continuation.resume(SaveLayersAction(this) as () -> Unit)
    }
}
