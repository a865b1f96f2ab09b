/*
 * Runs a coroutine body that passes owner.bitmap to owner.parent.onResult. It does this by
 * subclassing the internal SuspendLambda directly, with arity 2, and the file-level suppression is
 * what allows that. create makes a fresh instance tied to the given completion and stores the
 * scope. invoke calls create and then runs invokeSuspend at once with a successful Unit, so the
 * body never suspends.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.cache.write

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 *  Передаёт полученный битмап в обработчик результата
 */
internal class CacheInvokeSuspend(
    private val owner: BitmapSaveAction,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var scope: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // If the resume result is a failure, this rethrows it, so onResult is not called.
        result.getOrThrow()
        owner.parent.onResult.invoke(owner.bitmap)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = CacheInvokeSuspend(owner, completion as Continuation<Unit>)
        lambda.scope = value as CoroutineScope
        return lambda
    }

    /**
     * This is the entry point a coroutine builder calls with the scope and completion, for example
     * when the instance is passed as a block.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CacheInvokeSuspend).invokeSuspend(Result.success(Unit))
}
