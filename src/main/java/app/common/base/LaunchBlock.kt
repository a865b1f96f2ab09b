package app.common.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * A launch block under the class name the Java listeners construct (`new XCoroutine(feature, ..., null)`
 * handed to launch), for a step the Kotlin files write as a suspend function: run is that step.
 */
abstract class LaunchBlock : (CoroutineScope, Continuation<Unit>) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run(scope) }.startCoroutineUninterceptedOrReturn(continuation)
}
